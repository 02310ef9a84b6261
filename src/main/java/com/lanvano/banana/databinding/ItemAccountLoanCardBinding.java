/*
 * Gives typed access to the views of item_account_loan_card: a Button, a button tag, left and
 * right tips, and the amount with its label. Inflation goes through bind, which looks up the six
 * children in a fixed order. It builds the binding only when all six are found, so every public
 * field is non-null.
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

public final class ItemAccountLoanCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as Button here, while the v4 card binding reads the same btn_loan id as a TextView; the
   * type declared here must match the layout's view, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final Button loanButton;

  @NonNull
  public final TextView buttonTag;

  @NonNull
  public final TextView leftTip;

  @NonNull
  public final TextView loanAmount;

  @NonNull
  public final TextView loanAmountLabel;

  @NonNull
  public final TextView rightTip;

  private ItemAccountLoanCardBinding(@NonNull ConstraintLayout root, @NonNull Button loanButton,
      @NonNull TextView buttonTag, @NonNull TextView leftTip, @NonNull TextView loanAmount,
      @NonNull TextView loanAmountLabel, @NonNull TextView rightTip) {
    this.root = root;
    this.loanButton = loanButton;
    this.buttonTag = buttonTag;
    this.leftTip = leftTip;
    this.loanAmount = loanAmount;
    this.loanAmountLabel = loanAmountLabel;
    this.rightTip = rightTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAccountLoanCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountLoanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the card's root, which bind
    // needs; attaching, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.item_account_loan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountLoanCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each null check breaks to the throw with id set to the child that failed; with btn_loan and
    // tv_button_tag present but tv_left_tip missing, the message names tv_left_tip.
    missingId: {
      id = R.id.btn_loan;
      Button loanButton = ViewBindings.findChildViewById(rootView, id);
      if (loanButton == null) {
        break missingId;
      }

      id = R.id.tv_button_tag;
      TextView buttonTag = ViewBindings.findChildViewById(rootView, id);
      if (buttonTag == null) {
        break missingId;
      }

      id = R.id.tv_left_tip;
      TextView leftTip = ViewBindings.findChildViewById(rootView, id);
      if (leftTip == null) {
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

      id = R.id.tv_right_tip;
      TextView rightTip = ViewBindings.findChildViewById(rootView, id);
      if (rightTip == null) {
        break missingId;
      }

      return new ItemAccountLoanCardBinding((ConstraintLayout) rootView, loanButton, buttonTag,
          leftTip, loanAmount, loanAmountLabel, rightTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
