/*
 * Binds a LinearLayout-rooted layout holding one required BankCardView to a typed field. Both
 * inflate overloads end in bind, which either returns a binding with that view set or throws
 * naming its id.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.BankCardView;

public final class LayoutYqdBankCardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id below the root, so it is never the root itself.
   */
  @NonNull
  public final BankCardView vDebitBankCard;

  private LayoutYqdBankCardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BankCardView vDebitBankCard) {
    this.rootView = rootView;
    this.vDebitBankCard = vDebitBankCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdBankCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdBankCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; attaching is left to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_yqd_bank_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdBankCardDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child view when it is missing.
    int id;
    missingId: {
      // Only one child is required, so any break always reports R.id.v_debit_bank_card.
      id = R.id.v_debit_bank_card;
      BankCardView vDebitBankCard = ViewBindings.findChildViewById(rootView, id);
      if (vDebitBankCard == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when the card view was
      // found.
      return new LayoutYqdBankCardDetailBinding((LinearLayout) rootView, vDebitBankCard);
    }
    // Turns the id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
