/*
 * Wraps the yqd_error_view_wrapper layout, whose only content is its YqdErrorView root, so the
 * binding exposes nothing but getRoot.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.YqdErrorView;

public final class YqdErrorViewWrapperBinding implements ViewBinding {
  @NonNull
  private final YqdErrorView rootView;

  private YqdErrorViewWrapperBinding(@NonNull YqdErrorView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public YqdErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static YqdErrorViewWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YqdErrorViewWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so bind gets the root view itself and
    // not the parent.
    View root = inflater.inflate(R.layout.yqd_error_view_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YqdErrorViewWrapperBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test and the cast below, which
    // throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new YqdErrorViewWrapperBinding((YqdErrorView) rootView);
  }
}
