/*
 * Wires the login screen's views to the activity. The constructor looks up each required view by
 * id and stores it in a field of the target. It also attaches debounced click listeners that
 * forward taps on login, forgot-password, registration and change-mobile-number to the matching
 * activity method. The four clicked views are also kept here so unbind can detach their listeners,
 * and a second unbind throws.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;

public class BananaUserLoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private BananaUserLoginActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the forget-password, registration and
     * change-number views are not stored on the activity at all.
     */
    private View btnLoginView;
    private View forgetPasswordView;
    private View registrationView;
    private View changeMobileNumberView;

    @UiThread
    public BananaUserLoginActivity_ViewBinding(BananaUserLoginActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BananaUserLoginActivity_ViewBinding(final BananaUserLoginActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field if the id is absent or the
        // view is of another class, so the layout must contain every one of these ids.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", MobileEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.llChangeMobileNumber = Utils.findRequiredViewAsType(source, R.id.ll_change_mobile_number, "field 'llChangeMobileNumber'", LinearLayout.class);
        target.cbShowPassword = Utils.findRequiredViewAsType(source, R.id.cb_show_password, "field 'cbShowPassword'", CheckBox.class);
        view =  Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'userLogin'");
        target.btnLogin = view;
        btnLoginView = view;
        // The debouncing listener drops a second tap that arrives before the main thread has
        // handled the first, so a double tap on login calls userLogin once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.userLogin();
            }
        });
        target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", MarkdownCheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'doUserForgetPassword'");
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doUserForgetPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_registration, "method 'doUserRegister'");
        registrationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doUserRegister();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_mobile_number, "method 'onChangeMobileNumberClicked'");
        changeMobileNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeMobileNumberClicked();
            }
        });
    }

	@Override
    @CallSuper
    public void unbind() {
        BananaUserLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind fails at the check above instead of
        // touching views that were already nulled.
        this.target = null;

        target.etPhoneNumber = null;
        target.etPassword = null;
        target.llChangeMobileNumber = null;
        target.cbShowPassword = null;
        target.btnLogin = null;
        target.cbProtocol = null;

        // Removing each listener drops the view's reference to an anonymous listener that holds
        // the activity.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        registrationView.setOnClickListener(null);
        registrationView = null;
        changeMobileNumberView.setOnClickListener(null);
        changeMobileNumberView = null;
    }
}
