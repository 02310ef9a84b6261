/*
 * First step of password recovery: the user enters an 11-digit mobile number and the server is
 * asked to send a FORGET_PASSWORD verification code. Every send goes through sendVerificationCode.
 * Error statuses go to processSendResponse, which may open an image-captcha popup, start the Jiyan
 * verification inherited from BananaJiyanBaseActivity, or move on. The captcha key and the typed
 * code are kept in fields and attached to the next send. Success, or MOBILE_ALREADY_EXIST,
 * launches step two with the number, and an EventLoginOrRegisterEnd finishes this activity.
 */
package com.lanvano.banana.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvano.banana.R;
import com.lanvano.banana.network.YqdApiRoute;
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode;
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd;
import com.lanvano.generalloanlib.models.YqdMobileVerificationPurpose;
import com.lanvano.generalloanlib.models.response.JiyanVerifyParams;
import com.lanvano.generalloanlib.models.response.MobileSendVerificationResponse;
import com.lanvano.generalloanlib.models.response.UserGenerateCaptchaResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;
import com.lanvano.generalloanlib.widgets.pincodeInput.CodeInputView;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.AutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记密码第一步：获取验证码
 */
@Route(path = "/user/forgetPassword/step1")
public class BananaForgetPasswordStepOneActivity extends BananaJiyanBaseActivity {
    @BindView(R.id.et_phone_number)
    MobileEditText etPhoneNumber;

    @BindView(R.id.btn_get_verification_code)
    Button btnNextStep;

    /**
     * Key from the last generateCaptcha response that had a body. It is used in the captcha image
     * URL and sent as "captchaKey" on the 30001 path. It stays null until the first such response
     * arrives.
     */
    private String captchaKey;

    /**
     * Number passed by start() under "inputMobileNumber"; it may be null or empty.
     */
    private String presetMobileNumber;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_banana_forget_password_step_one;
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
    protected boolean handleIntent() {
        presetMobileNumber = getIntent().getStringExtra("inputMobileNumber");
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The popup content is inflated without a parent and assigned to the inherited fields
        // captchaImage, captchaContainer, codeInput and captchaPopup, which the later captcha
        // methods use.
        View captchaGraphInflate = getLayoutInflater().inflate(R.layout.layout_yqd_captcha_code, null);

        captchaImage = captchaGraphInflate.findViewById(R.id.iv_graph_captcha);
        captchaContainer = captchaGraphInflate.findViewById(R.id.ll_graph_captcha);
        codeInput = captchaGraphInflate.findViewById(R.id.input);
        LinearLayout ll = captchaGraphInflate.findViewById(R.id.ll_container);
        ViewCompat.setElevation(captchaContainer, 10);
        // The popup fills the screen and takes focus so codeInput can receive typing. The non-null
        // background plus outside-touchable lets touches outside it dismiss it.
        captchaPopup = new PopupWindow(captchaGraphInflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        captchaPopup.setFocusable(true);
        captchaPopup.setOutsideTouchable(true);
        captchaPopup.setBackgroundDrawable(new ColorDrawable());

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (captchaPopup != null) {
                    captchaPopup.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A finished code is stored as sceneToken and sent with 30001, which attaches it as
        // "captcha" along with captchaKey.
        codeInput.setInputCompleteListener(new CodeInputView.InputCompleteListener() {
            @Override
            public void onInputComplete(String code) {
                sceneToken = code;
                sendVerificationCode(30001, null);
            }
        });

        // Tapping the captcha image area fetches a new captcha, replacing captchaKey and the
        // picture.
        captchaContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                requestCaptcha2();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AutoTrackHelper.trackViewOnClick(v);
            }
        });

        // This looks up the same view the binding already assigned, so btnNextStep stays the
        // popup's anchor.
        btnNextStep = findViewById(R.id.btn_get_verification_code);

