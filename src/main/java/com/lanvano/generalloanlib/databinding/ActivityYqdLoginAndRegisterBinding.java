/*
 * Holds typed references to the views of the activity_yqd_login_and_register layout. inflate
 * creates the layout and passes its root to bind, which looks up twelve child views by id. One of
 * these, the device risk tip, is handed to ItemDeviceRiskTipBinding.bind, and the resulting nested
 * binding is stored in place of the raw view. Only after every lookup succeeds does bind call the
 * private constructor, with the root cast to LinearLayout. A failed lookup throws a
 * NullPointerException naming the first missing id, and all fields are final once set.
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

public final class ActivityYqdLoginAndRegisterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as LinearLayout because bind casts the inflated root
   * to that class.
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
   * Unlike the other fields, this holds a binding object rather than a view: the result of
   * ItemDeviceRiskTipBinding.bind applied to the view found under device_risk_tip.
   */
  @NonNull
  public final ItemDeviceRiskTipBinding deviceRiskTip;

  @NonNull
  public final MobileEditText etMobileNumber;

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

  /**
   * Called only from bind once every lookup has succeeded, so no argument can be null.
   */
  private ActivityYqdLoginAndRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnNavigation, @NonNull TextView btnNext, @NonNull TextView btnOneLogin,
      @NonNull MarkdownCheckBox cbProtocol, @NonNull ItemDeviceRiskTipBinding deviceRiskTip,
      @NonNull MobileEditText etMobileNumber, @NonNull LinearLayout llChangeMobileNumber,
      @NonNull RelativeLayout neuToolbar, @NonNull TextView tvChangeMobileNumber,
      @NonNull TextView tvRightMenu, @NonNull TextView tvTitle, @NonNull TextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.btnNext = btnNext;
    this.btnOneLogin = btnOneLogin;
    this.cbProtocol = cbProtocol;
    this.deviceRiskTip = deviceRiskTip;
    this.etMobileNumber = etMobileNumber;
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
    // Returns the root passed to bind; every view held here, including the one wrapped by
    // deviceRiskTip, was found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityYqdLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYqdLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for resolving layout attributes; attachToParent is
    // always passed as false here, and attachment is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_yqd_login_and_register, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, as it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYqdLoginAndRegisterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The block exits only through the return at its end or through a break, so the code after it
    // runs only when a lookup failed. Lookups follow field-name order; for example, if btn_next
    // and tv_title were both missing, the message would name btn_next.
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
      // The view is looked up as a plain View because only the nested binding needs its concrete
      // class; the null check has to come before the nested bind, which receives this view.
      View deviceRiskTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceRiskTip == null) {
        break missingId;
      }
      // If the nested bind throws, that exception passes straight out of this method instead of
      // producing the missing-id message below, because only the null checks here set id for that
      // message.
      ItemDeviceRiskTipBinding binding_deviceRiskTip = ItemDeviceRiskTipBinding.bind(deviceRiskTip);

      id = R.id.et_mobile_number;
      MobileEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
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
      return new ActivityYqdLoginAndRegisterBinding((LinearLayout) rootView, btnNavigation, btnNext,
          btnOneLogin, cbProtocol, binding_deviceRiskTip, etMobileNumber, llChangeMobileNumber,
          neuToolbar, tvChangeMobileNumber, tvRightMenu, tvTitle, tvWelcomeTitle);
    }
    // Converts the last id tried into its resource name; for example, a missing et_mobile_number
    // view gives a message ending in "id/et_mobile_number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
