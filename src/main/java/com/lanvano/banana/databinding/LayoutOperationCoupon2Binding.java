/*
 * Binds the layout_operation_coupon_2 view tree, a ConstraintLayout root, to typed fields for an
 * action button, a mark icon and three text views. It shares the ids button, tv_tag,
 * tv_title_amount and tv_title_text with LayoutOperationCoupon1Binding. In place of the guidelines
 * and coupon name it has an ImageView under iv_mark. Both inflate overloads end in bind, which
 * fills every field or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutOperationCoupon2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView markIcon;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView titleAmount;

  @NonNull
  public final TextView titleText;

  private LayoutOperationCoupon2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull ImageView markIcon, @NonNull TextView tag,
      @NonNull TextView titleAmount, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.markIcon = markIcon;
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
  public static LayoutOperationCoupon2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperationCoupon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the explicit addView attaches, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_operation_coupon_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperationCoupon2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Example: a layout with button and iv_mark but no tv_tag breaks on the third check with id
    // equal to R.id.tv_tag; tv_title_amount and tv_title_text are never searched.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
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

      // The lookup variables keep id-based names while the fields use actionButton and markIcon,
      // so argument order is what ties each view to its field.
      return new LayoutOperationCoupon2Binding((ConstraintLayout) rootView, button, ivMark, tvTag,
          tvTitleAmount, tvTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
