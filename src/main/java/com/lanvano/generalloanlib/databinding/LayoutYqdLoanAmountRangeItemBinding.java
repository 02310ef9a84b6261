/*
 * Binds one row of the loan-amount range list: a LinearLayout root with a selection ImageView and
 * a range TextView. inflate builds the row, and bind looks up the two children. If one is missing,
 * bind throws a NullPointerException with the resource name of the first missing one.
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

public final class LayoutYqdLoanAmountRangeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rangeSelectedIcon;

  /**
   * Refers to the same LinearLayout as rootView, giving the row container a public field.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView rangeText;

  private LayoutYqdLoanAmountRangeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rangeSelectedIcon, @NonNull LinearLayout itemLayout,
      @NonNull TextView rangeText) {
    this.rootView = rootView;
    this.rangeSelectedIcon = rangeSelectedIcon;
    this.itemLayout = itemLayout;
    this.rangeText = rangeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdLoanAmountRangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdLoanAmountRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent true the row is added by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_yqd_loan_amount_range_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdLoanAmountRangeItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_range_selected;
      ImageView rangeSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (rangeSelectedIcon == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, so it can never be reported as a missing
      // id. A wrong root type throws ClassCastException instead.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.tv_range;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      return new LayoutYqdLoanAmountRangeItemBinding((LinearLayout) rootView, rangeSelectedIcon,
          itemLayout, rangeText);
    }
    // id is iv_range_selected or tv_range, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
