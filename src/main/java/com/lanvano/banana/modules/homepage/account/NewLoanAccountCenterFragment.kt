/*
 * Builds the account ("mine") page. It fetches the account list and the customer-service entrance
 * together, appends the entrance to the list and renders each model through a ModuleAdapter that
 * maps model classes to granules. The same response also drives a floating pendant widget and a
 * dismissible refresh-auth banner. The flags needsLoad, firstResume and pendantClosed decide when
 * a reload runs and whether the pendant may show. Reloads come from home data arriving, the page
 * becoming visible again, later resumes, swipe refresh, error retry and the home-polling EventBus
 * event; EventBus is registered in initData and unregistered in onDestroyView.
 */
package com.lanvano.banana.modules.homepage.account

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvano.banana.R
import com.lanvano.banana.common.widgets.YqdErrorView
import com.lanvano.banana.databinding.FragmentNewLoanAccountBinding
import com.lanvano.banana.infrastructure.YqdSharedPreferences
import com.lanvano.banana.models.AccountCardModel
import com.lanvano.banana.models.AccountInfoModel
import com.lanvano.banana.models.AccountListBody
import com.lanvano.banana.models.AccountListResponse
import com.lanvano.banana.models.AccountModel
import com.lanvano.banana.models.AccountPendantComponent
import com.lanvano.banana.models.BankCardManagementResponse
import com.lanvano.banana.models.BannerModel
import com.lanvano.banana.models.CustomerEntranceModel
import com.lanvano.banana.models.CustomerEntranceResponse
import com.lanvano.banana.models.GridGroupModel
import com.lanvano.banana.models.HomeRefreshState
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.LabelGroupModel
import com.lanvano.banana.models.LabelModel
import com.lanvano.banana.models.NavigationTab
import com.lanvano.banana.models.RefreshAuthConfig
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents
import com.lanvano.banana.modules.homepage.HomeRefreshStateViewModel
import com.lanvano.banana.modules.homepage.account.granule.LabelGroupGranule
import com.lanvano.banana.modules.homepage.account.granule.NewLoanAccountInfoGranule
import com.lanvano.generalloanlib.models.CustomerServiceEnterSourceEnum
import com.lanvano.generalloanlib.models.EventHomePollingEnd
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.generalloanlib.widgets.GrayFrameLayout
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.factory.parentGranuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.di.reference
import com.lanvano.supertoolkit.customtools.ScreenUtils
import com.lanvano.supertoolkit.customtools.dims.res
import com.caldevio.android.bananalibrary.common.imageLoader.IImageLoader
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response
import java.util.Calendar
import java.util.Date

class NewLoanAccountCenterFragment : BaseAccountCenterFragment() {

    /**
     * Scoped to the activity, so this fragment shares the refresh state with the host; a
     * REFRESH_END posted there stops this page's spinner.
     */
    private val homeRefreshViewModel: HomeRefreshStateViewModel by activityViewModels()

    private lateinit var binding: FragmentNewLoanAccountBinding

    /**
     * Starts empty and is replaced as a whole by updateAccountList on each successful load;
     * moduleAdapter below reads it, so it must stay declared above that property because
     * initializers run in declaration order.
     */
    val listModule = ListModule<Any>(emptyList())

    /**
     * The first onResume skips the reload because the initial load is started by onHomeDataLoaded
     * while needsLoad is still true.
     */
    private var firstResume = true

    /**
     * Returning true consumes the click and opens login instead of the guarded action; returning
     * false lets the action run.
     */
    internal val loginInterceptor = ClickInterceptor { _, _ ->
        if (!isLoggedIn()) {
            hostActivity.openLoginOrRegisterPage()
            true
        } else {
            false
        }
    }

    /**
     * Only the label whose mark is the bank-card mark is taken over: it shows loading, resolves
     * the bank-card URL from the server, sends an analytics event and consumes the click. Any
     * other label, or a missing data provider, returns false so the label's normal handling runs.
     */
    internal val labelInterceptor = ClickInterceptor { _, dataProvider ->
        val model = dataProvider?.invoke("DATA_KEY_LABEL_MODEL")
        if (model is LabelModel && "ZEBRA_MINE_PAGE_BANK_CARD" == model.mark) {
            showLoading()
            val bankCardAction = model.actionUrl
            fetchBankCardAndOpen(bankCardAction)

            //神策统计
            ThirdPartEventUtils.trackObjectEventWithContext(hostActivity, model.mark, model, userGlobal.eventUserStatus)
            return@ClickInterceptor true
        }
        return@ClickInterceptor false
    }

