/*
 * Runs the second step of resetting a password for a mobile number passed in by launch. The user
 * enters an SMS code and a new password twice, and submitForgetPassword sends them to the server.
 * Requesting a code goes through sendVerificationCode. Its error statuses can open an image
 * captcha popup or start a Jiyan check, and each then calls the same method again on the 30001 or
 * 50001 path. A ButtonTimer on the resend button starts when the screen opens and again after each
 * successful send. On success the user info is stored and an EventLoginOrRegisterEnd is posted,
 * unless a liveness check must come first.
 */
package com.lanvano.banana.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.almerix.android.analyticskit.AlmerixAnalyticsKit;
import com.lanvano.banana.R;
import com.lanvano.banana.network.YqdApiRoute;
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode;
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd;
import com.lanvano.generalloanlib.models.LoginState;
import com.lanvano.generalloanlib.models.YqdMobileVerificationPurpose;
import com.lanvano.generalloanlib.models.response.JiyanVerifyParams;
import com.lanvano.generalloanlib.models.response.MobileSendVerificationResponse;
import com.lanvano.generalloanlib.models.response.UserGenerateCaptchaResponse;
import com.lanvano.generalloanlib.models.response.UserResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.PasswordStrengthWatcher;
import com.lanvano.generalloanlib.utils.RecordLoginHistoryUtils;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.generalloanlib.utils.referrer.ReferrerHelper;
import com.lanvano.generalloanlib.widgets.ButtonTimer;
import com.lanvano.generalloanlib.widgets.pincodeInput.CodeInputView;
import com.lanvano.supertoolkit.customtools.SecurityUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.StatisticsTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BananaForgetPasswordStepTwoActivity extends BananaJiyanBaseActivity {
    /**
     * Intent key written by launch and read back by handleIntent.
     */
    private static final String EXTRA_MOBILE_NUMBER = "mobileNumber";
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.btn_get_verification_code)
    TextView btnGetVerificationCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_pwd_level)
    TextView tvPwdLevel;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btn_register)
    Button btnRegister;
    private String mobileNumber;

    /**
     * Key from the last generateCaptcha reply; it both names the image to load and is sent with
     * the typed answer on the 30001 path.
     */
    private String captchaKey;

    private ButtonTimer buttonTimer;
    /**
     * Last code typed into captchaInputView, set only by its input-complete listener.
     */
    private String captcha;
    private CodeInputView captchaInputView;
    /**
     * Full-screen popup holding the image captcha, built once in initCaptchaPopup and reused for
     * every captcha request.
     */
    private PopupWindow captchaPopup2;
    private ImageView captchaImageView;

    /**
     * Last strength reported by PasswordStrengthWatcher; 0 until the password field is edited, and
     * doUserRegister accepts only 2 or 3.
     */
    private int securityLevel = 0;

    /**
     * handleIntent rejects the launch if mobileNumber is null or empty.
     */
    public static void launch(Activity context, String mobileNumber) {
        Intent intent = new Intent(context, BananaForgetPasswordStepTwoActivity.class);
        intent.putExtra(EXTRA_MOBILE_NUMBER, mobileNumber);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_get_verification_code)
    public void doGetVerificationCode() {
        // Ignores the tap when BaseUtils.isFastClick reports it, before any request is built.
        if (BaseUtils.isFastClick()) {
            return;
        }

        // The 40001 path adds no captcha fields; the reply may then ask for a captcha or Jiyan
        // check, which handleSendVerificationResponse handles.
        sendVerificationCode(40001, null);
    }

    @OnClick(R.id.btn_register)
    public void doUserRegister() {
        if (BaseUtils.isFastClick()) {
            return;
        }

        // length() counts characters, so a 6-character password passes and a 33-character one is
        // refused.
        if (etPassword.length() < 6 || etPassword.length() > 32) {
            BaseUtils.showToastNow(this, "请输入6～32位密码");
            return;
        }

        // A password rated strength 1, or still 0, is refused here even when its length is valid.
        if (securityLevel != 2 && securityLevel != 3) {
            BaseUtils.showToastNow(this, "请输入字母、数字或符号的组合");
            return;
        }

        // Compares the exact strings, so a trailing space in one field counts as a mismatch.
        if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            BaseUtils.showToastNow(this, "新密码与确认密码不一致，请确认后重试");
            return;
        }

        // The loading dialog shown here is dismissed in submitForgetPassword's onSuccess.
        hideSoftInput();
        showLoadingDialog();
        submitForgetPassword();
    }

    @Override
    public void onVerifyResult(JiyanApi2Result capResult) {
        showLoadingDialog();
        sendVerificationCode(50001, capResult);
    }

    @Override
    protected boolean handleIntent() {
        mobileNumber = getIntent().getStringExtra(EXTRA_MOBILE_NUMBER);
        return !TextUtils.isEmpty(mobileNumber);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_banana_forget_password_step_two;
    }

    @Override
    protected boolean isNeedToUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        //do nothing
    }

    @Override
    protected void initView() {
        // initCaptchaPopup runs before any send can happen, because the send reply handlers use
        // captchaInputView and captchaPopup2. The countdown starts immediately on the resend
        // button.
        etVerificationCode.requestFocus();
        initCaptchaPopup();
        startCountDownTimer();
        bindTextWatchers();
        reportFullyDisplayed();
    }

    /**
     * The button is enabled only when all three fields are non-empty; this is re-checked after
     * every edit of any of them.
     */
    private void updateRegisterButtonState() {
        if (TextUtils.isEmpty(etVerificationCode.getText())
                || TextUtils.isEmpty(etPassword.getText())
                || TextUtils.isEmpty(etConfirmPassword.getText())) {
            btnRegister.setEnabled(false);
        } else {
            btnRegister.setEnabled(true);
        }
    }

    private void startCountDownTimer() {
        // 60 * 1000 ms with 1000 ms ticks gives 60 ticks, each formatted with %d, before the
        // finish text and color are shown.
        buttonTimer = new ButtonTimer(btnGetVerificationCode, 60 * 1000, 1000)
                .setFinishTextColor(ContextCompat.getColor(this, com.lanvano.banana.R.color.c_4e37e6))
                .setTickTextColor(ContextCompat.getColor(this, com.lanvano.banana.R.color.c_8d8ea6))
                .setFinishText("重发")
                .setTickFormat("%d");
        buttonTimer.start();
    }

    private void initCaptchaPopup() {
        View view = getLayoutInflater().inflate(R.layout.layout_yqd_captcha_code, null);
        captchaImageView = view.findViewById(R.id.iv_graph_captcha);
        LinearLayout graphCaptchaLayout = view.findViewById(R.id.ll_graph_captcha);
        captchaInputView = view.findViewById(R.id.input);

        LinearLayout containerLayout = view.findViewById(R.id.ll_container);

        // MATCH_PARENT in both directions makes the popup cover the screen, with the captcha card
        // inside it.
        captchaPopup2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        captchaPopup2.setFocusable(true);
        captchaPopup2.setOutsideTouchable(true);
        captchaPopup2.setBackgroundDrawable(new BitmapDrawable());

        ViewCompat.setElevation(graphCaptchaLayout, 10);
        // A tap on ll_container dismisses the popup; both tracking calls run either way.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (captchaPopup2 != null) {
                    captchaPopup2.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A completed code is stored in captcha and sent at once on the 30001 path together with
        // captchaKey.
        captchaInputView.setInputCompleteListener(new CodeInputView.InputCompleteListener() {
            @Override
            public void onInputComplete(String code) {
                captcha = code;
                sendVerificationCode(30001, null);
            }
        });
        // Tapping the captcha card fetches a new key and image.
        graphCaptchaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                requestCaptcha();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Tracking watcher only; the register button state uses the separate watcher in
        // bindTextWatchers.
        etVerificationCode.addTextChangedListener(new StatisticsTextWatcher(etVerificationCode));
    }

    private void bindTextWatchers() {
        // One instance serves all three fields, since an edit to any of them can change the button
        // state.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRegisterButtonState();
            }
        };
        etVerificationCode.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        etConfirmPassword.addTextChangedListener(textWatcher);

        // Strength is tracked only on the password field; the result sets securityLevel, which
        // doUserRegister checks.
        etPassword.addTextChangedListener(new PasswordStrengthWatcher() {
            @Override
            public void onStrengthChanged(int strength) {
                updateSecurityLevel(tvPwdLevel, strength);
            }
        });
    }

    private void onCaptchaLoaded(UserGenerateCaptchaResponse response) {
        // For a key k the URL is apiServer + USER_GET_CAPTCHA_IMAGE route + k, so the image shown
        // matches the key sent with the answer.
        captchaKey = response.body;
        Imager.getLoader().loadImage(this, appGlobal.serverConfig.getApiServer()
                        + YqdApiRoute.USER_GET_CAPTCHA_IMAGE.getRoute() + captchaKey,
                captchaImageView);
    }

    private void requestCaptcha() {
        apiHelper.getRetrofitApiHelper().generateCaptcha()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<UserGenerateCaptchaResponse>(this) {
                    @Override
                    public void onSuccess(UserGenerateCaptchaResponse data) {
                        // Also closes the loading dialog, which may still be showing from a send
                        // request that led here.
                        dismissLoadingDialog();
                        onCaptchaLoaded(data);
                    }
                });
    }

    private void showCaptchaPopup() {
        // Clears any earlier entry, so a fresh code completes cleanly.
        captchaInputView.clearInput();
        captchaPopup2.showAtLocation(btnRegister, Gravity.CENTER, 0, 0);
        // The keyboard is raised 500 ms later, once the popup has been shown.
        captchaInputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                captchaInputView.showKeyboard();
            }
        }, 500);
    }

    private void dismissCaptchaPopup() {
        // Checks for null and isShowing so every send outcome can call this without tracking popup
        // state.
        if (captchaPopup2 != null && captchaPopup2.isShowing()) {
            captchaPopup2.dismiss();
        }
    }

    /**
     * Runs only on a successful send: closes the popup, resets the captcha entry and restarts the
     * countdown.
     */
    private void onVerificationCodeSent() {
        dismissCaptchaPopup();
        if (captchaInputView != null) {
            captchaInputView.reset();
        }
        buttonTimer.start();
    }

    /**
     * Returns true when the status is handled here and false to let YqdObserver's default error
     * handling run. For example, NEED_CHECK_CAPTCHA requests an image and shows the popup, and the
     * typed answer then resends on the 30001 path.
     */
    private boolean handleSendVerificationResponse(MobileSendVerificationResponse data) {
        YqdBaseResponseCode code = YqdBaseResponseCode.fromCode(data.status.code);
        switch (code) {
            case MOBILE_ALREADY_EXIST:
                dismissCaptchaPopup();
                return true;
            // The popup stays open: the input shakes, the server detail is shown, and a new image
            // and key are fetched for another try.
            case INVALID_CAPTCHA:
                //无效的图片验证码
                captchaInputView.playErrorShake();
                BaseUtils.showToastNow(this, data.status.detail);
                requestCaptcha();
                return true;
            case NEED_CHECK_CAPTCHA:
                requestCaptcha();
                showCaptchaPopup();
                return true;
            // The outcome comes back through onVerifyResult.
            case NEED_CHECK_JIYAN:
                startVerification(JiyanScene.FORGET_PASSWORD);
                return true;
            case MOBILE_ALREADY_REGISTER_IN_YQD:
                dismissCaptchaPopup();
                BaseUtils.showToastNow(this, data.status.detail);
                return true;
            // Any other status closes the popup and falls through to the default handling.
            default:
                dismissCaptchaPopup();
                return false;
        }

    }

    // 30001 sends the image captcha answer, 50001 sends the Geetest result
    private void sendVerificationCode(int api, JiyanApi2Result capResult) {
        HashMap<String, Object> verificationParams = new HashMap<>();

        // The 40001 path, and a 50001 call with a null result, send only mobileNumber and
        // verificationPurpose.
        if (api == 30001) {
            verificationParams.put("captcha", captcha);
            verificationParams.put("captchaKey", captchaKey);
        } else if (api == 50001 && capResult != null) {
            JiyanVerifyParams params = new JiyanVerifyParams();
            params.challenge = capResult.geetest_challenge;
            params.validate = capResult.geetest_validate;
            params.seccode = capResult.geetest_seccode;
            params.scene = JiyanScene.FORGET_PASSWORD.name();
            // statusKey comes from the base class and is sent alongside the three Geetest values.
            params.statusKey = getStatusKey();
            verificationParams.put("gtCaptchaRequest", params);
        }

        reportInvalidArguments(mobileNumber);
        verificationParams.put("mobileNumber", mobileNumber);

        verificationParams.put("verificationPurpose", YqdMobileVerificationPurpose.FORGET_PASSWORD.name());

        // Error replies that carry a status go through handleSendVerificationResponse first; a
        // reply with no body or no status gets only the default handling.
        apiHelper.getRetrofitApiHelper().sendVerification(verificationParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<MobileSendVerificationResponse>(this) {
                    @Override
                    protected void handleError(Throwable rawThrowable, MobileSendVerificationResponse data) {
                        if (data == null || data.status == null) {
                            super.handleError(rawThrowable, data);
                            return;
                        }

                        if (!handleSendVerificationResponse(data)) {
                            super.handleError(rawThrowable, data);
                        }
                    }

                    @Override
                    public void onSuccess(MobileSendVerificationResponse data) {
                        onVerificationCodeSent();
                    }

                    @Override
                    public void onComplete() {
                        // Closes the loading dialog shown by onVerifyResult once the call
                        // completes.
                        dismissLoadingDialog();
                    }
                });
    }

    private void onForgetPasswordSuccess(UserResponse userResponse) {
        // The number is saved before the liveness branch, so it is stored even when the user is
        // sent to liveness.
        YqdSharedPreferenceCompatUtils.putStringValue(this, "userMobile", mobileNumber);
        RecordLoginHistoryUtils.saveHistory(this, mobileNumber);
        // This branch returns without updating userGlobal, posting the event or finishing this
        // activity.
        if (userResponse.needVerifyLiving) {
            UriHandler.navigate(this, UriHandler.newBaseBuilder()
                    .path("/auth/livenessRecognition")
                    .appendQueryParameter("scene", "LOGIN_LIMIT")
                    .appendQueryParameter("popupMsg", userResponse.livingPopupMsg)
                    .build().toString());
            return;
        }

        userGlobal.updateUserInfo(userResponse);
        AlmerixAnalyticsKit.trackComponentWithProperties("forget_pwd_success");
        // Every EventBus subscriber receives this, including onEventLoginOrRegisterFinish below.
        EventBus.getDefault().post(new EventLoginOrRegisterEnd(LoginState.LOGIN_SUCCESS));
        finish();
    }

    private void submitForgetPassword() {
        // The arguments are the mobile number, SMS code, new password, device name and referrer
        // info as JSON.
        apiHelper.getRetrofitApiHelper().forgetPassword(mobileNumber, etVerificationCode.getText().toString(),
                etPassword.getText().toString(), SecurityUtils.getDeviceName(this), gson.toJson(ReferrerHelper.getReferrerInfo(this)))
                .subscribe(new YqdObserver<UserResponse>(this) {
                    @Override
                    public void onSuccess(UserResponse userResponse) {
                        dismissLoadingDialog();
                        onForgetPasswordSuccess(userResponse);
                    }
                });
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before initView created
        // the timer.
        if (buttonTimer != null) {
            buttonTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOrRegisterFinish(EventLoginOrRegisterEnd eventLoginOrRegisterEnd) {
        finish();
    }

    /**
     * Maps strength 3, 2 and 1 to high, medium and low labels with their colors; any other value
     * clears the text. The parameter shadows the field, so the field is set through this.
     */
    private void updateSecurityLevel(TextView textView, int securityLevel) {
        this.securityLevel = securityLevel;
        if (securityLevel == 3) {
            textView.setText("安全等级高");
            textView.setTextColor(ContextCompat.getColor(this, com.lanvano.banana.R.color.c_04b39b));
        } else if (securityLevel == 2) {
            textView.setText("安全等级中");
            textView.setTextColor(ContextCompat.getColor(this, com.lanvano.banana.R.color.c_ffc300));
        } else if (securityLevel == 1) {
            textView.setText("安全等级低");
            textView.setTextColor(ContextCompat.getColor(this, com.lanvano.banana.R.color.c_fa5757));
        } else {
            textView.setText(null);
        }

    }
}