        // A preset number is shown as-is; without one, the field takes focus so the user can type
        // right away.
        if (!TextUtils.isEmpty(presetMobileNumber)) {
            etPhoneNumber.setText(presetMobileNumber);
        } else {
            etPhoneNumber.requestFocus();
        }
        reportFullyDisplayed();
    }

    @OnClick(R.id.btn_get_verification_code)
    public void doGetVerificationCode() {
        if (BaseUtils.isFastClick()) {
            return;
        }

        // 这里判断手机号的位数
        if (etPhoneNumber.getTrimmedText().length() != 11) {
            BaseUtils.showToastNow(this, "\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7");
            return;
        }

        // 40001 matches neither special branch, so the first request carries only the number and
        // purpose.
        sendVerificationCode(40001, null);
    }

    /**
     * A response with a null body leaves the previous captchaKey in place. The image URL is the
     * API server, plus the captcha-image route, plus the key.
     */
    private void showCaptchaImage(UserGenerateCaptchaResponse response) {
        if (response.body != null) {
            captchaKey = response.body;
        }
        Imager.getLoader().loadImage(BananaForgetPasswordStepOneActivity.this, appGlobal.serverConfig.getApiServer() + YqdApiRoute.USER_GET_CAPTCHA_IMAGE.getRoute() + captchaKey, captchaImage);
    }

    private void requestCaptcha2() {
        // The loading dialog is dismissed on both success and error.
        showLoadingDialog();
        apiHelper.getRetrofitApiHelper().generateCaptcha()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<UserGenerateCaptchaResponse>(this) {
                    @Override
                    protected void handleError(Throwable error, UserGenerateCaptchaResponse errorResponse) {
                        super.handleError(error, errorResponse);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(UserGenerateCaptchaResponse response) {
                        dismissLoadingDialog();
                        showCaptchaImage(response);
                    }
                });
    }

    /**
     * errorCode picks the extra fields. 30001 adds captcha and captchaKey. 50001 with a non-null
     * result adds gtCaptchaRequest, built from the three geetest values, the FORGET_PASSWORD scene
     * and getStatusKey(). Any other value adds nothing. Number and purpose are always sent.
     */
    private void sendVerificationCode(int errorCode, JiyanApi2Result result) {
        HashMap<String, Object> map = new HashMap<>();
        if (errorCode == 30001) {
            map.put("captcha", sceneToken);
            map.put("captchaKey", captchaKey);
        } else if (errorCode == 50001 && result != null) {
            JiyanVerifyParams verifyParams = new JiyanVerifyParams();
            verifyParams.challenge = result.geetest_challenge;
            verifyParams.validate = result.geetest_validate;
            verifyParams.seccode = result.geetest_seccode;
            verifyParams.scene = JiyanScene.FORGET_PASSWORD.name();
            verifyParams.statusKey = getStatusKey();
            map.put("gtCaptchaRequest", verifyParams);
        }
        map.put("mobileNumber", etPhoneNumber.getTrimmedText());
        map.put("verificationPurpose", YqdMobileVerificationPurpose.FORGET_PASSWORD.name());
        // The request runs on the io scheduler, and callbacks arrive on the main thread, where the
        // UI calls below are made.
        apiHelper.getRetrofitApiHelper().sendVerification(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<MobileSendVerificationResponse>(this) {
                    @Override
                    protected void handleError(Throwable error, MobileSendVerificationResponse errorResponse) {
                        // A response with a status is first offered to processSendResponse. Only
                        // when that returns false does the base observer's error handling run.
                        if (errorResponse != null && errorResponse.status != null) {
                            if (processSendResponse(errorResponse)) {
                                return;
                            }
                        }
                        super.handleError(error, errorResponse);
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the loading dialog shown by onVerifyResult when the request
                        // completes.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(MobileSendVerificationResponse mobileSendVerificationResponse) {
                        // Qualified so it calls the activity's onSuccess rather than recursing
                        // into this observer method.
                        BananaForgetPasswordStepOneActivity.this.onSuccess();
                    }
                });
    }

    /**
     * Closes the captcha popup and resets the code input before leaving, so both start clean if
     * the user returns.
     */
    private void onSuccess() {
        BaseUtils.showToastNow(this, "已向您发送验证码");

        // 关闭弹窗
        dismissCaptchaPopup();
        if (codeInput != null) {
            codeInput.reset();
        }

        // 跳转至下一步
        navigateToStepTwo();
    }

    /**
     * Returns true when the status was fully handled here. INVALID_CAPTCHA shakes the input, shows
     * the detail and refreshes the captcha while the popup stays open. NEED_CHECK_CAPTCHA fetches
     * a captcha and opens the popup. NEED_CHECK_JIYAN starts verification, whose result comes back
     * in onVerifyResult. MOBILE_ALREADY_EXIST proceeds as on success.
     * MOBILE_ALREADY_REGISTER_IN_YQD shows the detail and stays. Other codes close the popup and
     * return false.
     */
    private boolean processSendResponse(MobileSendVerificationResponse response) {
        switch (YqdBaseResponseCode.fromCode(response.status.code)) {
            case INVALID_CAPTCHA:
                codeInput.playErrorShake();
                BaseUtils.showToastNow(BananaForgetPasswordStepOneActivity.this, response.status.detail);
                requestCaptcha2();
                return true;
            case NEED_CHECK_CAPTCHA:
                requestCaptcha2();
                showCaptchaPopup();
                return true;
            case NEED_CHECK_JIYAN:
                startVerification(JiyanScene.FORGET_PASSWORD);
                return true;
            case MOBILE_ALREADY_EXIST:
                dismissCaptchaPopup();
                navigateToStepTwo();
                return true;
            case MOBILE_ALREADY_REGISTER_IN_YQD:
                dismissCaptchaPopup();
                BaseUtils.showToastNow(BananaForgetPasswordStepOneActivity.this, response.status.detail);
                return true;
            default:
                dismissCaptchaPopup();
                return false;
        }
    }

    /**
     * Callback for the Jiyan verification started in processSendResponse; it resends with the
     * verification result through the 50001 path.
     */
    @Override
    public void onVerifyResult(JiyanApi2Result jyResult) {
        showLoadingDialog();
        sendVerificationCode(50001, jyResult);
    }

    private void showCaptchaPopup() {
        // Earlier input is cleared first. The keyboard request is posted 500 ms later, after
        // showAtLocation has put the popup on screen.
        codeInput.clearInput();
        captchaPopup.showAtLocation(btnNextStep, Gravity.CENTER, 0, 0);
        codeInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                codeInput.showKeyboard();
            }
        }, 500);
    }

    /**
     * Does nothing when the popup is null or not showing, so every response branch can call it.
     */
    private void dismissCaptchaPopup() {
        if (captchaPopup != null && captchaPopup.isShowing()) {
            captchaPopup.dismiss();
        }
    }

    private void navigateToStepTwo() {
        BananaForgetPasswordStepTwoActivity.launch(this, etPhoneNumber.getTrimmedText());
    }



    /**
     * Finishes this step when an EventLoginOrRegisterEnd is posted; it is delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOrRegister(EventLoginOrRegisterEnd event) {
        finish();
    }

    /**
     * Stores the number under the key that handleIntent reads back.
     */
    public static void start(Activity activity, String phoneNumber) {
        Intent intent = new Intent(activity, BananaForgetPasswordStepOneActivity.class);
        intent.putExtra("inputMobileNumber", phoneNumber);
        activity.startActivity(intent);
    }
}
