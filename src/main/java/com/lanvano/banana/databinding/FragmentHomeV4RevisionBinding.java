/*
 * Holds typed references to the views of the fragment_home_v4_revision layout, binding 15 views
 * where FragmentHomeV4Binding binds 31: content and header tips sit in two RecyclerViews, and the
 * bottom bar is an included sub-layout with its own binding. An instance comes only from inflate
 * or bind; inflate creates the tree and passes its root to bind, which looks up all fifteen
 * children and hands them to the private constructor. A missing id or a root that is not a
 * ConstraintLayout makes bind throw, so a returned object always has every field set.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.YqdErrorView;
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout;

/**
 * Uses some of the same ids as FragmentHomeV4Binding, such as neu_toolbar, swipe_refresh and
 * scrollView, but binds a different layout resource, so the two classes never hold the same view
 * objects.
 */
public final class FragmentHomeV4RevisionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemBottomBarBinding bottomBar;

  @NonNull
  public final YqdErrorView errorView;

  /**
   * Typed as LottieAnimationView from the Lottie library, so callers can drive the animation
   * without casting.
   */
  @NonNull
  public final LottieAnimationView ivLottie;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final FrameLayout neuToolbar;

  /**
   * rvContent and rvHeaderTips are both RecyclerViews; this binding only locates them and sets
   * nothing on them.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvHeaderTips;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final YqdSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView toolbarBgMask;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvIcpInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and unchecked; bind supplies all fifteen references after confirming each one is
   * non-null.
   */
  private FragmentHomeV4RevisionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemBottomBarBinding bottomBar, @NonNull YqdErrorView errorView,
      @NonNull LottieAnimationView ivLottie, @NonNull ImageView ivRightIcon,
      @NonNull ImageView ivTopBg, @NonNull FrameLayout neuToolbar,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvHeaderTips,
      @NonNull NestedScrollView scrollView, @NonNull YqdSwipeRefreshLayout swipeRefresh,
      @NonNull ImageView toolbarBgMask, @NonNull TextView tvBottomTip,
      @NonNull TextView tvCustomerService, @NonNull TextView tvIcpInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.errorView = errorView;
    this.ivLottie = ivLottie;
    this.ivRightIcon = ivRightIcon;
    this.ivTopBg = ivTopBg;
    this.neuToolbar = neuToolbar;
    this.rvContent = rvContent;
    this.rvHeaderTips = rvHeaderTips;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.toolbarBgMask = toolbarBgMask;
    this.tvBottomTip = tvBottomTip;
    this.tvCustomerService = tvCustomerService;
    this.tvIcpInfo = tvIcpInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV4RevisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV4RevisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind needs rather
    // than the parent; attachment follows through addView when asked.
    View root = inflater.inflate(R.layout.fragment_home_v4_revision, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV4RevisionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow alphabetical field order, bottom_bar first and tv_title last, which decides
      // which id is named when several are missing.
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // This nested bind runs before any later lookup, so a failure inside the bottom bar's layout
      // surfaces ahead of this layout's own checks.
      ItemBottomBarBinding bottomBarBinding = ItemBottomBarBinding.bind(bottomBar);

      id = R.id.error_view;
      YqdErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.iv_lottie;
      LottieAnimationView ivLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivLottie == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.neu_toolbar;
      FrameLayout neuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (neuToolbar == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // Assigned directly to RecyclerView; a view of another class under this id fails with
      // ClassCastException, not with the missing-view message.
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_header_tips;
      RecyclerView rvHeaderTips = ViewBindings.findChildViewById(rootView, id);
      if (rvHeaderTips == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_icp_info;
      TextView tvIcpInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvIcpInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentHomeV4RevisionBinding((ConstraintLayout) rootView, bottomBarBinding,
          errorView, ivLottie, ivRightIcon, ivTopBg, neuToolbar, rvContent, rvHeaderTips, scrollView,
          swipeRefresh, toolbarBgMask, tvBottomTip, tvCustomerService, tvIcpInfo, tvTitle);
    }
    // For example, if iv_lottie is absent, bottom_bar and error_view are found first, then id is
    // R.id.iv_lottie at the break, and the message ends with id/iv_lottie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
