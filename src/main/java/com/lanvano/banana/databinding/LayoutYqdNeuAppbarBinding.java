/*
 * Binds the layout_yqd_neu_appbar layout, whose root is an AppBarLayout holding a right-side
 * ImageView, a Toolbar and a title TextView. inflate creates the tree and hands it to bind. bind
 * resolves each child by ID and returns a holder whose fields are all non-null, or throws a
 * NullPointerException naming the first child it could not find.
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

public final class LayoutYqdNeuAppbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Always the same object as rootView: the root is itself the app bar, so bind obtains it by cast
   * and not by lookup.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivToolbarRightIcon;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private LayoutYqdNeuAppbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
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
    return rootView;
  }

  @NonNull
  public static LayoutYqdNeuAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller places getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdNeuAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false applies the parent's layout params without
    // adding the view. The explicit addView then attaches it, so a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.layout_yqd_neu_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdNeuAppbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // findChildViewById searches only below the given view, which is why the root is cast here
      // instead of looked up. Because this cast comes first, a root that is not an AppBarLayout
      // throws ClassCastException before any missing child is reported.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // id is overwritten before each search, so after a break it holds exactly the ID that
      // failed.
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

      return new LayoutYqdNeuAppbarBinding((AppBarLayout) rootView, appBar, ivToolbarRightIcon,
          tbToolbar, tvToolbarTitle);
    }
    // The resolved name is of the form package:id/entry, for example ending in id/tb_toolbar when
    // only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
