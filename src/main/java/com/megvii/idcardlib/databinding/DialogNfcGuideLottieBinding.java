/*
 * Binds the dialog_nfc_guide_lottie layout to typed fields. inflate builds the view tree and
 * passes it to bind. bind looks up five required children by id and either wraps them in an
 * immutable binding or throws. Fields are set only in the private constructor, so callers get
 * instances only through inflate or bind.
 */
package com.megvii.idcardlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.megvii.idcardlib.R;

public final class DialogNfcGuideLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LottieAnimationView ivLottie;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View vCloseIcon;

  private DialogNfcGuideLottieBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull LottieAnimationView ivLottie,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull View vCloseIcon) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivLottie = ivLottie;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.vCloseIcon = vCloseIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNfcGuideLottieBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout params
    // against, and the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNfcGuideLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent still shapes the
    // layout params while the view is added explicitly below. Passing attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_nfc_guide_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNfcGuideLottieBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, with its id in `id`.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_lottie;
      LottieAnimationView ivLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivLottie == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.v_close_icon;
      View vCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (vCloseIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails with
      // ClassCastException only after all five children were found.
      return new DialogNfcGuideLottieBinding((ConstraintLayout) rootView, clContent, ivLottie,
          tvCancel, tvConfirm, vCloseIcon);
    }
    // getResourceName turns the numeric id of the first failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
