/*
 * Binds item_account_loan_card_v5, which holds an info icon and two LinearLayout containers
 * alongside the loan card's text views. Callers reach bind through either inflate overload or call
 * it on an existing root. It resolves eight children and only then constructs the binding. The two
 * containers are exposed as LinearLayout, so their children can be added or removed through the
 * ViewGroup API.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemAccountLoanCardV5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView loanButton;

  @NonNull
  public final ImageView amountInfoIcon;

  /**
   * Both containers are looked up by id under the root; any nesting between them is set by the
   * layout and is not checked here.
   */
  @NonNull
  public final LinearLayout marketingBarContainer;

  @NonNull
  public final LinearLayout marketingContainer;

  @NonNull
  public final TextView bottomTip;

  @NonNull
  public final TextView cornerTip;

  @NonNull
  public final TextView loanAmount;

  @NonNull
  public final TextView loanAmountLabel;

  private ItemAccountLoanCardV5Binding(@NonNull ConstraintLayout root,
      @NonNull TextView loanButton, @NonNull ImageView amountInfoIcon,
      @NonNull LinearLayout marketingBarContainer, @NonNull LinearLayout marketingContainer,
      @NonNull TextView bottomTip, @NonNull TextView cornerTip, @NonNull TextView loanAmount,
      @NonNull TextView loanAmountLabel) {
    this.root = root;
    this.loanButton = loanButton;
    this.amountInfoIcon = amountInfoIcon;
    this.marketingBarContainer = marketingBarContainer;
    this.marketingContainer = marketingContainer;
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
  public static ItemAccountLoanCardV5Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation: no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountLoanCardV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching makes the inflater return this layout's root,
    // which bind casts to ConstraintLayout; attaching inside the inflater would return parent
    // instead.
    View root = inflater.inflate(R.layout.item_account_loan_card_v5, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the @Nullable annotation holds only for the non-attaching
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountLoanCardV5Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // All eight lookups must succeed before the constructor runs; a failure at any step, such as
    // ll_marketing_container after three successes, breaks out with id naming that child.
    missingId: {
      id = R.id.btn_loan;
      TextView loanButton = ViewBindings.findChildViewById(rootView, id);
      if (loanButton == null) {
        break missingId;
      }

      id = R.id.iv_amount_info;
      ImageView amountInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (amountInfoIcon == null) {
        break missingId;
      }

      id = R.id.ll_marketing_bar_container;
      LinearLayout marketingBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (marketingBarContainer == null) {
        break missingId;
      }

      id = R.id.ll_marketing_container;
      LinearLayout marketingContainer = ViewBindings.findChildViewById(rootView, id);
      if (marketingContainer == null) {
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

      // rootView itself is only cast, never looked up by id, so the root must be a
      // ConstraintLayout or this throws ClassCastException.
      return new ItemAccountLoanCardV5Binding((ConstraintLayout) rootView, loanButton,
          amountInfoIcon, marketingBarContainer, marketingContainer, bottomTip, cornerTip,
          loanAmount, loanAmountLabel);
    }
    // Runs only after a break, when id holds the resource id of the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
