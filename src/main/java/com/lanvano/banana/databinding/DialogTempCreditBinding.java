/*
 * Binds dialog_temp_credit, with a ConstraintLayout root holding four TextViews and a Button. The
 * layout is inflated by one of the inflate methods and passed to bind, which can also wrap an
 * existing tree. bind looks up each child in field order and throws, naming the first missing id,
 * before any instance is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class DialogTempCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvCurrentCredit;

  @NonNull
  public final TextView tvPreviousCredit;

  @NonNull
  public final TextView tvTitle;

  /**
   * A TextView here, while vConfirm is a Button. The lookup result is cast to the declared type at
   * assignment, so a different view class under these ids throws ClassCastException.
   */
  @NonNull
  public final TextView vCancel;

  @NonNull
  public final Button vConfirm;

  /**
   * Private; bind calls it only after every lookup returned non-null.
   */
  private DialogTempCreditBinding(@NonNull ConstraintLayout root,
      @NonNull TextView tvCurrentCredit, @NonNull TextView tvPreviousCredit,
      @NonNull TextView tvTitle, @NonNull TextView vCancel, @NonNull Button vConfirm) {
    this.root = root;
    this.tvCurrentCredit = tvCurrentCredit;
    this.tvPreviousCredit = tvPreviousCredit;
    this.tvTitle = tvTitle;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTempCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the dialog root, not the parent.
    View root = inflater.inflate(R.layout.dialog_temp_credit, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempCreditBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // id follows the current lookup: tv_current_credit, tv_previous_credit, tv_title, v_cancel,
    // v_confirm. A break leaves id on the one that failed, and later ids are not tried.
    missingId: {
      id = R.id.tv_current_credit;
      TextView tvCurrentCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCredit == null) {
        break missingId;
      }

      id = R.id.tv_previous_credit;
      TextView tvPreviousCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousCredit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      Button vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      // Runs only when all five children exist. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new DialogTempCreditBinding((ConstraintLayout) rootView, tvCurrentCredit,
          tvPreviousCredit, tvTitle, vCancel, vConfirm);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
