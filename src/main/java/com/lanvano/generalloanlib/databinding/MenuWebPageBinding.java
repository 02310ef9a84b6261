/*
 * Binds the menu_web_page layout to typed fields: a RelativeLayout root with one ImageView and one
 * TextView. inflate builds the tree and passes it to bind, which resolves both children by id and
 * throws with the first missing view's resource name.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class MenuWebPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenuItem;

  @NonNull
  public final TextView tvMenuItem;

  private MenuWebPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMenuItem,
      @NonNull TextView tvMenuItem) {
    this.rootView = rootView;
    this.ivMenuItem = ivMenuItem;
    this.tvMenuItem = tvMenuItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind. Setting attachToParent with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.menu_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuWebPageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // iv_menu_item is checked before tv_menu_item. If both are absent, only iv_menu_item is
    // reported.
    missingId: {
      id = R.id.iv_menu_item;
      ImageView ivMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuItem == null) {
        break missingId;
      }

      id = R.id.tv_menu_item;
      TextView tvMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItem == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, or it throws ClassCastException.
      return new MenuWebPageBinding((RelativeLayout) rootView, ivMenuItem, tvMenuItem);
    }
    // id now holds the lookup that returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
