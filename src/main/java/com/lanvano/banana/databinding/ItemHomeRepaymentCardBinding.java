/*
 * Wraps the item_home_repayment_card layout in an object that holds typed references to its root
 * LinearLayout, a nested LinearLayout from ll_order_container and two TextViews. Both inflate
 * overloads finish in bind, which finds the three children and passes them with the root to the
 * private constructor. Each field is assigned once there and never changes.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemHomeRepaymentCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout orderContainer;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView rightLabel;

  private ItemHomeRepaymentCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout orderContainer, @NonNull TextView leftLabel,
      @NonNull TextView rightLabel) {
    this.rootView = rootView;
    this.orderContainer = orderContainer;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRepaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no parent-generated layout params, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRepaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; addView below does the attaching
    // and throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_home_repayment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRepaymentCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Checks run ll_order_container, tv_left_label, tv_right_label. If, say, only tv_right_label
    // is absent, the first two lookups succeed, and the break leaves id on tv_right_label for the
    // message below.
    missingId: {
      id = R.id.ll_order_container;
      LinearLayout orderContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.tv_left_label;
      TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.tv_right_label;
      TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ItemHomeRepaymentCardBinding((LinearLayout) rootView, orderContainer, leftLabel,
          rightLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
