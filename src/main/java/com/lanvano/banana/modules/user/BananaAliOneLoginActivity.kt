/*
 * Runs a carrier one-tap login screen, as a full page or as a dialog, by driving an auth SDK
 * helper and then exchanging the SDK's token with the server. setContentView installs a blank
 * full-window view. Just before that view first draws, it measures the gap below it, sizes the
 * SDK's UI from that gap and starts fetching a token. The SDK reports back through the token
 * listener and the UI click listener. A token goes through submitLoginToken and verify to the
 * server, and an ID-card check can send verify round once more with extra fields. Token failures
 * and unknown codes mostly end in navigateToLoginPage, and exits usually call cleanUpAuthPage
 * before finish, with onDestroy calling it again. The activity also watches activity creation
 * across the app to catch the SDK's own auth activity, which then hosts toasts, dialogs and the
 * ID-card helper.
 */
package com.lanvano.banana.modules.user

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OneShotPreDrawListener

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.almerix.android.analyticskit.AlmerixAnalyticsKit
import com.huawei.hms.analytics.HiAnalytics
import com.lanvano.banana.R
import com.lanvano.banana.infrastructure.BananaConfiguration
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.models.AdsInfo
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd
import com.lanvano.generalloanlib.models.EventOneLoginPageOpened
import com.lanvano.generalloanlib.models.HwReferrer
import com.lanvano.generalloanlib.models.LoginState
import com.lanvano.generalloanlib.models.SensorLoginType
import com.lanvano.generalloanlib.models.YqdMobileVerificationPurpose
import com.lanvano.generalloanlib.models.response.UserResponse
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.module.sentry.SentryConstant
import com.lanvano.generalloanlib.module.user.YqdUserLoginAndRegisterActivity
import com.lanvano.generalloanlib.network.YqdObserver
import tech.almerix.android.browser.utils.DevUtil
import com.lanvano.generalloanlib.utils.RecordLoginHistoryUtils
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.VerifyIdCardDialogHelper
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils
import com.lanvano.generalloanlib.utils.referrer.ReferrerHelper
import com.lanvano.generalloanlib.widgets.dialog.BananaProgressDialog
import com.lanvano.supertoolkit.customtools.Logger
import com.lanvano.supertoolkit.customtools.ScreenUtils
import com.lanvano.supertoolkit.customtools.SecurityUtils
import com.lanvano.supertoolkit.phonetools.NetworkUtils
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PnsLoggerHandler
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

import io.sentry.Sentry
import io.sentry.SpanStatus

import java.util.HashMap
import java.util.UUID

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus

/**
 * Registered with the router at this path; launch extras reach the two autowired fields when
 * handleIntent runs ARouter injection.
 */
@Route(path = "/user/aliOnelogin")
class BananaAliOneLoginActivity : YqdBaseActivity(), Application.ActivityLifecycleCallbacks {
    /**
     * Chooses the dialog or full-screen theme and switches most tracked events between their
     * window/pop and page/unpop variants.
     */
    @Autowired(name = "KEY_IS_DIALOG_THEME")
    @JvmField
    var isDialogTheme = false
    //非用户操作时是否自动打开其他登录页面
    @Autowired(name = "autoOpenOtherLoginPage")
    @JvmField
    var autoOpenOtherLoginPage: Boolean = true
    /**
     * Empty until initAuthHelper reads it from the helper, right after the token request starts;
     * it is then copied into trackProperties as "operators".
     */
    private var carrierName = ""
    /**
     * Set when the user taps login or confirms the second privacy prompt. onTokenFailed toasts and
     * tracks a failure only while this is true and then clears it, so failures before any tap stay
     * silent.
     */
    private var loginClicked = false
    /**
     * Created only when onActivityCreated sees the SDK's auth activity; while it is null, verify
     * skips the ID-card check.
     */
    private var verifyIdCardDialogHelper: VerifyIdCardDialogHelper? = null
    /**
     * Assigned in initAuthHelper from the pre-draw callback; any read before that throws.
     */
    private lateinit var phoneNumberAuthHelper: PhoneNumberAuthHelper
    /**
     * The SDK's own activity, captured by the app-wide lifecycle callback; loginActivity prefers
     * it over this activity.
     */
    private var loginAuthActivity: Activity? = null
    /**
     * Random for each creation of this activity and sent as outId with the token, so a resend
     * through verify carries the same value.
     */
    private lateinit var outId: String
    /**
     * Shared property map for tracked events. It gains "operators" in initAuthHelper and
     * "login_status" in trackLoginStatus, and each later event carries whatever was last written.
     */
    private val trackProperties = HashMap<String, String>()

