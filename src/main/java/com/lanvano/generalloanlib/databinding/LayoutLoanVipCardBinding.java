/*
 * Binds the layout_loan_vip_card layout, a ConstraintLayout root holding a VIP CheckBox, a more
 * ImageView, header and info LinearLayouts and five TextViews, to typed fields. Both inflate
 * overloads build the tree and pass it to bind. bind resolves nine children by id in field order
 * and takes container from the root itself. It throws a NullPointerException naming the first
 * missing id, so a binding it returns has all eleven fields non-null.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class LayoutLoanVipCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckBox cbVip;

  /**
   * container is the same object as root; bind assigns it from the root cast, not from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivVipMore;

  @NonNull
  public final LinearLayout llVipHeader;

  @NonNull
  public final LinearLayout llVipInfoContainer;

  @NonNull
  public final TextView tvVipInfo1;

  @NonNull
  public final TextView tvVipInfo2;

  @NonNull
  public final TextView tvVipRemind;

  @NonNull
  public final TextView tvVipTitle1;

  @NonNull
  public final TextView tvVipTitle2;

  private LayoutLoanVipCardBinding(@NonNull ConstraintLayout root, @NonNull CheckBox cbVip,
      @NonNull ConstraintLayout container, @NonNull ImageView ivVipMore,
      @NonNull LinearLayout llVipHeader, @NonNull LinearLayout llVipInfoContainer,
      @NonNull TextView tvVipInfo1, @NonNull TextView tvVipInfo2, @NonNull TextView tvVipRemind,
      @NonNull TextView tvVipTitle1, @NonNull TextView tvVipTitle2) {
    this.root = root;
    this.cbVip = cbVip;
    this.container = container;
    this.ivVipMore = ivVipMore;
    this.llVipHeader = llVipHeader;
    this.llVipInfoContainer = llVipInfoContainer;
    this.tvVipInfo1 = tvVipInfo1;
    this.tvVipInfo2 = tvVipInfo2;
    this.tvVipRemind = tvVipRemind;
    this.tvVipTitle1 = tvVipTitle1;
    this.tvVipTitle2 = tvVipTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLoanVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoanVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; addView below handles it, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loan_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoanVipCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // cb_vip is searched first. Example: in a layout missing cb_vip and tv_vip_remind, the
      // message names only cb_vip.
      id = R.id.cb_vip;
      CheckBox cbVip = ViewBindings.findChildViewById(rootView, id);
      if (cbVip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even when cb_vip was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_vip_more;
      ImageView ivVipMore = ViewBindings.findChildViewById(rootView, id);
      if (ivVipMore == null) {
        break missingId;
      }

      id = R.id.ll_vip_header;
      // llVipHeader and llVipInfoContainer must be LinearLayouts; a view of another type with
      // these ids fails with ClassCastException at the assignment rather than the missing-view
      // error.
      LinearLayout llVipHeader = ViewBindings.findChildViewById(rootView, id);
      if (llVipHeader == null) {
        break missingId;
      }

      id = R.id.ll_vip_info_container;
      LinearLayout llVipInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVipInfoContainer == null) {
        break missingId;
      }

      id = R.id.tv_vip_info1;
      // The four TextView lookups run in the order info1, info2, remind, title1, title2 as listed.
      // Example: if only tv_vip_title1 is absent, id ends as R.id.tv_vip_title1 and tv_vip_title2
      // is never searched.
      TextView tvVipInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_vip_info2;
      TextView tvVipInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_vip_remind;
      TextView tvVipRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRemind == null) {
        break missingId;
      }

      id = R.id.tv_vip_title1;
      TextView tvVipTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_vip_title2;
      TextView tvVipTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle2 == null) {
        break missingId;
      }

      // The root parameter and container receive the same rootView, so changing one view's
      // properties through either field affects the other.
      return new LayoutLoanVipCardBinding((ConstraintLayout) rootView, cbVip, container, ivVipMore,
          llVipHeader, llVipInfoContainer, tvVipInfo1, tvVipInfo2, tvVipRemind, tvVipTitle1,
          tvVipTitle2);
    }
    // id holds the last assigned lookup, which is the failed one, so the resource name in the
    // message always matches the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
