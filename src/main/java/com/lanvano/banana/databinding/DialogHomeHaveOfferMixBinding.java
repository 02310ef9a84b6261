/*
 * Binds the dialog_home_have_offer_mix layout, whose two cards reuse one included layout, to typed
 * fields. bind finds each child by id in order. For the two card ids it wraps the found view in
 * its own ItemHaveOfferMixDialogBinding, giving two bindings of the same class over separate
 * subtrees. Any absent id stops the lookups and is reported by name. inflate only creates the tree
 * and delegates to bind.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

public final class DialogHomeHaveOfferMixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the view with id card_credit. Its child fields belong to that card's
   * subtree, separate from cardInterestCut.
   */
  @NonNull
  public final ItemHaveOfferMixDialogBinding cardCredit;

  /**
   * Same binding class as cardCredit, but bound to the view with id card_interest_cut, so each
   * card's children are reached through its own instance.
   */
  @NonNull
  public final ItemHaveOfferMixDialogBinding cardInterestCut;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView countDownTip;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView ivLight;

  /**
   * A ConstraintLayout Layer, a helper that groups the views it references so transforms such as
   * rotation, scale and translation apply to them together.
   */
  @NonNull
  public final Layer layerDialog;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vCancel;

  @NonNull
  public final TextView vConfirm;

  /**
   * Called only from bind, once both nested bindings are built and every other view has been
   * found.
   */
  private DialogHomeHaveOfferMixBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHaveOfferMixDialogBinding cardCredit,
      @NonNull ItemHaveOfferMixDialogBinding cardInterestCut,
      @NonNull ConstraintLayout clContentContainer,
      @NonNull ConfirmLoanTipBarCountDownTextView countDownTip, @NonNull ImageView imageBg,
      @NonNull ImageView ivLight, @NonNull Layer layerDialog,
      @NonNull AppCompatTextView tvTitle, @NonNull View vCancel, @NonNull TextView vConfirm) {
    this.rootView = rootView;
    this.cardCredit = cardCredit;
    this.cardInterestCut = cardInterestCut;
    this.clContentContainer = clContentContainer;
    this.countDownTip = countDownTip;
    this.imageBg = imageBg;
    this.ivLight = ivLight;
    this.layerDialog = layerDialog;
    this.tvTitle = tvTitle;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeHaveOfferMixBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot to a container or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeHaveOfferMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching stays false so the returned view
    // is this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.dialog_home_have_offer_mix, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeHaveOfferMixBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_credit;
      // Fetched as a plain View because it is the root of the included layout, which the nested
      // bind below consumes.
      View cardCredit = ViewBindings.findChildViewById(rootView, id);
      if (cardCredit == null) {
        break missingId;
      }
      // The nested bind runs right away, before any later id here is checked. The card's child
      // lookups happen inside ItemHaveOfferMixDialogBinding.bind.
      ItemHaveOfferMixDialogBinding binding_cardCredit = ItemHaveOfferMixDialogBinding.bind(cardCredit);

      id = R.id.card_interest_cut;
      View cardInterestCut = ViewBindings.findChildViewById(rootView, id);
      if (cardInterestCut == null) {
        break missingId;
      }
      // The second card goes through the same steps as the first, giving a separate instance of
      // the same binding class.
      ItemHaveOfferMixDialogBinding binding_cardInterestCut = ItemHaveOfferMixDialogBinding.bind(cardInterestCut);

      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.count_down_tip;
      ConfirmLoanTipBarCountDownTextView countDownTip = ViewBindings.findChildViewById(rootView, id);
      if (countDownTip == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.layer_dialog;
      // A view with this id must be a Layer, or the assignment throws ClassCastException.
      Layer layerDialog = ViewBindings.findChildViewById(rootView, id);
      if (layerDialog == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      View vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      TextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      // Reached only when both cards were found and bound and every other lookup succeeded.
      return new DialogHomeHaveOfferMixBinding((ConstraintLayout) rootView, binding_cardCredit,
          binding_cardInterestCut, clContentContainer, countDownTip, imageBg, ivLight, layerDialog,
          tvTitle, vCancel, vConfirm);
    }
    // id holds the last id assigned before the break. If card_credit is present but
    // card_interest_cut is not, the message names card_interest_cut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
