/*
 * Wraps the item_home_repayment_card_content layout in an object that holds typed references to
 * its root ConstraintLayout and three TextViews, one of them taken from btn_home_repay. The
 * inflate overloads inflate the layout, add it to the parent only when asked, and then call bind.
 * bind resolves each child by id and stores all of them through the private constructor in final
 * fields.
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

public final class ItemHomeRepaymentCardContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView repayButton;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView contentTips;

  private ItemHomeRepaymentCardContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView repayButton, @NonNull TextView amount, @NonNull TextView contentTips) {
    this.rootView = rootView;
    this.repayButton = repayButton;
    this.amount = amount;
    this.contentTips = contentTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRepaymentCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRepaymentCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the parent only supplies layout params; addView below does the attaching
    // and throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_home_repayment_card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRepaymentCardContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run btn_home_repay, tv_amount, tv_content_tips. A null at any step breaks here, with
    // id still naming that child.
    missingId: {
      id = R.id.btn_home_repay;
      // btn_home_repay is bound as a TextView, so the field is named repayButton; a view with this
      // id that is not a TextView makes this assignment throw ClassCastException.
      TextView repayButton = ViewBindings.findChildViewById(rootView, id);
      if (repayButton == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tv_content_tips;
      TextView contentTips = ViewBindings.findChildViewById(rootView, id);
      if (contentTips == null) {
        break missingId;
      }

      return new ItemHomeRepaymentCardContentBinding((ConstraintLayout) rootView, repayButton,
          amount, contentTips);
    }
    // getResourceName converts the failed int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
