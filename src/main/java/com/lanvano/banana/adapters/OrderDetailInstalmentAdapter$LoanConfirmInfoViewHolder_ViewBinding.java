/*
 * Binds the three TextViews of a LoanConfirmInfoViewHolder by id under the source view, and unbind
 * nulls them again. The target field guards the pair: after one unbind it is null, and any further
 * call throws.
 */
package com.lanvano.banana.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class OrderDetailInstalmentAdapter$LoanConfirmInfoViewHolder_ViewBinding implements Unbinder {
  private OrderDetailInstalmentAdapter.LoanConfirmInfoViewHolder target;

  @UiThread
  public OrderDetailInstalmentAdapter$LoanConfirmInfoViewHolder_ViewBinding(
      com.lanvano.banana.adapters.OrderDetailInstalmentAdapter.LoanConfirmInfoViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Assigns tvContent, which the holder's constructor reads right after ButterKnife.bind returns
    // in order to save its layout params.
    target.tvContentRight = Utils.findRequiredViewAsType(source, R.id.tv_content_right, "field 'tvContentRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailInstalmentAdapter.LoanConfirmInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvContentRight = null;
  }
}
