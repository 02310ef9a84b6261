/*
 * Binds the layout_newbie_gift view tree, a LinearLayout root, to typed fields: a header
 * container, a right-side widget slot, a coupon RecyclerView, three text views and a tip click
 * region. One child is an included layout: bind finds its root view and hands it to
 * ItemNewbieGiftProgressBarBinding.bind, so giftProgressBar is a nested binding rather than a
 * single view. Both inflate overloads end in bind, which either fills every field or throws naming
 * the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutNewbieGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view with id cl_newbie_gift_progress; the children inside that
   * view are reached through this object.
   */
  @NonNull
  public final ItemNewbieGiftProgressBarBinding giftProgressBar;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final FrameLayout rightWidgetContainer;

  @NonNull
  public final RecyclerView couponsList;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  @NonNull
  public final View tipClickRegion;

  private LayoutNewbieGiftBinding(@NonNull LinearLayout rootView,
      @NonNull ItemNewbieGiftProgressBarBinding giftProgressBar,
      @NonNull ConstraintLayout topContainer, @NonNull FrameLayout rightWidgetContainer,
      @NonNull RecyclerView couponsList, @NonNull TextView count, @NonNull TextView tip,
      @NonNull TextView title, @NonNull View tipClickRegion) {
    this.rootView = rootView;
    this.giftProgressBar = giftProgressBar;
    this.topContainer = topContainer;
    this.rightWidgetContainer = rightWidgetContainer;
    this.couponsList = couponsList;
    this.count = count;
    this.tip = tip;
    this.title = title;
    this.tipClickRegion = tipClickRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewbieGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewbieGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attaching waits for addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_newbie_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewbieGiftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cl_newbie_gift_progress;
      // Looked up as a plain View because only the included layout's root is needed here; the
      // nested binding resolves the children inside it.
      View clNewbieGiftProgress = ViewBindings.findChildViewById(rootView, id);
      if (clNewbieGiftProgress == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always receives an existing view.
      // Anything it throws passes straight out, since only a break reaches the message below.
      ItemNewbieGiftProgressBarBinding giftProgressBar = ItemNewbieGiftProgressBarBinding.bind(clNewbieGiftProgress);

      id = R.id.cl_top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.fl_right_widget_container;
      FrameLayout rightWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightWidgetContainer == null) {
        break missingId;
      }

      id = R.id.rv_coupons;
      RecyclerView couponsList = ViewBindings.findChildViewById(rootView, id);
      if (couponsList == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_tip_click_region;
      View tipClickRegion = ViewBindings.findChildViewById(rootView, id);
      if (tipClickRegion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException after all lookups have passed.
      return new LayoutNewbieGiftBinding((LinearLayout) rootView, giftProgressBar, topContainer,
          rightWidgetContainer, couponsList, count, tip, title, tipClickRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
