/*
 * Binds a layout whose root is itself a CheckBox, so bind makes no child lookups. It casts the
 * view once and exposes that same object both through getRoot() and as checkBox. The inflate
 * overloads inflate the layout and forward the root to bind.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvano.generalloanlib.R;

public final class LayoutLoanmktCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkBox;

  private LayoutLoanmktCheckboxBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoanmktCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoanmktCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. It must be non-null if attachToParent
    // is true, because it is then added to.
    View root = inflater.inflate(R.layout.layout_loanmkt_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoanmktCheckboxBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null and yield a binding whose views are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckBox throws ClassCastException here.
    CheckBox checkBox = (CheckBox) rootView;

    return new LayoutLoanmktCheckboxBinding((CheckBox) rootView, checkBox);
  }
}
