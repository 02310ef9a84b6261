/*
 * Binds the dialog_cash_coupon layout, exposing its loan button, content container, close icon and
 * two AppCompatTextView labels as typed fields. Inflation runs through bind, which looks up the
 * five children one after another. It builds the binding only when none of them is missing, and
 * otherwise throws an exception naming the first absent ID.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class DialogCashCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogCashCouponLoan;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ImageView ivDialogCashCouponLoanClose;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reached only from bind, after every view has been found and checked for null.
   */
  private DialogCashCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogCashCouponLoan,
      @NonNull ConstraintLayout clContentContainer,
      @NonNull ImageView ivDialogCashCouponLoanClose, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnDialogCashCouponLoan = btnDialogCashCouponLoan;
    this.clContentContainer = clContentContainer;
    this.ivDialogCashCouponLoanClose = ivDialogCashCouponLoanClose;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that neither supplies a parent nor attaches, leaving the caller to add getRoot() to
    // a container or use it as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent; addView then attaches only on request, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cash_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashCouponBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Each null check leaves this block with id still set to the failed lookup; for example, if
    // the button, container and close icon were found but the amount label was not, id is
    // R.id.tv_amount when control reaches the exception.
    missingId: {
      id = R.id.btn_dialog_cash_coupon_loan;
      Button btnDialogCashCouponLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCashCouponLoan == null) {
        break missingId;
      }

      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.iv_dialog_cash_coupon_loan_close;
      ImageView ivDialogCashCouponLoanClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCashCouponLoanClose == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      // The generic lookup result is cast to AppCompatTextView on assignment, so a view of an
      // unrelated type under tv_amount throws ClassCastException here instead of reaching the null
      // check.
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast, after all five child lookups
      // have passed.
      return new DialogCashCouponBinding((ConstraintLayout) rootView, btnDialogCashCouponLoan,
          clContentContainer, ivDialogCashCouponLoanClose, tvAmount, tvTitle);
    }
    // The ID left over from the failed lookup is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
