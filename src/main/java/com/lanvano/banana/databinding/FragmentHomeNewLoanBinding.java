/*
 * Holds typed references to the views of the fragment_home_new_loan layout, so callers can reach
 * them without repeated id lookups. A caller either inflates the layout through one of the inflate
 * methods or hands an already inflated root to bind. Both paths end in bind, which looks up each
 * required child by id, wraps some children in their own binding objects, and passes everything to
 * the private constructor. If any required view is absent, bind throws instead of returning a
 * partly filled object, so every public field of a returned instance is non-null and stays fixed
 * once construction is done.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.BananaHomeMarqueeView;
import com.lanvano.banana.common.widgets.YqdErrorView;
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout;

/**
 * Meets the ViewBinding contract by exposing the stored ConstraintLayout through getRoot.
 */
public final class FragmentHomeNewLoanBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private so callers reach it only through getRoot. bind casts
   * the incoming root to ConstraintLayout, so a root of any other type fails with
   * ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bound from the child whose id is banner_view, so the field name and the layout id differ.
   */
  @NonNull
  public final ItemHomeBannerCardBinding bannerCard;

  /**
   * Has the same binding type as loanCard, but the two are separate instances over different
   * children, braavos_loan_card and loan_card, so changing views through one leaves the other
   * untouched.
   */
  @NonNull
  public final ItemHomeLoanCardV4Binding braavosLoanCard;

  /**
   * A plain ImageView rather than a nested binding, so it is used directly without a wrapper.
   */
  @NonNull
  public final ImageView bravvosLoanMiniCard;

  @NonNull
  public final YqdErrorView errorView;

  @NonNull
  public final FrameLayout hotActivity;

  @NonNull
  public final FrameLayout repaymentOverdue;

  @NonNull
  public final FrameLayout repaymentOverdueMini;

  @NonNull
  public final ItemHomeBottomPrizeAreaBinding homeBottomPrizeArea;

  @NonNull
  public final ItemHomeBottomUnLoginAreaBinding homeBottomUnLoginArea;

  @NonNull
  public final ItemHomeHotPromotionBinding hotPromotion;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ItemHomeLoanCardV4Binding loanCard;

  @NonNull
  public final BananaHomeMarqueeView marqueeGroup;

  @NonNull
  public final TextView marqueeText;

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

  private FragmentHomeNewLoanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHomeBannerCardBinding bannerCard, @NonNull ItemHomeLoanCardV4Binding braavosLoanCard,
      @NonNull ImageView bravvosLoanMiniCard, @NonNull YqdErrorView errorView,
      @NonNull FrameLayout hotActivity, @NonNull FrameLayout repaymentOverdue,
      @NonNull FrameLayout repaymentOverdueMini,
      @NonNull ItemHomeBottomPrizeAreaBinding homeBottomPrizeArea,
      @NonNull ItemHomeBottomUnLoginAreaBinding homeBottomUnLoginArea,
      @NonNull ItemHomeHotPromotionBinding hotPromotion, @NonNull ImageView rightIcon,
      @NonNull ItemHomeLoanCardV4Binding loanCard, @NonNull BananaHomeMarqueeView marqueeGroup,
      @NonNull TextView marqueeText, @NonNull ItemHomeMktProductCardBinding mktProduct,
      @NonNull FrameLayout neuToolbar, @NonNull LayoutNewbieGiftBinding newbieGift,
      @NonNull LayoutHomeOperationBannerBinding operationBanner,
      @NonNull ItemHomeOperationLoanCardV2Binding operationLoanCard,
      @NonNull ItemHomeRepaymentOtherCardBinding repaymentOther,
      @NonNull ItemHomeRepaymentContentCardBinding repaymentReady,
      @NonNull ItemHomeRotateBannerListBinding rotateBannerView,
      @NonNull NestedScrollView scrollView, @NonNull YqdSwipeRefreshLayout swipeRefresh,
      @NonNull ImageView toolbarBgMask, @NonNull TextView tvBottomTip,
      @NonNull TextView tvCustomerService, @NonNull TextView tvIcpInfo,
      @NonNull TextView tvSubtitled, @NonNull TextView tvTitle) {
    // Stored under a different name than the parameter; getRoot returns it.
    this.rootLayout = rootView;
    this.bannerCard = bannerCard;
    this.braavosLoanCard = braavosLoanCard;
    this.bravvosLoanMiniCard = bravvosLoanMiniCard;
    this.errorView = errorView;
    this.hotActivity = hotActivity;
    this.repaymentOverdue = repaymentOverdue;
    this.repaymentOverdueMini = repaymentOverdueMini;
    this.homeBottomPrizeArea = homeBottomPrizeArea;
    this.homeBottomUnLoginArea = homeBottomUnLoginArea;
    this.hotPromotion = hotPromotion;
    this.rightIcon = rightIcon;
    this.loanCard = loanCard;
    this.marqueeGroup = marqueeGroup;
    this.marqueeText = marqueeText;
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

  /**
   * Returns the same ConstraintLayout on every call: the view that was passed to bind, or the one
   * created by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout params from a parent and the
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeNewLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the addView call
   * below dereferences it.
   */
  @NonNull
  public static FragmentHomeNewLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The parent is still supplied so
    // the inflater can build the root's layout params from it, and the attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.fragment_home_new_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach step, so if a view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated view of this layout. Each lookup assigns the generic result of
   * ViewBindings.findChildViewById to a declared type, so a child of the wrong type fails with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public static FragmentHomeNewLoanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block works because id is set before each lookup, so a null result followed by
    // break leaves id naming that view. For example, if both error_view and tv_title are absent,
    // the checks stop at error_view and only it is reported.
    missingId: {
      id = R.id.banner_view;
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      // Child bindings are created as soon as their view is found, before later views are checked,
      // so a failure further down discards them along with everything else.
      ItemHomeBannerCardBinding bannerCard = ItemHomeBannerCardBinding.bind(bannerView);

      id = R.id.braavos_loan_card;
      View braavosLoanCard = ViewBindings.findChildViewById(rootView, id);
      if (braavosLoanCard == null) {
        break missingId;
      }
      // The Binding suffix keeps the found View and its wrapper apart. bannerCard above is the
      // exception, since its View variable is already called bannerView.
      ItemHomeLoanCardV4Binding braavosLoanCardBinding = ItemHomeLoanCardV4Binding.bind(braavosLoanCard);

      id = R.id.bravvos_loan_mini_card;
      // Plain views need no wrapping; the found view itself goes to the constructor.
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
      FrameLayout hotActivity = ViewBindings.findChildViewById(rootView, id);
      if (hotActivity == null) {
        break missingId;
      }

      id = R.id.fl_repayment_overdue;
      FrameLayout repaymentOverdue = ViewBindings.findChildViewById(rootView, id);
      if (repaymentOverdue == null) {
        break missingId;
      }

      id = R.id.fl_repayment_overdue_mini;
      FrameLayout repaymentOverdueMini = ViewBindings.findChildViewById(rootView, id);
      if (repaymentOverdueMini == null) {
        break missingId;
      }

      id = R.id.home_bottom_prize_area;
      View homeBottomPrizeArea = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomPrizeArea == null) {
        break missingId;
      }
      ItemHomeBottomPrizeAreaBinding homeBottomPrizeAreaBinding = ItemHomeBottomPrizeAreaBinding.bind(homeBottomPrizeArea);

      id = R.id.home_bottom_un_login_area;
      View homeBottomUnLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomUnLoginArea == null) {
        break missingId;
      }
      ItemHomeBottomUnLoginAreaBinding homeBottomUnLoginAreaBinding = ItemHomeBottomUnLoginAreaBinding.bind(homeBottomUnLoginArea);

      id = R.id.hot_promotion;
      View hotPromotion = ViewBindings.findChildViewById(rootView, id);
      if (hotPromotion == null) {
        break missingId;
      }
      ItemHomeHotPromotionBinding hotPromotionBinding = ItemHomeHotPromotionBinding.bind(hotPromotion);

      id = R.id.iv_right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.loan_card;
      View loanCard = ViewBindings.findChildViewById(rootView, id);
      if (loanCard == null) {
        break missingId;
      }
      // A second, independent ItemHomeLoanCardV4Binding, built over loan_card rather than
      // braavos_loan_card.
      ItemHomeLoanCardV4Binding loanCardBinding = ItemHomeLoanCardV4Binding.bind(loanCard);

      id = R.id.marquee_group;
      BananaHomeMarqueeView marqueeGroup = ViewBindings.findChildViewById(rootView, id);
      if (marqueeGroup == null) {
        break missingId;
      }

      id = R.id.marquee_text;
      TextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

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

      // This id is camelCase, unlike the snake_case ids around it, so the layout must keep exactly
      // the name scrollView for the lookup to succeed.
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

      // Reached only after all 30 lookups succeed. The root cast to ConstraintLayout happens here,
      // and the arguments follow the constructor's parameter order exactly.
      return new FragmentHomeNewLoanBinding((ConstraintLayout) rootView, bannerCard,
          braavosLoanCardBinding, bravvosLoanMiniCard, errorView, hotActivity, repaymentOverdue,
          repaymentOverdueMini, homeBottomPrizeAreaBinding, homeBottomUnLoginAreaBinding,
          hotPromotionBinding, rightIcon, loanCardBinding, marqueeGroup, marqueeText,
          mktProductBinding, neuToolbar, newbieGiftBinding, operationBannerBinding,
          operationLoanCardBinding, repaymentOtherBinding, repaymentReadyBinding,
          rotateBannerViewBinding, scrollView, swipeRefresh, toolbarBgMask, tvBottomTip,
          tvCustomerService, tvIcpInfo, tvSubtitled, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind, and of both inflate
    // methods that delegate to it, true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
