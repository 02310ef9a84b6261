/*
 * Binds the load-more footer layout: a LinearLayout root with three required descendants, one
 * LinearLayout and two TextViews. The inflate overloads inflate the layout and delegate to bind.
 * bind looks up each id in a fixed order and builds the instance only when all three are found;
 * otherwise it throws with the first missing id. Callers then use the public fields rather than
 * repeating findViewById.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class LayoutMarketLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoadMore;

  @NonNull
  public final TextView tvLoadMore;

  @NonNull
  public final TextView tvMarketBottomTip;

  private LayoutMarketLoadMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoadMore, @NonNull TextView tvLoadMore,
      @NonNull TextView tvMarketBottomTip) {
    this.rootView = rootView;
    this.llLoadMore = llLoadMore;
    this.tvLoadMore = tvLoadMore;
    this.tvMarketBottomTip = tvMarketBottomTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens explicitly below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_market_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketLoadMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which the exception reports.
    int id;
    missingId: {
      // The order is ll_load_more, tv_load_more, tv_market_bottom_tip. If the first two are both
      // missing, the message names ll_load_more.
      id = R.id.ll_load_more;
      LinearLayout llLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (llLoadMore == null) {
        break missingId;
      }

      id = R.id.tv_load_more;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      id = R.id.tv_market_bottom_tip;
      TextView tvMarketBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketBottomTip == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of the wrong type shows up as
      // ClassCastException only when every id was found.
      return new LayoutMarketLoadMoreBinding((LinearLayout) rootView, llLoadMore, tvLoadMore,
          tvMarketBottomTip);
    }
    // Formats the id as its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
