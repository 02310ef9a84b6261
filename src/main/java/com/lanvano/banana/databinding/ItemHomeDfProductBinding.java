/*
 * Exposes the header container, content container and tag text of the item_home_df_product layout
 * as typed final fields. The inflate overloads build the view tree and pass its root to bind. bind
 * finds the three children by id in a fixed order, casts the root to LinearLayout and stores
 * everything. The first id that is not found stops the search and is reported by name in a
 * NullPointerException.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemHomeDfProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHeaderContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvTag;

  private ItemHomeDfProductBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHeaderContainer, @NonNull LinearLayout llContainer,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.flHeaderContainer = flHeaderContainer;
    this.llContainer = llContainer;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDfProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDfProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Adding happens below, so a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_df_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDfProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_header_container;
      // The lookup covers every descendant but skips the root itself. A view with this id but
      // another type fails the implicit cast with ClassCastException.
      FrameLayout flHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHeaderContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // This is reached only when all three lookups found a view. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ItemHomeDfProductBinding((LinearLayout) rootView, flHeaderContainer, llContainer,
          tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
