/*
 * Holds typed references to the views of the layout_yqd_manage_repay_bank_card layout: a
 * LinearLayout root with a NestedScrollView, a RecyclerView and a second LinearLayout below it.
 * inflate builds the view tree and passes it to bind. bind looks up each child by ID and builds
 * the immutable holder only when all three are found. Otherwise it throws, naming the first ID it
 * could not find.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutYqdManageRepayBankCardBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which is the accessor the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView nsvWrapper;

  @NonNull
  public final RecyclerView rvRepayBankList;

  @NonNull
  public final LinearLayout vAddBankContainer;

  private LayoutYqdManageRepayBankCardBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView nsvWrapper, @NonNull RecyclerView rvRepayBankList,
      @NonNull LinearLayout vAddBankContainer) {
    this.rootView = rootView;
    this.nsvWrapper = nsvWrapper;
    this.rvRepayBankList = rvRepayBankList;
    this.vAddBankContainer = vAddBankContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdManageRepayBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params derived from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdManageRepayBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so that its layout params apply, and attaching is
    // done by hand afterwards. parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_yqd_manage_repay_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdManageRepayBankCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Lookups run in a fixed order, so when several views are absent the error names the first
    // one. With both rv_repay_bank_list and v_add_bank_container missing, the message carries
    // rv_repay_bank_list.
    missingId: {
      id = R.id.nsv_wrapper;
      NestedScrollView nsvWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nsvWrapper == null) {
        break missingId;
      }

      id = R.id.rv_repay_bank_list;
      RecyclerView rvRepayBankList = ViewBindings.findChildViewById(rootView, id);
      if (rvRepayBankList == null) {
        break missingId;
      }

      id = R.id.v_add_bank_container;
      LinearLayout vAddBankContainer = ViewBindings.findChildViewById(rootView, id);
      if (vAddBankContainer == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      return new LayoutYqdManageRepayBankCardBinding((LinearLayout) rootView, nsvWrapper,
          rvRepayBankList, vAddBankContainer);
    }
    // getResourceName returns the full package:id/entry form of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
