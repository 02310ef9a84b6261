/*
 * Binds the dialog_coupon_usage layout, whose root is a MaxHeightFrameLayout, and exposes two
 * titles, a rules list, a rule text and two FrameLayout controls as typed fields. The container
 * field is the root itself rather than a separate child. Both inflate overloads end in bind, which
 * resolves the other six children in order and throws an exception naming the first one that is
 * missing.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.supertoolkit.widgets.MaxHeightFrameLayout;

public final class DialogCouponUsageBinding implements ViewBinding {
  @NonNull
  private final MaxHeightFrameLayout rootView;

  @NonNull
  public final TextView commonRuleTitle;

  /**
   * Refers to the same object as the root: bind assigns the root here instead of looking up a
   * child, so container and getRoot() return one view.
   */
  @NonNull
  public final MaxHeightFrameLayout container;

  @NonNull
  public final RecyclerView rvCommonRule;

  @NonNull
  public final TextView tvCouponRule;

  @NonNull
  public final TextView tvTitle;

  /**
   * vBack and vCancel are FrameLayouts rather than buttons, so any click handling for them is
   * attached to these containers.
   */
  @NonNull
  public final FrameLayout vBack;

  @NonNull
  public final FrameLayout vCancel;

  private DialogCouponUsageBinding(@NonNull MaxHeightFrameLayout rootView,
      @NonNull TextView commonRuleTitle, @NonNull MaxHeightFrameLayout container,
      @NonNull RecyclerView rvCommonRule, @NonNull TextView tvCouponRule,
      @NonNull TextView tvTitle, @NonNull FrameLayout vBack, @NonNull FrameLayout vCancel) {
    this.rootView = rootView;
    this.commonRuleTitle = commonRuleTitle;
    this.container = container;
    this.rvCommonRule = rvCommonRule;
    this.tvCouponRule = tvCouponRule;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
    this.vCancel = vCancel;
  }

  @Override
  @NonNull
  public MaxHeightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller decides where the root view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation while false defers attachment to the
    // addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_coupon_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponUsageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // A failed lookup breaks out with id naming that lookup; for example, if common_rule_title and
    // rv_common_rule are found but tv_coupon_rule is not, the exception reports tv_coupon_rule.
    missingId: {
      id = R.id.common_rule_title;
      TextView commonRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonRuleTitle == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups run, so a root of another type throws
      // ClassCastException before rv_common_rule is checked; it needs no null check because no
      // lookup is made.
      MaxHeightFrameLayout container = (MaxHeightFrameLayout) rootView;

      id = R.id.rv_common_rule;
      RecyclerView rvCommonRule = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonRule == null) {
        break missingId;
      }

      id = R.id.tv_coupon_rule;
      TextView tvCouponRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_back;
      FrameLayout vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      FrameLayout vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, which is why both fields
      // hold the same view.
      return new DialogCouponUsageBinding((MaxHeightFrameLayout) rootView, commonRuleTitle,
          container, rvCommonRule, tvCouponRule, tvTitle, vBack, vCancel);
    }
    // Turns the ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
