/*
 * Binds the layout_operation_coupon_banner view tree, a LinearLayout root, to typed fields. These
 * cover a header container, a right-side widget slot, a Space placeholder, a coupon RecyclerView,
 * a tip click region, two text views and a ConfirmLoanTipBarCountDownTextView tip. As in
 * LayoutNewbieGiftBinding, the cl_newbie_gift_progress child is wrapped by
 * ItemNewbieGiftProgressBarBinding.bind into a nested binding. Both inflate overloads end in bind,
 * which checks nine ids in order and either fills every field or throws naming the first missing
 * one.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

public final class LayoutOperationCouponBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemNewbieGiftProgressBarBinding giftProgressBar;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final FrameLayout rightWidgetContainer;

  /**
   * A Space only reserves room in the layout and draws nothing; it is found under
   * R.id.red_envelope_place_holder.
   */
  @NonNull
  public final Space redEnvelopePlaceHolder;

  @NonNull
  public final RecyclerView couponsList;

  @NonNull
  public final View tipClickRegion;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView tip;

  @NonNull
  public final TextView title;

  private LayoutOperationCouponBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ItemNewbieGiftProgressBarBinding giftProgressBar,
      @NonNull ConstraintLayout topContainer, @NonNull FrameLayout rightWidgetContainer,
      @NonNull Space redEnvelopePlaceHolder, @NonNull RecyclerView couponsList,
      @NonNull View tipClickRegion, @NonNull TextView label,
      @NonNull ConfirmLoanTipBarCountDownTextView tip, @NonNull TextView title) {
    this.rootView = rootView;
    this.giftProgressBar = giftProgressBar;
    this.topContainer = topContainer;
    this.rightWidgetContainer = rightWidgetContainer;
    this.redEnvelopePlaceHolder = redEnvelopePlaceHolder;
    this.couponsList = couponsList;
    this.tipClickRegion = tipClickRegion;
    this.label = label;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperationCouponBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperationCouponBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_operation_coupon_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperationCouponBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cl_newbie_gift_progress;
      View clNewbieGiftProgress = ViewBindings.findChildViewById(rootView, id);
      if (clNewbieGiftProgress == null) {
        break missingId;
      }
      // Built only after the null check; an exception from the nested bind leaves this method
      // directly rather than through the missingId message.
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

      id = R.id.red_envelope_place_holder;
      Space redEnvelopePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopePlaceHolder == null) {
        break missingId;
      }

      id = R.id.rv_coupons;
      RecyclerView couponsList = ViewBindings.findChildViewById(rootView, id);
      if (couponsList == null) {
        break missingId;
      }

      // Unlike the other ids here this one is camel-case, R.id.tipClickRegion, so a layout using
      // v_tip_click_region as in LayoutNewbieGiftBinding would fail this check.
      id = R.id.tipClickRegion;
      View tipClickRegion = ViewBindings.findChildViewById(rootView, id);
      if (tipClickRegion == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      // findChildViewById returns a generic type, so a tv_tip view of a different class passes the
      // null check and then fails on this assignment with ClassCastException.
      ConfirmLoanTipBarCountDownTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutOperationCouponBannerBinding((LinearLayout) rootView, giftProgressBar,
          topContainer, rightWidgetContainer, redEnvelopePlaceHolder, couponsList, tipClickRegion,
          label, tip, title);
    }
    // getResourceName gives the package:type/name form, so the message for a missing tv_title ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
