/*
 * Fills the two text fields of a RepaymentConfirmInfoAdapter.LoanConfirmInfoViewHolder from views
 * in its item layout, and clears them on unbind.
 */
package com.lanvano.banana.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class RepaymentConfirmInfoAdapter$LoanConfirmInfoViewHolder_ViewBinding implements Unbinder {
  private RepaymentConfirmInfoAdapter.LoanConfirmInfoViewHolder target;

  public RepaymentConfirmInfoAdapter$LoanConfirmInfoViewHolder_ViewBinding(
      RepaymentConfirmInfoAdapter.LoanConfirmInfoViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null when the id is missing or is not a
    // TextView, so a layout without tv_title or tv_content fails here, when the holder is built.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    RepaymentConfirmInfoAdapter.LoanConfirmInfoViewHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
  }
}
