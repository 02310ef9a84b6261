/*
 * Binds BananaRepayableOrdersActivity's views and click handlers with ButterKnife: the constructor
 * finds each required view under the source view, stores it in the activity's fields, and wires
 * the two repay buttons to the activity's click methods. unbind reverses this exactly once,
 * nulling the fields and detaching the listeners.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaRepayableOrdersActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private BananaRepayableOrdersActivity target;

  private View repayView;

  private View repayOfflineView;

  /**
   * Uses the window's decor view as the root, so every bound id must be in the activity's content.
   */
  public BananaRepayableOrdersActivity_ViewBinding(BananaRepayableOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BananaRepayableOrdersActivity_ViewBinding(final BananaRepayableOrdersActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.rvRepayableOrders = Utils.findRequiredViewAsType(source, R.id.rv_repayable_orders, "field 'rvRepayableOrders'", RecyclerView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", AppCompatCheckBox.class);
    target.tvRepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'tvRepayAmount'", TextView.class);
    target.llDashboard = Utils.findRequiredViewAsType(source, R.id.ll_dashboard, "field 'llDashboard'", LinearLayout.class);
    target.tvProcessingInfo = Utils.findRequiredViewAsType(source, R.id.tv_processing_info, "field 'tvProcessingInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repay, "field 'tvRepay' and method 'onClick'");
    target.tvRepay = Utils.castView(view, R.id.tv_repay, "field 'tvRepay'", TextView.class);
    // The click views are kept here so unbind can remove their listeners after the activity's
    // fields are cleared.
    repayView = view;
    // DebouncingOnClickListener drops clicks arriving too soon after a handled one, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repay_offline, "field 'tvRepayOffline' and method 'onRepayOfflineClicked'");
    target.tvRepayOffline = Utils.castView(view, R.id.tv_repay_offline, "field 'tvRepayOffline'", TextView.class);
    repayOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepayOfflineClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BananaRepayableOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRepayableOrders = null;
    target.cbSelectAll = null;
    target.tvRepayAmount = null;
    target.llDashboard = null;
    target.tvProcessingInfo = null;
    target.tvRepay = null;
    target.tvRepayOffline = null;

    repayView.setOnClickListener(null);
    repayView = null;
    repayOfflineView.setOnClickListener(null);
    repayOfflineView = null;
  }
}
