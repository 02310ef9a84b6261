/*
 * Wraps the item_grid_group layout, a LinearLayout holding a FrameLayout content container and a
 * title TextView, so callers reach both children through typed fields. Either inflate overload
 * ends in bind, which looks up each child by ID and returns a binding only when both are present.
 * getRoot gives back the LinearLayout for adding to a parent or returning from an adapter.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemGridGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final TextView tvTitle;

  private ItemGridGroupBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContentContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContentContainer = flContentContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so layout params that would come from a
    // parent are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the call returns
    // this layout's root; when attachToParent is true the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.item_grid_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view that came
    // back null; if both are missing, only fl_container is reported.
    missingId: {
      id = R.id.fl_content_container;
      FrameLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGridGroupBinding((LinearLayout) rootView, flContentContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
