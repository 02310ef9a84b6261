/*
 * Extends the base list binding: super binds the list activity's views first, then the add
 * container is looked up and its clicks go through a debouncing listener to addRepayBankCard.
 * unbind clears this class's listener and field before handing over to the base unbind.
 */
package com.lanvano.banana.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaManageRepayBankCardActivity_ViewBinding extends BananaBaseBankCardListActivity_ViewBinding {
  private BananaManageRepayBankCardActivity target;

  private View addBankContainerView;

  @UiThread
  public BananaManageRepayBankCardActivity_ViewBinding(BananaManageRepayBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaManageRepayBankCardActivity_ViewBinding(final BananaManageRepayBankCardActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_add_bank_container, "method 'addRepayBankCard'");
    addBankContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addRepayBankCard();
      }
    });
  }

  @Override
  public void unbind() {
    // A double unbind throws here, before the base class gets to run its own check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    addBankContainerView.setOnClickListener(null);
    addBankContainerView = null;

    super.unbind();
  }
}
