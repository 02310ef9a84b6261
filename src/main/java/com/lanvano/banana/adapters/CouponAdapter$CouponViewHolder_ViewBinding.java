/*
 * Connects a coupon row's view fields to the views in its inflated layout, and later detaches
 * them. The constructor looks up each required view by ID and assigns it, so every field is
 * non-null once construction returns. unbind clears the fields and works only once per binding,
 * since a second call throws.
 */
package com.lanvano.banana.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.CouponViewHolder target;

  @UiThread
  public CouponAdapter$CouponViewHolder_ViewBinding(CouponAdapter.CouponViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the ID is absent from source or the view
    // has another type. A layout change that drops or retypes one of these views therefore shows
    // up when the row is created.
    target.llCouponItem = Utils.findRequiredViewAsType(source, R.id.ll_coupon_item, "field 'llCouponItem'", LinearLayout.class);
    target.tvCouponCut = Utils.findRequiredViewAsType(source, R.id.tv_coupon_cut, "field 'tvCouponCut'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.tvCouponRule = Utils.findRequiredViewAsType(source, R.id.tv_coupon_rule, "field 'tvCouponRule'", TextView.class);
    target.tvTimeValid = Utils.findRequiredViewAsType(source, R.id.tv_time_valid, "field 'tvTimeValid'", TextView.class);
    target.tvCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tvCouponStatus'", TextView.class);
    target.ivRuleDescription = Utils.findRequiredViewAsType(source, R.id.iv_rule_description, "field 'ivRuleDescription'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.CouponViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCouponItem = null;
    target.tvCouponCut = null;
    target.tvCouponName = null;
    target.tvCouponTitle = null;
    target.tvCouponRule = null;
    target.tvTimeValid = null;
    target.tvCouponStatus = null;
    target.ivRuleDescription = null;
  }
}
