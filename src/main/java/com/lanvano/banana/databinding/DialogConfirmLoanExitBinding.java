/*
 * Binds the dialog_confirm_loan_exit layout and exposes its continue button, middle container and
 * six text views as typed fields. Both inflate overloads funnel into bind. bind looks up each
 * child by ID and stops at the first one it cannot find, raising an exception that names that ID.
 * Only a fully resolved layout produces an instance, so callers can use every field without null
 * checks.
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

public final class DialogConfirmLoanExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinueLoan;

  @NonNull
  public final ConstraintLayout clMidContainer;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvMidBackContent;

  @NonNull
  public final TextView tvMidContent;

  @NonNull
  public final TextView tvMidDescription;

  @NonNull
  public final TextView tvTopConfirm;

  @NonNull
  public final TextView tvTopContent;

  /**
   * Private so that only bind, after resolving all eight children, can create an instance.
   */
  private DialogConfirmLoanExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinueLoan, @NonNull ConstraintLayout clMidContainer,
      @NonNull TextView tvBack, @NonNull TextView tvMidBackContent,
      @NonNull TextView tvMidContent, @NonNull TextView tvMidDescription,
      @NonNull TextView tvTopConfirm, @NonNull TextView tvTopContent) {
    this.rootView = rootView;
    this.btnContinueLoan = btnContinueLoan;
    this.clMidContainer = clMidContainer;
    this.tvBack = tvBack;
    this.tvMidBackContent = tvMidBackContent;
    this.tvMidContent = tvMidContent;
    this.tvMidDescription = tvMidDescription;
    this.tvTopConfirm = tvTopConfirm;
    this.tvTopContent = tvTopContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmLoanExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() wherever the dialog
    // needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmLoanExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive matching layout params; the explicit
    // addView below attaches the view, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm_loan_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmLoanExitBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // The labelled block gives all eight null checks one shared failure path, with id recording
    // which lookup failed; if btn_continue_loan and cl_mid_container resolve but tv_back does not,
    // the exception names tv_back.
    missingId: {
      // The lookups run in alphabetical order of their IDs, and that order decides which ID is
      // reported when more than one view is missing.
      id = R.id.btn_continue_loan;
      Button btnContinueLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueLoan == null) {
        break missingId;
      }

      id = R.id.cl_mid_container;
      ConstraintLayout clMidContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMidContainer == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_mid_back_content;
      TextView tvMidBackContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMidBackContent == null) {
        break missingId;
      }

      id = R.id.tv_mid_content;
      TextView tvMidContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMidContent == null) {
        break missingId;
      }

      id = R.id.tv_mid_description;
      TextView tvMidDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMidDescription == null) {
        break missingId;
      }

      id = R.id.tv_top_confirm;
      TextView tvTopConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvTopConfirm == null) {
        break missingId;
      }

      id = R.id.tv_top_content;
      TextView tvTopContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a different root type fails
      // with ClassCastException after the child checks pass.
      return new DialogConfirmLoanExitBinding((ConstraintLayout) rootView, btnContinueLoan,
          clMidContainer, tvBack, tvMidBackContent, tvMidContent, tvMidDescription, tvTopConfirm,
          tvTopContent);
    }
    // Converts the failing integer ID to its resource name so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
