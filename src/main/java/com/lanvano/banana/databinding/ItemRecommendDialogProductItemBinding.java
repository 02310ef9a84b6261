/*
 * Binds item_recommend_dialog_product_item to typed fields. Its RelativeLayout root holds a
 * divider, an icon ImageView and five TextViews. bind looks up the children by ID in a fixed order
 * and also exposes the root a second time as itemLayout. A missing child ends the lookups with a
 * NullPointerException that names its ID.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemRecommendDialogProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class placed under this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  /**
   * The same object as rootView. It is set by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvLoan;

  @NonNull
  public final TextView tvName;

  private ItemRecommendDialogProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull ImageView icon, @NonNull RelativeLayout itemLayout,
      @NonNull TextView tvAmount, @NonNull TextView tvDateRange, @NonNull TextView tvInterest,
      @NonNull TextView tvLoan, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.tvAmount = tvAmount;
    this.tvDateRange = tvDateRange;
    this.tvInterest = tvInterest;
    this.tvLoan = tvLoan;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendDialogProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendDialogProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_dialog_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendDialogProductItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // For example, if tv_amount is missing, divider and iv_icon pass, the root is cast, and id
    // holds R.id.tv_amount when the block exits.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup and no null check. A root that is not a RelativeLayout throws ClassCastException
      // here, after divider and iv_icon are found but before any text view is checked.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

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

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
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

      // rootView and itemLayout both receive the same root object.
      return new ItemRecommendDialogProductItemBinding((RelativeLayout) rootView, divider, icon,
          itemLayout, tvAmount, tvDateRange, tvInterest, tvLoan, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
