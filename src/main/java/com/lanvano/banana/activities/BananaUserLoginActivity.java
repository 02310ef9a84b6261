package com.lanvano.banana.activities;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.BananaConfiguration;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd;
import com.lanvano.generalloanlib.models.LoginState;
import com.lanvano.generalloanlib.models.response.UserResponse;
import com.lanvano.generalloanlib.module.user.YqdChangeLoginMobileNumberActivity;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.RecordLoginHistoryUtils;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;
import com.lanvano.supertoolkit.customtools.SecurityUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号 + 登录密码登录（从验证码登录页进入）。views and clicks are bound by
 * BananaUserLoginActivity_ViewBinding.
 */
@Route(path = "/user/passwordLogin")
public class BananaUserLoginActivity extends YqdBaseActivity {

    MobileEditText etPhoneNumber;
    EditText etPassword;
    LinearLayout llChangeMobileNumber;
    CheckBox cbShowPassword;
    View btnLogin;
    MarkdownCheckBox cbProtocol;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_banana_user_login;
    }

    @Override
    protected boolean isNeedToUseEventBus() {
        return true;
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    @Override
    protected void initView() {
        cbShowPassword.setOnCheckedChangeListener((button, checked) -> {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | (checked
                    ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            etPassword.setSelection(etPassword.getText().length());
        });
        // Same rule as the SMS login page: without protocol text the box is hidden and counts as ticked.
        if (TextUtils.isEmpty(userGlobal.registerProtocol)) {
            cbProtocol.setVisibility(View.GONE);
            cbProtocol.setChecked(true);
        } else {
            cbProtocol.setContent(userGlobal.registerProtocol);
            cbProtocol.setChecked(userGlobal.registerProtocolSwitch);
        }
        llChangeMobileNumber.setVisibility(userGlobal.updateContactMobileAvailable ? View.VISIBLE : View.GONE);
        String userMobile = YqdSharedPreferenceCompatUtils.getStringValue(this, "userMobile", "");
        if (!TextUtils.isEmpty(userMobile)) {
            etPhoneNumber.setText(userMobile);
            etPassword.requestFocus();
        } else {
            etPhoneNumber.requestFocus();
        }
    }

    @Override
    protected void initData() {
        reportFullyDisplayed();
    }

    public void userLogin() {
        if (BaseUtils.isFastClick()) {
            return;
        }
        String mobile = etPhoneNumber.getTrimmedText();
        String password = etPassword.getText().toString();
        if (mobile.length() != 11) {
            BaseUtils.showToastNow(this, "请输入11位手机号");
            return;
        }
        if (password.length() < BananaConfiguration.MIN_PASSWORD_LENGTH || password.length() > BananaConfiguration.MAX_PASSWORD_LENGTH) {
            BaseUtils.showToastNow(this, "请输入" + BananaConfiguration.MIN_PASSWORD_LENGTH + "~" + BananaConfiguration.MAX_PASSWORD_LENGTH + "位密码");
            return;
        }
        if (!cbProtocol.isChecked()) {
            BaseUtils.showToastNow(this, "请阅读并勾选协议");
            return;
        }
        hideSoftInput();
        showLoadingDialog();
        apiHelper.getRetrofitApiHelper().login(mobile, password, SecurityUtils.getDeviceName(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<UserResponse>(this) {
                    @Override
                    protected void handleError(Throwable e, UserResponse response) {
                        dismissLoadingDialog();
                        super.handleError(e, response);
                    }

                    @Override
                    public void onSuccess(UserResponse response) {
                        dismissLoadingDialog();
                        onLoginSuccess(mobile, response);
                    }
                });
    }

    private void onLoginSuccess(String mobile, UserResponse response) {
        YqdSharedPreferenceCompatUtils.putStringValue(this, "userMobile", mobile);
        RecordLoginHistoryUtils.saveHistory(this, mobile);
        userGlobal.updateUserInfo(response);
        // The SMS login page below closes on this event as well.
        EventBus.getDefault().post(new EventLoginOrRegisterEnd(LoginState.LOGIN_SUCCESS));
        finish();
    }

    public void doUserForgetPassword() {
        BananaForgetPasswordStepOneActivity.start(this, etPhoneNumber.getTrimmedText());
    }

    public void doUserRegister() {
        // Registration goes through the SMS code page.
        ARouter.getInstance().build("/userLib/login")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(this);
        finish();
    }

    public void onChangeMobileNumberClicked() {
        YqdChangeLoginMobileNumberActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOrRegisterEnd(EventLoginOrRegisterEnd event) {
        finish();
    }
}
