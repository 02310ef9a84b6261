/*
 * Wraps the root LinearLayout of the pay_result layout. No child views are bound, so bind only
 * checks the root and casts it, and getRoot returns it.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvano.generalloanlib.R;

public final class PayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PayResultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayResultBinding bind(@NonNull View rootView) {
    // Without child lookups, nothing else here would reject null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting null succeeds in Java, so the check above is what keeps rootView non-null. A
    // non-LinearLayout root throws ClassCastException.
    return new PayResultBinding((LinearLayout) rootView);
  }
}
