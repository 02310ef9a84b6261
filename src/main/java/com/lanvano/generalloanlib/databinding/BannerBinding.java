/*
 * Binds the banner layout's two child views, an indicator and a pager wrapper, beneath a
 * RelativeLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up vIndicator and then vpBanner, and throws, naming the missing id, if either is absent.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;
import com.lanvano.supertoolkit.widgets.banner.ViewPagerIndicatorView;
import com.lanvano.supertoolkit.widgets.commonviewpager.CommonViewPagerWrap;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPagerIndicatorView vIndicator;

  @NonNull
  public final CommonViewPagerWrap vpBanner;

  private BannerBinding(@NonNull RelativeLayout rootView, @NonNull ViewPagerIndicatorView vIndicator,
      @NonNull CommonViewPagerWrap vpBanner) {
    this.rootView = rootView;
    this.vIndicator = vIndicator;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, using parent only as the source of LayoutParams; addView below attaches
    // the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      // If both views are missing, the check stops here and the message names v_indicator;
      // vp_banner is reached only once v_indicator is found.
      id = R.id.v_indicator;
      ViewPagerIndicatorView vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      CommonViewPagerWrap vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new BannerBinding((RelativeLayout) rootView, vIndicator, vpBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
