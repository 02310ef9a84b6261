/*
 * Binds the children of the item_account_info_v4 layout to typed fields, so the avatar, name,
 * status and right-hand menu can be set without repeated lookups. Both inflate overloads end in
 * bind, which can also take a root that is already inflated. It resolves all seven children and
 * throws if any is absent. An instance holds final references to one view tree only.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemAccountInfoV4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references, so those views can be shown or hidden as one.
   */
  @NonNull
  public final Group rightMenuGroup;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView loginArrow;

  @NonNull
  public final ImageView rightMenuIcon;

  @NonNull
  public final TextView accountStatus;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView rightMenu;

  private ItemAccountInfoV4Binding(@NonNull ConstraintLayout root, @NonNull Group rightMenuGroup,
      @NonNull ImageView avatar, @NonNull ImageView loginArrow, @NonNull ImageView rightMenuIcon,
      @NonNull TextView accountStatus, @NonNull TextView userName, @NonNull TextView rightMenu) {
    this.root = root;
    this.rightMenuGroup = rightMenuGroup;
    this.avatar = avatar;
    this.loginArrow = loginArrow;
    this.rightMenuIcon = rightMenuIcon;
    this.accountStatus = accountStatus;
    this.userName = userName;
    this.rightMenu = rightMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAccountInfoV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountInfoV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params, while the call
    // still returns the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.item_account_info_v4, parent, false);
    if (attachToParent) {
      // Reached only when attaching, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountInfoV4Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing child's id; if
    // only tv_name were absent, five lookups succeed and id is R.id.tv_name at the throw.
    missingId: {
      id = R.id.group_right_menu;
      Group rightMenuGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightMenuGroup == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivLoginArrow;
      ImageView loginArrow = ViewBindings.findChildViewById(rootView, id);
      if (loginArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_menu;
      ImageView rightMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_account_status;
      TextView accountStatus = ViewBindings.findChildViewById(rootView, id);
      if (accountStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.tv_right_menu;
      TextView rightMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightMenu == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ItemAccountInfoV4Binding((ConstraintLayout) rootView, rightMenuGroup, avatar,
          loginArrow, rightMenuIcon, accountStatus, userName, rightMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
