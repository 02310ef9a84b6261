/*
 * Runs one-tap login through the OneLogin SDK. setContentView installs a full-screen transparent
 * view; once it is laid out, adjustThemeForView measures the space below it, and
 * requestOneLoginToken opens the SDK authorization page in a dialog or full-screen theme per
 * isDialogTheme. oneLoginListener receives the SDK callbacks: a fetched process ID and token go
 * with device details to the oneLogin API via submitOneLoginToken and postVerification, and
 * failures fall back to switchToLoginPage. A successful response may first need ID-card
 * verification, which resends the same request map, or liveness recognition; otherwise
 * handleLoginResponse stores the user and posts a success event.
 */
package com.lanvano.generalloanlib.module.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OneShotPreDrawListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.almerix.android.analyticskit.AlmerixAnalyticsKit;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.huawei.hms.analytics.HiAnalytics;
import com.caldevio.android.bananalibrary.widgets.MaterialLoadingDialog.CustomProgressDialog;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.models.AdsInfo;
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd;
import com.lanvano.generalloanlib.models.LoginState;
import com.lanvano.generalloanlib.models.YqdMobileVerificationPurpose;
import com.lanvano.generalloanlib.models.response.UserResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.RecordLoginHistoryUtils;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.VerifyIdCardDialogHelper;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.generalloanlib.widgets.dialog.BananaProgressDialog;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.lanvano.supertoolkit.customtools.SecurityUtils;
import com.lanvano.supertoolkit.phonetools.NetworkUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.selberio.statistics.AutoTrackHelper;

import java.util.HashMap;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录页面
 */
@Route(path = "/userLib/onelogin")
public class YqdOneLoginActivity extends YqdCommonActivity {

    public static final String LOG_TAG = "oneLogin";
    /**
     * The generated ARouter injector reads the same literal string, so the two must change
     * together.
     */
    public static final String DIALOG_THEME_KEY = "KEY_IS_DIALOG_THEME";

    /**
     * Filled by ARouter in handleIntent; requestOneLoginToken uses it to pick the dialog or the
     * full-screen theme helper.
     */
    @Autowired(name = DIALOG_THEME_KEY)
    boolean isDialogTheme = false;
    /**
     * The SDK's authorization page, stored in onAuthActivityCreate and null before that; loading
     * dialogs and toasts are attached to it so they appear above that page.
     */
    private Activity activity;
    /**
     * Also created in onAuthActivityCreate, so it stays null until the authorization page exists;
     * onSuccess checks for null before asking it about ID-card verification.
     */
    private VerifyIdCardDialogHelper verifyIdCardDialogHelper;

