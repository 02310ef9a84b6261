/*
 * Binds the fragment_new_loan_account layout, whose root is a ConstraintLayout, to thirteen typed
 * descendant views. inflate always routes through bind, and bind finds each required view by id,
 * in order, before building the object. If any view is absent, bind stops at the first missing id
 * and throws with its resource name. ids such as swipe_refresh and tv_title also appear in another
 * binding with different view classes. This does not clash, because each bind searches only below
 * the root it is given, and the declared type here must match the view in this layout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.YqdErrorView;
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout;
import com.lanvano.supertoolkit.widgets.DraggableFrameLayout;

public final class FragmentNewLoanAccountBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. Every public field is a view found beneath it by
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRefreshAuthContainer;

  @NonNull
  public final YqdErrorView errorView;

  @NonNull
  public final FrameLayout flToolbarContainer;

  @NonNull
  public final ImageView ivRefreshAuthClose;

  /**
   * A scrolling container inside the root, not the root itself; getRoot returns the
   * ConstraintLayout above it.
   */
  @NonNull
  public final NestedScrollView nsvParent;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Typed with the project's own swipe layout class. The layout must declare that class under
   * swipe_refresh, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final YqdSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView toolbarBgMask;

  @NonNull
  public final TextView tvRefreshAuthContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View type, so bind accepts any class for widget_close and only checks that it exists.
   */
  @NonNull
  public final View widgetClose;

  @NonNull
  public final DraggableFrameLayout widgetContainer;

  @NonNull
  public final ImageView widgetIcon;

  private FragmentNewLoanAccountBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clRefreshAuthContainer, @NonNull YqdErrorView errorView,
      @NonNull FrameLayout flToolbarContainer, @NonNull ImageView ivRefreshAuthClose,
      @NonNull NestedScrollView nsvParent, @NonNull RecyclerView rvContent,
      @NonNull YqdSwipeRefreshLayout swipeRefresh, @NonNull ImageView toolbarBgMask,
      @NonNull TextView tvRefreshAuthContent, @NonNull TextView tvTitle,
      @NonNull View widgetClose, @NonNull DraggableFrameLayout widgetContainer,
      @NonNull ImageView widgetIcon) {
    this.rootView = root;
    this.clRefreshAuthContainer = clRefreshAuthContainer;
    this.errorView = errorView;
    this.flToolbarContainer = flToolbarContainer;
    this.ivRefreshAuthClose = ivRefreshAuthClose;
    this.nsvParent = nsvParent;
    this.rvContent = rvContent;
    this.swipeRefresh = swipeRefresh;
    this.toolbarBgMask = toolbarBgMask;
    this.tvRefreshAuthContent = tvRefreshAuthContent;
    this.tvTitle = tvTitle;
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
  public static FragmentNewLoanAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container. The caller gets an unattached root whose XML layout params are
    // not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewLoanAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create fitting layout params
    // while still returning the layout's own root. Attaching happens only through the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_loan_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewLoanAccountBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes the reported id. For example, a layout lacking both error_view and
      // widget_icon fails on error_view, the second lookup, before widget_icon is ever searched.
      id = R.id.cl_refresh_auth_container;
      ConstraintLayout clRefreshAuthContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRefreshAuthContainer == null) {
        break missingId;
      }

      id = R.id.error_view;
      YqdErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fl_toolbar_container;
      FrameLayout flToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flToolbarContainer == null) {
        break missingId;
      }

      id = R.id.iv_refresh_auth_close;
      ImageView ivRefreshAuthClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshAuthClose == null) {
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
      // The generic return type of findChildViewById is inferred from this declaration. A view of
      // the wrong class fails here with ClassCastException, not through the null check.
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

      // Reached only when all thirteen lookups found a view. The cast of rootView assumes a
      // ConstraintLayout root.
      return new FragmentNewLoanAccountBinding((ConstraintLayout) rootView, clRefreshAuthContainer,
          errorView, flToolbarContainer, ivRefreshAuthClose, nsvParent, rvContent, swipeRefresh,
          toolbarBgMask, tvRefreshAuthContent, tvTitle, widgetClose, widgetContainer, widgetIcon);
    }
    // Only a break out of the labelled block gets here. getResourceName converts the id of the
    // first missing view into its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
