/*
 * Binds the item_home_notification_bar_v6 layout. Its children are an animation view, a countdown
 * tip text view and a right-side text, none of which share ids with the other notification bar
 * bindings. inflate produces the tree and hands it to bind. bind resolves iv_lottie,
 * tv_countdown_tip and tv_right_menu in that order and builds the instance only when all three
 * exist. Otherwise it throws a NullPointerException naming the first missing id. Because the root
 * is cast to ConstraintLayout, any other root type fails even when all children are present.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

public final class ItemHomeNotificationBarV6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView countdownTip;

  @NonNull
  public final TextView rightMenu;

  private ItemHomeNotificationBarV6Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieView,
      @NonNull ConfirmLoanTipBarCountDownTextView countdownTip, @NonNull TextView rightMenu) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.countdownTip = countdownTip;
    this.rightMenu = rightMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNotificationBarV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNotificationBarV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is non-null, the inflater uses it to generate the root's layout parameters whether
    // or not the view is attached.
    View root = inflater.inflate(R.layout.item_home_notification_bar_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNotificationBarV6Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup stores its id and leaves the block, so the constructor call below is
    // reached only when every lookup found a view.
    missingId: {
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, R.id.iv_lottie);
      if (lottieView == null) {
        id = R.id.iv_lottie;
        break missingId;
      }

      ConfirmLoanTipBarCountDownTextView countdownTip = ViewBindings.findChildViewById(rootView, R.id.tv_countdown_tip);
      if (countdownTip == null) {
        id = R.id.tv_countdown_tip;
        break missingId;
      }

      TextView rightMenu = ViewBindings.findChildViewById(rootView, R.id.tv_right_menu);
      if (rightMenu == null) {
        id = R.id.tv_right_menu;
        break missingId;
      }

      // A missing child stops bind before this cast, so a wrong root type is reported only once
      // all three children exist.
      return new ItemHomeNotificationBarV6Binding((ConstraintLayout) rootView, lottieView,
          countdownTip, rightMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