    /**
     * Passed to requestToken, so every SDK event for the authorization page arrives here.
     */
    private AbstractOneLoginListener oneLoginListener = new AbstractOneLoginListener() {
        // Returns Unit.INSTANCE so the method can be passed as a Kotlin-style callback to
        // VerifyIdCardDialogHelper, which uses it to show and hide loading during verification.
        private Unit showLoadingFromVerify() {
            YqdOneLoginActivity.this.showLoadingDialog();
            return Unit.INSTANCE;
        }

        private Unit dismissLoadingFromVerify() {
            YqdOneLoginActivity.this.dismissLoadingDialog();
            return Unit.INSTANCE;
        }

        /**
         * 授权页面创建时回调
         *
         * @param authActivity 授权页面的 {@link Activity}
         */
        @Override
        public void onAuthActivityCreate(Activity authActivity) {
            // Stored before the helper is built, because the helper is given this field as its
            // page.
            YqdOneLoginActivity.this.activity = authActivity;
            YqdOneLoginActivity.this.verifyIdCardDialogHelper = new VerifyIdCardDialogHelper(YqdOneLoginActivity.this, YqdOneLoginActivity.this.activity,
                    this::showLoadingFromVerify,
                    this::dismissLoadingFromVerify);
            Log.d(LOG_TAG, "当前弹起授权页面:" + authActivity.getClass().getSimpleName());
            // Each time the authorization page opens, the user session is cleared before any new
            // token is submitted.
            clearSession();
        }

        /**
         * 授权Web页面创建时回调
         *
         * @param authActivity 授权Web页面的 {@link Activity}
         */
        @Override
        public void onAuthWebActivityCreate(Activity authActivity) {
            Log.d(LOG_TAG, "当前弹起授权Web页面:" + authActivity.getClass().getSimpleName());
        }

        /**
         * 点击登录按钮回调
         */
        @Override
        public void onLoginButtonClick() {
            Log.d(LOG_TAG, "当前点击了登录按钮");
            // With the privacy box unchecked, only a toast is shown on the authorization page;
            // with it checked, a confirm-click event tagged GEETEST is tracked.
            if (!OneLoginHelper.with().isPrivacyChecked()) {
                // unchecked case
                BaseUtils.showToast(getContextForToast(), "请先阅读并勾选相关协议");
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", "GEETEST");

                ThirdPartEventUtils.trackObjectEvent("zebra_uv_one_login_confirm_btn_click", params);
            }
        }

        /**
         * 开始加载时回调
         */
        @Override
        public void onLoginLoading() {
            // This loading dialog is dismissed again in the failure branch of onResult, in
            // handleError, or in onSuccess.
            YqdOneLoginActivity.this.showLoadingDialog();
            Log.d(LOG_TAG, "开始加载 loading");
        }

        /**
         * 点击隐私条款回调，参数为协议名称和协议跳转链接
         */
        @Override
        public void onPrivacyClick(String privacyProtocolName, String privacyProtocolUrl) {
            Log.d(LOG_TAG, "当前点击了隐私条款名为：" + privacyProtocolName + "---地址为:" + privacyProtocolUrl);
            UriHandler.navigate(YqdOneLoginActivity.this, privacyProtocolUrl);
        }

        /**
         * 点击隐私条款勾选框回调
         */
        @Override
        public void onPrivacyCheckBoxClick(boolean isChecked) {
            Log.d(LOG_TAG, "当前点击了CheckBox---" + isChecked);
        }

        /**
         * 取号结果回调
         */
        @Override
        public void onResult(JSONObject result) {
            // optInt does not throw when status is missing; the getInt below does throw, which
            // lands in the catch block and opens the login page.
            Log.i(LOG_TAG, "取号结果为：" + result.optInt("status"));
            try {
                int status = result.getInt("status");
                // On status 200, process_id and token are required (getString throws into the
                // catch if either is absent), while authcode falls back to an empty string through
                // optString.
                if (status == 200) {
                    String processID = result.getString("process_id");
                    String token = result.getString("token");
                    String authCode = result.optString("authcode");
                    submitOneLoginToken(processID, token, authCode);
                } else {
                    YqdOneLoginActivity.this.dismissLoadingDialog();

                    // A missing errorCode also throws into the catch block; loading has already
                    // been dismissed at that point.
                    String errorCode = result.getString("errorCode");
                    // These two codes end with a LOGIN_CANCEL event and a plain finish, without
                    // opening the login page.
                    if (errorCode.equals("-20301")
                            || errorCode.equals("-20302")) {
                        // 用户授权页面点击返回按钮取消了本次授权
                        EventBus.getDefault().post(new EventLoginOrRegisterEnd(LoginState.LOGIN_CANCEL));
                        // 退出授权页
                        YqdOneLoginActivity.this.finish();
                        Log.d(LOG_TAG, "用户点击返回键关闭了授权页面");
                        return;
                    }

                    // This code is only logged; it then falls through to switchToLoginPage like
                    // every other error.
                    if (errorCode.equals("-20303")) {
                        Log.d(LOG_TAG, "用户点击切换账号");
                    }

                    // 授权失败跳转登录页
                    YqdOneLoginActivity.this.switchToLoginPage();

                    Log.d(LOG_TAG, "取号失败:" + result.toString());
                }
            } catch (JSONException e) {
                // 授权失败跳转登录页
                YqdOneLoginActivity.this.switchToLoginPage();
                Log.d(LOG_TAG, "取号失败:" + result.toString());
            }
        }

        /**
         * 点击切换账号按钮回调
         */
        @Override
        public void onSwitchButtonClick() {
            super.onSwitchButtonClick();
        }

        /**
         * 点击返回按钮回调
         */
        @Override
        public void onBackButtonClick() {
            super.onBackButtonClick();
        }

        /**
         * 请求其他验证方式回调
         */
        @Override
        public boolean onRequestOtherVerify() {
            return super.onRequestOtherVerify();
        }

        @Override
        public void onRequestTokenSecurityPhone(String securityPhone) {
            super.onRequestTokenSecurityPhone(securityPhone);
        }
    };

