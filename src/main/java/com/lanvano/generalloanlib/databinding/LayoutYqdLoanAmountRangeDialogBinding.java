/*
 * Binds the loan-amount range dialog layout: a LinearLayout root with a RecyclerView for the
 * ranges, cancel and title TextViews, and a divider View. inflate makes the view tree, and bind
 * fetches the four children in order. A returned binding therefore always carries all four views,
 * and a missing one ends in a NullPointerException that names it.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class LayoutYqdLoanAmountRangeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rangeList;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed only as View, so callers get no widget-specific methods on the divider.
   */
  @NonNull
  public final View dividerLine;

  private LayoutYqdLoanAmountRangeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rangeList, @NonNull TextView cancelText, @NonNull TextView titleText,
      @NonNull View dividerLine) {
    this.rootView = rootView;
    this.rangeList = rangeList;
    this.cancelText = cancelText;
    this.titleText = titleText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdLoanAmountRangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdLoanAmountRangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take its layout params from the parent.
    // The addView call below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_yqd_loan_amount_range_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdLoanAmountRangeDialogBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required child view that is missing.
    int id;
    // Checks stop at the first null. If tv_cancel and v_divide_line are both missing, only
    // tv_cancel is reported.
    missingId: {
      id = R.id.rv_loan_amount_range;
      RecyclerView rangeList = ViewBindings.findChildViewById(rootView, id);
      if (rangeList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutYqdLoanAmountRangeDialogBinding((LinearLayout) rootView, rangeList,
          cancelText, titleText, dividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
