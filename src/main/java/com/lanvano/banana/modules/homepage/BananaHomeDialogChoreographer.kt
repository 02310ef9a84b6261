/*
 * Sequences home-page dialogs around tab switches, activity lifecycle and a loan-card animation,
 * using PendingData objects as gates that one side fills and another awaits. Lifecycle events and
 * the tab LiveData go to onLifecycleEvent and onTabChanged, which set homeActive and fill or
 * replace the homePageState, homeBodyData and leaveSignal gates. observeHomeFlow loops over those
 * gates: it waits for start, home entry and the home body, may run the loan-card animation, runs
 * the dialog action when no dialog is counted, then waits for home to be left. awaitDialog and
 * awaitHomeTab let other coroutines wait on the same state.
 */
package com.lanvano.banana.modules.homepage

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.lanvano.banana.models.NavigationTab
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.hometab.granule.HomeLoanIncreaseAmountGranule
import com.lanvano.banana.utilities.PendingData
import com.lanvano.supertoolkit.customtools.Logger

/**
 * 首页弹窗编排器，负责弹窗调度、Tab 感知等待、生命周期管理。
 */
class BananaHomeDialogChoreographer(activity: AppCompatActivity) {

    companion object {
        /**
         * Tags written into homePageState saying whether home was entered through ON_RESUME or by
         * switching to the HOME tab.
         */
        private const val FROM_LIFECYCLE = 0
        private const val FROM_TAB_SWITCH = 1
    }

    /**
     * Scoped to the activity's ViewModelStore, so the tab state is shared with other users of that
     * store; first created in init.
     */
    private val tabViewModelLazy: Lazy<HomeTabSwitchViewModel> =
        ViewModelLazy(
            viewModelClass = HomeTabSwitchViewModel::class,
            storeProducer = { activity.viewModelStore },
            factoryProducer = { activity.defaultViewModelProviderFactory },
        )

    /**
     * Starts as HOME, so a first tab emission of HOME is dropped by the equality check in
     * onTabChanged and home becomes active only on ON_RESUME.
     */
    private var currentTab: NavigationTab? = NavigationTab.HOME
    /**
     * Set true only when HOME is selected while the activity is resumed; any other tab change or
     * lifecycle event sets it false.
     */
    private var homeActive = false

    private var homePageState = PendingData<Int>()
    private var leaveSignal = PendingData<Unit>()
    private var homeBodyData = PendingData<BananaHomeResponse.HomeBody?>()
    private val startSignal = PendingData<Unit>()
    private var loanCardAnimating = false
    private var loanCardDone = PendingData<Unit>()
    private var dialogReady = PendingData<Unit>()
    private var dialogShowing = false
    /**
     * Clamped at zero, so showing twice and dismissing three times leaves 0, not -1.
     */
    private var dialogCount = 0

    // ── Tab observer ───────────────────────────────────────────────────────────
    private val tabObserver = Observer<NavigationTab> { tab -> onTabChanged(tab) }

    // ── 生命周期 / 状态 ────────────────────────────────────────────────────────

    private var lifecycleState: Lifecycle.State = Lifecycle.State.INITIALIZED

    private val lifecycleObserver = LifecycleEventObserver { source, event ->
        onLifecycleEvent(source, event)
    }

    /**
     * Gates created by awaitHomeTab while home is inactive; home entry fills all of them and
     * empties the list.
     */
    private val pendingHomeWaiters = mutableListOf<PendingData<Unit>>()

    init {
        activity.lifecycle.addObserver(lifecycleObserver)
        tabViewModelLazy.value.tab.observe(activity, tabObserver)
    }

    // ── 弹窗队列控制 ───────────────────────────────────────────────────────────

    fun signalStart() {
        // Releases the single wait at the start of observeHomeFlow; this gate is never replaced.
        startSignal.setData(Unit)
    }

    suspend fun awaitDialog() {
        // Waits only when home is inactive or hasContinuation reports a waiter on homeBodyData. A
        // running loan-card animation is released, and dialogReady is renewed if already filled,
        // so the wait lasts until the next showLoanCardAnim fills it.
        if (!homeActive || homeBodyData.hasContinuation()) {
            dialogReady = dialogReady.renewIfHasData()
            if (loanCardAnimating) loanCardDone.setData(Unit)
            loanCardDone = loanCardDone.renewIfHasData()
            dialogReady.awaitData()
        }
    }

    /**
     * Old gates are not filled here, so coroutines already waiting on them are not released by
     * this call.
     */
    fun resetPending() {
        dialogReady = PendingData()
        loanCardDone = PendingData()
        homeBodyData = PendingData()
        homePageState = PendingData()
    }

    fun isDialogShowing(): Boolean = dialogShowing

    fun onDialogDismissed() {
        dialogCount = (dialogCount - 1).coerceAtLeast(0)
    }

    fun onDialogShown() {
        dialogCount = (dialogCount + 1).coerceAtLeast(1)
    }

