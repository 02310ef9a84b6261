/*
 * Connects HomeRepaymentOrderDetailView to its layout. The constructor looks up each child view by
 * id, casts it to the field's type, stores it on the target, and hooks three of the views to the
 * target's click methods. It keeps its own references to those three clickable views so unbind can
 * detach their listeners. unbind then clears every field it set, so it can be called only once per
 * binding.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class HomeRepaymentOrderDetailView_ViewBinding implements Unbinder {
  private HomeRepaymentOrderDetailView target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View tvTopRightView;

  private View btnRepayView;

  private View tvEvaluationView;

  @UiThread
  public HomeRepaymentOrderDetailView_ViewBinding(final HomeRepaymentOrderDetailView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when source lacks the id, and the quoted
    // description names the field in that message.
    target.tvTopLeft = Utils.findRequiredViewAsType(source, R.id.tv_top_left, "field 'tvTopLeft'", TextView.class);
    // The view is looked up and cast in separate steps because the same view also needs a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onTvTopRightClicked'");
    target.tvTopRight = Utils.castView(view, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    tvTopRightView = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // double tap calls onTvTopRightClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvTopRightClicked();
      }
    });
    target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tvTopTip'", TextView.class);
    target.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'tvLoanAmount'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    target.llLoanRepayTip = Utils.findRequiredViewAsType(source, R.id.ll_loan_repay_tip, "field 'llLoanRepayTip'", LinearLayout.class);
    target.llFundingContainer = Utils.findRequiredViewAsType(source, R.id.ll_funding_container, "field 'llFundingContainer'", LinearLayout.class);
    target.ivFundingLogo = Utils.findRequiredViewAsType(source, R.id.iv_funding_logo, "field 'ivFundingLogo'", ImageView.class);
    target.tvFunding = Utils.findRequiredViewAsType(source, R.id.tv_funding, "field 'tvFunding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_repay, "field 'btnRepay' and method 'onBtnRepayClicked'");
    target.btnRepay = Utils.castView(view, R.id.btn_repay, "field 'btnRepay'", Button.class);
    btnRepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRepayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation' and method 'onTvEvaluationClicked'");
    target.tvEvaluation = Utils.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    tvEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvEvaluationClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRepaymentOrderDetailView target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the target no longer reaches its view hierarchy through these
    // references.
    target.tvTopLeft = null;
    target.tvTopRight = null;
    target.tvTopTip = null;
    target.tvLoanAmount = null;
    target.tvBottomTip = null;
    target.llLoanRepayTip = null;
    target.llFundingContainer = null;
    target.ivFundingLogo = null;
    target.tvFunding = null;
    target.btnRepay = null;
    target.tvEvaluation = null;

    // The listeners are removed so the clickable views stop calling into the target after
    // unbinding.
    tvTopRightView.setOnClickListener(null);
    tvTopRightView = null;
    btnRepayView.setOnClickListener(null);
    btnRepayView = null;
    tvEvaluationView.setOnClickListener(null);
    tvEvaluationView = null;
  }
}
