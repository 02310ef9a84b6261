/*
 * Maps the item_mine_card layout onto typed references to an overdue group, an overdue icon and
 * six text views. inflate builds the tree and passes its root to bind, which resolves the views in
 * order. The binding is constructed only when all of them are present, so each field is non-null.
 * Unlike the other fields, layout is not searched for: it is the root itself.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemMineCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so getRoot() and layout are two references to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so hiding it can
   * hide several views at once.
   */
  @NonNull
  public final Group groupCardOverdue;

  @NonNull
  public final ImageView ivOverdueIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTip;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvButtonTag;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTopTip;

  private ItemMineCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull Group groupCardOverdue, @NonNull ImageView ivOverdueIcon, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountTip, @NonNull TextView tvBottomTip, @NonNull TextView tvButtonTag,
      @NonNull TextView tvConfirm, @NonNull TextView tvTopTip) {
    this.rootView = rootView;
    this.layout = layout;
    this.groupCardOverdue = groupCardOverdue;
    this.ivOverdueIcon = ivOverdueIcon;
    this.tvAmount = tvAmount;
    this.tvAmountTip = tvAmountTip;
    this.tvBottomTip = tvBottomTip;
    this.tvButtonTag = tvButtonTag;
    this.tvConfirm = tvConfirm;
    this.tvTopTip = tvTopTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes layout parameters here. Attaching is done by the
    // addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This cast comes before every lookup, so a root of another type throws ClassCastException
      // before any missing id can be reported.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Lookups run top to bottom and stop at the first failure; with tv_amount and tv_top_tip
      // both absent, only tv_amount is named.
      id = R.id.group_card_overdue;
      Group groupCardOverdue = ViewBindings.findChildViewById(rootView, id);
      if (groupCardOverdue == null) {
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

      id = R.id.tv_amount_tip;
      TextView tvAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTip == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_button_tag;
      TextView tvButtonTag = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonTag == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      return new ItemMineCardBinding((ConstraintLayout) rootView, layout, groupCardOverdue,
          ivOverdueIcon, tvAmount, tvAmountTip, tvBottomTip, tvButtonTag, tvConfirm, tvTopTip);
    }
    // At this point id still holds the value from the last lookup attempted, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
