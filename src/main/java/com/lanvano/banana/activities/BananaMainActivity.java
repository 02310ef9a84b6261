/*
 * Hosts the main page: a bottom tab bar whose home, market, custom web, credit report and account
 * tabs each map to a fragment in one content frame, plus the home dialogs, one-login popup and
 * update dialog. Each fetchHome call requests the home data on an IO thread, optionally zipped
 * with a login-gate call, and preloads the tab icons. Then, on the main thread, it saves the theme
 * version and hands the body to onHomeResponse, which rebuilds fragments, tabs, popups, deep link
 * handling and polling in a fixed order. Fetches start from onResume, EventBus events, the refresh
 * view model and polling ticks. The bit set stateFlags and a few booleans carry state between
 * these calls: the launch source the next request reports, whether a loading dialog is due, and
 * whether a reload came from the end of polling.
 */
package com.lanvano.banana.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.lanvano.banana.R;
import com.lanvano.banana.authentication.contact.BananaPersonalInfoCache;
import com.lanvano.banana.common.widgets.TouchDelegateLayout;
import com.lanvano.banana.infrastructure.BananaActivityLifecycleCallback;
import com.lanvano.banana.infrastructure.BananaApplication;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.infrastructure.YqdSharedPreferences;
import com.lanvano.banana.models.ColdStartTimingVO;
import com.lanvano.banana.models.EventMainPageLoanAction;
import com.lanvano.banana.models.EventRefreshHome;
import com.lanvano.banana.models.EventRefreshUserInfo;
import com.lanvano.banana.models.EventShowLoginFlow;
import com.lanvano.banana.models.HomeRefreshState;
import com.lanvano.banana.models.HomeRevisionVersion;
import com.lanvano.banana.models.HomeVersion;
import com.lanvano.banana.models.NavigationTab;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.banana.models.response.BananaCreditsStatus;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.banana.models.response.PollInfoResponse;
import com.lanvano.banana.modules.HomeGlobalConfigHelper;
import com.lanvano.banana.modules.config.AutoRefreshConfigManager;
import com.lanvano.banana.modules.homepage.BananaExitDialogHelper;
import com.lanvano.banana.modules.homepage.BananaHomeDialogChoreographer;
import com.lanvano.banana.modules.homepage.BananaHomeDialogHelper;
import com.lanvano.banana.modules.homepage.BananaSingleDialogHelper;
import com.lanvano.banana.modules.homepage.BananaWebDialogHost;
import com.lanvano.banana.modules.homepage.HomeRefreshStateViewModel;
import com.lanvano.banana.modules.homepage.HomeStatusBarAdapter;
import com.lanvano.banana.modules.homepage.HomeTabSwitchViewModel;
import com.lanvano.banana.modules.homepage.NewLoanHomeFragment;
import com.lanvano.banana.modules.homepage.OneLoginDialog;
import com.lanvano.banana.modules.homepage.YqdHomeCompatFragment;
import com.lanvano.banana.modules.homepage.YqdHomeContract;
import com.lanvano.banana.modules.homepage.YqdHomeFragment;
import com.lanvano.banana.modules.homepage.YqdHomeFragmentV4;
import com.lanvano.banana.modules.homepage.YqdHomeFragmentV4Revision;
import com.lanvano.banana.modules.homepage.YqdHomeMarketFragment;
import com.lanvano.banana.modules.homepage.YqdHomePresenter;
import com.lanvano.banana.modules.homepage.YqdHomeWebFragment;
import com.lanvano.banana.modules.homepage.account.AccountCenterFragment;
import com.lanvano.banana.modules.homepage.account.BaseAccountCenterFragment;
import com.lanvano.banana.modules.homepage.account.MinePageExitDialogEventListener;
import com.lanvano.banana.modules.homepage.account.NewLoanAccountCenterFragment;
import com.lanvano.banana.modules.nsr.EventCenter;
import com.lanvano.banana.modules.route.PathReplaceServiceImpl;
import com.lanvano.banana.modules.user.AliOneLoginInitHelper;
import com.lanvano.banana.utilities.ApiExceptionTracker;
import com.lanvano.banana.utilities.MainPageBottomTabLayoutHelper;
import com.lanvano.banana.utilities.VivoPackageChecker;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.interfaces.INavigationCallback;
import com.lanvano.generalloanlib.models.AuthStepResponse;
import com.lanvano.generalloanlib.models.AuthStepVO;
import com.lanvano.generalloanlib.models.CashLoanVersionInfo;
import com.lanvano.generalloanlib.models.DialogInfoWrapper;
import com.lanvano.generalloanlib.models.EventCancelAuth;
import com.lanvano.generalloanlib.models.EventHomePollingEnd;
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd;
import com.lanvano.generalloanlib.models.EventOneLoginPreGetTokenEnd;
import com.lanvano.generalloanlib.models.ExperimentEnum;
import com.lanvano.generalloanlib.models.LoginExpResultResponse;
import com.lanvano.generalloanlib.models.RefreshUserGlobalData;
import com.lanvano.generalloanlib.models.UploadOriginPicEvent;
import com.lanvano.generalloanlib.models.UserGlobalRefreshSuccess;
import com.lanvano.generalloanlib.models.WebAuthStep;
import com.lanvano.generalloanlib.models.WebAuthStepResponse;
import com.lanvano.generalloanlib.models.response.GeneralConfigResponse;
import com.lanvano.generalloanlib.models.response.LoginGKResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.recall.OperationRecall;
import com.lanvano.generalloanlib.module.user.PersonaliseSettingDialogActivity;
import com.lanvano.generalloanlib.module.web.UploadIncreaseCreditPic2QiniuUtils;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.network.prefetch.ApiPrefetchResolverKt;
import com.lanvano.generalloanlib.utils.DevUtil;
import com.lanvano.generalloanlib.utils.LoanUriUtil;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqgDebugPreferences;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.customtools.CrashReporter;
import com.lanvano.supertoolkit.customtools.Logger;
import com.lanvano.supertoolkit.customtools.SecurityUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.lanvano.supertoolkit.widgets.customSnackBar.SnackBarHelper;
import com.lanvano.supertoolkit.widgets.StatusBarCompat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.ActivityHistoryHelper;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.interfaces.MainPageFlagInterface;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.ISpan;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Registered with ARouter under /base/mainPage, so the generated injector fills the action and
 * mainPageTabName fields from the launch intent.
 */
@Route(path = "/base/mainPage")
public
class BananaMainActivity extends YqdBaseActivity implements YqdHomeContract.IView, MainPageFlagInterface, MainPageBottomTabLayoutHelper.OnTabChangeInterceptor {
    /**
     * Bundle key under which saveParams stores the selected tab and restoreParams reads it back.
     */
    private static final String KEY_CURRENT_TAB = "BUNDLE_KEY_CURRENT_TAB";

    /**
     * Launch-source values sent with the home request; getLaunchSource picks one of them from
     * stateFlags.
     */
    private static final String FLAG_OPEN_APP = "OPEN_APP";
    private static final String FLAG_OTHER = "OTHER";
    private static final String FLAG_IN_AUTHENTICATION = "IN_AUTHENTICATION";
    private static final String FLAG_RECALL = "RECALL";

    /**
     * Bits of stateFlags. IN_AUTH_STEP is set by onCancelAuth and consumed by the next
     * getLaunchSource. LOGGED_IN makes that call report OPEN_APP. HOME_PENDING stays set until the
     * first home response and selects the prefetch resolvers in fetchHome. NEW_INTENT marks an
     * onNewIntent since the last pause and lets a recall show the one-login dialog.
     */
    private static final int FLAG_IN_AUTH_STEP = 1;
    private static final int FLAG_LOGGED_IN = 1 << 1;
    private static final int FLAG_HOME_PENDING = 1 << 2;
    private static final int FLAG_PAUSED = 1 << 3;
    private static final int FLAG_NEW_INTENT = 1 << 4;

    private HomeRefreshStateViewModel refreshViewModel;
    private HomeTabSwitchViewModel tabSwitchViewModel;
    /**
     * Loan action requested before any home body existed; handleDeepLink runs it after the next
     * home response, and runPendingLoanAction then clears it.
     */
    private Function0<Object> pendingLoanAction;

    /**
     * Child span timing the home request inside pageSpan; finishFetchSpan closes it on success or
     * on error.
     */
    private ISpan pageFetchSpan;

    /**
     * Body of the last successful home response. It stays null until then, and defaultTab,
     * ensureHomeFragment, onBackPressed and handleLoanAction each treat null as home not loaded
     * yet.
     */
    private BananaHomeResponse.HomeBody homeBody;

    private YqdHomePresenter homePresenter;

    /**
     * Version info from the launch intent; the presenter gets it on each resume and on each
     * refresh request from the view model.
     */
    private CashLoanVersionInfo versionInfo;

    public BananaSingleDialogHelper singleDialogHelper;

    public BananaHomeDialogHelper homeDialogHelper;
    public BananaHomeDialogChoreographer homeDialogChoreographer;
    private BananaExitDialogHelper exitDialogHelper;
    private OneLoginDialog oneLoginDialog;

