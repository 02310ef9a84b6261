/*
 * Wraps the root FrameLayout of the activity_third_part_evidence layout; no child views are
 * exposed, so getRoot is the only accessor. Both inflate overloads funnel into bind, which checks
 * for null and then casts.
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

public final class ActivityThirdPartEvidenceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityThirdPartEvidenceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than parent; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_third_part_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartEvidenceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a FrameLayout.
    return new ActivityThirdPartEvidenceBinding((FrameLayout) rootView);
  }
}
