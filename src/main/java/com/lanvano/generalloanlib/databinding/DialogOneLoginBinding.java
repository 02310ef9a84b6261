/*
 * Gives typed access to the views of the dialog_one_login layout. Either inflate overload produces
 * the root and hands it to bind. bind looks up each required child by id, wraps the
 * device_risk_tip view in its own binding, and passes all of them to the private constructor. A
 * caller gets either a fully populated binding or a NullPointerException naming the first id that
 * could not be found.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

/**
 * The constructor is private, so bind is the only way to build an instance, and every field is
 * final and fixed from then on.
 */
public final class DialogOneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final CheckBox protocolCheckBox;

  /**
   * Holds the result of ItemDeviceRiskTipBinding.bind on the device_risk_tip view, not the view
   * itself.
   */
  @NonNull
  public final ItemDeviceRiskTipBinding deviceRiskTip;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView otherLoginText;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView serviceProviderText;

  @NonNull
  public final TextView titleText;

  private DialogOneLoginBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button loginButton,
      @NonNull CheckBox protocolCheckBox, @NonNull ItemDeviceRiskTipBinding deviceRiskTip,
      @NonNull ImageView closeImage, @NonNull LinearLayout privacyLayout,
      @NonNull TextView contentText, @NonNull TextView otherLoginText,
      @NonNull TextView phoneNumberText, @NonNull TextView protocolText,
      @NonNull TextView serviceProviderText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.loginButton = loginButton;
    this.protocolCheckBox = protocolCheckBox;
    this.deviceRiskTip = deviceRiskTip;
    this.closeImage = closeImage;
    this.privacyLayout = privacyLayout;
    this.contentText = contentText;
    this.otherLoginText = otherLoginText;
    this.phoneNumberText = phoneNumberText;
    this.protocolText = protocolText;
    this.serviceProviderText = serviceProviderText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogOneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.dialog_one_login, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind checks its children, so a failing bind leaves it already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogOneLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    // The label and the String missingId after the block share a name without conflict, since Java
    // keeps labels in their own namespace; each of the eleven breaks jumps straight to the error
    // code.
    missingId: {
      id = R.id.btn_login;
      // ViewBindings.findChildViewById searches below the root, not the root itself, and yields
      // null when no descendant has the id.
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox protocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckBox == null) {
        break missingId;
      }

      id = R.id.device_risk_tip;
      View deviceRiskTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceRiskTip == null) {
        break missingId;
      }
      // The nested bind runs before iv_close is looked up, so an exception from it surfaces ahead
      // of any check on the later views.
      ItemDeviceRiskTipBinding binding_deviceRiskTip = ItemDeviceRiskTipBinding.bind(deviceRiskTip);

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView otherLoginText = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginText == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tv_service_provider;
      TextView serviceProviderText = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type fails this cast
      // with ClassCastException, and only after every lookup has passed.
      return new DialogOneLoginBinding((ConstraintLayout) rootView, loginButton, protocolCheckBox,
          binding_deviceRiskTip, closeImage, privacyLayout, contentText, otherLoginText,
          phoneNumberText, protocolText, serviceProviderText, titleText);
    }
    // getResourceName gives the package:id/entry form, so a layout lacking only tv_title yields a
    // message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
