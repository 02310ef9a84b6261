/*
 * Builds the account settings screen: a top card of entries made on the device, a bottom card
 * filled from the server, and one button that logs in or out. onCreate builds the top card without
 * the first entry and renders it through a GranuleManager, which picks each container's card data
 * by its view id. Each resume updates the button, then requests the settings info; its result sets
 * bottomCardData and the user status, adds the bottom container and rebuilds the top card. Clicks
 * on card entries pass through clickInterceptor, and page views, leaves and clicks are sent to
 * analytics.
 */
package com.lanvano.banana.modules.homepage.account

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ActivityAccountSettingBinding
import com.lanvano.banana.infrastructure.YqdBaseKtxActivity
import com.lanvano.banana.infrastructure.YqdSharedPreferences
import com.lanvano.banana.models.IcpVO
import com.lanvano.banana.models.LabelGroupModel
import com.lanvano.banana.models.LabelModel
import com.lanvano.banana.models.UserGlobal
import com.lanvano.banana.models.response.BananaCreditsStatus
import com.lanvano.banana.modules.homepage.account.granule.LabelGroupGranule
import com.lanvano.banana.network.YqdApiRoute
import com.lanvano.banana.utilities.HomeUserStatusHelper
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.models.AuthScene
import com.lanvano.generalloanlib.models.PrivacyAgreeEvent
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.LoanUriUtil
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.configure
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.setTextDimen
import com.lanvano.supertoolkit.customtools.dims.updateLayoutDimen
import com.caldevio.android.bananalibrary.infrastructure.ExperimentalFramework
import com.caldevio.android.networklib.domain.WebDomainManager
import com.selberio.statistics.AlmerixAnalytics
import com.selberio.statistics.autotrack.TrackDataApi
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ExperimentalFramework
@Route(path = "/appSetting/accountSettings")
class AccountSettingActivity : YqdBaseKtxActivity() {

    /**
     * Created in initTopCardView; initBottomCardView adds a second container to this same manager,
     * so it must run after initTopCardView.
     */
    private lateinit var granuleManager: GranuleManager
    /**
     * Must be set before the first granuleManager.refresh(), because the granule definition reads
     * it. onCreate ensures this by calling makeTopCardData before initTopCardView.
     */
    private lateinit var topCardData: LabelGroupModel
    /**
     * Stays null until the first settings request finishes. ensureBottomCardData then makes it
     * non-null with a non-null item list before the bottom container is declared.
     */
    private var bottomCardData: LabelGroupModel? = null
    private lateinit var binding: ActivityAccountSettingBinding
    /**
     * Elapsed-realtime milliseconds at the last onResume, used by onPause to compute how long the
     * page was shown.
     */
    private var resumeTimestamp = 0L

    // Clicks on the cards go to the login page while the user is logged out
    private val clickInterceptor = ClickInterceptor { _, _ ->
        if (!isLoggedIn()) {
            openLoginOrRegisterPage()
            // Returning true consumes the click, so the entry's own action does not run.
            return@ClickInterceptor true
        }
        return@ClickInterceptor false
    }

