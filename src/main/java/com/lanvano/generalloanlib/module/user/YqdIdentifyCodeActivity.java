/*
 * Runs the second step of phone-number login. The user types an SMS or voice (IVR) code, and the
 * code is posted with device and referral data to a login-or-register call. On start, a server
 * call gives the code length and says whether voice codes are offered; once the active input
 * reaches that length, the code is submitted automatically. A resend can be turned aside into a
 * picture captcha popup or a human-verification challenge, and each of these paths calls
 * sendVerificationCode again with the extra proof, keeping the original SMS-or-voice choice in
 * isVoiceRequest. isDialogTheme is injected before setup and selects the layout, window mode,
 * input view and tracking events.
 */
package com.lanvano.generalloanlib.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.almerix.android.analyticskit.AlmerixAnalyticsKit;
import com.huawei.hms.analytics.HiAnalytics;
import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.R2;
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.models.AdsInfo;
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd;
import com.lanvano.generalloanlib.models.HwReferrer;
import com.lanvano.generalloanlib.models.IReferrer;
import com.lanvano.generalloanlib.models.LoginBenefitPoint;
import com.lanvano.generalloanlib.models.LoginState;
import com.lanvano.generalloanlib.models.SensorLoginType;
import com.lanvano.generalloanlib.models.YqdMobileVerificationPurpose;
import com.lanvano.generalloanlib.models.response.JiyanVerifyParams;
import com.lanvano.generalloanlib.models.response.MobileSendVerificationResponse;
import com.lanvano.generalloanlib.models.response.UserGenerateCaptchaResponse;
import com.lanvano.generalloanlib.models.response.UserResponse;
import com.lanvano.generalloanlib.models.response.VerifyEditTextInfoResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.sentry.SentryConstant;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.RecordLoginHistoryUtils;
import com.lanvano.generalloanlib.utils.SecurityCheckUtil;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.VerifyIdCardDialogHelper;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.generalloanlib.utils.referrer.ReferrerHelper;
import com.lanvano.generalloanlib.widgets.ButtonTimer;
import com.lanvano.generalloanlib.widgets.GlideRoundTransform;
import com.lanvano.generalloanlib.widgets.editTextBridge.clearableEditText.ClearableEditText;
import com.lanvano.generalloanlib.widgets.pincodeInput.CodeInputView;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.lanvano.supertoolkit.customtools.SecurityUtils;
import com.lanvano.supertoolkit.phonetools.NetworkUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.caldevio.android.bananalibrary.net.ApiErrorException;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.StatisticsSecureTextWatcher;

import io.sentry.Sentry;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Inherits startVerification, getStatusKey, the SEND_* modes and the onApi2Result callback from
 * the human-verification base activity.
 */
public class YqdIdentifyCodeActivity extends YqdJiyanBaseActivity {

    public static final String EXTRA_PHONE_NUMBER = "phoneNumber";
    public static final int VERIFICATION_TYPE_MESSAGE = 1;
    public static final int VERIFICATION_TYPE_IVR = 2;

