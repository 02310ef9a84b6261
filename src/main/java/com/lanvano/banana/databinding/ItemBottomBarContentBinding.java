/*
 * Binds the item_bottom_bar_content layout, giving callers its icon ImageView and its confirm and
 * content TextViews. inflate creates the tree and passes it to bind. bind also works on a view
 * inflated elsewhere, and it checks the three children in the order icon, confirm, content before
 * constructing the holder.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemBottomBarContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  private ItemBottomBarContentBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull TextView confirm, @NonNull TextView content) {
    this.root = root;
    this.icon = icon;
    this.confirm = confirm;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBottomBarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomBarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root comes back unattached because attachToRoot is false; only the explicit
    // addView below puts it into parent.
    View root = inflater.inflate(R.layout.item_bottom_bar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomBarContentBinding bind(@NonNull View rootView) {
    int id;
    // One label serves all three checks. Whichever lookup returns null jumps past the constructor
    // to the code that turns the current id into a resource name for the message.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root for this cast.
      return new ItemBottomBarContentBinding((ConstraintLayout) rootView, icon, confirm, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
