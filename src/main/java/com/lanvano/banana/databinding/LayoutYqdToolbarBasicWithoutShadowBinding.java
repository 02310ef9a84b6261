/*
 * Binds the layout_yqd_toolbar_basic_without_shadow layout, whose root is a Toolbar holding two
 * ImageViews and a title TextView. inflate creates the tree and passes it to bind. bind looks up
 * the three children by ID, takes the root itself as tbToolbar, and returns a holder only if every
 * child is found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutYqdToolbarBasicWithoutShadowBinding implements ViewBinding {
  /**
   * The root is a Toolbar here, so getRoot returns that type directly.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivToolbarRightIcon;

  @NonNull
  public final ImageView ivToolbarTitle;

  /**
   * Always the same object as rootView, since the Toolbar is the root of this layout.
   */
  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private LayoutYqdToolbarBasicWithoutShadowBinding(@NonNull Toolbar rootView,
      @NonNull ImageView ivToolbarRightIcon, @NonNull ImageView ivToolbarTitle,
      @NonNull Toolbar tbToolbar, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivToolbarRightIcon = ivToolbarRightIcon;
    this.ivToolbarTitle = ivToolbarTitle;
    this.tbToolbar = tbToolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdToolbarBasicWithoutShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdToolbarBasicWithoutShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching happens below. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_yqd_toolbar_basic_without_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdToolbarBasicWithoutShadowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // id is assigned before each lookup, so when a break occurs it names the view that was absent.
    missingId: {
      id = R.id.iv_toolbar_right_icon;
      ImageView ivToolbarRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_title;
      ImageView ivToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      // The root is cast between lookups, not first. A missing iv_toolbar_right_icon or
      // iv_toolbar_title is reported before a wrong root type could raise ClassCastException,
      // while a missing tv_toolbar_title is reported only after the cast has succeeded.
      Toolbar tbToolbar = (Toolbar) rootView;

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // tbToolbar and the cast root are passed as separate arguments but are the same Toolbar.
      return new LayoutYqdToolbarBasicWithoutShadowBinding((Toolbar) rootView, ivToolbarRightIcon,
          ivToolbarTitle, tbToolbar, tvToolbarTitle);
    }
    // If both ImageViews are missing, the break happens at iv_toolbar_right_icon, so only that ID
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
