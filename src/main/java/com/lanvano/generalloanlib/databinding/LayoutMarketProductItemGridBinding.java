/*
 * Binds a product grid-item layout whose LinearLayout root holds an icon and four text views.
 * contentLayout is the root itself rather than a looked-up child. The inflate overloads inflate
 * the layout and pass the root to bind. bind finds the icon, casts the root, then finds the four
 * text views in order, and throws with the first id that is not found. The resulting fields let
 * callers fill the item without further view lookups.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class LayoutMarketProductItemGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvLoan;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance comes from bind with all views already verified non-null.
   */
  private LayoutMarketProductItemGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout contentLayout, @NonNull TextView tvAmount,
      @NonNull TextView tvDateRange, @NonNull TextView tvLoan, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.contentLayout = contentLayout;
    this.tvAmount = tvAmount;
    this.tvDateRange = tvDateRange;
    this.tvLoan = tvLoan;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketProductItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketProductItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent is required if attachToParent is true, since
    // it is then added to.
    View root = inflater.inflate(R.layout.layout_market_product_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketProductItemGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which the exception reports.
    int id;
    missingId: {
      // iv_icon is checked before the root cast, so a missing icon is reported even if the root is
      // not a LinearLayout.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, before tv_amount and the later ids
      // are looked up.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // If tv_amount and tv_name are both missing, id still holds tv_amount when the block is
      // left, so that is the id reported.
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_loan;
      TextView tvLoan = ViewBindings.findChildViewById(rootView, id);
      if (tvLoan == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as contentLayout, so both refer to
      // one view.
      return new LayoutMarketProductItemGridBinding((LinearLayout) rootView, ivIcon, contentLayout,
          tvAmount, tvDateRange, tvLoan, tvName);
    }
    // Converts the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
