/*
 * Gives typed access to five required text views of the dialog_receive_coupon layout, rooted in a
 * LinearLayout. inflate passes the root to bind, which finds each id in order and stops at the
 * first one absent, reporting its resource name in a NullPointerException. If all five are found,
 * the private constructor stores them.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class DialogReceiveCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView couponAmountText;

  @NonNull
  public final TextView couponValidityText;

  @NonNull
  public final TextView phoneNumberText;

  /**
   * Private, so only bind creates instances; each field is assigned here once.
   */
  private DialogReceiveCouponBinding(@NonNull LinearLayout rootLayout, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView couponAmountText,
      @NonNull TextView couponValidityText, @NonNull TextView phoneNumberText) {
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.couponAmountText = couponAmountText;
    this.couponValidityText = couponValidityText;
    this.phoneNumberText = phoneNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogReceiveCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only; the addView below attaches, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_receive_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveCouponBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    // A break from this block skips the constructor call; the label and the later String of the
    // same name coexist because labels have a separate namespace.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_amount;
      TextView couponAmountText = ViewBindings.findChildViewById(rootView, id);
      if (couponAmountText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_validity_period;
      // The id tv_coupon_validity_period is stored in the field couponValidityText.
      TextView couponValidityText = ViewBindings.findChildViewById(rootView, id);
      if (couponValidityText == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all five lookups succeed.
      return new DialogReceiveCouponBinding((LinearLayout) rootView, cancelText, confirmText,
          couponAmountText, couponValidityText, phoneNumberText);
    }
    // If tv_cancel and tv_phone_number are both missing, only tv_cancel is named, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
