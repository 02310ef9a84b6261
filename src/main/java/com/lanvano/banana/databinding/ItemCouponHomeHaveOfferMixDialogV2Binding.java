/*
 * Binds the item_coupon_home_have_offer_mix_dialog_v2 layout. inflate builds the tree, attaching
 * it to a parent only on request, then calls bind. bind resolves two Guidelines and four text
 * views by ID, stopping at the first one not found, and stores them with the ConstraintLayout
 * root. The public fields are final and assigned once in the private constructor.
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

public final class ItemCouponHomeHaveOfferMixDialogV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Also a Guideline, like guide, rather than a drawn divider view; code that treats it as a
   * visible view must account for that type.
   */
  @NonNull
  public final Guideline divider;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView tvBubble;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AppCompatTextView tvLeftLabel;

  @NonNull
  public final TextView tvTitle;

  private ItemCouponHomeHaveOfferMixDialogV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline divider, @NonNull Guideline guide, @NonNull TextView tvBubble,
      @NonNull TextView tvContent, @NonNull AppCompatTextView tvLeftLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.guide = guide;
    this.tvBubble = tvBubble;
    this.tvContent = tvContent;
    this.tvLeftLabel = tvLeftLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponHomeHaveOfferMixDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponHomeHaveOfferMixDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the returned view is the layout root
    // rather than the parent; parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_coupon_home_have_offer_mix_dialog_v2, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponHomeHaveOfferMixDialogV2Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the missing view's ID.
    // The order is divider, guide, tv_bubble, tv_content, tv_left_label, tv_title, and only the
    // first missing one is reported.
    missingId: {
      id = R.id.divider;
      Guideline divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_left_label;
      // The assignment fixes the expected class, so tv_left_label must be an AppCompatTextView or
      // this line throws ClassCastException.
      AppCompatTextView tvLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new ItemCouponHomeHaveOfferMixDialogV2Binding((ConstraintLayout) rootView, divider,
          guide, tvBubble, tvContent, tvLeftLabel, tvTitle);
    }
    // Turns the numeric ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
