/*
 * Binds item_prize_result, a ConstraintLayout root holding two Guideline views and four TextViews,
 * to typed fields. inflate builds the tree and calls bind. bind creates the instance only after
 * all six IDs resolve beneath the root. The first ID that fails is reported in a
 * NullPointerException, and no binding is returned.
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

public final class ItemPrizeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are ConstraintLayout helpers that take part in layout but draw nothing. They are
   * still looked up and required like any other child.
   */
  @NonNull
  public final Guideline guideDivide;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLeftTip;

  /**
   * Looked up under tv_title, the last of the six IDs checked.
   */
  @NonNull
  public final TextView tvTitle;

  private ItemPrizeResultBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideDivide,
      @NonNull Guideline guideEnd, @NonNull TextView tvContent, @NonNull TextView tvDesc,
      @NonNull TextView tvLeftTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideDivide = guideDivide;
    this.guideEnd = guideEnd;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvLeftTip = tvLeftTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrizeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrizeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, its layout params shape the root even though the root is not attached
    // here. attachToParent true requires that parent to be non-null.
    View root = inflater.inflate(R.layout.item_prize_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrizeResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in field order. For example, if only tv_desc is missing, guide_divide, guide_end
    // and tv_content pass first, and id holds R.id.tv_desc when the block exits.
    missingId: {
      id = R.id.guide_divide;
      Guideline guideDivide = ViewBindings.findChildViewById(rootView, id);
      if (guideDivide == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_left_tip;
      TextView tvLeftTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because it is the view passed in. It must be a
      // ConstraintLayout or a ClassCastException follows.
      return new ItemPrizeResultBinding((ConstraintLayout) rootView, guideDivide, guideEnd,
          tvContent, tvDesc, tvLeftTip, tvTitle);
    }
    // Converts the failing integer ID into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
