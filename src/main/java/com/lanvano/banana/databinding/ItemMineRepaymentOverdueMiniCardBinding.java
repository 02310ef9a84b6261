/*
 * Maps the item_mine_repayment_overdue_mini_card layout onto typed references to a repay button
 * text view, an overdue icon and three text views. inflate builds the tree from the layout and
 * hands its root to bind. bind finds the five views in a fixed order and builds the binding only
 * when each one is present, so every public field is non-null. A missing view stops binding with a
 * NullPointerException that names it.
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

public final class ItemMineRepaymentOverdueMiniCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so a btn_home_repay view of an unrelated class fails in bind with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final TextView btnHomeRepay;

  @NonNull
  public final ImageView ivOverdueIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvContentTips;

  @NonNull
  public final TextView tvLabelTips;

  private ItemMineRepaymentOverdueMiniCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnHomeRepay, @NonNull ImageView ivOverdueIcon, @NonNull TextView tvAmount,
      @NonNull TextView tvContentTips, @NonNull TextView tvLabelTips) {
    this.rootView = rootView;
    this.btnHomeRepay = btnHomeRepay;
    this.ivOverdueIcon = ivOverdueIcon;
    this.tvAmount = tvAmount;
    this.tvContentTips = tvContentTips;
    this.tvLabelTips = tvLabelTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineRepaymentOverdueMiniCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_* attributes are not turned into layout parameters,
    // so whoever adds the view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineRepaymentOverdueMiniCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_repayment_overdue_mini_card, parent, false);
    // Only valid with a non-null parent. Attaching after inflation keeps the returned root the
    // card itself instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineRepaymentOverdueMiniCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_home_repay;
      TextView btnHomeRepay = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeRepay == null) {
        break missingId;
      }

      id = R.id.iv_overdue_icon;
      ImageView ivOverdueIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOverdueIcon == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_content_tips;
      TextView tvContentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTips == null) {
        break missingId;
      }

      id = R.id.tv_label_tips;
      TextView tvLabelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTips == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new ItemMineRepaymentOverdueMiniCardBinding((ConstraintLayout) rootView, btnHomeRepay,
          ivOverdueIcon, tvAmount, tvContentTips, tvLabelTips);
    }
    // The name has the form package:type/entry, e.g. com.lanvano.banana:id/tv_amount; only the
    // first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
