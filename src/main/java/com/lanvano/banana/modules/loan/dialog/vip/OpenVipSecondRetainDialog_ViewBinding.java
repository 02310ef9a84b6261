/*
 * Connects the dialog's view fields and its more-info click handler to the views under a root
 * view, then releases them on unbind. Construction looks up each required view by id and assigns
 * it to the matching dialog field. unbind() nulls those fields and detaches the click listener,
 * and it may run only once per binding.
 */
package com.lanvano.banana.modules.loan.dialog.vip;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class OpenVipSecondRetainDialog_ViewBinding implements Unbinder {
  private OpenVipSecondRetainDialog target;

  private View vipMoreView;

  @UiThread
  public OpenVipSecondRetainDialog_ViewBinding(OpenVipSecondRetainDialog target) {
    // Uses the dialog window's decor view as the root, so the window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipSecondRetainDialog_ViewBinding(final OpenVipSecondRetainDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVipInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_info1, "field 'tvVipInfo1'", TextView.class);
    target.tvVipInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_info2,
        "field 'tvVipInfo2'", TextView.class);
    target.vfPurchaseHistory = Utils.findRequiredViewAsType(source, R.id.vf_purchase_history, "field 'vfPurchaseHistory'", ViewFlipper.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm,
        "field 'tvConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_more, "method 'onVipMoreClicked'");
    vipMoreView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap triggers only one
    // onVipMoreClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipMoreClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipSecondRetainDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVipInfo1 = null;
    target.tvVipInfo2 = null;
    target.vfPurchaseHistory = null;
    target.tvConfirm = null;

    // Detaching the listener stops the view from keeping the dialog reachable through the
    // anonymous listener.
    vipMoreView.setOnClickListener(null);
    vipMoreView = null;
  }
}
