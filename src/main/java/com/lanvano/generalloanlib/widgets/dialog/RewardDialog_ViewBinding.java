/*
 * Connects RewardDialog's fields and click handlers to the views of its layout. The constructor
 * looks up each required view by id, casts it, stores it on the dialog and attaches debounced
 * click listeners that call onIvTopBgClick, onCloseBtnClicked and onOpenCouponClicked. It also
 * keeps the three clickable views so unbind can detach their listeners. unbind clears everything
 * and may run only once.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;

public class RewardDialog_ViewBinding implements Unbinder {
  private RewardDialog target;

  private View ivTopBgView;

  private View closeButtonView;

  private View couponView;

  @UiThread
  public RewardDialog_ViewBinding(RewardDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardDialog_ViewBinding(final RewardDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_top_bg, "field 'ivPreviewReward' and method 'onIvTopBgClick'");
    target.ivPreviewReward = Utils.castView(view, R.id.iv_top_bg, "field 'ivPreviewReward'", ImageView.class);
    ivTopBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIvTopBgClick(clickedView);
      }
    });
    target.clContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'clContent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvCancel' and method 'onCloseBtnClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_close, "field 'tvCancel'", TextView.class);
    closeButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after one another, so rapid
    // taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseBtnClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The coupon view has no field on the dialog, so it is stored here only to remove its listener
    // later.
    view = Utils.findRequiredView(source, R.id.tv_open_coupon, "method 'onOpenCouponClicked'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOpenCouponClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreviewReward = null;
    target.clContent = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvAmount = null;
    target.tvDesc = null;

    // Removing the listeners breaks the link from each view back to the dialog after the fields
    // are cleared.
    ivTopBgView.setOnClickListener(null);
    ivTopBgView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    couponView.setOnClickListener(null);
    couponView = null;
  }
}
