/*
 * Binds the item_coupon_exit_have_offer_mix_dialog_v2 layout. bind looks up a Guideline and four
 * text views by ID in a fixed order and passes them with the ConstraintLayout root to the private
 * constructor. inflate produces the view tree, optionally attaches it to a parent, and always
 * returns the result of bind. A missing ID raises a NullPointerException naming the first view not
 * found.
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

public final class ItemCouponExitHaveOfferMixDialogV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline, which ConstraintLayout uses as a positioning reference for other children.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView tvBubbleTip;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ItemCouponExitHaveOfferMixDialogV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guide, @NonNull TextView tvBubbleTip, @NonNull AppCompatTextView tvLeft,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guide = guide;
    this.tvBubbleTip = tvBubbleTip;
    this.tvLeft = tvLeft;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponExitHaveOfferMixDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponExitHaveOfferMixDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the layout root is returned; parent supplies layout params,
    // and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.item_coupon_exit_have_offer_mix_dialog_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponExitHaveOfferMixDialogV2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first, so breaking out lets the code after the block
    // report which view was missing; with guide and tv_tip both absent, only guide is named.
    missingId: {
      id = R.id.guide;
      // findChildViewById is generic, so the result is typed by this assignment; a view with this
      // ID but a different class fails with ClassCastException here.
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.tv_bubble_tip;
      TextView tvBubbleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleTip == null) {
        break missingId;
      }

      id = R.id.tv_left;
      // The layout's tv_left view must be an AppCompatTextView, not just a TextView, for this
      // typed lookup to succeed.
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new ItemCouponExitHaveOfferMixDialogV2Binding((ConstraintLayout) rootView, guide,
          tvBubbleTip, tvLeft, tvTip, tvTitle);
    }
    // getResourceName maps the integer ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
