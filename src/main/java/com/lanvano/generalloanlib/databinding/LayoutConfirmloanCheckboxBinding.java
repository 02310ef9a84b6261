/*
 * Wraps the layout_confirmloan_checkbox layout, whose root view is itself a CheckBox, in a
 * ViewBinding. bind does no child lookups, so it never raises a missing-view error.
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

public final class LayoutConfirmloanCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox root;

  @NonNull
  public final CheckBox checkBox;

  private LayoutConfirmloanCheckboxBinding(@NonNull CheckBox root, @NonNull CheckBox checkBox) {
    this.root = root;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return root;
  }

  @NonNull
  public static LayoutConfirmloanCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmloanCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_confirmloan_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmloanCheckboxBinding bind(@NonNull View rootView) {
    // A cast alone would accept null and yield a binding with null fields, so null is rejected
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // checkBox and root hold the same object, so both fields point at one CheckBox.
    CheckBox checkBox = (CheckBox) rootView;

    return new LayoutConfirmloanCheckboxBinding((CheckBox) rootView, checkBox);
  }
}
