/*
 * Holds typed references to the children of the item_have_offer_mix_dialog layout: two Guideline
 * views, three TextViews and an AppCompatTextView inside a ConstraintLayout root. The inflate
 * overloads create the view tree and pass it to bind. bind resolves the six children in a fixed
 * order and builds the binding only after all are found. Callers keep the instance and use its
 * public fields instead of repeated findViewById calls.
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

public final class ItemHaveOfferMixDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private ItemHaveOfferMixDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHaveOfferMixDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for callers without a parent: the inflated root is not attached, and bind still
    // runs on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHaveOfferMixDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the parent only as the source of layout params;
    // attaching is a separate step, so when attachToParent is true a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_have_offer_mix_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHaveOfferMixDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup assigns id first, so a break leaves id holding the first missing
    // view, which the code after the block turns into a resource name for the exception message.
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
      AppCompatTextView tvLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ItemHaveOfferMixDialogBinding((ConstraintLayout) rootView, divider, guide,
          tvBubble, tvContent, tvLeftLabel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
