/*
 * Binds the item_card layout, whose FrameLayout root is the only view exposed, both through
 * getRoot and as cardLayout; no child lookups are made.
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

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardLayout;

  private ItemCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardLayout) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else dereferences rootView, and casting null succeeds in Java,
    // so a null root would otherwise be stored; it is rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardLayout and rootView are the same object; the cast throws ClassCastException if the root
    // is not a FrameLayout.
    FrameLayout cardLayout = (FrameLayout) rootView;

    return new ItemCardBinding((FrameLayout) rootView, cardLayout);
  }
}
