/*
 * Binds the dialog_home_amount_increase layout, which exposes no child views, only its FrameLayout
 * root. Both inflate overloads end in bind, which rejects a null root and casts the rest.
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

public final class DialogHomeAmountIncreaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogHomeAmountIncreaseBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeAmountIncreaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeAmountIncreaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done by addView, which needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.dialog_home_amount_increase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeAmountIncreaseBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this is the only guard; casting null would succeed, so
    // without it a binding with a null root could be created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new DialogHomeAmountIncreaseBinding((FrameLayout) rootView);
  }
}
