/*
 * Wraps a layout whose root is itself the content frame. bind casts the given view to FrameLayout
 * and stores that one object in both rootView and contentFrame, with no child lookup. inflate
 * loads R.layout.activity_confirm_loan and delegates to bind.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;

public final class ActivityConfirmLoanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityConfirmLoanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_confirm_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmLoanBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, so a null from a caller fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: a root that is not a FrameLayout throws ClassCastException here.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new ActivityConfirmLoanBinding((FrameLayout) rootView, contentFrame);
  }
}
