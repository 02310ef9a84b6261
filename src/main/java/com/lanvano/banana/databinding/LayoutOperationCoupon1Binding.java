/*
 * Binds the layout_operation_coupon_1 view tree, a ConstraintLayout root, to typed fields for an
 * action button, two guidelines and four text views. The field names differ from the resource ids:
 * button becomes actionButton, guideline2 becomes secondGuideline, and the tv_ prefixes are
 * dropped. That mapping lives only in bind's lookup order and the constructor's argument order.
 * Both inflate overloads end in bind, which fills every field or throws naming the first missing
 * id.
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

public final class LayoutOperationCoupon1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.button; the view carrying that id must be a TextView or a subclass such as
   * Button.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final Guideline guideline;

  /**
   * Found under R.id.guideline2; bind passes it third to the constructor, right after the first
   * guideline.
   */
  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView titleAmount;

  @NonNull
  public final TextView titleText;

  private LayoutOperationCoupon1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull Guideline guideline,
      @NonNull Guideline secondGuideline, @NonNull TextView couponName, @NonNull TextView tag,
      @NonNull TextView titleAmount, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.guideline = guideline;
    this.secondGuideline = secondGuideline;
    this.couponName = couponName;
    this.tag = tag;
    this.titleAmount = titleAmount;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperationCoupon1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperationCoupon1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_operation_coupon_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperationCoupon1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in declaration order and each sets id first. If both guidelines were missing,
    // the message would name R.id.guideline, the earlier one, and guideline2 would never be
    // searched.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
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

      id = R.id.tv_title_amount;
      TextView tvTitleAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAmount == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new LayoutOperationCoupon1Binding((ConstraintLayout) rootView, button, guideline,
          guideline2, tvCouponName, tvTag, tvTitleAmount, tvTitleText);
    }
    // Reached only by a break, with id still holding the id of the view that failed, so the
    // exception names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
