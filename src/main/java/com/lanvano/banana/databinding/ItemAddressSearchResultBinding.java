/*
 * Wraps item_address_search_result, a layout whose root is itself a single TextView, so binding
 * needs no child lookups.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;

public final class ItemAddressSearchResultBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private ItemAddressSearchResultBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemAddressSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the TextView root, not parent, is returned; attaching follows if
    // requested.
    View root = inflater.inflate(R.layout.item_address_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressSearchResultBinding bind(@NonNull View rootView) {
    // An explicit null check, since there are no lookups that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if rootView is not a TextView.
    return new ItemAddressSearchResultBinding((TextView) rootView);
  }
}
