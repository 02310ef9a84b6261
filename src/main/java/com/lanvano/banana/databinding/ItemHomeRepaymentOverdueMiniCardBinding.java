/*
 * Binds the overdue mini repayment card. It inflates the layout or takes an inflated root, locates
 * five required children by id, and stores them as final fields next to the ConstraintLayout root.
 * Callers use inflate or bind, and both end in bind's lookup sequence. That sequence throws a
 * NullPointerException naming the first id it cannot find, so every field of a returned binding is
 * non-null.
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

public final class ItemHomeRepaymentOverdueMiniCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnHomeRepay;

  @NonNull
  public final ImageView ivOverdueIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvContentTips;

  @NonNull
  public final TextView tvLabelTips;

  /**
   * Private, so the only way to obtain an instance is through bind's checks.
   */
  private ItemHomeRepaymentOverdueMiniCardBinding(@NonNull ConstraintLayout root,
      @NonNull TextView btnHomeRepay, @NonNull ImageView ivOverdueIcon, @NonNull TextView tvAmount,
      @NonNull TextView tvContentTips, @NonNull TextView tvLabelTips) {
    this.root = root;
    this.btnHomeRepay = btnHomeRepay;
    this.ivOverdueIcon = ivOverdueIcon;
    this.tvAmount = tvAmount;
    this.tvContentTips = tvContentTips;
    this.tvLabelTips = tvLabelTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeRepaymentOverdueMiniCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRepaymentOverdueMiniCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's LayoutParams; passing false keeps the return value equal
    // to the card root.
    View root = inflater.inflate(R.layout.item_home_repayment_overdue_mini_card, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRepaymentOverdueMiniCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks here with id set to the view that was missing. The block always
    // returns when all five lookups succeed.
    missingId: {
      id = R.id.btn_home_repay;
      TextView btnHomeRepay = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeRepay == null) {
        break missingId;
      }

      id = R.id.iv_overdue_icon;
      ImageView ivOverdueIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOverdueIcon == null) {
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

      // The root element of the layout must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemHomeRepaymentOverdueMiniCardBinding((ConstraintLayout) rootView, btnHomeRepay,
          ivOverdueIcon, tvAmount, tvContentTips, tvLabelTips);
    }
    // For example, a root containing everything except iv_overdue_icon reaches this line with id
    // equal to R.id.iv_overdue_icon, and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
