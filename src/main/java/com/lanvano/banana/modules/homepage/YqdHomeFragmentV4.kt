/*
 * Builds a home screen from one layout binding by registering page sections ("granules") with a
 * GranuleManager. Each section is either attached to a fixed view in the binding or created inside
 * a container frame, where a block reads homeBody on each refresh to choose which child to add.
 * The configure block tells the manager which part of homeBody feeds each granule type, and which
 * shared objects granules may request. When data arrives, onHomeDataLoaded shows the content,
 * rebinds the toolbar and every granule, then re-checks view exposure after layout. Login changes
 * reach the loan card through loginListeners, and the scroll view and the root each carry an
 * exposure helper stored as a view tag.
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
import com.lanvano.banana.databinding.FragmentHomeV4Binding
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.NavigationTab
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.hometab.HomeMktProductCardHolder
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentCardComponentIds
import com.lanvano.banana.modules.homepage.hometab.granule.HomeBannerGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeGridGroupGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeHotPromotionGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeHotPromotionGranuleV2
import com.lanvano.banana.modules.homepage.hometab.granule.HomeLoanCardGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeNewbieGiftGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeOperationBannerGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeOperationLoanCardGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentCardGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentOtherGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentOverdueGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentOverdueMiniGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRotateBannerListGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeUnLoginAreaGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4BottomFloatingGranule
import com.lanvano.generalloanlib.interfaces.OnLoginStateChangeListener
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.EmptyClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.ViewExposureHelper
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.factory.parentGranuleOf
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.attachToBinding
import com.lanvano.granule.gm.attachToView
import com.lanvano.granule.gm.configure
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import org.json.JSONObject

class YqdHomeFragmentV4 : YqdHomeCompatFragment<FragmentHomeV4Binding>(), OnLoginStateChangeListener {

    /**
     * Holds listeners collected from granules while the content is declared; onLoginStateChanged
     * forwards to each in the order added. This class only adds to the list and never removes from
     * it.
     */
    private val loginListeners = arrayListOf<OnLoginStateChangeListener>()

    /**
     * Created on first access, which reads binding, so it must not be touched before the view
     * exists. It is shared: scroll events, the customer service entrance, the mini loan card and,
     * through configure, the granules all register with it.
     */
    internal val scrollExposureHelper by lazy {
        ViewExposureHelper(binding.scrollView)
    }

    /**
     * Watches exposure against the whole root rather than the scroll viewport; it is only reset
     * and checked after data loads and stored as the root's tag.
     */
    private val rootExposureHelper by lazy {
        ViewExposureHelper(binding.root)
    }

    /**
     * Empty until initContentView declares every section; onHomeDataLoaded calls refresh to rebind
     * them all from the current homeBody.
     */
    private val granuleManager = GranuleManager()

    private var campaignIcon: ImageView? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentHomeV4Binding {
        // attachToParent is false because the fragment host adds the returned root itself.
        return FragmentHomeV4Binding.inflate(inflater, container, false)
    }

    override fun initRefreshListener() {
        // Header padding is set before the base class wires the refresh behaviour: 0dp above and
        // 10dp below the header.
        getRefreshLayout().setHeaderPaddingTopBottom(0.dp, 10.dp)
        super.initRefreshListener()
    }

    override fun updateHomeContent() {
        // Used as the load-failure path: content scrolls back to the top and is hidden, so when
        // showScrollView later reveals it the user starts at the top. The error view shows the
        // LoadError state.
        binding.scrollView.scrollTo(0, 0)
        binding.scrollView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.errorView.showError(YqdErrorView.ErrorState.LoadError)
    }

    override fun onHomeDataLoaded(homeBody: BananaHomeResponse.HomeBody?) {
        // Order matters: the content is made visible before anything binds. granuleManager.refresh
        // rebinds every section from homeBody, and the exposure check is posted so it runs after
        // the views just bound have been laid out.
        showScrollView()
        // In fake-home mode the automatic jump to authorisation is skipped, and clicks are
        // redirected to login by initClickInterceptor instead.
        if (!isFakeHome) {
            autoJumpToAuthIfNeeded()
        }
        bindToolbar()
        granuleManager.refresh()
        refreshCustomerServiceEntrance()
        refreshProductStatement()
        refreshPendant()
        binding.root.post {
            refreshExposureHelpers()
        }
    }

    override fun initView(rootView: View) {
        // The click interceptor must exist before initContentView, which reads it once and
        // declares it to all granules. Scroll listener and tags are set before the exposure
        // listener is registered.
        initClickInterceptor()
        bindEntranceView(binding.tvTitle)
        layoutPendant()
        initRefreshListener()
        initScrollListener()
        initContentView()
        initErrorView()
        registerExposureHelper()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with removal in onDestroy, so the session stops calling this fragment once it is
        // destroyed.
        userSession.addOnLoginStateChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        userSession.removeLoginStateChangeListener(this)
    }

    private fun initScrollListener() {
        // Only vertical changes do work. Alpha is scrollY divided by the toolbar height in pixels,
        // clamped to 0..1. For example, with a 150px toolbar, scrollY 75 gives 0.5 and scrollY 300
        // gives 2, clamped to 1. Every such scroll also re-checks exposure in the viewport.
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (oldScrollY != scrollY) {
                // 随滚动距离渐显标题栏背景，滚过一个标题栏高度时完全不透明
                val alpha = (scrollY.toFloat() / R.dimen.toolbar_height.res.toPxFloat(requireContext())).coerceIn(0F, 1F)
                binding.toolbarBgMask.alpha = alpha
                scrollExposureHelper.checkExposure()
            }
        }
        // Each helper is stored on its view under R.id.ViewExposureHelper, so code that holds only
        // the view can fetch the matching helper.
        binding.root.setTag(R.id.ViewExposureHelper, rootExposureHelper)
        binding.scrollView.setTag(R.id.ViewExposureHelper, scrollExposureHelper)
    }

    private fun initContentView(): GranuleManager {
        return granuleManager.apply {
            // Read once here. The interceptor set by initClickInterceptor is what all granules
            // receive, and a later change of mode is not seen.
            val clickInterceptor = getClickInterceptor()
            // Container blocks read homeBody to decide which children to add. The frame's
            // visibility is set in the same block, so it hides when no child applies.
            // The marquee bar for a message, else the countdown (lottie) bar; see the block.
            declareContainer(binding.flNotificationBar, NotificationContainerBlock(binding, this@YqdHomeFragmentV4))
            attachToBinding(binding.loanCard) {
                // Loan button taps go to handleLoanButtonClick. The granule's login listener is
                // kept so onLoginStateChanged can reach it.
                HomeLoanCardGranuleV4 { view, isCallByUser ->
                    handleLoanButtonClick(view, isCallByUser)
                }.also {
                    loginListeners.add(it.loginStateListener)
                }
            }
            // The frame is shown only when orderInfoV2.status is exactly "OVERDUE".
            // isOverdueBigCard true picks the big card; false or null picks the mini card. Any
            // other status, or no orderInfoV2, hides the frame and adds no child.
            declareContainer(binding.flRepaymentOverdue) {
                val orderInfo = homeBody?.orderInfoV2
                val overdue = orderInfo?.status == "OVERDUE"
                binding.flRepaymentOverdue.visibility = if (overdue) View.VISIBLE else View.GONE

                if (overdue) {
                    val orderInfo = homeBody?.orderInfoV2
                    if (orderInfo?.isOverdueBigCard == true) {
                        createGranule { HomeRepaymentOverdueGranule() }
                    } else {
                        createGranule { HomeRepaymentOverdueMiniGranule() }
                    }
                }
            }
            attachToBinding(binding.operationLoanCard) {
                HomeOperationLoanCardGranuleV4()
            }
            // The mini card is a plain ImageView rather than a binding, so it is attached as a
            // view, and its granule is built by getMiniLoanCardGranule.
            attachToView(binding.bravvosLoanMiniCard) {
                getMiniLoanCardGranule()
            }
            attachToBinding(binding.repaymentReady) {
                HomeRepaymentCardGranuleV4(overdue = false)
            }
            attachToBinding(binding.repaymentOther) {
                HomeRepaymentOtherGranuleV4()
            }
            attachToBinding(binding.newbieGift) {
                HomeNewbieGiftGranule()
            }
            attachToBinding(binding.operationBanner) {
                HomeOperationBannerGranule()
            }
            attachToBinding(binding.mktProduct) {
                getMktProductGranule()
            }
            attachToBinding(binding.rotateBannerView) {
                HomeRotateBannerListGranule()
            }
            attachToBinding(binding.bannerView) {
                HomeBannerGranule()
            }
            // The frame shows only when welfareZoneList has at least one item. A null zone, a null
            // list or an empty list hide it and add no grid. Grid exposure and clicks route to
            // onWelfareExposure and onWelfareClick, and clicks whose item is null are dropped.
            declareContainer(binding.flHotActivity) {
                val welfareZone = homeBody?.welfareZone
                val showWelfareGrid = welfareZone?.welfareZoneList?.isNotEmpty() == true
                binding.flHotActivity.visibility = if (showWelfareGrid) View.VISIBLE else View.GONE

                if (showWelfareGrid) {
                    createGranule {
                        HomeGridGroupGranule(
                            "zebra_uv_home_page_click_welfare_card_v4",
                            "zebra_uv_home_page_welfare_card_show_v4",
                            onExposureListener = { index, data -> onWelfareExposure(index, data) },
                            onClickListener = { index, data -> if (data != null) onWelfareClick(index, data) }
                        )
                    }
                }
            }
            attachToBinding(binding.hotPromotion) {
                HomeHotPromotionGranule()
            }
            attachToBinding(binding.hotPromotionV2) {
                HomeHotPromotionGranuleV2()
            }
            attachToBinding(binding.homeBrandZone) {
                // Built as a parent granule so the brand zone can hold child sections; see
                // brandZoneGranule.
                brandZoneGranule()
            }
            attachToBinding(binding.homeBottomUnLoginArea) {
                HomeUnLoginAreaGranule()
            }
            attachToBinding(binding.homeBottomFloating) {
                // While the floating card shows, the content gets room below for it.
                HomeV4BottomFloatingGranule(BottomPaddingUpdater(this@YqdHomeFragmentV4))
            }
            // Each addGranuleDefinition lambda reads homeBody when it is called, not when it is
            // declared, so every refresh sees the latest response. All four repayment granules
            // receive the same orderInfoV2, and each decides for itself what to show.
            configure {
                declare(this@YqdHomeFragmentV4 as LifecycleOwner)
                declare(activity).setSecondaryType(YqdBaseActivity::class)
                addGranuleDefinition<HomeLoanCardGranuleV4> { homeBody?.loanCardComponentV4 }
                addGranuleDefinition<HomeOperationLoanCardGranuleV4> { homeBody?.operationLoanCard }
                addGranuleDefinition<HomeHotPromotionGranule> { homeBody?.hotIncreaseCreditComponent }
                addGranuleDefinition<HomeHotPromotionGranuleV2> { homeBody?.hotIncreaseCreditComponentV2 }
                addGranuleDefinition<HomeRepaymentCardGranuleV4> { homeBody?.orderInfoV2 }
                addGranuleDefinition<HomeRepaymentOtherGranuleV4> { homeBody?.orderInfoV2 }
                addGranuleDefinition<HomeRepaymentOverdueMiniGranule> { homeBody?.orderInfoV2 }
                addGranuleDefinition<HomeRepaymentOverdueGranule> { homeBody?.orderInfoV2 }
                addGranuleDefinition<HomeNewbieGiftGranule> { homeBody?.newbieGiftCard }
                addGranuleDefinition<HomeOperationBannerGranule> { homeBody?.operationBanner }
                addGranuleDefinition<HomeV4BottomFloatingGranule> { homeBody?.floatWindow }
                // HomeGridGroupGranule gets only the welfare zone's list as its item model, while
                // HomeBannerGranule gets the banner list.
                addGranuleDefinition<HomeGridGroupGranule> { homeBody?.welfareZone?.welfareZoneList }
                addGranuleDefinition<HomeRotateBannerListGranule> { homeBody?.rotateBannerInfo }
                addGranuleDefinition<HomeBannerGranule> { homeBody?.bannerInfo?.banners }
                addGranuleDefinition<HomeUnLoginAreaGranule> { homeBody?.unloginBottomOperationVO }
                declare(HomeRepaymentCardComponentIds.default)
                // provide registers a lambda that is evaluated on request, unlike declare, which
                // registers a fixed value. Here IsPrimeLoanCardQualifier is true only while
                // loanCardComponentV4 is present.
                provide<String?>(UserStatusQualifier) { userGlobal.eventUserStatus }
                provide<Boolean>(IsPrimeLoanCardQualifier) { homeBody?.loanCardComponentV4 != null }
                declare(HomeVersion.V4, HomeVersionQualifier)
                declare<ClickInterceptor>(clickInterceptor)
                // When the host activity is not BananaMainActivity, null is declared for both
                // helpers, so granules requesting them must handle null.
                declare<BananaHomeDialogChoreographer?>((activity as? BananaMainActivity)?.homeDialogChoreographer)
                declare<BananaSingleDialogHelper?>((activity as? BananaMainActivity)?.singleDialogHelper)
                declare(scrollExposureHelper)
            }
        }
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        // Fans the change out to every collected listener, currently the loan card granule.
        loginListeners.forEach {
            it.onLoginStateChanged(isLogin)
        }
    }

    private fun bindToolbar() {
        // A null or empty toolbar title falls back to the home tab's title. For example, ""
        // becomes NavigationTab.HOME.title.
        val title = homeBody?.toolbar?.title.takeIf { !it.isNullOrEmpty() } ?: NavigationTab.HOME.title
        binding.tvTitle.text = title

        val subtitled = homeBody?.toolbar?.subtitled
        // The subtitle view is hidden for null or empty text; the text is assigned either way.
        binding.tvSubtitled.visibility = if (subtitled.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvSubtitled.text = subtitled

        val campaignIconUrl = homeBody?.campaignConfig?.campaignIconUrl
        val hasCampaignIcon = !campaignIconUrl.isNullOrEmpty()
        // The campaign icon shows only with a non-empty URL. Each bind that shows it reports an
        // exposure again, and each bind replaces the click listener.
        binding.ivRightIcon.isVisible = hasCampaignIcon

        if (binding.ivRightIcon.isVisible) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2927_exposure") { jsonObject ->
                jsonObject.putCampaignExposureData()
            }

            Imager.getLoader().loadUrl(activity, homeBody?.campaignConfig?.campaignIconUrl ?: "", binding.ivRightIcon)
            binding.ivRightIcon.setOnClickListener {
                // Taps that come too close to the previous one are ignored before any tracking or
                // navigation.
                if (BaseUtils.isFastClick()) {
                    return@setOnClickListener
                }
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2927_click") { jsonObject ->
                    jsonObject.putCampaignClickData()
                }

                // The redirect URL is read at tap time, so it follows the latest homeBody, not the
                // one present when the listener was set.
                jumpToWebPage(homeBody?.campaignConfig?.campaignIconRedirectUrl)
            }
        }
    }

    private fun JSONObject.putCampaignExposureData() {
        // Exposure payload for the campaign icon; a missing URL is sent as an empty string.
        put("requirement_id", 135)
        put("track_sign", "alogin.b91.c2927.exposure.login_b91_c2927_exposure")
        put("current_url", homeBody?.campaignConfig?.campaignIconUrl ?: "")
        put("next_url", homeBody?.campaignConfig?.campaignIconRedirectUrl ?: "")
    }


    private fun JSONObject.putCampaignClickData() {
        // Same fields as the exposure payload, differing only in track_sign.
        put("requirement_id", 135)
        put("track_sign", "alogin.b91.c2927.click.login_b91_c2927_click")
        put("current_url", homeBody?.campaignConfig?.campaignIconUrl ?: "")
        put("next_url", homeBody?.campaignConfig?.campaignIconRedirectUrl ?: "")
    }

    private fun brandZoneGranule(): FunctionalGranule<View> {
        // The brand zone view and this fragment are handed to BrandZoneParentConfigurer, which
        // then configures the parent granule's builder.
        return parentGranuleOf(binding.homeBrandZone) {
            BrandZoneParentConfigurer(it, this@YqdHomeFragmentV4).invoke(this)
        }
    }

    /** The scrolling content, whose bottom padding leaves room for the floating card. */
    internal val contentView: View get() = binding.llContent

    internal fun handleLoanButtonClick(view: View?, isCallByUser: Boolean) {
        // The main card wins whenever loanCardComponentV4 exists; otherwise the braavos card is
        // both tracked and acted on, and isMktLoanCard marks that case. The sensors click is
        // reported on every call. The view-level click tracking, and the HOME_BUTTON trigger
        // source, apply only when isCallByUser is true.
        val isMktLoanCard = homeBody.loanCardComponentV4 == null
        val loanCard = homeBody.loanCardComponentV4 ?: homeBody.braavosLoanCardComponentV4
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2752_click") {
            it.putLoanCardClickData(isMktLoanCard, loanCard)
        }
        if (homeBody.loanCardComponentV4 != null) {
            // view is asserted non-null on both branches, so callers must always pass a view.
            onLoanBtnClicked(view!!, triggerSource = if (isCallByUser) "HOME_BUTTON" else null)
            if (isCallByUser) {
                ThirdPartEventUtils.trackViewWithData(view, "zebra_uv_home_page_click_loan_btn_v4", homeBody?.loanCardComponentV4, homeBody.loanStatusInfo?.userStatus)
            }
        } else {
            onBraavosLoanBtnClicked(view!!)
            if (isCallByUser) {
                ThirdPartEventUtils.trackViewWithData(view, "zebra_uv_home_page_click_mkt_loan_btn_v4", homeBody?.braavosLoanCardComponentV4, homeBody.loanStatusInfo?.userStatus)
            }
        }
    }

    /**
     * maincard_type carries one of two fixed labels, chosen by isMktLoanCard; button text and
     * amounts come from the card that was chosen.
     */
    private fun JSONObject.putLoanCardClickData(isMktLoanCard: Boolean, loanCardComponentV4: BananaHomeResponse.LoanCardV4) {
        put("requirement_id", 126)
        put("track_sign", "alogin.b91.c2752.click.login_b91_c2752_click")
        put("maincard_type", if (isMktLoanCard) "贷超大卡" else "主营大卡")
        put("button_name", loanCardComponentV4.button?.buttonText)
        put("total_amount", loanCardComponentV4.amountV4?.value)
        put("available_amount", loanCardComponentV4.totalAmount)
    }

    // region exposure
    private fun registerExposureHelper() {
        // Reports the login exposure event when the customer service entrance becomes visible
        // within the scroll view.
        scrollExposureHelper.addExposureListener(getCustomerServiceView()) {
            reportLoginExposure()
        }
    }

    private fun reportLoginExposure() {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2781_exposure") { jsonObject ->
            jsonObject.putLoginExposureData()
        }
    }

    private fun JSONObject.putLoginExposureData() {
        put("requirement_id", 126)
        put("track_sign", "alogin.b91.c2781.exposure.login_b91_c2781_exposure")
    }
    // endregion

    private fun showScrollView() {
        // Exact reverse of the failure path in updateHomeContent.
        binding.scrollView.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
    }

    /**
     * 伪首页模式下拦截点击，改为打开登录/注册页
     */
    private fun initClickInterceptor() {
        // In fake-home mode every intercepted click opens the login or register page and returns
        // true. Otherwise the empty interceptor is used. Called only from initView, so the mode is
        // fixed for this view's life.
        val intercept = if (isFakeHome) {
            ClickInterceptor { _, _ ->
                activity.openLoginOrRegisterPage()
                true
            }
        } else {
            EmptyClickInterceptor
        }
        setClickInterceptor(intercept)
    }

    private fun getMiniLoanCardGranule(): FunctionalGranule<ImageView> {
        return granuleOf(binding.bravvosLoanMiniCard) {
            // The click goes through the shared interceptor, then tracks the tap and navigates to
            // loanMarketCard.redirectUrl, read at tap time.
            view.setClickInterceptor(getClickInterceptor()) { view ->
                ThirdPartEventUtils.trackViewWithData(
                    view,
                    "zebra_uv_home_page_loan_market_card_click_v4",
                    homeBody?.loanMarketCard,
                    userGlobal.eventUserStatus
                )
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2775_click") {
                    it.put("requirement_id", 208)
                    it.put("track_sign", "alogin.b91.c2775.click.login_b91_c2775_click")
                    it.put("next_url", homeBody?.loanMarketCard?.redirectUrl)
                }
                UriHandler.navigate(activity, homeBody?.loanMarketCard?.redirectUrl)
            }
            // Exposure is reported through the scroll helper, so it fires when the card enters the
            // scrolled viewport.
            scrollExposureHelper.addExposureListener(view) {
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2775_exposure") {
                    it.put("requirement_id", 208)
                    it.put("track_sign", "alogin.b91.c2775.exposure.login_b91_c2775_exposure")
                    it.put("next_url", homeBody?.loanMarketCard?.redirectUrl)
                }
            }
            // The mini card is hidden whenever loanMarketCard is null; otherwise its image is loaded
            // and its show reported.
            setOnBind(BravvosMiniLoanCardBinder(this@YqdHomeFragmentV4, this))
        }
    }

    private fun getMktProductGranule(): FunctionalGranule<View> {
        // One holder is created per granule; on each bind it receives the whole current homeBody.
        return granuleOf<View>(binding.mktProduct.root) {
            val holder = HomeMktProductCardHolder(activity, view)
            setOnBind { holder.setHomeBody(homeBody) }
        }
    }

    internal fun onWelfareClick(index: Int, data: BananaHomeResponse.WelfareItemVO) {
        // Only reports the click; navigation is left to the grid granule.
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2780_click") {
            it.putWelfareClickData(data, index)
        }
    }

    private fun JSONObject.putWelfareClickData(data: BananaHomeResponse.WelfareItemVO, index: Int) {
        put("requirement_id", 126)
        put("track_sign", "alogin.b91.c2780.click.login_b91_c2780_click")
        put("pic_name", data.materialName)
        put("current_url", data.iconUrl)
        put("next_url", data.redirectUrl)
        // Position is sent as a string, for example index 2 becomes "2".
        put("pic_pos", "$index")
    }

    internal fun onWelfareExposure(index: Int, data: BananaHomeResponse.WelfareItemVO) {
        // Mirrors onWelfareClick with the exposure event and payload.
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2780_exposure") {
            it.putWelfareExposureData(data, index)
        }
    }

    private fun JSONObject.putWelfareExposureData(data: BananaHomeResponse.WelfareItemVO, index: Int) {
        put("requirement_id", 126)
        put("track_sign", "alogin.b91.c2780.exposure.login_b91_c2780_exposure")
        put("pic_name", data.materialName)
        put("current_url", data.iconUrl)
        put("next_url", data.redirectUrl)
        put("pic_pos", "$index")
    }

    internal fun onWelfare2649Click(index: Int, data: BananaHomeResponse.WelfareItemVO) {
        // Same payload as the welfare click under the c2649 event.
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2649_click") {
            it.putWelfareClick2649Data(data, index)
        }
    }

    private fun JSONObject.putWelfareClick2649Data(data: BananaHomeResponse.WelfareItemVO, index: Int) {
        put("requirement_id", 126)
        put("track_sign", "alogin.b91.c2649.click.login_b91_c2649_click")
        put("pic_name", data.materialName)
        put("current_url", data.iconUrl)
        put("next_url", data.redirectUrl)
        put("pic_pos", "$index")
    }

    internal fun onWelfare2649Exposure(index: Int, data: BananaHomeResponse.WelfareItemVO) {
        // Exposure counterpart of onWelfare2649Click; the same fields are put in a different
        // order.
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2649_exposure") { jsonObject ->
            jsonObject.putWelfareExposure2649Data(data, index)
        }
    }

    private fun JSONObject.putWelfareExposure2649Data(data: BananaHomeResponse.WelfareItemVO, index: Int) {
        put("requirement_id", 126)
        put("track_sign", "alogin.b91.c2649.exposure.login_b91_c2649_exposure")
        put("pic_name", data.materialName)
        put("current_url", data.iconUrl)
        put("pic_pos", "$index")
        put("next_url", data.redirectUrl)
    }

    private fun refreshExposureHelpers() {
        // Runs from the post in onHomeDataLoaded. Each helper is reset before it is checked, for
        // the scroll viewport and then the root.
        scrollExposureHelper.reset()
        scrollExposureHelper.checkExposure()
        rootExposureHelper.reset()
        rootExposureHelper.checkExposure()
    }

    // region normal component

    internal fun getLottieNotificationBarGranule(onTickFinish: (() -> Unit)? = null): FunctionalGranule<View> {
        // A new view factory is made on each call, so every granule gets its own views;
        // onTickFinish, if given, is passed on to the setup.
        val viewFactory = LottieNotificationBarViewFactory()
        return granuleOf(viewFactory) {
            LottieNotificationBarSetup(viewFactory, this@YqdHomeFragmentV4, onTickFinish).invoke(this)
        }
    }

    internal fun getMarqueeBarGranule(): FunctionalGranule<View> {
        // Same pattern as the lottie bar: a fresh factory per call, with MarqueeBarSetup
        // configuring the granule.
        val viewFactory = MarqueeBarViewFactory()
        return granuleOf(viewFactory) {
            MarqueeBarSetup(viewFactory, this@YqdHomeFragmentV4).invoke(this)
        }
    }

    // endregion

    override fun getRefreshLayout(): YqdSwipeRefreshLayout {
        // These overrides hand binding views to the base class, which uses them for refresh,
        // statement, customer service, ICP, error and pendant handling.
        return binding.swipeRefresh
    }

    override fun getProductStatementView(): TextView {
        return binding.tvBottomTip
    }

    override fun getCustomerServiceView(): TextView {
        return binding.tvCustomerService
    }

    override fun getIcpView(): TextView {
        return binding.tvIcpInfo
    }

    override fun getErrorView(): YqdErrorView {
        return binding.errorView
    }

    override fun getPendantView(): ImageView? {
        // Returns whatever campaignIcon holds; this class itself never assigns it.
        return campaignIcon
    }

    companion object {

        @JvmStatic
        fun newInstance(homeBody: BananaHomeResponse.HomeBody?): YqdHomeFragmentV4 {
            // homeBody is stored under "banana_home_data" as a Serializable; null is allowed and
            // is stored as such.
            val fragment = YqdHomeFragmentV4()
            fragment.arguments = Bundle().apply {
                putSerializable("banana_home_data", homeBody)
            }
            return fragment
        }

    }
}