    /**
     * Filled from the intent by the ARouter injector in onCreate. When true, the page uses the
     * dialog_ layouts, the hidden-keyboard window mode and the c3100 tracking events; when false,
     * it uses the full page.
     */
    @Autowired(name = "KEY_IS_DIALOG_THEME")
    boolean isDialogTheme = false;

    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.btn_next)
    TextView btnNext;
    /**
     * Looked up in initView instead of bound. Whichever of the two inputs the chosen layout lacks
     * stays null, so code that touches these views checks for null first.
     */
    CodeInputView codeInput;
    @BindView(R2.id.tv_code_retry)
    TextView tvCodeRetry;
    @BindView(R2.id.tv_yuyin)
    TextView tvVoiceRetry;
    ClearableEditText editTextInput;
    @BindView(R2.id.tv_yinduzimei)
    TextView tvNoIdentify;
    private PopupWindow captchaPopup;
    private ImageView captchaImage;
    private CodeInputView captchaCodeInput;
    private String mobileNumber; //后台接受的手机号
    private String captchaCode; //图形验证码输入
    private String captchaKey; //图形验证码 key
    private String rawPhoneNumber;//显示的手机号
    private ButtonTimer codeRetryTimer;
    private ButtonTimer voiceRetryTimer;
    /**
     * Records whether the last send the user started was voice, so captcha and challenge retries
     * resend on the same channel.
     */
    private boolean isVoiceRequest;
    private int verificationType; //验证码类型
    private boolean ivrAvailable; //IVR验证是否被允许
    /**
     * Number of code characters, taken from the server. It stays 0 until applyVerifyInfo runs, and
     * a value below 1 closes the page.
     */
    private int codeLength;
    private VerifyIdCardDialogHelper verifyIdCardHelper = new VerifyIdCardDialogHelper(this);
    /**
     * One-shot token from ID-card verification. submitCode sends it once and then clears it.
     */
    private String verifyIdCardToken = null;

    /**
     * Passes the phone number as typed (spaces allowed) and the theme flag under the same key that
     * the ARouter injector reads back.
     */
    public static void start(Activity activity, String phone, boolean isDialogTheme) {
        Intent intent = new Intent(activity, YqdIdentifyCodeActivity.class);
        intent.putExtra(EXTRA_PHONE_NUMBER, phone);
        intent.putExtra("KEY_IS_DIALOG_THEME", isDialogTheme);
        activity.startActivity(intent);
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
    protected int getLayoutID() {
        // Chooses among four layouts: dialog or full page, each with or without the benefit image.
        // getActiveInput repeats the same theme-and-image test to pick its input view.
        if (isDialogTheme) {
            return hasBenefitImage() ? R.layout.dialog_yqd_identify_code_with_benefit
                : R.layout.dialog_yqd_identify_code;
        }
        return hasBenefitImage() ? R.layout.activity_yqd_identify_code_with_benefit
            : R.layout.activity_yqd_identify_code;
    }

    @Override
    protected int getStatusBarBackgroundColor() {
        // The dialog theme uses a transparent status-bar colour; the full page keeps the base
        // colour.
        return isDialogTheme ? R.color.c_00000000 : super.getStatusBarBackgroundColor();
    }

    @Override
    protected boolean handleIntent() {
        // Starts in SMS mode. An empty or missing number returns false without calling the base
        // handler; otherwise "123 4567 8901" is displayed as typed but sent as "12345678901".
        rawPhoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        verificationType = VERIFICATION_TYPE_MESSAGE;
        if (TextUtils.isEmpty(rawPhoneNumber)) {
            return false;
        } else {
            // 去掉后台接受到的手机号中的空格
            mobileNumber = rawPhoneNumber.replace(" ", "");
        }
        return super.handleIntent();
    }

    @Override
    protected void initView() {
        // Builds the popup first, so captchaCodeInput and captchaImage exist before any send
        // response can ask for a captcha.
        createCaptchaPopup();
        codeInput = findViewById(R.id.input);
        editTextInput = findViewById(R.id.et_input);
        // The risk tip exists only in some layouts. When it is present, it is shown only if
        // SecurityCheckUtil reports that the device is not secure.
        View deviceRiskTip = findViewById(R.id.device_risk_tip);
        if (deviceRiskTip != null) {
            deviceRiskTip.setVisibility(SecurityCheckUtil.isDeviceSecure() ? View.GONE : View.VISIBLE);
        }
        tvPhone.setText(rawPhoneNumber);
        // Both resend buttons count down 60 s in 1 s ticks, and the tick format receives the
        // seconds left. For example, 42 s left fills the %d with 42.
        codeRetryTimer = new ButtonTimer(tvCodeRetry, 60 * 1000, 1000)
            .setFinishTextColor(ContextCompat.getColor(this, R.color.c_4e37e6))
            .setTickTextColor(ContextCompat.getColor(this, R.color.c_8d8ea6))
            .setFinishText("重新发送")
            .setTickFormat("重新发送(%ds)");
        voiceRetryTimer = new ButtonTimer(tvVoiceRetry, 60 * 1000, 1000)
            .setFinishTextColor(ContextCompat.getColor(this, R.color.c_4e37e6))
            .setTickTextColor(ContextCompat.getColor(this, R.color.c_4e37e6))
            .setFinishText("获取语音验证")
            .setTickFormat("获取语音验证（%ds）");

        // Focus is requested in a posted runnable, so it happens after layout rather than inside
        // initView.
        getActiveInput().post(this::focusInput);

        // Every listener goes on the active input only; the other input, if present, gets none.
        getActiveInput().addTextChangedListener(new StatisticsSecureTextWatcher(getActiveInput()));

        getActiveInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reaching exactly codeLength characters enables the button and submits at once
                // through onViewClicked, so the fast-click guard and click tracking still apply.
                // Any other length, including the empty text set by resetInputs, disables the
                // button.
                if (editable.length() == codeLength) {
                    btnNext.setEnabled(true);
                    onViewClicked();
                } else {
                    btnNext.setEnabled(false);
                }
            }
        });
        getActiveInput().setOnEditorActionListener(this::onEditorAction);
        getActiveInput().setOnFocusChangeListener(this::onInputFocusChange);
        // The SMS countdown starts as soon as the page opens, so resending is held off for the
        // first 60 s. The voice timer starts only after a successful voice send.
        codeRetryTimer.start();
        loadBenefitImage();
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The Done key is always consumed, but it submits only when the code is complete. Other
        // IME actions return false and fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (isCodeLengthReached()) {
                onViewClicked();
            }
            return true;
        }
        return false;
    }

    private void onInputFocusChange(View v, boolean hasFocus) {
        // Fires on every focus change, whether focus is gained or lost, with separate dialog and
        // page events.
        if (isDialogTheme) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_c3100_d3101_click",
                YqdIdentifyCodeActivity::addCodeInputClickParams);
        } else {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b19_c3942_click",
                YqdIdentifyCodeActivity::addBenefitClickParams);
        }
    }

    /**
     * Builds the payload for a tracking event. Dialog-theme builders carry requirement 183, page
     * builders carry 473, and most dialog-theme ones also add a codeinput type.
     */
    private static void addCodeInputClickParams(JSONObject p) throws Exception {
        p.put("requirement_id", 183);
        p.put("track_sign", "alogin.c3100.d3101.click.login_c3100_d3101_click");
        p.put("type", "codeinput");
    }

    private static void addBenefitClickParams(JSONObject p) throws Exception {
        p.put("requirement_id", 473);
        p.put("track_sign", "alogin.b19.c3942.click.login_b19_c3942_click");
    }

    private void focusInput() {
        getActiveInput().requestFocus();
    }

    @OnClick(R2.id.tv_code_retry)
    public void onCodeRetryClick() {
        if (isDialogTheme) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_c3100_d3107_click",
                YqdIdentifyCodeActivity::addRetryClickParams);
        } else {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b19_c3944_click",
                YqdIdentifyCodeActivity::addBenefitRetryClickParams);
        }
        // Marks the request as SMS, so a captcha or challenge detour started by this send also
        // resends by SMS.
        isVoiceRequest = false;
        sendVerificationCode(SEND_PLAIN, null, false);
    }

    private static void addRetryClickParams(JSONObject p) throws Exception {
        p.put("requirement_id", 183);
        p.put("track_sign", "alogin.c3100.d3107.click.login_c3100_d3107_click");
    }

    private static void addBenefitRetryClickParams(JSONObject p) throws Exception {
        p.put("requirement_id", 473);
        p.put("track_sign", "alogin.b19.c3944.click.login_b19_c3944_click");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate, because the window setup below and
        // getLayoutID read isDialogTheme. Until injection runs, the field is false and the
        // full-page path would be taken.
        ARouter.getInstance().inject(this);
        
        // Opens a Sentry transaction for this page, tagged with the SMS login type.
        // reportFullyDisplayed is called once the verify info has loaded or failed.
        pageSessionSpan = Sentry.startTransaction("zebra_sms_step2_page_show", "monitor");
        pageSessionSpan.setTag("loginType", SentryConstant.LoginType.SMS.name());

        // The dialog theme keeps the keyboard hidden and resizes for it. The full page forces the
        // keyboard up and paints a solid window background.
        if (isDialogTheme) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            getWindow().setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(this, R.color.c_f0f2fa)));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timers so their ticks stop updating the retry views after destroy.
        if (null != codeRetryTimer) {
            codeRetryTimer.cancel();
        }
        if (null != voiceRetryTimer) {
            voiceRetryTimer.cancel();
        }
    }

    @Override
    protected void onNavigationIconClicked() {
        // Only the dialog theme tracks the back tap; both themes then defer to the base handler.
        if (isDialogTheme) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_c3100_d3102_click",
                YqdIdentifyCodeActivity::addBackClickParams);
        }
        super.onNavigationIconClicked();
    }

    private static void addBackClickParams(JSONObject p) throws Exception {
        p.put("requirement_id", 183);
        p.put("track_sign", "alogin.c3100.d3102.click.login_c3100_d3102_click");
        p.put("type", "codeinput");
    }

    @Override
    protected void initData() {
        // The code length and voice availability must come from the server before any code can
        // reach the required length.
        loadVerifyInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isDialogTheme) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_c3100_exposure",
                YqdIdentifyCodeActivity::addCodeInputExposureParams);
        } else {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b19_pageview",
                YqdIdentifyCodeActivity::addBenefitPageViewParams);
        }
    }

    private static void addCodeInputExposureParams(JSONObject p) throws Exception {
        p.put("requirement_id", 183);
        p.put("track_sign", "alogin.c3100.exposure.login_c3100_exposure");
        p.put("type", "codeinput");
    }

    private static void addBenefitPageViewParams(JSONObject p) throws Exception {
        p.put("requirement_id", 473);
        p.put("track_sign", "alogin.b19.pageview.login_b19_pageview");
    }

    @OnClick(R2.id.tv_yuyin)
    public void onYuyinClicked() {
        if (isDialogTheme) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_c3100_d3106_click",
                YqdIdentifyCodeActivity::addVoiceClickParams);
        } else {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b19_c3945_click",
                YqdIdentifyCodeActivity::addBenefitVoiceClickParams);
        }
        // Uses the same send flow as SMS, but through the IVR endpoint; a success starts the voice
        // timer instead of the SMS one.
        isVoiceRequest = true;
        sendVerificationCode(SEND_PLAIN, null, true);
    }

    private static void addVoiceClickParams(JSONObject p) throws Exception {
        p.put("requirement_id", 183);
        p.put("track_sign", "alogin.c3100.d3106.click.login_c3100_d3106_click");
    }

    private static void addBenefitVoiceClickParams(JSONObject p) throws Exception {
        p.put("requirement_id", 473);
        p.put("track_sign", "alogin.b19.c3945.click.login_b19_c3945_click");
    }

    private static void addVoiceExposureParams(JSONObject p) throws Exception {
        p.put("requirement_id", 183);
        p.put("track_sign", "alogin.c3100.d3106.exposure.login_c3100_d3106_exposure");
    }

    @OnClick(R2.id.btn_next)
    public void onViewClicked() {
        // Drops a click that BaseUtils.isFastClick flags as too close to the previous one. This
        // guard covers both the button tap and the auto-submit from the text watcher.
        if (BaseUtils.isFastClick()) {
            return;
        }
        trackLoginClick();
        submitCode();
    }

    private void trackLoginClick() {
        if (isDialogTheme) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_c3100_d3103_click",
                YqdIdentifyCodeActivity::addCodeInputCountParams);
        } else {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b19_c3943_click",
                YqdIdentifyCodeActivity::addBenefitCountParams);
        }
    }

    private static void addCodeInputCountParams(JSONObject p) throws Exception {
        p.put("requirement_id", 183);
        p.put("track_sign", "alogin.c3100.d3103.click.login_c3100_d3103_click");
        p.put("type", "codeinput");
    }

    private static void addBenefitCountParams(JSONObject p) throws Exception {
        p.put("requirement_id", 473);
        p.put("track_sign", "alogin.b19.c3943.click.login_b19_c3943_click");
    }

    /**
     * Builds the full-screen popup once. Tapping the outer container dismisses it, tapping the
     * image area loads a new image, and completing the captcha input resends the code with the
     * captcha.
     */
    private void createCaptchaPopup() {
        View popupView = getLayoutInflater().inflate(R.layout.layout_yqd_captcha_code, null);
        captchaImage = popupView.findViewById(R.id.iv_graph_captcha);
        View captchaLayout = popupView.findViewById(R.id.ll_graph_captcha);
        captchaCodeInput = popupView.findViewById(R.id.input);
        View container = popupView.findViewById(R.id.ll_container);
        ViewCompat.setElevation(captchaLayout, 10f);
        captchaPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        captchaPopup.setFocusable(true);
        captchaPopup.setOutsideTouchable(true);
        // Sets a background drawable together with outside-touchable; older platform versions need
        // this for a tap outside the PopupWindow to dismiss it.
        captchaPopup.setBackgroundDrawable(new ColorDrawable());

        container.setOnClickListener(this::onCaptchaPopupClick);

        captchaCodeInput.setInputCompleteListener(this::onCaptchaInputComplete);

        captchaLayout.setOnClickListener(this::onCaptchaRefreshClick);
    }

    @SensorsDataInstrumented
    private void onCaptchaPopupClick(View view) {
        if (null != captchaPopup) {
            captchaPopup.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    private void onCaptchaInputComplete(String captcha) {
        // Stores the typed captcha and resends on the channel of the send that asked for it.
        // captchaKey holds the key of the last image loaded.
        captchaCode = captcha;
        sendVerificationCode(SEND_WITH_CAPTCHA, null, isVoiceRequest);
    }

    @SensorsDataInstrumented
    private void onCaptchaRefreshClick(View view) {
        fetchCaptcha();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Null text counts as empty, and empty is never complete, even while codeLength is 0. With
     * codeLength 6, "12345" gives false and "123456" gives true.
     */
    private boolean isCodeLengthReached() {
        Editable text = getActiveInput().getText();
        String input = text == null ? "" : text.toString();
        return !TextUtils.isEmpty(input) && input.length() == (codeLength);
    }

    private void submitCode() {
        // Covers the button and Done paths as well; an incomplete code only shows a toast with the
        // required length.
        if (!isCodeLengthReached()) {
            BaseUtils.showToastNow(this, "请输入" + codeLength + "位验证码");
            return;
        }
        showLoadingDialog();
        // Set before the request so addLoginResultParams reports phonelogin if this attempt fails.
        userGlobal.sensorLoginType = SensorLoginType.phonelogin;
        HashMap<String, Object> requestBodyMap = new HashMap<>();
        // Device fields sent with the login. The Android ID and IMEI fields both carry
        // SecurityUtils.getDeviceName, which is also sent as deviceToken.
        AdsInfo adsInfo = new AdsInfo.Builder()
            .setIdfa("")
            .setIdfv("")
            .setAndroidId(SecurityUtils.getDeviceName(this))
            .setImei(SecurityUtils.getDeviceName(this))
            .setProductVersion(YqdBuildConfig.versionName)
            .setPackageName(getPackageName())
            .setOs("Android")
            .setOsVersion(Build.VERSION.RELEASE)
            .setFirstStart(false)
            .setResolution(ScreenUtils.getScreenWidth(this) + "x" + ScreenUtils.getScreenHeight(this))
            .setNetworking(SecurityUtils.getNetworkSsid(this))
            .setType(Build.BRAND)
            .setModel(Build.MODEL)
            .setOperator(NetworkUtils.getNetworkOperator(this))
            .setMac(SecurityUtils.getNetworkMac(this))
            .build();
        requestBodyMap.put("currentBuild", YqdBuildConfig.versionCode);
        requestBodyMap.put("channelName", appGlobal.channelName);
        requestBodyMap.put("adsInfo", adsInfo);
        requestBodyMap.put("mobileNumber", mobileNumber);
        requestBodyMap.put("verificationCode", getActiveInput().getText().toString());
        requestBodyMap.put("deviceToken", SecurityUtils.getDeviceName(this));
        requestBodyMap.put("verificationPurpose", YqdMobileVerificationPurpose.REGISTER_OR_LOGIN.name());
        // The stored callback takes priority. Only when it is empty is a non-empty callback taken
        // from a HwReferrer; with neither, the key is left out.
        String hwOcpdCallback = YqdCommonSharedPreferences.INSTANCE.getHwOcpdCallBack();
        IReferrer ref = ReferrerHelper.INSTANCE.currentReferrer(this);
        if (!TextUtils.isEmpty(hwOcpdCallback)) {
            requestBodyMap.put("hwOcpdCallBack", YqdCommonSharedPreferences.INSTANCE.getHwOcpdCallBack());
        } else if (ref instanceof HwReferrer) {
            HwReferrer hwInfo = (HwReferrer) ref;
            if (!TextUtils.isEmpty(hwInfo.getCallback())) {
                requestBodyMap.put("hwOcpdCallBack", hwInfo.getCallback());
            }
        }
        // The referral map goes under marketinginfo only when the helper returns one.
        Map<String, String> referrer = ReferrerHelper.getReferrerInfo(this);
        if (referrer != null) {
            requestBodyMap.put("marketinginfo", referrer);
        }
        // The ID-card token is sent once and then cleared, so a later submit without a new
        // verification goes out without it.
        if (!TextUtils.isEmpty(verifyIdCardToken)) {
            requestBodyMap.put("verifyIdCardSuccessToken", verifyIdCardToken);
            verifyIdCardToken = null;
        }
        // Tells the server which channel the code came from: MESSAGE after an SMS send, IVR after
        // a voice send. verificationType is only ever set to these two values.
        switch (verificationType) {
            case VERIFICATION_TYPE_MESSAGE:
                requestBodyMap.put("verificationCheckType", "MESSAGE");
                break;
            case VERIFICATION_TYPE_IVR:
                requestBodyMap.put("verificationCheckType", "IVR");
                break;
            default:
                break;
        }
        commonApiHelper.getRetrofitApiHelper()
            .loginOrRegister(requestBodyMap)
            .subscribe(new YqdObserver<UserResponse>(this) {
                @Override
                protected void handleError(Throwable e, UserResponse response) {
                    // Ignores a response that arrives after the activity has started finishing, so
                    // no dialog or view on a closing page is touched.
                    if (checkFinishing()) {
                        return;
                    }

                    dismissLoadingDialog();
                    // The server message is shown only when a status is present. The failure is
                    // reported and the inputs are reset in every case.
                    if (null != response && null != response.status) {
                        BaseUtils.showToastNow(getContext(), response.status.detail);
                        if (e instanceof ApiErrorException) {
                            trackApiException((ApiErrorException) e);
                        }
                    }
                    reportLoginResult(response);
                    resetInputs();
                }

                @Override
                public void onSuccess(UserResponse response) {
                    if (checkFinishing()) {
                        return;
                    }

                    dismissLoadingDialog();
                    // When ID-card verification is required, the helper runs that flow. Its
                    // callback stores the token and calls submitCode again with the same typed
                    // code, which then carries the token once.
                    if (verifyIdCardHelper.needsVerifyIdCard(response)) {
                        verifyIdCardHelper.verifyIdCard(response, token -> {
                                verifyIdCardToken = token;
                                submitCode();
                                return Unit.INSTANCE;
                            }
                        );
                    } else {
                        onLoginSuccess(response);
                    }
                }
            });
    }

    private void onLoginSuccess(UserResponse response) {
        // The number is saved to preferences and login history before the liveness check, so it is
        // kept even when login is not finished yet.
        YqdSharedPreferenceCompatUtils.putStringValue(this, "userMobile", mobileNumber);
        RecordLoginHistoryUtils.saveHistory(this, mobileNumber);
        // A liveness-required login opens the liveness route with the server's popup message and
        // leaves this page open; it skips the user update and the end event.
        if (response.needVerifyLiving) {
            Uri uri = UriHandler.newBaseBuilder()
                .path("/auth/livenessRecognition")
                .appendQueryParameter("scene", "LOGIN_LIMIT")
                .appendQueryParameter("popupMsg", response.livingPopupMsg)
                .build();
            UriHandler.navigate(this, uri.toString());
        } else {
            reportLoginSuccess(response);
            userGlobal.updateUserInfo(response);
            // The posted end event also reaches onEventLoginOrRegisterFinish on this page and on
            // any other subscriber; finish is also called directly.
            EventBus.getDefault().post(new EventLoginOrRegisterEnd(LoginState.LOGIN_SUCCESS));
            finish();
        }
    }

    private void reportLoginSuccess(UserResponse response) {
        // The registration event is sent only for a newly registered user; the login_success
        // component is tracked for every login.
        if (response.registerUser) {
            HiAnalytics.getInstance(this).onEvent("$RegisterAccount", null);
        }
        AlmerixAnalyticsKit.trackComponentWithProperties("login_success");
    }

    private void reportLoginResult(UserResponse response) {
        // The reason falls back to an empty string when the response or its status is null.
        final String reason = response != null && response.status != null ? response.status.detail : "";
        ThirdPartEventUtils.trackSensorsEventDefault("login_login_result",
            p -> addLoginResultParams(reason, p));
    }

    private void addLoginResultParams(String reason, JSONObject p) throws Exception {
        p.put("requirement_id", 285);
        p.put("track_sign", "alogin.result.login_login_result.1777");
        p.put("type", userGlobal.sensorLoginType.toString());
        // Result is always 0, because this builder is used only from the failed-login path.
        p.put("result", 0);
        p.put("reason", reason);
    }

    private boolean handleSendVerificationStatus(MobileSendVerificationResponse response) {
        // Returns true when the status code names a challenge this page handles, so the caller
        // skips default error handling; false hands the error to the default handler.
        switch (YqdBaseResponseCode.fromCode(response.status.code)) {
            case NEED_CHECK_JIYAN:
                // The challenge result comes back through onApi2Result.
                startVerification(JiyanScene.REGISTER_OR_LOGIN);
                return true;
            case NEED_CHECK_CAPTCHA:
                // Loads a fresh captcha image and opens the popup; the typed captcha then goes to
                // onCaptchaInputComplete.
                fetchCaptcha();
                showCaptchaPopup();
                return true;
            case INVALID_CAPTCHA:
                // On a wrong captcha the popup stays open, shakes, shows the server message, and
                // loads a new image and key.
                captchaCodeInput.playErrorShake();
                BaseUtils.showToastNow(this, response.status.detail);
                fetchCaptcha();
                return true;
            default:
                // Any other status closes a popup that may still be open from an earlier captcha
                // round.
                dismissCaptchaPopup();
                return false;
        }
    }

    private void showCaptchaPopup() {
        captchaCodeInput.clearInput();
        // Clears the last attempt, centres the popup over btnNext's window, and asks for the
        // keyboard 500 ms later.
        captchaPopup.showAtLocation(btnNext, Gravity.CENTER, 0, 0);
        captchaCodeInput.postDelayed(this::showCaptchaKeyboard, 500);
    }

    private void dismissCaptchaPopup() {
        if (null != captchaPopup && captchaPopup.isShowing()) {
            captchaPopup.dismiss();
        }
    }

    private void showCaptchaKeyboard() {
        captchaCodeInput.showKeyboard();
    }

    private void fetchCaptcha() {
        commonApiHelper.getRetrofitApiHelper().generateCaptcha().subscribe(new YqdObserver<UserGenerateCaptchaResponse>(this) {
            @Override
            public void onSuccess(UserGenerateCaptchaResponse response) {
                if (checkFinishing()) {
                    return;
                }

                // The response body is the captcha key; the image itself is loaded by a URL built
                // from that key.
                dismissLoadingDialog();
                showCaptchaImage(response);
            }
        });
    }

    private void showCaptchaImage(UserGenerateCaptchaResponse response) {
        // Stores the key for the next SEND_WITH_CAPTCHA request. The image URL is the API server
        // base plus getCaptchaImage/ plus the key, so the picture shown and the key sent belong
        // together.
        captchaKey = response.body;
        Imager.getLoader().loadImage(this,
            appGlobal.serverConfig.getApiServer().toString() + "api/loan/getCaptchaImage/" + captchaKey,
            captchaImage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOrRegisterFinish(EventLoginOrRegisterEnd event) {
        finish();
    }

    private void loadVerifyInfo() {
        // The loading dialog stays up while the code length is unknown. On failure, default error
        // handling runs, the page goes back, and full display is still reported.
        showLoadingDialog();
        commonApiHelper.getRetrofitApiHelper()
            .getVerifyEditTextInfo()
            .subscribe(new YqdObserver<VerifyEditTextInfoResponse>(this) {
                @Override
                protected void handleError(Throwable e, VerifyEditTextInfoResponse response) {
                    if (checkFinishing()) {
                        return;
                    }

                    dismissLoadingDialog();
                    super.handleError(e, response);
                    onBackPressed();
                    reportFullyDisplayed();
                }

                @Override
                public void onSuccess(VerifyEditTextInfoResponse response) {
                    if (checkFinishing()) {
                        return;
                    }

                    dismissLoadingDialog();
                    applyVerifyInfo(response);
                }
            });
    }

    private void applyVerifyInfo(VerifyEditTextInfoResponse response) {
        VerifyEditTextInfoResponse.Body info = response.body;
        // A missing body returns early, leaving codeLength at 0, the page open and full display
        // unreported.
        if (info == null) {
            return;
        }
        ivrAvailable = info.ivrVerificationAvailable;
        // textBoxNum sets the box count of the code view and the max ems of the plain field; for
        // example, 6 gives six boxes.
        codeLength = info.textBoxNum;
        if (codeInput != null) {
            codeInput.setViewAmount(codeLength);
        }
        if (editTextInput != null) {
            editTextInput.setMaxEms(codeLength);
        }

        reportFullyDisplayed();

        // A length below 1 can never be reached, so the page closes after reporting display.
        if (codeLength < 1) {
            onBackPressed();
        }
    }

    @Override
    public void onApi2Result(JiyanApi2Result result) {
        sendVerificationCode(SEND_WITH_JIYAN, result, isVoiceRequest);
    }

    // jiyanStatus: 30001 图形验证码, 50001 极验结果, 其他直接发送
    private void sendVerificationCode(int jiyanStatus, JiyanApi2Result result,
        boolean voiceRequest) {
        // Captcha mode adds the typed captcha and its key. Challenge mode adds the challenge
        // fields, the scene and the base status key. Any other mode, or challenge mode with a null
        // result, sends only the number and the purpose.
        showLoadingDialog();
        HashMap<String, Object> requestBodyMap = new HashMap<>();
        if (jiyanStatus == SEND_WITH_CAPTCHA) {
            requestBodyMap.put("captcha", captchaCode);
            requestBodyMap.put("captchaKey", captchaKey);
        } else if (jiyanStatus == SEND_WITH_JIYAN && result != null) {
            JiyanVerifyParams param = new JiyanVerifyParams();
            param.challenge = result.geetest_challenge;
            param.validate = result.geetest_validate;
            param.seccode = result.geetest_seccode;
            param.scene = JiyanScene.REGISTER_OR_LOGIN.name();
            param.statusKey = getStatusKey();
            requestBodyMap.put("gtCaptchaRequest", param);
        }
        requestBodyMap.put("mobileNumber", mobileNumber);
        // voiceRequest chooses the IVR endpoint instead of the SMS one; the request body is the
        // same for both.
        requestBodyMap.put("verificationPurpose", YqdMobileVerificationPurpose.REGISTER_OR_LOGIN.name());
        (voiceRequest ? commonApiHelper.getRetrofitApiHelper().sendIvrVerification(requestBodyMap)
                : commonApiHelper.getRetrofitApiHelper().sendVerification(requestBodyMap))
            .subscribe(new YqdObserver<MobileSendVerificationResponse>(this) {
            @Override
            protected void handleError(Throwable e, MobileSendVerificationResponse response) {
                if (checkFinishing()) {
                    return;
                }

                dismissLoadingDialog();
                // A missing status, or a status that handleSendVerificationStatus does not claim,
                // goes to the default YqdObserver error handling.
                if (null == response || null == response.status || !handleSendVerificationStatus(
                    response)) {
                    super.handleError(e, response);
                }
            }

            @Override
            public void onSuccess(MobileSendVerificationResponse response) {
                if (checkFinishing()) {
                    return;
                }

                dismissLoadingDialog();
                // Only a successful send changes the timers and verificationType; failed or
                // challenged sends leave them as they were.
                onVerificationSent(voiceRequest);
            }
        });
    }

    private void onVerificationSent(boolean voiceRequest) {
        // Restarts the countdown of the channel just used and records that channel for submitCode;
        // for example, a voice success makes the next login send IVR.
        if (voiceRequest) {
            voiceRetryTimer.start();
            verificationType = VERIFICATION_TYPE_IVR;
        } else {
            codeRetryTimer.start();
            verificationType = VERIFICATION_TYPE_MESSAGE;
        }
        // Clears captcha state and closes the popup whether or not this send went through a
        // captcha.
        if (captchaCodeInput != null) {
            captchaCodeInput.reset();
        }
        dismissCaptchaPopup();
        BaseUtils.showToastNow(this, "发送验证码成功");
        // The voice option and tvNoIdentify become visible only after a successful send, and only
        // when the server allows IVR. The voice exposure event is tracked only in the dialog
        // theme.
        if (ivrAvailable) {
            tvVoiceRetry.setVisibility(View.VISIBLE);
            tvNoIdentify.setVisibility(View.VISIBLE);
            if (isDialogTheme) {
                ThirdPartEventUtils.trackSensorsEventDefault("login_c3100_d3106_exposure",
                    YqdIdentifyCodeActivity::addVoiceExposureParams);
            }
        }
    }

    private void resetInputs() {
        // After a failed login, the boxed input shakes and the plain field is emptied; either view
        // may be null, depending on the layout.
        if (codeInput != null) {
            codeInput.playErrorShake();
        }
        if (editTextInput != null) {
            editTextInput.setText("");
        }
    }

    private boolean hasBenefitImage() {
        // Without benefit data there is no image. Otherwise the dialog theme tests popImageUrl and
        // the page tests pageImageUrl.
        LoginBenefitPoint benefitPoint = userGlobal.loginBenefitPoint;
        if (benefitPoint == null) {
            return false;
        }
        if (isDialogTheme) {
            return !TextUtils.isEmpty(benefitPoint.popImageUrl);
        }
        return !TextUtils.isEmpty(benefitPoint.pageImageUrl);
    }

    private void loadBenefitImage() {
        LoginBenefitPoint benefitPoint = userGlobal.loginBenefitPoint;
        if (benefitPoint == null) {
            return;
        }
        ImageView benefitImageView = findViewById(R.id.iv_benefit);
        // Returns when the inflated layout has no iv_benefit view.
        if (benefitImageView == null) {
            return;
        }
        // Loads the same URL that hasBenefitImage tested. Only the page gets an error drawable,
        // and only the dialog gets a rounded transform with the ds32 radius as its first two
        // corner arguments and 0 as its last two.
        DrawableRequestBuilder bitmapRequest = Glide.with(this)
            .load(isDialogTheme ? benefitPoint.popImageUrl : benefitPoint.pageImageUrl);
        if (!isDialogTheme) {
            bitmapRequest.error(R.drawable.bg_login_benefit_point_on_error);
        }
        if (isDialogTheme) {
            final float cornerRadius = getResources().getDimension(R.dimen.ds32);
            bitmapRequest.transform(new GlideRoundTransform(this, cornerRadius, cornerRadius, 0f, 0f));
        }
        bitmapRequest.into(benefitImageView);
    }

    private EditText getActiveInput() {
        // Only the dialog theme without a benefit image uses the plain field. A page, with or
        // without an image, and a dialog with an image all use codeInput.
        return isDialogTheme && !hasBenefitImage() ? editTextInput : codeInput;
    }

}
