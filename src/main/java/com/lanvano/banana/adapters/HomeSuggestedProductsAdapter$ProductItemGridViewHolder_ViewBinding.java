/*
 * Attaches the grid product card's views to a ProductItemGridViewHolder. The constructor looks up
 * each id under the source view and stores the view in the holder's matching field, and unbind
 * later drops those references. Binding and unbinding pair one to one, and the stored target is
 * what makes a second unbind fail.
 */
package com.lanvano.banana.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class HomeSuggestedProductsAdapter$ProductItemGridViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which marks this binding as
   * spent.
   */
  private HomeSuggestedProductsAdapter.ProductItemGridViewHolder target;

  @UiThread
  public HomeSuggestedProductsAdapter$ProductItemGridViewHolder_ViewBinding(
      com.lanvano.banana.adapters.HomeSuggestedProductsAdapter.ProductItemGridViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvDateRange = Utils.findRequiredViewAsType(source, R.id.tv_date_range, "field 'tvDateRange'", TextView.class);
    target.llProductItem = Utils.findRequiredViewAsType(source, R.id.ll_product_item, "field 'llProductItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSuggestedProductsAdapter.ProductItemGridViewHolder target = this.target;
    // A second unbind call lands here because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvDateRange = null;
    target.llProductItem = null;
  }
}
