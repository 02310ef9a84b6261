/*
 * Looks up each view the repayment detail screen needs in an inflated hierarchy and assigns it to
 * the matching field of the activity. It also wires a click on the bank card row to the activity's
 * offline repayment handler. The constructor does every lookup at once, so a missing id or a wrong
 * view type fails immediately with the quoted field description. unbind reverses this by nulling
 * every field and removing the one click listener, and the object cannot be used after that.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.banner.BannerView;
import com.lanvano.supertoolkit.widgets.DragImageView;

public class BananaRepaymentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields are filled in; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private BananaRepaymentDetailActivity activity;

  /**
   * Kept only so unbind can remove the click listener the constructor set on the bank card row.
   */
  private View rlBankCardView;

  @UiThread
  public BananaRepaymentDetailActivity_ViewBinding(BananaRepaymentDetailActivity activity) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or every required lookup throws.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BananaRepaymentDetailActivity_ViewBinding(final BananaRepaymentDetailActivity activity, View source) {
    this.activity = activity;

    activity.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    activity.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    activity.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    activity.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    activity.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    activity.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    activity.tvRepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'tvRepayAmount'", TextView.class);
    activity.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    activity.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    activity.tvPaidInstalmentsSize = Utils.findRequiredViewAsType(source, R.id.tv_paid_instalments_size, "field 'tvPaidInstalmentsSize'", TextView.class);
    activity.llPaidSection = Utils.findRequiredViewAsType(source, R.id.ll_paid_section, "field 'llPaidSection'", LinearLayout.class);
    // No type check is done for this one, so any view type under this id is accepted.
    activity.sectionDivider = Utils.findRequiredView(source, R.id.paid_section_divider, "field 'sectionDivider'");
    activity.llPaidList = Utils.findRequiredViewAsType(source, R.id.ll_paid_list, "field 'llPaidList'", LinearLayout.class);
    activity.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // One lookup serves both the field and the click binding, and the description names both uses
    // so a missing view reports each of them.
    View view = Utils.findRequiredView(source, R.id.rl_bank_card, "field 'rlBankCard' and method 'onRepayOfflineClicked'");
    activity.rlBankCard = Utils.castView(view, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
    rlBankCardView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one double tap does not call
    // onRepayOfflineClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onRepayOfflineClicked();
      }
    });
    activity.vBanner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'vBanner'", BannerView.class);
    activity.ivDragView = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'ivDragView'", DragImageView.class);
    activity.tvRightMenu = Utils.findRequiredViewAsType(source, R.id.tv_right_menu, "field 'tvRightMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BananaRepaymentDetailActivity activity = this.activity;
    // A second unbind finds the target already cleared and throws instead of running the cleanup
    // again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the guard above trips on any later call even if a step below
    // throws.
    this.activity = null;

    activity.tvAmount = null;
    activity.tvDate = null;
    activity.tvStatus = null;
    activity.ivExpand = null;
    activity.tvBankCard = null;
    activity.ivInfo = null;
    activity.tvRepayAmount = null;
    activity.tvCoupon = null;
    activity.tvCouponAmount = null;
    activity.tvPaidInstalmentsSize = null;
    activity.llPaidSection = null;
    activity.sectionDivider = null;
    activity.llPaidList = null;
    activity.llContainer = null;
    activity.rlBankCard = null;
    activity.vBanner = null;
    activity.ivDragView = null;
    activity.tvRightMenu = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the row no
    // longer reaches it through its click handler.
    rlBankCardView.setOnClickListener(null);
    rlBankCardView = null;
  }
}
