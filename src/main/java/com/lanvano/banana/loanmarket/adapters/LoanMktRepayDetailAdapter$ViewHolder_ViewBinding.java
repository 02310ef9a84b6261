/*
 * Binds the two text views of a repay-detail row holder by looking up their ids in the row view,
 * and releases them on unbind. ButterKnife.bind in the holder's constructor reaches this class.
 */
package com.lanvano.banana.loanmarket.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class LoanMktRepayDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoanMktRepayDetailAdapter.ViewHolder target;

  @UiThread
  public LoanMktRepayDetailAdapter$ViewHolder_ViewBinding(LoanMktRepayDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoanMktRepayDetailAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
  }
}
