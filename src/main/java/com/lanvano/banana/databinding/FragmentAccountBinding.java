/*
 * Gives typed access to the sixteen required descendants of R.layout.fragment_account, whose root
 * must be a ConstraintLayout. The two inflate overloads create the tree and feed it to bind. bind
 * walks the ids in field order and returns a populated instance when all are found; otherwise it
 * throws, naming the first missing id. One entry, v_bottom_bar, is an included layout exposed as
 * its own nested binding, while the rest are the views themselves. Fields are final and set once,
 * so a new tree needs a new bind call.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.YqdErrorView;
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout;
import com.lanvano.supertoolkit.widgets.DraggableFrameLayout;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRefreshAuthContainer;

  @NonNull
  public final YqdErrorView errorView;

  @NonNull
  public final ImageView gradientHeaderBg;

  /**
   * A ConstraintLayout helper, found like any other view, so its id must also be present under the
   * root or bind throws.
   */
  @NonNull
  public final Group gradientHeaderGroup;

  @NonNull
  public final ImageView ivRefreshAuthClose;

  @NonNull
  public final FrameLayout neuToolbar;

  @NonNull
  public final NestedScrollView nsvParent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final YqdSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView toolbarBgMask;

  @NonNull
  public final TextView tvRefreshAuthContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the nested binding created from the view under R.id.v_bottom_bar, so its children are
   * reached through this object rather than by further lookups here.
   */
  @NonNull
  public final ItemBottomBarBinding vBottomBar;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup and no cast can fail
   * for it.
   */
  @NonNull
  public final View widgetClose;

  @NonNull
  public final DraggableFrameLayout widgetContainer;

  @NonNull
  public final ImageView widgetIcon;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRefreshAuthContainer, @NonNull YqdErrorView errorView,
      @NonNull ImageView gradientHeaderBg, @NonNull Group gradientHeaderGroup,
      @NonNull ImageView ivRefreshAuthClose, @NonNull FrameLayout neuToolbar,
      @NonNull NestedScrollView nsvParent, @NonNull RecyclerView rvContent,
      @NonNull YqdSwipeRefreshLayout swipeRefresh, @NonNull ImageView toolbarBgMask,
      @NonNull TextView tvRefreshAuthContent, @NonNull TextView tvTitle,
      @NonNull ItemBottomBarBinding vBottomBar, @NonNull View widgetClose,
      @NonNull DraggableFrameLayout widgetContainer, @NonNull ImageView widgetIcon) {
    this.rootView = rootView;
    this.clRefreshAuthContainer = clRefreshAuthContainer;
    this.errorView = errorView;
    this.gradientHeaderBg = gradientHeaderBg;
    this.gradientHeaderGroup = gradientHeaderGroup;
    this.ivRefreshAuthClose = ivRefreshAuthClose;
    this.neuToolbar = neuToolbar;
    this.nsvParent = nsvParent;
    this.rvContent = rvContent;
    this.swipeRefresh = swipeRefresh;
    this.toolbarBgMask = toolbarBgMask;
    this.tvRefreshAuthContent = tvRefreshAuthContent;
    this.tvTitle = tvTitle;
    this.vBottomBar = vBottomBar;
    this.widgetClose = widgetClose;
    this.widgetContainer = widgetContainer;
    this.widgetIcon = widgetIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams during
    // inflation, and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says: the parent only supplies LayoutParams,
    // and the explicit addView below attaches. A true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_refresh_auth_container;
      // The result is cast to the local's type, so a view with this id but a different class
      // throws ClassCastException instead of taking the missing-id path.
      ConstraintLayout clRefreshAuthContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRefreshAuthContainer == null) {
        break missingId;
      }

      id = R.id.error_view;
      YqdErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.gradientHeaderBg;
      ImageView gradientHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (gradientHeaderBg == null) {
        break missingId;
      }

      id = R.id.gradientHeaderGroup;
      Group gradientHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (gradientHeaderGroup == null) {
        break missingId;
      }

      id = R.id.iv_refresh_auth_close;
      ImageView ivRefreshAuthClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshAuthClose == null) {
        break missingId;
      }

      id = R.id.neu_toolbar;
      FrameLayout neuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (neuToolbar == null) {
        break missingId;
      }

      id = R.id.nsv_parent;
      NestedScrollView nsvParent = ViewBindings.findChildViewById(rootView, id);
      if (nsvParent == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      YqdSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_bg_mask;
      ImageView toolbarBgMask = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBgMask == null) {
        break missingId;
      }

      id = R.id.tv_refresh_auth_content;
      TextView tvRefreshAuthContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshAuthContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_bar;
      // This is the thirteenth of sixteen lookups; if it fails, the twelve views already found are
      // dropped and the message names v_bottom_bar.
      View vBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBar == null) {
        break missingId;
      }
      // Built only after the include's root is known to exist; the outer lookups then continue
      // with widget_close.
      ItemBottomBarBinding binding_vBottomBar = ItemBottomBarBinding.bind(vBottomBar);

      id = R.id.widget_close;
      View widgetClose = ViewBindings.findChildViewById(rootView, id);
      if (widgetClose == null) {
        break missingId;
      }

      id = R.id.widget_container;
      DraggableFrameLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      // The root cast comes last, so an absent id is reported before a wrong root class; with all
      // ids present but a root that is not a ConstraintLayout, ClassCastException is thrown.
      return new FragmentAccountBinding((ConstraintLayout) rootView, clRefreshAuthContainer,
          errorView, gradientHeaderBg, gradientHeaderGroup, ivRefreshAuthClose, neuToolbar,
          nsvParent, rvContent, swipeRefresh, toolbarBgMask, tvRefreshAuthContent, tvTitle,
          binding_vBottomBar, widgetClose, widgetContainer, widgetIcon);
    }
    // The name has the form package:type/entry, e.g. com.lanvano.banana:id/widget_icon when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
