/*
 * Shows the home tab from the HomeBody that the base class holds, split into cards. `initView`
 * sets everything up once. `setupGranules` registers size-varying containers, whose blocks check
 * `homeBody` to decide whether a card shows, plus always-attached binding granules, data providers
 * that read `homeBody` lazily, and three plain holders. Each later load runs through
 * `onHomeDataLoaded`: it reveals the scroll view, refreshes the granule manager, then hands the
 * body to the holders and footer views. `updateHomeContent` swaps in the error view instead, and
 * the `hidden` flag set in `onHiddenChanged` feeds the amount-animation provider.
 */
package com.lanvano.banana.modules.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvano.banana.R
import com.lanvano.banana.activities.BananaMainActivity
import com.lanvano.banana.common.widgets.YqdErrorView
import com.lanvano.banana.databinding.FragmentHomeBinding
import com.lanvano.banana.databinding.ItemHomeHotActivityBinding
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.NavigationTab
import com.lanvano.banana.models.response.BananaHomeResponse.CashLoanStatusVO
import com.lanvano.banana.models.response.BananaHomeResponse.HomeBody
import com.lanvano.banana.models.response.BananaHomeResponse.PromotionItem
import com.lanvano.banana.models.response.BananaHomeResponse.WelfareItemVO
import com.lanvano.banana.modules.homepage.hometab.HomeIconsEntranceCardHolder
import com.lanvano.banana.modules.homepage.hometab.HomeMktProductCardHolder
import com.lanvano.banana.modules.homepage.hometab.HomeNotificationCardHolder
import com.lanvano.banana.modules.homepage.hometab.granule.HomeBraavosLoanCardGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeLoanCardGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeLoanMarketCardGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeNewbieGiftGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeOperationBannerGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeOperationLoanCardGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentCardGranule
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.factory.parentGranuleOf
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.attachToBinding
import com.lanvano.granule.gm.configure
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.di.UnQualified
import com.lanvano.banana.models.response.BananaHomeResponse.LoanCardVO
import com.lanvano.banana.modules.homepage.hometab.granule.HomePromotionItemGranule
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import com.selberio.statistics.AutoTrackHelper
import org.json.JSONObject

class YqdHomeFragment : YqdHomeCompatFragment<FragmentHomeBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(homeBody: HomeBody?): YqdHomeFragment {
            val fragment = YqdHomeFragment()
            val args = Bundle()
            args.putSerializable("banana_home_data", homeBody)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Notification card holder. It stays null until `setupGranules` runs, so every call through
     * `?.` before `initView` is silently skipped.
     */
    private var itemModule: HomeNotificationCardHolder? = null
    private var iconsEntranceCardHolder: HomeIconsEntranceCardHolder? = null
    private var mktProductCardHolder: HomeMktProductCardHolder? = null

    /**
     * Mirrors the last `onHiddenChanged` value. It starts false, so the `NeedAmountIncreaseAmin`
     * provider yields true until the fragment is first hidden.
     */
    private var hidden = false
    /**
     * One manager per fragment instance; all containers, bindings and definitions are registered
     * on it exactly once in `setupGranules`.
     */
    private val granuleManager = GranuleManager()

    override fun getRefreshLayout(): YqdSwipeRefreshLayout = binding.swipeRefresh

    override fun getProductStatementView(): TextView = binding.tvBottomTip

    override fun getCustomerServiceView(): TextView = binding.tvCustomerService

    override fun getIcpView(): TextView = binding.tvIcpInfo

    override fun getErrorView(): YqdErrorView = binding.errorView

    override fun getPendantView(): ImageView = binding.ivDrag

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    /**
     * `setupGranules` has to run here, before any data arrives. It creates the holders and
     * registers the containers that `onHomeDataLoaded` later refreshes.
     */
    override fun initView(rootView: View) {
        bindEntranceView(binding.tvTitle)

        layoutPendant()
        initRefreshListener()

        setupGranules()

        initErrorView()
    }

