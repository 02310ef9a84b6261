/*
 * Binds the item_home_hot_promotion layout: a header container with a title, right-menu text, a
 * more icon, a btn_right_menu view and a Group, plus a RecyclerView for content. inflate creates
 * the view tree and passes the root to bind. bind checks seven ids in a fixed order and throws a
 * NullPointerException naming the first absent one. Otherwise it casts the root to
 * ConstraintLayout and keeps all eight views in final fields.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemHomeHotPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed only as View, so callers get no widget-specific methods without a cast of
   * their own.
   */
  @NonNull
  public final View btnRightMenu;

  @NonNull
  public final ConstraintLayout clHeaderContainer;

  /**
   * This is a ConstraintLayout Group: setting its visibility changes every view it references. The
   * layout, not this class, decides which views those are.
   */
  @NonNull
  public final Group groupRightMenu;

  @NonNull
  public final ImageView ivMore;

  /**
   * This class gives the RecyclerView neither an adapter nor a layout manager.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvRightMenu;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeHotPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnRightMenu, @NonNull ConstraintLayout clHeaderContainer,
      @NonNull Group groupRightMenu, @NonNull ImageView ivMore, @NonNull RecyclerView rvContent,
      @NonNull TextView tvRightMenu, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRightMenu = btnRightMenu;
    this.clHeaderContainer = clHeaderContainer;
    this.groupRightMenu = groupRightMenu;
    this.ivMore = ivMore;
    this.rvContent = rvContent;
    this.tvRightMenu = tvRightMenu;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHotPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_hot_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotPromotionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_right_menu;
      View btnRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnRightMenu == null) {
        break missingId;
      }

      id = R.id.cl_header_container;
      ConstraintLayout clHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderContainer == null) {
        break missingId;
      }

      id = R.id.group_right_menu;
      // Group is a View subclass, so findChildViewById returns it like any other view with this
      // id.
      Group groupRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (groupRightMenu == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_right_menu;
      TextView tvRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemHomeHotPromotionBinding((ConstraintLayout) rootView, btnRightMenu,
          clHeaderContainer, groupRightMenu, ivMore, rvContent, tvRightMenu, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
