/*
 * Base activity that screens extend for shared setup, toolbar binding, width limiting and network
 * error handling. onCreate runs dependency injection and computes a width limit before
 * super.onCreate. After super.onCreate it fills routed fields, styles the status bar, may mark the
 * window secure and may register with EventBus. setContentView wraps the content in a centered
 * fixed-width frame when the limit is positive, then binds the neumorphic or standard toolbar.
 * Configuration changes resize or unwrap that frame. As the network callback, it collects
 * subscriptions for clearing in onDestroy and routes errors by type to toasts, dialogs, analytics
 * or a logout that opens the login page.
 */
package com.lanvano.generalloanlib.infrastructure

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode
import com.lanvano.generalloanlib.interfaces.IAuthHelper
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd
import com.lanvano.generalloanlib.models.LoginState
import com.lanvano.generalloanlib.models.YqdResponseDisplayType
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.network.IYqdCommonApi
import com.lanvano.generalloanlib.utils.ScreenAdaptationHelper
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.YqdCommonUtils
import com.lanvano.generalloanlib.widgets.dialog.BananaProgressDialog
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.lanvano.supertoolkit.widgets.StatusBarCompat
import com.lanvano.supertoolkit.widgets.customSnackBar.CustomSnackBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.caldevio.android.bananalibrary.infrastructure.BaseKtxActivity
import com.caldevio.android.bananalibrary.infrastructure.Logger
import com.caldevio.android.bananalibrary.net.ApiErrorException
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper
import com.caldevio.android.bananalibrary.net.ICallBack
import com.selberio.statistics.AutoTrackHelper
import com.selberio.statistics.autotrack.TrackDataApi
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.sentry.Sentry
import java.security.cert.CertificateException
import javax.inject.Inject
import javax.net.ssl.SSLHandshakeException
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import org.greenrobot.eventbus.EventBus

abstract class YqdCommonKtxActivity : BaseKtxActivity(), ICallBack<YqdBaseResponse>, IRouteProvider {

    @Inject
    lateinit var userSession: IUserSession

    @Inject
    lateinit var userGlobal: BaseUserGlobal

    /**
     * Lazy defers creating the helper until get() is first called, which here happens only when
     * activity or permission results arrive.
     */
    @Inject
    lateinit var permissionHelper: Lazy<PermissionHelper>

    @Inject
    lateinit var authHelper: Lazy<IAuthHelper>

    @Inject
    lateinit var commonApiHelper: IBananaRetrofitApiHelper<IYqdCommonApi>

    /**
     * Filled from the intent extra "spm" by ARouter.inject in onCreate; it stays null when the
     * extra is absent.
     */
    @JvmField
    @Autowired
    var spm: String? = null

    protected var toolbar: Toolbar? = null
    protected var titleView: TextView? = null
    protected var rightIcon: ImageView? = null
    private var navigationButton: ImageView? = null

    /**
     * Shared by the response and certificate dialogs: while it is showing, any new error dialog is
     * dropped rather than stacked.
     */
    private var dialog: Dialog? = null

    /**
     * Width given to the inner content frame as a layout width; 0 or less means content is set
     * without a wrapper.
     */
    private var limitWidth: Int = 0
    private var widthLimitLayout: FrameLayout? = null
    protected var disposables = CompositeDisposable()
    /**
     * Starts at -1 so the first updateLimitWidth call always computes limitWidth.
     */
    private var lastScreenWidthDp: Int = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so userGlobal and the other fields are ready for
        // setupSecureWindow and for subclass code.
        daggerInject()

        // Runs before any subclass calls setContentView, so the wrapper decision there already
        // sees the current limit.
        updateLimitWidth()

        super.onCreate(savedInstanceState)

        ARouter.getInstance().inject(this)

        applyStatusBarStyle()

        setupSecureWindow()

        // Whatever isNeedToUseEventBus returns here must also be returned in onDestroy, so
        // registration and unregistration stay paired.
        if (isNeedToUseEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        ThirdPartEventUtils.trackActivityEnd(this, userGlobal.eventUserStatus)
    }

