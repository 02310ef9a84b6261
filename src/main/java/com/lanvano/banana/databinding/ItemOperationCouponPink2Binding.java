/*
 * Binds a coupon variant whose ConstraintLayout root holds one guideline, an amount number and
 * text, a confirm text, a tag and a tip. inflate builds the views and calls bind, which checks the
 * six ids in order and either builds the immutable holder or throws naming the first missing one.
 * Unlike the first pink coupon binding, it exposes tvConfirm instead of a button field, and its
 * guideline id is guideLine with a capital L.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemOperationCouponPink2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The id here is R.id.guideLine, which differs from R.id.guideline used by the first pink coupon
   * layout. The two are separate resources, and renaming one does not affect the other.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView tvAmountNumber;

  @NonNull
  public final TextView tvAmountText;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTip;

  private ItemOperationCouponPink2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull TextView tvAmountNumber,
      @NonNull TextView tvAmountText, @NonNull TextView tvConfirm, @NonNull TextView tvTag,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.tvAmountNumber = tvAmountNumber;
    this.tvAmountText = tvAmountText;
    this.tvConfirm = tvConfirm;
    this.tvTag = tvTag;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationCouponPink2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationCouponPink2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params. The view is added
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_operation_coupon_pink_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationCouponPink2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tv_amount_number;
      TextView tvAmountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountNumber == null) {
        break missingId;
      }

      id = R.id.tv_amount_text;
      TextView tvAmountText = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ItemOperationCouponPink2Binding((ConstraintLayout) rootView, guideLine,
          tvAmountNumber, tvAmountText, tvConfirm, tvTag, tvTip);
    }
    // Example: a layout missing tv_confirm passes the first three checks and exits with id set to
    // R.id.tv_confirm, so the message ends in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
