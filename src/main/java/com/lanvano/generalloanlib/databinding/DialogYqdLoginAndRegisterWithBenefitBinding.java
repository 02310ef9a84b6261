/*
 * Inflates the dialog_yqd_login_and_register_with_benefit layout, or binds an existing view of it.
 * It exposes the RelativeLayout root and fourteen required descendant views, including a benefit
 * ImageView and a content container typed as ConstraintLayout. Control flows from either inflate
 * overload into bind, which resolves every id before calling the private constructor, so a partly
 * filled instance cannot be built. If any of the fourteen views is absent, bind raises a
 * NullPointerException carrying the resource name. A wrong view type or a root that is not a
 * RelativeLayout raises a ClassCastException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;

public final class DialogYqdLoginAndRegisterWithBenefitBinding implements ViewBinding {
  /**
   * Layout root handed back by getRoot; the views in the fields below are all searched for under
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnNavigation;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnOneLogin;

  @NonNull
  public final MarkdownCheckBox cbProtocol;

  @NonNull
  public final TextView deviceRiskTip;

  @NonNull
  public final MobileEditText etMobileNumber;

  /**
   * Required like the rest: a layout without iv_benefit cannot be bound by this class at all.
   */
  @NonNull
  public final ImageView ivBenefit;

  @NonNull
  public final LinearLayout llChangeMobileNumber;

  @NonNull
  public final RelativeLayout neuToolbar;

  @NonNull
  public final TextView tvChangeMobileNumber;

  @NonNull
  public final TextView tvOneLogin;

  @NonNull
  public final TextView tvRightMenu;

  @NonNull
  public final TextView tvWelcomeTitle;

  /**
   * Typed ConstraintLayout here; if v_content is declared as another view class, bind fails with a
   * ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout vContent;

  /**
   * Reached only from bind once every lookup returned a view, which is what makes the NonNull
   * annotations hold.
   */
  private DialogYqdLoginAndRegisterWithBenefitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnNavigation, @NonNull TextView btnNext, @NonNull TextView btnOneLogin,
      @NonNull MarkdownCheckBox cbProtocol, @NonNull TextView deviceRiskTip,
      @NonNull MobileEditText etMobileNumber, @NonNull ImageView ivBenefit,
      @NonNull LinearLayout llChangeMobileNumber, @NonNull RelativeLayout neuToolbar,
      @NonNull TextView tvChangeMobileNumber, @NonNull TextView tvOneLogin,
      @NonNull TextView tvRightMenu, @NonNull TextView tvWelcomeTitle,
      @NonNull ConstraintLayout vContent) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.btnNext = btnNext;
    this.btnOneLogin = btnOneLogin;
    this.cbProtocol = cbProtocol;
    this.deviceRiskTip = deviceRiskTip;
    this.etMobileNumber = etMobileNumber;
    this.ivBenefit = ivBenefit;
    this.llChangeMobileNumber = llChangeMobileNumber;
    this.neuToolbar = neuToolbar;
    this.tvChangeMobileNumber = tvChangeMobileNumber;
    this.tvOneLogin = tvOneLogin;
    this.tvRightMenu = tvRightMenu;
    this.tvWelcomeTitle = tvWelcomeTitle;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYqdLoginAndRegisterWithBenefitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout parameters from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYqdLoginAndRegisterWithBenefitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the result is the layout root; attaching, if
    // requested, is done by hand below.
    View root = inflater.inflate(R.layout.dialog_yqd_login_and_register_with_benefit, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so the checks in bind apply to freshly inflated views
    // too.
    return bind(root);
  }

  /**
   * Looks up the fourteen ids one after another and aborts on the first null. For example, if both
   * iv_benefit and tv_title are missing, only iv_benefit is reported because it comes earlier.
   * Lookups search below the root, never the root itself.
   */
  @NonNull
  public static DialogYqdLoginAndRegisterWithBenefitBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; `id` then holds its id.
    int id;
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
      TextView deviceRiskTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceRiskTip == null) {
        break missingId;
      }

      id = R.id.et_mobile_number;
      MobileEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      // Checked after et_mobile_number and before ll_change_mobile_number; the position in this
      // sequence decides which id the error names.
      id = R.id.iv_benefit;
      ImageView ivBenefit = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefit == null) {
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

      id = R.id.tv_one_login;
      TextView tvOneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOneLogin == null) {
        break missingId;
      }

      id = R.id.tv_right_menu;
      TextView tvRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMenu == null) {
        break missingId;
      }

      id = R.id.tv_welcome_title;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      id = R.id.v_content;
      // The generic lookup casts to ConstraintLayout on assignment, so a v_content of any other
      // class throws here instead of breaking out.
      ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout is detected only after
      // all fourteen children were found.
      return new DialogYqdLoginAndRegisterWithBenefitBinding((RelativeLayout) rootView,
          btnNavigation, btnNext, btnOneLogin, cbProtocol, deviceRiskTip, etMobileNumber, ivBenefit,
          llChangeMobileNumber, neuToolbar, tvChangeMobileNumber, tvOneLogin, tvRightMenu,
          tvWelcomeTitle, vContent);
    }
    // Turns the numeric id left in `id` into its full resource name for the message; an id with no
    // name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
