/*
 * Binds the coupon RecyclerView into the activity's rvCouponList field, searching either the
 * activity's decor view or a given root view. Unbind clears that field and the stored target, and
 * a second unbind throws.
 */
package com.lanvano.banana.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaSelectCouponActivity_ViewBinding implements Unbinder {
  private BananaSelectCouponActivity target;

  @UiThread
  public BananaSelectCouponActivity_ViewBinding(BananaSelectCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaSelectCouponActivity_ViewBinding(BananaSelectCouponActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a RecyclerView.
    target.rvCouponList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rvCouponList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BananaSelectCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCouponList = null;
  }
}
