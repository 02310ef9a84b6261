/*
 * Runs the shared SMS register/login page: it checks for an 11-digit number and a ticked protocol
 * box, asks the server to send a code and, on success, opens the code-entry page. When the send
 * response asks for an image captcha or another check, the page shows the captcha popup or starts
 * the check, then resends with the extra data in the request map. The isDialogTheme flag, injected
 * in onCreate before super.onCreate, switches layout, keyboard mode, tracking events and which
 * widgets appear. Without stored privacy consent, the page fetches the policy and blocks on an
 * agree/disagree dialog; EventBus events refresh the protocol views or close the page.
 */
package com.lanvano.generalloanlib.module.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.R2;
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode;
import com.lanvano.generalloanlib.infrastructure.DaggerSubApplicationComponentHolder;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd;
import com.lanvano.generalloanlib.models.EventOneLoginPageOpened;
import com.lanvano.generalloanlib.models.LoginBenefitPoint;
import com.lanvano.generalloanlib.models.LoginState;
import com.lanvano.generalloanlib.models.PrivacyAgreeEvent;
import com.lanvano.generalloanlib.models.PrivacyPolicyResponse;
import com.lanvano.generalloanlib.models.RefreshUserGlobalData;
import com.lanvano.generalloanlib.models.UiUeRegisterProtocol;
import com.lanvano.generalloanlib.models.UserGlobalRefreshSuccess;
import com.lanvano.generalloanlib.models.YqdMobileVerificationPurpose;
import com.lanvano.generalloanlib.models.response.CashLoanFetchConfigResponse;
import com.lanvano.generalloanlib.models.response.JiyanVerifyParams;
import com.lanvano.generalloanlib.models.response.MobileSendVerificationResponse;
import com.lanvano.generalloanlib.models.response.UserGenerateCaptchaResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.privacy.BottomSheetPrivacyDialog;
import com.lanvano.generalloanlib.module.privacy.PrivacyAgreeAction;
import com.lanvano.generalloanlib.module.privacy.PrivacyNoticeActivity;
import com.lanvano.generalloanlib.module.sentry.SentryConstant;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ScreenAdaptationHelper;
import com.lanvano.generalloanlib.utils.SecurityCheckUtil;
import com.lanvano.generalloanlib.utils.SensorEventCache;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.generalloanlib.widgets.GlideRoundTransform;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;
import com.lanvano.generalloanlib.widgets.pincodeInput.CodeInputView;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.caldevio.debugTools.preference.MsDTPreferences;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.autotrack.TrackDataApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

// 注册和登陆公用同一个页面
@Route(path = "/userLib/login")
public class YqdUserLoginAndRegisterActivity extends YqdJiyanBaseActivity {

    private static final int MAX_RETRY_COUNT = 5;

    /**
     * Filled by daggerInject; the shown code uses it only after the privacy dialog's agree button,
     * to refresh global data.
     */
    @Inject
    public PrivacyAgreeAction privacyAgreeAction;

