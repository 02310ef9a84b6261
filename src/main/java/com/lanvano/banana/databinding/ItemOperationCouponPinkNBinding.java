/*
 * Binds a coupon variant whose ConstraintLayout root holds a button text, an amount number and
 * text, a tag and a tip, plus a guideline that may be absent. bind checks the five required ids in
 * order and throws on the first absent one. It stores whatever the guideline lookup returned,
 * including null. Callers must therefore null-check guideContent before using it.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemOperationCouponPinkNBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  /**
   * This is the only field that may be null; the constructor accepts null here and stores it as
   * given.
   */
  @Nullable
  public final Guideline guideContent;

  @NonNull
  public final TextView tvAmountNumber;

  /**
   * This field is typed AppCompatTextView, so the view at tv_amount_text must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvAmountText;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTip;

  private ItemOperationCouponPinkNBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button, @Nullable Guideline guideContent,
      @NonNull TextView tvAmountNumber, @NonNull AppCompatTextView tvAmountText,
      @NonNull TextView tvTag, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.button = button;
    this.guideContent = guideContent;
    this.tvAmountNumber = tvAmountNumber;
    this.tvAmountText = tvAmountText;
    this.tvTag = tvTag;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationCouponPinkNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationCouponPinkNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout params apply. A true attachToParent
    // needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_operation_coupon_pink_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationCouponPinkNBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      Guideline guideContent = ViewBindings.findChildViewById(rootView, R.id.guide_content);

      // The guideline lookup does not assign id, so an error raised from here on always names a
      // required view and never guide_content.
      id = R.id.tv_amount_number;
      TextView tvAmountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountNumber == null) {
        break missingId;
      }

      id = R.id.tv_amount_text;
      AppCompatTextView tvAmountText = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountText == null) {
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

      return new ItemOperationCouponPinkNBinding((ConstraintLayout) rootView, button, guideContent,
          tvAmountNumber, tvAmountText, tvTag, tvTip);
    }
    // Example: if tv_tag is missing, id holds R.id.tv_tag when the block exits, so the message
    // ends in id/tv_tag, whether or not the guideline was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
