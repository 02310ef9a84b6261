/*
 * Shows the account ("mine") tab: loadData requests the account content, the page materials for
 * the ENTER action and, for logged-in users, the customer-service entrance, then zips them into
 * one AccountListResponse. The content models from that response go into a RecyclerView whose
 * ModuleAdapter picks a granule for each model class. A second materials request, for the ACCESS
 * action, supplies a popup and a bottom bar, which a GranuleManager renders into vBottomBar.
 * Around the list, the fragment drives a draggable pendant, a themed gradient header that fades in
 * the toolbar on scroll, and an error view. The first load waits for onHomeDataLoaded; later loads
 * come from resume, un-hide, pull-to-refresh, retry and EventBus events.
 */
package com.lanvano.banana.modules.homepage.account

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.lanvano.banana.R
import com.lanvano.banana.activities.BananaMainActivity
import com.lanvano.banana.common.widgets.YqdErrorView
import com.lanvano.banana.infrastructure.YqdSharedPreferences
import com.lanvano.banana.models.AccountCardModel
import com.lanvano.banana.models.AccountInfoModel
import com.lanvano.banana.models.AccountListBody
import com.lanvano.banana.models.AccountListResponse
import com.lanvano.banana.models.AccountModel
import com.lanvano.banana.models.AccountPendantComponent
import com.lanvano.banana.models.AccountVipCardModel
import com.lanvano.banana.models.AccountVipLabelModel
import com.lanvano.banana.models.BankCardManagementResponse
import com.lanvano.banana.models.BannerModel
import com.lanvano.banana.models.CustomerEntranceModel
import com.lanvano.banana.models.CustomerEntranceResponse
import com.lanvano.banana.models.EventRefreshMinePage
import com.lanvano.banana.models.GridGroupModel
import com.lanvano.banana.models.HomeRefreshState
import com.lanvano.banana.models.HomeRevisionVersion
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.LabelGroupModel
import com.lanvano.banana.models.LabelModel
import com.lanvano.banana.models.NavigationTab
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.models.RefreshAuthConfig
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaHomeCloseableEventIdUnit
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents
import com.lanvano.banana.modules.homepage.HomeRefreshStateViewModel
import com.lanvano.banana.modules.homepage.account.granule.AccountInfoGranule
import com.lanvano.banana.modules.homepage.account.granule.AccountInfoGranuleV4
import com.lanvano.banana.modules.homepage.account.granule.AccountVipCardGranule
import com.lanvano.banana.modules.homepage.account.granule.AccountVipLabelGranule
import com.lanvano.banana.modules.homepage.account.granule.LabelGroupGranule
import com.lanvano.banana.modules.homepage.hometab.granule.BottomBarGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentCardGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentOtherGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentOverdueMiniGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4R1RepaymentCardGranuleV4
import com.lanvano.banana.modules.homepage.hometab.granule.HomeV4R1RepaymentOverdueMiniGranule
import com.lanvano.banana.utilities.ApiExceptionTracker
import com.lanvano.generalloanlib.models.BananaSingleDialogInfo
import com.lanvano.generalloanlib.models.BottomBar
import com.lanvano.generalloanlib.models.CustomerServiceEnterSourceEnum
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.models.EventHomePollingEnd
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd
import com.lanvano.generalloanlib.models.MaterialResponse
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.ViewExposureHelper
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.factory.parentGranuleOf
import com.lanvano.granule.gm.ContainerRenderDsl
import com.lanvano.granule.gm.CreateWithGranuleScopeRenderer
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.configure
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.render.CreateWithHolderScopeRenderer
import com.lanvano.supertoolkit.customtools.ScreenUtils
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.fragmentIntDimen
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.lanvano.supertoolkit.widgets.DraggableFrameLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.caldevio.android.bananalibrary.common.imageLoader.IImageLoader
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import com.selberio.statistics.AutoTrackHelper
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response
import java.util.Calendar
import java.util.Date

class AccountCenterFragment : BaseAccountCenterFragment() {
    /**
     * Scoped to the activity, so this refresh state is the same instance other fragments of that
     * activity see; observeRefreshState stops the spinner when it reports REFRESH_END.
     */
    private val homeRefreshViewModel: HomeRefreshStateViewModel by activityViewModels()
    /**
     * Starts empty; setAccountInfos swaps in the models of each successful load, and
     * renderByPosition reads its items back by adapter position.
     */
    private val contentModule = ListModule(emptyList<Any>())

    /**
     * Holds only the bottom-bar container declared in initView; refresh() is called after
     * bottomBar or the hidden state change, so the bar is drawn again from the current fields.
     */
    private val granuleManager = GranuleManager()
    /**
     * Gates clicks on login: checkLogin opens the login page and returns true for guests, which
     * consumes the click, and returns false for logged-in users so the wrapped handler runs.
     */
    internal val loginInterceptor = ClickInterceptor { view, source -> checkLogin(view, source) }
    /**
     * Internal so label granules can wrap their clicks with it; only the bank-card label is
     * handled here, and every other label falls through to its normal click.
     */
    internal val labelClickInterceptor = ClickInterceptor { view, source -> handleLabelClick(view, source) }

