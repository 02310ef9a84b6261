/*
 * Fills the dialog's annotated view fields by looking up each id in a source view, and sets them
 * back to null on unbind. The one-argument constructor uses the dialog window's decor view as that
 * source, so the dialog's content must already be in place. Every lookup is required: a missing id
 * or a view of the wrong type fails at bind time, and the quoted field name appears in the
 * message.
 */
package com.lanvano.banana.common.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

public class IncreaseLoanAmountCouponDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private IncreaseLoanAmountCouponDialog target;

  @UiThread
  public IncreaseLoanAmountCouponDialog_ViewBinding(IncreaseLoanAmountCouponDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncreaseLoanAmountCouponDialog_ViewBinding(IncreaseLoanAmountCouponDialog target, View source) {
    this.target = target;

    // The quoted string names the target field only for the failure message when the id is absent
    // or has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field \'tvAmount\'", TextView.class);
    target.vfNotification = Utils.findRequiredViewAsType(source, R.id.vf_notification, "field \'vfNotification\'", ViewFlipper.class);
    target.btnLoan = Utils.findRequiredViewAsType(source, R.id.btn_dialog_increase_loan_amount_coupon_loan, "field \'btnLoan\'", Button.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_dialog_increase_loan_amount_coupon_loan_close, "field \'tvClose\'", TextView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field \'ivCrown\'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field \'tvLabel\'", ConfirmLoanTipBarCountDownTextView.class);
    target.clBtnContainer = Utils.findRequiredViewAsType(source, R.id.cl_btn_container, "field \'clBtnContainer\'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncreaseLoanAmountCouponDialog target = this.target;
    // A repeated unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Releases the dialog's references to its views; the dialog must not touch these fields after
    // unbind.
    target.tvTitle = null;
    target.tvAmount = null;
    target.vfNotification = null;
    target.btnLoan = null;
    target.tvClose = null;
    target.ivCrown = null;
    target.tvLabel = null;
    target.clBtnContainer = null;
  }
}
