/*
 * Gives typed access to the fragment_mkt_user_center layout, whose top view is a NestedScrollView.
 * inflate creates the tree from the layout resource and always finishes by calling bind. bind
 * resolves fourteen required descendants in a fixed order and calls the private constructor only
 * after all of them are found, so a returned binding never holds a null field. The lookup order
 * decides which id an error reports. No view is searched for again after construction, so the
 * fields keep pointing at the views found by bind.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.banner.BannerView;

public final class FragmentMktUserCenterBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivLabel1;

  @NonNull
  public final ImageView ivLabel2;

  @NonNull
  public final LinearLayout llLoadMore;

  @NonNull
  public final RelativeLayout rlOrderEmpty;

  @NonNull
  public final RelativeLayout rlOrderUnfinishedEmpty;

  @NonNull
  public final RelativeLayout rlProdListTitle;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final RecyclerView rvOrdersUnfinished;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TextView tvLoadMore;

  @NonNull
  public final TextView tvLoadMoreTop;

  @NonNull
  public final TextView tvProdListTitle;

  /**
   * Declared as BannerView. If the view under v_banner is of another class, the generic lookup in
   * bind fails with a ClassCastException at the assignment instead of reaching the null check.
   */
  @NonNull
  public final BannerView vBanner;

  /**
   * Typed as plain View, so any view class under v_market satisfies bind; only its absence makes
   * bind throw.
   */
  @NonNull
  public final View vMarket;

  private FragmentMktUserCenterBinding(@NonNull NestedScrollView root, @NonNull ImageView ivLabel1,
      @NonNull ImageView ivLabel2, @NonNull LinearLayout llLoadMore,
      @NonNull RelativeLayout rlOrderEmpty, @NonNull RelativeLayout rlOrderUnfinishedEmpty,
      @NonNull RelativeLayout rlProdListTitle, @NonNull RecyclerView rvOrders,
      @NonNull RecyclerView rvOrdersUnfinished, @NonNull RecyclerView rvProducts,
      @NonNull TextView tvLoadMore, @NonNull TextView tvLoadMoreTop, @NonNull TextView tvProdListTitle,
      @NonNull BannerView vBanner, @NonNull View vMarket) {
    this.rootView = root;
    this.ivLabel1 = ivLabel1;
    this.ivLabel2 = ivLabel2;
    this.llLoadMore = llLoadMore;
    this.rlOrderEmpty = rlOrderEmpty;
    this.rlOrderUnfinishedEmpty = rlOrderUnfinishedEmpty;
    this.rlProdListTitle = rlProdListTitle;
    this.rvOrders = rvOrders;
    this.rvOrdersUnfinished = rvOrdersUnfinished;
    this.rvProducts = rvProducts;
    this.tvLoadMore = tvLoadMore;
    this.tvLoadMoreTop = tvLoadMoreTop;
    this.tvProdListTitle = tvProdListTitle;
    this.vBanner = vBanner;
    this.vMarket = vMarket;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMktUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for standalone inflation, with no container and no attaching. The root gets no
    // layout params from a parent, and the caller must place getRoot in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMktUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent still supplies layout params, and the optional addView below does the
    // attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mkt_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMktUserCenterBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The image views are looked up first, so a layout missing both iv_label1 and v_market
      // reports iv_label1, and only after the first missing id is restored would v_market be
      // reported.
      id = R.id.iv_label1;
      ImageView ivLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel1 == null) {
        break missingId;
      }

      id = R.id.iv_label2;
      ImageView ivLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel2 == null) {
        break missingId;
      }

      id = R.id.ll_load_more;
      LinearLayout llLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (llLoadMore == null) {
        break missingId;
      }

      id = R.id.rl_order_empty;
      RelativeLayout rlOrderEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderEmpty == null) {
        break missingId;
      }

      id = R.id.rl_order_unfinished_empty;
      RelativeLayout rlOrderUnfinishedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderUnfinishedEmpty == null) {
        break missingId;
      }

      id = R.id.rl_prod_list_title;
      RelativeLayout rlProdListTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlProdListTitle == null) {
        break missingId;
      }

      id = R.id.rv_orders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.rv_orders_unfinished;
      RecyclerView rvOrdersUnfinished = ViewBindings.findChildViewById(rootView, id);
      if (rvOrdersUnfinished == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tv_load_more;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      id = R.id.tv_load_more_top;
      TextView tvLoadMoreTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMoreTop == null) {
        break missingId;
      }

      id = R.id.tv_prod_list_title;
      TextView tvProdListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProdListTitle == null) {
        break missingId;
      }

      id = R.id.v_banner;
      BannerView vBanner = ViewBindings.findChildViewById(rootView, id);
      if (vBanner == null) {
        break missingId;
      }

      id = R.id.v_market;
      View vMarket = ViewBindings.findChildViewById(rootView, id);
      if (vMarket == null) {
        break missingId;
      }

      // All fourteen lookups have succeeded at this point. The cast assumes the layout's top view
      // is a NestedScrollView and throws ClassCastException otherwise.
      return new FragmentMktUserCenterBinding((NestedScrollView) rootView, ivLabel1, ivLabel2,
          llLoadMore, rlOrderEmpty, rlOrderUnfinishedEmpty, rlProdListTitle, rvOrders,
          rvOrdersUnfinished, rvProducts, tvLoadMore, tvLoadMoreTop, tvProdListTitle, vBanner,
          vMarket);
    }
    // Only the failed-lookup path reaches this. The message carries the full resource name of the
    // id still held in id, rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
