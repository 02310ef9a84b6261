/*
 * Binds the item_home_bottom_floating layout: a RelativeLayout root with close and icon
 * ImageViews, an action TextView and a ConfirmLoanTipBarCountDownTextView title. The inflate
 * overloads inflate the layout unattached, optionally add it to a parent, and pass it to bind.
 * bind finds the four children in order and constructs the binding only when every lookup
 * succeeds. The title field keeps the custom view type, so callers reach its own methods without a
 * cast.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

public final class ItemHomeBottomFloatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBottomFloatingClose;

  @NonNull
  public final ImageView ivBottomFloatingIcon;

  @NonNull
  public final TextView tvBottomFloatingAction;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView tvBottomFloatingTitle;

  private ItemHomeBottomFloatingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBottomFloatingClose, @NonNull ImageView ivBottomFloatingIcon,
      @NonNull TextView tvBottomFloatingAction,
      @NonNull ConfirmLoanTipBarCountDownTextView tvBottomFloatingTitle) {
    this.rootView = rootView;
    this.ivBottomFloatingClose = ivBottomFloatingClose;
    this.ivBottomFloatingIcon = ivBottomFloatingIcon;
    this.tvBottomFloatingAction = tvBottomFloatingAction;
    this.tvBottomFloatingTitle = tvBottomFloatingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBottomFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBottomFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets parent-specific layout params apply
    // while still returning this root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_bottom_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBottomFloatingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it holds the ID that came back null; for
    // example, a missing tv_bottom_floating_action means the first two checks passed and that ID
    // is reported.
    missingId: {
      id = R.id.iv_bottom_floating_close;
      ImageView ivBottomFloatingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomFloatingClose == null) {
        break missingId;
      }

      id = R.id.iv_bottom_floating_icon;
      ImageView ivBottomFloatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomFloatingIcon == null) {
        break missingId;
      }

      id = R.id.tv_bottom_floating_action;
      TextView tvBottomFloatingAction = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomFloatingAction == null) {
        break missingId;
      }

      id = R.id.tv_bottom_floating_title;
      // The lookup's generic result is assigned to the custom view type, so a view of another type
      // under this ID would fail here with ClassCastException.
      ConfirmLoanTipBarCountDownTextView tvBottomFloatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomFloatingTitle == null) {
        break missingId;
      }

      return new ItemHomeBottomFloatingBinding((RelativeLayout) rootView, ivBottomFloatingClose,
          ivBottomFloatingIcon, tvBottomFloatingAction, tvBottomFloatingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
