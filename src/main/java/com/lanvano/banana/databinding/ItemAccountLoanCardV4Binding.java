/*
 * Binds item_account_loan_card_v4, a loan card whose action, corner tip, bottom tip and amount are
 * all plain TextViews. The inflate overloads delegate to bind, which finds five children under the
 * root. It either returns a fully populated binding or throws naming the first absent id.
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

public final class ItemAccountLoanCardV4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound to btn_loan but typed TextView; if the layout's view with that id is not a TextView,
   * bind throws ClassCastException rather than reporting it missing.
   */
  @NonNull
  public final TextView loanButton;

  @NonNull
  public final TextView bottomTip;

  @NonNull
  public final TextView cornerTip;

  @NonNull
  public final TextView loanAmount;

  @NonNull
  public final TextView loanAmountLabel;

  private ItemAccountLoanCardV4Binding(@NonNull ConstraintLayout root,
      @NonNull TextView loanButton, @NonNull TextView bottomTip, @NonNull TextView cornerTip,
      @NonNull TextView loanAmount, @NonNull TextView loanAmountLabel) {
    this.root = root;
    this.loanButton = loanButton;
    this.bottomTip = bottomTip;
    this.cornerTip = cornerTip;
    this.loanAmount = loanAmount;
    this.loanAmountLabel = loanAmountLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAccountLoanCardV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountLoanCardV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_loan_card_v4, parent, false);
    // Attaching needs a non-null parent; a null parent with attachToParent true throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountLoanCardV4Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one missing id is ever
    // reported; with tv_corner_tip and tv_loan_amount both gone, the message names tv_corner_tip.
    missingId: {
      id = R.id.btn_loan;
      TextView loanButton = ViewBindings.findChildViewById(rootView, id);
      if (loanButton == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView bottomTip = ViewBindings.findChildViewById(rootView, id);
      if (bottomTip == null) {
        break missingId;
      }

      id = R.id.tv_corner_tip;
      TextView cornerTip = ViewBindings.findChildViewById(rootView, id);
      if (cornerTip == null) {
        break missingId;
      }

      id = R.id.tv_loan_amount;
      TextView loanAmount = ViewBindings.findChildViewById(rootView, id);
      if (loanAmount == null) {
        break missingId;
      }

      id = R.id.tv_loan_amount_label;
      TextView loanAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (loanAmountLabel == null) {
        break missingId;
      }

      return new ItemAccountLoanCardV4Binding((ConstraintLayout) rootView, loanButton, bottomTip,
          cornerTip, loanAmount, loanAmountLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
