/*
 * Binds the inflated VIP card layout and exposes its views as typed fields: a ConstraintLayout
 * root and thirteen public view fields, one of which is the root itself. Both inflate overloads
 * inflate the layout and hand the root to bind. bind can also be called directly on an already
 * inflated view. bind does every lookup once, so callers read the fields instead of calling
 * findViewById again. Construction fails fast: a missing child id throws an exception that names
 * that id, and a root that is not a ConstraintLayout fails its cast.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class LayoutLoanVipCardV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbVip;

  @NonNull
  public final CheckBox cbVipPayImmediately;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivVipMore;

  @NonNull
  public final LinearLayout llVipInfo2;

  @NonNull
  public final TextView tvVipInfo1;

  @NonNull
  public final TextView tvVipInfo2;

  @NonNull
  public final TextView tvVipInfo3;

  @NonNull
  public final TextView tvVipInfo4;

  @NonNull
  public final TextView tvVipRemind;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Private, so instances come only from bind, which passes a view here only after its lookup
   * succeeded.
   */
  private LayoutLoanVipCardV2Binding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbVip,
      @NonNull CheckBox cbVipPayImmediately, @NonNull ConstraintLayout cardLayout,
      @NonNull Guideline glTop, @NonNull ImageView ivBackground, @NonNull ImageView ivVipMore,
      @NonNull LinearLayout llVipInfo2, @NonNull TextView tvVipInfo1, @NonNull TextView tvVipInfo2,
      @NonNull TextView tvVipInfo3, @NonNull TextView tvVipInfo4, @NonNull TextView tvVipRemind,
      @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.cbVip = cbVip;
    this.cbVipPayImmediately = cbVipPayImmediately;
    this.cardLayout = cardLayout;
    this.glTop = glTop;
    this.ivBackground = ivBackground;
    this.ivVipMore = ivVipMore;
    this.llVipInfo2 = llVipInfo2;
    this.tvVipInfo1 = tvVipInfo1;
    this.tvVipInfo2 = tvVipInfo2;
    this.tvVipInfo3 = tvVipInfo3;
    this.tvVipInfo4 = tvVipInfo4;
    this.tvVipRemind = tvVipRemind;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoanVipCardV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoanVipCardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while attachToRoot
    // false makes inflate return the layout root itself rather than the parent. Attaching is then
    // done explicitly below.
    View root = inflater.inflate(R.layout.layout_loan_vip_card_v2, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoanVipCardV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which the exception reports.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are absent the earliest is reported. For
      // example, with both tv_vip_info1 and tv_vip_title missing, id still holds tv_vip_info1 when
      // the block is left.
      id = R.id.cb_vip;
      CheckBox cbVip = ViewBindings.findChildViewById(rootView, id);
      if (cbVip == null) {
        break missingId;
      }

      id = R.id.cb_vip_pay_immediately;
      CheckBox cbVipPayImmediately = ViewBindings.findChildViewById(rootView, id);
      if (cbVipPayImmediately == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, before gl_top and the later ids
      // are looked up.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = R.id.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_vip_more;
      ImageView ivVipMore = ViewBindings.findChildViewById(rootView, id);
      if (ivVipMore == null) {
        break missingId;
      }

      id = R.id.ll_vip_info2;
      LinearLayout llVipInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (llVipInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_vip_info1;
      TextView tvVipInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_vip_info2;
      TextView tvVipInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_vip_info3;
      TextView tvVipInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInfo3 == null) {
        break missingId;
      }

      id = R.id.tv_vip_info4;
      TextView tvVipInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInfo4 == null) {
        break missingId;
      }

      id = R.id.tv_vip_remind;
      TextView tvVipRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRemind == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views. The root is cast again and
      // also passed as cardLayout.
      return new LayoutLoanVipCardV2Binding((ConstraintLayout) rootView, cbVip,
          cbVipPayImmediately, cardLayout, glTop, ivBackground, ivVipMore, llVipInfo2, tvVipInfo1,
          tvVipInfo2, tvVipInfo3, tvVipInfo4, tvVipRemind, tvVipTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
