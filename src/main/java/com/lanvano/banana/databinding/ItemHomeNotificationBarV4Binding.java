/*
 * Binds the item_home_notification_bar_v4 layout, whose root is a ConstraintLayout. The lookup ids
 * match the plain notification bar binding, but icon is typed as an ImageView and the marquee as a
 * BananaHomeMarqueeView. inflate creates the tree, optionally adds it to a parent, and hands the
 * root to bind. bind either returns an instance with all three children or throws, naming the
 * first id it could not find. The fields are final, so a binding cannot be re-pointed at other
 * views; binding a new tree needs a new bind call.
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

public final class ItemHomeNotificationBarV4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final BananaHomeMarqueeView marqueeGroup;

  @NonNull
  public final TextView marqueeText;

  private ItemHomeNotificationBarV4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull BananaHomeMarqueeView marqueeGroup,
      @NonNull TextView marqueeText) {
    this.rootView = rootView;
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
  public static ItemHomeNotificationBarV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is returned unattached, and its root layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNotificationBarV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can use it to turn the root's
    // layout attributes into parameters.
    View root = inflater.inflate(R.layout.item_home_notification_bar_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNotificationBarV4Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The returned view is assigned straight to an ImageView variable. A view with this id but
      // of another type fails with ClassCastException instead of being reported as missing.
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

      // The root itself must be a ConstraintLayout; the earlier checks only cover its children.
      return new ItemHomeNotificationBarV4Binding((ConstraintLayout) rootView, icon, marqueeGroup,
          marqueeText);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so the message
    // identifies it without a numeric lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
