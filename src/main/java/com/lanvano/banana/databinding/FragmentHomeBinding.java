/*
 * Binds the home-screen layout to typed fields, so callers get each required child view without
 * calling findViewById themselves. The layout can be inflated through either inflate overload,
 * which both end in bind, or bound to an already inflated view with bind. bind looks up every
 * required id in a fixed order beneath the root and wraps included sub-layouts in their own
 * binding objects. If any lookup fails, it throws instead of returning a partly filled binding.
 * All fields are final and set once in the private constructor, so a binding always refers to one
 * view tree.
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
import com.lanvano.supertoolkit.widgets.DragImageView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the static factories always pass a
   * LinearLayout here, via the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YqdErrorView errorView;

  @NonNull
  public final FrameLayout flBraavosLoanCard;

  @NonNull
  public final FrameLayout flIcons;

  @NonNull
  public final FrameLayout flLoanCard;

  @NonNull
  public final FrameLayout flLoanMarketCard;

  @NonNull
  public final FrameLayout flMktProduct;

  @NonNull
  public final FrameLayout flNotificationCard;

  @NonNull
  public final FrameLayout flOperationLoanCard;

  @NonNull
  public final FrameLayout flRepaymentOther;

  @NonNull
  public final FrameLayout flRepaymentOverdue;

  /**
   * Each of the three hot-activity fields wraps a separate include of the same item layout, so
   * each has its own nested views.
   */
  @NonNull
  public final ItemHomeHotActivityBinding homeBrandZone;

  @NonNull
  public final ItemHomeHotActivityBinding homeHotActivity;

  @NonNull
  public final ItemHomeHotActivityBinding homeHotPromotion;

  @NonNull
  public final DragImageView ivDrag;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final ConstraintLayout neuToolbar;

  /**
   * Nested binding built by LayoutNewbieGiftBinding.bind on the included view, giving access to
   * the include's own children.
   */
  @NonNull
  public final LayoutNewbieGiftBinding newbieGift;

  @NonNull
  public final LayoutHomeOperationBannerBinding operationBanner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final YqdSwipeRefreshLayout swipeRefresh;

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
   * Only bind calls this, after every lookup succeeded, so none of the arguments can be null.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull YqdErrorView errorView,
      @NonNull FrameLayout flBraavosLoanCard, @NonNull FrameLayout flIcons,
      @NonNull FrameLayout flLoanCard, @NonNull FrameLayout flLoanMarketCard,
      @NonNull FrameLayout flMktProduct, @NonNull FrameLayout flNotificationCard,
      @NonNull FrameLayout flOperationLoanCard, @NonNull FrameLayout flRepaymentOther,
      @NonNull FrameLayout flRepaymentOverdue, @NonNull ItemHomeHotActivityBinding homeBrandZone,
      @NonNull ItemHomeHotActivityBinding homeHotActivity,
      @NonNull ItemHomeHotActivityBinding homeHotPromotion, @NonNull DragImageView ivDrag,
      @NonNull ImageView ivRightIcon, @NonNull ConstraintLayout neuToolbar,
      @NonNull LayoutNewbieGiftBinding newbieGift,
      @NonNull LayoutHomeOperationBannerBinding operationBanner,
      @NonNull NestedScrollView scrollView, @NonNull YqdSwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvBottomTip, @NonNull TextView tvCustomerService,
      @NonNull TextView tvIcpInfo, @NonNull TextView tvSubtitled, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.flBraavosLoanCard = flBraavosLoanCard;
    this.flIcons = flIcons;
    this.flLoanCard = flLoanCard;
    this.flLoanMarketCard = flLoanMarketCard;
    this.flMktProduct = flMktProduct;
    this.flNotificationCard = flNotificationCard;
    this.flOperationLoanCard = flOperationLoanCard;
    this.flRepaymentOther = flRepaymentOther;
    this.flRepaymentOverdue = flRepaymentOverdue;
    this.homeBrandZone = homeBrandZone;
    this.homeHotActivity = homeHotActivity;
    this.homeHotPromotion = homeHotPromotion;
    this.ivDrag = ivDrag;
    this.ivRightIcon = ivRightIcon;
    this.neuToolbar = neuToolbar;
    this.newbieGift = newbieGift;
    this.operationBanner = operationBanner;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvBottomTip = tvBottomTip;
    this.tvCustomerService = tvCustomerService;
    this.tvIcpInfo = tvIcpInfo;
    this.tvSubtitled = tvSubtitled;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same LinearLayout instance on every call; it is the view a fragment would hand
   * back as its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; passing parent only lets the inflater build layout params for
    // the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may still throw if the inflated layout lacks a required id, even after the root was
    // added to parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id it cannot find; later ids are not
   * checked once one fails.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Each null lookup breaks out of this labeled block to the error code after it; only a fully
    // successful pass reaches the return inside.
    missingId: {
      id = R.id.error_view;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // no view has that id.
      YqdErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fl_braavos_loan_card;
      FrameLayout flBraavosLoanCard = ViewBindings.findChildViewById(rootView, id);
      if (flBraavosLoanCard == null) {
        break missingId;
      }

      id = R.id.fl_icons;
      FrameLayout flIcons = ViewBindings.findChildViewById(rootView, id);
      if (flIcons == null) {
        break missingId;
      }

      id = R.id.fl_loan_card;
      FrameLayout flLoanCard = ViewBindings.findChildViewById(rootView, id);
      if (flLoanCard == null) {
        break missingId;
      }

      id = R.id.fl_loan_market_card;
      FrameLayout flLoanMarketCard = ViewBindings.findChildViewById(rootView, id);
      if (flLoanMarketCard == null) {
        break missingId;
      }

      id = R.id.fl_mkt_product;
      FrameLayout flMktProduct = ViewBindings.findChildViewById(rootView, id);
      if (flMktProduct == null) {
        break missingId;
      }

      id = R.id.fl_notification_card;
      FrameLayout flNotificationCard = ViewBindings.findChildViewById(rootView, id);
      if (flNotificationCard == null) {
        break missingId;
      }

      id = R.id.fl_operation_loan_card;
      FrameLayout flOperationLoanCard = ViewBindings.findChildViewById(rootView, id);
      if (flOperationLoanCard == null) {
        break missingId;
      }

      id = R.id.fl_repayment_other;
      FrameLayout flRepaymentOther = ViewBindings.findChildViewById(rootView, id);
      if (flRepaymentOther == null) {
        break missingId;
      }

      id = R.id.fl_repayment_overdue;
      FrameLayout flRepaymentOverdue = ViewBindings.findChildViewById(rootView, id);
      if (flRepaymentOverdue == null) {
        break missingId;
      }

      id = R.id.home_brand_zone;
      // Looked up as a plain View because it is the root of an included layout; its typed binding
      // is created next.
      View homeBrandZone = ViewBindings.findChildViewById(rootView, id);
      if (homeBrandZone == null) {
        break missingId;
      }
      // ItemHomeHotActivityBinding.bind checks the include's own required children and may throw
      // on its own before the remaining ids here are checked.
      ItemHomeHotActivityBinding binding_homeBrandZone = ItemHomeHotActivityBinding.bind(homeBrandZone);

      id = R.id.home_hot_activity;
      View homeHotActivity = ViewBindings.findChildViewById(rootView, id);
      if (homeHotActivity == null) {
        break missingId;
      }
      // Same item binding as the brand zone, bound to a different included root, so the two never
      // share views.
      ItemHomeHotActivityBinding binding_homeHotActivity = ItemHomeHotActivityBinding.bind(homeHotActivity);

      id = R.id.home_hot_promotion;
      View homeHotPromotion = ViewBindings.findChildViewById(rootView, id);
      if (homeHotPromotion == null) {
        break missingId;
      }
      ItemHomeHotActivityBinding binding_homeHotPromotion = ItemHomeHotActivityBinding.bind(homeHotPromotion);

      id = R.id.iv_drag;
      DragImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.neu_toolbar;
      ConstraintLayout neuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (neuToolbar == null) {
        break missingId;
      }

      id = R.id.newbie_gift;
      View newbieGift = ViewBindings.findChildViewById(rootView, id);
      if (newbieGift == null) {
        break missingId;
      }
      LayoutNewbieGiftBinding binding_newbieGift = LayoutNewbieGiftBinding.bind(newbieGift);

      id = R.id.operation_banner;
      View operationBanner = ViewBindings.findChildViewById(rootView, id);
      if (operationBanner == null) {
        break missingId;
      }
      // Nested bind runs right after the include is found, so a missing child inside the banner
      // include fails here, ahead of scrollView and later ids.
      LayoutHomeOperationBannerBinding binding_operationBanner = LayoutHomeOperationBannerBinding.bind(operationBanner);

      // This id keeps the camel-case resource name scrollView, unlike the underscore names around
      // it, so a rename in the layout must match exactly.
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

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups passed.
      return new FragmentHomeBinding((LinearLayout) rootView, errorView, flBraavosLoanCard, flIcons,
          flLoanCard, flLoanMarketCard, flMktProduct, flNotificationCard, flOperationLoanCard,
          flRepaymentOther, flRepaymentOverdue, binding_homeBrandZone, binding_homeHotActivity,
          binding_homeHotPromotion, ivDrag, ivRightIcon, neuToolbar, binding_newbieGift,
          binding_operationBanner, scrollView, swipeRefresh, tvBottomTip, tvCustomerService,
          tvIcpInfo, tvSubtitled, tvTitle);
    }
    // Turns the numeric id into its full resource name, of the form package:type/entry, so the
    // message is readable; e.g. if fl_icons was absent, id still holds R.id.fl_icons and the text
    // ends with id/fl_icons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
