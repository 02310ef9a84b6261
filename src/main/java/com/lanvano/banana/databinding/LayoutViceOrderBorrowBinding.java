/*
 * Binds a ConstraintLayout-rooted layout holding four TextViews to typed final fields, so callers
 * reach each child without their own id lookups. Both inflate overloads end in bind, which looks
 * up every child once, in a fixed order, and either returns a binding with all fields set or
 * throws.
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

public final class LayoutViceOrderBorrowBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers of this class need no cast to reach the
   * root's own type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSuborderLoan;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvTitle;

  private LayoutViceOrderBorrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSuborderLoan, @NonNull TextView tvDesc, @NonNull TextView tvLoanAmount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSuborderLoan = btnSuborderLoan;
    this.tvDesc = tvDesc;
    this.tvLoanAmount = tvLoanAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViceOrderBorrowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViceOrderBorrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout params; the
    // addView below does the attaching, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vice_order_borrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViceOrderBorrowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step writes its id before searching, so a break leaves id on the failing view: with
    // btn_suborder_loan found but tv_desc absent, id ends as R.id.tv_desc.
    missingId: {
      id = R.id.btn_suborder_loan;
      TextView btnSuborderLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnSuborderLoan == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_loan_amount;
      TextView tvLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LayoutViceOrderBorrowBinding((ConstraintLayout) rootView, btnSuborderLoan, tvDesc,
          tvLoanAmount, tvTitle);
    }
    // getResourceName turns the numeric id held in id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
