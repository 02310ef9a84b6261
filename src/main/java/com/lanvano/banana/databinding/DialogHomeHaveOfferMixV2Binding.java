/*
 * Binds the dialog_home_have_offer_mix_v2 layout to one object that holds its ten required child
 * views in public final fields and returns the outer ConstraintLayout from getRoot. A caller can
 * use inflate, which builds the hierarchy from the layout resource and passes it to bind. A caller
 * can also call bind on a hierarchy it already has. bind looks up each view in turn and builds the
 * object only when it finds all of them; otherwise it throws and names the first id it could not
 * find, so a returned binding never has a null field.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

public final class DialogHomeHaveOfferMixV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root it is given to
   * ConstraintLayout, so a layout whose root is any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentBg;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView countDownTip;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final View guideEnd;

  @NonNull
  public final View imageBg;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final View vCancel;

  @NonNull
  public final TextView vConfirm;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private DialogHomeHaveOfferMixV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View contentBg, @NonNull ConfirmLoanTipBarCountDownTextView countDownTip,
      @NonNull Guideline guide, @NonNull View guideEnd, @NonNull View imageBg,
      @NonNull ImageView ivShadow, @NonNull ImageView ivTitle, @NonNull RecyclerView rvContent,
      @NonNull View vCancel, @NonNull TextView vConfirm) {
    this.rootView = rootView;
    this.contentBg = contentBg;
    this.countDownTip = countDownTip;
    this.guide = guide;
    this.guideEnd = guideEnd;
    this.imageBg = imageBg;
    this.ivShadow = ivShadow;
    this.ivTitle = ivTitle;
    this.rvContent = rvContent;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Use this form when there is no parent: with a null parent the root's own layout_* attributes
   * are not applied and nothing is attached.
   */
  @NonNull
  public static DialogHomeHaveOfferMixV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so the parent only supplies layout
   * parameters; attaching is then done here with addView. Passing true with a null parent
   * therefore fails at addView.
   */
  @NonNull
  public static DialogHomeHaveOfferMixV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_have_offer_mix_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeHaveOfferMixV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this block to the throw below; a complete pass never reaches
    // the throw because the block ends in a return.
    missingId: {
      id = R.id.content_bg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.count_down_tip;
      // findChildViewById is generic, so this assignment casts the found view to the declared
      // type; a view of another class under this id throws ClassCastException instead of giving
      // null.
      ConfirmLoanTipBarCountDownTextView countDownTip = ViewBindings.findChildViewById(rootView, id);
      if (countDownTip == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guide_end;
      View guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.image_bg;
      View imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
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

      return new DialogHomeHaveOfferMixV2Binding((ConstraintLayout) rootView, contentBg,
          countDownTip, guide, guideEnd, imageBg, ivShadow, ivTitle, rvContent, vCancel, vConfirm);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry. If both
    // guide and v_confirm are absent, the message names guide, because guide is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
