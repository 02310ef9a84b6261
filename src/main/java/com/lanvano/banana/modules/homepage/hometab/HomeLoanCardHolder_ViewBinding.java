/*
 * Connects HomeLoanCardHolder's view fields to the inflated item view, after the base class
 * binding has connected its own. Required views that are missing or of the wrong type make Utils
 * throw while the holder is being built. unbind undoes everything exactly once: it clears the
 * holder's fields and detaches the click listener, then hands over to the base unbind.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class HomeLoanCardHolder_ViewBinding extends HomeBaseLoanCardHolder_ViewBinding {
  private HomeLoanCardHolder holder;

  private View loanButtonView;

  public HomeLoanCardHolder_ViewBinding(final HomeLoanCardHolder holder, View source) {
    super(holder, source);

    this.holder = holder;

    holder.tvLoanAmountLabel = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount_label, "field 'tvLoanAmountLabel'", TextView.class);
    holder.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'tvLoanAmount'", TextView.class);
    // The button is looked up once as a plain View because it serves both the btnLoan field and
    // the click method. It is also kept in loanButtonView so that unbind can remove the listener.
    View loanButtonView = Utils.findRequiredView(source, R.id.btn_loan, "field 'btnLoan' and method 'onLoanBtnClicked'");
    holder.btnLoan = Utils.castView(loanButtonView, R.id.btn_loan, "field 'btnLoan'", Button.class);
    this.loanButtonView = loanButtonView;
    // Butterknife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so fast double taps call onLoanBtnClicked once.
    loanButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onLoanBtnClicked(v);
      }
    });
    holder.tvButtonTag = Utils.findRequiredViewAsType(source, R.id.tv_button_tag, "field 'tvButtonTag'", TextView.class);
    holder.tvLeftTip = Utils.findRequiredViewAsType(source, R.id.tv_left_tip, "field 'tvLeftTip'", TextView.class);
    holder.tvPromotionCenter = Utils.findRequiredViewAsType(source, R.id.tv_promotion_center, "field 'tvPromotionCenter'", TextView.class);
    holder.tvRightTip = Utils.findRequiredViewAsType(source, R.id.tv_right_tip, "field 'tvRightTip'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeLoanCardHolder holder = this.holder;
    // A null holder means unbind already ran, so a second call fails rather than silently doing
    // nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvLoanAmountLabel = null;
    holder.tvLoanAmount = null;
    holder.btnLoan = null;
    holder.tvButtonTag = null;
    holder.tvLeftTip = null;
    holder.tvPromotionCenter = null;
    holder.tvRightTip = null;

    // Removing the listener drops its reference to the holder, so a click after unbind cannot
    // reach a cleared holder.
    loanButtonView.setOnClickListener(null);
    loanButtonView = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