    /**
     * Any PrivacyAgreeEvent closes this screen, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePrivacyAgreeEvent(event: PrivacyAgreeEvent) {
        finish()
    }

    override fun isNeedToUseEventBus(): Boolean = true
    override fun isNeumorphismStyle(): Boolean = true

    override fun getRoutePath(): String = "/appSetting/accountSettings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAccountSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Passes false, so the first entry stays hidden until refreshCards recomputes the flag
        // after the settings request.
        makeTopCardData(false)
        initTopCardView()

        initLoginButton()

        initIcpInfo()

        initVersionText()

        reportFullyDisplayed()
    }

    override fun onPause() {
        super.onPause()
        // Integer division truncates to whole seconds. For example, resuming at 10,000 ms and
        // pausing at 12,500 ms reports a duration of 2.
        val leaveDuration = (SystemClock.elapsedRealtime() - resumeTimestamp) / 1000
        ThirdPartEventUtils.trackSensorsEventDefault("login_b4241_leave") {
            it.put("requirement_id", 613)
            it.put("track_sign", "alogin.b4241.leave.login_b4241_leave")
            it.put("duration", leaveDuration)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume so the button matches the login state after the user returns from
        // the login page.
        updateLogoutButton()

        // Runs on every resume, so the bottom card and the top card's first entry are rebuilt each
        // time the page comes back.
        sendGetSettingInfoRequest()

        resumeTimestamp = SystemClock.elapsedRealtime()
        ThirdPartEventUtils.trackSensorsEventDefault("login_b4241_pageview") {
            it.put("requirement_id", 613)
            it.put("track_sign", "alogin.b4241.pageview.login_b4241_pageview")
        }
    }

    private fun initTopCardView() {
        granuleManager = GranuleManager().apply {
            declareContainer(binding.flContainer1) {
                createGranule {
                    LabelGroupGranule { labelModel ->
                        ThirdPartEventUtils.trackSensorsEventDefault("login_b4241_d4242_click") {
                            it.put("requirement_id", 613)
                            it.put("track_sign", "alogin.b4241.d4242.click.login_b4241_d4242_click")
                            it.put("button_name", labelModel.title)
                        }
                    }
                }
            }
        }
        granuleManager.configure {
            // The top container shows the local cards, the bottom one the server's cards
            childScopeFor(LabelGroupGranule::class.java).addDefinition {
                // The lambda runs on each refresh and returns the current field value, so
                // reassigning topCardData or bottomCardData and then calling refresh() is enough
                // to update a card.
                if (parentViewId == R.id.fl_container1) topCardData else bottomCardData
            }
            // Registers clickInterceptor in the manager's configuration, where LabelGroupGranule
            // instances can resolve it.
            declare<ClickInterceptor>(clickInterceptor)
        }
        granuleManager.refresh()
    }

    private fun initBottomCardView() {
        // This is called from the settings request's finally block on every resume, and each call
        // declares flContainer2 on the shared manager.
        granuleManager.declareContainer(binding.flContainer2) {
            createGranule {
                LabelGroupGranule { labelModel ->
                    ThirdPartEventUtils.trackSensorsEventDefault("login_b4241_d4242_click") {
                        it.put("requirement_id", 613)
                        it.put("track_sign", "alogin.b4241.d4242.click.login_b4241_d4242_click")
                        it.put("button_name", labelModel.title)
                    }
                }
            }
        }
        granuleManager.refresh()
    }

    private fun ensureBottomCardData() {
        // Keeps any server result and only fills in an empty model when the request gave none.
        bottomCardData = bottomCardData ?: LabelGroupModel()
        if (bottomCardData!!.labelItems == null) {
            bottomCardData!!.labelItems = arrayListOf()
        }
    }

    private fun refreshCards() {
        // The profile entry is shown only when the user status is not a pre-credit status and the
        // user is not in filledIdentityTestGroup. A pre-credit status alone is enough to hide it.
        makeTopCardData(!HomeUserStatusHelper.isPreCreditStatus(userGlobal.userStatus) && !userGlobal.filledIdentityTestGroup)
        granuleManager.refresh()
    }

    private fun makeTopCardData(showEditAccountDetails: Boolean) {
        // Replaces the whole model instead of changing the old list; the granule definition picks
        // up the new object on the next refresh.
        topCardData = LabelGroupModel(
            labelItems = arrayListOf<LabelModel>().apply {
                // Besides opening the account details page, this entry sets authScene to
                // PERSON_TO_REFRESH when clicked.
                if (showEditAccountDetails) {
                    add(
                        LabelModel(
                            title = "我的资料",
                            content = getCreditsHint(),
                            actionUrl = appGlobal.serverConfig.webServer.toString() +
                                YqdApiRoute.WEB_VIEW_CASH_LOAN_ACCOUNT_DETAILS.route,
                            contentColor = "#fa5757",
                            buriedPointId = "zebra_uv_account_setting_page_profile_click",
                            onExtraClickListener = {
                                userGlobal.authScene = AuthScene.PERSON_TO_REFRESH
                            }
                        )
                    )
                }

                add(
                    LabelModel(
                        title = "安全设置",
                        actionUrl = UriHandler.getPathUrl("/appSetting/securitySettings"),
                        buriedPointId = "zebra_uv_account_setting_page_security_click"
                    )
                )

                // The notification entry appears only while notifactionSettingSwitch is on. The
                // flag is read each time the card is built.
                if ((userGlobal as UserGlobal).notifactionSettingSwitch) {
                    add(
                        LabelModel(
                            title = "通知设置",
                            actionUrl = UriHandler.getPathUrl("/appSetting/notificationSettings"),
                            buriedPointId = "zebra_uv_account_setting_page_notification_click"
                        )
                    )
                }

                // The web FAQ address is formatted, has its host rewritten, and is then passed as
                // the actionUrl query parameter of the local /appSetting/faq route instead of
                // being opened directly.
                add(
                    LabelModel(
                        title = "帮助中心",
                        actionUrl = UriHandler.newBaseBuilder()
                            .path("/appSetting/faq")
                            .appendQueryParameter(
                                "actionUrl",
                                WebDomainManager.rewriteUrlHost(LoanUriUtil.formatUrl(buildHelpCenterUrl()))
                            )
                            .toString(),
                        buriedPointId = "zebra_uv_account_setting_page_help_center_click"
                    )
                )
            }
        )
    }

    private fun buildHelpCenterUrl(): String {
        // The route depends on the OS level. An API 22 device (below M) gets
        // WEB_VIEW_ZEBRA_LOAN_FAQ, and API 23 and above get WEB_VIEW_CASH_LOAN_FAQ.
        return appGlobal.serverConfig.webServer.toString() + if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            YqdApiRoute.WEB_VIEW_ZEBRA_LOAN_FAQ.route
        } else {
            YqdApiRoute.WEB_VIEW_CASH_LOAN_FAQ.route
        }
    }

    private fun getCreditsHint(): String {
        // The hint text is returned only when the user is logged in and creditsStatus maps to
        // NOT_APPLIED. In every other case this returns an empty string.
        if (isLoggedIn() && BananaCreditsStatus.NOT_APPLIED == BananaCreditsStatus.fromName((userGlobal as UserGlobal).creditsStatus)) {
            return "待完善"
        }
        return ""
    }

    private fun sendUserLogoutRequest() {
        // Runs without waiting for a result. The confirm handler clears local login state on its
        // own timer, not when this call returns.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                apiHelper.retrofitApiHelper.logoutKt()
            }
        }
    }

    private fun updateLogoutButton() {
        binding.tvLoginLogout.apply {
            // The two states use different heights, text sizes, weights and backgrounds, so every
            // property is set in both branches.
            if (isLoggedIn()) {
                updateLayoutDimen(height = 50.dp)
                setTextDimen(14.dp)
                setText("退出登录")
                setTextColor(getContextColor(R.color.c_fa5757))
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                setBackgroundResource(R.drawable.bg_r16_white_list_item)
            } else {
                updateLayoutDimen(height = 60.dp)
                setTextDimen(18.dp)
                setText("立即登录")
                setTextColor(getContextColor(R.color.c_242533))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setBackgroundResource(R.drawable.btn_default_material_neu)
            }
        }
    }

    private fun initLoginButton() {
        binding.tvLoginLogout.setOnClickListener {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b4241_d4243_click") {
                it.put("requirement_id", 613)
                it.put("track_sign", "alogin.b4241.d4243.click.login_b4241_d4243_click")
            }
            if (isLoggedIn()) {
                // Flushes pending analytics events before the logout dialog, so they are sent
                // while still under the logged-in user.
                AlmerixAnalytics.flushEvents()
                showLogoutDialog()
            } else {
                openLoginOrRegisterPage()
            }
        }
    }

    private fun showLogoutDialog() {
        val dialog = YqdDialog.Builder(this, R.style.CommonAlertDialog)
            .setMessage("确定退出登录？")
            .setId("dialog_logout")
            .setNegativeButton2("取消", null)
            .setPositiveButton2("确定") { _, _ ->
                showLoadingDialog()
                sendUserLogoutRequest()
                // After 500 ms the loading dialog is dismissed and logout() is called, whether or
                // not the server request has finished.
                binding.tvLoginLogout.postDelayed(
                    {
                        dismissLoadingDialog()
                        logout()
                    },
                    500
                )
            }.build()
        // Tags the dialog with the same id given to the builder, for view tracking.
        TrackDataApi.getInstance().setViewID(dialog, "dialog_logout")
        dialog.show()
    }


    private fun initIcpInfo() {
        // Gson returns null when the stored JSON is null or empty, so a missing entry skips the
        // whole block.
        val icpVO: IcpVO? = gson.fromJson(YqdSharedPreferences.icpInfo, IcpVO::class.java)
        if (icpVO != null) {
            // The ICP line is shown only when displayLocation contains "SETTING_PAGE". Otherwise
            // tvIcpInfo keeps the visibility set in its layout.
            icpVO.displayLocation?.find {
                it == "SETTING_PAGE"
            }?.run {
                binding.tvIcpInfo.run {
                    visibility = View.VISIBLE
                }

                binding.tvIcpInfo.run {
                    text = icpVO.icp
                }
                binding.tvIcpInfo.setOnClickListener {
                    openBrowser("https://beian.miit.gov.cn")
                }
            }
        }
    }

    private fun initVersionText() {
        // The version label is a fixed string set once at creation.
        binding.tvVersionName.text = "版本 v4.46.0"
    }

    private fun sendGetSettingInfoRequest() {
        lifecycleScope.launch {
            try {
                // Only the body is kept, so a response with no body leaves bottomCardData null and
                // the user status null as well.
                bottomCardData = withContext(Dispatchers.IO) {
                    apiHelper.retrofitApiHelper.accountSettingInfo()
                }?.body
                userGlobal.userStatus = bottomCardData?.userStatus

            } finally {
                // The finally block runs even if the request throws, so the bottom container is
                // still declared with at least an empty card, and the top card is rebuilt from
                // whatever userStatus now holds.
                ensureBottomCardData()
                initBottomCardView()
                refreshCards()
            }
        }
    }
}
