/*
 * Binds item_repayment_card, a ConstraintLayout root holding a Button, a Group and four TextViews,
 * to typed fields. The root is exposed twice: through getRoot and as clContent. bind looks up each
 * child by ID and throws with the first missing ID. inflate builds the tree, attaches it if asked,
 * and then binds it.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemRepaymentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRepay;

  /**
   * The same object as the root. It is set by a cast, not found by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A Group is a ConstraintLayout helper whose visibility is applied to the views it references.
   * One change can show or hide several children together.
   */
  @NonNull
  public final Group groupRepaymentContent;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ItemRepaymentCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRepay,
      @NonNull ConstraintLayout clContent, @NonNull Group groupRepaymentContent,
      @NonNull TextView tvAmount, @NonNull TextView tvBottomTips, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRepay = btnRepay;
    this.clContent = clContent;
    this.groupRepaymentContent = groupRepaymentContent;
    this.tvAmount = tvAmount;
    this.tvBottomTips = tvBottomTips;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params apply without attaching. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_repayment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepaymentCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // For example, if only tv_tips is missing, btn_repay, the root cast, group_repayment_content,
    // tv_amount and tv_bottom_tips pass, and id holds R.id.tv_tips when the block exits.
    missingId: {
      id = R.id.btn_repay;
      Button btnRepay = ViewBindings.findChildViewById(rootView, id);
      if (btnRepay == null) {
        break missingId;
      }

      // The root is cast here, with no null check. A root that is not a ConstraintLayout throws
      // ClassCastException after btn_repay is found but before the remaining lookups.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.group_repayment_content;
      Group groupRepaymentContent = ViewBindings.findChildViewById(rootView, id);
      if (groupRepaymentContent == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // clContent fills both the rootView and the clContent parameters, so getRoot() and the
      // clContent field return one object.
      return new ItemRepaymentCardBinding(clContent, btnRepay, clContent,
          groupRepaymentContent, tvAmount, tvBottomTips, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
