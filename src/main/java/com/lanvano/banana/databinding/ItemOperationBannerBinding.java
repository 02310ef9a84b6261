/*
 * Binds a banner item whose LinearLayout root holds a title area, a coupon list, a countdown tip
 * text, a click region, a placeholder space and an embedded newbie-gift progress block. Inflation
 * passes through bind, which checks ten ids in a fixed order. It hands the embedded subtree to
 * ItemNewbieGiftProgressBarBinding.bind, so that block's four inner views are validated as well.
 * The resulting holder is immutable: callers read views from its public fields and the root from
 * getRoot. A missing view at either level aborts with a NullPointerException that names the absent
 * id.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ItemOperationBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the nested binding rather than a raw view, so its children are reached as
   * clNewbieGiftProgress.pbAuthProgress and so on. Its getRoot returns the embedded
   * ConstraintLayout.
   */
  @NonNull
  public final ItemNewbieGiftProgressBarBinding clNewbieGiftProgress;

  @NonNull
  public final ConstraintLayout clTopContainer;

  @NonNull
  public final FrameLayout flRightWidgetContainer;

  @NonNull
  public final ImageView ivTitleBackground;

  @NonNull
  public final Space redEnvelopePlaceHolder;

  @NonNull
  public final RecyclerView rvCoupons;

  @NonNull
  public final View tipClickRegion;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ItemOperationBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ItemNewbieGiftProgressBarBinding clNewbieGiftProgress,
      @NonNull ConstraintLayout clTopContainer, @NonNull FrameLayout flRightWidgetContainer,
      @NonNull ImageView ivTitleBackground, @NonNull Space redEnvelopePlaceHolder,
      @NonNull RecyclerView rvCoupons, @NonNull View tipClickRegion, @NonNull TextView tvLabel,
      @NonNull ConfirmLoanTipBarCountDownTextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNewbieGiftProgress = clNewbieGiftProgress;
    this.clTopContainer = clTopContainer;
    this.flRightWidgetContainer = flRightWidgetContainer;
    this.ivTitleBackground = ivTitleBackground;
    this.redEnvelopePlaceHolder = redEnvelopePlaceHolder;
    this.rvCoupons = rvCoupons;
    this.tipClickRegion = tipClickRegion;
    this.tvLabel = tvLabel;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout params apply. When attachToParent is
    // true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_operation_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_newbie_gift_progress;
      // The embedded block is looked up as a plain View because its concrete type is checked only
      // inside the nested bind, which casts it to ConstraintLayout.
      View clNewbieGiftProgress = ViewBindings.findChildViewById(rootView, id);
      if (clNewbieGiftProgress == null) {
        break missingId;
      }
      // The nested bind runs before the outer lookups continue. If one of its four children is
      // missing, it throws with the inner id (for example id/v_dot), and the outer id variable is
      // never consulted.
      ItemNewbieGiftProgressBarBinding binding_clNewbieGiftProgress = ItemNewbieGiftProgressBarBinding.bind(clNewbieGiftProgress);

      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.fl_right_widget_container;
      FrameLayout flRightWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRightWidgetContainer == null) {
        break missingId;
      }

      id = R.id.iv_title_background;
      ImageView ivTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBackground == null) {
        break missingId;
      }

      id = R.id.red_envelope_place_holder;
      Space redEnvelopePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopePlaceHolder == null) {
        break missingId;
      }

      id = R.id.rv_coupons;
      RecyclerView rvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupons == null) {
        break missingId;
      }

      id = R.id.tipClickRegion;
      View tipClickRegion = ViewBindings.findChildViewById(rootView, id);
      if (tipClickRegion == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      ConfirmLoanTipBarCountDownTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other type
      // throws ClassCastException.
      return new ItemOperationBannerBinding((LinearLayout) rootView, binding_clNewbieGiftProgress,
          clTopContainer, flRightWidgetContainer, ivTitleBackground, redEnvelopePlaceHolder,
          rvCoupons, tipClickRegion, tvLabel, tvTip, tvTitle);
    }
    // Example: if rv_coupons is absent, the labeled block exits right after id was set to
    // R.id.rv_coupons. The message therefore names id/rv_coupons, not an earlier or later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