    /**
     * Kept from the last successful load so pendant clicks use the current redirect URL.
     */
    private var accountListBody: AccountListBody? = null

    /**
     * Cleared by every loadAccountInfo call, so onHomeDataLoaded triggers at most one load, and
     * only if nothing else has loaded yet.
     */
    private var needsLoad = true

    /**
     * Set by the pendant's close button and read by updateDragView. onResume,
     * onHiddenChanged(false) and swipe refresh reset it before reloading, so a close lasts only
     * until one of those happens.
     */
    internal var pendantClosed = false

    override fun createCustomView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the switch is on, the binding root is wrapped in a full-size GrayFrameLayout;
        // otherwise it is returned as is. Both branches assign binding before returning, which
        // initView and every later method rely on.
        val isInject = YqdSharedPreferences.modifyMobileNumberAutoFillSwitch
        if (!isInject) {
            binding = FragmentNewLoanAccountBinding.inflate(inflater, container, false)
            return binding.root
        }

        val frameLayout = GrayFrameLayout(requireContext())
        frameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        binding = FragmentNewLoanAccountBinding.inflate(inflater, container, false)
        frameLayout.addView(binding.root)
        return frameLayout
    }

    /**
     * Each home data delivery refreshes the title, but only the first one loads account data.
     */
    override fun onHomeDataLoaded(homeBody: BananaHomeResponse.HomeBody?) {
        if (needsLoad) {
            loadAccountInfo()
        }
        binding.tvTitle.text = NavigationTab.MINE.title
    }

    override fun initView(rootView: View) {
        with(binding) {
            // 更新 title 为我的
            tvTitle.text = NavigationTab.MINE.title

                swipeRefresh.setOnRefreshListener { onRefreshLayout() }

                rvContent.adapter = this@NewLoanAccountCenterFragment.moduleAdapter
                rvContent.layoutManager = LinearLayoutManager(context)
                // 授权刷新提示可见时不绘制顶部分割线
                rvContent.addGranuleDecoration(GranuleDecorationConfigurer(binding, this@NewLoanAccountCenterFragment))

                errorView.setRetryListener { loadAccountInfo() }

                // Fades the toolbar mask in over the first toolbar height of scrolling, e.g. if
                // the height is 168 px, a scrollY of 84 gives alpha 0.5, and anything from 168 up
                // is clamped to 1.
                nsvParent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                    if (oldScrollY != scrollY) {
                        val toolbarDefaultBlankHeight =
                            R.dimen.toolbar_height.res.toPxFloat(requireContext())
                        val alphaPercent = (scrollY.toFloat() / toolbarDefaultBlankHeight).coerceIn(0f, 1f)
                        toolbarBgMask.alpha = alphaPercent
                    }
                })

                initWidgetView()
        }
    }

    /**
     * 初始化悬浮挂件
     */
    private fun initWidgetView() {
        with(binding) {
            // 把悬浮窗放在屏幕 75% 位置
            widgetContainer.translationY =
                ((ScreenUtils.getScreenHeight(hostActivity) - ScreenUtils.dpToPx(hostActivity, 100)) * 0.75).toFloat()
            // loginInterceptor runs first, so a logged-out user is sent to login and this block
            // doesn't run; the fast-click check then drops rapid repeat taps.
            widgetIcon.setClickInterceptor(loginInterceptor) {
                if (BaseUtils.isFastClick()) {
                    return@setClickInterceptor
                }
                jumpToWebPage(pendantRedirectUrl())
                //神策统计
                ThirdPartEventUtils.trackEventAll(
                    hostActivity,
                    "zebra_mine_pendant_click_v4",
                    ThirdPartEventUtils.buildActionUrlJson(pendantRedirectUrl()),
                    homeBody?.loanStatusInfo?.creditsStatus
                )
            }
            widgetClose.setOnClickListener {
                widgetContainer.visibility = View.GONE
                pendantClosed = true
                //神策统计
                ThirdPartEventUtils.trackEventAll(
                    hostActivity,
                    "zebra_mine_pendant_close_click_v4",
                    ThirdPartEventUtils.buildActionUrlJson(pendantRedirectUrl()),
                    homeBody?.loanStatusInfo?.creditsStatus
                )
            }
        }
    }

    /**
     * Showing the page again reopens a previously closed pendant and reloads the data.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 处于可视状态，加载数据
        if (!hidden) {
            pendantClosed = false
            loadAccountInfo()
        }
    }

    override fun initData() {
        super.initData()
        // Paired with the unregister in onDestroyView; the @Subscribe methods below only receive
        // events between the two.
        EventBus.getDefault().register(this)

        observeRefreshState()
    }

    override fun onResume() {
        super.onResume()
        pendantClosed = false
        refreshIfNeeded()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun observeRefreshState() {
        // Tied to viewLifecycleOwner, so the observer is removed with the view and never touches a
        // destroyed binding.
        homeRefreshViewModel.refreshState.observe(viewLifecycleOwner) {
            onHomeRefreshState(it)
        }
    }

    private fun onHomeRefreshState(state: HomeRefreshState) {
        when (state) {
            HomeRefreshState.REFRESH_END -> {
                binding.swipeRefresh.setRefreshing(false)
            }
            else -> {
                // ignore
            }
        }
    }

    /**
     * 首次 onResume 不刷新，之后每次 onResume 重新加载数据
     */
    private fun refreshIfNeeded() {
        // Example: the first resume only flips the flag; the second and later resumes reload.
        if (!firstResume) {
            loadAccountInfo()
        }
        firstResume = false
    }

    /**
     * The customer-entrance call maps any error to a successful empty response, so its failure
     * never fails the zip; only a failing account-list call reaches handleError. The entrance
     * model is appended after the account items, so it renders last. When it is missing or has no
     * online URL, a null is appended, which filterNotNull removes in onSuccess.
     */
    internal fun loadAccountInfo() {
        needsLoad = false
        val customerEntranceResp: Observable<Response<CustomerEntranceResponse>> = apiHelper.retrofitApiHelper.getCustomerEntrance(
            CustomerServiceEnterSourceEnum.MINE_PAGE).onErrorReturn {
                Response.success(null)
        }

        val listResp: Observable<Response<AccountListResponse>> = apiHelper.retrofitApiHelper.accountInfo(HomeVersion.V4.name, null)
            .zipWith(customerEntranceResp, BiFunction { listResponse: Response<AccountListResponse>, customerEntranceResponse: Response<CustomerEntranceResponse> ->
                val list = listResponse.body()
                val customerEntranceResponseData = customerEntranceResponse.body()
                var customerEntranceModel = customerEntranceResponseData?.body
                // 没有在线客服地址时不展示客服入口
                if (customerEntranceModel?.customerOnlineUrl.isNullOrEmpty()) {
                    customerEntranceModel = null
                }

                @Suppress("UNCHECKED_CAST")
                val accountList = list?.body?.content as MutableList<AccountModel?>
                accountList.add(customerEntranceModel)
                Response.success(list)
            })

        // An empty content list, after nulls are dropped, shows the error view just like a failed
        // request. The pendant and refresh-auth banner are still updated from the body first.
        listResp.subscribe(object : YqdObserver<AccountListResponse>(hostActivity) {
            override fun onSuccess(body: AccountListResponse?) {
                binding.swipeRefresh.setRefreshing(false)
                accountListBody = body?.body
                updateDragView(body?.body?.pendant)
                updateRefreshAuth(body?.body?.refreshInfoConfig)
                body?.body?.content?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { accountInfos ->
                    showContent()
                    updateAccountList(accountInfos)
                } ?: showError()
            }
            override fun handleError(ex: Throwable?, body: AccountListResponse?) {
                super.handleError(ex, body)
                binding.swipeRefresh.setRefreshing(false)
                showError()
            }
        })
    }

    /**
     * Also hides the refresh-auth banner so it doesn't float over the error view.
     */
    private fun showError() = with(binding) {
        nsvParent.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        clRefreshAuthContainer.visibility = View.GONE
        errorView.showError(YqdErrorView.ErrorState.LoadError)
    }

    private fun showContent() = with(binding) {
        nsvParent.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    /**
     * The icon URL is cached in the view tag, so a reload with the same URL doesn't load the image
     * again. Clearing the tag when the widget hides makes the next show load it again.
     */
    private fun updateDragView(pendant: AccountPendantComponent?) {
        with(binding) {
            val pendantIconUrl = pendant?.pendantIconUrl
            // 有挂件图标且未被手动关闭时展示
            val shouldShow = !pendantIconUrl.isNullOrEmpty() && !pendantClosed
            widgetContainer.visibility = if (shouldShow) View.VISIBLE else View.GONE
            if (widgetContainer.visibility == View.VISIBLE) {
                if (pendantIconUrl != widgetIcon.getTag(R.id.widget_icon)) {
                    widgetIcon.setTag(R.id.widget_icon, pendantIconUrl)
                    Imager.getLoader().loadUrlWithListener(
                        context,
                        pendantIconUrl.orEmpty(),
                        widgetIcon, object : IImageLoader.IImageLoaderListener<String> {
                            override fun onResourceReady(resource: String?): Boolean = false

                            // Hides the widget when the icon fails to load, but only while the
                            // fragment is still attached, since the callback can arrive after it
                            // is removed.
                            override fun onLoadFailed(e: Exception?, model: String?): Boolean {
                                if (isAdded) {
                                    widgetContainer.visibility = View.GONE
                                }
                                return false
                            }
                        })
                }
                // The show event is recorded only while the page is visible, because reloads can
                // also happen in the background through the polling event.
                if (!isHidden) {
                    //神策统计
                    ThirdPartEventUtils.trackEventAll(
                        hostActivity, "zebra_mine_pendant_show_v4",
                        ThirdPartEventUtils.buildActionUrlJson(pendant?.pendantRedirectUrl),
                        homeBody?.loanStatusInfo?.creditsStatus
                    )
                }
            } else {
                widgetIcon.setTag(R.id.widget_icon, "")
            }
        }
    }

    private fun updateAccountList(accountInfos: List<AccountModel>) {
        listModule.replaceModels(accountInfos)
    }

    // region RefreshAuth
    private fun updateRefreshAuth(refreshAuthConfig: RefreshAuthConfig?) {
        with(binding) {
            // The banner needs both text and a target URL, and must be outside the one-day
            // cooldown that starts when the user closes it.
            if (refreshAuthConfig?.content.isNullOrEmpty() || refreshAuthConfig?.redirectUrl.isNullOrEmpty() || !shouldShowRefreshAuth()) {
                clRefreshAuthContainer.visibility = View.GONE
                return
            }
            clRefreshAuthContainer.visibility = View.VISIBLE
            tvRefreshAuthContent.text = refreshAuthConfig?.content
            clRefreshAuthContainer.setClickInterceptor(loginInterceptor) {
                UriHandler.navigate(hostActivity, refreshAuthConfig?.redirectUrl)
                //神策统计
                ThirdPartEventUtils.trackEvent(hostActivity, "zebra_mine_refresh_auth_config_confirm_click_v4")
            }
            if (!isHidden) {
                //神策统计
                ThirdPartEventUtils.trackEvent(hostActivity, "zebra_mine_page_refresh_auth_config_show_v4")
            }
            ivRefreshAuthClose.setOnClickListener {
                clRefreshAuthContainer.visibility = View.GONE
                // This timestamp is what shouldShowRefreshAuth reads, so closing the banner hides
                // it until the start of the next day.
                YqdSharedPreferences.refreshAuthConfigCloseTimestamp = System.currentTimeMillis()
                //神策统计
                ThirdPartEventUtils.trackEvent(hostActivity, "zebra_mine_refresh_auth_config_cancel_click_v4")
                // Divider 状态更新
                rvContent.invalidateItemDecorations()
            }
        }
    }

    /**
     * Moves the close time forward one day and sets the hour, minute and second to zero, giving
     * the next midnight after the close. Example: closed at 15:00 on one day gives 00:00:00 on the
     * following day, and the banner is allowed again once the current time is after it.
     */
    private fun shouldShowRefreshAuth(): Boolean {
        val calendar = Calendar.getInstance()
        calendar.setTime(Date(YqdSharedPreferences.refreshAuthConfigCloseTimestamp))
        calendar.add(Calendar.DATE, 1)
        calendar.set(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar[Calendar.DATE],
            0, 0, 0
        )
        val nowDate = Date(System.currentTimeMillis())
        return nowDate.after(calendar.getTime())
    }
    // endregion

    private fun onRefreshLayout() {
        homeRefreshViewModel.startRefresh()
        pendantClosed = false
        loadAccountInfo()
    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * listModule is added first, then the page's own NewLoanAccountCenterModule. renderByModel
     * picks a granule by the runtime class of each model; the factory lambdas only run when the
     * adapter needs a granule.
     */
    private val moduleAdapter = ModuleAdapter()
        .addModule(listModule)
        .apply {
            addModule(NewLoanAccountCenterModule(this@NewLoanAccountCenterFragment))
        }
        .renderByModel { _ ->
            BannerModel::class.java.registerModel { bannerGranule() }
            GridGroupModel::class.java.registerModel { gridGroupGranule() }
            LabelGroupModel::class.java.registerModel { LabelGroupGranule() }
            // The status button on the account info starts the loan flow of the current home body.
            AccountInfoModel::class.java.registerModel {
                NewLoanAccountInfoGranule { handleHomeBodyDefault(hostActivity, homeBody, null, "MINE_BUTTON") }
            }
            AccountCardModel::class.java.registerModel { cardGranule() }
            CustomerEntranceModel::class.java.registerModel { customerServiceGranule() }
        }

    /**
     * The same view factory instance is handed to both granuleOf and the configurator.
     */
    internal fun bannerGranule(): FunctionalGranule<View> {
        val viewFactory = BannerItemViewFactory()
        return granuleOf(viewFactory, BannerGranuleConfigurator(viewFactory, this))
    }

    internal fun customerServiceGranule(): FunctionalGranule<View> {
        val viewFactory = CustomerServiceViewFactory()
        return granuleOf(viewFactory, CustomerServiceGranuleConfig(viewFactory, this))
    }

    // region 卡片 Grid
    internal fun gridGroupGranule(): FunctionalGranule<View> {
        val viewFactory = GridGroupViewFactory()
        return parentGranuleOf(viewFactory, GridGroupGranuleConfigurer(viewFactory))
    }
    // endregion

    internal fun cardGranule() = parentGranuleOf(R.layout.item_card, NewLoanAccountCenterFragmentCardGranule)

    /**
     * 银行卡维护
     */
    private fun fetchBankCardAndOpen(defaultActionUrl: String?) {
        // Uses the server's bank-card URL when it is non-empty. Otherwise, or on any error, it
        // falls back to the label's action URL, and when that is empty too, to the fixed bank-card
        // management path. Both paths dismiss the loading started in labelInterceptor.
        val observable = apiHelper.retrofitApiHelper.getBankCardManagement()
        observable.subscribe(object : YqdObserver<BankCardManagementResponse>(hostActivity) {
            override fun onSuccess(bankCard: BankCardManagementResponse) {

                dismissLoading()
                val url = bankCard.body?.actionUrl
                if (!url.isNullOrEmpty()) {
                    UriHandler.navigate(hostActivity, url)
                } else {
                    openBankCardPage(defaultActionUrl)
                }
            }
            override fun handleError(ex: Throwable?, body: BankCardManagementResponse?) {
                dismissLoading()
                openBankCardPage(defaultActionUrl)
            }
        })
    }

    private fun openBankCardPage(defaultUrl: String?) {
        // defaultUrl 为空时跳到银行卡管理页
        val bankCardUrl = if (TextUtils.isEmpty(defaultUrl)) {
            UriHandler.getPathUrl("/loan/bankcardManage")
        } else defaultUrl
        UriHandler.navigate(hostActivity, bankCardUrl)
    }

    internal fun openLoanCard(loanCard: BananaHomeResponse.LoanCardV4) {
        // The analytics event and the click handling both depend on the same flag: Braavos cards
        // go through handleLoanCardButton, and all other cards go through onLoanCardClick with the
        // "MINE_BUTTON" source.
        val statisticsEvent = if (loanCard.isBraavosLoanCard) {
            BananaHomeStatisticsEvents.mktLoanBtnV4
        } else {
            BananaHomeStatisticsEvents.loanBtnV4
        }
        ThirdPartEventUtils.trackObjectEventWithContext(context, statisticsEvent.clickEventId, loanCard, homeBody?.loanStatusInfo?.userStatus)
        if (loanCard.isBraavosLoanCard) {
            handleLoanCardButton(loanCard.button, false, null)
        } else {
            onLoanCardClick(
                hostActivity,
                loanCard.button,
                null,
                "MINE_BUTTON"
            )
        }
    }

    /**
     * Null until an account list has loaded or when the response has no pendant.
     */
    private fun pendantRedirectUrl(): String? {
        return accountListBody?.pendant?.pendantRedirectUrl
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginOrRegisterFinish(event: EventLoginOrRegisterEnd) {
        with(binding) {
            // Scrolls back to the top only after a successful login; a cancelled login leaves the
            // scroll position alone.
            if (event.isLoggedIn) {
                nsvParent.scrollTo(0, 0)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHomePollingEnd(event: EventHomePollingEnd) {
        loadAccountInfo()
    }

    companion object {
        @JvmStatic
        fun newInstance(homeBody: BananaHomeResponse.HomeBody?): NewLoanAccountCenterFragment =
            NewLoanAccountCenterFragment().apply {
                // The home body is passed as an argument under the key "banana_home_data".
                arguments = bundleOf(
                    "banana_home_data" to homeBody,
                )
            }
    }
}
