/*
 * Binds the product grid-item layout variant whose LinearLayout root holds an icon and four text
 * views. Unlike the other grid binding, the root is exposed only through getRoot. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up all five children in order
 * before casting the root, and throws with the first missing id. Callers then reach the views
 * through the final fields.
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

public final class LayoutMarketProductItemGridWithoutDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvLoan;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private LayoutMarketProductItemGridWithoutDividerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvAmount, @NonNull TextView tvDateRange,
      @NonNull TextView tvLoan, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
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
  public static LayoutMarketProductItemGridWithoutDividerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketProductItemGridWithoutDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent set to true requires a non-null
    // parent, because it is added to below.
    View root = inflater.inflate(R.layout.layout_market_product_item_grid_without_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketProductItemGridWithoutDividerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which the exception reports.
    int id;
    missingId: {
      // The lookup order is iv_icon, tv_amount, tv_date_range, tv_loan, tv_name. With tv_loan and
      // tv_name both missing, the message names tv_loan.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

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

      // The root is cast only after all five lookups, so a wrong root type throws
      // ClassCastException only when every id was found.
      return new LayoutMarketProductItemGridWithoutDividerBinding((LinearLayout) rootView, ivIcon,
          tvAmount, tvDateRange, tvLoan, tvName);
    }
    // Converts the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
