/*
 * Holds typed references to the views the fragment_home_v4 layout needs, so callers reach them as
 * fields instead of repeating id lookups. An instance comes only from inflate or bind: inflate
 * builds the view tree from the layout resource and hands its root to bind. Bind finds each
 * required child, wraps each included sub-layout in its own binding class, and passes everything
 * to the private constructor. The root must be a ConstraintLayout and every listed id must exist
 * below it, otherwise bind throws rather than return a partly filled object. All fields are final,
 * so once built the object never changes which views it points to.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.YqdErrorView;
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout;

/**
 * Implements ViewBinding so shared code can reach the tree through getRoot alone; the public final
 * fields hold the same view objects that sit in that tree under the root.
 */
public final class FragmentHomeV4Binding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; it is the object bind received and cast, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Included sub-layouts are exposed as their own binding objects rather than plain views; the
   * included view itself is reached through that binding's getRoot.
   */
  @NonNull
  public final ItemHomeBannerCardBinding bannerView;

  /**
   * Both braavosLoanCard and loanCard use ItemHomeLoanCardV4Binding, but each is bound from a
   * different id, so they are two separate objects over two separate subtrees and updating one
   * leaves the other untouched.
   */
  @NonNull
  public final ItemHomeLoanCardV4Binding braavosLoanCard;

  @NonNull
  public final ImageView bravvosLoanMiniCard;

  @NonNull
  public final YqdErrorView errorView;

  @NonNull
  public final FrameLayout flHotActivity;

  @NonNull
  public final FrameLayout flNotificationBar;

  @NonNull
  public final FrameLayout flRepaymentOverdue;

  @NonNull
  public final ItemHomeBottomFloatingBinding homeBottomFloating;

  @NonNull
  public final ItemHomeBottomUnLoginAreaBinding homeBottomUnLoginArea;

  @NonNull
  public final ItemHomeHotActivityBinding homeBrandZone;

  @NonNull
  public final ItemHomeHotPromotionBinding hotPromotion;

  @NonNull
  public final ItemHomeHotPromotionV2Binding hotPromotionV2;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Separate instance from braavosLoanCard even though the type is the same; it is bound from the
   * loan_card id.
   */
  @NonNull
  public final ItemHomeLoanCardV4Binding loanCard;

  @NonNull
  public final ItemHomeMktProductCardBinding mktProduct;

  @NonNull
  public final FrameLayout neuToolbar;

  @NonNull
  public final LayoutNewbieGiftBinding newbieGift;

  @NonNull
  public final LayoutHomeOperationBannerBinding operationBanner;

  @NonNull
  public final ItemHomeOperationLoanCardV2Binding operationLoanCard;

  @NonNull
  public final ItemHomeRepaymentOtherCardBinding repaymentOther;

  @NonNull
  public final ItemHomeRepaymentContentCardBinding repaymentReady;

  @NonNull
  public final ItemHomeRotateBannerListBinding rotateBannerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final YqdSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView toolbarBgMask;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvIcpInfo;

  @NonNull
  public final TextView tvSubtitled;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance can only come through bind, which has already checked every argument
   * for null; the constructor copies the references and checks nothing itself.
   */
  private FragmentHomeV4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHomeBannerCardBinding bannerView,
      @NonNull ItemHomeLoanCardV4Binding braavosLoanCard,
      @NonNull ImageView bravvosLoanMiniCard, @NonNull YqdErrorView errorView,
      @NonNull FrameLayout flHotActivity, @NonNull FrameLayout flNotificationBar,
      @NonNull FrameLayout flRepaymentOverdue,
      @NonNull ItemHomeBottomFloatingBinding homeBottomFloating,
      @NonNull ItemHomeBottomUnLoginAreaBinding homeBottomUnLoginArea,
      @NonNull ItemHomeHotActivityBinding homeBrandZone,
      @NonNull ItemHomeHotPromotionBinding hotPromotion,
      @NonNull ItemHomeHotPromotionV2Binding hotPromotionV2, @NonNull ImageView ivRightIcon,
      @NonNull LinearLayout llContent, @NonNull ItemHomeLoanCardV4Binding loanCard,
      @NonNull ItemHomeMktProductCardBinding mktProduct, @NonNull FrameLayout neuToolbar,
      @NonNull LayoutNewbieGiftBinding newbieGift,
      @NonNull LayoutHomeOperationBannerBinding operationBanner,
      @NonNull ItemHomeOperationLoanCardV2Binding operationLoanCard,
      @NonNull ItemHomeRepaymentOtherCardBinding repaymentOther,
      @NonNull ItemHomeRepaymentContentCardBinding repaymentReady,
      @NonNull ItemHomeRotateBannerListBinding rotateBannerView,
      @NonNull NestedScrollView scrollView, @NonNull YqdSwipeRefreshLayout swipeRefresh,
      @NonNull ImageView toolbarBgMask, @NonNull TextView tvBottomTip,
      @NonNull TextView tvCustomerService, @NonNull TextView tvIcpInfo,
      @NonNull TextView tvSubtitled, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.braavosLoanCard = braavosLoanCard;
    this.bravvosLoanMiniCard = bravvosLoanMiniCard;
    this.errorView = errorView;
    this.flHotActivity = flHotActivity;
    this.flNotificationBar = flNotificationBar;
    this.flRepaymentOverdue = flRepaymentOverdue;
    this.homeBottomFloating = homeBottomFloating;
    this.homeBottomUnLoginArea = homeBottomUnLoginArea;
    this.homeBrandZone = homeBrandZone;
    this.hotPromotion = hotPromotion;
    this.hotPromotionV2 = hotPromotionV2;
    this.ivRightIcon = ivRightIcon;
    this.llContent = llContent;
    this.loanCard = loanCard;
    this.mktProduct = mktProduct;
    this.neuToolbar = neuToolbar;
    this.newbieGift = newbieGift;
    this.operationBanner = operationBanner;
    this.operationLoanCard = operationLoanCard;
    this.repaymentOther = repaymentOther;
    this.repaymentReady = repaymentReady;
    this.rotateBannerView = rotateBannerView;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.toolbarBgMask = toolbarBgMask;
    this.tvBottomTip = tvBottomTip;
    this.tvCustomerService = tvCustomerService;
    this.tvIcpInfo = tvIcpInfo;
    this.tvSubtitled = tvSubtitled;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout params from; use the
   * three-argument form when the future parent is known.
   */
  @NonNull
  public static FragmentHomeV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachment is
    // always requested as false here and done by addView below, because attaching during inflate
    // would make the inflater return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_home_v4, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, such as by a fragment; rootView must be the layout's
   * root, because the final step casts it to ConstraintLayout.
   */
  @NonNull
  public static FragmentHomeV4Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, so when several ids are absent the
      // message names the first in this order; for example, with both tv_title and banner_view
      // gone, banner_view is reported.
      id = R.id.banner_view;
      // findChildViewById returns null rather than throwing when the id is not found, which is
      // what lets each check break out of the block.
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, so if that nested bind throws,
      // no later child of this layout is checked.
      ItemHomeBannerCardBinding bannerViewBinding = ItemHomeBannerCardBinding.bind(bannerView);

      id = R.id.braavos_loan_card;
      View braavosLoanCard = ViewBindings.findChildViewById(rootView, id);
      if (braavosLoanCard == null) {
        break missingId;
      }
      ItemHomeLoanCardV4Binding braavosLoanCardBinding = ItemHomeLoanCardV4Binding.bind(braavosLoanCard);

      id = R.id.bravvos_loan_mini_card;
      // The generic lookup is assigned straight to ImageView; if the view under this id is of
      // another class, the implicit cast fails with ClassCastException instead of the missing-view
      // error.
      ImageView bravvosLoanMiniCard = ViewBindings.findChildViewById(rootView, id);
      if (bravvosLoanMiniCard == null) {
        break missingId;
      }

      id = R.id.error_view;
      YqdErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fl_hot_activity;
      FrameLayout flHotActivity = ViewBindings.findChildViewById(rootView, id);
      if (flHotActivity == null) {
        break missingId;
      }

      id = R.id.fl_notification_bar;
      FrameLayout flNotificationBar = ViewBindings.findChildViewById(rootView, id);
      if (flNotificationBar == null) {
        break missingId;
      }

      id = R.id.fl_repayment_overdue;
      FrameLayout flRepaymentOverdue = ViewBindings.findChildViewById(rootView, id);
      if (flRepaymentOverdue == null) {
        break missingId;
      }

      id = R.id.home_bottom_floating;
      View homeBottomFloating = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomFloating == null) {
        break missingId;
      }
      ItemHomeBottomFloatingBinding homeBottomFloatingBinding = ItemHomeBottomFloatingBinding.bind(homeBottomFloating);

      id = R.id.home_bottom_un_login_area;
      View homeBottomUnLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomUnLoginArea == null) {
        break missingId;
      }
      ItemHomeBottomUnLoginAreaBinding homeBottomUnLoginAreaBinding = ItemHomeBottomUnLoginAreaBinding.bind(homeBottomUnLoginArea);

      id = R.id.home_brand_zone;
      View homeBrandZone = ViewBindings.findChildViewById(rootView, id);
      if (homeBrandZone == null) {
        break missingId;
      }
      ItemHomeHotActivityBinding homeBrandZoneBinding = ItemHomeHotActivityBinding.bind(homeBrandZone);

      id = R.id.hot_promotion;
      View hotPromotion = ViewBindings.findChildViewById(rootView, id);
      if (hotPromotion == null) {
        break missingId;
      }
      ItemHomeHotPromotionBinding hotPromotionBinding = ItemHomeHotPromotionBinding.bind(hotPromotion);

      id = R.id.hot_promotion_v2;
      View hotPromotionV2 = ViewBindings.findChildViewById(rootView, id);
      if (hotPromotionV2 == null) {
        break missingId;
      }
      ItemHomeHotPromotionV2Binding hotPromotionV2Binding = ItemHomeHotPromotionV2Binding.bind(hotPromotionV2);

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.loan_card;
      View loanCard = ViewBindings.findChildViewById(rootView, id);
      if (loanCard == null) {
        break missingId;
      }
      ItemHomeLoanCardV4Binding loanCardBinding = ItemHomeLoanCardV4Binding.bind(loanCard);

      id = R.id.mkt_product;
      View mktProduct = ViewBindings.findChildViewById(rootView, id);
      if (mktProduct == null) {
        break missingId;
      }
      ItemHomeMktProductCardBinding mktProductBinding = ItemHomeMktProductCardBinding.bind(mktProduct);

      id = R.id.neu_toolbar;
      FrameLayout neuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (neuToolbar == null) {
        break missingId;
      }

      id = R.id.newbie_gift;
      View newbieGift = ViewBindings.findChildViewById(rootView, id);
      if (newbieGift == null) {
        break missingId;
      }
      LayoutNewbieGiftBinding newbieGiftBinding = LayoutNewbieGiftBinding.bind(newbieGift);

      id = R.id.operation_banner;
      View operationBanner = ViewBindings.findChildViewById(rootView, id);
      if (operationBanner == null) {
        break missingId;
      }
      LayoutHomeOperationBannerBinding operationBannerBinding = LayoutHomeOperationBannerBinding.bind(operationBanner);

      id = R.id.operation_loan_card;
      View operationLoanCard = ViewBindings.findChildViewById(rootView, id);
      if (operationLoanCard == null) {
        break missingId;
      }
      ItemHomeOperationLoanCardV2Binding operationLoanCardBinding = ItemHomeOperationLoanCardV2Binding.bind(operationLoanCard);

      id = R.id.repayment_other;
      View repaymentOther = ViewBindings.findChildViewById(rootView, id);
      if (repaymentOther == null) {
        break missingId;
      }
      ItemHomeRepaymentOtherCardBinding repaymentOtherBinding = ItemHomeRepaymentOtherCardBinding.bind(repaymentOther);

      id = R.id.repayment_ready;
      View repaymentReady = ViewBindings.findChildViewById(rootView, id);
      if (repaymentReady == null) {
        break missingId;
      }
      ItemHomeRepaymentContentCardBinding repaymentReadyBinding = ItemHomeRepaymentContentCardBinding.bind(repaymentReady);

      id = R.id.rotate_banner_view;
      View rotateBannerView = ViewBindings.findChildViewById(rootView, id);
      if (rotateBannerView == null) {
        break missingId;
      }
      ItemHomeRotateBannerListBinding rotateBannerViewBinding = ItemHomeRotateBannerListBinding.bind(rotateBannerView);

      // This id is spelled scrollView in the resources, unlike the snake_case ids around it, so
      // the layout's id must match that spelling exactly for the lookup to succeed.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      YqdSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_bg_mask;
      ImageView toolbarBgMask = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBgMask == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_icp_info;
      TextView tvIcpInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvIcpInfo == null) {
        break missingId;
      }

      id = R.id.tv_subtitled;
      TextView tvSubtitled = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitled == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the cast assumes the layout's root
      // element is a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentHomeV4Binding((ConstraintLayout) rootView, bannerViewBinding,
          braavosLoanCardBinding, bravvosLoanMiniCard, errorView, flHotActivity, flNotificationBar,
          flRepaymentOverdue, homeBottomFloatingBinding, homeBottomUnLoginAreaBinding,
          homeBrandZoneBinding, hotPromotionBinding, hotPromotionV2Binding, ivRightIcon, llContent,
          loanCardBinding, mktProductBinding, neuToolbar, newbieGiftBinding, operationBannerBinding,
          operationLoanCardBinding, repaymentOtherBinding, repaymentReadyBinding,
          rotateBannerViewBinding, scrollView, swipeRefresh, toolbarBgMask, tvBottomTip,
          tvCustomerService, tvIcpInfo, tvSubtitled, tvTitle);
    }
    // id still holds the last value assigned before the break, which is the missing one; for
    // example, if only tv_title is absent, every earlier lookup succeeds and id is R.id.tv_title
    // when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name, in package:type/entry form, is appended to the fixed prefix, so the
    // failing id can be read straight from the crash message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
