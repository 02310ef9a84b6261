/*
 * Binds the other repayment card layout. It inflates the layout or accepts an existing root, then
 * finds seven required children by id, including a ConstraintLayout Group, and exposes them as
 * final fields next to the ConstraintLayout root. Every inflate path funnels into bind. bind
 * checks the views in a fixed order and throws a NullPointerException naming the first missing id,
 * so a binding that is returned never holds a null view.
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

public final class ItemHomeRepaymentOtherCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the bound view itself after a cast, not a copy or a wrapper.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * A Group is a ConstraintLayout helper that draws nothing itself; changing its visibility
   * applies to the views it references in the layout.
   */
  @NonNull
  public final Group groupTitle;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final TextView tvLabelTips;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final TextView tvLeftTips;

  @NonNull
  public final TextView tvRightTips;

  @NonNull
  public final View vDivideLine;

  /**
   * Reachable only from bind, after all seven lookups have succeeded.
   */
  private ItemHomeRepaymentOtherCardBinding(@NonNull ConstraintLayout root,
      @NonNull Group groupTitle, @NonNull ImageView ivDot, @NonNull TextView tvLabelTips,
      @NonNull TextView tvLabelTitle, @NonNull TextView tvLeftTips, @NonNull TextView tvRightTips,
      @NonNull View vDivideLine) {
    this.root = root;
    this.groupTitle = groupTitle;
    this.ivDot = ivDot;
    this.tvLabelTips = tvLabelTips;
    this.tvLabelTitle = tvLabelTitle;
    this.tvLeftTips = tvLeftTips;
    this.tvRightTips = tvRightTips;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeRepaymentOtherCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent LayoutParams; the returned root must be
    // added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRepaymentOtherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the card root itself, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.item_home_repayment_other_card, parent, false);
    // addView on a null parent throws, so a caller passing true must also supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRepaymentOtherCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first one that returns null ends the block. Views
    // later in the order are then never searched.
    missingId: {
      id = R.id.group_title;
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tv_label_tips;
      TextView tvLabelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTips == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_tips;
      TextView tvLeftTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTips == null) {
        break missingId;
      }

      id = R.id.tv_right_tips;
      TextView tvRightTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTips == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemHomeRepaymentOtherCardBinding((ConstraintLayout) rootView, groupTitle, ivDot,
          tvLabelTips, tvLabelTitle, tvLeftTips, tvRightTips, vDivideLine);
    }
    // Turns the numeric id left by the failed lookup into its resource name. For example, if
    // group_title and iv_dot are both absent, only group_title is reported, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
