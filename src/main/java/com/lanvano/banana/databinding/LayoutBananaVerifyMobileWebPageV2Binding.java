/*
 * Binds layout_banana_verify_mobile_web_page_v2 in the same way as the non-v2 binding, with one
 * required FrameLayout, fl_container, under a LinearLayout root. inflate loads the layout
 * unattached, adds it to parent when attachToParent is true, and passes the root to bind. bind
 * returns a binding only once fl_container is found; otherwise it throws with that id's resource
 * name.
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

public final class LayoutBananaVerifyMobileWebPageV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  private LayoutBananaVerifyMobileWebPageV2Binding(@NonNull LinearLayout rootView,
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
  public static LayoutBananaVerifyMobileWebPageV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBananaVerifyMobileWebPageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching happens separately below, and a true
    // attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.layout_banana_verify_mobile_web_page_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBananaVerifyMobileWebPageV2Binding bind(@NonNull View rootView) {
    int id;
    // If fl_container is absent, control leaves this block, and the resource name of the id it was
    // looking for becomes the exception message; the cast below also requires a LinearLayout root.
    missingId: {
      id = R.id.fl_container;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      return new LayoutBananaVerifyMobileWebPageV2Binding((LinearLayout) rootView, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
