/*
 * Wraps the item_home_repayment_cardd_content_other layout in an object that holds typed
 * references to its root ConstraintLayout, an ImageView from iv_dot and two TextViews. Inflation
 * runs through the inflate overloads into bind, and bind can also be used on a view inflated
 * elsewhere. bind resolves all three children before the private constructor stores them, so an
 * instance always has every view.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemHomeRepaymentCarddContentOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView leftTips;

  @NonNull
  public final TextView rightTips;

  private ItemHomeRepaymentCarddContentOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dot, @NonNull TextView leftTips, @NonNull TextView rightTips) {
    this.rootView = rootView;
    this.dot = dot;
    this.leftTips = leftTips;
    this.rightTips = rightTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRepaymentCarddContentOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied, since no parent generates
    // layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRepaymentCarddContentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves attaching to the addView below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_repayment_cardd_content_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRepaymentCarddContentOtherBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Checks run iv_dot, tv_left_tips, tv_right_tips. If iv_dot alone is missing, the break
    // happens at once and id names iv_dot, even though the later two were never tried.
    missingId: {
      id = R.id.iv_dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tv_left_tips;
      TextView leftTips = ViewBindings.findChildViewById(rootView, id);
      if (leftTips == null) {
        break missingId;
      }

      id = R.id.tv_right_tips;
      TextView rightTips = ViewBindings.findChildViewById(rootView, id);
      if (rightTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemHomeRepaymentCarddContentOtherBinding((ConstraintLayout) rootView, dot,
          leftTips, rightTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
