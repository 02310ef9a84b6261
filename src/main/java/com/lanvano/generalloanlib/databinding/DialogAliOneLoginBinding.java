/*
 * Binds the ten child views of the dialog_ali_one_login layout, which has a ConstraintLayout root,
 * to public final fields. Either inflate overload inflates the layout and passes its root to bind,
 * and bind can also take a root inflated elsewhere. bind looks the views up one by one, in the
 * same order as the fields. It builds the holder only when all of them are found; otherwise it
 * throws with the resource name of the first id that was not found.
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

public final class DialogAliOneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ImageView ivBenefit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRiskTip;

  @NonNull
  public final TextView tvServiceProvider;

  /**
   * Private, so bind is the only path to an instance; it stores the views without checking them
   * and relies on bind's null checks.
   */
  private DialogAliOneLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbProtocol, @NonNull ImageView ivBenefit, @NonNull ImageView ivClose,
      @NonNull LinearLayout llPrivacy, @NonNull TextView tvOtherLogin,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvProtocol, @NonNull TextView tvRiskTip,
      @NonNull TextView tvServiceProvider) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.ivBenefit = ivBenefit;
    this.ivClose = ivClose;
    this.llPrivacy = llPrivacy;
    this.tvOtherLogin = tvOtherLogin;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvProtocol = tvProtocol;
    this.tvRiskTip = tvRiskTip;
    this.tvServiceProvider = tvServiceProvider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAliOneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is detached and its layout_ attributes
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAliOneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent;
    // attachment, when requested, is done by the addView call below.
    View root = inflater.inflate(R.layout.dialog_ali_one_login, parent, false);
    // Requires a non-null parent when true; a null parent here fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAliOneLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      // The first failed lookup decides the message: with both tv_protocol and tv_risk_tip
      // missing, the check stops at tv_protocol and later ids are not searched.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.iv_benefit;
      ImageView ivBenefit = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefit == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_risk_tip;
      TextView tvRiskTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskTip == null) {
        break missingId;
      }

      id = R.id.tv_service_provider;
      TextView tvServiceProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceProvider == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the cast fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new DialogAliOneLoginBinding((ConstraintLayout) rootView, btnLogin, cbProtocol,
          ivBenefit, ivClose, llPrivacy, tvOtherLogin, tvPhoneNumber, tvProtocol, tvRiskTip,
          tvServiceProvider);
    }
    // Converts the numeric value held in id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
