/*
 * Hosts a two-tab screen, home and account, and a route to the main page once privacy has been
 * agreed. initView builds the bottom tabs, adds the two tab fragments once and observes the shared
 * refresh state. Each onResume fetches home data, and fetches general config until it succeeds. A
 * successful home response is kept in homeBody, applied to the global config helper and pushed to
 * both fragments. A START_REFRESH from the view model also refetches. Choosing a tab shows its
 * fragment and hides the other. When the activity is restarted after privacy has been agreed, it
 * opens /base/mainPage and finishes.
 */
package com.lanvano.banana.activities

import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import butterknife.BindView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.lanvano.banana.R
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.infrastructure.YqdSharedPreferences
import com.lanvano.banana.models.HomeRefreshState
import com.lanvano.banana.models.HomeRevisionVersion
import com.lanvano.banana.models.NavigationTab
import com.lanvano.banana.models.UserGlobal
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.HomeGlobalConfigHelper
import com.lanvano.banana.modules.homepage.HomeRefreshStateViewModel
import com.lanvano.banana.modules.homepage.NewLoanHomeFragment
import com.lanvano.banana.modules.homepage.YqdHomeBaseFragment
import com.lanvano.banana.modules.homepage.YqdHomeCompatFragment
import com.lanvano.banana.modules.homepage.YqdHomeFragmentV4
import com.lanvano.banana.modules.homepage.account.AccountCenterFragment
import com.lanvano.banana.modules.homepage.account.NewLoanAccountCenterFragment
import com.lanvano.banana.network.YqdApiInterface
import com.lanvano.banana.utilities.MainPageBottomTabLayoutHelper
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.models.response.GeneralConfigResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.supertoolkit.customtools.Logger
import com.lanvano.supertoolkit.widgets.StatusBarCompat

/**
 * 主页面，底部栏页面组装
 */
@Route(path = "/base/fakeMainPage")
class BananaFakeHomeActivity : YqdBaseActivity() {

    /**
     * Activity-scoped refresh state: a START_REFRESH value triggers fetchHome, and endRefresh is
     * called after every load outcome, success or failure.
     */
    private val viewModel: HomeRefreshStateViewModel by viewModels()

    /**
     * Kept so that homeBody can be pushed to the fragments; after recreation they are looked up
     * again by tab tag instead of being added a second time.
     */
    private var homeFragment: YqdHomeCompatFragment<*>? = null
    private var accountCenterFragment: YqdHomeBaseFragment? = null

    private var tabLayoutHelper: MainPageBottomTabLayoutHelper? = null
    private var currentTab: NavigationTab? = null

    /**
     * Makes the loading dialog appear only for the first home fetch; later refreshes load without
     * it.
     */
    private var firstLoadPending = true

    /**
     * Last home body applied; null until a response with a body arrives, and then passed to the
     * fragment factories and setHomeBody calls.
     */
    private var homeBody: BananaHomeResponse.HomeBody? = null

    /**
     * After the first successful reply, even one without a body, later requests are sent as
     * "OTHER" with false instead of "OPEN_APP" with true.
     */
    private var homeFetched = false
    /**
     * Set only on success, so a failed config request is retried on the next onResume, and a
     * successful one is never repeated for this instance.
     */
    private var generalConfigFetched = false

    @BindView(R.id.tab_layout)
    @JvmField
    var tabLayout: TabLayout? = null

    /**
     * The tabs are built before the fragments, and the observer is registered last, once the
     * fragments it updates exist.
     */
    override fun initView() {
        initTabLayout()
        initFragments()
        observeRefreshState()
    }

    override fun initData() {

    }


