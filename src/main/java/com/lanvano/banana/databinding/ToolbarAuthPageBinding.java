/*
 * Gives typed access to the views of the toolbar_auth_page layout: two ImageViews, three TextViews
 * and the ConstraintLayout root. inflate builds the view tree and hands it to bind. bind looks up
 * each child by id in a fixed order and, once all are found, stores them in final fields that
 * callers read. A missing child ends the lookup with an exception naming its resource.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ToolbarAuthPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNavigation;

  @NonNull
  public final ImageView ivRightIcon;

  /**
   * This is the same object getRoot returns, not a separate child; bind fills it from a cast of
   * rootView.
   */
  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView tvRightMenu;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ToolbarAuthPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNavigation, @NonNull ImageView ivRightIcon,
      @NonNull ConstraintLayout toolbarLayout, @NonNull TextView tvRightMenu,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.ivRightIcon = ivRightIcon;
    this.toolbarLayout = toolbarLayout;
    this.tvRightMenu = tvRightMenu;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAuthPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAuthPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater uses parent only for layout params.
    // The add below then happens at most once.
    View root = inflater.inflate(R.layout.toolbar_auth_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAuthPageBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    // id is updated before each lookup, so when break leaves the block it still holds the id that
    // failed. For example, if iv_right_icon is missing, the message names that resource and the
    // later lookups never run.
    missingId: {
      id = R.id.btn_navigation;
      ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      // There is no lookup for the root itself: it is taken from rootView, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout toolbarLayout = (ConstraintLayout) rootView;

      id = R.id.tv_right_menu;
      TextView tvRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMenu == null) {
        break missingId;
      }

      // tvSubtitle is looked up under the id tv_subtitled, so the layout must use that exact id.
      id = R.id.tv_subtitled;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ToolbarAuthPageBinding((ConstraintLayout) rootView, btnNavigation, ivRightIcon,
          toolbarLayout, tvRightMenu, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
