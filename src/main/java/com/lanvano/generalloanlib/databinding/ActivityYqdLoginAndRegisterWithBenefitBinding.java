/*
 * Holds typed references to the views of the activity_yqd_login_and_register_with_benefit layout.
 * inflate creates the layout and passes its root to bind, which looks up fourteen child views by
 * id and builds the binding only when all of them are found. Most of these ids match
 * ActivityYqdLoginAndRegisterBinding; this layout adds iv_benefit and iv_split_background, and it
 * holds device_risk_tip as a plain TextView rather than a nested binding. A failed lookup throws a
 * NullPointerException naming the first missing id, and every field is final once set by the
 * constructor.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;

public final class ActivityYqdLoginAndRegisterWithBenefitBinding implements ViewBinding {
  /**
   * Exposed only via getRoot, and typed as LinearLayout because bind casts the inflated root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnNavigation;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnOneLogin;

  @NonNull
  public final MarkdownCheckBox cbProtocol;

  /**
   * Held as a TextView here, while ActivityYqdLoginAndRegisterBinding wraps the view with the same
   * id in ItemDeviceRiskTipBinding, so code that uses one class's deviceRiskTip cannot treat the
   * other's the same way.
   */
  @NonNull
  public final TextView deviceRiskTip;

  @NonNull
  public final MobileEditText etMobileNumber;

  @NonNull
  public final ImageView ivBenefit;

  @NonNull
  public final ImageView ivSplitBackground;

  @NonNull
  public final LinearLayout llChangeMobileNumber;

  @NonNull
  public final RelativeLayout neuToolbar;

  @NonNull
  public final TextView tvChangeMobileNumber;

  @NonNull
  public final TextView tvRightMenu;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWelcomeTitle;

  private ActivityYqdLoginAndRegisterWithBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnNavigation, @NonNull TextView btnNext, @NonNull TextView btnOneLogin,
      @NonNull MarkdownCheckBox cbProtocol, @NonNull TextView deviceRiskTip,
      @NonNull MobileEditText etMobileNumber, @NonNull ImageView ivBenefit,
      @NonNull ImageView ivSplitBackground, @NonNull LinearLayout llChangeMobileNumber,
      @NonNull RelativeLayout neuToolbar, @NonNull TextView tvChangeMobileNumber,
      @NonNull TextView tvRightMenu, @NonNull TextView tvTitle, @NonNull TextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.btnNext = btnNext;
    this.btnOneLogin = btnOneLogin;
    this.cbProtocol = cbProtocol;
    this.deviceRiskTip = deviceRiskTip;
    this.etMobileNumber = etMobileNumber;
    this.ivBenefit = ivBenefit;
    this.ivSplitBackground = ivSplitBackground;
    this.llChangeMobileNumber = llChangeMobileNumber;
    this.neuToolbar = neuToolbar;
    this.tvChangeMobileNumber = tvChangeMobileNumber;
    this.tvRightMenu = tvRightMenu;
    this.tvTitle = tvTitle;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind; every view in the public fields was found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityYqdLoginAndRegisterWithBenefitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must add the returned root to
    // its container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYqdLoginAndRegisterWithBenefitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used by the inflater only to resolve the root's layout attributes;
    // attachToParent is always passed as false here, and attachment happens through addView below.
    View root = inflater.inflate(R.layout.activity_yqd_login_and_register_with_benefit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYqdLoginAndRegisterWithBenefitBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The block ends either in the return at its bottom or in a break, so the code after it runs
    // only when a lookup failed. Lookups follow field-name order; for example, if iv_benefit and
    // tv_title were both missing, the message would name iv_benefit.
    missingId: {
      id = R.id.btn_navigation;
      ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_one_login;
      TextView btnOneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOneLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      MarkdownCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.device_risk_tip;
      // Looked up directly as a TextView; a view with this id that is not a TextView would raise
      // ClassCastException rather than the missing-view message.
      TextView deviceRiskTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceRiskTip == null) {
        break missingId;
      }

      id = R.id.et_mobile_number;
      MobileEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      // Same id name as the benefit image in ActivityYqdIdentifyCodeWithBenefitBinding; each
      // binding finds it only beneath its own root.
      id = R.id.iv_benefit;
      ImageView ivBenefit = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefit == null) {
        break missingId;
      }

      id = R.id.iv_split_background;
      ImageView ivSplitBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitBackground == null) {
        break missingId;
      }

      id = R.id.ll_change_mobile_number;
      LinearLayout llChangeMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (llChangeMobileNumber == null) {
        break missingId;
      }

      id = R.id.neu_toolbar;
      RelativeLayout neuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (neuToolbar == null) {
        break missingId;
      }

      id = R.id.tv_change_mobile_number;
      TextView tvChangeMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMobileNumber == null) {
        break missingId;
      }

      id = R.id.tv_right_menu;
      TextView tvRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_welcome_title;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root class raises
      // ClassCastException here.
      return new ActivityYqdLoginAndRegisterWithBenefitBinding((LinearLayout) rootView, btnNavigation,
          btnNext, btnOneLogin, cbProtocol, deviceRiskTip, etMobileNumber, ivBenefit,
          ivSplitBackground, llChangeMobileNumber, neuToolbar, tvChangeMobileNumber, tvRightMenu,
          tvTitle, tvWelcomeTitle);
    }
    // Converts the last id tried into its full resource name; for example, a missing
    // iv_split_background view gives a message ending in "id/iv_split_background".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