    override fun onResume() {
        super.onResume()
        ThirdPartEventUtils.trackActivityStart(this, userGlobal.eventUserStatus)
    }

    override fun onTitleChanged(title: CharSequence, color: Int) {
        super.onTitleChanged(title, color)
        titleView?.text = title
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLimitWidth()
        // 可能会出现layout大小改变，再次加载内部layout
        if (widthLimitLayout?.parent != null) {
            limitWidthAgain()
        }
    }

    protected open fun daggerInject() {
        DaggerSubApplicationComponentHolder.component.injectIntoKtxActivity(this)
    }

    protected open fun isNeumorphismStyle(): Boolean = false

    /**
     * Called from setContentView after the content is attached, so the toolbar views can be found.
     */
    private fun setupToolbar() {
        if (isNeumorphismStyle()) {
            setNeuToolbar()
        } else {
            setNormalToolbar()
        }
    }

    /**
     * This style never calls setSupportActionBar, and the toolbar field stays null. Only the
     * navigation button's click is wired, and it requires btn_navigation inside neu_toolbar.
     */
    private fun setNeuToolbar() {
        val view = findViewById<View>(R.id.neu_toolbar)
        if (view != null) {
            navigationButton = view.findViewById(R.id.btn_navigation)
            titleView = view.findViewById(R.id.tv_title)
            rightIcon = view.findViewById(R.id.iv_right_icon)
            navigationButton!!.setOnClickListener(View.OnClickListener { view1: View? ->
                onNavigationIconClicked()
                SensorsDataAutoTrackHelper.trackViewOnClick(view1)
                AutoTrackHelper.trackViewOnClick(view1)
            })
        }
    }

