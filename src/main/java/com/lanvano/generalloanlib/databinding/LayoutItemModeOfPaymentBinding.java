/*
 * Binds the layout_item_mode_of_payment layout, a LinearLayout root with action, content and title
 * TextViews, to typed fields. Both inflate overloads end in bind. bind resolves the three views by
 * id, checking action, then content, then title. It throws a NullPointerException naming the first
 * that is absent, so a returned binding never holds null views.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class LayoutItemModeOfPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvModeOfPaymentAction;

  @NonNull
  public final TextView tvModeOfPaymentContent;

  @NonNull
  public final TextView tvModeOfPaymentTitle;

  private LayoutItemModeOfPaymentBinding(@NonNull LinearLayout root,
      @NonNull TextView tvModeOfPaymentAction, @NonNull TextView tvModeOfPaymentContent,
      @NonNull TextView tvModeOfPaymentTitle) {
    this.root = root;
    this.tvModeOfPaymentAction = tvModeOfPaymentAction;
    this.tvModeOfPaymentContent = tvModeOfPaymentContent;
    this.tvModeOfPaymentTitle = tvModeOfPaymentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutItemModeOfPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemModeOfPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does so when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_item_mode_of_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemModeOfPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The action view is checked first. If the action and title views are both missing, only the
      // action id is reported, because the first failed lookup ends the block.
      id = R.id.tv_mode_of_payment_action;
      TextView tvModeOfPaymentAction = ViewBindings.findChildViewById(rootView, id);
      if (tvModeOfPaymentAction == null) {
        break missingId;
      }

      id = R.id.tv_mode_of_payment_content;
      TextView tvModeOfPaymentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvModeOfPaymentContent == null) {
        break missingId;
      }

      id = R.id.tv_mode_of_payment_title;
      TextView tvModeOfPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeOfPaymentTitle == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException here
      // instead of the missing-view error.
      return new LayoutItemModeOfPaymentBinding((LinearLayout) rootView, tvModeOfPaymentAction,
          tvModeOfPaymentContent, tvModeOfPaymentTitle);
    }
    // getResourceName yields a package:id/entry string, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
