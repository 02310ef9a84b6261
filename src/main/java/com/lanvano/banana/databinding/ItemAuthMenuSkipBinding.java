/*
 * Wraps a layout whose root is itself the only TextView, so binding needs no child lookups and
 * only checks and casts the root.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;

import java.util.Objects;

public final class ItemAuthMenuSkipBinding implements ViewBinding {
  private final TextView rootView;

  private ItemAuthMenuSkipBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public TextView getRootView() {
    return rootView;
  }

  public static ItemAuthMenuSkipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAuthMenuSkipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the TextView and not the parent, then attaches it
    // if asked.
    View root = inflater.inflate(R.layout.item_auth_menu_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAuthMenuSkipBinding bind(View rootView) {
    // With no findViewById call to fail first, this check is the only guard: a null root throws
    // NullPointerException with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other view type throws ClassCastException.
    return new ItemAuthMenuSkipBinding((TextView) rootView);
  }
}
