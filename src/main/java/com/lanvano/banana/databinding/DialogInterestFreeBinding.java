/*
 * Binds the small dialog_interest_free layout to one object with five required views: a content
 * container, a countdown tip, a content text, and cancel and confirm views. inflate builds the
 * hierarchy and hands it to bind. bind checks each id in order and throws, naming the first one it
 * cannot find, instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

public final class DialogInterestFreeBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a different root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView countDownTip;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Typed ImageView in this layout, and the lookup casts to it; a different class under v_cancel
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView vCancel;

  @NonNull
  public final TextView vConfirm;

  private DialogInterestFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConfirmLoanTipBarCountDownTextView countDownTip,
      @NonNull AppCompatTextView tvContent, @NonNull ImageView vCancel,
      @NonNull TextView vConfirm) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.countDownTip = countDownTip;
    this.tvContent = tvContent;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInterestFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInterestFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, addView attaches it to the parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_interest_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInterestFreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Leaving this block by break skips the return and reaches the throw, with id holding the id
    // that was not found.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.count_down_tip;
      ConfirmLoanTipBarCountDownTextView countDownTip = ViewBindings.findChildViewById(rootView, id);
      if (countDownTip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // Reached only after all five lookups have returned non-null views.
      return new DialogInterestFreeBinding((ConstraintLayout) rootView, clContent, countDownTip,
          tvContent, vCancel, vConfirm);
    }
    // Resolves the id to a name such as package:id/tv_content for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
