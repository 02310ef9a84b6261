/*
 * Maps the item_main_page_bottom_tab_v4 layout onto typed references to an icon container, badge
 * and icon images, two Lottie animation views and text1. inflate builds the tree from that layout
 * and passes its root to bind. bind looks up each child in a fixed order and constructs the
 * binding only after all six are found, so no field is ever null. A missing id ends in a
 * NullPointerException that names it, and a root that is not a ConstraintLayout fails the cast at
 * construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvano.banana.R;

public final class ItemMainPageBottomTabV4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flIconContainer;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LottieAnimationView ivLottie;

  @NonNull
  public final LottieAnimationView ivLottieIcon;

  @NonNull
  public final TextView text1;

  private ItemMainPageBottomTabV4Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flIconContainer, @NonNull ImageView ivBadge, @NonNull ImageView ivIcon,
      @NonNull LottieAnimationView ivLottie, @NonNull LottieAnimationView ivLottieIcon,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.flIconContainer = flIconContainer;
    this.ivBadge = ivBadge;
    this.ivIcon = ivIcon;
    this.ivLottie = ivLottie;
    this.ivLottieIcon = ivLottieIcon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainPageBottomTabV4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container, so its own
    // layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainPageBottomTabV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because with attachToRoot true the inflater would return the
    // parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.item_main_page_bottom_tab_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainPageBottomTabV4Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.fl_icon_container;
      FrameLayout flIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIconContainer == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_lottie;
      LottieAnimationView ivLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivLottie == null) {
        break missingId;
      }

      id = R.id.iv_lottie_icon;
      LottieAnimationView ivLottieIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLottieIcon == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a missing id is reported before a wrong
      // root type could raise ClassCastException.
      return new ItemMainPageBottomTabV4Binding((ConstraintLayout) rootView, flIconContainer,
          ivBadge, ivIcon, ivLottie, ivLottieIcon, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
