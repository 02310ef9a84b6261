/*
 * Holds typed references to the coupon item layout's image, info container and seven text views,
 * so callers can fill a coupon row without repeated lookups. Callers either inflate the
 * layout_coupon_item resource, optionally attaching it to a parent, or pass an existing root to
 * bind. Both paths end in bind, which looks up every child by id and builds the instance through
 * the private constructor. All references are final and fixed at construction, and getRoot returns
 * the LinearLayout at the top of the layout.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutCouponItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRuleDescription;

  @NonNull
  public final LinearLayout llCouponInfo;

  /**
   * Same object as rootView, exposed publicly under the name the layout gives its root. It is
   * taken by casting rather than looked up, because child lookup does not match the root itself.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCouponCut;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponRule;

  @NonNull
  public final TextView tvCouponStatus;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvTimeValid;

  private LayoutCouponItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRuleDescription, @NonNull LinearLayout llCouponInfo,
      @NonNull LinearLayout root, @NonNull TextView tvCouponCut, @NonNull TextView tvCouponName,
      @NonNull TextView tvCouponRule, @NonNull TextView tvCouponStatus,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvRmb, @NonNull TextView tvTimeValid) {
    this.rootView = rootView;
    this.ivRuleDescription = ivRuleDescription;
    this.llCouponInfo = llCouponInfo;
    this.root = root;
    this.tvCouponCut = tvCouponCut;
    this.tvCouponName = tvCouponName;
    this.tvCouponRule = tvCouponRule;
    this.tvCouponStatus = tvCouponStatus;
    this.tvCouponTitle = tvCouponTitle;
    this.tvRmb = tvRmb;
    this.tvTimeValid = tvTimeValid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params suited to
    // parent without adding the view. Attaching happens below, so bind always receives the bare
    // root. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // Lookups run in the order listed, so only the first missing view is reported. For example, if
    // tv_coupon_rule is absent, the four earlier lookups succeed, the break leaves id at
    // tv_coupon_rule, and the later views are never searched.
    missingId: {
      id = R.id.iv_rule_description;
      ImageView ivRuleDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivRuleDescription == null) {
        break missingId;
      }

      id = R.id.ll_coupon_info;
      LinearLayout llCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCouponInfo == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a LinearLayout throws
      // ClassCastException here rather than reaching the error below.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_coupon_cut;
      TextView tvCouponCut = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCut == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_rule;
      TextView tvCouponRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRule == null) {
        break missingId;
      }

      id = R.id.tv_coupon_status;
      TextView tvCouponStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponStatus == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      TextView tvRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.tv_time_valid;
      TextView tvTimeValid = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValid == null) {
        break missingId;
      }

      return new LayoutCouponItemBinding((LinearLayout) rootView, ivRuleDescription, llCouponInfo,
          root, tvCouponCut, tvCouponName, tvCouponRule, tvCouponStatus, tvCouponTitle, tvRmb,
          tvTimeValid);
    }
    // The numeric id is turned into its full resource name, so the message identifies the view by
    // package, type and entry, for example an entry of tv_rmb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
