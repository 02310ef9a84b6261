/*
 * Wraps the item_home_repayment_card_container layout in an object that holds typed references to
 * its root ConstraintLayout, a FrameLayout from fl_content and two TextViews. inflate inflates the
 * layout, optionally adds it to a parent, then calls bind. bind looks up the three children and
 * builds the instance through the private constructor. No field can be null, because bind throws
 * before construction if any child is absent.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemHomeRepaymentCardContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView labelTips;

  @NonNull
  public final TextView labelTitle;

  private ItemHomeRepaymentCardContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull TextView labelTips, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.content = content;
    this.labelTips = labelTips;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRepaymentCardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes are not applied, because no parent
    // generates its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRepaymentCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the parent only supplies layout params and
    // addView does the attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_repayment_card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRepaymentCardContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this block with id still set to the failed lookup lets all three checks
    // share one error path; they run in alphabetical order of id name, fl_content first.
    missingId: {
      id = R.id.fl_content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_label_tips;
      TextView labelTips = ViewBindings.findChildViewById(rootView, id);
      if (labelTips == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemHomeRepaymentCardContainerBinding((ConstraintLayout) rootView, content,
          labelTips, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
