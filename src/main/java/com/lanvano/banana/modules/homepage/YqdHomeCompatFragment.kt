/*
 * An abstract home-page fragment base that inflates a binding supplied by a subclass, optionally
 * inside a gray frame. It ties shared home widgets (pendant, customer-service entry, product
 * statement, ICP text, refresh and error views) to the current homeBody through protected helpers.
 * Subclasses provide those views through abstract getters. EventBus delivery runs from onAttach to
 * onDetach, and a login-finish event sets loginFinished, which autoJumpToAuthIfNeeded consumes
 * once to start auth. Refresh goes through an activity-scoped view model: a pull calls
 * startRefresh, and REFRESH_END stops the spinner.
 */
package com.lanvano.banana.modules.homepage

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.common.widgets.YqdErrorView
import com.lanvano.banana.infrastructure.BananaActivityLifecycleCallback
import com.lanvano.banana.infrastructure.YqdSharedPreferences
import com.lanvano.banana.models.HomeRefreshState
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.response.BananaHomeResponse.LoanCardV4
import com.lanvano.banana.models.response.BananaHomeResponse.LoanCardVO
import com.lanvano.banana.modules.HomeGlobalConfigHelper
import com.lanvano.generalloanlib.models.CustomerServiceEnterSourceEnum
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd
import com.lanvano.generalloanlib.models.EventOpenConfirmLoanPage
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.EmptyClickInterceptor
import com.lanvano.generalloanlib.utils.JsonObjectBuilder
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.generalloanlib.widgets.GrayFrameLayout
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout
import com.lanvano.supertoolkit.customtools.ScreenUtils
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import com.selberio.statistics.AutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

abstract class YqdHomeCompatFragment<T : ViewBinding> : YqdHomeBaseFragment() {

    /**
     * Assigned only in createCustomView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T
    /**
     * Scoped to the activity, so every fragment in the same activity shares one refresh state.
     */
    protected val refreshStateViewModel: HomeRefreshStateViewModel by activityViewModels()

    /**
     * layoutPendant and refreshCustomerServiceEntrance pass whichever interceptor is set when they
     * run, so a later setClickInterceptor call does not affect listeners already attached.
     */
    private var clickInterceptor: ClickInterceptor = EmptyClickInterceptor

    internal val isUserLoggedIn: Boolean
        get() = isLoggedIn()

    abstract fun getRefreshLayout(): YqdSwipeRefreshLayout

    abstract fun getPendantView(): ImageView?

    abstract fun getErrorView(): YqdErrorView

    abstract fun getProductStatementView(): TextView

    abstract fun getCustomerServiceView(): TextView

