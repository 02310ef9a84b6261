/*
 * Assigns each annotated view field of BananaTradeResultActivity by looking up its id under a
 * source view, and routes confirm-button clicks to doConfirm through a debouncing listener. unbind
 * nulls every field and detaches the click listener. It can run only once, and a second call
 * throws IllegalStateException.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.banner.BannerView;

public class BananaTradeResultActivity_ViewBinding implements Unbinder {
  private BananaTradeResultActivity target;

  private View btnConfirmView;

  /**
   * Uses the activity window's decor view as the root for every id lookup.
   */
  public BananaTradeResultActivity_ViewBinding(BananaTradeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BananaTradeResultActivity_ViewBinding(final BananaTradeResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivTradeResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_trade_result_icon, "field 'ivTradeResultIcon'", ImageView.class);
    target.tvTradeResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_trade_result_title, "field 'tvTradeResultTitle'", TextView.class);
    target.tvTradeResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_trade_result_message, "field 'tvTradeResultMessage'", TextView.class);
    target.tvTradeMessage = Utils.findRequiredViewAsType(source, R.id.tv_trade_message, "field 'tvTradeMessage'", TextView.class);
    target.llSuggest = Utils.findRequiredViewAsType(source, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    // The button view is kept in btnConfirmView so that unbind can later remove its click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'doConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener keeps rapid repeated taps from calling doConfirm more than once in a
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doConfirm();
      }
    });
    target.ivAdBanner = Utils.findRequiredViewAsType(source, R.id.iv_ad_banner, "field 'ivAdBanner'", ImageView.class);
    target.vBanner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'vBanner'", BannerView.class);
    target.tvTradeDetail = Utils.findRequiredViewAsType(source, R.id.tv_trade_detail, "field 'tvTradeDetail'", TextView.class);
    target.rvModeOfPayment = Utils.findRequiredViewAsType(source, R.id.rv_mode_of_payment, "field 'rvModeOfPayment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BananaTradeResultActivity target = this.target;
    // Clearing target before anything else is what makes a second unbind call fail instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.ivTradeResultIcon = null;
    target.tvTradeResultTitle = null;
    target.tvTradeResultMessage = null;
    target.tvTradeMessage = null;
    target.llSuggest = null;
    target.btnConfirm = null;
    target.ivAdBanner = null;
    target.vBanner = null;
    target.tvTradeDetail = null;
    target.rvModeOfPayment = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
