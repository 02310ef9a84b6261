/*
 * Binds the dialog_exit_mix_offer_v2 layout and exposes ten children as typed fields, among them
 * two ConstraintLayout containers, a Guideline, a RecyclerView and a
 * ConfirmLoanTipBarCountDownTextView. Both inflate overloads end in bind. bind looks up the ten
 * children in a fixed sequence and returns a binding only if all of them are present. Otherwise it
 * throws an exception naming the first missing ID.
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

public final class DialogExitMixOfferV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A Guideline is a layout helper, but it is still looked up like any other child, so the layout
   * must keep an element with this ID.
   */
  @NonNull
  public final Guideline guideCenterHorizontal;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Typed as the app's own count-down text view, so callers can reach that class's members
   * directly from this field.
   */
  @NonNull
  public final ConfirmLoanTipBarCountDownTextView tvButtonTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * vCancel is an ImageView and vConfirm a TextView, so the v prefix does not indicate a common
   * type; set images or text to match the declared class.
   */
  @NonNull
  public final ImageView vCancel;

  @NonNull
  public final TextView vConfirm;

  /**
   * Declared as plain View, so any view class placed under v_shadow binds without a cast failure.
   */
  @NonNull
  public final View vShadow;

  /**
   * Private so that instances come only from bind, with all ten arguments checked non-null first.
   */
  private DialogExitMixOfferV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainer, @NonNull ConstraintLayout clContent,
      @NonNull Guideline guideCenterHorizontal, @NonNull RecyclerView rvContent,
      @NonNull ConfirmLoanTipBarCountDownTextView tvButtonTips, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull ImageView vCancel, @NonNull TextView vConfirm,
      @NonNull View vShadow) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.clContent = clContent;
    this.guideCenterHorizontal = guideCenterHorizontal;
    this.rvContent = rvContent;
    this.tvButtonTips = tvButtonTips;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitMixOfferV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitMixOfferV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params; attaching
    // happens only in the branch below, and only a non-null parent can be attached to.
    View root = inflater.inflate(R.layout.dialog_exit_mix_offer_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitMixOfferV2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out leaves the failed ID
    // for the message; if button_container is found but cl_content is absent, cl_content is
    // reported and the remaining eight lookups are skipped.
    missingId: {
      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.guide_center_horizontal;
      Guideline guideCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_button_tips;
      // The result is cast to the custom class on assignment, so a plain TextView under
      // tv_button_tips throws ClassCastException here instead of being reported as missing.
      ConfirmLoanTipBarCountDownTextView tvButtonTips = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      ImageView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      TextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      // Any View subclass satisfies this lookup, so for this ID only a missing view fails.
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten children resolve, so a wrong root
      // type fails here with ClassCastException.
      return new DialogExitMixOfferV2Binding((ConstraintLayout) rootView, buttonContainer,
          clContent, guideCenterHorizontal, rvContent, tvButtonTips, tvTips, tvTitle, vCancel,
          vConfirm, vShadow);
    }
    // The ID left by the failed lookup becomes its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
