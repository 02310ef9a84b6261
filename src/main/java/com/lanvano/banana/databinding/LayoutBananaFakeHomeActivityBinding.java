/*
 * Binds the layout_banana_fake_home_activity layout: a RelativeLayout root holding a divider, a
 * fragment container and a TabLayout. inflate builds the tree and bind resolves the three children
 * by id in a fixed order. An immutable binding is returned only when all three are present;
 * otherwise the first missing id is named in a NullPointerException.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lanvano.banana.R;

public final class LayoutBananaFakeHomeActivityBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  /**
   * A FragmentContainerView; the binding only keeps the reference, and nothing here adds fragments
   * to it.
   */
  @NonNull
  public final FragmentContainerView flContent;

  @NonNull
  public final TabLayout tabLayout;

  private LayoutBananaFakeHomeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull FragmentContainerView flContent,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.flContent = flContent;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBananaFakeHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBananaFakeHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root and not parent. parent,
    // when given, only supplies layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.layout_banana_fake_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBananaFakeHomeActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    // The ids are checked as bottom_divider, fl_content, tab_layout. If fl_content is absent,
    // tab_layout is never looked up, and the message names fl_content.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FragmentContainerView flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The view with id tab_layout must be a Material TabLayout, or the typed assignment throws
      // ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutBananaFakeHomeActivityBinding((RelativeLayout) rootView, bottomDivider,
          flContent, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
