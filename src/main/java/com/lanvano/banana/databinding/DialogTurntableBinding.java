/*
 * Wraps the view tree of R.layout.dialog_turntable in one object whose fields point at its eight
 * required descendant views, one of them an included layout exposed through its own binding.
 * Either inflate overload creates the tree and hands it to bind. Callers can also call bind
 * directly on a tree they already hold. bind looks each id up, stops at the first one absent, and
 * otherwise passes all views to the private constructor. The instance keeps only references, so
 * its views live and die with the tree.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.TurntableView;
import com.lanvano.generalloanlib.databinding.DialogBananaProgressBinding;

public final class DialogTurntableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TurntableView clTurntableContainer;

  @NonNull
  public final ConstraintLayout clTurntableParent;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ImageView ivMask;

  /**
   * Holds the binding built from the view found under R.id.loadingDialog, not that view itself, so
   * the included layout's children are reached through this nested object.
   */
  @NonNull
  public final DialogBananaProgressBinding loadingDialog;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final ImageView vCancel;

  private DialogTurntableBinding(@NonNull FrameLayout rootView,
      @NonNull TurntableView clTurntableContainer, @NonNull ConstraintLayout clTurntableParent,
      @NonNull ImageView ivButton, @NonNull ImageView ivMask,
      @NonNull DialogBananaProgressBinding loadingDialog, @NonNull TextView tvTitle,
      @NonNull TextView tvToast, @NonNull ImageView vCancel) {
    this.rootView = rootView;
    this.clTurntableContainer = clTurntableContainer;
    this.clTurntableParent = clTurntableParent;
    this.ivButton = ivButton;
    this.ivMask = ivMask;
    this.loadingDialog = loadingDialog;
    this.tvTitle = tvTitle;
    this.tvToast = tvToast;
    this.vCancel = vCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTurntableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root element get no LayoutParams from a
    // container during inflation, and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTurntableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies LayoutParams and the
    // addView below does the attaching; a true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_turntable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed id must exist somewhere under rootView, and the lookups run in field order. So
   * the exception names the first id that is absent, e.g. "com.lanvano.banana:id/tv_toast" when
   * only that view is gone. A root of any type other than FrameLayout fails at the final cast with
   * ClassCastException.
   */
  @NonNull
  public static DialogTurntableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_turntable_container;
      // findChildViewById searches below rootView, not rootView itself, and its result is cast to
      // the local's type, so a view with this id but another class throws ClassCastException here
      // instead of taking the missing-id path.
      TurntableView clTurntableContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTurntableContainer == null) {
        break missingId;
      }

      id = R.id.cl_turntable_parent;
      ConstraintLayout clTurntableParent = ViewBindings.findChildViewById(rootView, id);
      if (clTurntableParent == null) {
        break missingId;
      }

      id = R.id.iv_button;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.loadingDialog;
      // Looked up as a plain View, then handed to the nested binding's bind so the field can
      // expose the included layout's views.
      View loadingDialog = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialog == null) {
        break missingId;
      }
      DialogBananaProgressBinding binding_loadingDialog = DialogBananaProgressBinding.bind(loadingDialog);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      ImageView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      return new DialogTurntableBinding((FrameLayout) rootView, clTurntableContainer,
          clTurntableParent, ivButton, ivMask, binding_loadingDialog, tvTitle, tvToast, vCancel);
    }
    // Reached only through a break, so id still holds the lookup that failed; its numeric value is
    // turned into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
