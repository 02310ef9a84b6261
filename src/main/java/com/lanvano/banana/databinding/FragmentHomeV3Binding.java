/*
 * Binds the home screen layout fragment_home_v3 to typed view references. inflate loads the layout
 * without attaching it, adds it to a parent when asked, then hands the root to bind. bind looks up
 * each required child by id, wrapping the included sub-layouts in their own binding classes, and
 * builds an instance only if every lookup succeeds. Otherwise the first id it cannot find is
 * turned into its resource name and reported in a NullPointerException. All references are final
 * and set once in the private constructor, so a binding holds either every view or is never
 * created.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.YqdErrorView;
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout;
import com.lanvano.supertoolkit.widgets.DragImageView;

/**
 * Each public field is a direct reference to a view, or to a nested binding, that bind has already
 * found, so callers use them without any further lookup or null check.
 */
public final class FragmentHomeV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YqdErrorView errorView;

  @NonNull
  public final ItemHomeAboutUsComponentBinding aboutUsComponent;

  @NonNull
  public final FrameLayout activityCardLayout;

  @NonNull
  public final FrameLayout loanCardLayout;

  @NonNull
  public final ItemHomePartnerBankBinding partnerBankComponent;

  @NonNull
  public final FrameLayout repaymentOtherLayout;

  @NonNull
  public final FrameLayout repaymentOverdueLayout;

  @NonNull
  public final ItemHomeWelfareZoneBinding vipWelfareZoneComponent;

  @NonNull
  public final ItemHomeBannerV3Binding bannerComponent;

  @NonNull
  public final ItemHomeNotificationBarBinding notificationBarComponent;

  @NonNull
  public final DragImageView dragImageView;

  @NonNull
  public final LinearLayout otherComponentContainer;

  @NonNull
  public final ItemToolbarHomeV3Binding toolbarComponent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final YqdSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView bottomTipText;

  @NonNull
  public final TextView customerServiceText;

  @NonNull
  public final TextView icpInfoText;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null before calling this.
   */
  private FragmentHomeV3Binding(@NonNull LinearLayout rootView, @NonNull YqdErrorView errorView,
      @NonNull ItemHomeAboutUsComponentBinding aboutUsComponent,
      @NonNull FrameLayout activityCardLayout, @NonNull FrameLayout loanCardLayout,
      @NonNull ItemHomePartnerBankBinding partnerBankComponent,
      @NonNull FrameLayout repaymentOtherLayout, @NonNull FrameLayout repaymentOverdueLayout,
      @NonNull ItemHomeWelfareZoneBinding vipWelfareZoneComponent,
      @NonNull ItemHomeBannerV3Binding bannerComponent,
      @NonNull ItemHomeNotificationBarBinding notificationBarComponent,
      @NonNull DragImageView dragImageView, @NonNull LinearLayout otherComponentContainer,
      @NonNull ItemToolbarHomeV3Binding toolbarComponent, @NonNull NestedScrollView scrollView,
      @NonNull YqdSwipeRefreshLayout swipeRefreshLayout, @NonNull TextView bottomTipText,
      @NonNull TextView customerServiceText, @NonNull TextView icpInfoText) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.aboutUsComponent = aboutUsComponent;
    this.activityCardLayout = activityCardLayout;
    this.loanCardLayout = loanCardLayout;
    this.partnerBankComponent = partnerBankComponent;
    this.repaymentOtherLayout = repaymentOtherLayout;
    this.repaymentOverdueLayout = repaymentOverdueLayout;
    this.vipWelfareZoneComponent = vipWelfareZoneComponent;
    this.bannerComponent = bannerComponent;
    this.notificationBarComponent = notificationBarComponent;
    this.dragImageView = dragImageView;
    this.otherComponentContainer = otherComponentContainer;
    this.toolbarComponent = toolbarComponent;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.bottomTipText = bottomTipText;
    this.customerServiceText = customerServiceText;
    this.icpInfoText = icpInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root's layout parameters from the XML are not
   * resolved against any parent.
   */
  @NonNull
  public static FragmentHomeV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller wants it attached, so layout
    // parameters still come from parent while the adding is done separately below; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup share one path: this inflate adds nothing beyond calling bind on the
    // new root.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV3Binding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the code after the block still
    // knows which view was missing.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below; only a run that
    // reaches the end returns a binding. Lookups stop at the first miss, so if both fl_loan_card
    // and tv_icp_info are absent, only fl_loan_card is reported.
    missingId: {
      id = R.id.error_view;
      YqdErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fl_about_us;
      View flAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (flAboutUs == null) {
        break missingId;
      }
      // The nested bind runs only after the parent view was found, and it may throw on its own if
      // one of that layout's children is missing.
      ItemHomeAboutUsComponentBinding aboutUsComponent = ItemHomeAboutUsComponentBinding.bind(flAboutUs);

      id = R.id.fl_activity_card;
      FrameLayout activityCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityCardLayout == null) {
        break missingId;
      }

      id = R.id.fl_loan_card;
      FrameLayout loanCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (loanCardLayout == null) {
        break missingId;
      }

      id = R.id.fl_partner_bank;
      View flPartnerBank = ViewBindings.findChildViewById(rootView, id);
      if (flPartnerBank == null) {
        break missingId;
      }
      ItemHomePartnerBankBinding partnerBankComponent = ItemHomePartnerBankBinding.bind(flPartnerBank);

      id = R.id.fl_repayment_other;
      FrameLayout repaymentOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (repaymentOtherLayout == null) {
        break missingId;
      }

      id = R.id.fl_repayment_overdue;
      FrameLayout repaymentOverdueLayout = ViewBindings.findChildViewById(rootView, id);
      if (repaymentOverdueLayout == null) {
        break missingId;
      }

      id = R.id.fl_vip_welfare_zone;
      View flVipWelfareZone = ViewBindings.findChildViewById(rootView, id);
      if (flVipWelfareZone == null) {
        break missingId;
      }
      ItemHomeWelfareZoneBinding vipWelfareZoneComponent = ItemHomeWelfareZoneBinding.bind(flVipWelfareZone);

      id = R.id.item_banner;
      View itemBanner = ViewBindings.findChildViewById(rootView, id);
      if (itemBanner == null) {
        break missingId;
      }
      ItemHomeBannerV3Binding bannerComponent = ItemHomeBannerV3Binding.bind(itemBanner);

      id = R.id.item_notification_bar;
      View itemNotificationBar = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationBar == null) {
        break missingId;
      }
      ItemHomeNotificationBarBinding notificationBarComponent = ItemHomeNotificationBarBinding.bind(itemNotificationBar);

      id = R.id.iv_drag;
      DragImageView dragImageView = ViewBindings.findChildViewById(rootView, id);
      if (dragImageView == null) {
        break missingId;
      }

      id = R.id.ll_other_component_container;
      LinearLayout otherComponentContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherComponentContainer == null) {
        break missingId;
      }

      id = R.id.neu_toolbar;
      View neuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (neuToolbar == null) {
        break missingId;
      }
      ItemToolbarHomeV3Binding toolbarComponent = ItemToolbarHomeV3Binding.bind(neuToolbar);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      YqdSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView bottomTipText = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipText == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView customerServiceText = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceText == null) {
        break missingId;
      }

      id = R.id.tv_icp_info;
      TextView icpInfoText = ViewBindings.findChildViewById(rootView, id);
      if (icpInfoText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, which is what makes the @NonNull
      // fields hold.
      return new FragmentHomeV3Binding((LinearLayout) rootView, errorView, aboutUsComponent,
          activityCardLayout, loanCardLayout, partnerBankComponent, repaymentOtherLayout,
          repaymentOverdueLayout, vipWelfareZoneComponent, bannerComponent,
          notificationBarComponent, dragImageView, otherComponentContainer, toolbarComponent,
          scrollView, swipeRefreshLayout, bottomTipText, customerServiceText, icpInfoText);
    }
    // Turns the numeric id into its full resource name, for example the failed fl_loan_card lookup
    // becomes com.lanvano.banana:id/fl_loan_card, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
