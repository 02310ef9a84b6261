/*
 * Binds the small item_account_vip_label layout, which holds an icon, a content text and a confirm
 * text. Either inflate overload ends in bind, which looks up those three children and throws
 * naming the first absent one.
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

public final class ItemAccountVipLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  /**
   * Private; instances come only from bind, which ensures every argument is non-null.
   */
  private ItemAccountVipLabelBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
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
  public static ItemAccountVipLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountVipLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the label's own root, so bind receives the
    // ConstraintLayout rather than parent.
    View root = inflater.inflate(R.layout.item_account_vip_label, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountVipLabelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // With iv_icon found but tv_confirm missing, the break leaves id = R.id.tv_confirm, and
    // tv_content is never searched.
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

      // Binding a root that is not a ConstraintLayout fails here with ClassCastException, even if
      // all three children exist.
      return new ItemAccountVipLabelBinding((ConstraintLayout) rootView, icon, confirm, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
