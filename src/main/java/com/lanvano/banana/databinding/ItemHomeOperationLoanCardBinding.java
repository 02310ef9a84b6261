/*
 * Binds the item_home_operation_loan_card layout: a ConstraintLayout root with a button and two
 * text views. Both inflate overloads end in bind, which searches the inflated tree for btn_upload,
 * tv_amount and tv_title in that order. bind returns a binding only when all three are present and
 * otherwise throws a NullPointerException carrying the missing id's resource name. The fields are
 * public and final, so callers read and configure these views directly, and a rebind needs a new
 * instance.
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

public final class ItemHomeOperationLoanCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button uploadButton;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView title;

  private ItemHomeOperationLoanCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button uploadButton, @NonNull TextView amount, @NonNull TextView title) {
    this.rootView = rootView;
    this.uploadButton = uploadButton;
    this.amount = amount;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOperationLoanCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached; the caller must add getRoot to a container before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOperationLoanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added as the parent's last child.
    View root = inflater.inflate(R.layout.item_home_operation_loan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOperationLoanCardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // For a tree where btn_upload exists but tv_amount and tv_title do not, the first failing
    // check is tv_amount, and that is the id in the exception.
    missingId: {
      Button uploadButton = ViewBindings.findChildViewById(rootView, R.id.btn_upload);
      if (uploadButton == null) {
        id = R.id.btn_upload;
        break missingId;
      }

      TextView amount = ViewBindings.findChildViewById(rootView, R.id.tv_amount);
      if (amount == null) {
        id = R.id.tv_amount;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The three views are passed in lookup order, matching the constructor's parameter order.
      return new ItemHomeOperationLoanCardBinding((ConstraintLayout) rootView, uploadButton, amount,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