    /**
     * Returns 0 because the view is built in createCustomView from createBinding.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    abstract fun updateHomeContent()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun getIcpView(): TextView?

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With the gray flag set, the binding is inflated with the GrayFrameLayout as parent and
        // then added to it, so all home content sits inside the gray frame; otherwise the binding
        // root is returned as is.
        return if (YqdSharedPreferences.isHomeSetAsh) {
            val grayFrameLayout = GrayFrameLayout(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            binding = createBinding(inflater, grayFrameLayout)
            grayFrameLayout.addView(binding.root)
            grayFrameLayout
        } else {
            binding = createBinding(inflater, container)
            binding.root
        }
    }

    protected fun getClickInterceptor(): ClickInterceptor {
        return clickInterceptor
    }

    protected fun setClickInterceptor(clickInterceptor: ClickInterceptor) {
        this.clickInterceptor = clickInterceptor
    }

    override fun initEvents() {
        super.initEvents()
        observeRefreshState()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Pairs with the unregister in onDetach; both subscriber methods receive events only
        // between these two calls.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventLoginOrRegisterFinish(event: EventLoginOrRegisterEnd) {
        // Stores the login result; autoJumpToAuthIfNeeded reads it and resets it to false once the
        // home body is loan-blocked.
        loginFinished = event.isLoggedIn
    }

    private var loginFinished: Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventOpenConfirmLoanPageFromCouponWebPage(event: EventOpenConfirmLoanPage) {
        // Replays the current homeBody with the event's skipRefreshAuthInfo and navigation
        // callback, passing no loan card and no trigger source.
        handleHomeBody(
            activity,
            homeBody,
            event.skipRefreshAuthInfo,
            event.navigationCallback,
            null,
            null
        )
    }

    protected fun refreshPendant() {
        val pendantView = getPendantView() ?: return
        val pendantURL = homeBody?.pendantComponent?.pendantIconUrl
        // Hidden when there is no pendant component or URL; clearing the tag makes the next
        // non-empty URL load again.
        if (homeBody?.pendantComponent == null || pendantURL.isNullOrEmpty()) {
            pendantView.setTag(R.id.iv_drag, "")
            pendantView.visibility = View.GONE
        } else {
            pendantView.visibility = View.VISIBLE
            //如果图标没变，不再加载
            if (pendantURL != pendantView.getTag(R.id.iv_drag)) {
                // The R.id.iv_drag tag caches the last loaded URL, which the comparison above
                // relies on.
                pendantView.setTag(R.id.iv_drag, pendantURL)
                Imager.getLoader().loadUrl(activity, pendantURL, pendantView)
            }
        }

        // The exposure event fires on every call while the pendant is visible, not only when its
        // image changes.
        if (pendantView.visibility == View.VISIBLE) {
            ThirdPartEventUtils.trackEventAll(
                activity,
                "zebra_uv_home_pendant_show",
                ThirdPartEventUtils.buildActionUrlJson(homeBody.pendantComponent.pendantRedirectUrl),
                homeBody.loanStatusInfo?.creditsStatus
            )
        }
    }

    protected fun layoutPendant() {
        getPendantView()?.apply {
            // For example, a screen height of 2000 px and 100 dp equal to 300 px at density 3 give
            // (2000 - 300) * 0.75 = 1275 px of downward offset.
            translationY =
                ((ScreenUtils.getScreenHeight(activity) -
                        ScreenUtils.dpToPx(activity, 100)) * 0.75).toFloat()
            this.setClickInterceptor(clickInterceptor) { v ->
                if (BaseUtils.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    AutoTrackHelper.trackViewOnClick(v)
                }
                else {
                    // homeBody is read when the click happens, so the redirect uses the latest
                    // home data, not the data present at layout time.
                    jumpToWebPage(homeBody.pendantComponent.pendantRedirectUrl)
                    ThirdPartEventUtils.trackEventAll(
                        activity,
                        "zebra_uv_home_pendant_click",
                        ThirdPartEventUtils.buildActionUrlJson(homeBody.pendantComponent.pendantRedirectUrl),
                        homeBody.loanStatusInfo?.creditsStatus
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    AutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
    }

    protected fun autoJumpToAuthIfNeeded() {
        // && binds tighter than ||, so this reads loginFinished || (needAutoJumpToAuth && logged
        // in): a just-finished login passes even without the global flag.
        if (loginFinished || userGlobal.needAutoJumpToAuth && isLoggedIn()) {
            // Returns early unless this fragment's activity is the top activity; the flags stay
            // set, so a later call can still jump.
            if (getCommonActivity() != BananaActivityLifecycleCallback.getInstance().topActivity) {
                return
            }
            if (isLoanBlocked(homeBody)) {
                // Both flags are cleared before the URL check, so the auto jump is consumed even
                // when the redirect equals the main loan URL and no auth page opens.
                loginFinished = false
                userGlobal.needAutoJumpToAuth = false
                if (UriHandler.getMainPageLoanUrl() == homeBody.deepLinkRedirectUrl) {
                    return
                }
                startAuth(activity)
                ThirdPartEventUtils.trackEvent(
                    context,
                    "zebra_uv_home_page_refresh_auto_jump_to_auth"
                )
            }
        }
    }

    protected fun isLoginFinished(): Boolean {
        return loginFinished
    }

    protected fun setLoginFinished(loginFinished: Boolean) {
        this.loginFinished = loginFinished
    }

    private fun observeRefreshState() {
        refreshStateViewModel.getRefreshState().observe(viewLifecycleOwner) { refreshState ->
            if (refreshState == HomeRefreshState.REFRESH_END) {
                getRefreshLayout().setRefreshing(false)
            }
        }
    }

    private fun observeIcpText() {
        // The observer removes itself after its first onChanged, so each registration applies the
        // ICP text once; refreshProductStatement registers a new one on every call.
        HomeGlobalConfigHelper.icpLiveData.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(icp: String?) {
                if (TextUtils.isEmpty(icp)) {
                    // An empty or null ICP hides the view; the view getter is nullable, so a
                    // layout without an ICP view is skipped.
                    getIcpView()?.visibility = View.GONE
                } else {
                    getIcpView()?.visibility = View.VISIBLE
                    getIcpView()?.text = icp
                }

                HomeGlobalConfigHelper.icpLiveData.removeObserver(this)
            }
        })
    }

    protected fun initErrorView() {
        // Retry only calls setRefreshing(true) on the refresh layout; it does not call the view
        // model directly.
        getErrorView().setRetryListener { getRefreshLayout().setRefreshing(true) }
    }

    protected open fun initRefreshListener() {
        // A pull gesture asks the shared view model to start a refresh; observeRefreshState stops
        // the spinner when REFRESH_END arrives.
        getRefreshLayout().setOnRefreshListener { refreshStateViewModel.startRefresh() }
    }

    protected fun bindEntranceView(entranceView: View) {
    }

    protected open fun refreshCustomerServiceEntrance() {
        val customerServiceConfig = homeBody?.customerServiceConfig
        val customerServiceUrl = customerServiceConfig?.customerServiceUrl
        // The entry shows only when the user is logged in, config enables it and the URL is
        // non-empty; any missing piece hides it.
        if (isLoggedIn() && customerServiceConfig?.homeCustomerServiceEntranceShow == true && !customerServiceUrl.isNullOrEmpty()) {
            getCustomerServiceView().visibility = View.VISIBLE
            // The click handler captures the URL checked above, so it cannot be null or empty when
            // used.
            getCustomerServiceView().setClickInterceptor(clickInterceptor) { v ->
                trackCustomerServiceClick(customerServiceUrl)
                jumpToWebPage(customerServiceUrl)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                AutoTrackHelper.trackViewOnClick(v)
            }
        } else {
            getCustomerServiceView().visibility = View.GONE
        }
    }

    private fun trackCustomerServiceClick(customerServiceUrl: String?) {
        // HomeVersion.V2 uses one event name, and every other version uses the v4 name.
        val event = if (HomeVersion.current == HomeVersion.V2) "zebra_customer_entrance_click" else "zebra_mine_customer_entrance_click_v4"
        val jsonObjectBuilder = JsonObjectBuilder().apply {
            "entrance_page" addString CustomerServiceEnterSourceEnum.HOME_PAGE.name
            "url" addString customerServiceUrl
        }
        ThirdPartEventUtils.trackObjectEventWithContext(
            activity, event, jsonObjectBuilder.json,
            userGlobal.eventUserStatus
        )

        // Every click also sends this Sensors event with a fixed requirement id and track sign,
        // alongside the context event above.
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2781_click") {
            it.put("requirement_id", 126)
            it.put("track_sign", "alogin.b91.c2781.click.login_b91_c2781_click")
        }
    }

    protected fun onBraavosLoanBtnClicked(view: View, loanCard: LoanCardV4? = null) {
        if (isLoggedIn()) {
            // Button source order: the explicit loanCard, then the V4 component when theme is
            // "V4", else braavosLoanCard; a null button does nothing.
            val loanCardButtonVO = when {
                loanCard != null -> {
                    loanCard.button
                }

                "V4" == homeBody.theme -> {
                    homeBody?.braavosLoanCardComponentV4?.button
                }

                else -> {
                    homeBody?.braavosLoanCard?.button
                }
            }

            loanCardButtonVO?.let {
                handleLoanCardButton(it, false, null)
            }
        } else {
            // A logged-out user is sent to login instead of acting on the card.
            activity.openLoginOrRegisterPage()
        }
    }

    /**
     * Copies the card button's fields into a JSON string; with a null card or button the result is
     * "{}".
     */
    protected open fun buildLoanCardJson(loanCard: LoanCardVO?): String? {
        return JSONObject().apply {
            // The try keeps an exception from a put from propagating; fields put before it stay in
            // the returned string.
            try {
                loanCard?.button?.apply {
                    put("buttonTag", buttonTag)
                    put("buttonText", buttonText)
                    put("redirectUrl", redirectUrl)
                    put("popupMsg", popupMsg)
                    put("available", available)
                    put("buttonTagShake", buttonTagShake)
                    put("refreshSwitch", refreshSwitch)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.toString()
    }

    protected fun onLoanBtnClicked(
        view: View,
        loanCard: LoanCardV4? = null,
        triggerSource: String? = null
    ) {
        // The fast-click check comes first, so rapid repeated taps call handleHomeBody at most
        // once.
        if (BaseUtils.isFastClick()) {
            return
        }

        if (isLoggedIn()) {
            // Unlike the coupon-event path, this passes skipRefreshAuthInfo as false with no
            // navigation callback, but forwards the loan card and trigger source.
            handleHomeBody(
                activity,
                homeBody,
                false,
                null,
                loanCard,
                triggerSource
            )
        } else {
            activity.openLoginOrRegisterPage()
        }
    }

    protected fun refreshProductStatement() {
        // A null or empty statement hides the view, though the text is still assigned.
        getProductStatementView().visibility = if (homeBody?.globalProductStatement.isNullOrEmpty()) View.GONE else View.VISIBLE
        getProductStatementView().text = homeBody?.globalProductStatement
        // Each call registers the one-shot ICP observer again, so the ICP text refreshes along
        // with the statement.
        observeIcpText()
    }
}
