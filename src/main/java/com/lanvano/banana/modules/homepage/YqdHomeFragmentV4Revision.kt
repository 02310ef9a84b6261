/*
 * Shows the home page built from a HomeBody. The flow runs through onHomeDataLoaded: it reveals
 * the scroll content, picks the header background, and feeds the filtered components into
 * contentModule. That module's ModuleAdapter builds one granule per model type, and the same call
 * then refreshes the toolbar tips and asks for materials. The materials response drives the
 * top-right Lottie view or campaign icon, and it drives the bottom bar that granuleManager renders
 * from the bottomBar field. exposureHelper watches views inside the scroll view and is rechecked
 * after each load and on scroll. Login changes are passed on to the loan-card granules collected
 * in loginStateListeners.
 */
package com.lanvano.banana.modules.homepage

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.TextDelegate
import com.bumptech.glide.Glide
import com.lanvano.banana.R
import com.lanvano.banana.common.widgets.YqdErrorView
import com.lanvano.banana.databinding.FragmentHomeV4RevisionBinding
import com.lanvano.banana.models.BananaHomeComponent
import com.lanvano.banana.models.HomeRevisionVersion
import com.lanvano.banana.models.NavigationTab
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.models.response.BananaHomeResponse.BackgroundConfig
import com.lanvano.banana.models.response.BananaHomeResponse.BannerCardVO
import com.lanvano.banana.models.response.BananaHomeResponse.BrandZone
import com.lanvano.banana.models.response.BananaHomeResponse.CommonTitleImageComponent
import com.lanvano.banana.models.response.BananaHomeResponse.HomeOperationCouponBanner
import com.lanvano.banana.models.response.BananaHomeResponse.ImageComponent
import com.lanvano.banana.models.response.BananaHomeResponse.LoanCardV4
import com.lanvano.banana.models.response.BananaHomeResponse.LoanMarketCard
import com.lanvano.banana.models.response.BananaHomeResponse.NewbieGiftCard
import com.lanvano.banana.models.response.BananaHomeResponse.NotificationBarVO
import com.lanvano.banana.models.response.BananaHomeResponse.OperationLoanCard
import com.lanvano.banana.models.response.BananaHomeResponse.PendingOrderBanner
import com.lanvano.banana.models.response.BananaHomeResponse.ProductComponent
import com.lanvano.banana.models.response.BananaHomeResponse.PromotionCard
import com.lanvano.banana.models.response.BananaHomeResponse.PromotionCardV2
import com.lanvano.banana.models.response.BananaHomeResponse.RotateBannerListInfo
import com.lanvano.banana.models.response.BananaHomeResponse.ToolbarTip
import com.lanvano.banana.modules.homepage.hometab.granule.BottomBarGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeBannerGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeHotPromotionGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeImageGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeNewbieGiftGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeOperationLoanCardGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomePendingOrderGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentOtherGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRotateBannerListGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4R1BrandIntroGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4R1BravvosProductListGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4R1CommonTitleImageGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4R1HotPromotionV3Granule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4R1LoanCardV5Granule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4R1OperationBannerGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4R1RepaymentCardGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4R1RepaymentOverdueGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4R1RepaymentOverdueMiniGranule
import com.lanvano.banana.modules.homepage.hometab.granule.NotificationBarGranule
import com.lanvano.generalloanlib.interfaces.OnLoginStateChangeListener
import com.lanvano.generalloanlib.models.BottomBar
import com.lanvano.generalloanlib.models.BottomBarInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.models.LottieConfig
import com.lanvano.generalloanlib.models.MaterialResponseV2
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.EmptyClickInterceptor
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.YqdLottieBoldFontMap
import com.lanvano.generalloanlib.utils.exposure.ViewExposureHelper
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout
import com.lanvano.granule.core.Granule
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.attachToBinding
import com.lanvano.granule.gm.configure
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import org.json.JSONObject

/**
 * 首页改版首页.
 */
