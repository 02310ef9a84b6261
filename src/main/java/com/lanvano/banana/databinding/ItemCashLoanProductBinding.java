/*
 * Binds the item_cash_loan_product layout. inflate builds the tree under an optional parent, and
 * bind resolves btnLoan, tvAmount and tvDesc by ID. It passes them with the ConstraintLayout root
 * to the private constructor. A missing ID ends bind with a NullPointerException naming it, so the
 * public fields are never null once a binding exists.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemCashLoanProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoan;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDesc;

  private ItemCashLoanProductBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLoan,
      @NonNull TextView tvAmount, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnLoan = btnLoan;
    this.tvAmount = tvAmount;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashLoanProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashLoanProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned; when
    // attachToParent is true it is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_cash_loan_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashLoanProductBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view,
    // checked in the order btn_loan, tv_amount, tv_desc.
    missingId: {
      id = R.id.btn_loan;
      Button btnLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnLoan == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemCashLoanProductBinding((ConstraintLayout) rootView, btnLoan, tvAmount,
          tvDesc);
    }
    // Converts the integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