    /**
     * Receives the SDK's UI click codes, whose meanings follow the inline notes; codes not listed
     * here are ignored.
     */
    private val uiClickListener = AuthUIControlClickListener { code, context, jsonObj ->
        Logger.getInstance().d("onTokenUIClick：$code, $jsonObj")
        when (code) {
            //一键登录按钮点击
            "700002" -> {
                // Set before the checkbox test, so a tap with the box unchecked still counts as a
                // click and a later token failure is shown to the user.
                loginClicked = true
                // Only with the agreement box checked does the activity swap the SDK's loading
                // indicator for its own dialog and track the tap; if the box is unchecked, only
                // loginClicked changes here.
                if (phoneNumberAuthHelper.queryCheckBoxIsChecked()) {
                    phoneNumberAuthHelper.hideLoginLoading()
                    showLoadingDialog()
                    prepareLoginClick()
                    // The same tap is tracked under a window event name in dialog mode and under a
                    // page event name otherwise.
                    if (isDialogTheme) {
                        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_alionelogin_window_btn_click", trackProperties, "")
                    } else {
                        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_alionelogin_page_btn_click", trackProperties, "")
                    }
                    ThirdPartEventUtils.trackSensorsEventDefault("login_b17_c3044_click") {
                        it.put("type", if (isDialogTheme) "pop" else "unpop")
                        it.put("requirement_id", 164)
                        it.put("track_sign", "alogin.b17.c3044.click.login_b17_c3044_click")
                    }
                }
            }
            //其他登录方式
            "700001" -> {
                // Tracks the switch to other login ways; the switch itself arrives later through
                // onTokenFailed, which opens the other page.
                if (isDialogTheme) {
                    ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_alionelogin_window_otherways_click", trackProperties, "")
                } else {
                    ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_alionelogin_page_otherways_click", trackProperties, "")
                }
            }
            //勾选框点击，上报勾选状态
            "700003" -> {
                ThirdPartEventUtils.trackSensorsEventDefault("login_b17_d3273_click") {
                    it.put("requirement_id", 231)
                    it.put("track_sign", "alogin.b17.d3273.click.login_b17_d3273_click")
                    it.put("type", if (isDialogTheme) "pop" else "unpop")
                    // Reports the box state as queried when this callback runs: "1" when checked,
                    // "0" when not.
                    it.put("result", if (phoneNumberAuthHelper.queryCheckBoxIsChecked()) "1" else "0")
                }
            }
            "700008" -> {
                //二次隐私授权协议，点击确认
                loginClicked = true
                prepareLoginClick()
                // Reuses the checkbox event, with the result fixed at "1" because confirming the
                // prompt counts as agreeing.
                ThirdPartEventUtils.trackSensorsEventDefault("login_b17_d3273_click") {
                    it.put("requirement_id", 231)
                    it.put("track_sign", "alogin.b17.d3273.click.login_b17_d3273_click")
                    it.put("type", if (isDialogTheme) "pop" else "unpop")
                    it.put("result", "1")//确认传1
                }
                ThirdPartEventUtils.trackEvent(this, "zebra_alionlogin_protocolwindow_btn_click")
            }
            //协议链接点击
            "700004" -> {
                // Protocol link clicks are tracked per theme; opening the link is not handled
                // here.
                if (isDialogTheme) {
                    ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_alionelogin_window_protocolview_click", trackProperties, "")
                } else {
                    ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_alionelogin_page_protocolview_click", trackProperties, "")
                }
            }
            "700009" -> {
                //二次隐私授权协议，协议链接跳转
                ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_alionelogin_protocolwindow_view_click", trackProperties, "")
            }
            "700006" -> {
                //二次隐私授权协议，协议页曝光
                ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_alionelogin_protocolwindow_display", trackProperties, "")
            }
        }
    }