    /**
     * If tb_toolbar is missing or is not a Toolbar, nothing is bound and titleView stays null, so
     * onTitleChanged and setToolbarTitle have no effect.
     */
    private fun setNormalToolbar() {
        val view = findViewById<View>(R.id.tb_toolbar)
        if (view is Toolbar) {
            toolbar = view
            setSupportActionBar(toolbar)
            titleView = view.findViewById(R.id.tv_toolbar_title)
            titleView?.apply {
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.END
            }
            rightIcon = view.findViewById(R.id.iv_toolbar_right_icon)

            val actionBar = supportActionBar
            if (actionBar != null) {
                // The action bar's own title is hidden because the title is shown in the custom
                // tv_toolbar_title view, which onTitleChanged keeps updated.
                actionBar.setDisplayShowTitleEnabled(false)
                actionBar.setDisplayHomeAsUpEnabled(true)
            }

            toolbar?.apply {
                navigationContentDescription = "tb_toolbar"
                setNavigationOnClickListener { view1: View? ->
                    onNavigationIconClicked()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1)
                    AutoTrackHelper.trackViewOnClick(view1)
                }
            }
        }
    }

    /**
     * 是否将状态栏文字置为黑色
     */
    protected open fun isNeedToSetLightStatusBar(): Boolean = true

    /**
     * 是否使用EventBus
     */
    protected open fun isNeedToUseEventBus(): Boolean = false

    protected fun isLoggedIn(): Boolean = userSession.isLoggedIn

    /**
     * With a light status bar, StatusBarCompat sets the color. Otherwise the window color is set
     * directly only on Android 6.0 and later, and older versions are left unchanged.
     */
    protected open fun applyStatusBarStyle() {
        if (isNeedToSetLightStatusBar()) {
            StatusBarCompat.setStatusBarColor(this, getStatusBarBackgroundColor())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Android6.0以上
            window.statusBarColor = ContextCompat.getColor(this, getStatusBarBackgroundColor())
        }
    }

    /**
     * Returns a color resource id, not a color value; callers resolve it, as
     * ContextCompat.getColor does in applyStatusBarStyle.
     */
    protected open fun getStatusBarBackgroundColor(): Int {
        return if (isNeumorphismStyle()) R.color.colorNeuBackground else R.color.colorToolbarBg
    }

    private fun setupSecureWindow() {
        // FLAG_SECURE blocks screenshots and screen recording of this window; it is read once in
        // onCreate, so later changes to the setting apply only to newly created activities.
        if (userGlobal.isDisableScreenShot) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    override fun createLoadingDialog(isVisible: Boolean): Dialog {
        // For the ZEBRA SDK type the visibility argument is ignored and a BananaProgressDialog is
        // always returned.
        return if (YqdBuildConfig.sdkType == YqdBuildConfig.SdkType.ZEBRA) {
            BananaProgressDialog(this)
        } else {
            super.createLoadingDialog(isVisible)
        }
    }

    /**
     * Returning this makes the activity itself the receiver of request results, errors and
     * subscriptions.
     */
    override fun getCallBack(): ICallBack<YqdBaseResponse> {
        return this
    }

    override fun getRoutePath(): String? = YqdCommonUtils.getArouterPath(this)

    override fun onSubscribe(disposable: Disposable?) {
        // Each subscription is kept so onDestroy can dispose all of them together.
        disposables.add(disposable!!)
    }

    /**
     * The response argument is not used; routing depends only on the throwable.
     */
    override fun onError(response: YqdBaseResponse?, throwable: Throwable) {
        dismissLoadingDialog()
        handleError(throwable)
    }

    /**
     * Checks run in order: API errors, then JSON parse errors, then certificate or SSL failures,
     * then any other error. An ApiErrorException is tracked even when its body is not a
     * YqdBaseResponse. Another error with a null message, such as a bare IOException, shows
     * nothing.
     */
    override fun handleError(throwable: Throwable) {
        dismissLoadingDialog()
        if (throwable is ApiErrorException) {
            val baseResponse = throwable.response

            if (baseResponse is YqdBaseResponse) {
                processApiException(baseResponse)
            }
            trackApiException(throwable)
        } else if (throwable is JsonParseException || throwable is MalformedJsonException) {
            showDateParseError()
        } else if (throwable is CertificateException || throwable is SSLHandshakeException) {
            val message = YqdBaseResponseCode.ERROR_CODE_CERTIFICATE_ERROR.text
            showCertificateErrorDialog(message)
        } else {
            if (throwable.message != null) {
                BaseUtils.showToastNow(this, throwable.message)
            }
        }
    }

    private fun showDateParseError() {
        BaseUtils.showToastNow(this, YqdBaseResponseCode.ERROR_CODE_DATE_PARSE_ERROR.text)
    }

    private fun trackApiException(throwable: ApiErrorException) {
        // Without a raw HTTP response there is no request path to report, so no event is sent.
        val valueResponse = throwable.rawResponse ?: return
        val baseResponse: Any? = throwable.response
        val yqdBaseResponse: YqdBaseResponse? =
            if (baseResponse is YqdBaseResponse) baseResponse else null
        var requestUrl: String? = null
        // A failure reading the path is printed and leaves the path null; the event is still sent.
        try {
            requestUrl = valueResponse.request.url.encodedPath
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The event is sent only when the parsed body carries a status, using its code and detail.
        yqdBaseResponse?.status?.let { status ->
            ThirdPartEventUtils.trackSensorsEventDefault(
                "server_error_result"
            ) {
                it.put("requirement_id", 120)
                it.put("track_sign", "ageneral.result.server_error_result.1552")
                it.put("path", requestUrl)
                it.put("error_code", status.code)
                it.put("message", status.detail)
            }
        }
    }

    private fun processApiException(response: YqdBaseResponse) {
        val status = response.status
        Logger.getInstance().d("Api error, code is " + status.code + ", detail is " + status.detail)
        // The unauthorized code takes precedence over displayType: an unauthorized response marked
        // DIALOG logs out instead of showing a dialog.
        when {
            status.code == YqdBaseResponseCode.SECURE_API_UNAUTHORIZED_USER.code -> {
                onUnauthorizedError(status.detail)
            }
            status.displayType == YqdResponseDisplayType.DIALOG
            || status.displayType == YqdResponseDisplayType.LINK_DIALOG -> {
                showResponseDialog(response)
            }
            else -> {
                BaseUtils.showToastNow(this, status.detail)
            }
        }
    }

    /**
     * 登录失效的异常处理
     */
    private fun onUnauthorizedError(errorMsg: String?) {
        // logout already navigates to the home tab; the login page opened next then sits on top of
        // it.
        BaseUtils.showToastNow(this, errorMsg)
        logout()
        // 跳转登录页
        ARouter.getInstance().build("/userLib/login").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(this)
    }

    /**
     * 重置登录态等操作
     */
    open fun logout() {
        // Session, global user data and auth state are cleared first, then analytics sign-off and
        // the home navigation. The LOGIN_OUT event is posted last, so subscribers see the state
        // already cleared.
        userSession.clear()
        userGlobal.clear()
        authHelper.get().clear()
        ThirdPartEventUtils.onUserSignOff(this)
        jumpToMainPage()
        EventBus.getDefault().post(EventLoginOrRegisterEnd(LoginState.LOGIN_OUT))
    }

    fun jumpToMainPage () {
        // Navigates to the HOME tab through the switch-tab URI built by UriHandler.
        UriHandler.navigate(this, UriHandler.getSwitchTabUrl("HOME"))
    }


    private fun showResponseDialog(response: YqdBaseResponse) {
        // If the shared dialog is still visible, this error is dropped, with no toast either.
        dialog?.let {
            if (it.isShowing) return
        }
        val builder = YqdDialog.Builder(this, R.style.CommonAlertDialog)
        builder.setMessage(response.status.detail).setId("dialog_response_error")

        // LINK_DIALOG gets a cancel button and a details button that opens status.url through
        // jumpToWebPage. Any other display type reaching here gets a single acknowledge button.
        if (response.status.displayType == YqdResponseDisplayType.LINK_DIALOG) {
            builder.setNegativeButton("取消", null)
            builder.setPositiveButton2("详情") { dialog1: DialogInterface?, which: Int ->
                jumpToWebPage(response.status.url)
                SensorsDataAutoTrackHelper.trackDialog(dialog1, which)
                AutoTrackHelper.trackViewOnClick(dialog1, which)
            }
        } else {
            builder.setPositiveButton("知道了", null)
        }
        dialog = builder.build()
        dialog?.run {
            // The view ID is registered with the tracker before show() so the dialog's display is
            // attributed to that ID.
            TrackDataApi.getInstance().setViewID(this, "dialog_response_error")
            show()
        }
    }

    private fun showCertificateErrorDialog(message: String) {
        dialog?.let {
            if (it.isShowing) return
        }
        val builder = YqdDialog.Builder(this, R.style.CommonAlertDialog)
        builder.setMessage(message).setId("dialog_cert_error")
        builder.setPositiveButton("知道了", null)
        dialog = builder.build()
        dialog?.run {
            TrackDataApi.getInstance().setViewID(this, "dialog_cert_error")
            show()
        }
    }

    protected open fun onNavigationIconClicked() {
        onBackPressed()
    }

    protected fun openBrowser(url: String?) {
        // Null or empty URLs are ignored; anything else is handed to the system as an ACTION_VIEW
        // intent.
        if (!TextUtils.isEmpty(url)) {
            val systemBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(systemBrowserIntent)
        }
    }


    fun setToolbarTitle(title: String?) {
        // A null or empty title leaves the current text. runOnUiThread lets this be called from
        // background threads.
        if (title != null && title.isNotEmpty()) {
            runOnUiThread {
                titleView?.text = title
            }
        }
    }

    fun openLoginOrRegisterPage() {
        ARouter.getInstance().build("/userLib/login").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(this)
    }

    /**
     * JvmOverloads also produces a one-argument version for Java callers, with isWebPageCanGoBack
     * set to true.
     */
    @JvmOverloads
    fun jumpToWebPage(url: String?, isWebPageCanGoBack: Boolean = true) {
        if (TextUtils.isEmpty(url)) return
        // http and https URLs open the in-app web page with the canGoBack flag. Any other
        // non-empty string, such as an app URI, goes to UriHandler, and the flag is unused.
        if (URLUtil.isNetworkUrl(url)) {
            ARouter.getInstance().build("/base/webPage").withString("actionUrl", url)
                .withBoolean("canGoBack", isWebPageCanGoBack).navigation(this)
        } else {
            UriHandler.navigate(this, url)
        }
    }

    /**
     * Subclasses must call super so permissionHelper receives results from screens it launched.
     */
    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        permissionHelper.get().onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.get().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops pending requests from delivering results to the
        // destroyed activity.
        disposables.clear()
        super.onDestroy()
        CustomSnackBar.getInstance().dismiss()

        if (isNeedToUseEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun setContentView(view: View?) {
        // With a positive limit, the layout is a full-screen semi-transparent wrapper holding a
        // white FrameLayout limitWidth wide and centered horizontally, which holds the view. With
        // a limit of 600, a 1080-wide screen shows a 600-wide centered column.
        if (limitWidth > 0) {
            if (widthLimitLayout == null) {
                widthLimitLayout = FrameLayout(this)
                widthLimitLayout?.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            // The wrapper is reused across calls, so its old child frame is removed before the new
            // one is added.
            val wrapper = widthLimitLayout!!
            // 回收之前的布局
            wrapper.removeAllViews()
            val parent = FrameLayout(this)
            val params = FrameLayout.LayoutParams(limitWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.CENTER_HORIZONTAL
            parent.layoutParams = params
            wrapper.setBackgroundColor(0x80000000.toInt()) // 半透明的四边
            parent.setBackgroundColor(0xFFFFFFFF.toInt()) // 主体内容的背景色
            parent.addView(view)
            wrapper.addView(parent)
            super.setContentView(widthLimitLayout)
        } else {
            super.setContentView(view)
        }
        // Runs on both branches so the toolbar lookup sees the newly set content.
        setupToolbar()
    }

    private fun updateLimitWidth() {
        // Recomputes only when the width changes. A rotation from 360 to 640 dp recomputes, while
        // a configuration change that keeps 360 dp returns early.
        val screenWidthDp = resources.configuration.screenWidthDp
        if (screenWidthDp == lastScreenWidthDp) {
            return
        }
        lastScreenWidthDp = screenWidthDp
        limitWidth = ScreenAdaptationHelper.getCachedAdaptedWidth(this, isScreenBlackList())
    }

    /**
     * Passed to ScreenAdaptationHelper when the adapted width is computed.
     */
    protected open fun isScreenBlackList(): Boolean {
        return false
    }

    private fun limitWidthAgain() {
        // When the limit drops to 0 or less, the original view is unwrapped and set as content
        // directly. The wrapper is discarded, so a later positive limit only takes effect on the
        // next setContentView call.
        if (limitWidth <= 0) {
            // Relies on the structure built in setContentView: wrapper, then the inner frame at
            // index 0, then the content view at index 0.
            val parent = widthLimitLayout!!.getChildAt(0) as FrameLayout
            val child = parent.getChildAt(0)
            val oldParent = child.parent as ViewGroup
            // Android refuses to add a view that still has a parent, so it is detached before
            // being set as content.
            oldParent.removeView(child)
            super.setContentView(child)
            widthLimitLayout = null //这里直接释放即可
        } else {
            // When the limit is still positive, only the inner frame's width is changed and the
            // wrapper is laid out again.
            val parent = widthLimitLayout!!.getChildAt(0)
            val params = parent.layoutParams
            params.width = limitWidth
            parent.layoutParams = params
            widthLimitLayout?.requestLayout()
        }
    }

    protected fun reportFullyDisplayed() {
        // Marks the screen as fully displayed for Sentry's time-to-full-display measurement.
        Sentry.reportFullyDisplayed()
    }
}
