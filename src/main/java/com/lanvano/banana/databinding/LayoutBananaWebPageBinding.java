/*
 * Gives typed access to the views of the layout_banana_web_page layout, rooted at a
 * ConstraintLayout. Both inflate overloads create the tree and pass its root to bind, which finds
 * three required children by id and passes them to the private constructor. A missing child makes
 * bind throw with that child's id name.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutBananaWebPageBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts its argument to ConstraintLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View vToolbarMask;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private LayoutBananaWebPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flToolbar,
      @NonNull ConstraintLayout rootLayout, @NonNull View vToolbarMask) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flToolbar = flToolbar;
    this.rootLayout = rootLayout;
    this.vToolbarMask = vToolbarMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBananaWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBananaWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so parent only supplies layout params; any attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.layout_banana_web_page, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBananaWebPageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_toolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      // The root is cast, not searched for, so rootLayout and getRoot() return the same object; no
      // lookup runs here, so id still holds fl_toolbar's id until the next step sets it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.v_toolbar_mask;
      View vToolbarMask = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarMask == null) {
        break missingId;
      }

      return new LayoutBananaWebPageBinding((ConstraintLayout) rootView, flContainer, flToolbar,
          rootLayout, vToolbarMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
