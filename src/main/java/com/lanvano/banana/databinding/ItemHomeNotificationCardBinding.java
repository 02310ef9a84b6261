/*
 * Binds the item_home_notification_card layout, whose root is a RelativeLayout containing a close
 * icon and a ViewFlipper. inflate creates the tree and calls bind. bind resolves the two child
 * ids, and the container field is not looked up at all: it is the root view itself. So only
 * iv_notification_close and vf_notification can be reported as missing. Callers get typed access
 * to the flipper and close icon, while getRoot and container return the same object.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemHomeNotificationCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ViewFlipper notificationFlipper;

  private ItemHomeNotificationCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RelativeLayout container,
      @NonNull ViewFlipper notificationFlipper) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.container = container;
    this.notificationFlipper = notificationFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNotificationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNotificationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_notification_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNotificationCardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.iv_notification_close);
      if (closeIcon == null) {
        id = R.id.iv_notification_close;
        break missingId;
      }

      // The root doubles as the container, so there is no lookup and no missing-id case here. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      // Bound from the id vf_notification. This lookup runs after the root cast, so a wrong root
      // type is reported before a missing flipper.
      ViewFlipper notificationFlipper = ViewBindings.findChildViewById(rootView, R.id.vf_notification);
      if (notificationFlipper == null) {
        id = R.id.vf_notification;
        break missingId;
      }

      // The same root reference is passed twice, as rootView and as container.
      return new ItemHomeNotificationCardBinding((RelativeLayout) rootView, closeIcon, container,
          notificationFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
