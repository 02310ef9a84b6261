/*
 * Keeps typed references to the views of the activity_loan_result layout, so screen code can reach
 * them without looking each one up by id. Control enters through either inflate overload, which
 * inflates the layout and passes its root to bind, or directly through bind when the view tree
 * already exists. bind looks up each required child by id in a fixed order. Only when all of them
 * are found does it call the private constructor, which stores them in final fields. The first
 * missing child stops construction with a NullPointerException naming its id, so no instance ever
 * holds a null view.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.YqdErrorView;
import com.lanvano.generalloanlib.widgets.banner.BannerView;

public final class ActivityLoanResultBinding implements ViewBinding {
  /**
   * The layout root, private and exposed through getRoot. bind casts whatever view it receives to
   * LinearLayout, so the layout's top element must be a LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout clBraavosContainer;

  @NonNull
  public final YqdErrorView errorView;

  @NonNull
  public final ImageView ivTradeResultIcon;

  @NonNull
  public final LinearLayout llRemainingLoanAmountContainer;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvRemainingLoanProduct;

  @NonNull
  public final TextView tvBraavosAmount;

  @NonNull
  public final TextView tvBraavosContent;

  @NonNull
  public final TextView tvBraavosTitle;

  @NonNull
  public final TextView tvHeaderTip;

  @NonNull
  public final TextView tvRemainingLoanAmountContent;

  @NonNull
  public final TextView tvRemainingLoanAmountTitle;

  @NonNull
  public final TextView tvTradeDetail;

  @NonNull
  public final TextView tvTradeResultMessage;

  @NonNull
  public final TextView tvTradeResultTitle;

  @NonNull
  public final BannerView vBanner;

  /**
   * Private, so instances come only from bind, which has already found every argument to be
   * non-null. The constructor only stores the references and does no lookups of its own.
   */
  private ActivityLoanResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ConstraintLayout clBraavosContainer, @NonNull YqdErrorView errorView,
      @NonNull ImageView ivTradeResultIcon, @NonNull LinearLayout llRemainingLoanAmountContainer,
      @NonNull NestedScrollView nsvContent, @NonNull RecyclerView rvRemainingLoanProduct,
      @NonNull TextView tvBraavosAmount, @NonNull TextView tvBraavosContent,
      @NonNull TextView tvBraavosTitle, @NonNull TextView tvHeaderTip,
      @NonNull TextView tvRemainingLoanAmountContent,
      @NonNull TextView tvRemainingLoanAmountTitle, @NonNull TextView tvTradeDetail,
      @NonNull TextView tvTradeResultMessage, @NonNull TextView tvTradeResultTitle,
      @NonNull BannerView vBanner) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clBraavosContainer = clBraavosContainer;
    this.errorView = errorView;
    this.ivTradeResultIcon = ivTradeResultIcon;
    this.llRemainingLoanAmountContainer = llRemainingLoanAmountContainer;
    this.nsvContent = nsvContent;
    this.rvRemainingLoanProduct = rvRemainingLoanProduct;
    this.tvBraavosAmount = tvBraavosAmount;
    this.tvBraavosContent = tvBraavosContent;
    this.tvBraavosTitle = tvBraavosTitle;
    this.tvHeaderTip = tvHeaderTip;
    this.tvRemainingLoanAmountContent = tvRemainingLoanAmountContent;
    this.tvRemainingLoanAmountTitle = tvRemainingLoanAmountTitle;
    this.tvTradeDetail = tvTradeDetail;
    this.tvTradeResultMessage = tvTradeResultMessage;
    this.tvTradeResultTitle = tvTradeResultTitle;
    this.vBanner = vBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root: the view that inflate produced, or the view the caller passed to
    // bind.
    return rootView;
  }

  @NonNull
  public static ActivityLoanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is
    // always false here. The view is attached by hand below instead, because
    // LayoutInflater.inflate returns the parent rather than the inflated view when it attaches,
    // and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_loan_result, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoanResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Any failed lookup breaks out of this labelled block. That skips construction and falls
    // through to the error path with id still set to the failing lookup's id.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_braavos_container;
      ConstraintLayout clBraavosContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBraavosContainer == null) {
        break missingId;
      }

      id = R.id.error_view;
      YqdErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.iv_trade_result_icon;
      ImageView ivTradeResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeResultIcon == null) {
        break missingId;
      }

      id = R.id.ll_remaining_loan_amount_container;
      LinearLayout llRemainingLoanAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRemainingLoanAmountContainer == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rv_remaining_loan_product;
      RecyclerView rvRemainingLoanProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvRemainingLoanProduct == null) {
        break missingId;
      }

      id = R.id.tv_braavos_amount;
      TextView tvBraavosAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBraavosAmount == null) {
        break missingId;
      }

      id = R.id.tv_braavos_content;
      TextView tvBraavosContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBraavosContent == null) {
        break missingId;
      }

      id = R.id.tv_braavos_title;
      TextView tvBraavosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBraavosTitle == null) {
        break missingId;
      }

      // Example: if the layout lacks tv_header_tip, the ten lookups above succeed and this one
      // returns null. The lookups after it never run, so only this first missing id is reported,
      // even if others are also absent.
      id = R.id.tv_header_tip;
      TextView tvHeaderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTip == null) {
        break missingId;
      }

      id = R.id.tv_remaining_loan_amount_content;
      TextView tvRemainingLoanAmountContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingLoanAmountContent == null) {
        break missingId;
      }

      id = R.id.tv_remaining_loan_amount_title;
      TextView tvRemainingLoanAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingLoanAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_trade_detail;
      TextView tvTradeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeDetail == null) {
        break missingId;
      }

      id = R.id.tv_trade_result_message;
      TextView tvTradeResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeResultMessage == null) {
        break missingId;
      }

      id = R.id.tv_trade_result_title;
      TextView tvTradeResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeResultTitle == null) {
        break missingId;
      }

      id = R.id.v_banner;
      BannerView vBanner = ViewBindings.findChildViewById(rootView, id);
      if (vBanner == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast throws ClassCastException if
      // the view given to bind is not a LinearLayout.
      return new ActivityLoanResultBinding((LinearLayout) rootView, btnConfirm, clBraavosContainer,
          errorView, ivTradeResultIcon, llRemainingLoanAmountContainer, nsvContent,
          rvRemainingLoanProduct, tvBraavosAmount, tvBraavosContent, tvBraavosTitle, tvHeaderTip,
          tvRemainingLoanAmountContent, tvRemainingLoanAmountTitle, tvTradeDetail,
          tvTradeResultMessage, tvTradeResultTitle, vBanner);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/tv_header_tip rather than a raw integer. It throws Resources.NotFoundException if the
    // id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