    private fun initFragments() {
        // Restores fragments that the fragment manager kept across recreation; if either one is
        // found, nothing is added, which avoids stacking duplicate fragments in fl_content.
        homeFragment = homeFragment ?: supportFragmentManager.findFragmentByTag(NavigationTab.HOME.tag) as? YqdHomeCompatFragment<*>
        accountCenterFragment = accountCenterFragment ?: supportFragmentManager.findFragmentByTag(NavigationTab.MINE.tag) as? YqdHomeBaseFragment
        if (homeFragment != null || accountCenterFragment != null) {
            // Fragment 已存在，不重复添加
            return
        }

        //for new loans
        // The SDK flavour picks the new-loan fragments for both tabs together, so the two tabs
        // never mix variants.
        val isYQGJQ = YqdBuildConfig.isYqgjqSdk()
        accountCenterFragment = if (isYQGJQ) {
            NewLoanAccountCenterFragment.newInstance(homeBody)
        } else {
            AccountCenterFragment.newInstance(homeBody, true)
        }
        homeFragment = if (isYQGJQ) {
            NewLoanHomeFragment.newInstance(homeBody)
        } else {
            YqdHomeFragmentV4.newInstance(homeBody)
        }

        // Both fragments share fl_content, and the account one is hidden so that the visible
        // fragment matches the default HOME tab. Committing now lets switchFragment find them by
        // tag at once.
        supportFragmentManager
                .beginTransaction()
                .add(R.id.fl_content, accountCenterFragment!!, NavigationTab.MINE.tag)
                .add(R.id.fl_content, homeFragment!!, NavigationTab.HOME.tag)
                .hide(accountCenterFragment!!)
                .commitNowAllowingStateLoss()
    }