    /**
     * The returned ID is never inflated, because the overridden setContentView(int) ignores its
     * argument and builds its own view.
     */
    @Override
    protected int getLayoutID() {
        return 0;
    }

    @Override
    protected boolean handleIntent() {
        // Injects isDialogTheme from the intent before the view is set up.
        ARouter.getInstance().inject(this);
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
    }

    /**
     * 创建一个loading
     */
    @Override
    protected Dialog createLoadingDialog(boolean cancelable) {
        // The ZEBRA SDK type gets BananaProgressDialog, which ignores cancelable; every other type
        // honours it through CustomProgressDialog.
        if (YqdBuildConfig.sdkType == YqdBuildConfig.SdkType.ZEBRA) {
            return new BananaProgressDialog(activity);
        }
        return new CustomProgressDialog(activity, cancelable);
    }

    @Override
    public void setContentView(int layoutResID) {
        // -1 is MATCH_PARENT for both sizes; fitsSystemWindows makes the view inset by the system
        // bars, which is what adjustThemeForView later measures.
        View view = new View(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        view.setFitsSystemWindows(true);
        // A tap anywhere on this otherwise empty view closes the activity.
        view.setOnClickListener(this::onCloseClick);

        // A transparent status bar with SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the window draw
        // under the status bar.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        // This calls the setContentView(View) overload, not this method, so there is no recursion.
        setContentView(view);

        // Runs once, just before the first draw, when the view finally has a height and a position
        // to measure.
        OneShotPreDrawListener.add(view, () -> adjustThemeForView(view));
    }

    private void onCloseClick(View view) {
        finish();
        // The tap is reported to auto-track statistics after finish is requested.
        AutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The margin is the real screen height minus the view's bottom edge; for example, a real
     * height of 2400 with the view at y 0 and 2280 tall gives a bottom of 2280 and a margin of 120
     * pixels.
     */
    private void adjustThemeForView(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int bottom = view.getHeight() + location[1];
        requestOneLoginToken(ScreenUtils.getScreenRealHeight(this) - bottom);
    }


    /**
     * Used after the liveness branch so that the SDK page and this activity close together.
     */
    private void closeAndFinish() {
        stopAndDismissAuth();
        finish();
    }

    /**
     * Stops the SDK loading state and closes its authorization page, but leaves this activity
     * open.
     */
    private void stopAndDismissAuth() {
        OneLoginHelper.with().stopLoading();
        OneLoginHelper.with().dismissAuthActivity();
    }

    private void handleLoginResponse(UserResponse response) {
        // The mobile number and login history are saved in both branches below.
        YqdSharedPreferenceCompatUtils.putStringValue(YqdOneLoginActivity.this, "userMobile", response.mobileNumber);
        RecordLoginHistoryUtils.saveHistory(YqdOneLoginActivity.this, response.mobileNumber);
        // In the liveness branch the liveness page opens with scene ONE_LOGIN_LIMIT and the
        // server's popup message; after 200 ms closeAndFinish runs, and no user update or success
        // event happens here.
        if (response.needVerifyLiving) {
            UriHandler.navigate(YqdOneLoginActivity.this, UriHandler.newBaseBuilder()
                    .path("/auth/livenessRecognition")
                    .appendQueryParameter("scene", "ONE_LOGIN_LIMIT")
                    .appendQueryParameter("popupMsg", response.livingPopupMsg)
                    .build()
                    .toString());
            new Handler().postDelayed(YqdOneLoginActivity.this::closeAndFinish, 200);
        } else {
            // Only this branch updates the global user, posts LOGIN_SUCCESS and then closes the
            // SDK page and this activity.
            trackLoginSuccess(response);
            // 更新用户信息
            YqdOneLoginActivity.this.userGlobal.updateUserInfo(response);
            EventBus.getDefault().post(new EventLoginOrRegisterEnd(LoginState.LOGIN_SUCCESS));
            stopAndDismissAuth();
            YqdOneLoginActivity.this.finish();
        }
    }

    /**
     * 根据当前控件位置,动态调整主题
     */
    private void requestOneLoginToken(int marginBottom) {

        YqdOneLoginThemeHelper themeHelper;
        if (isDialogTheme) {
            themeHelper = new YqdOneLoginDialogThemeHelper(YqdOneLoginActivity.this, userGlobal);
        } else {
            themeHelper = new YqdOneLoginFullScreenThemeHelper(YqdOneLoginActivity.this, userGlobal);
        }

        // Views are cleared and re-added before createThemeConfig, which then builds the config
        // using marginBottom.
        themeHelper.clearRegisteredViews();
        themeHelper.addViews();

        OneLoginThemeConfig authThemeConfig = themeHelper.createThemeConfig(marginBottom);
        OneLoginHelper.with().requestToken(authThemeConfig, oneLoginListener);
    }

    private void trackLoginSuccess(UserResponse response) {
        // Registration events are sent only for newly registered users; the one_login_success
        // event is tracked for every login.
        if (response.registerUser) {
            // 上报注册成功埋点
            HiAnalytics.getInstance(this).onEvent("$RegisterAccount", null);
            ThirdPartEventUtils.trackEvent(this, "onRegisterSuccess");
        }

        // 一键登录埋点
        AlmerixAnalyticsKit.trackComponentWithProperties("one_login_success");
    }

    private void submitOneLoginToken(String processID, String token, String authCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "GEETEST");
        ThirdPartEventUtils.trackObjectEvent("zebra_uv_one_login_get_token_success", params);
        // 将取号得到的token提交到服务端


        HashMap<String, Object> c = new HashMap<>();
        // adsInfo gathers device details; resolution is width "x" height, so a 1080 by 2340 screen
        // gives "1080x2340".
        c.put("adsInfo", new AdsInfo.Builder()
                .setIdfa("").setIdfv("")
                .setAndroidId(SecurityUtils.getDeviceId(YqdOneLoginActivity.this))
                .setImei(SecurityUtils.getDeviceName(YqdOneLoginActivity.this))
                .setProductVersion(YqdBuildConfig.versionName)
                .setPackageName(getPackageName())
                .setOs("Android")
                .setOsVersion(Build.VERSION.RELEASE)
                .setFirstStart(false)
                .setResolution(ScreenUtils.getScreenWidth(YqdOneLoginActivity.this) + "x" + ScreenUtils.getScreenHeight(YqdOneLoginActivity.this))
                .setNetworking(SecurityUtils.getNetworkSsid(YqdOneLoginActivity.this))
                .setType(Build.BRAND)
                .setModel(Build.MODEL)
                .setOperator(NetworkUtils.getOperatorName(this))
                .setMac(SecurityUtils.getNetworkMac(this))
                .build());

        c.put("currentBuild", YqdBuildConfig.versionCode);
        c.put("channelName", appGlobal.channelName);

        // deviceToken carries the same SecurityUtils.getDeviceName value that is also sent as
        // imei.
        c.put("deviceToken", SecurityUtils.getDeviceName(this));
        c.put("verificationPurpose", YqdMobileVerificationPurpose.REGISTER_OR_LOGIN.name());

        // These three values come from the SDK's onResult; authCode may be an empty string.
        c.put("processId", processID);
        c.put("token", token);

        c.put("authCode", authCode);

        YqdCommonSharedPreferences commonSharedPreferences = YqdCommonSharedPreferences.INSTANCE;

        // hwOcpdCallBack is added only when the stored value is neither null nor empty.
        if (!TextUtils.isEmpty(commonSharedPreferences.getHwOcpdCallBack())) {
            String hwOcpdCallBackStr = commonSharedPreferences.getHwOcpdCallBack();
            c.put("hwOcpdCallBack", hwOcpdCallBackStr);
        }

        postVerification(c);

    }


    private void postVerification(HashMap<String, Object> c) {
        // The same map c may be sent more than once, because the ID-card retry below adds fields
        // to it and calls this method again.
        commonApiHelper.getRetrofitApiHelper().oneLogin(c)
                .subscribe(new YqdObserver<UserResponse>(this) {
                    @Override
                    protected void handleError(Throwable e, UserResponse responseObj) {
                        YqdOneLoginActivity.this.dismissLoadingDialog();

                        // The server's status detail is shown only when the error carries a
                        // response with a status; it goes on the authorization page if one exists,
                        // else on the application context.
                        if (responseObj != null && responseObj.status != null) {
                            BaseUtils.showToast(YqdOneLoginActivity.this.activity == null
                                    ? YqdOneLoginActivity.this.getApplicationContext()
                                    : YqdOneLoginActivity.this.activity, responseObj.status.detail);
                        }

                        // 延迟后跳转登录页
                        new Handler().postDelayed(this::fallbackToLogin, 2000);
                    }

                    @Override
                    public void onSuccess(UserResponse response) {
                        // Nothing is done once checkFinishing reports true, which stops a late
                        // response from acting on a closing page.
                        if (YqdOneLoginActivity.this.checkFinishing()) {
                            return;
                        }

                        YqdOneLoginActivity.this.dismissLoadingDialog();

                        // ID-card verification is considered only once the helper exists;
                        // otherwise, or when it is not needed, the response goes straight to
                        // handleLoginResponse.
                        if (verifyIdCardDialogHelper != null && verifyIdCardDialogHelper.needsVerifyIdCard(response)) {
                            verifyIdCardDialogHelper.verifyIdCardWithClose(response,
                                    token -> {
                                        YqdOneLoginActivity.this.showLoadingDialog();
                                        // The retry resends every original field plus the mobile
                                        // number and verification token; another retry overwrites
                                        // these two keys.
                                        c.put("mobileNumber", response.mobileNumber);
                                        c.put("verifyIdCardSuccessToken", token);
                                        postVerification(c);
                                        return Unit.INSTANCE;
                                    },
                                    () -> {
                                        // Closing the ID-card dialog ends the whole flow without
                                        // opening the login page.
                                        stopAndDismissAuth();
                                        YqdOneLoginActivity.this.finish();
                                        return Unit.INSTANCE;
                                    });
                        } else {
                            handleLoginResponse(response);
                        }

                    }

                    private void fallbackToLogin() {
                        YqdOneLoginActivity.this.switchToLoginPage();
                    }
                });
    }

    /** Toasts go on the authorization page while it is up, else on this page. */
    private Context getContextForToast() {
        return activity == null ? this : activity;
    }

    /** Drops any stored login token, so the next login starts without one. */
    private void clearSession() {
        // Shared by onAuthActivityCreate and switchToLoginPage.
        userSession.clear();
    }

    /**
     * Called for failed number fetches, JSON errors and delayed API errors; it clears the session,
     * closes the SDK page, opens the login screen and finishes this activity.
     */
    public void switchToLoginPage() {
        clearSession();

        OneLoginHelper.with().dismissAuthActivity();

        Intent intent = new Intent(this, YqdUserLoginAndRegisterActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing login activity in the task and removes any
        // activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        finish();
    }

}