    fun setHomeBody(body: BananaHomeResponse.HomeBody?) {
        homeBodyData.setData(body)
    }

    fun signalLoanCardDone() {
        loanCardDone.setData(Unit)
    }

    // ── 弹窗编排协程 ───────────────────────────────────────────────────────────

    suspend fun observeHomeFlow(onShowDialog: suspend (BananaHomeResponse.HomeBody?) -> Unit) {
        loanCardAnimating = false
        startSignal.awaitData()
        while (true) {
            Logger.getInstance().d("await back to home page")
            // After a leave, the gate has been renewed, so this waits for the next home entry.
            homePageState.awaitData()
            Logger.getInstance().d("await home request")
            val homeBody = homeBodyData.awaitData()
            // Lifecycle events fill homeBodyData with null to end this wait; when home is no
            // longer active the loop restarts and waits for home again.
            if (!homeActive) continue
            Logger.getInstance().d("showLoanCardAnim")
            if (shouldShowLoanCardAnim(homeBody)) {
                showLoanCardAnim()
            }
            if (!homeActive) continue
            // The dialog action is skipped while any dialog is counted as shown.
            if (dialogCount <= 0) {
                Logger.getInstance().d("invokeShowDialogAction after showLoanCardAnim")
                invokeShowDialogAction(homeBody, onShowDialog)
            }
            if (!homeActive) continue
            Logger.getInstance().d("awaitLeaveHomePage")
            awaitLeaveSignal()
        }
    }

    // ── Tab / 生命周期处理 ──────────────────────────────────────────────────────

    private fun onTabChanged(newTab: NavigationTab) {
        if (currentTab == newTab) return
        currentTab = newTab
        if (newTab != NavigationTab.HOME) {
            // Renewing here makes the next loop iteration wait for a fresh return to HOME.
            homePageState = homePageState.renewIfHasData()
        }
        // Selecting HOME while the activity is only STARTED takes the else branch; home then
        // becomes active on ON_RESUME.
        if (newTab == NavigationTab.HOME && lifecycleState == Lifecycle.State.RESUMED) {
            homeActive = true
            homePageState.setData(FROM_TAB_SWITCH)
            pendingHomeWaiters.forEach { it.setData(Unit) }
            pendingHomeWaiters.clear()
        } else {
            homeActive = false
            leaveSignal.setData(Unit)
        }
    }

    private fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_PAUSE targets STARTED, which is below RESUMED, so homePageState is renewed.
        lifecycleState = event.targetState
        if (event.targetState < Lifecycle.State.RESUMED) {
            homePageState = homePageState.renewIfHasData()
        }
        if (event == Lifecycle.Event.ON_RESUME && currentTab == NavigationTab.HOME) {
            homeActive = true
            homePageState.setData(FROM_LIFECYCLE)
            pendingHomeWaiters.forEach { it.setData(Unit) }
            pendingHomeWaiters.clear()
        } else {
            homeActive = false
            // Runs for every event except ON_RESUME on HOME, including ON_START; the null releases
            // any wait on homeBodyData, and the fresh gate makes the next home entry wait for a
            // new body.
            homeBodyData.setData(null)
            homeBodyData = PendingData()
            leaveSignal.setData(Unit)
        }
    }

    // ── 等待编排 ───────────────────────────────────────────────────────────────

    suspend fun awaitHomeTab() {
        if (!homeActive) {
            // Each caller gets its own gate, so several callers can wait at once.
            pendingHomeWaiters.add(PendingData())
            pendingHomeWaiters.last().awaitData()
        }
    }

    // ── 内部协程辅助 ────────────────────────────────────────────────────────────

    private fun shouldShowLoanCardAnim(homeBody: BananaHomeResponse.HomeBody?): Boolean =
        homeBody?.theme == "V2"
                && (HomeLoanIncreaseAmountGranule.isDialogEligible(homeBody.loanCard?.amountChangeNotify)
                || HomeLoanIncreaseAmountGranule.isDialogEligible(homeBody.braavosLoanCard?.amountChangeNotify))

    private suspend fun showLoanCardAnim() {
        loanCardAnimating = true
        // Filling dialogReady releases awaitDialog callers; the animation then waits on
        // loanCardDone, which signalLoanCardDone or awaitDialog fills.
        dialogReady.setData(Unit)
        loanCardDone.awaitData()
        loanCardAnimating = false
    }

    private suspend fun invokeShowDialogAction(
        homeBody: BananaHomeResponse.HomeBody?,
        action: suspend (BananaHomeResponse.HomeBody?) -> Unit,
    ) {
        dialogShowing = true
        action(homeBody)
        dialogShowing = false
    }

    private suspend fun awaitLeaveSignal() {
        // A fresh gate keeps an earlier leave signal from ending this wait at once.
        leaveSignal = PendingData()
        leaveSignal.awaitData()
    }

    // 已有数据时换成新的 PendingData，以便重新等待
    private fun <T> PendingData<T>.renewIfHasData(): PendingData<T> =
        if (hasData()) PendingData() else this
}
