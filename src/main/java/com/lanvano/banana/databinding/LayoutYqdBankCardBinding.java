/*
 * Binds a CardView-rooted layout with two ImageViews and three TextViews to typed final fields.
 * The root is also exposed as bankCard, so two fields refer to the same object. Both inflate
 * overloads end in bind, which takes the card by cast, then looks up the five children in order
 * and throws on the first one missing.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutYqdBankCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind fills both from the one root, so changes made through either
   * field affect the same card.
   */
  @NonNull
  public final CardView bankCard;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvBankCardInfo;

  @NonNull
  public final TextView tvBankCardNumber;

  @NonNull
  public final TextView tvBankCardType;

  private LayoutYqdBankCardBinding(@NonNull CardView rootView, @NonNull CardView bankCard,
      @NonNull ImageView ivBankLogo, @NonNull ImageView ivRightArrow,
      @NonNull TextView tvBankCardInfo, @NonNull TextView tvBankCardNumber,
      @NonNull TextView tvBankCardType) {
    this.rootView = rootView;
    this.bankCard = bankCard;
    this.ivBankLogo = ivBankLogo;
    this.ivRightArrow = ivRightArrow;
    this.tvBankCardInfo = tvBankCardInfo;
    this.tvBankCardNumber = tvBankCardNumber;
    this.tvBankCardType = tvBankCardType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; only the explicit addView does, and only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_yqd_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdBankCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The card is the root itself, so it is taken by cast rather than by child lookup and can
      // never be missing; a root of another class throws ClassCastException here, before any id
      // check.
      CardView bankCard = (CardView) rootView;

      // From here each id is written before its search, so a break leaves id on the absent view:
      // with iv_bank_logo and iv_right_arrow present but tv_bank_card_info absent, id ends as
      // R.id.tv_bank_card_info.
      id = R.id.iv_bank_logo;
      ImageView ivBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBankLogo == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_info;
      TextView tvBankCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardInfo == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_number;
      TextView tvBankCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_type;
      TextView tvBankCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardType == null) {
        break missingId;
      }

      // All five lookups have succeeded; bankCard and the cast root are the same reference.
      return new LayoutYqdBankCardBinding((CardView) rootView, bankCard, ivBankLogo, ivRightArrow,
          tvBankCardInfo, tvBankCardNumber, tvBankCardType);
    }
    // Converts the failing id to its full resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
