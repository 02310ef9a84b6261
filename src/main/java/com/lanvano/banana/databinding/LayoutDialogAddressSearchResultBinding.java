/*
 * Binds the address search result layout: a FrameLayout root holding a RecyclerView and a TextView
 * named viewNoResult. Both inflate overloads create layout_dialog_address_search_result and pass
 * the root to bind. bind requires both children and reports the first one it cannot find by
 * resource name.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutDialogAddressSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView viewNoResult;

  private LayoutDialogAddressSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView viewNoResult) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewNoResult = viewNoResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAddressSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAddressSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the layout params here. The addView below does the
    // attaching, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_address_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAddressSearchResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      // recycler_view is searched first, so when both children are missing the error names
      // recycler_view and view_no_result is never looked up.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_no_result;
      TextView viewNoResult = ViewBindings.findChildViewById(rootView, id);
      if (viewNoResult == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a FrameLayout,
      // with both children present, throws ClassCastException here.
      return new LayoutDialogAddressSearchResultBinding((FrameLayout) rootView, recyclerView,
          viewNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
