/*
 * Holds typed references to the views of the reward dialog layout, so callers can reach them
 * without repeated lookups. An instance comes from inflate, which builds R.layout.dialog_reward
 * and then binds it, or from bind on a tree that is already inflated. bind finds eleven required
 * child views by ID, casts the root to LinearLayout and passes them all to the private
 * constructor. If a child is absent, bind throws a NullPointerException that carries the resource
 * name of that child.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class DialogRewardBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four Guideline fields are ConstraintLayout positioning aids, but bind still requires them,
   * so removing any of them from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guidelineAmount;

  @NonNull
  public final Guideline guidelineDivider;

  @NonNull
  public final Guideline guidelineTip;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOpenCoupon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the public fields is ever
   * null.
   */
  private DialogRewardBinding(@NonNull LinearLayout rootView, @NonNull Guideline guidelineAmount,
      @NonNull Guideline guidelineDivider, @NonNull Guideline guidelineTip,
      @NonNull Guideline guidelineTitle, @NonNull ImageView ivTopBg,
      @NonNull ConstraintLayout rlContent, @NonNull TextView tvAmount, @NonNull TextView tvClose,
      @NonNull TextView tvDesc, @NonNull TextView tvOpenCoupon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guidelineAmount = guidelineAmount;
    this.guidelineDivider = guidelineDivider;
    this.guidelineTip = guidelineTip;
    this.guidelineTitle = guidelineTitle;
    this.ivTopBg = ivTopBg;
    this.rlContent = rlContent;
    this.tvAmount = tvAmount;
    this.tvClose = tvClose;
    this.tvDesc = tvDesc;
    this.tvOpenCoupon = tvOpenCoupon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout params; attaching is always
    // false here and done by hand below, so the view is added at most once. If attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child still throws even when the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block: each failed lookup breaks to the throw below with id still set to the ID it
    // tried. Any code after the block is reached only through such a break.
    missingId: {
      id = R.id.gl_amount;
      Guideline guidelineAmount = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAmount == null) {
        break missingId;
      }

      id = R.id.gl_divider;
      Guideline guidelineDivider = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDivider == null) {
        break missingId;
      }

      id = R.id.gl_tip;
      Guideline guidelineTip = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTip == null) {
        break missingId;
      }

      id = R.id.gl_title;
      Guideline guidelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitle == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rl_content;
      ConstraintLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_open_coupon;
      TextView tvOpenCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast means a root of another view type raises ClassCastException instead of the
      // missing-view error.
      return new DialogRewardBinding((LinearLayout) rootView, guidelineAmount, guidelineDivider,
          guidelineTip, guidelineTitle, ivTopBg, rlContent, tvAmount, tvClose, tvDesc,
          tvOpenCoupon, tvTitle);
    }
    // For example, if the first seven lookups succeed and tv_close is absent, id holds
    // R.id.tv_close and the message ends in id/tv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
