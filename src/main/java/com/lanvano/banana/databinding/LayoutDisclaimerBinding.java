/*
 * Binds a layout whose root is a single TextView with no children to look up. inflate creates
 * layout_disclaimer and forwards to bind, which only casts the root and exposes it twice.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;

public final class LayoutDisclaimerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, published under the name container.
   */
  @NonNull
  public final TextView container;

  private LayoutDisclaimerBinding(@NonNull TextView rootView, @NonNull TextView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisclaimerBinding bind(@NonNull View rootView) {
    // The root is the only required view, so a null argument is rejected with a
    // NullPointerException instead of the missing-id message other bindings use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView container = (TextView) rootView;

    return new LayoutDisclaimerBinding((TextView) rootView, container);
  }
}
