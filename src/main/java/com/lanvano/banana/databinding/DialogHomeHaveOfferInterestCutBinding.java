/*
 * Wraps the dialog_home_have_offer_interest_cut layout in a binding with ten typed child fields
 * and a ConstraintLayout root. Inflating goes through bind, which checks each id in turn and
 * records it before the lookup. The first absent view stops the checks and becomes the subject of
 * the exception. A built instance holds only non-null, final references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

public final class DialogHomeHaveOfferInterestCutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final TextView tvAmountBubble;

  @NonNull
  public final AppCompatTextView tvAmountDesc;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView tvBtnBubble;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as a plain View, so only View methods such as click listeners are available without a
   * cast.
   */
  @NonNull
  public final View vCancel;

  @NonNull
  public final TextView vConfirm;

  /**
   * A ConstraintLayout guideline, which draws nothing; other views in the layout can be positioned
   * against it.
   */
  @NonNull
  public final Guideline verCenterLine;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private DialogHomeHaveOfferInterestCutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull AppCompatTextView tvAmount,
      @NonNull TextView tvAmountBubble, @NonNull AppCompatTextView tvAmountDesc,
      @NonNull ConfirmLoanTipBarCountDownTextView tvBtnBubble,
      @NonNull AppCompatTextView tvDiscount, @NonNull AppCompatTextView tvTitle,
      @NonNull View vCancel, @NonNull TextView vConfirm, @NonNull Guideline verCenterLine) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvAmount = tvAmount;
    this.tvAmountBubble = tvAmountBubble;
    this.tvAmountDesc = tvAmountDesc;
    this.tvBtnBubble = tvBtnBubble;
    this.tvDiscount = tvDiscount;
    this.tvTitle = tvTitle;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
    this.verCenterLine = verCenterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeHaveOfferInterestCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeHaveOfferInterestCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToRoot stays false so the
    // returned view is this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_home_have_offer_interest_cut, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeHaveOfferInterestCutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_bubble;
      TextView tvAmountBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountBubble == null) {
        break missingId;
      }

      id = R.id.tv_amount_desc;
      AppCompatTextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_btn_bubble;
      // The cast to this custom class happens on assignment, so a view with this id but another
      // class throws ClassCastException instead of reaching the missing-id path.
      ConfirmLoanTipBarCountDownTextView tvBtnBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBubble == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      // Fetched as View, so any view class with this id satisfies the check.
      View vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      TextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      id = R.id.ver_center_line;
      Guideline verCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (verCenterLine == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new DialogHomeHaveOfferInterestCutBinding((ConstraintLayout) rootView, ivBg, tvAmount,
          tvAmountBubble, tvAmountDesc, tvBtnBubble, tvDiscount, tvTitle, vCancel, vConfirm,
          verCenterLine);
    }
    // For example, if the first nine lookups succeed and ver_center_line is absent, id is
    // R.id.ver_center_line and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
