/*
 * Binds the dialog_home_golden_card layout to twelve typed child-view fields plus its
 * ConstraintLayout root. inflate creates the view tree, and bind finds each required child by id,
 * stopping at the first one that is absent. The finished binding holds only references. It sets no
 * text, adapter or animation, so callers fill the views after bind returns.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.supertoolkit.widgets.AnimateNumberView;

public final class DialogHomeGoldenCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarkdownCheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivTitle;

  /**
   * A Lottie animation view. The binding does not load or start any animation.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * The binding sets no adapter, and sets no layout manager beyond what the layout itself may
   * declare. The caller must supply whatever the list needs before it can show items.
   */
  @NonNull
  public final RecyclerView rvContent;

  /**
   * android.widget.Space takes up layout room but draws nothing, yet bind still requires it to be
   * present.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final AnimateNumberView tvIncreaseAmount;

  @NonNull
  public final TextView tvRMB;

  @NonNull
  public final ImageView vCancel;

  @NonNull
  public final TextView vConfirm;

  /**
   * Private so that bind's presence checks cannot be skipped. Every argument has already been
   * checked for null.
   */
  private DialogHomeGoldenCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarkdownCheckBox cbProtocol, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivHint, @NonNull ImageView ivTitle,
      @NonNull LottieAnimationView lottieView, @NonNull RecyclerView rvContent,
      @NonNull Space spaceBottom, @NonNull Space spaceTop,
      @NonNull AnimateNumberView tvIncreaseAmount, @NonNull TextView tvRMB,
      @NonNull ImageView vCancel, @NonNull TextView vConfirm) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.clContent = clContent;
    this.ivHint = ivHint;
    this.ivTitle = ivTitle;
    this.lottieView = lottieView;
    this.rvContent = rvContent;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.tvIncreaseAmount = tvIncreaseAmount;
    this.tvRMB = tvRMB;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeGoldenCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeGoldenCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind expects.
    // Attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.dialog_home_golden_card, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeGoldenCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_protocol;
      // The lookup searches the views beneath rootView. The local variable's type decides the
      // cast, so a view of the wrong class fails with ClassCastException rather than breaking to
      // the missing-id path.
      MarkdownCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.spaceTop;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_increase_amount;
      // AnimateNumberView is assigned without further setup. Only its presence is checked here.
      AnimateNumberView tvIncreaseAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseAmount == null) {
        break missingId;
      }

      id = R.id.tvRMB;
      TextView tvRMB = ViewBindings.findChildViewById(rootView, id);
      if (tvRMB == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      ImageView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      TextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      // Runs only when none of the twelve checks broke out of the block.
      return new DialogHomeGoldenCardBinding((ConstraintLayout) rootView, cbProtocol, clContent,
          ivHint, ivTitle, lottieView, rvContent, spaceBottom, spaceTop, tvIncreaseAmount, tvRMB,
          vCancel, vConfirm);
    }
    // id holds whichever lookup failed. If only tvRMB is absent, the first nine children are found
    // and the message names tvRMB.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the method from returning null, so the @NonNull result is true of every
    // value it returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
