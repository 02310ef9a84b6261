/*
 * Binds the item_account_banner layout, whose root is itself the BannerView. No child lookup is
 * needed, and both fields hold that same view. inflate creates the view and passes it to bind,
 * which checks for null and then casts.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.banner.BannerView;

public final class ItemAccountBannerBinding implements ViewBinding {
  @NonNull
  private final BannerView rootView;

  @NonNull
  public final BannerView vBanner;

  private ItemAccountBannerBinding(@NonNull BannerView rootView, @NonNull BannerView vBanner) {
    this.rootView = rootView;
    this.vBanner = vBanner;
  }

  @Override
  @NonNull
  public BannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBannerBinding bind(@NonNull View rootView) {
    // Casting null never fails in Java, so without this check a null root would pass both casts
    // and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root. A root of any other class throws ClassCastException here.
    BannerView vBanner = (BannerView) rootView;

    return new ItemAccountBannerBinding((BannerView) rootView, vBanner);
  }
}