    @BindView(R.id.swipe_refresh)
    lateinit var swipeRefresh: YqdSwipeRefreshLayout

    @BindView(R.id.rv_content)
    lateinit var rvContent: RecyclerView

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.widget_container)
    lateinit var widgetContainer: DraggableFrameLayout

    @BindView(R.id.widget_icon)
    lateinit var widgetIcon: ImageView

    @BindView(R.id.widget_close)
    lateinit var widgetClose: View

    @BindView(R.id.cl_refresh_auth_container)
    lateinit var clRefreshAuthContainer: ConstraintLayout

    @BindView(R.id.tv_refresh_auth_content)
    lateinit var tvRefreshAuthContent: TextView

    @BindView(R.id.iv_refresh_auth_close)
    lateinit var ivRefreshAuthClose: ImageView

    @BindView(R.id.nsv_parent)
    lateinit var scrollView: NestedScrollView

    @BindView(R.id.error_view)
    lateinit var errorView: YqdErrorView

    @BindView(R.id.toolbar_bg_mask)
    lateinit var toolbarBgMask: ImageView

    @BindView(R.id.gradientHeaderGroup)
    lateinit var gradientHeaderGroup: Group

    @BindView(R.id.gradientHeaderBg)
    lateinit var gradientHeaderBg: ImageView

    @BindView(R.id.v_bottom_bar)
    lateinit var vBottomBar: View

    /**
     * Replaced by each ACCESS materials response, with null clearing it; while it is set and not
     * hidden, list items get the larger bottom gap in the item decoration.
     */
    internal var bottomBar: BottomBar? = null
    /**
     * Set to true only by the BottomBarGranule callback; nothing in this fragment sets it back to
     * false.
     */
    internal var bottomBarHidden = false
    /**
     * Lets refreshOnResume skip the first resume, because that load is left to onHomeDataLoaded.
     */
    private var firstResume = true
    /**
     * True until the first loadData runs; onHomeDataLoaded loads only while it is still true.
     */
    private var initialLoad = true
    /**
     * Keeps the pendant hidden once it has been closed or its icon has failed to load; resume,
     * un-hide, pull-to-refresh and retry clear it before they reload.
     */
    private var pendantDismissed = false
    /**
     * Read from the arguments; when true, the account request asks for version "V4" whatever
     * HomeVersion.required holds.
     */
    private var fakeMine = false
    /**
     * Lazy because scrollView is a lateinit view binding; building the helper at construction
     * would read the binding before the view exists.
     */
    private val exposureHelperLazy = lazy { ViewExposureHelper(scrollView) }
    /**
     * Holds the body of the latest successful response, which may be null; it chooses the
     * account-info granule and the event IDs, and once set it stops showLoadError from replacing
     * content.
     */
    internal var accountListBody: AccountListBody? = null
        private set

    /**
     * Built once per fragment; the module registers the fragment as a single so granules can
     * resolve it, and renderByPosition maps each item's class to a granule factory, with the
     * FunctionalGranule<View> branches passing distinct integers.
     */
    private val moduleAdapter: ModuleAdapter = ModuleAdapter().addModule(contentModule).addModule(AccountCenterModule(this)).let { adapter ->
        adapter.module { single { this@AccountCenterFragment } }
        adapter.renderByPosition { adapterContext ->
            val item = adapterContext.itemAt(position)
            when (item) {
                is BannerModel -> {
                    render<FunctionalGranule<View>>(0) { createBannerGranule() }
                }
                is GridGroupModel -> {
                    render<FunctionalGranule<View>>(1) { createGridGroupGranule() }
                }
                is LabelGroupModel -> {
                    render<LabelGroupGranule> { LabelGroupGranule() }
                }
                is AccountInfoModel -> {
                    // Reads accountListBody when the row renders, so the version of the latest
                    // response decides: V4 gets AccountInfoGranuleV4, and any other version, or no
                    // body, gets AccountInfoGranule; both call onAccountStatusClick.
                    val body = accountListBody
                    // 根据 version 创建对应的 granule
                    if (body?.version == MinePageVersion.V4) {
                        render<AccountInfoGranuleV4> { AccountInfoGranuleV4(::onAccountStatusClick) }
                    } else {
                        render<AccountInfoGranule> { AccountInfoGranule(::onAccountStatusClick) }
                    }
                }
                is AccountCardModel -> {
                    render<FunctionalGranule<View>>(5) { createCardGranule() }
                }
                is CustomerEntranceModel -> {
                    render<FunctionalGranule<View>>(6) { createCustomerServiceGranule() }
                }

                is AccountVipCardModel -> {
                    render<AccountVipCardGranule> { AccountVipCardGranule() }
                }

                is AccountVipLabelModel -> {
                    render<AccountVipLabelGranule> { AccountVipLabelGranule() }
                }
            }
        }
    }

    companion object {
        const val FAKE_MINE_KEY = "KEY_IS_FAKE_MINE"

        @JvmStatic
        fun newInstance(homeInfo: BananaHomeResponse.HomeBody?, isFakeMine: Boolean = false): AccountCenterFragment {
            return AccountCenterFragment().apply {
                arguments = bundleOf(
                    "banana_home_data" to homeInfo,
                    FAKE_MINE_KEY to isFakeMine
                )
            }
        }
    }

    override fun readArguments() {
        super.readArguments()
        // Falls back to false when there are no arguments or when the key is absent.
        fakeMine = arguments?.getBoolean(FAKE_MINE_KEY) ?: false
    }

    override fun onViewInitialized() {
        super.onViewInitialized()
        // Paired with the unregister in onDestroyView, so registration lasts only as long as the
        // view; EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this)
        // Must run after the view exists, because the observer is tied to viewLifecycleOwner.
        observeRefreshState()
    }

    override fun getLayoutId(): Int = R.layout.fragment_account

    override fun initView(rootView: View) {
        tvTitle.text = NavigationTab.MINE.title
        swipeRefresh.setHeaderText("pull_to_refresh_loading_v4_revision.json")
        swipeRefresh.setHeaderPaddingAll(0.dp)
        swipeRefresh.setOnRefreshListener { onPullRefresh() }
        rvContent.adapter = moduleAdapter
        rvContent.layoutManager = LinearLayoutManager(context)
        // Items get 15dp on the left and the same on the right, except AccountInfoGranuleV4, which
        // gets no right inset; the bottom gap is ds140 while a visible bottom bar is present and
        // the item is not the last, otherwise ds30.
        rvContent.addGranuleDecoration {
            val h = fragmentIntDimen(15.dp)
            space(
                left = h,
                right = if (granule is AccountInfoGranuleV4) 0 else h,
                bottom = if (bottomBar != null && !bottomBarHidden && !adapterPosition.isLast()) {
                    R.dimen.ds140.dim
                } else {
                    R.dimen.ds30.dim
                }
            )
        }
        // Retry shows the spinner and lets the pendant reappear before reloading; onSuccess or
        // handleError stops the spinner.
        errorView.setRetryListener {
            swipeRefresh.setRefreshing(true)
            pendantDismissed = false
            loadData()
        }
        initDragView()
        // The granule's callback marks the bar hidden; the configure block below lets the granule
        // resolve the current bottomBar and the hidden flag.
        granuleManager.declareContainer(vBottomBar as ViewGroup) {
            createGranule { BottomBarGranule { bottomBarHidden = true } }
        }
        granuleManager.configure {
            addGranuleDefinition<BottomBarGranule> { bottomBar }
            single { bottomBarHidden }
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventHomePollingEnd(eventHomePollingEnd: EventHomePollingEnd) {
        // Reloads the page whenever home polling ends, without clearing pendantDismissed.
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshMinePage(eventRefreshMinePage: EventRefreshMinePage) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginOrRegisterFinish(event: EventLoginOrRegisterEnd) {
        // Scrolls back to the top only for a successful login, so a newly logged-in user starts at
        // the header.
        if (event.isLoggedIn) {
            scrollView.scrollTo(0, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the dismissal so a pendant closed earlier can show again after this resume.
        pendantDismissed = false
        refreshOnResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes the bottom bar on every hide or show; it reloads only when shown while
        // resumed, since before resume onResume does the load.
        granuleManager.refresh()
        if (!hidden && isResumed) {
            pendantDismissed = false
            loadData()
        }
    }

    private fun onPullRefresh() {
        // Ends the shared refresh state before loading; the spinner itself is stopped later by the
        // load's callbacks or by the REFRESH_END observer.
        homeRefreshState().endRefresh()
        pendantDismissed = false
        loadData()
    }

    private fun observeRefreshState() {
        homeRefreshState().refreshState.observe(viewLifecycleOwner) { refreshState ->
            if (refreshState == HomeRefreshState.REFRESH_END) {
                swipeRefresh.setRefreshing(false)
            }
        }
    }

    private fun refreshOnResume() {
        // The first resume does not load. The first load is left to onHomeDataLoaded while
        // initialLoad is true.
        if (!firstResume) {
            loadData()
        }
        firstResume = false
    }

    private fun showSingleDialog(dialogInfo: DialogInfoWrapper<BananaSingleDialogInfo>) {
        // Hidden pages show no popup; a host that is not a BananaMainActivity shows none either.
        if (isHidden) {
            return
        }
        val activity = hostActivity as? BananaMainActivity
        activity?.singleDialogHelper?.showDialog(dialogInfo, {}, MinePageExitDialogEventListener())
    }

    private fun checkLogin(view: View?, source: ((model: String) -> Any?)?): Boolean {
        if (!isLoggedIn()) {
            hostActivity.openLoginOrRegisterPage()
            return true
        }
        return false
    }

    // V4 卡片点击时附加 sensorData.data 中的字段
    private fun reportLoanCardClick(model: BananaHomeResponse.LoanCardV4) {
        // Sends the fixed requirement and track-sign fields, then copies every entry of the card's
        // sensorData.data into the same event.
        ThirdPartEventUtils.trackSensorsEventDefault("login_b92_c4259_click") { obj ->
            obj.put("requirement_id", 619)
            obj.put("track_sign", "alogin.b92.c4259.click.login_b92_c4259_click")
            model.sensorData?.data?.forEach { (key, value) -> obj.put(key, value) }
        }
    }

    /**
     * A tap on the account status acts like the loan button of the page's loan card (for
     * example "to be verified" leads on to verification).
     */
    private fun onAccountStatusClick() {
        // Takes the first AccountCardModel in the content; a V4 loan card takes priority over the
        // older one, and with no card or neither card type the tap does nothing.
        val card = accountListBody?.content?.firstNotNullOfOrNull { it as? AccountCardModel }
        when {
            card?.loanCardV4 != null -> handleLoanCardV4Click(card.loanCardV4)
            card?.loanCard != null -> handleLoanCardVOClick(card.loanCard)
        }
    }

    internal fun handleLoanCardV4Click(model: BananaHomeResponse.LoanCardV4) {
        // Market (Braavos) cards report the market button event and go through
        // handleLoanCardButton; other cards report the plain loan button event and go through
        // onLoanCardClick with the "MINE_BUTTON" source.
        val event = if (model.isBraavosLoanCard) {
            BananaHomeStatisticsEvents.mktLoanBtnV4
        } else {
            BananaHomeStatisticsEvents.loanBtnV4
        }
        ThirdPartEventUtils.trackObjectEventWithContext(context, event.clickEventId,
            model, homeBody?.loanStatusInfo?.userStatus)
        // Only the V4 path also sends the Sensors click event with the card's extra fields.
        reportLoanCardClick(model)
        if (model.isBraavosLoanCard) {
            handleLoanCardButton(model.button, false, null)
        } else {
            onLoanCardClick(hostActivity, model.button, null, "MINE_BUTTON")
        }
    }

    internal fun handleLoanCardVOClick(model: BananaHomeResponse.LoanCardVO) {
        // Same split as the V4 handler, but the event data comes from makeOnEventData and no
        // Sensors event is sent.
        val event = if (model.isBraavosLoanCard) {
            BananaHomeStatisticsEvents.mktLoanBtn
        } else {
            BananaHomeStatisticsEvents.loanBtn
        }
        ThirdPartEventUtils.trackEventAll(context, event.clickEventId, model.makeOnEventData(),
            homeBody?.loanStatusInfo?.userStatus)
        if (model.isBraavosLoanCard) {
            handleLoanCardButton(model.button, false, null)
        } else {
            onLoanCardClick(hostActivity, model.button, null, "MINE_BUTTON")
        }
    }

    private fun handleLabelClick(view: View?, source: ((model: String) -> Any?)?): Boolean {
        // The label is fetched from the click source with the "DATA_KEY_LABEL_MODEL" key; anything
        // that is not a LabelModel falls through to false.
        when (val label = source?.invoke("DATA_KEY_LABEL_MODEL")) {
            is LabelModel -> {
                if ("ZEBRA_MINE_PAGE_BANK_CARD" == label.mark) {
                    // The loading indicator started here is dismissed by both callbacks in
                    // openBankCardManagement.
                    showLoading()
                    openBankCardManagement(label.actionUrl)
                    ThirdPartEventUtils.trackObjectEventWithContext(hostActivity,
                        label.mark, label, userGlobal.eventUserStatus)
                    return true
                }
            }
        }
        return false
    }

    private fun setAccountInfos(accountInfoModels: List<AccountModel>) {
        // Posting the page view puts it after the RecyclerView has handled the new models, so the
        // exposure check sees the new rows.
        contentModule.replaceModels(accountInfoModels)
        rvContent.post { postPageView() }
    }

    private fun loadData() {
        // After the first load, onHomeDataLoaded no longer triggers reloads.
        initialLoad = false
        // Cleared so an exit dialog from the previous load does not survive a load whose materials
        // have none; the combine functions set it again.
        exitDialogInfo = null
        val customerEntrance = apiHelper.retrofitApiHelper
            .getCustomerEntrance(CustomerServiceEnterSourceEnum.MINE_PAGE)
            .onErrorReturn { emptyCustomerEntrance(it) }
        val requestV4 = apiHelper.retrofitApiHelper
            .accountInfo(if (fakeMine) "V4" else HomeVersion.required, HomeRevisionVersion.required ?: "NIL")

        val dialogObservable = apiHelper.retrofitApiHelper
            .queryMaterials(mapOf("page" to "MINE_PAGE", "action" to "ENTER"))
            .onErrorReturn { emptyMaterials(it) }

        // Logged-in users also get the customer-service entrance; guests get only the account
        // content and the materials.
        val requestZip = if (isLoggedIn()) {
            Observable.zip(requestV4, customerEntrance, dialogObservable,
                ::combineWithCustomerAndDialog)
        } else {
            requestV4.zipWith(dialogObservable, ::combineWithDialog)
        }
        requestZip.subscribe(object : YqdObserver<AccountListResponse>(hostActivity) {
            override fun onSuccess(result: AccountListResponse?) {
                swipeRefresh.setRefreshing(false)
                // Stored before any check, so a null body is stored as null and a non-null body
                // with empty content still counts as loaded.
                accountListBody = result?.body
                val version = result?.body?.version
                val revision = result?.body?.themeRevision
                applyThemeHeader(version, revision)
                val pendant = result?.body?.pendant
                updatePendant(pendant)
                var hasData = false
                // Dropping nulls removes the null entry that combineWithCustomerAndDialog appends
                // when the entrance URL is empty.
                result?.body?.content?.filterNotNull()?.let {
                    if (it.isNotEmpty()) {
                        showContent()
                        hasData = true
                        setAccountInfos(it)
                    }
                }
                // Also reached with a non-null body that has no content; showLoadError then
                // returns early because accountListBody was just set.
                if (!hasData) {
                    showLoadError()
                }
            }

            override fun handleError(throwable: Throwable?, result: AccountListResponse?) {
                super.handleError(throwable, result)
                ApiExceptionTracker.reportApiException(
                    ApiExceptionTracker.ApiPath.MINE_PAGE, throwable)
                swipeRefresh.setRefreshing(false)

                // Shows the error page only if no body has ever been stored; otherwise the earlier
                // content stays on screen.
                showLoadError()
            }
        })

        // The popup request runs only while the page is visible; its result also decides the
        // bottom bar.
        if (!isHidden) {
            // 再弹出弹窗
            apiHelper.retrofitApiHelper
                .queryMaterials(mapOf("page" to "MINE_PAGE", "action" to "ACCESS"))
                .subscribe(object : YqdObserver<MaterialResponse>(hostActivity) {
                    override fun onSuccess(result: MaterialResponse?) {
                        // Only the first popup of the list is shown.
                        result?.body?.popupInfoList
                            ?.firstOrNull()
                            ?.let {
                                showSingleDialog(it)
                            }
                        // A response without a bottom bar clears it, and the refresh then draws
                        // the container from the new value.
                        bottomBar = result?.body?.bottomBar
                        granuleManager.refresh()
                    }

                    override fun shouldNotifyCallBack(): Boolean {
                        return false
                    }
                })
        }
    }

    override fun onHomeDataLoaded(homeBody: BananaHomeResponse.HomeBody?) {
        // Only the first home-data callback loads; after any loadData, initialLoad is false and
        // later home updates only reset the title.
        if (initialLoad) {
            loadData()
        }
        tvTitle.text = NavigationTab.MINE.title
    }

    private fun emptyCustomerEntrance(throwable: Throwable) =
        Response.success(null as? CustomerEntranceResponse)

    private fun emptyMaterials(throwable: Throwable) =
        Response.success(null as? MaterialResponse)

    private fun combineWithCustomerAndDialog(
        accountInfos: Response<*>,
        customerEntrance: Response<*>,
        dialogInfos: Response<*>
    ): Response<AccountListResponse> {
        // Appends the entrance model to the account content list in place, after the server's
        // content, so the customer-service row renders last.
        val accountListResponse = accountInfos.body() as AccountListResponse?
        // 客服链接为空时追加的是 null，渲染前会被过滤
        val customerEntranceModel = (customerEntrance.body() as CustomerEntranceResponse?)
            ?.body
            ?.takeIf { !it.customerOnlineUrl.isNullOrEmpty() }
        @Suppress("UNCHECKED_CAST")
        (accountListResponse?.body?.content as MutableList<AccountModel?>).add(customerEntranceModel)
        // The takeIf keeps only materials with a non-empty exit list, which makes the get(0) below
        // in range.
        val dialogModel = (dialogInfos.body() as MaterialResponse?)
            ?.body
            ?.takeIf { !it.popupInfoExitList.isNullOrEmpty() }
        exitDialogInfo = dialogModel?.popupInfoExitList?.get(0)
        return Response.success(accountListResponse)
    }

    private fun combineWithDialog(
        accountInfos: Response<*>,
        dialogInfos: Response<*>
    ): Response<AccountListResponse> {
        // Same exit-dialog handling as combineWithCustomerAndDialog, without the customer-service
        // row.
        val accountListResponse = accountInfos.body() as AccountListResponse?
        val dialogModel = (dialogInfos.body() as MaterialResponse?)
            ?.body
            ?.takeIf { !it.popupInfoExitList.isNullOrEmpty() }
        exitDialogInfo = dialogModel?.popupInfoExitList?.get(0)

        return Response.success(accountListResponse)
    }

    private fun postPageView() {
        // Resetting first makes every visible item count as a new exposure for this load; while
        // hidden, nothing is checked and no page view is sent.
        exposureHelperLazy.value.reset()
        if (!isHidden) {
            exposureHelperLazy.value.checkExposure()
        }
        if (!isHidden) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b92_pageview") { obj ->
                obj?.put("requirement_id", 743)
                obj?.put("track_sign", "alogin.b92.pageview.login_b92_pageview")
            }
        }
    }

    @SensorsDataInstrumented
    private fun onCloseWidgetClick(eventIdUnit: () -> BananaHomeCloseableEventIdUnit, view: View) {
        // Setting pendantDismissed keeps updatePendant from showing the pendant again until
        // resume, un-hide, pull or retry clears it.
        widgetContainer.visibility = View.GONE
        pendantDismissed = true
        // The event IDs come from the lambda at click time, so they follow the version of the
        // latest response.
        ThirdPartEventUtils.trackEventAll(
            hostActivity,
            eventIdUnit().closeEventId,
            ThirdPartEventUtils.buildActionUrlJson(
                accountListBody?.pendant?.pendantRedirectUrl
            ),
            homeBody?.loanStatusInfo?.creditsStatus
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onDragViewClick(eventIdUnit: () -> BananaHomeCloseableEventIdUnit, view: View) {
        // A rapid repeat tap only reports the click to the auto-trackers and skips navigation.
        if (BaseUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            AutoTrackHelper.trackViewOnClick(view)
            return
        }
        UriHandler.navigate(hostActivity, accountListBody?.pendant?.pendantRedirectUrl)
        ThirdPartEventUtils.trackEventAll(
            hostActivity,
            eventIdUnit().clickEventId,
            ThirdPartEventUtils.buildActionUrlJson(
                accountListBody?.pendant?.pendantRedirectUrl
            ),
            homeBody?.loanStatusInfo?.creditsStatus
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AutoTrackHelper.trackViewOnClick(view)
    }

    private fun initDragView() {
        // A lambda so the version is read when the pendant is clicked; at init, accountListBody is
        // usually still null.
        val eventIdUnit = {
            accountListBody?.version.chooseByVersion(
                BananaHomeStatisticsEvents.pendantUv,
                BananaHomeStatisticsEvents.pendant
            )
        }
        // Starts the pendant three quarters of the way down the screen minus 100dp; for example, a
        // 2000px screen at density 3 gives (2000 − 300) × 0.75 = 1275px.
        widgetContainer.translationY =
            ((ScreenUtils.getScreenHeight(hostActivity) - ScreenUtils.dpToPx(hostActivity, 100)) * 0.75).toFloat()
        widgetIcon.setClickInterceptor(loginInterceptor) { view -> onDragViewClick(eventIdUnit, view) }
        widgetClose.setOnClickListener { view -> onCloseWidgetClick(eventIdUnit, view) }
    }

    private fun showContent() {
        scrollView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    private fun applyThemeHeader(version: MinePageVersion?, themeRevision: String?) {
        // Only V4 pages get the gradient header, the scroll listener and the exposure-helper tag
        // on the scroll view; other versions remove the listener and hide the header.
        if (version == MinePageVersion.V4) {
            if (HomeRevisionVersion.isRevisionV4(themeRevision)) {
                gradientHeaderBg.setImageResource(R.drawable.bg_account_v4_revision_header)
            } else {
                gradientHeaderBg.setImageResource(R.drawable.bg_home_v4_header)
            }
            gradientHeaderGroup.visibility = View.VISIBLE
            scrollView.setOnScrollChangeListener { view: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
                onHeaderScrollChanged(themeRevision, view, scrollY, oldScrollY)
            }
            scrollView.setTag(R.id.ViewExposureHelper, exposureHelperLazy.value)
        } else {
            // The cast picks the NestedScrollView overload so the listener can be cleared with
            // null.
            scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
            gradientHeaderGroup.visibility = View.GONE
        }
    }

    private fun onHeaderScrollChanged(
        themeRevision: String?,
        view: NestedScrollView,
        scrollY: Int,
        oldScrollY: Int,
    ) {
        // Toolbar mask alpha is scroll offset over toolbar height, clamped to 0–1; with a 150px
        // toolbar, scrollY 75 gives 0.5 and anything from 150 upward gives 1.
        if (oldScrollY != scrollY) {
            val alpha = (scrollY.toFloat() / fragmentIntDimen(R.dimen.toolbar_height.res))
                .coerceIn(0f, 1f)
            toolbarBgMask.alpha = alpha

            exposureHelperLazy.value.checkExposure()
            if (HomeRevisionVersion.isRevisionV4(themeRevision)) {
                // Revision themes move the header image's content together with the page scroll;
                // other themes leave the header still.
                gradientHeaderBg.scrollY = scrollY
            }
        }
    }

    /**
     * 显示加载失败页面。
     */
    private fun showLoadError() {
        // Once any body has been stored, errors keep the existing content; only a page that never
        // loaded shows the error view.
        if (accountListBody != null) return
        scrollView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        clRefreshAuthContainer.visibility = View.GONE
        errorView.showError(YqdErrorView.ErrorState.LoadError)
    }

    private fun updateRefreshAuth(refreshAuthConfig: RefreshAuthConfig?) {
        val statisticsEvent = accountListBody?.version.chooseByVersion(
            BananaHomeStatisticsEvents.refreshAuthConfigUv,
            BananaHomeStatisticsEvents.refreshAuthConfig
        )
        if (refreshAuthConfig?.content.isNullOrEmpty()
            || refreshAuthConfig?.redirectUrl.isNullOrEmpty()
            || !shouldShowRefreshAuth()
            || (bottomBar != null && !bottomBarHidden)
        ) {
            clRefreshAuthContainer.visibility = View.GONE
        } else {
            clRefreshAuthContainer.visibility = View.VISIBLE
            tvRefreshAuthContent.text = refreshAuthConfig?.content
            clRefreshAuthContainer.setClickInterceptor(loginInterceptor) { view ->
                UriHandler.navigate(
                    hostActivity,
                    refreshAuthConfig?.redirectUrl
                )
                ThirdPartEventUtils.trackEvent(hostActivity, statisticsEvent.clickEventId)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                AutoTrackHelper.trackViewOnClick(view)
            }
            if (!isHidden) {
                ThirdPartEventUtils.trackEvent(hostActivity, statisticsEvent.showEventId)
            }
            ivRefreshAuthClose.setOnClickListener { view ->
                clRefreshAuthContainer.visibility = View.GONE
                //记录关闭时间
                YqdSharedPreferences.refreshAuthConfigCloseTimestamp = System.currentTimeMillis()
                ThirdPartEventUtils.trackEvent(
                    hostActivity,
                    statisticsEvent.closeEventId
                )
                rvContent.invalidateItemDecorations()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                AutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    // 关闭后需到次日零点之后才再次展示
    private fun shouldShowRefreshAuth(): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = Date(YqdSharedPreferences.refreshAuthConfigCloseTimestamp)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        calendar.set(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            0, 0, 0
        )
        return Date(System.currentTimeMillis()).after(calendar.time)
    }

    private fun updatePendant(pendant: AccountPendantComponent?) {
        // Shown only with a non-empty icon URL and no dismissal in effect.
        widgetContainer.visibility =
            if (!pendant?.pendantIconUrl.isNullOrEmpty() && !pendantDismissed) View.VISIBLE else View.GONE
        if (widgetContainer.visibility == View.VISIBLE) {
            val tag = pendant?.pendantIconUrl
            // The URL saved as a tag skips reloading the same icon on every refresh; hiding resets
            // the tag so the next showing loads the icon again.
            if (tag != widgetIcon.getTag(R.id.widget_icon)) {
                widgetIcon.setTag(R.id.widget_icon, pendant?.pendantIconUrl)
                Imager.getLoader()
                    .loadUrlWithListener(
                        context,
                        pendant?.pendantIconUrl ?: "",
                        widgetIcon,
                        object : IImageLoader.IImageLoaderListener<String> {
                            // A failed icon hides the pendant and marks it dismissed, so later
                            // loads keep it hidden until the next reset.
                            override fun onLoadFailed(e: Exception?, model: String?): Boolean {
                                widgetContainer.visibility = View.GONE
                                pendantDismissed = true
                                return false
                            }

                            override fun onResourceReady(resource: String?): Boolean {
                                return false
                            }
                        })
            }
            // The show event is sent on each visible update while the page is not hidden, not only
            // when the icon changes.
            if (!isHidden) {
                val eventIdUnit = accountListBody?.version.chooseByVersion(
                    BananaHomeStatisticsEvents.pendantUv,
                    BananaHomeStatisticsEvents.pendant
                )
                ThirdPartEventUtils.trackEventAll(
                    hostActivity,
                    eventIdUnit.showEventId,
                    ThirdPartEventUtils.buildActionUrlJson(pendant?.pendantRedirectUrl),
                    homeBody?.loanStatusInfo?.creditsStatus
                )
            }
        } else {
            widgetIcon.setTag(R.id.widget_icon, "")
        }
    }

    private fun openBankCardManagement(defaultActionUrl: String?) {
        // Both callbacks dismiss the loading started in handleLabelClick; an error or an empty
        // server URL falls back to the label's own URL.
        apiHelper.retrofitApiHelper
            .getBankCardManagement()
            .subscribe(object : YqdObserver<BankCardManagementResponse>(hostActivity) {
                override fun handleError(throwable: Throwable?, result: BankCardManagementResponse?) {
                    dismissLoading()
                    openDefaultBankCardPage(defaultActionUrl)
                }

                override fun onSuccess(result: BankCardManagementResponse) {
                    dismissLoading()
                    val actionUrl = result.body?.actionUrl
                    if (!actionUrl.isNullOrEmpty()) {
                        UriHandler.navigate(hostActivity, actionUrl)
                    } else {
                        openDefaultBankCardPage(defaultActionUrl)
                    }
                }
            })
    }

    private fun openDefaultBankCardPage(defaultActionUrl: String?) {
        // With no label URL, the fixed "/loan/bankcardManage" route is used.
        UriHandler.navigate(
            hostActivity,
            if (TextUtils.isEmpty(defaultActionUrl)) UriHandler.getPathUrl("/loan/bankcardManage") else defaultActionUrl
        )
    }

    internal fun ContainerRenderDsl.renderRevisionRepayment(orderInfo: OrderInfo) {
        // Revision layout: "OVERDUE" gets the mini overdue card, "READY" gets the repayment card,
        // and every other status, "OTHER" included, gets the other-state granule.
        when (orderInfo.status) {
            "OVERDUE" -> {
                createGranule { HomeV4R1RepaymentOverdueMiniGranule() }
            }
            "READY" -> {
                createGranule { HomeV4R1RepaymentCardGranuleV4() }
            }
            else -> {
                createGranule { HomeRepaymentOtherGranuleV4(false, false) }
            }
        }
    }

    internal fun ContainerRenderDsl.renderRepayment(orderInfo: OrderInfo) {
        // Default layout: "OTHER" and "OVERDUE" have their own granules, and every other status,
        // "READY" included, gets the repayment card.
        when (orderInfo.status) {
            "OTHER" -> {
                createGranule { HomeRepaymentOtherGranuleV4(false) }
            }
            "OVERDUE" -> {
                createGranule { HomeRepaymentOverdueMiniGranule() }
            }
            else -> {
                createGranule { HomeRepaymentCardGranuleV4(false) }
            }
        }
    }

    private fun createCardGranule(): FunctionalGranule<View> =
        parentGranuleOf(R.layout.item_card) {
            // One reference to the row's item model, looked up with the item-model qualifier, is
            // shared by the card renderer, the card module and the bind update, so all three read
            // the same card.
            val modelDelegate = scope.Reference<AccountCardModel>(
                Any::class.java,
                combine(Qualifiers.ItemModel, UnQualified)
            )
            // The card shows one loan or repayment granule, chosen by what the card holds and by the
            // page's theme; each granule reads its part of the card.
            declareContainer(view as ViewGroup, CardGranuleRenderer(this@AccountCenterFragment, modelDelegate))
            configure(AccountCardGranuleModule(this@AccountCenterFragment, modelDelegate))
            setOnBind(AccountCardGranuleUpdate(this))
        }

    private fun createBannerGranule(): FunctionalGranule<View> {
        // The same view factory goes to the granule and to its initializer, so the initializer
        // works on the views that factory builds.
        val viewFactory = BannerItemViewFactory()
        return granuleOf(viewFactory, BannerGranuleInitializer(viewFactory, this))
    }

    private fun createGridGroupGranule(): FunctionalGranule<View> {
        // The configurer gets the factory that builds the grid's parent view, along with this
        // fragment.
        val viewFactory = GridGroupViewFactory()
        return parentGranuleOf(viewFactory, GridGroupParentConfigurer(viewFactory, this))
    }

    private fun createCustomerServiceGranule(): FunctionalGranule<View> {
        // The configurer gets this fragment along with the factory, so the row can use the
        // fragment's state when configured.
        val viewFactory = CustomerServiceViewFactory()
        return granuleOf(viewFactory, CustomerServiceGranuleConfigurer(viewFactory, this))
    }

    private fun homeRefreshState(): HomeRefreshStateViewModel {
        // Gives the activity-scoped refresh model to both pull-to-refresh and the REFRESH_END
        // observer.
        return homeRefreshViewModel
    }
}
