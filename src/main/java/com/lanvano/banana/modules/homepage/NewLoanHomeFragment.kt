package com.lanvano.banana.modules.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner

import com.lanvano.banana.R
import com.lanvano.banana.activities.BananaMainActivity
import com.lanvano.banana.common.widgets.YqdErrorView
import com.lanvano.banana.databinding.FragmentHomeNewLoanBinding
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.NavigationTab
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.hometab.HomeMktProductCardHolder
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentCardComponentIds
import com.lanvano.banana.modules.homepage.hometab.granule.HomeBannerGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeBottomPrizeAreaGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeGridGroupGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeHotPromotionGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeNewbieGiftGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeOperationBannerGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeOperationLoanCardGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentCardGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentOtherGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentOverdueGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentOverdueMiniGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRotateBannerListGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeUnLoginAreaGranule
import com.lanvano.banana.modules.homepage.hometab.granule.NewLoanHomeLoanCardGranule
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.interfaces.OnLoginStateChangeListener
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.EmptyClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.ViewExposureHelper
import com.lanvano.generalloanlib.utils.setOnInterceptedClickListener
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.factory.granuleOfView
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.granule
import com.lanvano.granule.gm.module
import com.lanvano.supertoolkit.customtools.dims.dimenRes
import com.lanvano.supertoolkit.customtools.dims.toPx
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import com.selberio.statistics.AutoTrackHelper

/**
 * New Loan Home Fragment
 */
class NewLoanHomeFragment : YqdHomeCompatFragment<FragmentHomeNewLoanBinding>(), OnLoginStateChangeListener {
    /**
     * Lazy because binding is only available once the view exists. It is first used when the mini
     * loan card granule is built.
     */
    private val viewExposureHelper by lazy {
        ViewExposureHelper(binding.scrollView)
    }