class YqdHomeFragmentV4Revision : YqdHomeCompatFragment<FragmentHomeV4RevisionBinding>(),
    OnLoginStateChangeListener {

    /**
     * Inflates with attachToRoot false, so the returned root is not yet added to container; the
     * fragment framework adds it.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeV4RevisionBinding {
        return FragmentHomeV4RevisionBinding.inflate(inflater, container, false)
    }

    /**
     * Sets up the header's padding and its text asset before the inherited listener setup runs.
     */
    override fun initRefreshListener() {
        getRefreshLayout().setHeaderPaddingTopBottom(0.dp, 10.dp)
        getRefreshLayout().setHeaderText("pull_to_refresh_loading_v4_revision.json")
        super.initRefreshListener()
    }

    /**
     * Shows the load-error state. Scrolling to 0,0 before hiding means showContent later reveals
     * the page from its top.
     */
    override fun updateHomeContent() {
        binding.scrollView.scrollTo(0, 0)
        binding.scrollView.isVisible = false
        binding.errorView.isVisible = true
        binding.errorView.showError(YqdErrorView.ErrorState.LoadError)
    }

    override fun onHomeDataLoaded(homeBody: BananaHomeResponse.HomeBody?) {
        showContent()
        // A fake home skips initData; initClickInterceptor instead sends its clicks to the login
        // page.
        if (!isFakeHome) {
            initData()
        }
        // Uses the unfiltered component list. A null body gives an empty list, so the default
        // header image shows unless backgroundConfig has an image URL.
        updateHeaderBackground(homeBody?.homeComponents ?: emptyList(), homeBody?.backgroundConfig)
        // filterHomeComponents drops null entries and components with too little data to draw
        // before the list is replaced.
        contentModule.replaceModels(filterHomeComponents(homeBody?.homeComponents))
        updateToolbar()
        refreshProductStatement()
        refreshCustomerServiceEntrance()
        refreshPendant()
        // Runs on every load, but requestMaterials returns early once materialLoading is set or
        // while the fragment is hidden.
        requestMaterials()
        // Posted so the reset and recheck run after the list change has been handled, rather than
        // against the views of the previous content.
        binding.root.post {
            exposureHelper.reset()
            exposureHelper.checkExposure()
        }
    }

    /**
     * initScrollListener is the first step that touches exposureHelper, binding it to the scroll
     * view; bindExposureHelper later registers the customer-service view on it.
     */
    override fun initView(rootView: View) {
        super.initView(rootView)
        initClickInterceptor()
        bindEntranceView(binding.tvTitle) // 入口配置跳转
        initErrorView()
        initRefreshListener()
        initScrollListener()
        initToolbar()
        initContentView()
        bindExposureHelper()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime and removed in onDestroy, so loan cards
        // hear login changes even while the view is rebuilt.
        userSession.addOnLoginStateChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        userSession.removeLoginStateChangeListener(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes the bottom bar on both hide and show. Materials are requested only when the
        // fragment is now shown and resumed, which also covers the requests skipped while hidden.
        granuleManager.refresh()
        if (!isHidden && isResumed) {
            requestMaterials()
        }
    }

    /**
     * Owns the BottomBarGranule attached in initContentView; refresh() lets it pick up a changed
     * bottomBar.
     */
    private val granuleManager = GranuleManager()

    /** The interceptor the content granules get (see [InitContentViewModule]). */
    internal val contentClickInterceptor: ClickInterceptor get() = getClickInterceptor()

    /** The exposure helper the content granules get (see [InitContentViewModule]). */
    internal val contentExposureHelper: ViewExposureHelper get() = exposureHelper

    /**
     * Holds the filtered home components. The decoration in initContentView reads its positions to
     * decide spacing.
     */
    private val contentModule = ListModule<Any>()
    /**
     * Holds the toolbar tips that updateToolbar replaces on each load.
     */
    private val toolbarModule = ListModule<ToolbarTip>()

    private fun initClickInterceptor() {
        // On a fake home, every intercepted click opens the login or register page and the
        // interceptor returns true; a real home uses EmptyClickInterceptor.
        val clickInterceptor = if (isFakeHome) {
            // fake首页的点击事件需要拦截
            ClickInterceptor { _, _ ->
                activity.openLoginOrRegisterPage()
                true
            }
        } else {
            EmptyClickInterceptor
        }
        setClickInterceptor(clickInterceptor)
    }

    // 首页内容列表
    private fun initContentView() {
        // The class of the model at each position chooses the item type, and the lambda passed to
        // render creates a new granule when that type needs one.
        val adapter = ModuleAdapter().addModule(contentModule).renderByPosition { context ->
            when (context.itemAt(position)) {
                is RotateBannerListInfo -> render<HomeRotateBannerListGranule> {
                    HomeRotateBannerListGranule()
                }

                is OperationLoanCard -> render<HomeOperationLoanCardGranuleV4> {
                    HomeOperationLoanCardGranuleV4()
                }

                is LoanMarketCard -> render<FunctionalGranule<ImageView>> {
                    // LoanMarketCard has no granule class of its own; createMiniCardGranule builds
                    // an ImageView-based one.
                    createMiniCardGranule()
                }

                is PromotionCard -> render<HomeHotPromotionGranule> {
                    HomeHotPromotionGranule()
                }

                is PromotionCardV2 -> render<HomeV4R1HotPromotionV3Granule> {
                    HomeV4R1HotPromotionV3Granule()
                }

                is ProductComponent -> render<HomeV4R1BravvosProductListGranule> {
                    HomeV4R1BravvosProductListGranule()
                }

                is OrderInfo -> {
                    // The key pair splits OrderInfo into separate types, for example ("OVERDUE",
                    // true) versus ("OVERDUE", false). Each type then gets the matching big or
                    // mini card from createOrderGranule.
                    val orderInfo = context.itemAt(position) as? OrderInfo
                    // 以状态和是否逾期大卡区分条目类型
                    render<Granule>(orderInfo?.let { Pair(it.status, it.isOverdueBigCard) }) {
                        createOrderGranule(context.itemAt(position) as OrderInfo)
                    }
                }

                is LoanCardV4 -> render<HomeV4R1LoanCardV5Granule> {
                    // The callback sends card clicks to bindLoanCard. The granule's login listener
                    // is kept so onLoginStateChanged reaches every loan card created.
                    HomeV4R1LoanCardV5Granule { currentMintsView, triggerByUser, loanCardV4 ->
                        bindLoanCard(
                            currentMintsView,
                            triggerByUser,
                            loanCardV4
                        )
                    }.also {
                        loginStateListeners.add(it.loginStateListener)
                    }
                }

                is HomeOperationCouponBanner -> render<HomeV4R1OperationBannerGranule> {
                    HomeV4R1OperationBannerGranule()
                }

                is NotificationBarVO -> render<NotificationBarGranule> {
                    NotificationBarGranule()
                }

                is BrandZone -> render<HomeV4R1BrandIntroGranule> {
                    HomeV4R1BrandIntroGranule()
                }

                is BannerCardVO -> render<HomeBannerGranule> {
                    HomeBannerGranule()
                }

                is NewbieGiftCard -> render<HomeNewbieGiftGranule> {
                    HomeNewbieGiftGranule()
                }

                is CommonTitleImageComponent -> render<HomeV4R1CommonTitleImageGranule> {
                    HomeV4R1CommonTitleImageGranule()
                }

                is PendingOrderBanner -> render<HomePendingOrderGranule> {
                    HomePendingOrderGranule()
                }

                is ImageComponent -> render<HomeImageGranule> {
                    HomeImageGranule()
                }
            }
        }
        // The page's dependencies for the content granules: activity, click interceptor, user
        // status, pop-up queue and exposure helper.
        adapter.addModule(InitContentViewModule(this))
        binding.rvContent.adapter = adapter
        // Image granules get ds10 on top. Any other item gets 0 on top when the previous model is
        // an ImageComponent, and ds30 otherwise. The last item also gets ds30 below. For example,
        // in [Image, Banner, Product], Banner gets top 0 and Product gets top ds30 and bottom
        // ds30.
        binding.rvContent.addGranuleDecoration {
            if (granule is HomeImageGranule) {
                space(
                    top = R.dimen.ds10.dim,
                    bottom = if (adapterPosition.isLast()) R.dimen.ds30.dim else 0
                )
            } else {
                val position = adapterPosition.position
                space(
                    top = if (position > 0 && contentModule.modelsInternal[position - 1] is ImageComponent) 0 else R.dimen.ds30.dim,
                    bottom = if (adapterPosition.isLast()) R.dimen.ds30.dim else 0
                )
            }
        }
        binding.rvContent.layoutManager = LinearLayoutManager(activity)
        // The definition lambda reads the bottomBar field when it is resolved, not at configure
        // time. The Boolean given to granules is isFakeHome.
        granuleManager.apply {
            attachToBinding(binding.bottomBar) {
                // Once the user closes the bar, the page asks for no more materials (the bar itself stays hidden).
                BottomBarGranule(MaterialLoadingOn(this@YqdHomeFragmentV4Revision))
            }
            configure {
                addGranuleDefinition<BottomBarGranule> { bottomBar }
                provide<Boolean> { isFakeHome }
            }
        }
    }

    /**
     * Called from the loan-card granule. It first tracks the click. It then sends normal cards to
     * onLoanBtnClicked, passing "HOME_BUTTON" as the source only when the user tapped, and sends
     * Braavos cards to onBraavosLoanBtnClicked. The extra view tracking is done only for taps by
     * the user.
     */
    internal fun bindLoanCard(
        currentMintsView: View,
        triggerByUser: Boolean,
        loanCardV4: LoanCardV4
    ) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2752_click") {
            addLoanCardClickParams(loanCardV4, it)
        }
        if (!loanCardV4.isBraavosLoanCard) {
            onLoanBtnClicked(
                currentMintsView,
                loanCardV4,
                if (triggerByUser) "HOME_BUTTON" else null
            )
            if (triggerByUser) {
                ThirdPartEventUtils.trackViewWithData(
                    currentMintsView,
                    "zebra_uv_home_page_click_loan_btn_v4",
                    homeBody?.loanCardComponentV4,
                    homeBody?.loanStatusInfo?.userStatus
                )
            }
        } else {
            onBraavosLoanBtnClicked(
                currentMintsView,
                loanCardV4
            )
            if (triggerByUser) {
                ThirdPartEventUtils.trackViewWithData(
                    currentMintsView,
                    "zebra_uv_home_page_click_mkt_loan_btn_v4",
                    homeBody?.braavosLoanCardComponentV4,
                    homeBody?.loanStatusInfo?.userStatus
                )
            }
        }
    }

    /**
     * The sensorData entries are written last, so a key they share with the fixed fields replaces
     * it. Under org.json, a null value such as a missing button text removes that key instead of
     * writing null.
     */
    private fun addLoanCardClickParams(loanCardV4: LoanCardV4, it: JSONObject) {
        it.put("requirement_id", 617)
        it.put("track_sign", "alogin.b91.c2752.click.login_b91_c2752_click")
        it.put("maincard_type", if (loanCardV4.isBraavosLoanCard) "贷超大卡" else "主营大卡")
        it.put("button_name", loanCardV4.button?.buttonText)
        it.put("available_amount", loanCardV4.amountV4?.value)
        it.put("total_amount", loanCardV4.totalAmount)
        it.put("credit_progress", loanCardV4.topProgressBar?.current)
        // 将sensorData中的数据添加到埋点中
        loanCardV4.sensorData?.data?.forEach { (key, value) -> it.put(key, value) }
    }

    /**
     * Toolbar alpha is the scroll offset divided by the toolbar height in pixels, clamped to 0..1.
     * With a 100px height, y=50 gives 0.5 and y=250 gives 1. An unchanged y returns early, so
     * horizontal-only changes do nothing.
     */
    private val onScrollChangeListener = NestedScrollView.OnScrollChangeListener { _, _, y, _, oldY ->
        if (oldY == y) {
            return@OnScrollChangeListener
        }
        val alpha = (y.toFloat() / R.dimen.toolbar_height.res.toPxFloat(requireContext())).coerceIn(0f, 1f)
        binding.neuToolbar.alpha = alpha
        // The top background follows the scroll only when the V4 revision is the current one.
        if (HomeRevisionVersion.currentIsRevisionV4()) binding.ivTopBg.scrollY = y
        // 滚动的时候检测曝光
        exposureHelper.checkExposure()
    }

    /**
     * Lazy because it needs binding.scrollView; it must not be read before the view is created.
     */
    private val exposureHelper: ViewExposureHelper by lazy {
        ViewExposureHelper(binding.scrollView)
    }

    private fun initScrollListener() {
        binding.scrollView.setOnScrollChangeListener(onScrollChangeListener)
        // Stores the helper on the scroll view under R.id.ViewExposureHelper so that code holding
        // the view can look it up.
        binding.scrollView.setTag(R.id.ViewExposureHelper, exposureHelper)
    }

    private fun initToolbar() {
        // Every tip uses the same granule type; each tip gets ds8 on its left. The layout manager
        // is set later, in updateToolbar.
        binding.rvHeaderTips.adapter = ModuleAdapter()
            .addModule(toolbarModule)
            .renderByPosition {
                render<FunctionalGranule<View>> { createHeaderTipGranule() }
            }
        binding.rvHeaderTips.addGranuleDecoration {
            space(left = R.dimen.ds8.dim)
        }
    }

    /** One toolbar tip: its icon and text (see [HeaderTipGranuleConfigurer]). */
    private fun createHeaderTipGranule(): FunctionalGranule<View> {
        val viewFactory = HeaderTipViewFactory()
        return granuleOf(viewFactory) {
            HeaderTipGranuleConfigurer(viewFactory, this@YqdHomeFragmentV4Revision).invoke(this)
        }
    }

    /**
     * "OVERDUE" with isOverdueBigCard true gives the big overdue card, and false or null gives the
     * mini card. "READY" gives the repayment card. Any other status, null included, gives
     * HomeRepaymentOtherGranuleV4.
     */
    private fun createOrderGranule(itemModel: OrderInfo): Granule = when (itemModel.status) {
        "OVERDUE" -> if (itemModel.isOverdueBigCard == true) {
            HomeV4R1RepaymentOverdueGranule()
        } else {
            HomeV4R1RepaymentOverdueMiniGranule()
        }

        "READY" -> HomeV4R1RepaymentCardGranuleV4()
        else -> {
            HomeRepaymentOtherGranuleV4(false, false)
        }
    }

    private fun requestMaterials() {
        // Skips the request once the bottom bar has been closed (MaterialLoadingOn), or while this fragment is
        // hidden. onHiddenChanged requests again once the fragment is shown and resumed.
        if (materialLoading || isHidden) {
            return
        }
        // Only onSuccess is overridden, so nothing here changes the Lottie view or the bottom bar
        // when the call fails.
        apiHelper.retrofitApiHelper
            .queryMaterialsV2(mapOf("page" to "HOME_PAGE", "action" to "ACCESS"))
            .subscribe(object : YqdObserver<MaterialResponseV2>(null) {
                // No loading spinner and no error toast: the materials are optional decoration.
                override fun shouldNotifyCallBack(): Boolean {
                    return false
                }

                override fun onSuccess(result: MaterialResponseV2?) {
                    handleMaterials(result)
                }
            })
    }

    /**
     * Set from outside the fragment; while it is true, requestMaterials sends nothing.
     */
    internal var materialLoading = false

    /**
     * Only the first right-top Lottie config is used. A null result, or one without materials,
     * hides the Lottie view and clears bottomBar.
     */
    private fun handleMaterials(result: MaterialResponseV2?) {
        val lottieConfig = result?.body?.let {
            it.locationAdSpotInfoMap?.rightTopLottieConfigs?.firstOrNull()?.materialContent
        }
        applyLottieConfig(lottieConfig)
        applyBottomBarMaterials(result)
    }

    private fun applyBottomBarMaterials(result: MaterialResponseV2?) {
        // Keeps each non-null materialContent. For example, two entries where one has null content
        // give a one-item list.
        val bottomBarInfos: ArrayList<DialogInfoWrapper<BottomBarInfo>>? =
            result?.body?.locationAdSpotInfoMap?.bottomItemContents?.let { contents ->
                ArrayList<DialogInfoWrapper<BottomBarInfo>>().apply {
                    for (item in contents) {
                        item.materialContent?.let {
                            add(
                                it
                            )
                        }
                    }
                }
            }

        val currentStyle = result?.body?.extendedAdSpotInfoMap?.bottomStyleWrapper?.adSpotStyle

        // A bar is built only when there is at least one info and a style; otherwise bottomBar
        // becomes null. refresh() then makes the granule reflect either case.
        bottomBar = if (bottomBarInfos.isNullOrEmpty() || currentStyle == null) {
            null
        } else {
            BottomBar(currentStyle, bottomBarInfos)
        }
        granuleManager.refresh()
    }

    private fun applyLottieConfig(lottieConfig: LottieConfig?) {
        if (lottieConfig != null) {
            configLottieView(lottieConfig)
        } else {
            resetLottieView()
        }
    }

    /**
     * Shows the Lottie view and recolours the toolbar, then installs the font, text, failure,
     * repeat and click handlers before loading the animation URL. It tracks an exposure on each
     * call.
     */
    private fun configLottieView(lottieConfig: LottieConfig) {
        binding.ivLottie.isVisible = true
        binding.ivLottie.setFontMap(YqdLottieBoldFontMap)
        val body = homeBody
        binding.neuToolbar.setBackgroundColor(
            if (body?.backgroundConfig != null) {
                // Any exception from parsing toolbarColor, a null value included, falls back to
                // -1, which is opaque white as an ARGB int. Without backgroundConfig, the toolbar
                // uses the c_ffdf62 resource.
                runCatching {
                    Color.parseColor(
                        body.backgroundConfig.toolbarColor
                    )
                }
                    .getOrNull()
                    ?: -1
            } else {
                ContextCompat.getColor(activity, R.color.c_ffdf62)
            }
        )
        binding.ivLottie.setFontAssetDelegate(object : FontAssetDelegate() {
            override fun fetchFont(fontFamily: String): Typeface {
                // Font families containing "Bebas", in any case, use the bundled font if it loads;
                // every other family uses Typeface.DEFAULT.
                return if (fontFamily.contains(
                        "Bebas",
                        ignoreCase = true
                    )
                ) ResourcesCompat.getFont(
                    activity,
                    R.font.general_bebas_font
                )
                    ?: Typeface.DEFAULT else Typeface.DEFAULT
            }
        })
        binding.ivLottie.setTextDelegate(object : TextDelegate(binding.ivLottie) {
            override fun getText(raw: String?): String {
                // Text in the animation is replaced by the configured mapping for that raw text.
                // Raw text with no mapping keeps the default.
                return lottieConfig.textDelegate?.get(raw) ?: super.getText(raw)
            }
        })
        // A load failure is reported and hides the view, so a broken animation leaves no empty
        // space.
        binding.ivLottie.setFailureListener {
            AlmerixCrashReportUtils.reportException(it)
            binding.ivLottie.isVisible = false
        }
        // Only "RESTART" and "REVERSE" set the mode; any other value leaves the view's current
        // mode.
        if (lottieConfig.repeatMode == "RESTART") {
            binding.ivLottie.repeatMode = LottieDrawable.RESTART
        } else if (lottieConfig.repeatMode == "REVERSE") {
            binding.ivLottie.repeatMode = LottieDrawable.REVERSE
        }
        // A null count gives 0, so the animation plays once.
        binding.ivLottie.repeatCount = lottieConfig.repeatCount ?: 0
        binding.ivLottie.setOnClickListener {
            // Rapid repeat taps are ignored before tracking or navigation.
            if (BaseUtils.isFastClick()) {
                return@setOnClickListener
            }
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c4365_click") {
                addLottieClickParams(it)
            }
            UriHandler.navigate(activity, lottieConfig.redirectUrl)
        }
        binding.ivLottie.setAnimationFromUrl(lottieConfig.animUrl)
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c4365_exposure") {
            addLottieExposureParams(it)
        }
    }

    private fun addLottieClickParams(it: JSONObject) {
        it.put("requirement_id", 667)
        it.put("track_sign", "alogin.b91.c4365.click.login_b91_c4365_click")
    }

    private fun addLottieExposureParams(it: JSONObject) {
        it.put("requirement_id", 667)
        it.put("track_sign", "alogin.b91.c4365.exposure.login_b91_c4365_exposure")
    }

    /**
     * Hides the Lottie view and recolours the toolbar with the same parsing as configLottieView,
     * but defaults to c_ffffff. It then shows the campaign icon only when its URL is non-empty.
     */
    private fun resetLottieView() {
        binding.ivLottie.isVisible = false
        val body = homeBody
        binding.neuToolbar.setBackgroundColor(
            if (body?.backgroundConfig != null) {
                runCatching {
                    Color.parseColor(
                        body.backgroundConfig.toolbarColor
                    )
                }
                    .getOrNull()
                    ?: -1
            } else {
                ContextCompat.getColor(activity, R.color.c_ffffff)
            }
        )
        binding.ivRightIcon.visibility =
            if (homeBody?.campaignConfig?.campaignIconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Exposure tracking, image loading and the click handler are set up only when the icon is
        // visible.
        if (binding.ivRightIcon.isVisible) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2927_exposure") {
                addCampaignExposureParams(it)
            }
            Imager.getLoader().loadUrlForFragmentActivity(
                activity,
                homeBody?.campaignConfig?.campaignIconUrl ?: "",
                binding.ivRightIcon
            )
            binding.ivRightIcon.setOnClickListener {
                if (BaseUtils.isFastClick()) {
                    return@setOnClickListener
                }
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2927_click") {
                    addCampaignClickParams(it)
                }
                jumpToWebPage(homeBody?.campaignConfig?.campaignIconRedirectUrl)
            }
        }
    }

    private fun addCampaignExposureParams(it: JSONObject) {
        it.put("requirement_id", 135)
        it.put("track_sign", "alogin.b91.c2927.exposure.login_b91_c2927_exposure")
        it.put("current_url", homeBody?.campaignConfig?.campaignIconUrl ?: "")
        it.put("next_url", homeBody?.campaignConfig?.campaignIconRedirectUrl ?: "")
    }

    private fun addCampaignClickParams(it: JSONObject) {
        it.put("requirement_id", 135)
        it.put("track_sign", "alogin.b91.c2927.click.login_b91_c2927_click")
        it.put("current_url", homeBody?.campaignConfig?.campaignIconUrl ?: "")
        it.put("next_url", homeBody?.campaignConfig?.campaignIconRedirectUrl ?: "")
    }

    /**
     * Read by the BottomBarGranule definition; null means the bar has no content.
     */
    internal var bottomBar: BottomBar? = null

    private fun updateToolbar() {
        // An empty or null title falls back to the home tab's title.
        binding.tvTitle.text = homeBody?.toolbar?.title?.ifEmpty { null }
            ?: NavigationTab.HOME.title
        // A new horizontal layout manager is assigned on every load.
        binding.rvHeaderTips.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        toolbarModule.replaceModels(homeBody?.toolbar?.tips.orEmpty())
    }

    /**
     * Without an image URL, the default header shows unless an overdue big card is present, in
     * which case the image is cleared. With a URL, Glide loads it and shows the default on error.
     */
    private fun updateHeaderBackground(data: List<BananaHomeComponent>, backgroundConfig: BackgroundConfig?) {
        if (backgroundConfig?.imageUrl.isNullOrEmpty()) {
            val mintBigCardList = data.filter { it is OrderInfo && it.status == "OVERDUE" && it.isOverdueBigCard == true }
            if (mintBigCardList.isEmpty()) { // 没有逾期大卡时展示默认背景图
                binding.ivTopBg.setImageResource(R.drawable.bg_home_v4_revision_header)
            } else {
                binding.ivTopBg.setImageDrawable(null)
            }
        } else {
            // Reached only when imageUrl is non-empty, so backgroundConfig is non-null here.
            Glide.with(activity).load(backgroundConfig!!.imageUrl)
                .error(R.drawable.bg_home_v4_revision_header)
                .into(binding.ivTopBg)
        }
    }

    /**
     * This layout supplies no pendant view.
     */
    override fun getPendantView(): ImageView? = null

    /**
     * These getters hand the inherited logic the views of this layout.
     */
    override fun getRefreshLayout(): YqdSwipeRefreshLayout = binding.swipeRefresh

    override fun getProductStatementView(): TextView = binding.tvBottomTip

    override fun getCustomerServiceView(): TextView = binding.tvCustomerService

    override fun getIcpView(): TextView = binding.tvIcpInfo

    override fun getErrorView(): YqdErrorView = binding.errorView

    /**
     * Fired when the customer-service view is exposed (see bindExposureHelper).
     */
    private fun trackLoginExposure() {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2781_exposure") {
            addLoginExposureParams(it)
        }
    }

    private fun addLoginExposureParams(jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 126)
        jsonObject.put("track_sign", "alogin.b91.c2781.exposure.login_b91_c2781_exposure")
    }

    /**
     * Reverses updateHomeContent: shows the content and hides the error view.
     */
    private fun showContent() {
        binding.scrollView.isVisible = true
        binding.errorView.isVisible = false
    }

    /**
     * Passes the change to each loan-card listener collected in initContentView.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        loginStateListeners.forEach {
            it.onLoginStateChanged(isLogin)
        }
    }

    /**
     * Grows by one entry each time the adapter creates a loan-card granule.
     */
    private val loginStateListeners = arrayListOf<OnLoginStateChangeListener>()

    private fun bindExposureHelper() {
        // 曝光检测
        exposureHelper.addExposureListener(getCustomerServiceView()) {
            trackLoginExposure()
        }
    }

    /**
     * A null list stays null. BrandZone needs a list or brand info, and RotateBannerListInfo needs
     * more than one banner, so a single banner is dropped. NotificationBarVO needs a message, and
     * NewbieGiftCard needs at least one coupon. ProductComponent needs at least one product. Other
     * types are kept.
     */
    private fun filterHomeComponents(homeComponents: List<BananaHomeComponent>?) =
        homeComponents?.filterNotNull()?.filter {
            when (it) {
                is BrandZone -> {
                    it.brandZoneList != null || it.brandInfo != null
                }

                is RotateBannerListInfo -> {
                    (it.banners?.size ?: 0) > 1
                }

                is NotificationBarVO -> {
                    !it.message.isNullOrEmpty()
                }

                is HomeOperationCouponBanner -> {
                    // A MIX_COUPON banner needs exactly 2 coupons, so 1 or 3 drops it; any other
                    // type needs at least one.
                    if (it.type == "MIX_COUPON") {
                        it.coupons?.size == 2
                    } else {
                        !it.coupons.isNullOrEmpty()
                    }
                }

                is NewbieGiftCard -> {
                    !it.coupons.isNullOrEmpty()
                }

                is ProductComponent -> {
                    !it.displayProducts.isNullOrEmpty()
                }

                else -> {
                    true
                }
            }
        }

    private fun createMiniCardGranule(): FunctionalGranule<ImageView> {
        // Full width with wrapped height (-1 and -2 are MATCH_PARENT and WRAP_CONTENT).
        // adjustViewBounds lets the image's aspect ratio set the height.
        val imageView = ImageView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -2)
            adjustViewBounds = true
        }
        return granuleOf(imageView) {
            // model is a delegated property, so each use in the listeners below reads it through
            // scope.Reference rather than a value captured at creation.
            val model: LoanMarketCard by scope.Reference<LoanMarketCard>(
                Any::class.java,
                combine(Qualifiers.ItemModel, UnQualified)
            )
            view.setOnClickListener {
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2775_click") {
                    it.put("requirement_id", 617)
                    it.put("track_sign", "alogin.b91.c2775.click.login_b91_c2775_click")
                    it.put("next_url", model.redirectUrl)
                    // 将sensorData中的数据添加到埋点中
                    model.sensorData?.data?.forEach { (key, value) -> it.put(key, value) }
                }
                UriHandler.navigate(activity, model.redirectUrl)
            }
            // Registered once per granule on its view; the exposure carries the same fields as the
            // click.
            exposureHelper.addExposureListener(view) {
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2775_exposure") {
                    it.put("requirement_id", 617)
                    it.put("track_sign", "alogin.b91.c2775.exposure.login_b91_c2775_exposure")
                    it.put("next_url", model.redirectUrl)
                    // 将sensorData中的数据添加到埋点中
                    model.sensorData?.data?.forEach { (key, value) -> it.put(key, value) }
                }
            }
            setOnBind {
                // Runs on each bind; a null background URL is passed as an empty string.
                Imager.getLoader().loadUrl(activity, model.backgroundImageUrl ?: "", view)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(homeBody: BananaHomeResponse.HomeBody?): YqdHomeFragmentV4Revision {
            val fragment = YqdHomeFragmentV4Revision()
            val bundle = Bundle()
            bundle.putSerializable("banana_home_data", homeBody)
            fragment.arguments = bundle
            return fragment
        }
    }
}
