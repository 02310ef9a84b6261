/*
 * Binds the item_banner_coupon layout: a ConstraintLayout root with a Guideline, a background
 * ImageView, a confirm TextView, a ConfirmLoanTipBarCountDownTextView and an AppCompatTextView.
 * inflate builds the tree and passes it to bind. bind resolves the five children in a fixed order
 * and builds the holder only if all are found. The Guideline is bound like any other child, so
 * removing it from the layout makes bind throw.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

public final class ItemBannerCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView desc;

  @NonNull
  public final AppCompatTextView title;

  private ItemBannerCouponBinding(@NonNull ConstraintLayout root, @NonNull Guideline guide,
      @NonNull ImageView background, @NonNull TextView confirm,
      @NonNull ConfirmLoanTipBarCountDownTextView desc, @NonNull AppCompatTextView title) {
    this.root = root;
    this.guide = guide;
    this.background = background;
    this.confirm = confirm;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBannerCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id first, and a break leaves id at the failing entry. If guide and
      // iv_background exist but tv_confirm does not, the message names tv_confirm, and tv_desc and
      // tv_title are never searched.
      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // The declared types are enforced at each assignment. A tv_desc that is not a
      // ConfirmLoanTipBarCountDownTextView, or a tv_title that is not an AppCompatTextView, throws
      // ClassCastException instead of reaching the null check.
      ConfirmLoanTipBarCountDownTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the root must be a ConstraintLayout for this
      // cast.
      return new ItemBannerCouponBinding((ConstraintLayout) rootView, guide, background, confirm,
          desc, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
