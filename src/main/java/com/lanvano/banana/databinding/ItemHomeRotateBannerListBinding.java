/*
 * Binds the rotating banner list layout. It inflates or accepts a ConstraintLayout root and
 * requires exactly two children, a FoldingBanner and a ViewPager, found by id in that order.
 * inflate always hands its result to bind, which throws a NullPointerException naming whichever id
 * is missing first.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.FoldingBanner;

public final class ItemHomeRotateBannerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FoldingBanner banner;

  @NonNull
  public final ViewPager viewPager;

  private ItemHomeRotateBannerListBinding(@NonNull ConstraintLayout root,
      @NonNull FoldingBanner banner, @NonNull ViewPager viewPager) {
    this.root = root;
    this.banner = banner;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeRotateBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRotateBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_rotate_banner_list, parent, false);
    // When true, the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRotateBannerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      // Assigning to FoldingBanner throws ClassCastException if a view of another type carries
      // this id.
      FoldingBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires a ConstraintLayout as the layout root, or the cast throws ClassCastException.
      return new ItemHomeRotateBannerListBinding((ConstraintLayout) rootView, banner, viewPager);
    }
    // If both lookups fail, only banner is reported, because the block breaks at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
