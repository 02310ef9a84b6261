/*
 * Binds the layout_yqd_toolbar_basic layout, whose root is an AppBarLayout containing an
 * ImageView, a Toolbar and a title TextView. inflate builds the tree and passes it to bind. bind
 * treats the root itself as appBar, looks up the other three by ID, and returns a holder or throws
 * a NullPointerException naming the first ID it could not find.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanvano.banana.R;

public final class LayoutYqdToolbarBasicBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Refers to the same AppBarLayout as rootView, since the root view is the app bar itself.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivToolbarRightIcon;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private LayoutYqdToolbarBasicBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivToolbarRightIcon, @NonNull Toolbar tbToolbar,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivToolbarRightIcon = ivToolbarRightIcon;
    this.tbToolbar = tbToolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    // Equals appBar. Both accessors lead to one view.
    return rootView;
  }

  @NonNull
  public static LayoutYqdToolbarBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdToolbarBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and attaching is done explicitly. Calling
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_yqd_toolbar_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdToolbarBasicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The root is cast up front because findChildViewById never returns the view it starts from.
      // A root of another type throws ClassCastException here, before any child lookup runs.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // Lookups run in this order, and id is set before each one, so a break leaves the failing ID
      // in place for the error message.
      id = R.id.iv_toolbar_right_icon;
      ImageView ivToolbarRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarRightIcon == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new LayoutYqdToolbarBasicBinding((AppBarLayout) rootView, appBar, ivToolbarRightIcon,
          tbToolbar, tvToolbarTitle);
    }
    // For example, if only tv_toolbar_title is missing, the first two lookups pass and the message
    // ends with id/tv_toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
