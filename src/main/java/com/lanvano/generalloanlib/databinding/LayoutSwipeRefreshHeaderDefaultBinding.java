/*
 * Binds the swipe-refresh header layout to typed fields; its root is a ConstraintLayout holding a
 * Lottie animation view and a state TextView. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required child by id and throws if one is absent, so every
 * instance holds non-null views.
 */
package com.lanvano.generalloanlib.databinding;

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
import com.lanvano.generalloanlib.R;

public final class LayoutSwipeRefreshHeaderDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView refreshHeaderIcon;

  @NonNull
  public final TextView refreshHeaderState;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private LayoutSwipeRefreshHeaderDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView refreshHeaderIcon, @NonNull TextView refreshHeaderState) {
    this.rootView = rootView;
    this.refreshHeaderIcon = refreshHeaderIcon;
    this.refreshHeaderState = refreshHeaderState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeRefreshHeaderDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeRefreshHeaderDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but the root is inflated unattached, so LayoutInflater can build the
    // root's layout params from the parent. Attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_swipe_refresh_header_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeRefreshHeaderDefaultBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.refresh_header_icon;
      LottieAnimationView refreshHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderIcon == null) {
        break missingId;
      }

      id = R.id.tv_refresh_header_state;
      TextView refreshHeaderState = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutSwipeRefreshHeaderDefaultBinding((ConstraintLayout) rootView, refreshHeaderIcon,
          refreshHeaderState);
    }
    // id still holds the id that failed. For example, if the icon was found and the text was not,
    // it holds R.id.tv_refresh_header_state, and that id's full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
