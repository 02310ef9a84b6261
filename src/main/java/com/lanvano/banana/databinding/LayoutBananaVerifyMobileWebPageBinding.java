/*
 * Binds layout_banana_verify_mobile_web_page, whose root is a LinearLayout holding one required
 * FrameLayout, fl_container. inflate loads the layout, optionally adds it to a parent and passes
 * the root to bind. bind either returns a binding holding both views or throws a
 * NullPointerException naming the missing id.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutBananaVerifyMobileWebPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  private LayoutBananaVerifyMobileWebPageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBananaVerifyMobileWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBananaVerifyMobileWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout parameters; addView is then called
    // below only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_banana_verify_mobile_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBananaVerifyMobileWebPageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block, where id still holds fl_container and
    // is turned into its resource name for the exception; the cast of rootView fails if the root
    // is not a LinearLayout.
    missingId: {
      id = R.id.fl_container;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      return new LayoutBananaVerifyMobileWebPageBinding((LinearLayout) rootView, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