    private val granuleManager = GranuleManager()
    /**
     * Login listeners of child granules. onLoginStateChanged forwards to each of them in order.
     */
    private val loginStateListeners = mutableListOf<OnLoginStateChangeListener>()

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate.
        userSession.removeLoginStateChangeListener(this)
    }

    private fun updateHeader() {
        binding.tvTitle.text = if (homeBody?.toolbar?.title.isNullOrEmpty()) NavigationTab.HOME.title else homeBody?.toolbar?.title
        val subtitleIsEmpty = homeBody?.toolbar?.subtitled.isNullOrEmpty()
        // The notification bar takes precedence: the subtitle shows only when it is non-empty and
        // there is no notification message.
        binding.tvSubtitled.isVisible = !subtitleIsEmpty && homeBody?.notificationBar?.message.isNullOrEmpty()
        binding.tvSubtitled.text = homeBody?.toolbar?.subtitled
        binding.ivRightIcon.isVisible = !homeBody?.campaignConfig?.campaignIconUrl.isNullOrEmpty()
        // A null URL becomes an empty string. The icon is already hidden in that case.
        Imager.getLoader().loadImage(activity, homeBody?.campaignConfig?.campaignIconUrl ?: "",
            binding.ivRightIcon)
        binding.ivRightIcon.setOnClickListener { view ->
            onCampaignIconClick(view)
        }
        // notification bar
        binding.marqueeGroup.isVisible = !homeBody?.notificationBar?.message.isNullOrEmpty()
        binding.marqueeView.text = homeBody?.notificationBar?.message
    }

    private fun onCampaignIconClick(view: View) {
        // A fast repeat click is still tracked, but the campaign URL is not opened again.
        if (BaseUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            AutoTrackHelper.trackViewOnClick(view)
            return
        }
        openUrl(homeBody?.campaignConfig?.campaignIconRedirectUrl)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AutoTrackHelper.trackViewOnClick(view)
    }

    private fun showScrollContent() {
        binding.scrollView.isVisible = true
        binding.errorView.isVisible = false
    }

    companion object {
        /**
         * 创建Fragment
         */
        @JvmStatic
        fun newInstance(homeBody: BananaHomeResponse.HomeBody?): NewLoanHomeFragment =
            NewLoanHomeFragment().apply {
                arguments = Bundle().apply {
                    // The reading side must use this same key to get homeBody back. A null
                    // homeBody is stored as-is.
                    putSerializable("banana_home_data", homeBody)
                }
            }
    }

    /**
     * 处理贷款卡片点击事件
     */
    private fun handleLoanCardClick(view: View, isCallByUser: Boolean) {
        when {
            // Whether loanCard is present decides between the main loan page and the market loan
            // page. A clickId and click tracking are sent only for user-initiated calls.
            homeBody.loanCard != null -> {
                jumpToLoanPage(view, clickId = if (isCallByUser) "HOME_BUTTON" else null)
                if (isCallByUser) {
                    ThirdPartEventUtils.trackViewClick(
                        view,
                        "zebra_uv_home_page_click_loan_btn_v4",
                        homeBody?.loanCardComponentV4,
                        homeBody.loanStatusInfo?.userStatus,
                    )
                }
            }
            else -> {
                jumpToMktLoanPage(view)
                if (isCallByUser) {
                    ThirdPartEventUtils.trackViewClick(
                        view,
                        "zebra_uv_home_page_click_mkt_loan_btn_v4",
                        homeBody?.braavosLoanCardComponentV4,
                        homeBody.loanStatusInfo?.userStatus,
                    )
                }
            }
        }
    }

    /**
     * 初始化登录拦截器
     */
    private fun initClickInterceptor() {
        // 未登录首页注册登录拦截器
        setClickInterceptor(
            if (isFakeHome) {
                // On the not-logged-in home, every intercepted click opens the login or register
                // page and returns true, so the card's own click block never runs.
                object : ClickInterceptor {
                    /**
                     * 点击拦截器
                     * @return true：拦截点击事件
                     */
                    override fun onInterceptClick(
                        view: View,
                        block: (View) -> Unit
                    ): Boolean {
                        activity.openLoginOrRegisterPage()
                        // 拦截点击事件
                        return true
                    }
                }
            } else {
                // Logged-in home: the empty interceptor is used instead of the login redirect.
                EmptyClickInterceptor
            },
        )
    }

    private fun initContentView(): GranuleManager {
        val gm = granuleManager
        gm.granule(binding.loanCard) {
            NewLoanHomeLoanCardGranule { view, isCallByUser ->
                handleLoanCardClick(view, isCallByUser)
            }.also {
                // The card's listener is added every time this factory runs, so repeated creation
                // would register it repeatedly.
                loginStateListeners.add(it.loginStateListener)
            }
        }
        gm.container(binding.flRepaymentOverdue) {
            // The big and mini overdue cards are mutually exclusive. When isOverdueBigCard is
            // null, both "== true" and "== false" fail, so neither card is shown even for an
            // OVERDUE order.
            binding.flRepaymentOverdue.isVisible = homeBody?.orderInfoV2?.status == "OVERDUE" &&
                homeBody?.orderInfoV2?.isOverdueBigCard == true
            // The granule is only created when the container is visible, so a hidden card has no
            // granule to refresh.
            if (binding.flRepaymentOverdue.isVisible) {
                granule { HomeRepaymentOverdueGranule() }
            }
        }
        gm.container(binding.flRepaymentOverdueMini) {
            binding.flRepaymentOverdueMini.isVisible = homeBody?.orderInfoV2?.status == "OVERDUE" &&
                homeBody?.orderInfoV2?.isOverdueBigCard == false
            if (binding.flRepaymentOverdueMini.isVisible) {
                granule { HomeRepaymentOverdueMiniGranule() }
            }
        }
        gm.granule(binding.operationLoanCard) { HomeOperationLoanCardGranuleV4() }
        gm.granule(binding.miniLoanCard) {
            createMiniLoanCardGranule()
        }
        gm.granule(binding.repaymentReady) { HomeRepaymentCardGranuleV4() }
        gm.granule(binding.repaymentOther) { HomeRepaymentOtherGranuleV4() }
        gm.granule(binding.newbieGift) { HomeNewbieGiftGranule() }
        gm.granule(binding.operationBanner) { HomeOperationBannerGranule() }
        gm.granule(binding.mktProduct) {
            createMktProductGranule()
        }
        gm.granule(binding.rotateBannerView) { HomeRotateBannerListGranule() }
        gm.granule(binding.bannerView) { HomeBannerGranule() }
        gm.container(binding.flHotActivity) {
            binding.flHotActivity.isVisible =
                homeBody?.welfareZone?.welfareZoneList?.isNotEmpty() == true
            if (binding.flHotActivity.isVisible) {
                granule {
                    HomeGridGroupGranule(
                        submitClickEventName = "zebra_uv_home_page_click_welfare_card_v4",
                        submitExposureEventName = "zebra_uv_home_page_welfare_card_show_v4",
                        exposureEventTrackCall = { index, data ->
                            trackWelfareExposure(index, data)
                        }, clickEventTrackCall = { index, data ->
                        trackWelfareClick(index, data)
                    }
                    )
                }
            }
        }
        gm.granule(binding.hotPromotion) { HomeHotPromotionGranule() }
        gm.granule(binding.homeBottomUnLoginArea) { HomeUnLoginAreaGranule() }
        gm.granule(binding.homeBottomPrizeArea) { HomeBottomPrizeAreaGranule() }
        // 向各卡片提供页面依赖
        gm.module {
            declare<YqdCommonActivity>(activity).bind(YqdBaseActivity::class)
            declare<LifecycleOwner>(this@NewLoanHomeFragment)
            scope<NewLoanHomeLoanCardGranule> {
                factory { homeBody?.loanCardComponentV4 }
            }
            scope<HomeOperationLoanCardGranuleV4> {
                factory { homeBody?.braavosLoanCardComponentV4 }
            }
            scope<HomeHotPromotionGranule> {
                factory { homeBody }
            }
            scope<HomeRepaymentCardGranuleV4> {
                factory { homeBody?.orderInfoV2 }
            }
            scope<HomeRepaymentOtherGranuleV4> {
                factory { homeBody?.orderInfoV2 }
            }
            scope<HomeRepaymentOverdueMiniGranule> {
                factory { homeBody?.orderInfoV2 }
            }
            scope<HomeRepaymentOverdueGranule> {
                factory { homeBody?.orderInfoV2 }
            }
            scope<HomeNewbieGiftGranule> {
                factory { homeBody }
            }
            scope<HomeOperationBannerGranule> {
                factory { homeBody }
            }
            scope<HomeBottomPrizeAreaGranule> {
                factory { homeBody }
            }
            scope<HomeGridGroupGranule> {
                factory { homeBody?.welfareZone }
            }
            scope<HomeBannerGranule> {
                factory { homeBody }
            }
            scope<HomeRotateBannerListGranule> {
                factory { homeBody }
            }
            scope<HomeUnLoginAreaGranule> {
                factory { homeBody }
            }
            factory(UserStatusQualifier) { homeBody?.loanStatusInfo?.userStatus }
            // Same test as handleLoanCardClick, so granules reading this flag agree with where the
            // loan card click leads.
            factory(IsPrimeLoanCardQualifier) { homeBody?.loanCard != null }
            declare(HomeVersion.V4, HomeVersionQualifier)
            declare<ClickInterceptor>(getClickInterceptor())
            // Null when the host activity is not a BananaMainActivity.
            declare((activity as? BananaMainActivity)?.dialogChoreographer)
            declare(HomeRepaymentCardComponentIds.defaultIds())
        }
        return gm
    }

    private fun createMktProductGranule(): FunctionalGranule<View> {
        return granuleOf<View>(R.layout.item_home_mkt_product_card) {
            // The holder is created once per granule. onUpdate rebinds it with the current
            // homeBody on each refresh.
            val holder = HomeMktProductCardHolder(activity, itemView)
            onUpdate { holder.bindData(homeBody) }
        }
    }

    private fun trackWelfareClick(index: Int, data: BananaHomeResponse.WelfareItemVO) {
        ThirdPartEventUtils.trackEvent("login_b91_c2649_click") { json ->
            json.put("requirement_id", 126)
            json.put("track_sign", "alogin.b91.c2649.click.login_b91_c2649_click")
            json.put("pic_name", data.materialName)
            json.put("current_url", data.iconUrl)
            json.put("next_url", data.redirectUrl)
            // pic_pos is sent as a string form of the item index, for example "0" for the first
            // item.
            json.put("pic_pos", index.toString())
        }
    }

    private fun trackWelfareExposure(index: Int, data: BananaHomeResponse.WelfareItemVO) {
        ThirdPartEventUtils.trackEvent("login_b91_c2649_exposure") { json ->
            json.put("requirement_id", 126)
            json.put("track_sign", "alogin.b91.c2649.exposure.login_b91_c2649_exposure")
            json.put("pic_name", data.materialName)
            json.put("current_url", data.iconUrl)
            json.put("pic_pos", index.toString())
            json.put("next_url", data.redirectUrl)
        }
    }

    private fun createMiniLoanCardGranule(): FunctionalGranule<ImageView> {
        return granuleOfView<ImageView>(binding.miniLoanCard) {
            // The click goes through the current interceptor, so on the not-logged-in home it
            // opens login instead of the market card URL.
            itemView.setOnInterceptedClickListener(getClickInterceptor()) { clickView ->
                ThirdPartEventUtils.trackViewClick(
                    clickView,
                    "zebra_uv_home_page_loan_market_card_click_v4",
                    homeBody?.loanMarketCard,
                    userGlobal.eventUserStatus
                )

                ThirdPartEventUtils.trackEvent("login_b91_c2775_click") { json ->
                    json.put("requirement_id", 208)
                    json.put("track_sign", "alogin.b91.c2775.click.login_b91_c2775_click")
                    json.put("next_url", homeBody?.loanMarketCard?.redirectUrl)
                }

                UriHandler.navigate(activity, homeBody?.loanMarketCard?.redirectUrl)

                SensorsDataAutoTrackHelper.trackViewOnClick(clickView)
                AutoTrackHelper.trackViewOnClick(clickView)
            }

            // Exposure is registered once per granule creation. The event sends the redirect URL
            // current at exposure time.
            viewExposureHelper.addExposureView(itemView) {
                ThirdPartEventUtils.trackEvent("login_b91_c2775_exposure") { json ->
                    json.put("requirement_id", 208)
                    json.put("track_sign", "alogin.b91.c2775.exposure.login_b91_c2775_exposure")
                    json.put("next_url", homeBody?.loanMarketCard?.redirectUrl)
                }
            }

            // Hidden whenever loanMarketCard is null, re-evaluated on every refresh.
            onUpdate { itemView.isVisible = homeBody?.loanMarketCard != null }
        }
    }

    private fun initScrollListener() {
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // 随滚动距离渐显标题栏背景
            if (oldScrollY != scrollY) {
                binding.toolbarBg.alpha =
                    (scrollY.toFloat() / toPx(dimenRes(R.dimen.toolbar_height))).coerceIn(0f, 1f)
            }
        })
    }

    override fun updateHomeContent() {
        // Resets to the top and swaps the content for the load-error state. showScrollContent is
        // what reverses this when data arrives.
        binding.scrollView.scrollTo(0, 0)
        binding.scrollView.isVisible = false
        binding.errorView.isVisible = true
        binding.errorView.setState(YqdErrorView.ErrorState.LoadError)
    }

    override val refreshLayout: YqdSwipeRefreshLayout
        get() = binding.swipeRefresh
    override val productStatementView: TextView
        get() = binding.tvBottomTip

    override val customerServiceView: TextView
        get() = binding.tvCustomerService

    override val icpView: TextView
        get() = binding.tvIcpInfo

    override val errorView: YqdErrorView
        get() = binding.errorView

    /**
     * This page has no pendant view.
     */
    override val pendantView: ImageView?
        get() = null

    /**
     * 首页数据加载完成时调用，刷新页面内容。
     *
     * @param homeBody 已加载的首页数据
     */
    override fun onHomeDataLoaded(homeBody: BananaHomeResponse.HomeBody?) {
        // Content is made visible before the header and granules refresh, so the error state from
        // updateHomeContent is cleared first.
        showScrollContent()
        autoJumpToAuthIfNeeded()
        updateHeader()
        // Re-runs every container check and factory against the new homeBody.
        granuleManager.refresh()
        refreshCustomerServiceEntrance()
        refreshProductStatement()
        refreshPendant()
    }

    /**
     * 初始化页面
     */
    override fun initView(rootView: View) {
        bindEntranceView(
            binding.tvTitle,
        )
        layoutPendant()
        // Must run before initContentView: the module declares getClickInterceptor() and the mini
        // loan card binds its click through it, so both pick up whatever interceptor is set at
        // that moment.
        initClickInterceptor()
        initScrollListener()
        initRefreshListener()
        initContentView()
        initErrorView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so login changes reach the cards for the whole
        // fragment lifetime.
        userSession.addOnLoginStateChangeListener(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeNewLoanBinding.inflate(inflater, container, false)

    override fun onLoginStateChanged(isLogin: Boolean) {
        loginStateListeners.forEach { it.onLoginStateChanged(isLogin) }
    }
}
