/*
 * Binds a toolbar layout whose RelativeLayout root holds a navigation ImageView, a right-hand
 * icon, a right-menu TextView and a title TextView. inflate builds the tree, and bind resolves
 * four child ids in a fixed order before creating the binding. The first absent child becomes a
 * NullPointerException carrying its resource name. The root also appears as toolbarLayout, so both
 * fields point at one view.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

/**
 * 新版通用Toolbar
 */
public final class LayoutYqdNeuToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnNavigation;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView rightMenuText;

  @NonNull
  public final TextView titleText;

  /**
   * Private and reachable only through bind, which passes rootView twice: once as the root and
   * once as toolbarLayout.
   */
  private LayoutYqdNeuToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnNavigation, @NonNull ImageView rightIcon,
      @NonNull RelativeLayout toolbarLayout, @NonNull TextView rightMenuText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.rightIcon = rightIcon;
    this.toolbarLayout = toolbarLayout;
    this.rightMenuText = rightMenuText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdNeuToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdNeuToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. A true attachToParent
    // then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_yqd_neu_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdNeuToolbarBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_navigation;
      ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // No id is set here because the root is not looked up. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView;

      id = R.id.tv_right_menu;
      TextView rightMenuText = ViewBindings.findChildViewById(rootView, id);
      if (rightMenuText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutYqdNeuToolbarBinding((RelativeLayout) rootView, btnNavigation, rightIcon,
          toolbarLayout, rightMenuText, titleText);
    }
    // For example, with btn_navigation and iv_right_icon present but tv_right_menu absent, id
    // holds R.id.tv_right_menu and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
