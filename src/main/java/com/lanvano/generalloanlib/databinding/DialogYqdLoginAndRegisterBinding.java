/*
 * Inflates the dialog_yqd_login_and_register layout, or binds an already inflated copy of it. It
 * exposes the RelativeLayout root and thirteen required descendant views as final fields. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so an
 * instance exists only after all thirteen lookups succeed. A missing view stops binding with a
 * NullPointerException that names its resource. A view of the wrong type, or a root that is not a
 * RelativeLayout, fails with a ClassCastException.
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

public final class DialogYqdLoginAndRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every other field is a view found beneath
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

  @NonNull
  public final RelativeLayout vContent;

  /**
   * Only bind calls this, and only after each argument has been checked for null, so every field
   * is non-null from construction on.
   */
  private DialogYqdLoginAndRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnNavigation, @NonNull TextView btnNext, @NonNull TextView btnOneLogin,
      @NonNull MarkdownCheckBox cbProtocol, @NonNull TextView deviceRiskTip,
      @NonNull MobileEditText etMobileNumber, @NonNull LinearLayout llChangeMobileNumber,
      @NonNull RelativeLayout neuToolbar, @NonNull TextView tvChangeMobileNumber,
      @NonNull TextView tvOneLogin, @NonNull TextView tvRightMenu,
      @NonNull TextView tvWelcomeTitle, @NonNull RelativeLayout vContent) {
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
  public static DialogYqdLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied and the view
    // starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYqdLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated for it. Attaching is
    // done separately below, so the returned binding always wraps the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_yqd_login_and_register, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the thirteen ids in a fixed order and stops at the first one not found, so only that
   * view is reported even if several are absent. ViewBindings.findChildViewById searches the
   * root's children and their descendants, never the root itself, and returns null if the root is
   * not a ViewGroup.
   */
  @NonNull
  public static DialogYqdLoginAndRegisterBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; `id` then holds its id.
    int id;
    missingId: {
      // Each lookup writes its id into `id` before searching, which is what lets the code after
      // the block report the failing id.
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
      RelativeLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new DialogYqdLoginAndRegisterBinding((RelativeLayout) rootView, btnNavigation, btnNext,
          btnOneLogin, cbProtocol, deviceRiskTip, etMobileNumber, llChangeMobileNumber,
          neuToolbar, tvChangeMobileNumber, tvOneLogin, tvRightMenu, tvWelcomeTitle, vContent);
    }
    // getResourceName gives the full package:type/entry name, so a missing btn_next yields a
    // message ending in ":id/btn_next". It throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
