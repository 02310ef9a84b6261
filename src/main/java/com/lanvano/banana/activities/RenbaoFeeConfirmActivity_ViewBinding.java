/*
 * Fills RenbaoFeeConfirmActivity's view fields from its layout and sends taps on the auth-confirm
 * button to doAuthConfirm. The one-argument constructor uses the window's decor view as the lookup
 * root and delegates to the two-argument one. That constructor resolves each id, checks its class,
 * assigns it to the activity and keeps the button so its listener can be detached later. unbind
 * undoes this: it drops the target reference first, nulls every bound field and removes the click
 * listener, and a second call throws IllegalStateException.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.tiagohm.markdownview.MarkdownView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class RenbaoFeeConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private RenbaoFeeConfirmActivity target;

  /**
   * The confirm button, kept here so unbind can detach its listener after the activity's own field
   * has been cleared.
   */
  private View authConfirmView;

  public RenbaoFeeConfirmActivity_ViewBinding(RenbaoFeeConfirmActivity target) {
    // The decor view is the window's root, so lookups cover the whole activity content; the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RenbaoFeeConfirmActivity_ViewBinding(
      final RenbaoFeeConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // class, so a layout mismatch fails at bind time rather than later.
    target.tvInsuranceNotice = Utils.findRequiredViewAsType(source, R.id.tv_insurance_notice, "field 'tvInsuranceNotice'", TextView.class);
    target.tvAuthorizationWarnInfo = Utils.findRequiredViewAsType(source, R.id.tv_authorization_warn_info, "field 'tvAuthorizationWarnInfo'", TextView.class);
    target.tvInsuranceFee = Utils.findRequiredViewAsType(source, R.id.tv_insurance_fee, "field 'tvInsuranceFee'", TextView.class);
    target.tvLoanCard = Utils.findRequiredViewAsType(source, R.id.tv_loan_card, "field 'tvLoanCard'", TextView.class);
    target.tvDeductWarnInfo = Utils.findRequiredViewAsType(source, R.id.tv_deduct_warn_info, "field 'tvDeductWarnInfo'", TextView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.llCheckboxWrapper = Utils.findRequiredViewAsType(source, R.id.ll_cb_wrapper, "field 'llCheckboxWrapper'", LinearLayout.class);
    target.mkLoanProtocol = Utils.findRequiredViewAsType(source, R.id.mk_loan_protocol, "field 'mkLoanProtocol'", MarkdownView.class);
    target.tvInsuranceFeeInstructionTitle = Utils.findRequiredViewAsType(source, R.id.tv_insurance_fee_instruction_title, "field 'tvInsuranceFeeInstructionTitle'", TextView.class);
    target.rvInstruction = Utils.findRequiredViewAsType(source, R.id.rv_instruction, "field 'rvInstruction'", RecyclerView.class);
    // The button is found once as a plain View, then cast for the tvConfirm field; the same view
    // object carries the click handler.
    view = Utils.findRequiredView(source, R.id.btn_auth_confirm, "field 'tvConfirm' and method 'doAuthConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.btn_auth_confirm, "field 'tvConfirm'", TextView.class);
    authConfirmView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run
    // doAuthConfirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.doAuthConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    RenbaoFeeConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any later unbind.
    this.target = null;

    target.tvInsuranceNotice = null;
    target.tvAuthorizationWarnInfo = null;
    target.tvInsuranceFee = null;
    target.tvLoanCard = null;
    target.tvDeductWarnInfo = null;
    target.cbProtocol = null;
    target.llCheckboxWrapper = null;
    target.mkLoanProtocol = null;
    target.tvInsuranceFeeInstructionTitle = null;
    target.rvInstruction = null;
    target.tvConfirm = null;

    // Detaching the listener releases the anonymous handler's hold on the activity.
    authConfirmView.setOnClickListener(null);
    authConfirmView = null;
  }
}
