/*
 * Binds the item_home_about_us layout: a ConstraintLayout root with an AutoScaleContainerLayout,
 * six TextViews forming left, center and right title and description pairs, and a BannerView. Both
 * inflate paths end in bind, which checks the eight children one at a time in the order written.
 * It returns the binding only when every child is found. The fields are final and set once in the
 * private constructor, so a binding always refers to the tree it was bound to.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.AutoScaleContainerLayout;
import com.lanvano.generalloanlib.widgets.banner.BannerView;

public final class ItemHomeAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoScaleContainerLayout textBlockContainer;

  @NonNull
  public final TextView tvCenterBlockDesc;

  @NonNull
  public final TextView tvCenterBlockTitle;

  @NonNull
  public final TextView tvLeftBlockDesc;

  @NonNull
  public final TextView tvLeftBlockTitle;

  @NonNull
  public final TextView tvRightBlockDesc;

  @NonNull
  public final TextView tvRightBlockTitle;

  @NonNull
  public final BannerView vBanner;

  private ItemHomeAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoScaleContainerLayout textBlockContainer,
      @NonNull TextView tvCenterBlockDesc, @NonNull TextView tvCenterBlockTitle,
      @NonNull TextView tvLeftBlockDesc, @NonNull TextView tvLeftBlockTitle,
      @NonNull TextView tvRightBlockDesc, @NonNull TextView tvRightBlockTitle,
      @NonNull BannerView vBanner) {
    this.rootView = rootView;
    this.textBlockContainer = textBlockContainer;
    this.tvCenterBlockDesc = tvCenterBlockDesc;
    this.tvCenterBlockTitle = tvCenterBlockTitle;
    this.tvLeftBlockDesc = tvLeftBlockDesc;
    this.tvLeftBlockTitle = tvLeftBlockTitle;
    this.tvRightBlockDesc = tvRightBlockDesc;
    this.tvRightBlockTitle = tvRightBlockTitle;
    this.vBanner = vBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent here only shapes layout
    // params; adding the view is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks out on null. For example, if tv_left_block_title were
    // absent, the first four lookups would succeed and id would name tv_left_block_title when the
    // exception is built.
    missingId: {
      id = R.id.text_block_container;
      AutoScaleContainerLayout textBlockContainer = ViewBindings.findChildViewById(rootView, id);
      if (textBlockContainer == null) {
        break missingId;
      }

      id = R.id.tv_center_block_desc;
      TextView tvCenterBlockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterBlockDesc == null) {
        break missingId;
      }

      id = R.id.tv_center_block_title;
      TextView tvCenterBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterBlockTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_block_desc;
      TextView tvLeftBlockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBlockDesc == null) {
        break missingId;
      }

      id = R.id.tv_left_block_title;
      TextView tvLeftBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBlockTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_block_desc;
      TextView tvRightBlockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBlockDesc == null) {
        break missingId;
      }

      id = R.id.tv_right_block_title;
      TextView tvRightBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBlockTitle == null) {
        break missingId;
      }

      id = R.id.v_banner;
      BannerView vBanner = ViewBindings.findChildViewById(rootView, id);
      if (vBanner == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root is cast to ConstraintLayout,
      // which throws if the layout root is another type.
      return new ItemHomeAboutUsBinding((ConstraintLayout) rootView, textBlockContainer,
          tvCenterBlockDesc, tvCenterBlockTitle, tvLeftBlockDesc, tvLeftBlockTitle,
          tvRightBlockDesc, tvRightBlockTitle, vBanner);
    }
    // getResourceName turns the numeric ID into its package-qualified name, so the
    // NullPointerException message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
