/*
 * Binds the layout_market_product_item_linear row to typed fields: a RelativeLayout root with two
 * images, a title LinearLayout, an inner content RelativeLayout and six text views. Inflation
 * always goes through bind. bind checks the children in a fixed order and stops at the first one
 * missing, so a caller either gets every field filled or an exception. The root is exposed twice,
 * through getRoot and through rootLayout, and both hold the same object.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutMarketProductItemLinearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView moneySelectorRight;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final LinearLayout productTitleLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Not looked up by id: bind assigns the cast root itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView productDateRange;

  @NonNull
  public final TextView productInterest;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productRange;

  @NonNull
  public final TextView productRangeLabel;

  @NonNull
  public final TextView productTags;

  /**
   * Arguments are positional and several share a type, so swapping two TextView arguments would
   * compile yet tie each field to the wrong view.
   */
  private LayoutMarketProductItemLinearBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView moneySelectorRight, @NonNull ImageView productIcon,
      @NonNull LinearLayout productTitleLayout, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout rootLayout, @NonNull TextView productDateRange,
      @NonNull TextView productInterest, @NonNull TextView productName,
      @NonNull TextView productRange, @NonNull TextView productRangeLabel,
      @NonNull TextView productTags) {
    this.rootView = rootView;
    this.moneySelectorRight = moneySelectorRight;
    this.productIcon = productIcon;
    this.productTitleLayout = productTitleLayout;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.productDateRange = productDateRange;
    this.productInterest = productInterest;
    this.productName = productName;
    this.productRange = productRange;
    this.productRangeLabel = productRangeLabel;
    this.productTags = productTags;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketProductItemLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes from the XML into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketProductItemLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the parent only supplies layout params; the
    // explicit addView below does the attaching, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_market_product_item_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketProductItemLinearBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view. For example, a layout lacking tv_product_name passes the first four checks and breaks
    // with id set to R.id.tv_product_name, and the message names that resource.
    missingId: {
      id = R.id.iv_money_selector_right;
      ImageView moneySelectorRight = ViewBindings.findChildViewById(rootView, id);
      if (moneySelectorRight == null) {
        break missingId;
      }

      id = R.id.iv_product_icon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.ll_product_title;
      LinearLayout productTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (productTitleLayout == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, before the
      // remaining lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_product_date_range;
      TextView productDateRange = ViewBindings.findChildViewById(rootView, id);
      if (productDateRange == null) {
        break missingId;
      }

      id = R.id.tv_product_interest;
      TextView productInterest = ViewBindings.findChildViewById(rootView, id);
      if (productInterest == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.tv_product_range;
      TextView productRange = ViewBindings.findChildViewById(rootView, id);
      if (productRange == null) {
        break missingId;
      }

      id = R.id.tv_product_range_label;
      TextView productRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (productRangeLabel == null) {
        break missingId;
      }

      id = R.id.tv_product_tags;
      TextView productTags = ViewBindings.findChildViewById(rootView, id);
      if (productTags == null) {
        break missingId;
      }

      return new LayoutMarketProductItemLinearBinding((RelativeLayout) rootView, moneySelectorRight,
          productIcon, productTitleLayout, contentLayout, rootLayout, productDateRange,
          productInterest, productName, productRange, productRangeLabel, productTags);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
