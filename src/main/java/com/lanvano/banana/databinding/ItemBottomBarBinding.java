/*
 * Binds the item_bottom_bar layout, exposing the close and content ConstraintLayouts, the close
 * ImageView and a TrackingViewFlipper as final fields. inflate builds the tree and delegates to
 * bind. bind searches the four children in field order and stops at the first absent one. The
 * class only holds references; it sets no listeners and no content.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.TrackingViewFlipper;

public final class ItemBottomBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout closeLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TrackingViewFlipper flipper;

  private ItemBottomBarBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout closeLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView close, @NonNull TrackingViewFlipper flipper) {
    this.root = root;
    this.closeLayout = closeLayout;
    this.contentLayout = contentLayout;
    this.close = close;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView on null, so callers who want the view
    // attached must pass the container.
    View root = inflater.inflate(R.layout.item_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If cl_close is found but cl_content is missing, id is cl_content when the break happens,
      // so the message ends in that resource name. The later iv_close and vf_bottom_bar lookups
      // never run.
      id = R.id.cl_close;
      ConstraintLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.vf_bottom_bar;
      // The view found must be a TrackingViewFlipper; any other type with the ID vf_bottom_bar
      // throws ClassCastException on this assignment.
      TrackingViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      return new ItemBottomBarBinding((ConstraintLayout) rootView, closeLayout, contentLayout,
          close, flipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
