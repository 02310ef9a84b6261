/*
 * Attaches the list-style product row's seven views to a ProductItemListViewHolder. The
 * constructor resolves each id under the source view and casts it into the holder's field, and
 * unbind clears them so the holder no longer points at the row. The target field is the only
 * state, and it ties each unbind to one earlier construction.
 */
package com.lanvano.banana.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class HomeSuggestedProductsAdapter$ProductItemListViewHolder_ViewBinding implements Unbinder {
  private HomeSuggestedProductsAdapter.ProductItemListViewHolder target;

  @UiThread
  public HomeSuggestedProductsAdapter$ProductItemListViewHolder_ViewBinding(
      com.lanvano.banana.adapters.HomeSuggestedProductsAdapter.ProductItemListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws when the id is absent from the
    // inflated row or the view has another type, so the row layout and these ids must stay in
    // step.
    target.ivProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'ivProductIcon'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductTags = Utils.findRequiredViewAsType(source, R.id.tv_product_tags, "field 'tvProductTags'", TextView.class);
    target.tvProductRange = Utils.findRequiredViewAsType(source, R.id.tv_product_range, "field 'tvProductRange'", TextView.class);
    target.tvProductDateRange = Utils.findRequiredViewAsType(source, R.id.tv_product_date_range, "field 'tvProductDateRange'", TextView.class);
    target.tvProductInterest = Utils.findRequiredViewAsType(source, R.id.tv_product_interest, "field 'tvProductInterest'", TextView.class);
    target.rlProductItem = Utils.findRequiredViewAsType(source, R.id.rl_product_item, "field 'rlProductItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSuggestedProductsAdapter.ProductItemListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind throw above instead of touching
    // the holder again.
    this.target = null;

    target.ivProductIcon = null;
    target.tvProductName = null;
    target.tvProductTags = null;
    target.tvProductRange = null;
    target.tvProductDateRange = null;
    target.tvProductInterest = null;
    target.rlProductItem = null;
  }
}