    @BindView(R2.id.etMobileNumber)
    MobileEditText etMobileNumber;
    @BindView(R2.id.btnNext)
    TextView btnNext;
    @BindView(R2.id.cbProtocol)
    MarkdownCheckBox cbProtocol;
    @BindView(R2.id.vChangeNumber)
    View vChangeNumber;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.vDeviceRiskTip)
    View vDeviceRiskTip;
    @BindView(R2.id.btnOneLogin)
    View btnOneLogin;

    /**
     * The captcha popup views are built in initCaptchaPopup during initView, so the captcha
     * handlers below assume initView has already run.
     */
    private CodeInputView captchaInput;
    private ImageView captchaImage;
    private PopupWindow captchaPopup;
    /**
     * Set from the intent extra by the generated injector: false gives the full-page login, true
     * the dialog-style variant.
     */
    @Autowired(name = "KEY_IS_DIALOG_THEME")
    boolean isDialogTheme = false;

    @Override
    public String getRoutePath() {
        return "/userLib/login";
    }

    /**
     * Callback once the check started by startVerification in handleSendVerificationResponse has
     * passed; it resends the code request with the result's challenge, validate and seccode values
     * attached.
     */
    @Override
    public void onApi2Result(JiyanApi2Result result) {
        showLoadingDialog();
        sendVerificationCode(SEND_WITH_JIYAN, result);
    }

    @OnClick(4858)
    public void changeMobileNumber() {
        trackChangeNumberClick();
        YqdChangeLoginMobileNumberActivity.start(this);
    }

    /**
     * Picks one of four layouts from the theme and whether the matching benefit image URL exists.
     * Example: dialog theme with a non-empty popImageUrl gives the dialog-with-benefit layout;
     * full page with an empty pageImageUrl gives the plain activity layout.
     */
    @Override
    protected int getLayoutID() {
        if (isDialogTheme) {
            if (hasLoginBenefitImage()) {
                return R.layout.dialog_yqd_login_and_register_with_benefit;
            }
            return R.layout.dialog_yqd_login_and_register;
        } else {
            if (hasLoginBenefitImage()) {
                return R.layout.activity_yqd_login_and_register_with_benefit;
            }
            return R.layout.activity_yqd_login_and_register;
        }
    }

    @Override
    protected int getStatusBarBackgroundColor() {
        if (isDialogTheme){
            return R.color.loanlib_cc000000;
        }
        return super.getStatusBarBackgroundColor();
    }

    @Override
    protected boolean isNeedToUseEventBus() {
        return true;
    }

    /**
     * Ends the TTFD trace started at the top of onCreate, then reports the page as fully
     * displayed.
     */
    @Override
    protected void initData() {
        stopTTFDTracing();
        reportFullyDisplayed();
    }

    /**
     * The text watcher is added before the saved number is restored, so setText triggers
     * afterTextChanged and enables btnNext for a stored 11-digit number. The captcha popup is
     * built first so any later send response can show it.
     */
    @Override
    protected void initView() {
        // The risk tip is visible only when the device security check fails.
        vDeviceRiskTip.setVisibility(SecurityCheckUtil.isDeviceSecure() ? View.GONE : View.VISIBLE);
        initCaptchaPopup();
        updateProtocolCheckBox(true);
        updateChangeNumberVisibility();
        addMobileTextWatcher();
        tvTitle.setText("欢迎注册/登录" + this.getPackageManager().getApplicationLabel(this.getApplicationInfo()));
        // A previously saved number pre-fills the input; an empty value makes
        // initMobileNumberInput focus the field instead.
        String userMobile = YqdSharedPreferenceCompatUtils.getStringValue(this, "userMobile", "");
        initMobileNumberInput(userMobile);
        // Without stored consent the policy dialog must be answered before the page is usable; see
        // fetchPrivacyPolicy.
        if (!YqdCommonSharedPreferences.isAgreePrivacy()) {
            fetchPrivacyPolicy();
        }
        initOneLoginView();
        updateOneLoginVisibility();
        playContentSlideIn();
        showLoginBenefitImage();
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    /**
     * Static bridges used from the anonymous observers; each forwards to the matching private
     * instance method.
     */
    static boolean checkSendVerificationResult(final YqdUserLoginAndRegisterActivity activity, MobileSendVerificationResponse response) {
        return activity.handleSendVerificationResponse(response);
    }

    static boolean isMobileNumberValid(final YqdUserLoginAndRegisterActivity activity) {
        return activity.isMobileNumberComplete();
    }

    /**
     * True only for exactly 11 characters after trimming; a 10-digit entry or an empty field
     * returns false, which keeps btnNext disabled through the text watcher.
     */
    private boolean isMobileNumberComplete() {
        return !TextUtils.isEmpty(etMobileNumber.getTrimmedText()) && etMobileNumber.getTrimmedText().length() == 11;
    }

    static void onSmsSendSucceeded(final YqdUserLoginAndRegisterActivity activity) {
        activity.onSmsCodeSent();
    }

    /**
     * Plain send with no captcha or check data, reached once the number is valid and the protocol
     * is accepted.
     */
    private void confirmProtocol() {
        sendVerificationCode(SEND_PLAIN, null);
    }

    /**
     * Maps the status code of a failed send to the next step and returns true when it handled it,
     * so the caller skips default error handling. Example: NEED_CHECK_CAPTCHA fetches a new
     * captcha and opens the popup and returns true; any code outside the three cases closes the
     * popup and returns false.
     */
    private boolean handleSendVerificationResponse(final MobileSendVerificationResponse response) {
        final YqdBaseResponseCode responseCode = YqdBaseResponseCode.fromCode(response.status.code);

        switch (responseCode) {
            case NEED_CHECK_CAPTCHA:
                requestCaptcha();
                showCaptchaPopup();
                return true;
            case INVALID_CAPTCHA:
                // A wrong captcha shakes the input, shows the server's message and loads a fresh
                // image while the popup stays open.
                captchaInput.playErrorShake();
                BaseUtils.showToastNow(this, response.status.detail);
                requestCaptcha();
                return true;
            case NEED_CHECK_JIYAN:
                startVerification(JiyanScene.REGISTER_OR_LOGIN);
                return true;
            default:
                dismissCaptchaPopup();
                return false;
        }
    }

    /**
     * Fetches a new captcha key and image; the result is dropped once the page is finishing,
     * otherwise loading is dismissed and the image shown.
     */
    private void requestCaptcha() {
        commonApiHelper.getRetrofitApiHelper().generateCaptcha()
                .subscribe(new YqdObserver<UserGenerateCaptchaResponse>(this) {
                    @Override
                    public void onSuccess(final UserGenerateCaptchaResponse response) {
                        if (!checkFinishing()) {
                            dismissLoadingDialog();
                            YqdUserLoginAndRegisterActivity.applyCaptchaResponse(YqdUserLoginAndRegisterActivity.this, response);
                        }
                    }
                });
    }

    static void applyCaptchaResponse(final YqdUserLoginAndRegisterActivity activity, final UserGenerateCaptchaResponse response) {
        activity.showCaptchaImage(response);
    }

    /**
     * Built once per page: full height, and width from the cached adapted screen width, falling
     * back to MATCH_PARENT when that is zero or negative. Focusable lets the code input take the
     * keyboard; outside-touchable with a background drawable lets taps outside dismiss it.
     */
    private void initCaptchaPopup() {
        View captchaView = getLayoutInflater().inflate(R.layout.layout_yqd_captcha_code, null);
        captchaImage = captchaView.findViewById(R.id.iv_graph_captcha);
        LinearLayout graphCaptchaLayout = captchaView.findViewById(R.id.ll_graph_captcha);
        captchaInput = captchaView.findViewById(R.id.input);
        LinearLayout containerLayout = captchaView.findViewById(R.id.ll_container);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewCompat.setElevation(graphCaptchaLayout, 10);

        int width = ScreenAdaptationHelper.getCachedAdaptedWidth(this, isScreenBlackList());
        if (width <= 0) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        captchaPopup = new PopupWindow(captchaView, width, height);
        captchaPopup.setFocusable(true);
        captchaPopup.setOutsideTouchable(true);
        captchaPopup.setBackgroundDrawable(new ColorDrawable());

        // Tapping the container closes the popup, completing the code sends it, and tapping the
        // image area loads a new captcha.
        containerLayout.setOnClickListener(this::onCaptchaPopupClicked);

        captchaInput.setInputCompleteListener(this::onCaptchaInputComplete);
        graphCaptchaLayout.setOnClickListener(this::onGraphCaptchaClicked);
    }

    /**
     * The dialog theme checks popImageUrl and the full page pageImageUrl; a null benefit point
     * counts as no image. getLayoutID and showLoginBenefitImage rely on the same rule.
     */
    private boolean hasLoginBenefitImage() {
        LoginBenefitPoint loginBenefitPoint = userGlobal.loginBenefitPoint;
        if (loginBenefitPoint == null) {
            return false;
        }
        if (isDialogTheme) {
            return !TextUtils.isEmpty(loginBenefitPoint.popImageUrl);
        } else {
            return !TextUtils.isEmpty(loginBenefitPoint.pageImageUrl);
        }

    }

    /**
     * Does nothing without a benefit point or when the chosen layout has no iv_benefit view.
     */
    private void showLoginBenefitImage() {
        LoginBenefitPoint loginBenefitPoint = userGlobal.loginBenefitPoint;
        if (loginBenefitPoint == null) {
            return;
        }
        ImageView imageView = findViewById(R.id.iv_benefit);
        if (imageView == null) {
            return;
        }
        DrawableRequestBuilder<String> drawableRequestBuilder = Glide
                .with(this)
                .load(isDialogTheme ? loginBenefitPoint.popImageUrl : loginBenefitPoint.pageImageUrl);
        // Only the full page gets a fallback drawable for failed loads; only the dialog gets
        // rounding, with the ds32 size passed for two corner arguments and zero for the other two.
        if (!isDialogTheme) {
            drawableRequestBuilder.error(R.drawable.bg_login_benefit_point_on_error);
        }
        if (isDialogTheme) {
            float cornerSize = getResources().getDimension(R.dimen.ds32);
            drawableRequestBuilder.transform(new GlideRoundTransform(this, cornerSize, cornerSize,
                    0, 0));
        }
        drawableRequestBuilder.into(imageView);
    }

    /**
     * Slides v_content up from ds822 below its place to 0 over 230 ms, started 100 ms after
     * posting; the view is made visible only when the animation starts, so it is not seen at its
     * final spot before sliding.
     */
    private void playContentSlideIn() {

        View contentView = findViewById(R.id.v_content);
        if (contentView == null) {
            return;
        }
        float from = getResources().getDimension(R.dimen.ds822);
        float to = 0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView,"translationY",from,to);
        animator.setDuration(230);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                contentView.setVisibility(View.VISIBLE);
            }
        });
        contentView.postDelayed(() -> animator.start(),100);
    }

    /**
     * Stores the typed captcha in the base-class extraData field, where sendVerificationCode reads
     * it for the SEND_WITH_CAPTCHA mode.
     */
    private void onCaptchaInputComplete(String captcha) {
        super.extraData = captcha;
        sendVerificationCode(SEND_WITH_CAPTCHA, null);
    }

    /**
     * Builds the request map: mobileNumber and verificationPurpose always, plus captcha and
     * captchaKey or the gtCaptchaRequest object depending on mode. Example: SEND_WITH_CAPTCHA
     * after typing 1234 sends captcha 1234 with captchaKey set to the key stored by
     * showCaptchaImage.
     */
    private void sendVerificationCode(int code, JiyanApi2Result jiyanApi2Result) {
        showLoadingDialog();
        HashMap<String, Object> data = new HashMap<>();
        if (code == SEND_WITH_CAPTCHA) {
            data.put("captcha", super.extraData);
            // super.mobileNumber holds the captcha key saved by showCaptchaImage here, not the
            // phone number.
            data.put("captchaKey", super.mobileNumber);
        } else if (code == SEND_WITH_JIYAN) {
            // A null result adds no check data, so the request then goes out like a plain send.
            if (jiyanApi2Result != null) {
                JiyanVerifyParams jiyanVerifyParams = new JiyanVerifyParams();
                jiyanVerifyParams.challenge = jiyanApi2Result.geetest_challenge;
                jiyanVerifyParams.validate = jiyanApi2Result.geetest_validate;
                jiyanVerifyParams.seccode = jiyanApi2Result.geetest_seccode;
                jiyanVerifyParams.scene = YqdJiyanBaseActivity.JiyanScene.REGISTER_OR_LOGIN.name();
                jiyanVerifyParams.statusKey = getStatusKey();
                data.put("gtCaptchaRequest", jiyanVerifyParams);
            }
        }
        // The number is read from the input at send time, so an edit made while the popup is open
        // changes what is sent.
        data.put("mobileNumber", etMobileNumber.getTrimmedText());
        data.put("verificationPurpose", YqdMobileVerificationPurpose.REGISTER_OR_LOGIN.name());

        commonApiHelper.getRetrofitApiHelper().sendVerification(data)
                .subscribe(new YqdObserver<MobileSendVerificationResponse>(this) {
                    @Override
                    protected void handleError(Throwable e, MobileSendVerificationResponse mobileSendVerificationResponse) {
                        //如果处理过，就不需要继续处理
                        if (checkFinishing()) {
                            return;
                        }
                        dismissLoadingDialog();
                        // Only a response with a status whose code handleSendVerificationResponse
                        // handles stops here; a missing response, missing status or unhandled code
                        // falls through to the observer's default error handling.
                        if (mobileSendVerificationResponse != null
                                && mobileSendVerificationResponse.status != null
                                && checkSendVerificationResult(YqdUserLoginAndRegisterActivity.this, mobileSendVerificationResponse)) {
                        } else {
                            super.handleError(e, mobileSendVerificationResponse);
                        }
                    }

                    @Override
                    public void onSuccess(MobileSendVerificationResponse mobileSendVerificationResponse) {
                        if (checkFinishing()) {
                            return;
                        }
                        dismissLoadingDialog();
                        YqdUserLoginAndRegisterActivity.onSmsSendSucceeded(YqdUserLoginAndRegisterActivity.this);
                    }
                });

    }

    /**
     * Reports step-one success with the SMS login tag, clears and closes the captcha popup so a
     * return to this page starts fresh, then opens the code-entry page. It passes getText, not the
     * trimmed value used elsewhere, along with the theme flag.
     */
    private void onSmsCodeSent() {
        ThirdPartEventUtils.reportMonitorWithAction("zebra_sms_step1_login_success", YqdUserLoginAndRegisterActivity::putSmsLoginType);
        if (captchaInput != null) {
            captchaInput.reset();
        }
        dismissCaptchaPopup();
        YqdIdentifyCodeActivity.start(YqdUserLoginAndRegisterActivity.this, etMobileNumber.getText().toString(),isDialogTheme);
    }

    private void addMobileTextWatcher() {
        etMobileNumber.addTextChangedListener(new BaseUtils.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so the button tracks the 11-character rule live.
                btnNext.setEnabled(isMobileNumberValid(YqdUserLoginAndRegisterActivity.this));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1016, the one-login launch in onOneLoginClicked, combined with result 2002
        // shows the fallback toast.
        if (requestCode == 1016 && resultCode == 2002) {
            BaseUtils.showToastNow(this, "本机号码获取失败，请使用短验登录");
        }
    }

    //初始化手机号码输入框
    private void initMobileNumberInput(String userMobile) {
        if (!TextUtils.isEmpty(userMobile)) {
            etMobileNumber.setText(userMobile);
        } else {
            // The focus request is posted, so it runs on a later main-thread pass after setup
            // instead of during it.
            etMobileNumber.post(() -> focusMobileNumberInput());
        }
        etMobileNumber.setOnEditorActionListener(this::onMobileEditorAction);
        etMobileNumber.setOnFocusChangeListener(this::onMobileFocusChanged);
    }

    private void focusMobileNumberInput() {
        etMobileNumber.requestFocus();
    }

    @SensorsDataInstrumented
    private void onCaptchaPopupClicked(View view) {
        // Closing from the container keeps the typed input and stored captcha key;
        // showCaptchaPopup clears the input on the next open.
        if (captchaPopup != null) {
            captchaPopup.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The Done key is consumed even for an incomplete number, so it then does nothing; a complete
     * number runs the same path as the next button. Other actions return false for default
     * handling.
     */
    private boolean onMobileEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (isMobileNumberComplete()) {
                onViewClicked();
            }
            return true;
        }
        return false;
    }

    private void onMobileFocusChanged(View view, boolean hasFocus) {
        // Tracks on every focus change, gained or lost, but only in the dialog theme.
        if (isDialogTheme) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_c3100_d3101_click", YqdUserLoginAndRegisterActivity::putLoginD3101ClickProperties);
        }
    }

    @OnClick(R2.id.btnNext)
    public void onViewClicked() {
        // Check order: fast-click guard, then number length, then protocol box, each failure
        // tracked with its reason.
        if (BaseUtils.isFastClick()) {
            return;
        }
        hideSoftInput();
        trackLoginButtonClick();
        if (!isMobileNumberComplete()) {
            BaseUtils.showToastNow(this, "请输入11位手机号");
            trackNativeFrontCheckResult("请输入正确的手机号");
            return;
        }
        // With the box unchecked, the full page with loginProtocolPopGuide on shows the
        // bottom-sheet dialog; the dialog theme, or the flag off, only shows a toast.
        if (!cbProtocol.isChecked()) {
            if (!userGlobal.loginProtocolPopGuide || isDialogTheme) {
                BaseUtils.showToastNow(this, "请阅读并勾选协议");
                trackNativeFrontCheckResult("请认真阅读并勾选相关协议");
                return;
            }
            showProtocolDialog();
            return;
        }
        confirmProtocol();
    }

    /**
     * Agreeing in the sheet runs onProtocolConfirmed, which ticks the box and sends.
     */
    private void showProtocolDialog() {
        BottomSheetPrivacyDialog bottomSheetPrivacyDialog = new BottomSheetPrivacyDialog(this, getString(R.string.dialog_privacy_policy_protected_title, getString(R.string.APP_NAME)), userGlobal.registerProtocol, null, "同意并继续", this::onProtocolConfirmed, null, "dialog_protocol_confirm");
        bottomSheetPrivacyDialog.show();
        ThirdPartEventUtils.trackEvent(this, "zebra_uv_login_page_protocol_dialog_show");
    }

    @SensorsDataInstrumented
    private void onProtocolConfirmed(View view) {
        // Ticking the box first keeps it in step with the send that follows, and also runs
        // onProtocolCheckedChanged's tracking.
        cbProtocol.setChecked(true);
        confirmProtocol();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    private void updateOneLoginVisibility(){
        // The one-login button needs this debug preference on (false when unset) and the full-page
        // theme.
        boolean showOneLogin = MsDTPreferences.Companion.select(Boolean.FALSE, MsDTPreferences::getShowOneLogin);
        if (showOneLogin && !isDialogTheme) {
            btnOneLogin.setVisibility(View.VISIBLE);
        } else {
            btnOneLogin.setVisibility(View.GONE);
        }
    }

    /**
     * With no protocol text the box is hidden and pre-ticked so the protocol check in
     * onViewClicked passes. onUserGlobalRefresh calls this with postEvent false, so a refresh
     * result never posts another refresh request from here.
     */
    private void updateProtocolCheckBox(boolean postEvent) {
        if (TextUtils.isEmpty(userGlobal.registerProtocol)) {
            cbProtocol.setVisibility(View.GONE);
            cbProtocol.setChecked(true);
            if (postEvent) {
                EventBus.getDefault().post(new RefreshUserGlobalData());
            }
        } else {
            cbProtocol.setVisibility(View.VISIBLE);
            // With protocol text, the initial tick follows the server switch and changes are
            // tracked.
            cbProtocol.setChecked(userGlobal.registerProtocolSwitch);
            cbProtocol.setOnCheckedChangeListener(this::onProtocolCheckedChanged);
        }
        // The dialog theme renders markdown built from aliyunRegisterInfo; the full page shows
        // registerProtocol as given.
        if (!TextUtils.isEmpty(userGlobal.registerProtocol)) {
            if (isDialogTheme) {
                String protocol = buildRegisterProtocolText();
                cbProtocol.renderMarkdown(protocol, this::onProtocolLinkClicked);
            } else {
                cbProtocol.setContent(userGlobal.registerProtocol);
            }
        }
    }

    /**
     * Builds markdown from the JSON in aliyunRegisterInfo: the first entry's preContent, then one
     * [name](link) per entry for at most the first three entries. Example: entries A and B give
     * preContent followed by [A](linkA)[B](linkB). A runtime error returns what was appended
     * before it, which is empty if parsing failed.
     */
    private String buildRegisterProtocolText() {
        if (TextUtils.isEmpty(userGlobal.aliyunRegisterInfo)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            UiUeRegisterProtocol info = gson.fromJson(userGlobal.aliyunRegisterInfo, UiUeRegisterProtocol.class);
            List<UiUeRegisterProtocol.Protocol> protocolList = info.protocols;
            for (int i = 0; i < protocolList.size(); i++) {
                UiUeRegisterProtocol.Protocol item = protocolList.get(i);
                if (i == 0) {
                    sb.append(item.preContent);
                    sb.append(String.format("[%s](%s)", item.protocolName, item.procotolLink));
                } else if (i == 1) {
                    sb.append(String.format("[%s](%s)", item.protocolName, item.procotolLink));
                } else if (i == 2) {
                    sb.append(String.format("[%s](%s)", item.protocolName, item.procotolLink));
                }
            }
        } catch (RuntimeException | Error ignored) {
        }
        return sb.toString();
    }

    /**
     * Protocol links go through the app's UriHandler routing, followed by a tracking event.
     */
    private void onProtocolLinkClicked(View view, String link) {
        UriHandler.navigate(this, link);
        ThirdPartEventUtils.trackSensorsEventDefault("login_c3100_d3104_click", YqdUserLoginAndRegisterActivity::putLoginD3104ClickProperties);
    }

    private void updateChangeNumberVisibility() {
        // Shown only when the server allows changing the number and the page is the full-page
        // theme.
        boolean available = userGlobal.updateContactMobileAvailable && !isDialogTheme;
        vChangeNumber.setVisibility(available ? View.VISIBLE : View.GONE);
    }

    @SensorsDataInstrumented
    private void onProtocolCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking in the dialog theme hides the keyboard; both states are tracked, with result 1
        // for ticked and 0 for unticked.
        if (isChecked && isDialogTheme) {
            hideSoftInput();
        }
        ThirdPartEventUtils.trackSensorsEventDefault("login_b16_d3315_click", object -> putLoginD3315ClickProperties(isChecked, object));
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
    }

    @OnClick(R2.id.llLoginWithPwd)
    public void onLoginWithPwdClicked() {
        trackLoginC3947ClickEvent();
        ARouter.getInstance().build("/user/passwordLogin").navigation(this);
    }

    private void trackChangeNumberClick() {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b16_c3946_click", YqdUserLoginAndRegisterActivity::putLoginC3946ClickProperties);
    }

    private void trackLoginC3947ClickEvent() {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b16_c3947_click", YqdUserLoginAndRegisterActivity::putLoginC3947ClickProperties);
    }

    /**
     * The two themes report different event names for the same next-button click.
     */
    private void trackLoginButtonClick() {
        if (isDialogTheme) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_c3100_d3103_click", YqdUserLoginAndRegisterActivity::putLoginD3103ClickProperties);
        } else {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b16_c3046_click", YqdUserLoginAndRegisterActivity::putLoginC3046ClickProperties);
        }
    }


    /**
     * Clears earlier input, centres the popup in the window that holds btnNext, and opens the
     * keyboard after 500 ms.
     */
    private void showCaptchaPopup() {
        captchaInput.clearInput();
        captchaPopup.showAtLocation(btnNext, Gravity.CENTER, 0, 0);
        captchaInput.postDelayed(this::showCaptchaKeyboard, 500);
    }

    private void showCaptchaKeyboard() {
        captchaInput.showKeyboard();
    }

    private void dismissCaptchaPopup() {
        if (captchaPopup != null && captchaPopup.isShowing()) {
            captchaPopup.dismiss();
        }
    }

    @SensorsDataInstrumented
    private void onGraphCaptchaClicked(View view) {
        requestCaptcha();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Saves the response body as the captcha key in super.mobileNumber, then loads the image from
     * the API server base plus api/loan/getCaptchaImage/ and that key. Example: key k1 gives base
     * + api/loan/getCaptchaImage/k1, so the base string must end with a slash, since none is
     * added.
     */
    private void showCaptchaImage(UserGenerateCaptchaResponse captchaResponse) {
        super.mobileNumber = captchaResponse.body;
        String imageUrl = appGlobal.serverConfig.getApiServer().toString();
        Imager.getLoader()
                .loadImage(this, imageUrl + "api/loan/getCaptchaImage/" + super.mobileNumber, captchaImage);
    }

    @Override
    public void onBackPressed() {
        // Tells subscribers the flow was cancelled; onEventLoginOrRegisterFinish in this class
        // subscribes to the same event type.
        EventBus.getDefault().post(new EventLoginOrRegisterEnd(LoginState.LOGIN_CANCEL));
        super.onBackPressed();
    }

    /**
     * Any end event, whatever its state, sets result 2001 and closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOrRegisterFinish(EventLoginOrRegisterEnd event) {
        setResult(2001);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before anything else so TTFD covers setup, and the ARouter injection
        // must run before isDialogTheme is read below and before super.onCreate. The page
        // transaction is tagged as SMS login.
        startTTFDTracing();
        ARouter.getInstance().inject(this);
        pageSessionSpan = Sentry.startTransaction("zebra_login_page_show", "monitor");
        pageSessionSpan.setTag("loginType", SentryConstant.LoginType.SMS.name());
        // Dialog theme keeps the keyboard hidden and resizes for it; the full page always shows
        // the keyboard.
        if (isDialogTheme) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the page exposure event again on each resume, with the event chosen by theme.
        if (isDialogTheme) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_c3100_exposure", YqdUserLoginAndRegisterActivity::putLoginC3100ExposureProperties);
        } else {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b16_pageview", YqdUserLoginAndRegisterActivity::putLoginB16PageviewProperties);
        }
    }

    /**
     * Same 11-character check as isMobileNumberComplete; a valid number goes to the quick login
     * tool as the data extra.
     */
    private void goToQuickLogin() {
        if (TextUtils.isEmpty(etMobileNumber.getTrimmedText()) || etMobileNumber.getTrimmedText().length() != 11) {
            BaseUtils.showToastNow(this, "请输入11位手机号");
        } else {
            ARouter.getInstance().build("/userLib/quicklyLoginTool").withString("data", etMobileNumber.getTrimmedText()).navigation(this);
        }
    }

    @OnClick(R2.id.btnOneLogin)
    public void oneLogin() {
        // The intro is built only while the stored flag is true (true when unset); confirming it
        // clears the flag, so later taps go straight to goToQuickLogin.
        boolean showQuikLoginDesc = YqdSharedPreferenceCompatUtils.getBooleanValue(this,"is_show_one_login_tool_desc",true);
        if(showQuikLoginDesc){
            new YqdDialog.Builder(this)
                    .setTitle("快捷登录介绍")
                    .setMessage("在测试环境点击该按钮可以直接登录，免去输入验证码等繁琐操作。\n该功能可以在「DoKit-通用开关-快捷登录开关」中选择开启或关闭")
                    .setPositiveButton("登录", this::onOneLoginDescConfirmed)
                    .create();
        }else{
            goToQuickLogin();
        }
    }

    private boolean onOneLoginDescConfirmed(DialogInterface dialog, int which) {
        YqdSharedPreferenceCompatUtils.putBooleanValue(this,"is_show_one_login_tool_desc",false);
        goToQuickLogin();
        return true;
    }

    /**
     * Only the dialog theme wires this, and only when the layout contains tv_one_login.
     */
    private void initOneLoginView(){
        if (!isDialogTheme) {
            return;
        }
        View oneLoginView = findViewById(R.id.tv_one_login);
        if (oneLoginView == null) {
            return;
        }
        oneLoginView.setOnClickListener(this::onOneLoginClicked);
    }

    @SensorsDataInstrumented
    private void onOneLoginClicked(View v) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_c3100_d3105_click", YqdUserLoginAndRegisterActivity::putLoginD3105ClickProperties);
        // Opens the one-login page in dialog theme with request code 1016, which onActivityResult
        // checks; CLEAR_TOP with SINGLE_TOP reuses an instance already in the task instead of
        // stacking a new one.
        ARouter.getInstance().build("/user/aliOnelogin")
                .withBoolean("KEY_IS_DIALOG_THEME", true)
                .withBoolean("autoOpenOtherLoginPage", false)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(this, 1016);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onNavigationIconClicked() {
        if (isDialogTheme) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_c3100_d3102_click", YqdUserLoginAndRegisterActivity::putLoginD3102ClickProperties);
        }
        super.onNavigationIconClicked();
    }

    /**
     * Appends platformType=ANDROID and the channel name as query parameters and opens the result
     * with ACTION_VIEW; an empty link is ignored.
     */
    private void openWebUrl(String linkUrl) {
        if (!TextUtils.isEmpty(linkUrl)) {
            Uri url = Uri.parse(linkUrl)
                    .buildUpon()
                    .appendQueryParameter("platformType", "ANDROID")
                    .appendQueryParameter("channel", YqdCommonUtils.getChannelName(this))
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            startActivity(intent);
        }
    }

    /**
     * The exposure goes to the general tracker right away, while the Sensors event is handed to
     * SensorEventCache.recordEvent.
     */
    private void reportPrivacyDialogExposure() {
        JsonObject params = new JsonObject();
        params.addProperty("pageType", "login");
        ThirdPartEventUtils.trackEventAll(this, "zebra_uv_privacy_policy_dialog_show", params.toString(), "");
        SensorEventCache.recordEvent("login_c3280_exposure", YqdUserLoginAndRegisterActivity::putLoginC3280ExposureProperties);
    }

    private void showPrivacyPolicyDialog(List<PrivacyPolicyResponse.PrivacyPolicyDialogInfo> infos) {
        // Only the last dialog entry is shown; handlePrivacyPolicyResponse ensures the list is
        // non-empty. Back and outside taps cannot cancel it, so the user must agree or disagree.
        PrivacyPolicyResponse.PrivacyPolicyDialogInfo info = infos.get(infos.size() - 1);
        new YqdDialog.Builder(YqdUserLoginAndRegisterActivity.this)
                .setTopIconRes(R.drawable.ic_dialog_top_privacy)
                .setId("dialog_privacy_policy")
                .setMarkdownEnabled(true)
                .setLinkResolver(this::onPrivacyLinkClicked)
                .setContentStyle(YqdDialog.ContentStyle.Title18NormalLong.INSTANCE)
                .setTitle(info.dialogTitle)
                .setMessage(info.dialogMessage)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(info.agreeButton, this::onPrivacyAgreed)
                .setNegativeButton(info.disagreeButton, this::onPrivacyDisagreed)
                .create();

        reportPrivacyDialogExposure();
    }

    private void onPrivacyLinkClicked(View view, String url) {
        openWebUrl(url);
    }

    /**
     * Stores consent, posts PrivacyAgreeEvent and opens the notice page, then keeps loading shown
     * until privacyAgreeAction's callback runs onUserGlobalRefreshed.
     */
    private boolean onPrivacyAgreed(DialogInterface dialog, int which) {
        reportPrivacyDialogClick(true);
        EventBus.getDefault().post(new PrivacyAgreeEvent());
        YqdCommonSharedPreferences.setAgreePrivacy(true);
        PrivacyNoticeActivity.start(this);
        showLoadingDialog();
        privacyAgreeAction.onPrivacyAgree(this, true, this::onUserGlobalRefreshed);
        return true;
    }

    /**
     * Disagreeing closes the login page without storing anything.
     */
    private boolean onPrivacyDisagreed(DialogInterface dialog, int which) {
        reportPrivacyDialogClick(false);
        finish();
        return true;
    }

    /**
     * Calls the EventBus handler directly to redraw the protocol and change-number views, then
     * hides loading; null is returned as the Unit result for the callback.
     */
    private Unit onUserGlobalRefreshed(CashLoanFetchConfigResponse.Body result) {
        onUserGlobalRefresh(new UserGlobalRefreshSuccess());
        dismissLoadingDialog();
        return null;
    }

    private void reportPrivacyDialogClick(boolean isYes) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", isYes ? "AGREE" : "DISAGREE");
        jsonObject.addProperty("pageType", "login");
        ThirdPartEventUtils.trackEventAll(this, "zebra_uv_privacy_policy_dialog_click", jsonObject.toString(), "");
        if (isYes) {
            // Only agreement records the extra Sensors click event; both answers go to the general
            // tracker with type AGREE or DISAGREE.
            SensorEventCache.recordEvent("login_c3280_d3312_click", YqdUserLoginAndRegisterActivity::putLoginC3280D3312ClickProperties);
        }
    }

    /**
     * Shown when the policy fetch fails or returns nothing usable; it cannot be cancelled, so exit
     * or reload are the only ways out.
     */
    private void showNetworkErrorDialog() {
        AlertDialog dialog = new AlertDialog.Builder(YqdUserLoginAndRegisterActivity.this, R.style.CommonAlertDialog)
                .setTitle("温馨提示")
                .setMessage("网络异常，请稍后重试")
                .setNegativeButton("退出", this::onExitClicked)
                .setPositiveButton("重新加载", this::onRetryClicked)
                .setCancelable(false)
                .create();
        TrackDataApi.getInstance().setViewID(dialog, "dialog_login_page_privacy_error");
        dialog.show();
    }

    @SensorsDataInstrumented
    private void onExitClicked(DialogInterface dialog, int which) {
        // Exit goes through onBackPressed, so the cancel event is posted before the page closes.
        onBackPressed();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);

        AutoTrackHelper.trackViewOnClick(dialog, which);
    }

    @SensorsDataInstrumented
    private void onRetryClicked(DialogInterface dialog, int which) {
        // Reload repeats the whole fetch, including the loading dialog and the 5-second timeout.
        fetchPrivacyPolicy();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);

        AutoTrackHelper.trackViewOnClick(dialog, which);
    }

    private void fetchPrivacyPolicy() {
        showLoadingDialog();
        // Runs on the io scheduler and delivers on the main thread; the 5-second timeout surfaces
        // as an error, which shows the retry dialog.
        commonApiHelper.getRetrofitApiHelper().getPrivacyPolicy()
                .timeout(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<PrivacyPolicyResponse>(this) {

                    @Override
                    protected void handleError(Throwable e, PrivacyPolicyResponse privacyPolicyResponse) {
                        dismissLoadingDialog();
                        YqdUserLoginAndRegisterActivity.onPrivacyPolicyFetchFailed(YqdUserLoginAndRegisterActivity.this);
                    }

                    @Override
                    public void onSuccess(PrivacyPolicyResponse response) {
                        dismissLoadingDialog();
                        YqdUserLoginAndRegisterActivity.onPrivacyPolicyFetched(YqdUserLoginAndRegisterActivity.this, response);
                    }

                });
    }

    static void onPrivacyPolicyFetchFailed(final YqdUserLoginAndRegisterActivity activity) {
        activity.showNetworkErrorDialog();
    }

    static void onPrivacyPolicyFetched(final YqdUserLoginAndRegisterActivity activity, final PrivacyPolicyResponse response) {
        activity.handlePrivacyPolicyResponse(response);
    }

    private void handlePrivacyPolicyResponse(final PrivacyPolicyResponse response) {
        // A null response, empty body, or null or empty dialog list all count as failure and show
        // the retry dialog.
        if (response == null || TextUtils.isEmpty(response.body)) {
            showNetworkErrorDialog();
        } else {
            List<PrivacyPolicyResponse.PrivacyPolicyDialogInfo> infos = response.getDialogInfos();
            if (infos == null || infos.isEmpty()) {
                showNetworkErrorDialog();
            } else {
                showPrivacyPolicyDialog(infos);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserGlobalRefresh(UserGlobalRefreshSuccess success) {
        // Skips work while finishing; otherwise redraws with postEvent false, so no new refresh
        // request is posted.
        if (checkFinishing()) {
            return;
        }
        updateProtocolCheckBox(false);
        updateChangeNumberVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOneLoginPageOpened(EventOneLoginPageOpened event) {
        // Once the one-login page reports it has opened, this page closes.
        finish();
    }

    @Override
    protected void daggerInject() {
        // Fills privacyAgreeAction and the other injected fields of this page.
        DaggerSubApplicationComponentHolder.component.injectIntoLoginActivity(this);
    }

    // Properties attached to the Sensors tracking events of this page
    private static void putLoginD3101ClickProperties(JSONObject object) throws Exception {
        object.put("requirement_id", 183);
        object.put("track_sign", "alogin.c3100.d3101.click.login_c3100_d3101_click");
        object.put("type", "phoneinput");
    }

    private static void putLoginD3102ClickProperties(JSONObject object) throws Exception {
        object.put("requirement_id", 183);
        object.put("track_sign", "alogin.c3100.d3102.click.login_c3100_d3102_click");
        object.put("type", "phoneinput");
    }

    private static void putLoginD3103ClickProperties(JSONObject object) throws Exception {
        object.put("requirement_id", 183);
        object.put("track_sign", "alogin.c3100.d3103.click.login_c3100_d3103_click");
        object.put("type", "phoneinput");
    }

    private static void putLoginD3104ClickProperties(JSONObject object) throws Exception {
        object.put("requirement_id", 183);
        object.put("track_sign", "alogin.c3100.d3104.click.login_c3100_d3104_click");
    }

    private static void putLoginD3105ClickProperties(JSONObject object) throws Exception {
        object.put("requirement_id", 183);
        object.put("track_sign", "alogin.c3100.d3105.click.login_c3100_d3105_click");
    }

    private static void putLoginC3100ExposureProperties(JSONObject object) throws Exception {
        object.put("requirement_id", 183);
        object.put("track_sign", "alogin.c3100.exposure.login_c3100_exposure");
        object.put("type", "phoneinput");
    }

    /**
     * A ticked box maps to result 1, an unticked one to 0.
     */
    private static void putLoginD3315ClickProperties(boolean checked, JSONObject object) throws Exception {
        object.put("requirement_id", 231);
        object.put("track_sign", "alogin.b16.d3315.click.login_b16_d3315_click");
        object.put("result", checked ? "1" : "0");
    }

    private static void putLoginB16PageviewProperties(JSONObject object) throws Exception {
        object.put("requirement_id", 473);
        object.put("track_sign", "alogin.b16.pageview.login_b16_pageview");
    }

    private static void putLoginC3280D3312ClickProperties(JSONObject object) throws Exception {
        object.put("requirement_id", 473);
        object.put("track_sign", "alogin.c3280.d3312.click.login_c3280_d3312_click");
    }

    private static void putLoginC3280ExposureProperties(JSONObject object) throws Exception {
        object.put("requirement_id", 473);
        object.put("track_sign", "alogin.c3280.exposure.login_c3280_exposure");
    }

    private static void putLoginC3046ClickProperties(JSONObject object) throws Exception {
        object.put("requirement_id", 473);
        object.put("track_sign", "alogin.b16.c3046.click.login_b16_c3046_click");
    }

    private static void putLoginC3946ClickProperties(JSONObject object) throws Exception {
        object.put("requirement_id", 473);
        object.put("track_sign", "alogin.b16.c3946.click.login_b16_c3946_click");
    }

    private static void putLoginC3947ClickProperties(JSONObject object) throws Exception {
        object.put("requirement_id", 473);
        object.put("track_sign", "alogin.b16.c3947.click.login_b16_c3947_click");
    }

    /**
     * Tags the span as SMS login; onSmsCodeSent passes this when reporting step-one success.
     */
    private static void putSmsLoginType(ISpan span) {
        span.setTag("loginType", SentryConstant.LoginType.SMS.name());
    }

}