    private FragmentManager fragmentManager;
    /**
     * Tab fragments are kept here and also found by NavigationTab tag in showTabFragment; the home
     * fragment can be replaced by switchHomeFragmentVersion when the theme changes.
     */
    private YqdHomeCompatFragment<?> homeFragment;
    private Fragment marketFragment;
    private YqdHomeWebFragment webFragment;
    private YqdHomeWebFragment creditReportFragment;
    private BaseAccountCenterFragment accountCenterFragment;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private MainPageBottomTabLayoutHelper bottomTabHelper;
    private NavigationTab currentTab;
    @BindView(R.id.bottom_divider)
    View vBottomDivider;

    @Autowired
    public String action;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.webDialogContainer)
    TouchDelegateLayout webDialogContainer;

    /**
     * Auth-list names sent with the home request through joinTabNames; set by the dialog helper's
     * auth-list callback, cleared when privacy is handled or after a login.
     */
    private List<String> tabNames = null;

    @Autowired
    public String mainPageTabName;
    /**
     * onPause removes every callback and message posted to this handler.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the polling timer and the polling requests; schedulePolling, fetchHome and onPause
     * clear it, which cancels any poll still waiting.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts with LOGGED_IN so the first home request reports OPEN_APP, and with HOME_PENDING so
     * that request uses the prefetch resolvers.
     */
    private int stateFlags = FLAG_LOGGED_IN | FLAG_HOME_PENDING | FLAG_PAUSED;
    /**
     * loadingPending asks the next fetchHome for a loading dialog; firstLoad does the same once,
     * for the very first fetch.
     */
    private boolean loadingPending = false;
    private boolean firstLoad = true;
    /**
     * refreshing blocks overlapping EventRefreshHome reloads until the fetch succeeds or fails.
     * pollingActive marks a reload started because polling finished, whose errors skip the base
     * error handling.
     */
    private boolean refreshing = false;
    private boolean pollingActive = false;
    /**
     * oneLoginShown is set the first time the one-login dialog shows and keeps it from showing
     * again. oneLoginShowing stays true until onResume handles the return from that dialog.
     * preGetTokenDone is set by the sticky pre-get-token event.
     */
    private boolean oneLoginShown = false;
    private boolean preGetTokenDone = false;
    private boolean oneLoginShowing;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_banana_main_activity;
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    @Override
    protected boolean handleIntent() {
        // The extra may be absent, leaving versionInfo null.
        versionInfo = (CashLoanVersionInfo) getIntent().getSerializableExtra("versionInfo");
        return true;
    }

    @Override
    public void jumpToMainPage() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the main-page creation time and starts full-display tracing before
        // super.onCreate; reportColdStart later adds the show time and sends the session.
        BananaApplication.coldStartTiming.setMainPageCreate(SystemClock.elapsedRealtime());
        startTTFDTracing();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // Clears the known home theme, so switchHomeFragmentVersion keeps the initial fragment
        // until saveHomeVersion records the theme of a response.
        HomeVersion.setCurrent(null);

        homePresenter = new YqdHomePresenter(this);

        fragmentManager = getSupportFragmentManager();
        homeDialogChoreographer = new BananaHomeDialogChoreographer(this);
        BananaWebDialogHost webDialogHost = new BananaWebDialogHost(webDialogContainer, fragmentManager, this);
        homeDialogHelper = new BananaHomeDialogHelper(this, webDialogHost, homeDialogChoreographer);
        // The auth-list and privacy callbacks feed tabNames, which the next home request sends.
        homeDialogHelper.setAuthListCallback(this::setTabNames);
        homeDialogHelper.setPrivacyHandledCallback(this::clearTabNames);
        homeDialogHelper.launchDialogs();

        exitDialogHelper = new BananaExitDialogHelper(this, this::exitActivity, webDialogHost);
        singleDialogHelper = new BananaSingleDialogHelper(this, webDialogHost);

        initZenbeDex();
        // Shows the home page, opens the page named by the notification extra, and reports a push
        // open when the intent carries a message id.
        homePresenter.showHomePage(this);
        homePresenter.openPage(this, getIntent().getStringExtra("notification"));
        reportPushOpened(getIntent().getStringExtra("pushMessageId"));
        // This receiver is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mainPageToastReceiver,
                new IntentFilter(SnackBarHelper.ACTION_SHOW_TOAST_ON_MAIN_PAGE));
        // The callback is a static method reference, so it captures no reference to this activity.
        SecurityUtils.observeNetworkState(getApplicationContext(), BananaMainActivity::onNetworkChanged);
        VivoPackageChecker.reportManifestChannel(this);
        onInitFinished();
    }

    private void onInitFinished() {
    }

    /** Shows the toasts that other pages leave for the main page (SnackBarHelper.broadcastToastOnMainPage). */
    private final BroadcastReceiver mainPageToastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseUtils.showToastNow(BananaMainActivity.this, intent.getStringExtra(SnackBarHelper.EXTRA_MESSAGE));
        }
    };

    /**
     * Only a change to available acts: queued auto-refresh work is retried and a NETWORK_AVAILABLE
     * event is posted; losing the network does nothing. The null return stands where the Kotlin
     * callback expects Unit.
     */
    private static Unit onNetworkChanged(Boolean available) {
        if (available) {
            AutoRefreshConfigManager.INSTANCE.retryQueued();
            EventCenter.getInstance().post(EventCenter.Event.NETWORK_AVAILABLE);
        }
        return null;
    }

    @Override
    protected void initData() {
        // Registers the push token, runs the presenter's resume logic, fetches the user group
        // type, then refreshes user info and the general config; the home data itself is fetched
        // from onResume.
        homePresenter.registerPushToken(this);
        homePresenter.onHomeResume(this);
        homePresenter.fetchUserGroupType();
        refreshUserInfo();
        fetchGeneralConfig();
    }

    /** The server's general config (its switches, such as which face service checks liveness), as the browse-mode page loads it. */
    private void fetchGeneralConfig() {
        // The request keys and the reply handling each read isLoggedIn at their own moment, so a
        // login between the two is seen only by the handler.
        commonApiHelper.getRetrofitApiHelper()
                .getSelectConfigInfo(HomeGlobalConfigHelper.buildRequestKeys(isLoggedIn()))
                .subscribe(new YqdObserver<GeneralConfigResponse>(getCallBack()) {
                    @Override
                    public void onSuccess(GeneralConfigResponse response) {
                        HomeGlobalConfigHelper.handleGeneralConfigResponse(isLoggedIn(), gson, (UserGlobal) userGlobal, response.body.configMap);
                    }
                });
    }

    @Override
    protected void initView() {
        // View models come first because handleTabSelected writes to tabSwitchViewModel.
        initViewModels();
        initTabLayout();
        initFragments();
    }

    @Override
    protected boolean isNeedToUseEventBus() {
        return true;
    }

    @Override
    protected void restoreParams(@NonNull Bundle savedInstanceState) {
        // Restores the selected tab and each fragment saved under its tag. Fragments that were not
        // saved stay null, and initFragments skips creation when the home or account fragment came
        // back.
        currentTab = (NavigationTab) savedInstanceState.getSerializable(KEY_CURRENT_TAB);
        homeFragment = (YqdHomeCompatFragment<?>) getSupportFragmentManager().getFragment(savedInstanceState, NavigationTab.HOME.tag);
        marketFragment = getSupportFragmentManager().getFragment(savedInstanceState, NavigationTab.MARKET.tag);
        webFragment = (YqdHomeWebFragment) getSupportFragmentManager().getFragment(savedInstanceState, NavigationTab.WEB.tag);
        accountCenterFragment = (BaseAccountCenterFragment) getSupportFragmentManager().getFragment(savedInstanceState, NavigationTab.MINE.tag);
        creditReportFragment = (YqdHomeWebFragment) getSupportFragmentManager().getFragment(savedInstanceState, NavigationTab.CREDIT_REPORT.tag);
    }

    @Override
    protected void saveParams(@NonNull Bundle outState) {
        super.saveParams(outState);
        // Only added fragments are saved, because putFragment rejects a fragment its manager does
        // not hold; restoreParams reads them back under the same NavigationTab tags.
        if (homeFragment != null && homeFragment.isAdded()) {
            fragmentManager.putFragment(outState, NavigationTab.HOME.tag, homeFragment);
        }
        if (marketFragment != null && marketFragment.isAdded()) {
            fragmentManager.putFragment(outState, NavigationTab.MARKET.tag, marketFragment);
        }
        if (webFragment != null && webFragment.isAdded()) {
            fragmentManager.putFragment(outState, NavigationTab.WEB.tag, webFragment);
        }
        if (accountCenterFragment != null && accountCenterFragment.isAdded()) {
            fragmentManager.putFragment(outState, NavigationTab.MINE.tag, accountCenterFragment);
        }
        if (creditReportFragment != null && creditReportFragment.isAdded()) {
            fragmentManager.putFragment(outState, NavigationTab.CREDIT_REPORT.tag, creditReportFragment);
        }

        outState.putSerializable(KEY_CURRENT_TAB, currentTab);
    }

    @Override
    protected void setTranslucentStatusBar() {
        super.setTranslucentStatusBar();
        // On Android P and later the window may extend into short-edge display cutouts.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Transparent status bar over a stable full-screen layout, with dark status bar icons;
        // updateSystemUiVisibility later flips the light flag per tab.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        StatusBarCompat.setLightStatusBar(this, true);
    }

    public void switchTab(NavigationTab tab) {
        // An IllegalStateException from the tab helper is caught and turned into a short toast
        // rather than a crash.
        try {
            if (bottomTabHelper != null) {
                bottomTabHelper.selectTab(tab);
            }
        } catch (IllegalStateException e) {
            BaseUtils.showToastNow(this, "暂无更多数据");
        }
    }

    private void onHomeResponse(@NonNull BananaHomeResponse bananaHomeResponse) {
        // After any home response, later requests report OTHER as launch source until a login or a
        // recall sets LOGGED_IN again, and they use the shared prefetch resolver.
        stateFlags &= ~FLAG_LOGGED_IN;
        stateFlags &= ~FLAG_HOME_PENDING;
        this.homeBody = bananaHomeResponse.body;

        // A response without loan status info counts as a failure: it is reported with the
        // response JSON and the home fragment only refreshes its content.
        if (hasLoanStatus(bananaHomeResponse)) {
            HomeGlobalConfigHelper.applyHomeInfo(this.isLoggedIn(), bananaHomeResponse.body, (UserGlobal) userGlobal);

            // Fragments are created, replaced or removed before the tab bar is rebuilt, and
            // handleTabSelected then re-applies show and hide. That way the selected tab's fragment
            // is attached when it is shown.
            switchHomeFragmentVersion();
            updateMarketFragment();
            updateWebFragment();
            updateCreditReportFragment();
            updateAccountCenter();
            updateBottomTabs(homeBody.bottomTabList);

            // Runs the full selection again for currentTab, including the click report, the
            // grayscale check and the show and hide transaction.
            handleTabSelected(currentTab);

            handlePopupAndRefreshConfig(homeBody);

            // A pending loan action, if any, runs here instead of the deep link.
            handleDeepLink(bananaHomeResponse.body.deepLinkRedirectUrl);
            startPollingIfNeeded();
            handleOpenLoanIntent();
            // Tells other subscribers that user data refreshed.
            EventBus.getDefault().post(new UserGlobalRefreshSuccess());
        } else {
            BaseUtils.showToastNow(this, "首页数据获取失败，请重试");
            CrashReporter.report(new IllegalArgumentException("首页数据异常: " + gson.toJson(bananaHomeResponse)));
            homeFragment.updateHomeContent();
        }
    }

    /**
     * Resets pollingActive, so only a reload started from requestPolling has its errors muted.
     * Polling starts only when the body asks for it with a positive interval, e.g. needPolling
     * with pollingInterval 5 schedules one poll 5 seconds later.
     */
    private void startPollingIfNeeded() {
        pollingActive = false;
        BananaHomeResponse.PollInfo pollInfo = homeBody.pollInfo;
        if (pollInfo != null && pollInfo.needPolling && pollInfo.pollingInterval > 0) {
            schedulePolling(pollInfo.pollingInterval);
        }
    }

    /**
     * The pending loan action takes precedence over the link. Otherwise the link opens only when
     * this activity is on top, so a response arriving while another page covers it does not
     * navigate.
     */
    private void handleDeepLink(String deepLink) {
        if (pendingLoanAction != null) {
            pendingLoanAction.invoke();
        } else {
            Activity top = BananaActivityLifecycleCallback.getInstance().getTopActivity();
            if (top == this) {
                UriHandler.navigate(this, deepLink);
            }
        }
    }

    private void handlePopupAndRefreshConfig(BananaHomeResponse.HomeBody homeBody) {
        // With no popup components and no dialog already up, the login popup check decides when
        // home dialogs may start; otherwise the choreographer is told to start at once.
        if (CollectionUtils.isEmpty(homeBody.popupComponent) && !this.homeDialogChoreographer.isDialogShowing()) {
            showLoginPopupIfNeeded();
        } else {
            homeDialogChoreographer.signalStart();
        }

        homeDialogChoreographer.setHomeBody(homeBody);

        // Restarts the presenter's auto refresh with the body's refresh config on every call,
        // including the call from the pre-get-token event.
        homePresenter.startRefresh(this, this.homeBody.refreshConfig);
    }

    /**
     * Tests the homeBody field, which onHomeResponse has just set from this response.
     */
    private boolean hasLoanStatus(BananaHomeResponse bananaHomeResponse) {
        return bananaHomeResponse != null && homeBody != null && homeBody.loanStatusInfo != null;
    }

    /**
     * The market tab gets a native market fragment when its action URL is empty and a web fragment
     * when it has one; a fragment of the wrong kind is removed and rebuilt. For example, a market
     * tab that gains a URL replaces YqdHomeMarketFragment with a YqdHomeWebFragment loading the
     * formatted URL. No available market tab removes the fragment.
     */
    private void updateMarketFragment() {
        BananaHomeResponse.HomeBottomTabInfo marketTab = findMarketTab();
        if (marketTab != null) {
            if (TextUtils.isEmpty(marketTab.actionUrl)) {
                if (marketFragment != null && !(marketFragment instanceof YqdHomeMarketFragment)) {
                    removeFragment(marketFragment);
                    marketFragment = null;
                }

                if (marketFragment == null) {
                    YqdHomeMarketFragment newMarketFragment = YqdHomeMarketFragment.newInstance(this.homeBody);
                    marketFragment = newMarketFragment;
                    // Only a newly created market fragment that is the default tab may pop its
                    // dialog.
                    newMarketFragment.setNeedPopDialog(defaultTab() == NavigationTab.MARKET);
                    addFragment(marketFragment, NavigationTab.MARKET);
                }
                ((YqdHomeMarketFragment) marketFragment).setHomeBody(this.homeBody);
            } else {
                if (marketFragment != null && !(marketFragment instanceof YqdHomeWebFragment)) {
                    removeFragment(marketFragment);
                    marketFragment = null;
                }

                String targetUrl = LoanUriUtil.formatUrl(marketTab.actionUrl);

                if (marketFragment == null) {
                    marketFragment = YqdHomeWebFragment.newInstance(NavigationTab.MARKET, targetUrl);
                    addFragment(marketFragment, NavigationTab.MARKET);
                }
                ((YqdHomeWebFragment) marketFragment).loadDomainUrl(targetUrl);
            }
        } else {
            removeFragment(marketFragment);
            marketFragment = null;
        }
    }

    /**
     * A web tab must be available and have a URL (see findWebTab); its fragment is created once
     * and told to load the formatted URL on every response, and it is removed when the tab goes
     * away.
     */
    private void updateWebFragment() {
        BananaHomeResponse.HomeBottomTabInfo webTab = findWebTab();
        if (webTab != null) {
            String targetUrl = LoanUriUtil.formatUrl(webTab.actionUrl);
            if (webFragment == null) {
                webFragment = YqdHomeWebFragment.newInstance(NavigationTab.WEB, targetUrl);
                addFragment(webFragment, NavigationTab.WEB);
            }
            webFragment.loadDomainUrl(targetUrl);
        } else {
            removeFragment(webFragment);
            webFragment = null;
        }
    }

    /**
     * Only the first MARKET entry counts: if it is unavailable the result is null even when a
     * later entry is available. An empty URL is allowed here, unlike in findWebTab and
     * findCreditReportTab.
     */
    private BananaHomeResponse.HomeBottomTabInfo findMarketTab() {
        if (homeBody != null && homeBody.bottomTabList != null) {
            for (BananaHomeResponse.HomeBottomTabInfo info : homeBody.bottomTabList) {
                if (tabOf(info) == NavigationTab.MARKET) {
                    return info.available ? info : null;
                }
            }
        }
        return null;
    }

    private void updateAccountCenter() {
        accountCenterFragment.setHomeBody(homeBody);
    }

    /**
     * The openLoanPageAfterRefresh extra triggers one loan action after a home response; it is
     * then set to false on the intent so later responses do not repeat it.
     */
    private void handleOpenLoanIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        if (intent.getBooleanExtra("openLoanPageAfterRefresh", false)) {
            dispatchPendingLoanAction();
            intent.putExtra("openLoanPageAfterRefresh", false);
        }
    }

    private void dispatchPendingLoanAction() {
        dispatchLoanAction(this, homeBody, null, null);
    }

    /**
     * Goes through fetchHome, which shows a loading dialog only when loadingPending or firstLoad
     * is set.
     */
    public void reloadHomeWithLoading() {
        reloadHome(true);
    }

    private String appendTabName(Activity activity, String path) {
        if (activity instanceof BananaMainActivity) {
            return new Uri.Builder().path(path)
                    .appendQueryParameter("mainPageTabName", ((BananaMainActivity) activity).mainPageTabName)
                    .toString();
        }
        return path;
    }

    /**
     * Builds the tab list from the server's bottom tabs, keeping only available entries. Tab state
     * lives on the NavigationTab constants themselves, so hasChanged marks a tab whose lottie icon
     * or image URLs differ from the values kept from the previous response.
     */
    private void updateBottomTabs(@Nullable BananaHomeResponse.HomeBottomTabInfo[] tabs) {
        if (tabs == null) {
            tabs = new BananaHomeResponse.HomeBottomTabInfo[0];
        }

        List<NavigationTab> tabList = new ArrayList<>();

        for (BananaHomeResponse.HomeBottomTabInfo info : tabs) {
            NavigationTab tab = tabOf(info);
            if (tab != null && info.available) {
                if (!Objects.equals(tab.lottieIcon, info.lottieIcon)) {
                    tab.hasChanged = true;
                }

                // Empty URLs become null so that an empty and a missing URL compare equal with the
                // previous values.
                String clickImageUrl = TextUtils.isEmpty(info.clickImageUrl) ? null : info.clickImageUrl;

                String unclickImageUrl = TextUtils.isEmpty(info.unclickImageUrl) ? null : info.unclickImageUrl;

                if (!Objects.equals(clickImageUrl, tab.previousClickImageUrl) ||
                        !Objects.equals(unclickImageUrl, tab.previousUnclickImageUrl)) {
                    tab.hasChanged = true;
                }

                tab.previousClickImageUrl = clickImageUrl;
                tab.previousUnclickImageUrl = unclickImageUrl;

                tab.title = info.title;
                tab.actionUrl = info.actionUrl;
                tab.lottieIcon = info.lottieIcon;

                // The icon list is replaced only when both URLs are present, unselected first and
                // selected second; otherwise the tab keeps its earlier icon.
                if (!(TextUtils.isEmpty(info.clickImageUrl) || TextUtils.isEmpty(info.unclickImageUrl))) {
                    List<String> icon = new ArrayList<>();
                    icon.add(info.unclickImageUrl);
                    icon.add(info.clickImageUrl);
                    tab.icon = icon;
                }

                tabList.add(tab);
            }
        }

        // With no usable tabs, the bar falls back to HOME and MINE.
        if (tabList.isEmpty()) {
            tabList.add(NavigationTab.HOME);
            tabList.add(NavigationTab.MINE);
        }

        // A changed tab set rebuilds the bar and selects defaultTab; an unchanged set only
        // refreshes the existing tabs. A bar left with one tab is hidden together with its
        // divider.
        if (bottomTabHelper.tabsDiffer(tabList)) {
            bottomTabHelper.setTabs(tabList);
            bottomTabHelper.populateTabs(defaultTab());
        } else {
            bottomTabHelper.refreshTabs();
        }

        reportTabExposure(tabList);
        setBottomTabVisibility(tabLayout.getTabCount() == 1 ? View.GONE : View.VISIBLE);
    }

    private void setBottomTabVisibility(int visibility) {
        tabLayout.setVisibility(visibility);
        vBottomDivider.setVisibility(visibility);
    }

    /**
     * Maps the server tab type to a NavigationTab; any other or null type falls back to HOME.
     */
    private NavigationTab tabOf(BananaHomeResponse.HomeBottomTabInfo info) {
        String tabType = info.type;

        if ("HOME".equals(tabType)) {
            return NavigationTab.HOME;
        }
        if ("LOAN_MARKET".equals(tabType)) {
            return NavigationTab.MARKET;
        }
        if ("CUSTOM_WEB".equals(tabType)) {
            return NavigationTab.WEB;
        }
        if ("PROFILE".equals(tabType)) {
            return NavigationTab.MINE;
        }
        if ("CREDIT_REPORT".equals(tabType)) {
            return NavigationTab.CREDIT_REPORT;
        }

        return NavigationTab.HOME;
    }

    /**
     * Checks whether the account center holds exit dialog info: if so the dialog is shown and the
     * switch happens only through its action, otherwise the tab switches at once. The info is
     * cleared either way, so the dialog shows once.
     */
    @Override
    public void onTabClicked(NavigationTab tab) {
        DialogInfoWrapper dialog = accountCenterFragment.getExitDialogInfo();

        if (dialog == null) {
            switchTab(tab);
        } else {
            singleDialogHelper.showDialog(dialog, () -> switchTabFromDialog(tab), new MinePageExitDialogEventListener());
        }

        accountCenterFragment.setExitDialogInfo(null);
    }

    @Override
    public boolean shouldIntercept(NavigationTab next) {
        // Holds back a tab change only while MINE is selected and the account center has exit
        // dialog info.
        return currentTab == NavigationTab.MINE && accountCenterFragment.getExitDialogInfo() != null;
    }

    /**
     * These Kotlin callbacks return Unit.INSTANCE as the Function types require.
     */
    private Unit setTabNames(List<String> actions) {
        tabNames = actions;
        return Unit.INSTANCE;
    }

    private Unit clearTabNames() {
        tabNames = null;
        return Unit.INSTANCE;
    }

    private Unit switchTabFromDialog(NavigationTab tab) {
        switchTab(tab);
        return Unit.INSTANCE;
    }

    /**
     * Each timer tick asks the server whether polling should go on.
     */
    private void onPollTick(Long aLong) throws Exception {
        requestPolling();
    }

    /**
     * A missing body or pollingEnd stops polling silently; needPolling schedules the next tick
     * with the returned interval. Otherwise polling is over: pollingActive is set first so errors
     * from the following reload are not shown, home reloads with loading, and EventHomePollingEnd
     * is posted.
     */
    private void requestPolling() {
        apiHelper.getRetrofitApiHelper().homeNeedPolling().subscribe(new YqdObserver<PollInfoResponse>(this) {
            @Override
            public void onSuccess(PollInfoResponse pollInfoResponse) {
                BananaHomeResponse.PollInfo pollInfo = pollInfoResponse.body;
                if (pollInfo == null) {
                    return;
                }
                if (pollInfo.pollingEnd) {
                    return;
                }
                if (pollInfo.needPolling) {
                    schedulePolling(pollInfo.pollingInterval);
                } else {
                    pollingActive = true;
                    reloadHomeWithLoading();
                    EventBus.getDefault().post(new EventHomePollingEnd());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // Tracked in disposables so onPause, fetchHome or the next schedulePolling cancels
                // the request.
                disposables.add(d);
            }

            @Override
            protected boolean shouldNotifyCallBack() {
                return false;
            }
        });

    }

    /**
     * Clears earlier polls first, so a new schedule replaces rather than stacks. A zero or
     * negative interval schedules nothing; otherwise the timer fires after pollingInterval seconds
     * and onPollTick runs on the main thread.
     */
    private void schedulePolling(int pollingInterval) {
        if (pollingInterval > 0) {
            disposables.clear();
            Disposable pollingDisposable = Observable
                    .timer((long) pollingInterval, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPollTick);
            disposables.add(pollingDisposable);
        }
    }

    /**
     * Any failure here, a missing body included, becomes the DEFAULT login type through
     * onErrorReturnItem in fetchHome.
     */
    private static String extractLoginType(Response<LoginGKResponse> response) throws Exception {
        return response.body().body.type;
    }

    /**
     * Zip combiner: passes the home response through unchanged and only sets the one-login switch.
     * A debug-chosen ALI provider forces it on; with no debug choice the server's login type
     * decides, e.g. "A_LI_YUN" turns it on and "DEFAULT" turns it off; any other debug choice
     * leaves it as it was.
     */
    private static Response<BananaHomeResponse> applyOneLoginProvider(Response<BananaHomeResponse> value, String loginType) throws Exception {
        YqgDebugPreferences.OneLoginProvider provider = YqgDebugPreferences.Companion
                .select(YqgDebugPreferences.OneLoginProvider.Unspecified, YqgDebugPreferences::getOneloginSdk);
        if (provider == YqgDebugPreferences.OneLoginProvider.ALI) {
            PathReplaceServiceImpl.useAliOneLogin = true;
        } else if (provider == YqgDebugPreferences.OneLoginProvider.Unspecified) {
            if ("A_LI_YUN".equals(loginType)) {
                PathReplaceServiceImpl.useAliOneLogin = true;
            } else {
                PathReplaceServiceImpl.useAliOneLogin = false;
            }
        }
        return value;
    }

    /**
     * Same scheme as updateWebFragment, for the credit report tab.
     */
    private void updateCreditReportFragment() {
        BananaHomeResponse.HomeBottomTabInfo creditReportTab = findCreditReportTab();
        if (creditReportTab != null) {
            String targetUrl = LoanUriUtil.formatUrl(creditReportTab.actionUrl);
            if (creditReportFragment == null) {
                creditReportFragment = YqdHomeWebFragment.newInstance(NavigationTab.CREDIT_REPORT, targetUrl);
                addFragment(creditReportFragment, NavigationTab.CREDIT_REPORT);
            }
            creditReportFragment.loadDomainUrl(targetUrl);
        } else {
            removeFragment(creditReportFragment);
            creditReportFragment = null;
        }
    }

    private BananaHomeResponse.HomeBottomTabInfo findCreditReportTab() {
        if (homeBody != null && homeBody.bottomTabList != null) {
            for (BananaHomeResponse.HomeBottomTabInfo info : homeBody.bottomTabList) {
                if (tabOf(info) == NavigationTab.CREDIT_REPORT) {
                    return info.available && !TextUtils.isEmpty(info.actionUrl) ? info : null;
                }
            }
        }
        return null;
    }

    private BananaHomeResponse.HomeBottomTabInfo findWebTab() {
        if (homeBody != null && homeBody.bottomTabList != null) {
            for (BananaHomeResponse.HomeBottomTabInfo info : homeBody.bottomTabList) {
                if (tabOf(info) == NavigationTab.WEB) {
                    return info.available && !TextUtils.isEmpty(info.actionUrl) ? info : null;
                }
            }
        }
        return null;
    }

    /**
     * Used after a failed fetch: if no home body was ever loaded, the bar gets its fallback HOME
     * and MINE tabs and the home fragment refreshes its content.
     */
    private void ensureHomeFragment() {
        if (homeBody == null) {
            updateBottomTabs(null);
            homeFragment.updateHomeContent();
        }
    }

    /**
     * Common path for every tab selection: report the click, record the tab in mainPageTabName,
     * currentTab and the view model, gray the bar only on HOME when the preference asks for it,
     * then show the tab's fragment.
     */
    private void handleTabSelected(NavigationTab tab) {
        reportTabClick(tab);
        mainPageTabName = tab.name();
        currentTab = tab;
        tabSwitchViewModel.setTab(tab);
        bottomTabHelper.setGrayscale(YqdSharedPreferences.INSTANCE.isHomeSetAsh() && currentTab == NavigationTab.HOME);
        showTabFragment(tab);
    }

    private void startAuthFlow() {
        // The user's auth process flag picks the web flow or the step-list flow.
        if (((UserGlobal) userGlobal).useNewAuthProcess) {
            startWebAuth();
        } else {
            startLegacyAuth();
        }
    }

    private void startLegacyAuth() {
        showLoadingDialog();
        apiHelper.getRetrofitApiHelper().fetchAuthStep().subscribe(new YqdObserver<AuthStepResponse>(this) {
            @Override
            public void onSuccess(AuthStepResponse authStepResponse) {
                dismissLoadingDialog();
                // Step list priority: authSteps, then preCreditUnfinishedSteps, then a reset from
                // authUnfinishedStepInfos; auth then starts from this activity.
                List<AuthStepVO> unFinishedAuthSteps = authStepResponse.body.preCreditUnfinishedSteps;
                authHelper.get().setAuthTipInfo(authStepResponse.body.tipInfo);
                if (authStepResponse.body.authSteps != null) {
                    authHelper.get().setAuthStepList(authStepResponse.body.authSteps);
                } else if (unFinishedAuthSteps != null) {
                    authHelper.get().setAuthStepList(unFinishedAuthSteps);
                } else {
                    authHelper.get().resetAuthSteps(authStepResponse.body.authUnfinishedStepInfos);
                }
                authHelper.get().startAuth(BananaMainActivity.this);
            }
        });
    }

    private void startWebAuth() {
        showLoadingDialog();
        apiHelper.getRetrofitApiHelper().fetchWebAuthStep()
                .subscribe(new YqdObserver<WebAuthStepResponse>(this) {
                    @Override
                    public void onSuccess(WebAuthStepResponse webAuthStepResponse) {
                        dismissLoadingDialog();
                        // A null step only dismisses the loading dialog; otherwise its URL is
                        // opened through the router.
                        WebAuthStep webAuthStep = webAuthStepResponse.getBody();
                        if (webAuthStep == null) {
                            return;
                        }
                        UriHandler.navigate(BananaMainActivity.this, webAuthStep.getUrl());
                    }
                });
    }

    /**
     * Hides every tab fragment except the current one, looking each up by its tag; a missing
     * fragment is only logged. commitNow applies the change before returning, and allowing state
     * loss lets it run after state has been saved.
     */
    private void showTabFragment(NavigationTab current) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (NavigationTab tab : NavigationTab.values()) {
            Fragment fragment = fragmentManager.findFragmentByTag(tab.tag);
            if (fragment == null) {
                Logger.getInstance().log("找不到Fragment，tag=" + tab.tag);
            } else if (current == tab) {
                refreshWebFragment(fragment);
                transaction.show(fragment);
                updateSystemUiVisibility(fragment);
            } else {
                transaction.hide(fragment);
            }

        }

        transaction.commitNowAllowingStateLoss();
    }

    private void updateSystemUiVisibility(Fragment fragment) {
        // Below Android M the light status bar flag does not exist, and while the web dialog host
        // is visible the status bar is left as it is.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return;
        }
        if (homeDialogHelper.getWebDialogHost().isVisible()) {
            return;
        }

        View decorView = getWindow().getDecorView();
        int oldVisibility = decorView.getSystemUiVisibility();
        int newVisibility;
        // Light status bar unless the fragment asks for the dark variant
        if (fragment instanceof HomeStatusBarAdapter && !((HomeStatusBarAdapter) fragment).isLightStatusBar()) {
            // Only the light-status-bar bit changes; the other flags set in
            // setTranslucentStatusBar are kept.
            newVisibility = oldVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            newVisibility = oldVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(newVisibility);
    }

    private void refreshWebFragment(Fragment fragment) {
        if (fragment instanceof YqdHomeWebFragment) {
            ((YqdHomeWebFragment) fragment).reportTabShowTime();
        }
    }

    private void initViewModels() {
        ViewModelProvider provider = new ViewModelProvider(this);
        refreshViewModel = provider.get(HomeRefreshStateViewModel.class);
        // START_REFRESH from the refresh view model checks version info and reloads with loading;
        // every fetch ends by calling endRefresh on this view model.
        refreshViewModel.getRefreshState().observe(this, new Observer<HomeRefreshState>() {
            @Override
            public void onChanged(HomeRefreshState homeRefreshState) {
                if (homeRefreshState == HomeRefreshState.START_REFRESH) {
                    homePresenter.handleVersionInfo(versionInfo);
                    reloadHomeWithLoading();
                }
            }
        });
        tabSwitchViewModel = provider.get(HomeTabSwitchViewModel.class);
    }

    private void initTabLayout() {
        bottomTabHelper = new MainPageBottomTabLayoutHelper(tabLayout, this, this);
        // Tab tags are the server type strings. An empty tag only reports analytics, and an
        // unknown tag, HOME included, selects the home tab. CUSTOM_WEB also tracks a third-party
        // tab show event with the home body's market info.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                String tag = (String) tab.getTag();
                if (TextUtils.isEmpty(tag)) {
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    AutoTrackHelper.trackTabLayoutOnClick(tab);
                    return;
                }

                switch (tag) {
                    case "LOAN_MARKET":
                        handleTabSelected(NavigationTab.MARKET);
                        break;
                    case "CUSTOM_WEB":
                        ThirdPartEventUtils.trackObjectEventWithContext(BananaMainActivity.this, "zebra_uv_home_page_third_party_tab_show", homeBody.loanMarketInfo, userGlobal.eventUserStatus);
                        handleTabSelected(NavigationTab.WEB);
                        break;
                    case "PROFILE":
                        handleTabSelected(NavigationTab.MINE);
                        break;
                    case "CREDIT_REPORT":
                        handleTabSelected(NavigationTab.CREDIT_REPORT);
                        break;
                    default:
                        handleTabSelected(NavigationTab.HOME);
                        break;
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                AutoTrackHelper.trackTabLayoutOnClick(tab);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
            }
        });
    }

    private void initFragments() {
        // Skips creation after a restore that brought back the home or account fragment, so the
        // manager does not get a second fragment under the same tag.
        if (homeFragment != null || accountCenterFragment != null) {
            return;
        }

        if (YqdBuildConfig.isYqgjqSdk()) {
            homeFragment = NewLoanHomeFragment.newInstance(homeBody);
            accountCenterFragment = NewLoanAccountCenterFragment.newInstance(homeBody);
        } else {
            // The home fragment kind follows the build and the theme saved by saveHomeVersion on
            // an earlier launch, so the first response need not swap it when the theme is
            // unchanged.
            HomeVersion homeVersion = getSavedHomeVersion();
            if (homeVersion == HomeVersion.V4) {
                if (HomeRevisionVersion.isRevisionV4(YqdSharedPreferences.INSTANCE.getLatestResponseHomeRevisionVersion())) {
                    homeFragment = YqdHomeFragmentV4Revision.newInstance(homeBody);
                } else {
                    homeFragment = YqdHomeFragmentV4.newInstance(homeBody);
                }
                accountCenterFragment = AccountCenterFragment.newInstance(homeBody, false);
            } else {
                homeFragment = YqdHomeFragment.newInstance(homeBody);
                accountCenterFragment = AccountCenterFragment.newInstance(homeBody, false);
            }
        }

        accountCenterFragment = YqdBuildConfig.isYqgjqSdk() ?
                NewLoanAccountCenterFragment.newInstance(homeBody) :
                AccountCenterFragment.newInstance(homeBody, false);

        // Home and account fragments are added together with the account center hidden; the other
        // tab fragments are added later by the update methods.
        fragmentManager.beginTransaction()
                .add(R.id.fl_content, accountCenterFragment, NavigationTab.MINE.tag)
                .add(R.id.fl_content, homeFragment, NavigationTab.HOME.tag)
                .hide(accountCenterFragment)
                .commitNowAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowLoginFlow(EventShowLoginFlow event) {
        // Quick repeated events are dropped; a logged-in user goes to the auth flow, others to
        // login or registration.
        if (BaseUtils.isFastClick()) {
            return;
        }

        if (isLoggedIn()) {
            startAuthFlow();
        } else {
            openLoginOrRegisterPage();
        }
    }

    private HomeVersion getSavedHomeVersion() {
        // Any stored value other than "V4", none included, gives V2.
        return "V4".equals(YqdSharedPreferences.INSTANCE.getLatestResponseHomeVersion()) ? HomeVersion.V4 : HomeVersion.V2;
    }

    /**
     * isRevisionV4 here means the existing V4 fragment's revision does not match the current one.
     * The fragment is swapped when the theme differs or the revision mismatches, but only outside
     * the SDK build and once saveHomeVersion has set a current theme. Example: a YqdHomeFragmentV4
     * and a V4 response that currentIsRevisionV4 accepts give homeVersion V4 and isRevisionV4
     * true, so a YqdHomeFragmentV4Revision replaces it.
     */
    private void switchHomeFragmentVersion() {
        HomeVersion homeVersion;
        boolean isRevisionV4;
        if (homeFragment instanceof YqdHomeFragmentV4) {
            homeVersion = HomeVersion.V4;
            isRevisionV4 = HomeRevisionVersion.currentIsRevisionV4();
        } else if (homeFragment instanceof YqdHomeFragmentV4Revision) {
            homeVersion = HomeVersion.V4;
            isRevisionV4 = !HomeRevisionVersion.currentIsRevisionV4();
        } else {
            homeVersion = HomeVersion.V2;
            isRevisionV4 = false;
        }

        HomeVersion currentHomeVersion = HomeVersion.getCurrent();
        if (!YqdBuildConfig.isYqgjqSdk() && currentHomeVersion != null && (currentHomeVersion != homeVersion || isRevisionV4)) {
            YqdHomeCompatFragment<?> newHomeFragment;
            if (currentHomeVersion == HomeVersion.V4) {
                if (HomeRevisionVersion.currentIsRevisionV4()) {
                    newHomeFragment = YqdHomeFragmentV4Revision.newInstance(homeBody);
                } else {
                    newHomeFragment = YqdHomeFragmentV4.newInstance(homeBody);
                }
            } else {
                newHomeFragment = YqdHomeFragment.newInstance(homeBody);
            }
            fragmentManager.beginTransaction()
                    .remove(homeFragment)
                    .add(R.id.fl_content, newHomeFragment, NavigationTab.HOME.tag)
                    .commitNowAllowingStateLoss();

            homeFragment = newHomeFragment;
        }
        // The new or kept fragment gets the latest body.
        homeFragment.setHomeBody(homeBody);
    }

    /**
     * Persists the theme for the next launch's initFragments and sets the current one for
     * switchHomeFragmentVersion; a missing revision is stored as an empty string, and a non-V4
     * theme clears it.
     */
    private void saveHomeVersion(@Nullable BananaHomeResponse response) {
        if (response == null || response.body == null) {
            return;
        }
        if ("V4".equals(response.body.theme)) {
            HomeVersion.setCurrent(HomeVersion.V4);
            YqdSharedPreferences.INSTANCE.setLatestResponseHomeVersion(HomeVersion.V4.toString());

            HomeRevisionVersion.setCurrent(response.body.themeRevision);
            YqdSharedPreferences.INSTANCE.setLatestResponseHomeRevisionVersion(response.body.themeRevision != null ? response.body.themeRevision : "");
        } else {
            HomeVersion.setCurrent(HomeVersion.V2);
            YqdSharedPreferences.INSTANCE.setLatestResponseHomeVersion(HomeVersion.V2.toString());

            HomeRevisionVersion.setCurrent(null);
            YqdSharedPreferences.INSTANCE.setLatestResponseHomeRevisionVersion("");
        }
    }

    /**
     * While the one-login dialog is up it receives the event, and a cancel drops the pending
     * recall. A login resets the known theme, makes the next request report OPEN_APP with a
     * loading dialog, re-registers push and clears tabNames. Login or logout relaunches the home
     * dialogs; cancel or logout re-initialises one-login; logout clears cached personal info and
     * pending dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOrRegisterFinish(EventLoginOrRegisterEnd event) {
        if (oneLoginShowing) {
            OneLoginDialog dialog = oneLoginDialog;
            if (dialog != null) {
                dialog.setLoginEvent(event);
                if (event.isLoginCancel()) {
                    OperationRecall.clearInstance();
                }
            }
        }
        if (event.isLoggedIn()) {
            HomeVersion.setCurrent(null);
            stateFlags |= FLAG_LOGGED_IN;
            loadingPending = true;
            homePresenter.registerPushToken(this);
            homePresenter.fetchUserGroupType();
            tabNames = null;
        }
        if (event.isLoggedIn() || event.isLoggedOut()) {
            homePresenter.setLoadingVisible(this, true);
            homeDialogHelper.launchDialogs();
        }
        if (event.isLoginCancel() || event.isLoggedOut()) {
            AliOneLoginInitHelper.INSTANCE.init(this);
        }
        if (event.isLoggedOut()) {
            BananaPersonalInfoCache.clear();
            singleDialogHelper.cancelPendingDialog();
            homeDialogHelper.clearDialogs();
        }
    }

    /**
     * Sticky, so an event posted before this subscriber registered is still delivered. With a body
     * already loaded the popup check runs again, since showLoginPopupIfNeeded returns early until
     * this flag is set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventOneLoginPreGetTokenEnd(EventOneLoginPreGetTokenEnd event) {
        preGetTokenDone = true;
        if (homeBody != null) {
            handlePopupAndRefreshConfig(homeBody);
        }
    }


    /**
     * Each path shows the one-login dialog, signals the choreographer to start, or returns with no
     * signal: before the pre-get-token event, while the dialog is showing, or once it has been
     * shown.
     */
    private void showLoginPopupIfNeeded() {
        if (isLoggedIn()) {
            homeDialogChoreographer.signalStart();
            return;
        }
        if (!preGetTokenDone) {
            return;
        }
        if (isShowing(oneLoginDialog)) {
            return;
        }

        if (oneLoginShown) {
            return;
        }

        if (PathReplaceServiceImpl.isAliOneLoginEnabled() && PathReplaceServiceImpl.isAliOneLoginNeeded()) {
            showOneLoginDialog(false);
        } else {
            apiHelper.getRetrofitApiHelper().getLoginResult()
                    .subscribe(new YqdObserver<LoginExpResultResponse>(this) {
                        @Override
                        protected void handleError(Throwable throwable, LoginExpResultResponse loginExpResultResponse) {
                            super.handleError(throwable, loginExpResultResponse);
                            homeDialogChoreographer.signalStart();
                        }

                        @Override
                        public void onSuccess(LoginExpResultResponse loginExpResultResponse) {
                            // Users in the experiment group get the dialog with mobile input;
                            // others, and a failed request, let the other home dialogs start.
                            if (loginExpResultResponse.getBody().getLOGIN_INPUT_MOBILE_EXP() == ExperimentEnum.EXPERIMENT_GROUP) {
                                showOneLoginDialog(true);
                            } else {
                                homeDialogChoreographer.signalStart();
                            }
                        }
                    });
        }
    }

    private boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    private void showOneLoginDialog(boolean isInputMobileGroup) {
        String topActivityName = ActivityHistoryHelper.getInstance().getPreviousPage();
        // The dialog appears only on the home tab, and only right after the launch page or after a
        // recall that came through onNewIntent since the last pause; otherwise the other home
        // dialogs start.
        boolean hasRecall = OperationRecall.hasInstance() && (stateFlags & FLAG_NEW_INTENT) == FLAG_NEW_INTENT;
        if ((BananaLaunchActivity.class.getCanonicalName().equals(topActivityName) || hasRecall) && currentTab == NavigationTab.HOME) {
            oneLoginDialog = new OneLoginDialog(this);
            oneLoginDialog.setOnDismissListener((dialog) -> onOneLoginDismissed(dialog));
            oneLoginDialog.setOnShowListener((dialog) -> onOneLoginShown(dialog));
            oneLoginDialog.showLogin(isInputMobileGroup);
        } else {
            homeDialogChoreographer.signalStart();
        }
    }

    /**
     * A dismissal lets the queued home dialogs start, then the dialog is forgotten.
     */
    private void onOneLoginDismissed(DialogInterface dialogInterface) {
        if (oneLoginDialog != null) {
            homeDialogChoreographer.signalStart();
        }
        oneLoginDialog = null;
    }

    /**
     * Marks the dialog as shown for the life of this activity and flags the pending return for
     * onResume.
     */
    private void onOneLoginShown(DialogInterface dialogInterface) {
        oneLoginShown = true;
        oneLoginShowing = true;
        ThirdPartEventUtils.logUmengEvent(this, "zebra_uv_dialog_one_login_show");
    }

    public String getCurrentTabTitle() {
        // Before any tab is chosen this gives the HOME constant's name; afterwards the tab's
        // server title.
        return currentTab == null ? NavigationTab.HOME.name() : currentTab.title;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces getIntent, so handleOpenLoanIntent later reads it. NEW_INTENT
        // lasts until the next onPause, and a recall also makes the next request report OPEN_APP.
        setIntent(intent);
        stateFlags |= FLAG_NEW_INTENT;
        if (OperationRecall.hasInstance()) {
            stateFlags |= FLAG_LOGGED_IN;
        }
        handleIntentAction(intent);
    }

    private void handleIntentAction(Intent intent) {
        // The action field is overwritten, null included; only "loan" and "switchTab" do anything.
        action = intent.getStringExtra("action");
        if (action == null) {
            return;
        }
        switch (action) {
            case "loan":
                dispatchPendingLoanAction();
                break;
            case "switchTab":
                switchTabFromIntent(intent);
                break;
        }
    }

    private void switchTabFromIntent(Intent intent) {
        mainPageTabName = intent.getStringExtra("mainPageTabName");
        // Switches only to a different tab, and only while the bar is visible; it is hidden when a
        // single tab is shown.
        if (!TextUtils.isEmpty(mainPageTabName)) {
            NavigationTab tab = NavigationTab.fromName(mainPageTabName);
            if (currentTab != tab && tabLayout.getVisibility() == View.VISIBLE) {
                switchTab(tab);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHome(EventRefreshHome eventRefreshHome) {
        // Ignored while an earlier refresh from this event is in flight; the event decides whether
        // a loading dialog shows.
        if (refreshing) {
            return;
        }
        refreshing = true;
        loadingPending = eventRefreshHome.showLoading;

        reloadHomeWithLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Polling and posted callbacks stop while paused; the fetch in onResume restarts polling
        // from its response.
        disposables.clear();
        handler.removeCallbacksAndMessages(null);

        stateFlags &= ~FLAG_PAUSED;
        stateFlags &= ~FLAG_NEW_INTENT;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With personalise-settings popup info set, that page opens after 200 ms and this resume
        // skips the home fetch.
        if (userGlobal.popupInfo != null) {
            new Handler().postDelayed(this::openPersonaliseSettings, 200);
            return;
        }

        // First resume after the one-login dialog: the dialog is closed, and if it recorded a
        // login event that is not a login, the fetch is skipped.
        if (oneLoginShowing) {
            oneLoginShowing = false;
            if (oneLoginDialog != null) {
                oneLoginDialog.dismiss();
            }
            if (oneLoginDialog != null && oneLoginDialog.getLoginEvent() != null && !oneLoginDialog.getLoginEvent().isLoggedIn()) {
                return;
            }
        }

        // Every other resume refetches home with the login-gate check, then handles version info
        // and the loan flow.
        fetchHome(false, true);
        homePresenter.handleVersionInfo(versionInfo);
        homePresenter.setLoadingVisible(this, false);
        homePresenter.startLoanFlow(this);
    }

    private void openPersonaliseSettings() {
        Intent lunchIntent = new Intent(this, PersonaliseSettingDialogActivity.class);
        startActivity(lunchIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelAuth(EventCancelAuth eventCancelAuth) {
        // The next home request reports IN_AUTHENTICATION, once.
        stateFlags |= FLAG_IN_AUTH_STEP;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mainPageToastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1012 reloads the current page of whichever of the web and credit report
            // fragments exist.
            case 1012:
                if (webFragment != null) {
                    webFragment.reloadCurrentUrl();
                }
                if (creditReportFragment != null) {
                    creditReportFragment.reloadCurrentUrl();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Logs the trim level as a string with the analytics event.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("level", String.valueOf(level));
        ThirdPartEventUtils.logUmengEventWithMap(this, "onTrimMemory", map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshUserInfo(EventRefreshUserInfo eventRefreshUserInfo) {
        refreshUserInfo();
    }

    /**
     * Runs on an EventBus background thread, off the main thread, to upload the picture.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUploadOriginPic(UploadOriginPicEvent event) {
        UploadIncreaseCreditPic2QiniuUtils.uploadIncreaseCreditPic(this, event.getIncreaseCreditData(), event.getFile());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserGlobalData(RefreshUserGlobalData event) {
        // Reloads without touching the loading flags.
        reloadHome(false);
    }

    public void reloadHome(boolean refreshConfig) {
        fetchHome(refreshConfig, false);
    }

    /**
     * Called by the exit dialog helper to leave; it goes straight to the base back handling,
     * bypassing this class's override.
     */
    private void exitActivity() {
        super.onBackPressed();
    }

    @Override
    public void setToolbarTitle(String value) {

    }

    @Override
    public void onBackPressed() {
        // Back is offered in turn to the web dialog, then to the current tab's fragment (home, web
        // or credit report). If none consumes it, a page with no home body exits directly and a
        // loaded one goes through the exit dialogs.
        if (homeDialogHelper.getWebDialogHost().handleBackPressed()) {
            return;
        }

        if (currentTab == NavigationTab.HOME && homeFragment.onBackPressed()) {
            return;
        }

        if (currentTab == NavigationTab.WEB && webFragment.onBackPressed()) {
            return;
        }

        if (currentTab == NavigationTab.CREDIT_REPORT && creditReportFragment.onBackPressed()) {
            return;
        }

        if (homeBody == null) {
            super.onBackPressed();
        } else {
            exitDialogHelper.showDialogsOrExit(homeBody);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoanAction(EventMainPageLoanAction event) {
        YqdCommonActivity activity = event.getActivity();
        BananaHomeResponse.HomeBody body = event.getHomeBody();
        String triggerSource = event.getTriggerSource();
        // If neither the event nor this activity has a home body, the action is stored and run by
        // handleDeepLink after the next home response. Otherwise it runs now with the event's body
        // or else the last one, and with the event's activity or else this one.
        if (body == null && homeBody == null) {
            pendingLoanAction = () -> runPendingLoanAction(activity, event, triggerSource);
        } else {
            dispatchLoanAction(activity == null ? this : activity, body == null ? homeBody : body, event.getCallback(), triggerSource);
        }
    }

    private Object runPendingLoanAction(YqdCommonActivity activity, EventMainPageLoanAction event, String source) {
        dispatchLoanAction(activity == null ? this : activity, homeBody, event.getCallback(), source);
        pendingLoanAction = null;
        return null;
    }

    private void dispatchLoanAction(YqdCommonActivity activity, BananaHomeResponse.HomeBody homeResponse, INavigationCallback callback, String triggerSource) {
        // Needs a home fragment; a logged-out user is sent to login and the callback is told the
        // navigation was handled.
        if (homeFragment == null) {
            return;
        }
        if (!isLoggedIn()) {

            openLoginOrRegisterPage();
            if (callback != null) {
                callback.onNavigationHandled(true);
            }
            return;
        }

        homeFragment.handleHomeBodyDefault(activity, homeResponse, callback, triggerSource);
    }

    private void fetchHome(boolean refreshConfig, boolean checkLogin) {
        // The dismiss choice is taken before the flags reset, so only a fetch that showed a
        // loading dialog closes it on success. Example: the first resume has firstLoad true, shows
        // loading and clears firstLoad, and dismiss stays true for this request only.
        boolean dismiss = loadingPending || firstLoad;
        if (loadingPending) {
            showLoadingDialog();
            loadingPending = false;
        }
        if (firstLoad) {
            showLoadingDialog();
            firstLoad = false;
        }

        // Cancels any pending poll before the new request.
        disposables.clear();

        // True until the first home response clears HOME_PENDING; picks the prefetch resolvers for
        // both requests.
        boolean preGetToken = (stateFlags & FLAG_HOME_PENDING) == FLAG_HOME_PENDING;

        Observable<String> loginGk = null;
        // Only onResume passes checkLogin; a logged-out user then also asks the login gate, whose
        // type picks the one-login provider.
        if (!isLoggedIn() && checkLogin) {

            Map<String, Object> loginRequest = new HashMap<>();
            loginRequest.put("deviceToken", SecurityUtils.getDeviceName(this));

            // Failures become "DEFAULT", so an error in the login gate does not fail the zipped
            // home request.
            loginGk = apiHelper.getRetrofitApiHelper().loginGk(loginRequest, preGetToken ? ApiPrefetchResolverKt.resolverOf(loginRequest) : ApiPrefetchResolverKt.sharedResolver())
                    .map(BananaMainActivity::extractLoginType)
                    .onErrorReturnItem("DEFAULT")
                    .subscribeOn(Schedulers.io());
        }

        // The home request runs on an IO thread, then the tab icons are preloaded before the
        // response moves on.
        Observable<Response<BananaHomeResponse>> requestHome = apiHelper.getRetrofitApiHelper()
                .fetchHome(getLaunchSource(), consumeRecallAction(), preGetToken, HomeVersion.getRequired(), NotificationManagerCompat.from(this).areNotificationsEnabled(), joinTabNames(), HomeRevisionVersion.getRequired(), preGetToken ? ApiPrefetchResolverKt.defaultResolver() : ApiPrefetchResolverKt.sharedResolver())
                .subscribeOn(Schedulers.io())
                .flatMap(this::prepareHomeResponse);

        Observable<Response<BananaHomeResponse>> home;
        if (loginGk == null) {
            home = requestHome;
        } else {
            // zip waits for both replies and keeps the home one.
            home = Observable.zip(requestHome, loginGk, BananaMainActivity::applyOneLoginProvider);
        }

        // The fetch span opens only while the page span is still running.
        if (pageSpan != null && !pageSpan.isFinished()) {
            pageFetchSpan = pageSpan.startChild("http.client", "fetchHome");
        }

        home.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<BananaHomeResponse>(this) {
                    @Override
                    protected void handleError(Throwable throwable, BananaHomeResponse errorResponse) {
                        refreshing = false;
                        finishFetchSpan();
                        ApiExceptionTracker.reportApiException(ApiExceptionTracker.ApiPath.HOMEV2, throwable);
                        if (!pollingActive) {
                            super.handleError(throwable, errorResponse);
                        }
                        pollingActive = false;

                        refreshViewModel.endRefresh();
                        ensureHomeFragment();
                        finishPageTracing(true);
                    }

                    @Override
                    public void onSuccess(BananaHomeResponse response) {
                        refreshing = false;
                        if (dismiss) {
                            dismissLoadingDialog();
                        }
                        finishFetchSpan();
                        saveHomeVersion(response);
                        refreshViewModel.endRefresh();
                        onHomeResponse(response);
                        finishPageTracing(false);
                    }
                });
    }

    @NonNull
    private NavigationTab defaultTab() {
        // MARKET is chosen only before any tab is selected and when all the conditions below hold;
        // every other case gives HOME.
        if (currentTab == null && homeBody != null) {
            // 审批驳回时，默认展示营销页
            if (BananaCreditsStatus.fromName(homeBody.loanStatusInfo.creditsStatus) == BananaCreditsStatus.REJECTED &&
                    findMarketTab() != null && homeBody.loanMarketInfo != null && !homeBody.loanMarketInfo.defaultShowHomePage) {
                return NavigationTab.MARKET;
            } else {
                return NavigationTab.HOME;
            }
        }
        return NavigationTab.HOME;
    }

    private ObservableSource<Response<BananaHomeResponse>> prepareHomeResponse(Response<BananaHomeResponse> response) throws Exception {
        // A response without a body passes straight through; otherwise icon loading runs first and
        // its errors are swallowed, so an icon failure does not block the home response.
        if (response.body() == null || response.body().body == null) {
            return Observable.just(response);
        } else {
            return prefetchBottomTabIcons(response.body().body)
                    .onErrorComplete()
                    .andThen(Observable.just(response));
        }
    }

    private String joinTabNames() {
        // Comma-joins the names, e.g. ["a", "b"] gives "a,b"; null when no names are set.
        return tabNames == null ? null : CollectionsKt.joinToString(tabNames, ",", "", "", -1, "", null);
    }

    private Completable prefetchBottomTabIcons(BananaHomeResponse.HomeBody body) {
        // Merges one load per tab's unselected icon and completes when all loads finish, ignoring
        // their values.
        if (body == null || body.bottomTabList == null) {
            return Completable.complete();
        }
        List<Observable<?>> observables = new ArrayList<>();

        for (BananaHomeResponse.HomeBottomTabInfo info : body.bottomTabList) {
            observables.add(bottomTabHelper.loadDrawable(info.unclickImageUrl).toObservable());
        }

        return Observable.merge(observables)
                .ignoreElements();

    }

    private void onUpdateDialogShown(CashLoanVersionInfo response, DialogInterface dialogInterface) {
        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_uv_dialog_update_show", response, userGlobal.eventUserStatus);
    }

    @Override
    public void showVersionInfo(@NonNull CashLoanVersionInfo response) {
        // Non-cancelable update dialog whose button opens the download URL in a browser; its
        // showing is tracked.
        Dialog dialog = new YqdDialog.Builder(this, R.style.CommonAlertDialog)
                .setTitle("发现新版本")
                .setMessage(response.forceUpdateDesc)
                .setCancelable(false)
                .setId("dialog_update")
                .setPositiveButton2("马上更新", (dialog1, which) -> onUpdateClicked(response, dialog1, which))
                .build();
        dialog.setOnShowListener(d -> onUpdateDialogShown(response, d));
        dialog.show();
    }

    @SensorsDataInstrumented
    private void onUpdateClicked(CashLoanVersionInfo response, DialogInterface dialog, int which) {
        openBrowser(response.downloadUrl);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AutoTrackHelper.trackViewOnClick(dialog, which);
    }

    private void reportColdStart(boolean setup) {
        // Adds the show time to the cold-start timing and sends the session; setup carries whether
        // the load failed.
        BananaApplication.coldStartTiming.setMainPageShow(SystemClock.elapsedRealtime());
        ColdStartTimingVO.reportColdStartSession(BananaApplication.coldStartTiming, setup);
    }

    private String getLaunchSource() {
        // A pending auth-step flag wins and is cleared, so it affects one request; LOGGED_IN gives
        // OPEN_APP without being cleared here; anything else gives OTHER. Example: after
        // onCancelAuth the next request sends IN_AUTHENTICATION and the one after sends OPEN_APP
        // or OTHER.
        if ((stateFlags & FLAG_IN_AUTH_STEP) == FLAG_IN_AUTH_STEP) {
            stateFlags &= ~FLAG_IN_AUTH_STEP;
            return FLAG_IN_AUTHENTICATION;
        } else if ((stateFlags & FLAG_LOGGED_IN) == FLAG_LOGGED_IN) {
            return FLAG_OPEN_APP;
        }
        return FLAG_OTHER;
    }

    private void reportPushOpened(String pushMessageId) {
        // Reports a push open only when a message id is present; an exception from the push
        // library is reported, not thrown.
        if (TextUtils.isEmpty(pushMessageId)) {
            return;
        }
        try {
            // 极光上报推送消息打点
            JPushInterface.reportNotificationOpened(this, pushMessageId);
        } catch (Exception e) {
            DevUtil.report(e);
        }
    }

    private void reportTabClick(NavigationTab tab) {
        // Each selection sends two analytics events: one with the tab name, and one with title,
        // tag and URL.
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("type", tab.name());
        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_home_page_bottom_navigation_clicked", map, userGlobal.eventUserStatus);

        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_d2931_click", jsonObject -> {
            jsonObject.put("requirement_id", 126);
            jsonObject.put("track_sign", "alogin.b91.d2931.click.login_b91_d2931_click");
            jsonObject.put("name", tab.title);
            jsonObject.put("type", tab.tag);
            jsonObject.put("url", tab.actionUrl);
        });
    }

    private void reportTabExposure(@NonNull List<NavigationTab> tabs) {
        // One exposure event per shown tab; a null URL is sent as an empty string.
        for (NavigationTab tab : tabs) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_d2931_exposure", jsonObject -> {
                jsonObject.put("requirement_id", 126);
                jsonObject.put("track_sign", "alogin.b91.d2931.exposure.login_b91_d2931_exposure");
                jsonObject.put("name", tab.title);
                jsonObject.put("type", tab.tag);
                jsonObject.put("url", tab.actionUrl == null ? "" : tab.actionUrl);
            });
        }
    }

    private String consumeRecallAction() {
        // A recall action goes to one home request only: it is read and cleared, and only when the
        // user is logged in.
        if (OperationRecall.hasInstance() && isLoggedIn()) {
            String action = OperationRecall.getInstance().getAction();
            OperationRecall.clearInstance();
            return action;
        }
        return null;
    }

    private void addFragment(Fragment fragment, NavigationTab tab) {
        // Added synchronously, so the fragment can be found by tag in the following
        // showTabFragment.
        fragmentManager.beginTransaction()
                .add(R.id.fl_content, fragment, tab.tag).commitNowAllowingStateLoss();
    }

    private void removeFragment(Fragment fragment) {
        // Null is ignored; the removal is committed asynchronously.
        if (fragment == null) {
            return;
        }
        fragmentManager.beginTransaction()
                .remove(fragment).commitAllowingStateLoss();
    }

    @Override
    public void showMessages(String... messageStrings) {
        // The view's messages are handled as permission requests.
        permissionHelper.get().requestPermissions(this, messageStrings);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch on this page records that the user has touched the screen.
        userGlobal.hasTouchedScreen = true;
        return super.dispatchTouchEvent(ev);
    }

    private void finishPageTracing(boolean dataLoss) {
        // Acts only while the page span is unfinished: reports cold start, stops tracing with
        // DATA_LOSS after a failure or OK after success, reports full display and posts MAIN_PAGE.
        if (pageSpan != null && !pageSpan.isFinished()) {
            reportColdStart(dataLoss);
            stopTTFDTracing(dataLoss ? SpanStatus.DATA_LOSS : SpanStatus.OK);
            reportFullyDisplayed();
            EventCenter.getInstance().post(EventCenter.Event.MAIN_PAGE);
        }
    }

    private void finishFetchSpan() {
        // Closes and drops the fetch span while the page span is still running.
        if (pageSpan != null && !pageSpan.isFinished() && pageFetchSpan != null) {
            pageFetchSpan.finish();
            pageFetchSpan = null;
        }
    }
}
