/*
 * Binds the login-or-register screen's views into fields of a YqdUserLoginAndRegisterActivity. It
 * sends taps on four views to the activity's handlers: next, one-tap login, the right-menu text
 * (onLoginWithPwdClicked) and the change-number text. Every view is found by id, and a missing one
 * throws at bind time. The four clickable views are kept so unbind can remove their listeners
 * after clearing the activity's fields.
 */
package com.lanvano.generalloanlib.module.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;

public class YqdUserLoginAndRegisterActivity_ViewBinding implements Unbinder {
  private YqdUserLoginAndRegisterActivity target;

  private View btnNextView;

  private View btnOneLoginView;

  private View rightMenuView;

  private View changeMobileView;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  @UiThread
  public YqdUserLoginAndRegisterActivity_ViewBinding(YqdUserLoginAndRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YqdUserLoginAndRegisterActivity_ViewBinding(final YqdUserLoginAndRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class and throws if it is not a
    // MobileEditText.
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", MobileEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one_login, "field 'btnOneLogin' and method 'oneLogin'");
    // btnOneLogin is stored as a plain View, so no cast is done here.
    target.btnOneLogin = view;
    btnOneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oneLogin();
      }
    });
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", MarkdownCheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_welcome_title, "field 'tvTitle'", TextView.class);
    // vChangeNumber and vDeviceRiskTip are bound as plain views without listeners; the
    // change-number tap target is the separate tv_change_mobile_number.
    target.vChangeNumber = Utils.findRequiredView(source, R.id.ll_change_mobile_number, "field 'vChangeNumber'");
    target.vDeviceRiskTip = Utils.findRequiredView(source, R.id.device_risk_tip, "field 'vDeviceRiskTip'");
    // tv_right_menu has no matching field, so it is held only in rightMenuView for unbind to
    // clear.
    view = Utils.findRequiredView(source, R.id.tv_right_menu, "method 'onLoginWithPwdClicked'");
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginWithPwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_mobile_number, "method 'changeMobileNumber'");
    changeMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeMobileNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YqdUserLoginAndRegisterActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobileNumber = null;
    target.btnNext = null;
    target.btnOneLogin = null;
    target.cbProtocol = null;
    target.tvTitle = null;
    target.vChangeNumber = null;
    target.vDeviceRiskTip = null;

    // Listeners are detached because each anonymous listener captures target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnOneLoginView.setOnClickListener(null);
    btnOneLoginView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    changeMobileView.setOnClickListener(null);
    changeMobileView = null;
  }
}
