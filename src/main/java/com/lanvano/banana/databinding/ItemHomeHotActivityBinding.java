/*
 * Exposes the item_home_hot_activity layout's title, right-side menu text and frame container,
 * plus a banner card wrapped in its own ItemHomeBannerCardBinding. inflate creates the view tree
 * and passes the root to bind. bind checks banner_view, fl_container, tv_right_menu and tv_title
 * in that order and throws a NullPointerException naming the first one absent. When all are
 * present, it casts the root to LinearLayout and stores everything in final fields.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemHomeHotActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is built in bind by passing the view found under banner_view to
   * ItemHomeBannerCardBinding.bind.
   */
  @NonNull
  public final ItemHomeBannerCardBinding bannerView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvRightMenu;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeHotActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHomeBannerCardBinding bannerView, @NonNull FrameLayout flContainer,
      @NonNull TextView tvRightMenu, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.flContainer = flContainer;
    this.tvRightMenu = tvRightMenu;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_hot_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner_view;
      // The banner is looked up as a plain View; typed access comes from the nested binding built
      // next.
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      // This call runs before fl_container and the later ids are checked. Anything thrown from the
      // nested bind therefore surfaces before a missing later id could be reported.
      ItemHomeBannerCardBinding bindingBannerView = ItemHomeBannerCardBinding.bind(bannerView);

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tv_right_menu;
      TextView tvRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeHotActivityBinding((LinearLayout) rootView, bindingBannerView, flContainer,
          tvRightMenu, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
