/*
 * Shows the loan home page: a header, a notification marquee and a scroll view of cards, each card
 * filled from the page's `homeBody` data. `initView` chooses a click interceptor, wires the scroll
 * listener and registers every card with one `GranuleManager`. `configure` then hands the cards
 * the activity, lifecycle owner, interceptor and lambdas that read slices of `homeBody`. Each time
 * data arrives, `onHomeDataLoaded` shows the content, redraws the header and refreshes the manager
 * so the cards rebind, while `updateHomeContent` swaps the content for a load-error view. Login
 * changes are registered in `onCreate`, removed in `onDestroy` and forwarded to listeners the
 * cards contribute.
 */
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
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout
import com.lanvano.granule.di.get
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.attachToBinding
import com.lanvano.granule.gm.attachToView
import com.lanvano.granule.gm.configure
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import com.selberio.statistics.AutoTrackHelper

/**
 * New Loan Home Fragment
 */
class NewLoanHomeFragment : YqdHomeCompatFragment<FragmentHomeNewLoanBinding>(), OnLoginStateChangeListener {
    /**
     * Created lazily, on first use inside the mini loan card granule, so `binding.scrollView` is
     * read then rather than when the fragment object is constructed.
     */
    private val viewExposureHelper by lazy {
        ViewExposureHelper(binding.scrollView)
    }

