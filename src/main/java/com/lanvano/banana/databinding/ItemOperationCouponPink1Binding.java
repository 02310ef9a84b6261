/*
 * Binds a coupon card whose ConstraintLayout root holds an action text, an auto-scaling container,
 * two guidelines, an amount number and text, a coupon name and a tag. inflate produces the
 * hierarchy and passes it to bind. bind resolves all eight ids in order and constructs the holder,
 * or throws naming the first missing id. The guidelines are fields too, so even these layout-only
 * helper views must exist for binding to succeed.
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
import com.lanvano.generalloanlib.widgets.AutoScaleContainerLayout;

public final class ItemOperationCouponPink1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name this field is typed TextView, so any TextView or subclass at R.id.button
   * satisfies the lookup; a view that is not a TextView fails the cast.
   */
  @NonNull
  public final TextView button;

  /**
   * This field is typed as AutoScaleContainerLayout from the general loan library. The view at
   * cl_coupon_container must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AutoScaleContainerLayout clCouponContainer;

  /**
   * Guideline views only position other constraints, yet bind still treats both guidelines as
   * required and fails if either id is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView tvAmountNumber;

  @NonNull
  public final TextView tvAmountText;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvTag;

  private ItemOperationCouponPink1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button, @NonNull AutoScaleContainerLayout clCouponContainer,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull TextView tvAmountNumber,
      @NonNull TextView tvAmountText, @NonNull TextView tvCouponName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.button = button;
    this.clCouponContainer = clCouponContainer;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.tvAmountNumber = tvAmountNumber;
    this.tvAmountText = tvAmountText;
    this.tvCouponName = tvCouponName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationCouponPink1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationCouponPink1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout params apply. A true attachToParent
    // needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_operation_coupon_pink_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationCouponPink1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cl_coupon_container;
      AutoScaleContainerLayout clCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCouponContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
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

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ItemOperationCouponPink1Binding((ConstraintLayout) rootView, button,
          clCouponContainer, guideline, guideline2, tvAmountNumber, tvAmountText, tvCouponName,
          tvTag);
    }
    // Example: if tv_coupon_name is missing after the first six lookups succeed, id still holds
    // R.id.tv_coupon_name, so the message ends in id/tv_coupon_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
