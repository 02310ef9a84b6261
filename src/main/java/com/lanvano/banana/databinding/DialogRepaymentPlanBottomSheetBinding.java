/*
 * Binds dialog_repayment_plan_bottom_sheet, with a ConstraintLayout root holding a close
 * ImageView, a RecyclerView and three TextViews. inflate builds the tree from the layout resource
 * and hands it to bind. bind collects each child in a fixed order and constructs the holder only
 * when all of them are found. Otherwise it throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class DialogRepaymentPlanBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalDiscount;

  /**
   * Private, so bind's checks stand between any view tree and a new instance.
   */
  private DialogRepaymentPlanBottomSheetBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvContent,
      @NonNull TextView tvBottomTips, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalDiscount) {
    this.root = root;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
    this.tvBottomTips = tvBottomTips;
    this.tvTitle = tvTitle;
    this.tvTotalDiscount = tvTotalDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRepaymentPlanBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepaymentPlanBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever the caller asked for, so inflate returns the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.dialog_repayment_plan_bottom_sheet, parent, false);
    // Attaching is done by hand instead. It needs a non-null parent or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepaymentPlanBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // id always names the lookup that is running, so the code after the block can report which one
    // failed. The order is iv_close, rv_content, tv_bottom_tips, tv_title, tv_total_discount. If
    // both rv_content and tv_title are missing, the error names rv_content.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_discount;
      TextView tvTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiscount == null) {
        break missingId;
      }

      // Runs only when all five children were found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogRepaymentPlanBottomSheetBinding((ConstraintLayout) rootView, ivClose,
          rvContent, tvBottomTips, tvTitle, tvTotalDiscount);
    }
    // The code after the labeled block runs only after a break, so id is always a real lookup id
    // at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