    /**
     * One manager holds every card; `onHomeDataLoaded` calls its `refresh` so all cards rebind to
     * the current `homeBody` together.
     */
    private val granuleManager = GranuleManager()
    /**
     * Filled by `initContentView` with the loan card granule's listener; `onLoginStateChanged`
     * forwards each login change to every entry here.
     */
    private val loginStateListeners = mutableListOf<OnLoginStateChangeListener>()

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in `onCreate`, so login changes stop being delivered to this
        // fragment once it is destroyed.
        userSession.removeLoginStateChangeListener(this)
    }

    private fun updateHeader() {
        // A null or empty toolbar title falls back to the home tab's title, so the header always
        // shows some title text.
        binding.tvTitle.text = if (homeBody?.toolbar?.title.isNullOrEmpty()) NavigationTab.HOME.title else homeBody?.toolbar?.title
        val subtitleIsEmpty = homeBody?.toolbar?.subtitled.isNullOrEmpty()
        // The subtitle shows only when it has text and no notification message exists. For
        // example, subtitle "a" with message "b" hides it and the marquee takes that place.
        binding.tvSubtitled.isVisible = !subtitleIsEmpty && homeBody?.notificationBar?.message.isNullOrEmpty()
        binding.tvSubtitled.text = homeBody?.toolbar?.subtitled
        binding.rightIcon.isVisible = !homeBody?.campaignConfig?.campaignIconUrl.isNullOrEmpty()
        // When no icon URL is present, an empty string is passed; the icon is already hidden by
        // the visibility check just above.
        Imager.getLoader().loadUrl(activity, homeBody?.campaignConfig?.campaignIconUrl ?: "",
            binding.rightIcon)
        // Set on every `updateHeader` call, replacing the earlier listener; the redirect URL is
        // read at click time, not captured here.
        binding.rightIcon.setOnClickListener { view ->
            onCampaignIconClick(view)
        }
        // notification bar
        binding.marqueeGroup.isVisible = !homeBody?.notificationBar?.message.isNullOrEmpty()
        binding.marqueeText.text = homeBody?.notificationBar?.message
    }

    private fun onCampaignIconClick(view: View) {
        // On a fast repeated click the click is still reported to both trackers, but the early
        // return skips navigation.
        if (BaseUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            AutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Reads the campaign redirect from the current `homeBody` at click time, so it follows the
        // most recently loaded data.
        jumpToWebPage(homeBody?.campaignConfig?.campaignIconRedirectUrl)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AutoTrackHelper.trackViewOnClick(view)
    }

    private fun showScrollContent() {
        // Inverse of `updateHomeContent`: content becomes visible and the error view is hidden.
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
                // `homeBody` is stored as a Serializable under "banana_home_data"; a null body is
                // stored as null.
                arguments = Bundle().apply {
                    putSerializable("banana_home_data", homeBody)
                }
            }
    }

    /**
     * 处理贷款卡片点击事件
     */
    internal fun handleLoanCardClick(view: View, isCallByUser: Boolean) {
        // A present `loanCard` takes the primary loan flow; otherwise the market loan flow runs.
        // The trigger source is "HOME_BUTTON" only for user clicks, and both tracking events fire
        // only when `isCallByUser` is true.
        when {
            homeBody.loanCard != null -> {
                onLoanBtnClicked(view, triggerSource = if (isCallByUser) "HOME_BUTTON" else null)
                if (isCallByUser) {
                    ThirdPartEventUtils.trackViewWithData(
                        view,
                        "zebra_uv_home_page_click_loan_btn_v4",
                        homeBody?.loanCardComponentV4,
                        homeBody.loanStatusInfo?.userStatus,
                    )
                }
            }
            else -> {
                onBraavosLoanBtnClicked(view)
                if (isCallByUser) {
                    ThirdPartEventUtils.trackViewWithData(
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
                // On the fake home every click reaches this interceptor, which opens the login or
                // register page and returns true to mark the click as intercepted.
                object : ClickInterceptor {
                    /**
                     * 点击拦截器
                     * @return true：拦截点击事件
                     */
                    override fun intercept(
                        view: View?,
                        dataProxy: ((String) -> Any?)?
                    ): Boolean {
                        activity.openLoginOrRegisterPage()
                        // 拦截点击事件
                        return true
                    }
                }
            } else {
                // On the real home `EmptyClickInterceptor` is set instead.
                EmptyClickInterceptor
            },
        )
    }

    /**
     * Called once from `initView`. It registers each card with its view or binding, then declares
     * the shared dependencies and the data source for each card type.
     */
    private fun initContentView(): GranuleManager {
        val gm = granuleManager
        gm.attachToBinding(binding.loanCard) {
            // The card reports clicks and whether the user triggered them back to
            // `handleLoanCardClick`, and its login listener joins the fragment's forwarding list.
            NewLoanHomeLoanCardGranule { view, isCallByUser ->
                handleLoanCardClick(view, isCallByUser)
            }.also {
                loginStateListeners.add(it.loginStateListener)
            }
        }
        gm.declareContainer(binding.repaymentOverdue) {
            // With status "OVERDUE", `isOverdueBigCard` true selects this big card and false
            // selects the mini card below. A null flag or any other status hides both, and a
            // granule is created only for the visible one.
            binding.repaymentOverdue.isVisible = homeBody?.orderInfoV2?.status == "OVERDUE" &&
                homeBody?.orderInfoV2?.isOverdueBigCard == true
            if (binding.repaymentOverdue.isVisible) {
                createGranule { HomeRepaymentOverdueGranule() }
            }
        }
        gm.declareContainer(binding.repaymentOverdueMini) {
            binding.repaymentOverdueMini.isVisible = homeBody?.orderInfoV2?.status == "OVERDUE" &&
                homeBody?.orderInfoV2?.isOverdueBigCard == false
            if (binding.repaymentOverdueMini.isVisible) {
                createGranule { HomeRepaymentOverdueMiniGranule() }
            }
        }
        gm.attachToBinding(binding.operationLoanCard) { HomeOperationLoanCardGranuleV4() }
        // The market mini card is a plain `ImageView`, so it is wrapped by
        // `createMiniLoanCardGranule` rather than attached through a binding.
        gm.attachToView(binding.bravvosLoanMiniCard) {
            createMiniLoanCardGranule()
        }
        gm.attachToBinding(binding.repaymentReady) { HomeRepaymentCardGranuleV4(overdue = false, isNewLoan = true) }
        gm.attachToBinding(binding.repaymentOther) { HomeRepaymentOtherGranuleV4() }
        gm.attachToBinding(binding.newbieGift) { HomeNewbieGiftGranule() }
        gm.attachToBinding(binding.operationBanner) { HomeOperationBannerGranule() }
        gm.attachToBinding(binding.mktProduct) {
            createMktProductGranule()
        }
        gm.attachToBinding(binding.rotateBannerView) { HomeRotateBannerListGranule() }
        gm.attachToBinding(binding.bannerCard) { HomeBannerGranule() }
        gm.declareContainer(binding.hotActivity) {
            // The welfare grid is shown only for a non-empty list; a null or empty list hides it
            // and no granule is created.
            binding.hotActivity.isVisible =
                homeBody?.welfareZone?.welfareZoneList?.isNotEmpty() == true
            if (binding.hotActivity.isVisible) {
                createGranule {
                    HomeGridGroupGranule(
                        clickEventId = "zebra_uv_home_page_click_welfare_card_v4",
                        showEventId = "zebra_uv_home_page_welfare_card_show_v4",
                        onExposureListener = { index, data ->
                            trackWelfareExposure(index, data)
                        }, onClickListener = { index, data ->
                        if (data != null) trackWelfareClick(index, data)
                    }
                    )
                }
            }
        }
        gm.attachToBinding(binding.hotPromotion) { HomeHotPromotionGranule() }
        gm.attachToBinding(binding.homeBottomUnLoginArea) { HomeUnLoginAreaGranule() }
        gm.attachToBinding(binding.homeBottomPrizeArea) { HomeBottomPrizeAreaGranule() }
        // 向各卡片提供页面依赖
        gm.configure {
            // Everything declared here is available for the cards to request. Each data lambda
            // reads `homeBody` when it is invoked, not when this block is written, so later loads
            // are seen.
            declare<YqdCommonActivity>(activity).setSecondaryType(YqdBaseActivity::class)
            declare<LifecycleOwner>(this@NewLoanHomeFragment)
            addGranuleDefinition<NewLoanHomeLoanCardGranule> { homeBody?.loanCardComponentV4 }
            addGranuleDefinition<HomeOperationLoanCardGranuleV4> { homeBody?.operationLoanCard }
            addGranuleDefinition<HomeHotPromotionGranule> { homeBody?.hotIncreaseCreditComponent }
            addGranuleDefinition<HomeRepaymentCardGranuleV4> { homeBody?.orderInfoV2 }
            addGranuleDefinition<HomeRepaymentOtherGranuleV4> { homeBody?.orderInfoV2 }
            addGranuleDefinition<HomeRepaymentOverdueMiniGranule> { homeBody?.orderInfoV2 }
            addGranuleDefinition<HomeRepaymentOverdueGranule> { homeBody?.orderInfoV2 }
            addGranuleDefinition<HomeNewbieGiftGranule> { homeBody?.newbieGiftCard }
            addGranuleDefinition<HomeOperationBannerGranule> { homeBody?.operationBanner }
            addGranuleDefinition<HomeBottomPrizeAreaGranule> { homeBody?.prizeArea }
            addGranuleDefinition<HomeGridGroupGranule> { homeBody?.welfareZone?.welfareZoneList }
            addGranuleDefinition<HomeBannerGranule> { homeBody?.bannerInfo?.banners }
            addGranuleDefinition<HomeRotateBannerListGranule> { homeBody?.rotateBannerInfo }
            addGranuleDefinition<HomeUnLoginAreaGranule> { homeBody?.unloginBottomOperationVO }
            provide(UserStatusQualifier) { homeBody?.loanStatusInfo?.userStatus }
            // True exactly when the primary loan card exists, the same test `handleLoanCardClick`
            // uses to choose its branch.
            provide(IsPrimeLoanCardQualifier) { homeBody?.loanCard != null }
            declare(HomeVersion.V4, HomeVersionQualifier)
            // Declares whatever interceptor `initClickInterceptor` set, which is why that call
            // comes first in `initView`.
            declare<ClickInterceptor>(getClickInterceptor())
            // Null when the host activity is not a `BananaMainActivity`, hence the nullable
            // declared type.
            declare<BananaHomeDialogChoreographer?>((activity as? BananaMainActivity)?.homeDialogChoreographer)
            declare(HomeRepaymentCardComponentIds.default)
        }
        return gm
    }

    private fun createMktProductGranule(): FunctionalGranule<View> {
        // Wraps the root view of the market product binding. The holder is built once when the
        // granule is set up, and each bind passes it the latest `homeBody`.
        return granuleOf<View>(binding.mktProduct.root) {
            val holder = HomeMktProductCardHolder(activity, view)
            setOnBind { holder.setHomeBody(homeBody) }
        }
    }

    /**
     * Sends the welfare click event with requirement 126 and the item's name, icon URL and
     * redirect URL. The position is stored as a string, so index 2 becomes "2".
     */
    internal fun trackWelfareClick(index: Int, data: BananaHomeResponse.WelfareItemVO) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2649_click") { json ->
            json.put("requirement_id", 126)
            json.put("track_sign", "alogin.b91.c2649.click.login_b91_c2649_click")
            json.put("pic_name", data.materialName)
            json.put("current_url", data.iconUrl)
            json.put("next_url", data.redirectUrl)
            json.put("pic_pos", index.toString())
        }
    }

    /**
     * Exposure counterpart of `trackWelfareClick`, with the same fields under the exposure event
     * name and track sign.
     */
    internal fun trackWelfareExposure(index: Int, data: BananaHomeResponse.WelfareItemVO) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2649_exposure") { json ->
            json.put("requirement_id", 126)
            json.put("track_sign", "alogin.b91.c2649.exposure.login_b91_c2649_exposure")
            json.put("pic_name", data.materialName)
            json.put("current_url", data.iconUrl)
            json.put("pic_pos", index.toString())
            json.put("next_url", data.redirectUrl)
        }
    }

    private fun createMiniLoanCardGranule(): FunctionalGranule<ImageView> {
        return granuleOf(binding.bravvosLoanMiniCard) {
            // Clicks go through the page's click interceptor, so on the fake home the login page
            // opens instead. Otherwise the click is tracked, and then `UriHandler` navigates to
            // the market card's redirect URL.
            view.setClickInterceptor(getClickInterceptor()) { clickView ->
                ThirdPartEventUtils.trackViewWithData(
                    clickView,
                    "zebra_uv_home_page_loan_market_card_click_v4",
                    homeBody?.loanMarketCard,
                    userGlobal.eventUserStatus
                )

                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2775_click") { json ->
                    json.put("requirement_id", 208)
                    json.put("track_sign", "alogin.b91.c2775.click.login_b91_c2775_click")
                    // The redirect URL may be null when `loanMarketCard` is absent; it is put in
                    // as is.
                    json.put("next_url", homeBody?.loanMarketCard?.redirectUrl)
                }

                // Navigates with the current redirect, which is null whenever the market card is
                // absent.
                UriHandler.navigate(activity, homeBody?.loanMarketCard?.redirectUrl)

                SensorsDataAutoTrackHelper.trackViewOnClick(clickView)
                AutoTrackHelper.trackViewOnClick(clickView)
            }

            // Registers the card with the scroll view's exposure helper, and reports exposure with
            // the card's current redirect URL.
            viewExposureHelper.addExposureListener(view) {
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2775_exposure") { json ->
                    json.put("requirement_id", 208)
                    json.put("track_sign", "alogin.b91.c2775.exposure.login_b91_c2775_exposure")
                    json.put("next_url", homeBody?.loanMarketCard?.redirectUrl)
                }
            }

            // Hidden whenever loanMarketCard is null, re-evaluated on every refresh; otherwise the
            // card's image is loaded and its show reported.
            setOnBind(BravvosMiniLoanCardBindAction(this@NewLoanHomeFragment, this))
        }
    }

    private fun initScrollListener() {
        // The toolbar mask alpha equals `scrollY` divided by the toolbar height in pixels, clamped
        // to 0..1. With a 100 px toolbar, `scrollY` 50 gives 0.5 and 250 gives 1.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // 随滚动距离渐显标题栏背景
            if (oldScrollY != scrollY) {
                binding.toolbarBgMask.alpha =
                    (scrollY.toFloat() / R.dimen.toolbar_height.res.toPxFloat(requireContext())).coerceIn(0f, 1f)
            }
        })
    }

    override fun updateHomeContent() {
        // Scrolls back to the top before hiding the content, so content shown again later starts
        // at the top; the error view then shows the load-error state.
        binding.scrollView.scrollTo(0, 0)
        binding.scrollView.isVisible = false
        binding.errorView.isVisible = true
        binding.errorView.showError(YqdErrorView.ErrorState.LoadError)
    }

    override fun getRefreshLayout(): YqdSwipeRefreshLayout = binding.swipeRefresh

    override fun getProductStatementView(): TextView = binding.tvBottomTip

    override fun getCustomerServiceView(): TextView = binding.tvCustomerService

    override fun getIcpView(): TextView = binding.tvIcpInfo

    override fun getErrorView(): YqdErrorView = binding.errorView

    /**
     * This page has no pendant view, so `null` is returned for it.
     */
    override fun getPendantView(): ImageView? = null

    /**
     * 首页数据加载完成时调用，刷新页面内容。
     *
     * @param homeBody 已加载的首页数据
     */
    override fun onHomeDataLoaded(homeBody: BananaHomeResponse.HomeBody?) {
        // Content is made visible first, then the header, cards and footer entries are refreshed
        // from the property `homeBody`; the `homeBody` parameter itself is not read here.
        showScrollContent()
        autoJumpToAuthIfNeeded()
        updateHeader()
        // Rebinds every registered card, re-running each data lambda declared in
        // `initContentView`.
        granuleManager.refresh()
        refreshCustomerServiceEntrance()
        refreshProductStatement()
        refreshPendant()
    }

    /**
     * 初始化页面
     */
    override fun initView(rootView: View) {
        // The title view is passed to `bindEntranceView`. `initClickInterceptor` runs before
        // `initContentView` so that its `getClickInterceptor()` declaration sees the interceptor
        // chosen for this page.
        bindEntranceView(
            binding.tvTitle,
        )
        layoutPendant()
        initClickInterceptor()
        initScrollListener()
        initRefreshListener()
        initContentView()
        initErrorView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in `onDestroy`, so the fragment gets login changes for its
        // whole lifetime.
        userSession.addOnLoginStateChangeListener(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeNewLoanBinding.inflate(inflater, container, false)

    override fun onLoginStateChanged(isLogin: Boolean) {
        // Forwards the new state to each collected listener; only the loan card granule's listener
        // is ever added to the list.
        loginStateListeners.forEach { it.onLoginStateChanged(isLogin) }
    }
}
