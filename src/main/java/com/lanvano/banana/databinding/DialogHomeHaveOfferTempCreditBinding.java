/*
 * Binds the dialog_home_have_offer_temp_credit layout to one object that holds fourteen required
 * views in public final fields and returns the root ConstraintLayout from getRoot. Both inflate
 * overloads end in bind, which can also be called on its own with an existing hierarchy. bind
 * checks the ids in a fixed order and fails on the first one it cannot find, so a returned binding
 * has all of its fields set. The fields include views that do not draw content, the Guideline and
 * Layer helpers, which must still be present under their ids or binding fails.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

public final class DialogHomeHaveOfferTempCreditBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout whose root is any other type fails with
   * ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout couponContainer;

  @NonNull
  public final Guideline guideDialogTop;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCouponBg;

  /**
   * Layer is a ConstraintLayout helper view; it is looked up like any other child and is required
   * just as strictly.
   */
  @NonNull
  public final Layer layerButton;

  @NonNull
  public final Layer layerCoupon;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountDesc;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView tvBtnBubble;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vCancel;

  @NonNull
  public final View vConfirm;

  @NonNull
  public final Guideline verCenterLine;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private DialogHomeHaveOfferTempCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ConstraintLayout couponContainer,
      @NonNull Guideline guideDialogTop, @NonNull ImageView ivBg, @NonNull ImageView ivCouponBg,
      @NonNull Layer layerButton, @NonNull Layer layerCoupon, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvAmountDesc,
      @NonNull ConfirmLoanTipBarCountDownTextView tvBtnBubble,
      @NonNull AppCompatTextView tvTitle, @NonNull View vCancel, @NonNull View vConfirm,
      @NonNull Guideline verCenterLine) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.couponContainer = couponContainer;
    this.guideDialogTop = guideDialogTop;
    this.ivBg = ivBg;
    this.ivCouponBg = ivCouponBg;
    this.layerButton = layerButton;
    this.layerCoupon = layerCoupon;
    this.tvAmount = tvAmount;
    this.tvAmountDesc = tvAmountDesc;
    this.tvBtnBubble = tvBtnBubble;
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

  /**
   * No parent is given, so the root's layout_* attributes are not applied and nothing is attached.
   */
  @NonNull
  public static DialogHomeHaveOfferTempCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false so the parent only supplies layout parameters. The real attach
   * happens below and needs a non-null parent when the flag is true.
   */
  @NonNull
  public static DialogHomeHaveOfferTempCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_have_offer_temp_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeHaveOfferTempCreditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // A lookup that fails jumps past the return to the throw. The id variable then still holds the
    // id of the view that was missing.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.coupon_container;
      ConstraintLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.guide_dialog_top;
      Guideline guideDialogTop = ViewBindings.findChildViewById(rootView, id);
      if (guideDialogTop == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_coupon_bg;
      ImageView ivCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponBg == null) {
        break missingId;
      }

      id = R.id.layer_button;
      // The generic lookup casts to Layer on assignment. A different view class under layer_button
      // throws ClassCastException here and does not take the missing-view path.
      Layer layerButton = ViewBindings.findChildViewById(rootView, id);
      if (layerButton == null) {
        break missingId;
      }

      id = R.id.layer_coupon;
      Layer layerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layerCoupon == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_desc;
      AppCompatTextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_btn_bubble;
      // This field is typed as the app's own ConfirmLoanTipBarCountDownTextView, so the layout
      // must use that class under tv_btn_bubble for the cast to hold.
      ConfirmLoanTipBarCountDownTextView tvBtnBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBubble == null) {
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
      View vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      id = R.id.ver_center_line;
      Guideline verCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (verCenterLine == null) {
        break missingId;
      }

      // At this point all fourteen lookups have succeeded; the argument order must match the
      // constructor's parameter order, since several parameters share a type.
      return new DialogHomeHaveOfferTempCreditBinding((ConstraintLayout) rootView, btnConfirm,
          couponContainer, guideDialogTop, ivBg, ivCouponBg, layerButton, layerCoupon, tvAmount,
          tvAmountDesc, tvBtnBubble, tvTitle, vCancel, vConfirm, verCenterLine);
    }
    // Gives the id's full resource name, such as package:id/ver_center_line when only that
    // guideline is absent. It is used only to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
