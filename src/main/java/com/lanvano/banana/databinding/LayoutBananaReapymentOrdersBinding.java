/*
 * Gives typed access to layout_banana_reapyment_orders: a LinearLayout root holding a divider, a
 * RecyclerView and a text view. inflate always inflates detached and then attaches if asked, and
 * both overloads end in bind. bind checks the three ids in order and throws a NullPointerException
 * naming the first one not found.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;

public final class LayoutBananaReapymentOrdersBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so the layout may use any view type for the divider.
   */
  public final View divider;

  public final RecyclerView rvRepayableOrders;

  public final TextView tvNoMore;

  private LayoutBananaReapymentOrdersBinding(LinearLayout rootView, View divider,
      RecyclerView rvRepayableOrders, TextView tvNoMore) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvRepayableOrders = rvRepayableOrders;
    this.tvNoMore = tvNoMore;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static LayoutBananaReapymentOrdersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBananaReapymentOrdersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's root, which bind
    // then casts.
    View root = inflater.inflate(R.layout.layout_banana_reapyment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBananaReapymentOrdersBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // No cast is applied here, so this lookup can fail only by returning null.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_repayable_orders;
      // The view at rv_repayable_orders must be a RecyclerView or a subclass of it, or the cast
      // throws before the null check.
      RecyclerView rvRepayableOrders = (RecyclerView) rootView.findViewById(id);
      if (rvRepayableOrders == null) {
        break missingId;
      }

      id = R.id.tv_no_more;
      TextView tvNoMore = (TextView) rootView.findViewById(id);
      if (tvNoMore == null) {
        break missingId;
      }

      // All three children were found; the root must be a LinearLayout for this cast to succeed.
      return new LayoutBananaReapymentOrdersBinding((LinearLayout) rootView, divider,
          rvRepayableOrders, tvNoMore);
    }
    // id still holds the lookup that returned null, so the message names that view by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
