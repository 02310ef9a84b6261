/*
 * Binds the fragment_home_web layout to typed view fields. inflate builds the view tree and passes
 * its root to bind, which looks up nine required descendants by id and hands them with the root to
 * the private constructor. A caller that inflated the layout some other way can call bind on that
 * root directly. Every field is final and set once, so a binding describes one view tree for its
 * whole life. A missing id, or a root that is not a ConstraintLayout, makes bind throw instead of
 * returning a partly filled object.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class FragmentHomeWebBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the view given to bind and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView toolbarBg;

  @NonNull
  public final ImageView toolbarBgMask;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vToolbarMask;

  /**
   * Holds the stub itself. Once the stub is inflated it replaces itself in its parent, so this
   * field then refers to a detached view rather than the inflated content.
   */
  @NonNull
  public final ViewStub vsError;

  @NonNull
  public final FrameLayout wvContainer;

  private FragmentHomeWebBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flToolbar,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ImageView toolbarBg, @NonNull ImageView toolbarBgMask, @NonNull TextView tvTitle,
      @NonNull View vToolbarMask, @NonNull ViewStub vsError, @NonNull FrameLayout wvContainer) {
    this.rootView = root;
    this.flToolbar = flToolbar;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.toolbarBg = toolbarBg;
    this.toolbarBgMask = toolbarBgMask;
    this.tvTitle = tvTitle;
    this.vToolbarMask = vToolbarMask;
    this.vsError = vsError;
    this.wvContainer = wvContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root and nothing is attached;
    // the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWebBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are absent the error names the first one
      // in this sequence. For example, if every view is missing, the message names fl_toolbar.
      id = R.id.fl_toolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_bg;
      ImageView toolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBg == null) {
        break missingId;
      }

      id = R.id.toolbar_bg_mask;
      ImageView toolbarBgMask = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBgMask == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar_mask;
      View vToolbarMask = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarMask == null) {
        break missingId;
      }

      id = R.id.vs_error;
      ViewStub vsError = ViewBindings.findChildViewById(rootView, id);
      if (vsError == null) {
        break missingId;
      }

      id = R.id.wv_container;
      FrameLayout wvContainer = ViewBindings.findChildViewById(rootView, id);
      if (wvContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given view is not a ConstraintLayout, so bind
      // only fits roots of this layout's type.
      return new FragmentHomeWebBinding((ConstraintLayout) rootView, flToolbar, progressBar,
          swipeRefresh, toolbarBg, toolbarBgMask, tvTitle, vToolbarMask, vsError, wvContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
