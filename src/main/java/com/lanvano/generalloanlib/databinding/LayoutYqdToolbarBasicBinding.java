/*
 * Binds the basic toolbar layout: an AppBarLayout root containing a Toolbar, a right icon, a title
 * TextView and a shadow View. inflate builds the tree from R.layout.layout_yqd_toolbar_basic. bind
 * takes the root itself as appBarLayout, then resolves four children. Each returned binding
 * therefore holds five non-null views, and a missing child ends in a NullPointerException naming
 * its resource.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanvano.generalloanlib.R;

public final class LayoutYqdToolbarBasicBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * AppBarLayout
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * - 右侧图标
   */
  @NonNull
  public final ImageView rightIcon;

  /**
   * Toolbar
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * - 标题文字
   */
  @NonNull
  public final TextView titleText;

  /**
   * - Shadow View
   */
  @NonNull
  public final View shadowView;

  /**
   * Private; bind passes the root both as rootView and as appBarLayout, so the two fields hold one
   * object.
   */
  private LayoutYqdToolbarBasicBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView rightIcon,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull View shadowView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rightIcon = rightIcon;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdToolbarBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdToolbarBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to inflate without attaching lets the root keep the parent's layout
    // params. addView below then attaches the root and fails if parent is null.
    View root = inflater.inflate(R.layout.layout_yqd_toolbar_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdToolbarBasicBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required child view that is missing.
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a root of the wrong type throws
      // ClassCastException rather than reaching the missing-id report.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.iv_toolbar_right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      return new LayoutYqdToolbarBasicBinding((AppBarLayout) rootView, appBarLayout, rightIcon,
          toolbar, titleText, shadowView);
    }
    // id names the first failing lookup in the order iv_toolbar_right_icon, tb_toolbar,
    // tv_toolbar_title, v_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
