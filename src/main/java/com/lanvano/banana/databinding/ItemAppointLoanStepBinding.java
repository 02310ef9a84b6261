/*
 * Binds the item_appoint_loan_step layout: its two ImageViews, the step name TextView and the two
 * divider Views become final fields set at construction. inflate creates the tree and defers to
 * bind. bind checks all five children in order and constructs the holder only when every one is
 * present, so a caller never receives a partly bound object.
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

public final class ItemAppointLoanStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView stepStatus;

  @NonNull
  public final TextView stepName;

  @NonNull
  public final View divideDown;

  @NonNull
  public final View divideUp;

  private ItemAppointLoanStepBinding(@NonNull ConstraintLayout root, @NonNull ImageView arrow,
      @NonNull ImageView stepStatus, @NonNull TextView stepName, @NonNull View divideDown,
      @NonNull View divideUp) {
    this.root = root;
    this.arrow = arrow;
    this.stepStatus = stepStatus;
    this.stepName = stepName;
    this.divideDown = divideDown;
    this.divideUp = divideUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAppointLoanStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointLoanStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_appoint_loan_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointLoanStepBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so at the break it identifies the view that was not
    // found. If iv_arrow and iv_step_status exist but tv_step_name does not, the exception names
    // tv_step_name and the dividers are never searched.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      // findChildViewById searches below rootView and returns the declared type. A view with this
      // ID that is not an ImageView fails with ClassCastException on this assignment, before the
      // null check.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_step_status;
      ImageView stepStatus = ViewBindings.findChildViewById(rootView, id);
      if (stepStatus == null) {
        break missingId;
      }

      id = R.id.tv_step_name;
      TextView stepName = ViewBindings.findChildViewById(rootView, id);
      if (stepName == null) {
        break missingId;
      }

      id = R.id.v_divide_down;
      View divideDown = ViewBindings.findChildViewById(rootView, id);
      if (divideDown == null) {
        break missingId;
      }

      id = R.id.v_divide_up;
      View divideUp = ViewBindings.findChildViewById(rootView, id);
      if (divideUp == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; this cast is reached only after all five
      // lookups succeed.
      return new ItemAppointLoanStepBinding((ConstraintLayout) rootView, arrow, stepStatus,
          stepName, divideDown, divideUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
