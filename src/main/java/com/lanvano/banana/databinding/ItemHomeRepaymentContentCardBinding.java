/*
 * Binds the repayment content card layout. It either inflates the layout or takes an already
 * inflated root, looks up six required child views by id, and exposes them as final fields beside
 * the ConstraintLayout root. Both inflate overloads end in bind, so every instance goes through
 * the same lookup. A missing child fails at once with a NullPointerException that names its id,
 * rather than leaving a null field behind.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemHomeRepaymentContentCardBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; it is the same view that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnHomeRepay;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvContentTips;

  @NonNull
  public final TextView tvLabelTips;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final View vDivideLine;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemHomeRepaymentContentCardBinding(@NonNull ConstraintLayout root,
      @NonNull TextView btnHomeRepay, @NonNull TextView tvAmount, @NonNull TextView tvContentTips,
      @NonNull TextView tvLabelTips, @NonNull TextView tvLabelTitle, @NonNull View vDivideLine) {
    this.root = root;
    this.btnHomeRepay = btnHomeRepay;
    this.tvAmount = tvAmount;
    this.tvContentTips = tvContentTips;
    this.tvLabelTips = tvLabelTips;
    this.tvLabelTitle = tvLabelTitle;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeRepaymentContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no LayoutParams from a container and the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRepaymentContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used here only to build the root's LayoutParams. Attaching is done
    // separately below so that bind always receives the layout root rather than the parent, which
    // inflating with attachToRoot true would return.
    View root = inflater.inflate(R.layout.item_home_repayment_content_card, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRepaymentContentCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path. Control never falls out
    // of it normally, because its last statement returns.
    missingId: {
      id = R.id.btn_home_repay;
      TextView btnHomeRepay = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeRepay == null) {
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

      id = R.id.tv_label_title;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemHomeRepaymentContentCardBinding((ConstraintLayout) rootView, btnHomeRepay,
          tvAmount, tvContentTips, tvLabelTips, tvLabelTitle, vDivideLine);
    }
    // id still holds the lookup that failed. For example, if btnHomeRepay is found but tvAmount is
    // not, the message carries tv_amount's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
