/*
 * Binds the security settings screen's views by id to the activity's fields. It attaches debounced
 * click listeners that call the activity's handlers for changing the mobile, modifying auth,
 * modifying permission and changing the login password. Lookups run in the constructor and throw
 * on a missing or mistyped view. unbind nulls the fields, detaches every listener and clears the
 * target, and a second call throws.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaSecuritySettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private BananaSecuritySettingActivity activity;

  /**
   * This field and the next three hold the clicked views only so unbind can remove their
   * listeners.
   */
  private View rlChangeMobileNumberView;

  private View rlModifyAuthView;

  private View rlModifyPermissionView;

  private View rlLoginPasswordView;

  @UiThread
  public BananaSecuritySettingActivity_ViewBinding(BananaSecuritySettingActivity activity) {
    // Searches the decor view, so the activity's content must be set first or the required lookups
    // throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BananaSecuritySettingActivity_ViewBinding(final BananaSecuritySettingActivity activity,
      View source) {
    this.activity = activity;

    // One local is reused for each clicked view, and its value is stored in the matching field
    // before it is overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_change_mobile_number, "field 'rlChangeMobileNumber' and method 'onChangeMobileNumberClicked'");
    activity.rlChangeMobileNumber = Utils.castView(view, R.id.rl_change_mobile_number, "field 'rlChangeMobileNumber'", RelativeLayout.class);
    rlChangeMobileNumberView = view;
    // Debouncing suppresses rapid repeat taps, so a double tap does not open the dialog or change
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onChangeMobileNumberClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_auth, "field 'rlModifyAuth' and method 'onModifyAuthClicked'");
    activity.rlModifyAuth = Utils.castView(view, R.id.rl_modify_auth, "field 'rlModifyAuth'", RelativeLayout.class);
    rlModifyAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onModifyAuthClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_permission, "field 'rlModifyPermission' and method 'onModifyPermissionClicked'");
    activity.rlModifyPermission = Utils.castView(view, R.id.rl_modify_permission, "field 'rlModifyPermission'", RelativeLayout.class);
    rlModifyPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onModifyPermissionClicked();
      }
    });
    activity.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
    activity.tvLoanProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvLoanProtocol'", TextView.class);
    activity.llContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'llContentContainer'", LinearLayout.class);
    // The ViewStubs are bound as fields so the activity can inflate one of them later; once
    // inflated, a stub leaves the hierarchy but the field still refers to it.
    activity.vsCancelAccountAboveModifyPermission = Utils.findRequiredViewAsType(source, R.id.vs_cancel_account_above_modify_permission, "field 'vsCancelAccountAboveModifyPermission'", ViewStub.class);
    activity.vsCancelAccountBelowRecommend = Utils.findRequiredViewAsType(source, R.id.vs_cancel_account_below_recommend, "field 'vsCancelAccountBelowRecommend'", ViewStub.class);
    activity.vsCancelAccountBelowModifyPermission = Utils.findRequiredViewAsType(source, R.id.vs_cancel_account_below_modify_permission, "field 'vsCancelAccountBelowModifyPermission'", ViewStub.class);
    // The login password row has no activity field, so it is bound only for its click handler and
    // is reachable only through rlLoginPasswordView.
    view = Utils.findRequiredView(source, R.id.rl_login_password, "method 'onModifyLoginPasswordClicked'");
    rlLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onModifyLoginPasswordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BananaSecuritySettingActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the rest, so a repeated call trips the guard above.
    this.activity = null;

    activity.rlChangeMobileNumber = null;
    activity.rlModifyAuth = null;
    activity.rlModifyPermission = null;
    activity.rlRecommend = null;
    activity.tvLoanProtocol = null;
    activity.llContentContainer = null;
    activity.vsCancelAccountAboveModifyPermission = null;
    activity.vsCancelAccountBelowRecommend = null;
    activity.vsCancelAccountBelowModifyPermission = null;

    // Detaching the listeners drops their references to the activity held by the anonymous click
    // classes.
    rlChangeMobileNumberView.setOnClickListener(null);
    rlChangeMobileNumberView = null;
    rlModifyAuthView.setOnClickListener(null);
    rlModifyAuthView = null;
    rlModifyPermissionView.setOnClickListener(null);
    rlModifyPermissionView = null;
    rlLoginPasswordView.setOnClickListener(null);
    rlLoginPasswordView = null;
  }
}
