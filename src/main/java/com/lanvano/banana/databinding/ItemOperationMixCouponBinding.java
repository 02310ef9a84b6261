/*
 * Binds the item_operation_mix_coupon layout to typed fields: a ConstraintLayout root, one
 * TextView button, and two coupon blocks. Each coupon block has a container and four text views.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up every child by ID
 * in a fixed order and creates an instance only when all eleven are found. Callers may also call
 * bind directly on a root that is already inflated. All fields are final and set once, so an
 * instance stays tied to a single view tree.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemOperationMixCouponBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, so callers add or remove the whole item through this
   * one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  /**
   * The first coupon's four text views are looked up from the root, not from inside this
   * container.
   */
  @NonNull
  public final ConstraintLayout clFirstCouponContainer;

  @NonNull
  public final ConstraintLayout clSecondCouponContainer;

  @NonNull
  public final TextView tvFirstCouponAmountNumber;

  @NonNull
  public final TextView tvFirstCouponAmountText;

  @NonNull
  public final TextView tvFirstCouponBottomTip;

  @NonNull
  public final TextView tvFirstCouponTag;

  /**
   * These four fields match the first coupon's four text fields one for one, with the same roles
   * and order.
   */
  @NonNull
  public final TextView tvSecondCouponAmountNumber;

  @NonNull
  public final TextView tvSecondCouponAmountText;

  @NonNull
  public final TextView tvSecondCouponBottomTip;

  @NonNull
  public final TextView tvSecondCouponTag;

  /**
   * Private, so instances come only from bind, and bind passes a constructor argument only after
   * its null check has passed.
   */
  private ItemOperationMixCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull ConstraintLayout clFirstCouponContainer,
      @NonNull ConstraintLayout clSecondCouponContainer,
      @NonNull TextView tvFirstCouponAmountNumber, @NonNull TextView tvFirstCouponAmountText,
      @NonNull TextView tvFirstCouponBottomTip, @NonNull TextView tvFirstCouponTag,
      @NonNull TextView tvSecondCouponAmountNumber, @NonNull TextView tvSecondCouponAmountText,
      @NonNull TextView tvSecondCouponBottomTip, @NonNull TextView tvSecondCouponTag) {
    this.rootView = rootView;
    this.button = button;
    this.clFirstCouponContainer = clFirstCouponContainer;
    this.clSecondCouponContainer = clSecondCouponContainer;
    this.tvFirstCouponAmountNumber = tvFirstCouponAmountNumber;
    this.tvFirstCouponAmountText = tvFirstCouponAmountText;
    this.tvFirstCouponBottomTip = tvFirstCouponBottomTip;
    this.tvFirstCouponTag = tvFirstCouponTag;
    this.tvSecondCouponAmountNumber = tvSecondCouponAmountNumber;
    this.tvSecondCouponAmountText = tvSecondCouponAmountText;
    this.tvSecondCouponBottomTip = tvSecondCouponBottomTip;
    this.tvSecondCouponTag = tvSecondCouponTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching. No container is
   * available when the root's layout parameters from XML are read.
   */
  @NonNull
  public static ItemOperationMixCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationMixCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply the root's layout
    // params, while leaving the actual adding to the next step.
    View root = inflater.inflate(R.layout.item_operation_mix_coupon, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it. The view is
    // added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose descendants include all eleven IDs. The root itself must be a
   * ConstraintLayout, or the cast in the return throws ClassCastException after every lookup has
   * passed.
   */
  @NonNull
  public static ItemOperationMixCouponBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is reassigned before each lookup, so on a break it holds the view that was not found. For
    // example, if only tv_first_coupon_tag is absent, the first six lookups pass and id is
    // R.id.tv_first_coupon_tag when the block exits.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cl_first_coupon_container;
      ConstraintLayout clFirstCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (clFirstCouponContainer == null) {
        break missingId;
      }

      id = R.id.cl_second_coupon_container;
      ConstraintLayout clSecondCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSecondCouponContainer == null) {
        break missingId;
      }

      id = R.id.tv_first_coupon_amount_number;
      TextView tvFirstCouponAmountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCouponAmountNumber == null) {
        break missingId;
      }

      id = R.id.tv_first_coupon_amount_text;
      TextView tvFirstCouponAmountText = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCouponAmountText == null) {
        break missingId;
      }

      id = R.id.tv_first_coupon_bottom_tip;
      TextView tvFirstCouponBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCouponBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_first_coupon_tag;
      TextView tvFirstCouponTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCouponTag == null) {
        break missingId;
      }

      id = R.id.tv_second_coupon_amount_number;
      TextView tvSecondCouponAmountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCouponAmountNumber == null) {
        break missingId;
      }

      id = R.id.tv_second_coupon_amount_text;
      TextView tvSecondCouponAmountText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCouponAmountText == null) {
        break missingId;
      }

      id = R.id.tv_second_coupon_bottom_tip;
      TextView tvSecondCouponBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCouponBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_second_coupon_tag;
      TextView tvSecondCouponTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCouponTag == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null.
      return new ItemOperationMixCouponBinding((ConstraintLayout) rootView, button,
          clFirstCouponContainer, clSecondCouponContainer, tvFirstCouponAmountNumber,
          tvFirstCouponAmountText, tvFirstCouponBottomTip, tvFirstCouponTag,
          tvSecondCouponAmountNumber, tvSecondCouponAmountText, tvSecondCouponBottomTip,
          tvSecondCouponTag);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown rather than returned, so a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
