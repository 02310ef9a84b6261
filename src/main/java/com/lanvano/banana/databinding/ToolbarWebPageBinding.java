/*
 * Gives typed access to the views of the toolbar_web_page layout: a RelativeLayout root with two
 * ImageViews, two TextViews and a RecyclerView. inflate creates the tree and calls bind. bind
 * checks each required child by id and, if all are present, returns a binding whose final fields
 * callers read. The first absent id aborts with a NullPointerException naming that resource.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ToolbarWebPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenuItem;

  /**
   * This refers to the root RelativeLayout, the same object getRoot returns, so changes to it
   * affect the whole tree.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ImageView tbToolbar;

  @NonNull
  public final TextView tvMenuItem;

  @NonNull
  public final TextView tvTitle;

  private ToolbarWebPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMenuItem,
      @NonNull RelativeLayout containerLayout, @NonNull RecyclerView rvContent,
      @NonNull ImageView tbToolbar, @NonNull TextView tvMenuItem, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMenuItem = ivMenuItem;
    this.containerLayout = containerLayout;
    this.rvContent = rvContent;
    this.tbToolbar = tbToolbar;
    this.tvMenuItem = tvMenuItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWebPageBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_menu_item;
      // Lookups run in the order iv_menu_item, rv_content, tb_toolbar, tv_menu_item, tv_title.
      // When several views are missing, only the first in this order is reported.
      ImageView ivMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuItem == null) {
        break missingId;
      }

      // The root is reused rather than found by id. This step cannot fail a lookup, but it throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      ImageView tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_menu_item;
      TextView tvMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field; since the earlier cast succeeded, this one
      // cannot fail.
      return new ToolbarWebPageBinding((RelativeLayout) rootView, ivMenuItem, containerLayout,
          rvContent, tbToolbar, tvMenuItem, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