    /**
     * Makes the status bar transparent, lets content draw behind it and, on Android M and above,
     * asks for dark status bar icons.
     */
    override fun setTranslucentStatusBar() {
        StatusBarCompat.setStatusBarColor(this, android.R.color.transparent)
        val windowManager = window
        val layoutParams = windowManager.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Content may extend into the display cutout (LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES).
            layoutParams.layoutInDisplayCutoutMode = 1
        }
        var uiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiVisibility = uiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        windowManager.decorView.systemUiVisibility = uiVisibility
    }


    private fun handleRefreshState(refreshState: HomeRefreshState?) {
        if (refreshState == HomeRefreshState.START_REFRESH) {
            fetchHome()
        }
    }

    private fun observeRefreshState() {
        // Bound to this activity's lifecycle, so refresh requests are only handled while it is
        // active.
        viewModel.refreshState.observe(this, Observer<HomeRefreshState> { this.handleRefreshState(it) })
    }



    private fun onHomeLoadFailed() {
        // Stops the refresh indicator; when an earlier body exists, it stays shown unchanged.
        viewModel.endRefresh()
        // With nothing shown yet the home tab shows its load error (and a retry).
        if (homeBody == null) {
            homeFragment?.updateHomeContent()
        }
    }

    private fun applyHomeResponse(response: BananaHomeResponse?) {
        // fetchHome calls this only with a non-null body, so homeBody is set after this and the
        // null-safe paths below are not reached from there.
        homeBody = response?.body

        viewModel.endRefresh()

        response?.body?.let { body ->
            HomeGlobalConfigHelper.applyHomeInfo(isLoggedIn, body, userGlobal as UserGlobal)
        }

        // The body's theme revision is stored in a shared holder for other code to read.
        val currentRevision= response?.body?.themeRevision
        HomeRevisionVersion.current = currentRevision

        homeFragment?.setHomeBody(homeBody)
        accountCenterFragment?.setHomeBody(homeBody)
    }

    private fun fetchGeneralConfig() {
        if (generalConfigFetched) return
        commonApiHelper.retrofitApiHelper
                .getSelectConfigInfo(HomeGlobalConfigHelper.buildRequestKeys(isLoggedIn))
                .subscribe(object : YqdObserver<GeneralConfigResponse>(callBack) {
                    override fun onSuccess(response: GeneralConfigResponse?) {
                        generalConfigFetched = true
                        // A missing response or body becomes an empty map; the handler still runs,
                        // and the flag set above marks the config as fetched.
                        HomeGlobalConfigHelper.handleGeneralConfigResponse(isLoggedIn, gson, userGlobal as UserGlobal,
                                response?.body?.configMap ?: emptyMap())
                    }
                })
    }

    private fun fetchHome() {
        if (firstLoadPending) {
            showLoadingDialog()
            firstLoadPending = false
        }
        (apiHelper.retrofitApiHelper as YqdApiInterface)
                .fetchHomeNoPrivacy(if (homeFetched) "OTHER" else "OPEN_APP", !homeFetched)
                ?.subscribe(object : YqdObserver<BananaHomeResponse>(this) {
                    // On error, the dialog is dismissed, the failure is handled and full display
                    // is still reported, as on success.
                    override fun handleError(th: Throwable?, result: BananaHomeResponse?) {
                        super.handleError(th, result)
                        dismissLoadingDialog()
                        onHomeLoadFailed()
                        reportFullyDisplayed()
                    }

                    override fun onSuccess(result: BananaHomeResponse?) {
                        // Set even when the body is null, so the next request is sent as "OTHER"
                        // anyway.
                        homeFetched = true
                        dismissLoadingDialog()
                        if (result?.body != null) {
                            applyHomeResponse(result)
                        } else {
                            onHomeLoadFailed()
                        }
                        reportFullyDisplayed()
                    }
                })
    }

    /**
     * Visits every NavigationTab, showing the selected one's fragment and hiding the rest in a
     * single commit. For MINE, the account fragment is shown and home hidden. A tab with no
     * fragment is logged and skipped.
     */
    private fun switchFragment(navigationTab: NavigationTab) {
        val transaction = supportFragmentManager.beginTransaction()
        for (tab in NavigationTab.values()) {
            val fragment = supportFragmentManager.findFragmentByTag(tab.tag)
            if (fragment == null) {
                Logger.getInstance().log("找不到Fragment，tag=${tab.tag}")
                continue
            }

            if (navigationTab == tab) {
                transaction.show(fragment)
            } else {
                transaction.hide(fragment)
            }
        }
        transaction.commitNowAllowingStateLoss()
    }

    private fun initTabLayout() {
        tabLayoutHelper =
            MainPageBottomTabLayoutHelper(
                tabLayout,
                this,
                // Tabs are switched by the listener below; no tab is held back here.
                object : MainPageBottomTabLayoutHelper.OnTabChangeInterceptor {
                    // Never intercepts, so every tab click reaches the selection listener below.
                    override fun shouldIntercept(navigationTab: NavigationTab): Boolean = false

                    override fun onTabClicked(navigationTab: NavigationTab) {}
                }
            )

        val defaultTab =  NavigationTab.HOME
        // Tabs are registered in the order HOME then MINE, then populated with HOME selected.
        tabLayoutHelper!!.setTabs(
            listOf(
                NavigationTab.HOME,
                NavigationTab.MINE
            )
        )
        tabLayoutHelper!!.populateTabs(defaultTab)

        tabLayout?.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // A tag of "PROFILE" maps to MINE; any other tag, or a null tab or tag,
                        // maps to HOME.
                        currentTab = if (tab?.tag as? String == "PROFILE") {
                            NavigationTab.MINE
                        } else {
                            NavigationTab.HOME
                        }

                        // Grayscale is turned on only when the stored flag is set and the home tab
                        // is current; switching to MINE turns it off.
                        tabLayoutHelper?.setGrayscale(
                            YqdSharedPreferences.isHomeSetAsh && currentTab == NavigationTab.HOME
                        )
                        switchFragment(currentTab!!)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                })
    }

    override fun getLayoutID(): Int = R.layout.layout_banana_fake_home_activity

    override fun onRestart() {
        super.onRestart()
        // Coming back to this screen after privacy has been agreed opens the main page, flagged to
        // jump to auth automatically. Finishing takes this screen off the back stack.
        if (YqdCommonSharedPreferences.isAgreePrivacy) {
            userGlobal.needAutoJumpToAuth = true
            ARouter.getInstance().build("/base/mainPage")
                    .greenChannel().navigation(this)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        println("onDestroy")
    }

    override fun onResume() {
        super.onResume()
        // Home is fetched on every resume, while fetchGeneralConfig returns early once config has
        // been fetched.
        fetchHome()
        fetchGeneralConfig()
    }
}
