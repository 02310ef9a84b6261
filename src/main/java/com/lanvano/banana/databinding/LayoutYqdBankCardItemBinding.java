/*
 * Binds a FrameLayout-rooted layout holding one BankCardView, exposing the root both as
 * itemContainer and as the binding's root. Both inflate overloads end in bind, which casts the
 * root, looks up the one child and throws if it is absent.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.BankCardView;

public final class LayoutYqdBankCardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes both from the one root.
   */
  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final BankCardView vDebitBankCard;

  private LayoutYqdBankCardItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemContainer, @NonNull BankCardView vDebitBankCard) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.vDebitBankCard = vDebitBankCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdBankCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdBankCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does so only when asked, and then the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_yqd_bank_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdBankCardItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child view when it is missing.
    int id;
    missingId: {
      // The container is the root, so it is cast rather than searched for and cannot be missing; a
      // root of another class throws ClassCastException here, before the id check.
      FrameLayout itemContainer = (FrameLayout) rootView;

      // This is the only required child, so a break always reports R.id.v_debit_bank_card.
      id = R.id.v_debit_bank_card;
      BankCardView vDebitBankCard = ViewBindings.findChildViewById(rootView, id);
      if (vDebitBankCard == null) {
        break missingId;
      }

      // itemContainer and the cast root are the same reference.
      return new LayoutYqdBankCardItemBinding((FrameLayout) rootView, itemContainer, vDebitBankCard);
    }
    // Gives the exception the readable resource name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
