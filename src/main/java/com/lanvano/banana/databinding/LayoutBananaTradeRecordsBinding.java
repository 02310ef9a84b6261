/*
 * Gives typed access to layout_banana_trade_records: a CoordinatorLayout root holding a Material
 * TabLayout and a ViewPager. inflate inflates detached, attaches when asked, then calls bind. bind
 * looks up both children and throws a NullPointerException naming the first id not found.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvano.banana.R;

public final class LayoutBananaTradeRecordsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Bound from id tl_tabs, not an id named after the field; renaming the id in the layout requires
   * changing the lookup in bind.
   */
  public final TabLayout tabLayout;

  /**
   * Bound from id vp_trade_records; the field name does not follow the id.
   */
  public final ViewPager viewPager;

  private LayoutBananaTradeRecordsBinding(CoordinatorLayout rootView,
      TabLayout tabLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static LayoutBananaTradeRecordsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBananaTradeRecordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means bind gets the CoordinatorLayout root rather than
    // parent.
    View root = inflater.inflate(R.layout.layout_banana_trade_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBananaTradeRecordsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tl_tabs;
      // The view at tl_tabs must be a Material TabLayout or a subclass of it, or the cast throws
      // before the null check.
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_trade_records;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both children exist; the root cast requires a CoordinatorLayout.
      return new LayoutBananaTradeRecordsBinding((CoordinatorLayout) rootView, tabLayout, viewPager);
    }
    // id holds whichever lookup returned null, for example vp_trade_records when only the pager is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
