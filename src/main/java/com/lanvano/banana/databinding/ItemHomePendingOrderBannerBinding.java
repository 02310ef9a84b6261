/*
 * Wraps the item_home_pending_order_banner layout in an object that holds typed references to its
 * root ConstraintLayout and six children: three TextViews, an ImageView, a nested ConstraintLayout
 * and a ConfirmLoanTipBarCountDownTextView. Both inflate overloads end in bind. bind resolves
 * every child before the private constructor stores them in final fields, so an instance either
 * has all six views or is never built.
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
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

public final class ItemHomePendingOrderBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView leftTipIcon;

  @NonNull
  public final ConstraintLayout leftTip;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView countdownTip;

  @NonNull
  public final TextView leftTipContent;

  @NonNull
  public final TextView title;

  private ItemHomePendingOrderBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAction, @NonNull ImageView leftTipIcon,
      @NonNull ConstraintLayout leftTip, @NonNull ConfirmLoanTipBarCountDownTextView countdownTip,
      @NonNull TextView leftTipContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.leftTipIcon = leftTipIcon;
    this.leftTip = leftTip;
    this.countdownTip = countdownTip;
    this.leftTipContent = leftTipContent;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePendingOrderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePendingOrderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so a non-null parent only supplies layout params; the
    // addView below attaches, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_pending_order_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePendingOrderBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup leaves id on the id it just tried and breaks to the error path below. The
    // checks run in alphabetical order of id name, from btn_action to tv_title, so if several
    // views are missing, the alphabetically first is reported.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_left_tip_icon;
      ImageView leftTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftTipIcon == null) {
        break missingId;
      }

      // Field names drop the id prefixes: ll_left_tip becomes leftTip and iv_left_tip_icon becomes
      // leftTipIcon.
      id = R.id.ll_left_tip;
      ConstraintLayout leftTip = ViewBindings.findChildViewById(rootView, id);
      if (leftTip == null) {
        break missingId;
      }

      id = R.id.tv_countdown_tip;
      // findChildViewById is generic, so a view with this id that is not a
      // ConfirmLoanTipBarCountDownTextView makes this assignment throw ClassCastException instead
      // of yielding null.
      ConfirmLoanTipBarCountDownTextView countdownTip = ViewBindings.findChildViewById(rootView, id);
      if (countdownTip == null) {
        break missingId;
      }

      id = R.id.tv_left_tip_content;
      TextView leftTipContent = ViewBindings.findChildViewById(rootView, id);
      if (leftTipContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHomePendingOrderBannerBinding((ConstraintLayout) rootView, btnAction,
          leftTipIcon, leftTip, countdownTip, leftTipContent, title);
    }
    // getResourceName gives the package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
