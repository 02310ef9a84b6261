/*
 * Binds the item_brand_intro layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind looks up nine child views by ID and hands them, with the
 * ConstraintLayout root, to the private constructor. Callers then use the public final fields,
 * which are set once. If any ID is absent from the layout, bind throws a NullPointerException on
 * the first inflate instead of leaving a field null.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemBrandIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBrandInfo;

  @NonNull
  public final RecyclerView rvContent;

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
  public final TextView tvTitle;

  private ItemBrandIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBrandInfo, @NonNull RecyclerView rvContent,
      @NonNull TextView tvCenterBlockDesc, @NonNull TextView tvCenterBlockTitle,
      @NonNull TextView tvLeftBlockDesc, @NonNull TextView tvLeftBlockTitle,
      @NonNull TextView tvRightBlockDesc, @NonNull TextView tvRightBlockTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBrandInfo = llBrandInfo;
    this.rvContent = rvContent;
    this.tvCenterBlockDesc = tvCenterBlockDesc;
    this.tvCenterBlockTitle = tvCenterBlockTitle;
    this.tvLeftBlockDesc = tvLeftBlockDesc;
    this.tvLeftBlockTitle = tvLeftBlockTitle;
    this.tvRightBlockDesc = tvRightBlockDesc;
    this.tvRightBlockTitle = tvRightBlockTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout's own root rather than the
    // parent; parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_brand_intro, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID of the
    // missing view for the code after the block. The lookups stop at the first miss, so with both
    // ll_brand_info and tv_title absent only ll_brand_info is reported.
    missingId: {
      id = R.id.ll_brand_info;
      // ViewBindings.findChildViewById searches under rootView and returns null instead of
      // throwing when no view has the ID.
      LinearLayout llBrandInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBrandInfo == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ItemBrandIntroBinding((ConstraintLayout) rootView, llBrandInfo, rvContent,
          tvCenterBlockDesc, tvCenterBlockTitle, tvLeftBlockDesc, tvLeftBlockTitle,
          tvRightBlockDesc, tvRightBlockTitle, tvTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so the message shows the
    // layout's ID name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