    /**
     * SDK token callbacks. A success carries either the code for a shown page or a token; any
     * other code, or JSON that fails to parse, goes to navigateToLoginPage.
     */
    private val onTokenResultListener: TokenResultListener = object : TokenResultListener {
        override fun onTokenSuccess(s: String?) {
            Logger.getInstance().d("onTokenSuccess")
            try {
                val tokenRet = TokenRet.fromJson(s)
                when (tokenRet.code) {
                    "600001" -> {
                        Logger.getInstance().d("拉起授权页成功：$s")
                        // Other components learn through this event that the SDK page is visible.
                        EventBus.getDefault().post(EventOneLoginPageOpened())
                        //开启会话跟踪，定义别名zebra_login_page_show
                        pageSessionSpan = Sentry.startTransaction("zebra_login_page_show", "monitor")
                        // Tags the session transaction started just above with the ALI login type.
                        pageSessionSpan.setTag("loginType", SentryConstant.LoginType.ALI.name)
                        if (isDialogTheme) {
                            ThirdPartEventUtils.trackObjectEventWithContext(
                                    this@BananaAliOneLoginActivity,
                                    "zebra_alionelogin_window_display",
                                    trackProperties,
                                    ""
                            )
                            // Dialog mode sends its own exposure event; full-page mode sends a
                            // pageview instead.
                            ThirdPartEventUtils.trackSensorsEventDefault("login_c18_exposure") {
                                it.put("requirement_id", 164)
                                it.put("track_sign", "alogin.c18.exposure.login_c18_exposure")
                            }
                        } else {
                            ThirdPartEventUtils.trackObjectEventWithContext(
                                    this@BananaAliOneLoginActivity,
                                    "zebra_alionelogin_page_display",
                                    trackProperties,
                                    ""
                            )
                            ThirdPartEventUtils.trackSensorsEventDefault("login_b17_pageview") {
                                it.put("requirement_id", 164)
                                it.put("track_sign", "alogin.b17.pageview.login_b17_pageview")
                            }
                        }
                        reportFullyDisplayed()
                    }
                    "600000" -> {
                        // The token goes to the server, and then the listener is detached from the
                        // helper, so a second token result cannot start another submit.
                        submitLoginToken(tokenRet.token)
                        phoneNumberAuthHelper.setAuthListener(null)
                    }
                    else -> navigateToLoginPage()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A payload that fails to parse is treated like an unknown code and falls back to
                // the other login page.
                navigateToLoginPage()
            }
        }

        // Two codes return early. Every other code, and a parse failure, reaches the
        // navigateToLoginPage call at the end.
        override fun onTokenFailed(s: String?) {
            Logger.getInstance().d("onTokenFailed：$s")
            try {
                val tokenRet = TokenRet.fromJson(s)
                when (tokenRet.code) {
                    "700000" -> {
                        // The SDK's back action cancels login: listeners hear LOGIN_CANCEL, and
                        // the auth page is torn down before finish.
                        EventBus.getDefault().post(EventLoginOrRegisterEnd(LoginState.LOGIN_CANCEL))
                        cleanUpAuthPage()
                        finish()
                        return
                    }
                    "700001" -> {
                        // Passing true opens the other login page even when autoOpenOtherLoginPage
                        // is false, and always in full-page form.
                        navigateToLoginPage(true)
                        return
                    }
                    else -> {
                        // Only a failure that follows a user tap is shown and tracked. The check
                        // result joins the theme and the code: code C in dialog mode becomes
                        // "ONELOGIN_ALERT-C", and in full-page mode "ONELOGIN_PAGE-C".
                        if (loginClicked) {
                            // The toast is hosted on the SDK's activity once it is known, so it
                            // shows over the SDK's page.
                            BaseUtils.showToast(loginActivity, tokenRet.msg)
                            loginClicked = false
                            trackLoginStatus(false, tokenRet.code)
                            trackNativeFrontCheckResult((if (isDialogTheme) "ONELOGIN_ALERT" else "ONELOGIN_PAGE") + "-" + tokenRet.code)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            navigateToLoginPage()
        }
    }

    /**
     * Builds the request fields from device, build, channel and referrer data, then hands them to
     * verify.
     */
    private fun submitLoginToken(token: String) {
        // Tracking counts success here because the SDK produced a token, before the server has
        // answered.
        trackLoginStatus(true, null)
        val fields = HashMap<String, Any?>()
        //添加广告信息
        val adsInfo = AdsInfo.Builder()
                .setIdfa("")
                .setIdfv("")
                .setAndroidId(SecurityUtils.getDeviceName(this))
                .setImei(SecurityUtils.getDeviceName(this))
                .setProductVersion(YqdBuildConfig.versionName)
                .setPackageName(packageName)
                .setOs("Android")
                .setOsVersion(Build.VERSION.RELEASE)
                .setFirstStart(false)
                .setResolution("${ScreenUtils.getScreenWidth(this)}x${ScreenUtils.getScreenHeight(this)}")
                .setNetworking(SecurityUtils.getNetworkSsid(this))
                .setType(Build.BRAND)
                .setModel(Build.MODEL)
                .setOperator(NetworkUtils.getNetworkOperator(this))
                .setMac(SecurityUtils.getNetworkMac(this))
                .build()
        fields["currentBuild"] = YqdBuildConfig.versionCode
        fields["channelName"] = appGlobal.channelName
        fields["adsInfo"] = adsInfo
        // The same device-name value is also sent as androidId and imei inside adsInfo.
        fields["deviceToken"] = SecurityUtils.getDeviceName(this)
        fields["verificationPurpose"] = YqdMobileVerificationPurpose.REGISTER_OR_LOGIN.name
        // The same outId for this activity instance goes with each request.
        fields["outId"] = outId
        fields["accessToken"] = token
        val referrer = ReferrerHelper.currentReferrer(this)
        var callback: String? = null
        // Only a HwReferrer supplies a callback; for any other referrer type, or no referrer,
        // callback stays null.
        if (null != referrer) {
            if (referrer is HwReferrer) {
                callback = referrer.callback
            }
        }
        // A stored callback wins over the referrer's. If both are empty, the key is left out of
        // the request.
        if (!TextUtils.isEmpty(YqdCommonSharedPreferences.hwOcpdCallBack)) {
            fields["hwOcpdCallBack"] = YqdCommonSharedPreferences.hwOcpdCallBack
        } else if (!TextUtils.isEmpty(callback)) {
            fields["hwOcpdCallBack"] = callback
        }
        fields["marketinginfo"] = ReferrerHelper.getReferrerInfo(this)
        verify(fields)
    }

    /**
     * Sends the fields to the one-login endpoint. It can call itself again with ID-card fields
     * added to the same map, so every earlier field is sent again.
     */
    private fun verify(fields: HashMap<String, Any?>) {
        // Records which one-tap variant is in use; trackLoginResult later reports this value as
        // its type.
        if (isDialogTheme) {
            userGlobal.sensorLoginType = SensorLoginType.poponekeylogin
        } else {
            userGlobal.sensorLoginType = SensorLoginType.unpoponekeylogin
        }
        apiHelper.retrofitApiHelper.aliOneLogin(fields).subscribe(object : YqdObserver<UserResponse>(this@BananaAliOneLoginActivity) {
            override fun handleError(throwable: Throwable?, result: UserResponse?) {
                this@BananaAliOneLoginActivity.dismissLoadingDialog()
                // The status detail is toasted only when the response and its status are both
                // present; an error with no body shows no toast here.
                if (result != null && result.status != null) {
                    BaseUtils.showToast(loginActivity, result.status.detail)
                }
                trackLoginResult(result)
                // Waits 2000 ms, keeping the toast on screen, before calling navigateToLoginPage.
                // Whether the other page actually opens still depends on autoOpenOtherLoginPage.
                Handler(Looper.getMainLooper()).postDelayed({ navigateToLoginPage() }, 2000L)
            }

            override fun onSuccess(result: UserResponse?) {
                // The helper exists only after the SDK activity was caught. If it is null, or the
                // response needs no ID-card check, the response is handled as a login.
                val helper = verifyIdCardDialogHelper
                if (helper != null && helper.needsVerifyIdCard(result!!)) {
                    // When the check passes, the mobile number and the check's token are added to
                    // the same map and verify sends it again. When the check is closed, the auth
                    // page is torn down and the activity ends without posting any login event.
                    helper.verifyIdCardWithClose(result, { token ->
                        this@BananaAliOneLoginActivity.showLoadingDialog()
                        fields["mobileNumber"] = result.mobileNumber
                        fields["verifyIdCardSuccessToken"] = token
                        verify(fields)
                    }, {
                        cleanUpAuthPage()
                        finish()
                    })
                    return
                }
                handleLoginResponse(result!!)
            }
        })
    }

    /**
     * Registering here, before the pre-draw callback starts the SDK, lets onActivityCreated catch
     * the SDK's activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        outId = UUID.randomUUID().toString()
        registerLifecycleCallbacks()
    }

    private fun registerLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Called for every activity created in the app while this callback is registered. Only a
     * LoginAuthActivity is kept, and each new one replaces the earlier reference and helper.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        if (activity is LoginAuthActivity) {
            loginAuthActivity = activity
            // The helper gets this activity and the SDK's activity, plus callbacks that show and
            // dismiss this activity's loading dialog.
            verifyIdCardDialogHelper = VerifyIdCardDialogHelper(this, activity, { showLoadingDialog() }) { dismissLoadingDialog() }
        }
    }

    /**
     * The other lifecycle events need no handling.
     */
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Replaces any layout with a blank full-window view that finishes the activity when tapped;
     * the layoutResID argument is not used.
     */
    override fun setContentView(layoutResID: Int) {
        //外层跟布局得添加个onClickListener，用于弹窗模式，点击外部区域关闭弹窗
        val container = View(this)
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.fitsSystemWindows = true // StatusBar control
        container.setOnClickListener { finish() }
        //Set the status bar color to be transparent
        window.statusBarColor = Color.TRANSPARENT
        // Lays the view out under the status bar, so its bottom edge alone is used to measure the
        // navigation bar below.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Calls the View overload, not this override, so there is no recursion.
        setContentView(container)

        //绘制前根据容器底部位置计算导航栏高度，再初始化授权页
        OneShotPreDrawListener.add(container) {
            // Runs once, before the first draw, when the view already has its laid-out position
            // and height.
            val location = IntArray(2)
            container.getLocationInWindow(location)
            val bottom = location[1] + container.height
            val screenHeight = ScreenUtils.getScreenRealHeight(this@BananaAliOneLoginActivity)
            // Example: a real screen height of 2400 px with the view ending at 2274 px gives a 126
            // px navigation bar; when the view reaches the bottom of the screen, the result is 0.
            val navBarHeight = screenHeight - bottom
            // The SDK is set up only after this measurement, so phoneNumberAuthHelper is unset
            // until the first draw.
            initAuthHelper(navBarHeight)
        }
    }

    /**
     * Order matters here: the UI config, the theme mode and the click listener are all set before
     * getLoginToken, whose results later arrive in onTokenResultListener.
     */
    private fun initAuthHelper(navBarHeight: Int) {
        phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this@BananaAliOneLoginActivity, onTokenResultListener)
        // SDK logging is switched off, and its logger output goes to loggerHandler instead.
        phoneNumberAuthHelper.reporter.setLoggerEnable(false)
        phoneNumberAuthHelper.reporter.setLoggerHandler(loggerHandler)
        phoneNumberAuthHelper.setAuthUIConfig(createAuthUiConfig(navBarHeight))
        phoneNumberAuthHelper.expandAuthPageCheckedScope(true)
        //强制指定授权页面指定模式
        phoneNumberAuthHelper.setAuthPageUseDayLight(false)
        //监听UI界面上的点击事件
        phoneNumberAuthHelper.setUIClickListener(uiClickListener)
        // The timeout comes from the app's network configuration.
        phoneNumberAuthHelper.getLoginToken(this, BananaConfiguration.connectTimeoutMillis)
        // The carrier name is read after the token request starts, so events tracked before this
        // line have no "operators" entry.
        carrierName = phoneNumberAuthHelper.currentCarrierName
        trackProperties["operators"] = carrierName
    }

    /**
     * Opens the other login screen and tears this one down when the user chose it or auto-opening
     * is on; otherwise it only sets a result and finishes.
     */
    fun navigateToLoginPage(isByUser: Boolean = false) {
        if (isByUser || autoOpenOtherLoginPage) {
            val intent = Intent(this, YqdUserLoginAndRegisterActivity::class.java)
            // A switch the user chose always opens the full-page form, while an automatic one
            // keeps the current theme. In dialog mode, an automatic switch passes true and a user
            // switch passes false.
            intent.putExtra("KEY_IS_DIALOG_THEME",
                    if (isByUser) false else isDialogTheme)
            // CLEAR_TOP together with SINGLE_TOP reuses an instance of that screen already in the
            // task instead of stacking a second one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            cleanUpAuthPage()
            finish()
            // The transition matches the theme passed above: the dialog animation only for an
            // automatic switch from dialog mode, and the slide-in in every other case.
            if (!isByUser && isDialogTheme) {
                overridePendingTransition(R.anim.anim_sms_dialog_in, 0)
            } else {
                overridePendingTransition(R.anim.anim_right_in, 0)
            }
        } else {
            // The caller gets result code 2002, and this activity closes without opening another
            // screen; the SDK page is left to the cleanup in onDestroy.
            setResult(2002)
            finish()
        }
    }

    /**
     * Saves the number to preferences and to login history first, so both happen even when a
     * liveness check is required; the login itself completes only on the branch without liveness.
     */
    private fun handleLoginResponse(response: UserResponse) {
        YqdSharedPreferenceCompatUtils.putStringValue(this,
                "userMobile", response.mobileNumber)
        RecordLoginHistoryUtils.saveHistory(this, response.mobileNumber)
        // When liveness is required, no success event is posted and user data is not updated. The
        // router opens the liveness page, and this activity closes 200 ms later.
        if (response.needVerifyLiving) {
            UriHandler.navigate(this, UriHandler.newBaseBuilder()
                    .path("/auth/livenessRecognition")
                    .appendQueryParameter("scene", "ONE_LOGIN_LIMIT")
                    .appendQueryParameter("popupMsg", response.livingPopupMsg)
                    .build().toString())
            //延迟200毫秒后关闭授权页
            Handler(Looper.getMainLooper()).postDelayed({ cleanUpAuthPage();finish() }, 200L)
        } else {
            //上报登录成功事件
            trackLoginSuccess(response)
            //更新用户数据
            userGlobal.updateUserInfo(response)
            // Posted after updateUserInfo, so listeners see the new user data.
            EventBus.getDefault().post(EventLoginOrRegisterEnd(LoginState.LOGIN_SUCCESS))
            cleanUpAuthPage()
            finish()
        }
    }

    override fun handleIntent(): Boolean {
        // Injection runs the generated Autowired class, which fills isDialogTheme and
        // autoOpenOtherLoginPage from the intent extras.
        ARouter.getInstance().inject(this) //用于获取参数
        return true
    }

    /**
     * The dialog's close button: the user backs out, as with the SDK's own back key (700000).
     */
    fun onCloseClicked() {
        EventBus.getDefault().post(EventLoginOrRegisterEnd(LoginState.LOGIN_CANCEL))
        cleanUpAuthPage()
    }

    /**
     * Hides both loading indicators, closes the SDK page and detaches the token listener. It
     * throws if phoneNumberAuthHelper was never set; only onDestroy wraps the call in try.
     */
    fun cleanUpAuthPage() {
        //关闭自己管理的loading
        dismissLoadingDialog()
        //authHelper管理的loading由authHelper自行dismiss
        phoneNumberAuthHelper.hideLoginLoading()
        phoneNumberAuthHelper.quitLoginPage()
        phoneNumberAuthHelper.setAuthListener(null)
    }

    /**
     * No layout resource is used; the view comes from the setContentView override.
     */
    override fun getLayoutID(): Int {
        return 0
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun createLoadingDialog(isVisible: Boolean): Dialog {
        // Built on loginActivity, so the dialog attaches to the SDK's activity once it is known,
        // and to this one before that.
        return BananaProgressDialog(loginActivity)
    }

    override fun dismissLoadingDialog() {
        // Skips dismissal once the activity is finishing or destroyed, and reports an exception
        // from dismissal instead of letting it propagate.
        if (!isFinishing && !isDestroyed) {
            try {
                super.dismissLoadingDialog()
            } catch (e: Exception) {
                DevUtil.report(e)
            }
        }
    }

    //真实的Activity优先
    private val loginActivity: Activity
        get() = loginAuthActivity ?: this

    /**
     * Unregistering stops this destroyed activity from receiving callbacks for later activities.
     * The try also absorbs the throw when the pre-draw callback never ran and the helper is still
     * unset.
     */
    override fun onDestroy() {
        super.onDestroy()
        application.unregisterActivityLifecycleCallbacks(this)
        try {
            cleanUpAuthPage()
        } catch (e: Exception) {
            DevUtil.report(e)
        }
    }

    private fun prepareLoginClick() {
    }

    /**
     * Writes login_status into the shared map, so later events that use the map carry it too. The
     * same outcome is then sent as an object event, as a sensors event with the error as reason,
     * and as a span with status OK or ABORTED.
     */
    private fun trackLoginStatus(success: Boolean, error: String?) {
        trackProperties["login_status"] = if (success) "succeed" else "failed"
        ThirdPartEventUtils.trackObjectEvent(
                "zebra_alionelogin_loginstatus_task",
                trackProperties
        )
        ThirdPartEventUtils.trackSensorsEventDefault("login_OneClick_sdk_result") {
            it.put("requirement_id", 164)
            it.put("track_sign", "alogin.result.login_OneClick_sdk_result.1776")
            it.put("type", if (isDialogTheme) "pop" else "unpop")
            if (null != error) {
                it.put("reason", error)
            }
        }
        //获取一键登录token
        ThirdPartEventUtils.reportSpan("zebra_onelogin_get_token", "monitor", {
            it.setTag("loginType", SentryConstant.LoginType.ALI.name)
            if (null != error)
                it.setTag("errorCode", error)
        }, if (success) SpanStatus.OK else SpanStatus.ABORTED)
    }

    private fun trackLoginSuccess(response: UserResponse) {
        // Only newly registered users trigger the register event; every successful login logs the
        // component event.
        if (response.registerUser) {
            //注册成功--华为
            val hiAnalyticsInstance = HiAnalytics.getInstance(this)
            // The backslash keeps "$RegisterAccount" a literal string instead of a Kotlin string
            // template.
            hiAnalyticsInstance.onEvent("\$RegisterAccount", null)
        }
        //登录埋点
        AlmerixAnalyticsKit.trackComponentWithProperties("one_login_success")
    }

    /**
     * Called only from the server-error path, so result is always 0; reason falls back to an empty
     * string when there is no response or no status.
     */
    private fun trackLoginResult(response: UserResponse?) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_login_result") {
            it.put("requirement_id", 285)
            it.put("track_sign", "alogin.result.login_login_result.1777")
            // The type is the sensorLoginType that verify set before the request.
            it.put("type", userGlobal.sensorLoginType.toString())
            it.put("result", 0)//0为失败
            it.put("reason", response?.status?.detail ?: "")
        }
    }

    /**
     * 登录日志处理器。
     */
    private val loggerHandler = object : PnsLoggerHandler {
        // Maps the SDK's log levels onto the app logger, with monitor messages going to verbose. A
        // null message is logged as the text "null", because toString on a null reference returns
        // that.
        override fun debug(msg: String?) {
            Logger.getInstance().d(msg.toString())
        }

        override fun error(msg: String?) {
            Logger.getInstance().e(msg.toString())
        }

        override fun info(msg: String?) {
            Logger.getInstance().info(msg.toString())
        }

        override fun monitor(msg: String?) {
            Logger.getInstance().verbose(msg.toString())
        }

        override fun verbose(msg: String?) {
            Logger.getInstance().verbose(msg.toString())
        }

        override fun warning(msg: String?) {
            Logger.getInstance().warn(msg.toString())
        }
    }

    /**
     * Picks the dialog or full-screen theme, lets it remove earlier configs and add its custom
     * views on the helper, then builds the UI config using navBarHeight. The helper must already
     * be assigned, which initAuthHelper does before it calls this.
     */
    private fun createAuthUiConfig(navBarHeight: Int): AuthUIConfig {
        //是否动态弹窗
        val theme = if (isDialogTheme) AliOneLoginDialogTheme(this, userGlobal) else AliOneLoginFullScreenTheme(this, userGlobal)
        theme.removeAuthConfigs(phoneNumberAuthHelper)
        theme.addCustomViews(phoneNumberAuthHelper)
        return theme.buildAuthUIConfig(navBarHeight)
    }

}