    private fun updateToolbar() {
        //首页标题栏
        binding.tvTitle.text = homeBody?.toolbar?.title ?: NavigationTab.HOME.title

        val subtitled = homeBody?.toolbar?.subtitled
        // The subtitle view is hidden for a null or empty value, and its text is still assigned,
        // so a null clears any previous subtitle.
        binding.tvSubtitled.isVisible = !subtitled.isNullOrEmpty()
        binding.tvSubtitled.text = subtitled

        // The right icon shows only for a non-empty campaign icon URL, yet the loader is called in
        // every case, with "" when the URL is missing.
        val campaignIconVisible = !homeBody?.campaignConfig?.campaignIconUrl.isNullOrEmpty()
        binding.ivRightIcon.isVisible = campaignIconVisible
        Imager.getLoader().loadUrlForFragmentActivity(
            activity,
            homeBody?.campaignConfig?.campaignIconUrl ?: "",
            binding.ivRightIcon
        )
        binding.ivRightIcon.setOnClickListener {
            // A rapid repeat tap is still reported to both trackers but returns before navigating.
            // Both branches send the same two tracking calls.
            if (BaseUtils.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                AutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // The redirect URL is read at tap time from the current body, not captured when the
            // toolbar was bound, and it may be null here.
            jumpToWebPage(homeBody?.campaignConfig?.campaignIconRedirectUrl)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun showScrollView() {
        binding.scrollView.isVisible = true
        binding.errorView.isVisible = false
    }

    /**
     * Replaces the page with the load-error state; `showScrollView` is its exact inverse and is
     * called when data arrives.
     */
    override fun updateHomeContent() {
        binding.scrollView.isVisible = false
        binding.errorView.isVisible = true
        binding.errorView.showError(YqdErrorView.ErrorState.LoadError)
    }

    override fun onHomeDataLoaded(homeBody: HomeBody) {
        showScrollView()
        // The granule refresh comes before the holder bindings below, so declared cards and plain
        // holders both end up reflecting the same newly loaded body.
        granuleManager.refresh()
        //顶部标题及icon
        updateToolbar()
        //Notification Card
        bindNotificationCard()
        autoJumpToAuthIfNeeded()
        //Icons Entrance Card
        bindIconsEntranceCard()
        //Mkt Product Card
        bindMktProductCard()
        refreshProductStatement()
        refreshCustomerServiceEntrance()
        refreshPendant()
    }

    private fun setupGranules() {
        with(binding) {
            // 逾期还款卡
            granuleManager.declareContainer(flRepaymentOverdue) {
                val isOverdue = homeBody?.orderInfoV2?.status == "OVERDUE"
                flRepaymentOverdue.isVisible = isOverdue
                if (isOverdue) {
                    createGranule { HomeRepaymentCardGranule() }
                }
            }
            // 运营贷款卡
            granuleManager.declareContainer(flOperationLoanCard) {
                // Unlike its siblings, this container's visibility is not toggled; only the
                // granule creation depends on `operationLoanCard` being non-null.
                if (homeBody?.operationLoanCard != null) {
                    createGranule { HomeOperationLoanCardGranule() }
                }
            }
            //贷款卡
            granuleManager.declareContainer(flLoanCard) {
                // A loan card without a button counts as absent: the card object alone does not
                // make the container visible.
                val visible = homeBody?.loanCard?.button != null
                flLoanCard.isVisible = visible
                if (visible) {
                    createGranule { HomeLoanCardGranule(LoanButtonClickHandler(this@YqdHomeFragment)) }
                }
            }
            // Braavos贷款卡
            granuleManager.declareContainer(flBraavosLoanCard) {
                val visible = homeBody?.braavosLoanCard?.button != null
                flBraavosLoanCard.isVisible = visible
                if (visible) {
                    createGranule { HomeBraavosLoanCardGranule(MarketLoanButtonClickHandler(this@YqdHomeFragment)) }
                }
            }
            //贷款超市卡
            granuleManager.declareContainer(flLoanMarketCard) {
                val visible = homeBody?.loanMarketCard != null
                flLoanMarketCard.isVisible = visible
                if (visible) {
                    createGranule { HomeLoanMarketCardGranule() }
                }
            }
            // 非逾期还款卡
            granuleManager.declareContainer(flRepaymentOther) {
                val orderInfoV2 = homeBody?.orderInfoV2
                val visible = orderInfoV2 != null && orderInfoV2.status != "OVERDUE"
                flRepaymentOther.isVisible = visible
                if (visible) {
                    createGranule { HomeRepaymentCardGranule() }
                }
            }

            // 新手礼包
            granuleManager.attachToBinding(newbieGift) { HomeNewbieGiftGranule() }
            // 运营banner
            granuleManager.attachToBinding(operationBanner) { HomeOperationBannerGranule() }
            // 热门活动
            granuleManager.attachToBinding(homeHotActivity) { createHotActivityGranule() }
            // 品牌专区
            granuleManager.attachToBinding(homeBrandZone) { createBrandZoneGranule() }
            // 热门促销
            granuleManager.attachToBinding(homeHotPromotion) { createHotPromotionGranule() }

            // The item-model definitions give each granule class only its own slice of homeBody.
            // They are lambdas read when resolved, so they see the current body, while declare
            // hands over one fixed instance at setup.
            granuleManager.configure {
                addGranuleDefinition<HomeLoanCardGranule> { homeBody?.loanCard }
                addGranuleDefinition<HomeBraavosLoanCardGranule> { homeBody?.braavosLoanCard }
                addGranuleDefinition<HomeOperationLoanCardGranule> { homeBody?.operationLoanCard }
                addGranuleDefinition<HomeRepaymentCardGranule> { homeBody?.orderInfoV2 }
                addGranuleDefinition<HomeLoanMarketCardGranule> { homeBody?.loanMarketCard }
                addGranuleDefinition<HomeNewbieGiftGranule> { homeBody?.newbieGiftCard }
                addGranuleDefinition<HomeOperationBannerGranule> { homeBody?.operationBanner }

                // The two providers below are both derived from `loanStatusInfo`. The user-status
                // String is qualified so it cannot clash with any other String provider in the
                // scope.
                provide<CashLoanStatusVO?> { homeBody?.loanStatusInfo }
                provide<String?>(UserStatusQualifier) { homeBody?.loanStatusInfo?.userStatus }
                // Login state is evaluated when resolved, so a granule resolving it after a login
                // sees the new value.
                provide<Boolean>(UserLoginStatusQualifier) { isLoggedIn() }
                provide<YqdCommonActivity> { activity }
                // The amount counts up only while the home tab is the one shown.
                provide<Boolean>(NeedAmountIncreaseAmin) { !hidden }
                // Fixed at setup: every granule resolving `HomeVersionQualifier` gets V2, and the
                // click interceptor is fetched only once, here.
                declare(HomeVersion.V2, HomeVersionQualifier)
                declare<ClickInterceptor>(getClickInterceptor())
                // Null when the host is not a BananaMainActivity (the browse-mode home).
                declare<BananaHomeDialogChoreographer?>((activity as? BananaMainActivity)?.homeDialogChoreographer)
            }

            // `inflate(resource, root)` with a non-null root attaches the layout to that container
            // and returns the root. So each holder receives the container view, not the item
            // layout's own root.
            val inflater = LayoutInflater.from(activity)
            itemModule =
                HomeNotificationCardHolder(
                    activity,
                    inflater.inflate(
                        R.layout.item_home_notification_card,
                        flNotificationCard,
                    ),
                )

            iconsEntranceCardHolder =
                HomeIconsEntranceCardHolder(
                    activity,
                    inflater.inflate(R.layout.item_home_icon_entrance_card, flIcons),
                )

            mktProductCardHolder =
                HomeMktProductCardHolder(
                    activity,
                    inflater.inflate(R.layout.item_home_mkt_product_card, flMktProduct),
                )
        }
    }

    /**
     * Base handling runs first, then the notification holder is told the login or register flow
     * ended.
     */
    override fun onEventLoginOrRegisterFinish(event: EventLoginOrRegisterEnd) {
        super.onEventLoginOrRegisterFinish(event)
        itemModule?.onLoginOrRegisterEnd(event)
    }

    /**
     * The notification holder receives the raw hidden flag through `onLoginStatusChanged`, and the
     * flag is then stored, so provider lookups made after this call see the new visibility.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        itemModule?.onLoginStatusChanged(hidden)
        this.hidden = hidden
    }

    private fun bindIconsEntranceCard() {
        iconsEntranceCardHolder?.setHomeBody(homeBody)
    }

    private fun bindMktProductCard() {
        mktProductCardHolder?.setHomeBody(homeBody)
    }

    private fun bindNotificationCard() {
        itemModule?.setHomeBody(homeBody)
    }

    /**
     * Each of the four tracking helpers sends one event whose properties are `requirement_id` 126,
     * a fixed `track_sign`, the material name, the icon URL as `current_url`, the redirect URL as
     * `next_url`, and the position as a string (0 becomes "0"). The click and exposure pairs for
     * C2780 and C2649 differ only in event name and sign.
     */
    internal fun trackC2780Click(position: Int, data: WelfareItemVO) {
        ThirdPartEventUtils.trackSensorsEventDefault(
            "login_b91_c2780_click"
        ) { jsonObject: JSONObject ->
            jsonObject.put("requirement_id", 126)
            jsonObject.put("track_sign", "alogin.b91.c2780.click.login_b91_c2780_click")
            jsonObject.put("pic_name", data.materialName)
            jsonObject.put("current_url", data.iconUrl)
            jsonObject.put("next_url", data.redirectUrl)
            jsonObject.put("pic_pos", position.toString())
        }
    }

    internal fun trackC2780Exposure(position: Int, data: WelfareItemVO) {
        ThirdPartEventUtils.trackSensorsEventDefault(
            "login_b91_c2780_exposure"
        ) { jsonObject: JSONObject ->
            jsonObject.put("requirement_id", 126)
            jsonObject.put("track_sign", "alogin.b91.c2780.exposure.login_b91_c2780_exposure")
            jsonObject.put("pic_name", data.materialName)
            jsonObject.put("current_url", data.iconUrl)
            jsonObject.put("next_url", data.redirectUrl)
            jsonObject.put("pic_pos", position.toString())
        }
    }

    internal fun trackC2649Click(position: Int, data: WelfareItemVO) {
        ThirdPartEventUtils.trackSensorsEventDefault(
            "login_b91_c2649_click"
        ) { jsonObject: JSONObject ->
            jsonObject.put("requirement_id", 126)
            jsonObject.put("track_sign", "alogin.b91.c2649.click.login_b91_c2649_click")
            jsonObject.put("pic_name", data.materialName)
            jsonObject.put("current_url", data.iconUrl)
            jsonObject.put("next_url", data.redirectUrl)
            jsonObject.put("pic_pos", position.toString())
        }
    }

    internal fun trackC2649Exposure(position: Int, data: WelfareItemVO) {
        ThirdPartEventUtils.trackSensorsEventDefault(
            "login_b91_c2649_exposure"
        ) { jsonObject: JSONObject ->
            jsonObject.put("requirement_id", 126)
            jsonObject.put("track_sign", "alogin.b91.c2649.exposure.login_b91_c2649_exposure")
            jsonObject.put("pic_name", data.materialName)
            jsonObject.put("current_url", data.iconUrl)
            jsonObject.put("pic_pos", position.toString())
            jsonObject.put("next_url", data.redirectUrl)
        }
    }

    /**
     * Wraps the brand-zone binding in a parent granule whose setup is delegated to
     * `BrandZoneGranuleConfigurer`, given this fragment and the bound view. The hot activity and
     * promotion builders below follow the same pattern with their own blocks.
     */
    private fun createBrandZoneGranule(): FunctionalGranule<View> {
        val zoneBinding: ItemHomeHotActivityBinding = binding.homeBrandZone
        return parentGranuleOf(zoneBinding) {
            BrandZoneGranuleConfigurer(this@YqdHomeFragment, it).invoke(this)
        }
    }

    private fun createHotActivityGranule(): FunctionalGranule<View> {
        val activityBinding: ItemHomeHotActivityBinding = binding.homeHotActivity
        return parentGranuleOf(activityBinding) {
            HotActivityGranuleBlock(it, this@YqdHomeFragment).invoke(this)
        }
    }

    private fun createHotPromotionGranule(): FunctionalGranule<View> {
        val promotionBinding: ItemHomeHotActivityBinding = binding.homeHotPromotion
        return parentGranuleOf(promotionBinding) {
            HotPromotionGranuleBlock(it, this@YqdHomeFragment).invoke(this)
        }
    }

    /**
     * Builds the promotion list view in code: full width, height wrapping its rows, with nested
     * scrolling and overscroll off, so it lays out at full height inside the page rather than
     * scrolling on its own.
     */
    internal fun createPromotionItemListGranule(): FunctionalGranule<RecyclerView> = granuleOf(
        RecyclerView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutManager = LinearLayoutManager(activity)
            overScrollMode = View.OVER_SCROLL_NEVER
            isNestedScrollingEnabled = false
            setBackgroundResource(R.drawable.shape_r8_ffffff)
        }
    ) {
        // The same module instance is added to the adapter and handed to the bind action, which is
        // how that action reaches the rows the adapter renders.
        val module = ListModule<PromotionItem>()
        // The list model comes from the granule scope (HotPromotionGranuleBlock declares it),
        // not from homeBody.
        val model = scope.Reference<ArrayList<PromotionItem>>(ArrayList::class.java, UnQualified)

        // Each `PromotionItem` in the module is rendered by a fresh `HomePromotionItemGranule`,
        // and the adapter uses this granule's scope for resolving.
        view.adapter = ModuleAdapter(granuleScope)
            .addModule(module)
            .renderByModel {
                PromotionItem::class.java.registerModel<PromotionItem, HomePromotionItemGranule> {
                    HomePromotionItemGranule()
                }
            }

        // Row dividers come from a granule-aware decoration built with this fragment, not from a
        // RecyclerView `DividerItemDecoration`.
        view.addGranuleDecoration(YqdHomeGranuleDivider(this@YqdHomeFragment))

        // The list is read again on every bind, so the rows follow the model current at bind time.
        setOnBind(YqdHomePromotionCardShowAction(this@YqdHomeFragment, module, model))
    }

    /** The home tab's loan button (see [LoanButtonClickHandler]). */
    internal fun handleLoanCardClick(view: View) = onLoanBtnClicked(view)

    /** The home tab's market loan button (see [MarketLoanButtonClickHandler]). */
    internal fun handleBraavosLoanCardClick(view: View) = onBraavosLoanBtnClicked(view)

    /**
     * Delegates straight to the base class builder, passing a null card through unchanged.
     */
    internal fun loanCardJson(loanCard: LoanCardVO?): String? = buildLoanCardJson(loanCard)
}
