/*
 * Binds the item_bottom_sheet_dialog_repayment_detail layout, exposing four TextViews (amount,
 * amount detail, amount tips and term) as final fields. The short inflate overload passes a null
 * parent and false, and the long one inflates and hands off to bind. bind resolves each child by
 * ID in field order and constructs the holder only if all four are present; otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemBottomSheetDialogRepaymentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountDetail;

  @NonNull
  public final TextView amountTips;

  @NonNull
  public final TextView term;

  private ItemBottomSheetDialogRepaymentDetailBinding(@NonNull ConstraintLayout root,
      @NonNull TextView amount, @NonNull TextView amountDetail, @NonNull TextView amountTips,
      @NonNull TextView term) {
    this.root = root;
    this.amount = amount;
    this.amountDetail = amountDetail;
    this.amountTips = amountTips;
    this.term = term;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBottomSheetDialogRepaymentDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without layout params supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetDialogRepaymentDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_sheet_dialog_repayment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetDialogRepaymentDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, if tv_amount, tv_amount_detail and tv_amount_tips
    // are found but tv_term is not, the break leaves id at tv_term and the message names it.
    missingId: {
      id = R.id.tv_amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tv_amount_detail;
      TextView amountDetail = ViewBindings.findChildViewById(rootView, id);
      if (amountDetail == null) {
        break missingId;
      }

      id = R.id.tv_amount_tips;
      TextView amountTips = ViewBindings.findChildViewById(rootView, id);
      if (amountTips == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView term = ViewBindings.findChildViewById(rootView, id);
      if (term == null) {
        break missingId;
      }

      // By this point all four references are non-null, which matches the NonNull annotation on
      // the fields. The root must be a ConstraintLayout for this cast.
      return new ItemBottomSheetDialogRepaymentDetailBinding((ConstraintLayout) rootView, amount,
          amountDetail, amountTips, term);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
