/*
 * Binds the item_home_notification_bar_v5 layout: a ConstraintLayout root with four required
 * children, one of them a background view alongside the icon, marquee and text. The entry points
 * work as a chain: inflate with no parent delegates to the three-argument inflate, which inflates,
 * optionally attaches, and then calls bind. bind checks the four ids in a fixed order and throws
 * at the first absent one. It is the only path that runs the private constructor, so every
 * instance has non-null views for all four fields.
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
import com.lanvano.banana.common.widgets.BananaHomeMarqueeView;

public final class ItemHomeNotificationBarV5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final BananaHomeMarqueeView marqueeGroup;

  @NonNull
  public final TextView marqueeText;

  private ItemHomeNotificationBarV5Binding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull ImageView icon,
      @NonNull BananaHomeMarqueeView marqueeGroup, @NonNull TextView marqueeText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.icon = icon;
    this.marqueeGroup = marqueeGroup;
    this.marqueeText = marqueeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNotificationBarV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNotificationBarV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView attaches the root once. This is
    // the same result the inflater would give with true, but it keeps bind working on the inflated
    // root itself.
    View root = inflater.inflate(R.layout.item_home_notification_bar_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNotificationBarV5Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Order of checks: bg_notification_bar, icon, marquee_group, marquee_text. For example, a
    // layout that lacks only marquee_text passes three lookups and reports marquee_text.
    missingId: {
      View backgroundView = ViewBindings.findChildViewById(rootView, R.id.bg_notification_bar);
      if (backgroundView == null) {
        id = R.id.bg_notification_bar;
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      BananaHomeMarqueeView marqueeGroup = ViewBindings.findChildViewById(rootView, R.id.marquee_group);
      if (marqueeGroup == null) {
        id = R.id.marquee_group;
        break missingId;
      }

      TextView marqueeText = ViewBindings.findChildViewById(rootView, R.id.marquee_text);
      if (marqueeText == null) {
        id = R.id.marquee_text;
        break missingId;
      }

      // Argument order must match the constructor, which takes the background view before the
      // icon; swapping two views of the same type would compile without error.
      return new ItemHomeNotificationBarV5Binding((ConstraintLayout) rootView, backgroundView, icon,
          marqueeGroup, marqueeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
