/*
 * Shows one home tab as a web page inside a pull-to-refresh layout under a title toolbar, built on
 * the shared web page fragment. newInstance hands the URL to WebViewCore and stores it under
 * "actionUrl"; after that, openUrl decides between a full reload and running a script in the
 * current page. It does a full reload when no page has loaded, the login state changed since the
 * last load, the URL differs, or the last load failed. Pulling to refresh, retrying and showing
 * the tab all go through openUrl with the 'refreshData' message, and the spinner stops when the
 * activity-wide refresh view model reports REFRESH_END. The toolbar's visibility and colors come
 * from URL query parameters or from setToolbarStyle, and isLightStatusBar derives the status bar
 * style from them.
 */
package com.lanvano.banana.modules.homepage;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.banana.models.HomeRefreshState;
import com.lanvano.banana.models.HomeRevisionVersion;
import com.lanvano.banana.models.NavigationTab;
import com.lanvano.banana.models.ToolbarMaskParams;
import com.lanvano.banana.modules.nsr.WebViewCore;
import com.lanvano.banana.modules.webpage.YqdWebPageFragment;
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd;
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils;
import com.lanvano.supertoolkit.widgets.StatusBarCompat;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;
import com.caldevio.android.networklib.domain.WebDomainManager;

import org.greenrobot.eventbus.Subscribe;

public class YqdHomeWebFragment extends YqdWebPageFragment implements HomeStatusBarAdapter {

    @BindView(R.id.fl_toolbar)
    FrameLayout flToolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.toolbar_bg_mask)
    View toolbarBgMask;
    @BindView(R.id.toolbar_bg)
    ImageView toolbarBg;
    @BindView(R.id.v_toolbar_mask)
    View vToolbarMask;

    /**
     * Taken from the activity's ViewModelProvider in observeRefreshState, so any other fragment in
     * the same activity gets the same instance; refreshData needs initEvents to have run first.
     */
    private HomeRefreshStateViewModel refreshViewModel;
    /**
     * Login state at the last full load; isLoginStateUnchanged compares it with the current state,
     * so a login or logout forces a reload of the same URL.
     */
    private boolean loggedInSnapshot = false;
    /**
     * Makes reportTabShowTime act once per fragment instance.
     */
    private boolean showTimeReported;
    /**
     * 0 means no toolbar color is set; isLightStatusBar then picks a light status bar.
     */
    private int toolbarColor = 0;
    /**
     * Stays null until setToolbarStyle sets it; once set it wins over the luminance rule.
     */
    private Boolean lightStatusBar = null;
    /**
     * Fixed at construction; supplies the toolbar title and decides whether the market header is
     * set up.
     */
    private final NavigationTab navigationTab;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_web;
    }

    /**
     * A fragment built through this no-argument constructor always shows the WEB tab.
     */
    public YqdHomeWebFragment() {
        navigationTab = NavigationTab.WEB;
    }

    public YqdHomeWebFragment(NavigationTab navigationTab) {
        this.navigationTab = navigationTab;
    }

    public static YqdHomeWebFragment newInstance(NavigationTab navigationTab, String actionUrl) {
        // Passes the URL to the shared WebViewCore before the fragment or its views exist.
        WebViewCore.getInstance().render(actionUrl);

        YqdHomeWebFragment fragment = new YqdHomeWebFragment(navigationTab);
        Bundle bundle = new Bundle();
        // openUrl rewrites this same argument key when it is called before the fragment is
        // attached.
        bundle.putString("actionUrl", actionUrl);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected boolean shouldSkipInitialLoad() {
        return true;
    }

    /**
     * Both query values are needed, as hex without '#'; for example toolbarColor=FFFFFF is parsed
     * as "#FFFFFF". If either fails to parse, toolbarColor goes back to 0, which
     * isLightStatusBar treats as unset.
     */
    private void applyToolbarColorsFromUrl() {
        if (TextUtils.isEmpty(actionUrl)) {
            return;
        }

        Uri uri = Uri.parse(actionUrl);
        // Opaque URIs such as "mailto:a" have no query, and Uri.getQueryParameter throws on them.
        if (uri.isOpaque()) {
            return;
        }
        String toolbarColorString = uri.getQueryParameter("toolbarColor");
        String toolbarTitleColorString = uri.getQueryParameter("toolbarTitleColor");

        if (TextUtils.isEmpty(toolbarColorString) || TextUtils.isEmpty(toolbarTitleColorString)) {
            return;
        }

        int titleColor;
        try {
            toolbarColor = Color.parseColor("#" + toolbarColorString);
            titleColor = Color.parseColor("#" + toolbarTitleColorString);
        } catch (Exception e) {
            e.printStackTrace();
            toolbarColor = 0;
            return;
        }

        // Reached only when both colors parsed, so the toolbar never gets one color without the
        // other.
        flToolbar.setBackgroundColor(toolbarColor);
        tvTitle.setTextColor(titleColor);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        swipeRefresh.setOnRefreshListener(this::refreshData);
        // The pull gesture is allowed only when the page is at scroll position 0, checked through
        // getWebScrollY on the fragment's web view.
        swipeRefresh.setOnChildScrollUpCallback(this::canChildScrollUp);

        // Taken before any openUrl call, so the first comparison is against the state at view
        // creation.
        loggedInSnapshot = isLoggedIn();
        // Returning true consumes the long press, so the web view's own long-press handling does
        // not run.
        webView.setOnLongClickListener(v -> true);

        if (navigationTab == NavigationTab.MARKET) {
            setupMarketToolbar();
        }
    }

    private void setupMarketToolbar() {
        webView.setBackgroundColor(Color.TRANSPARENT);

        // View.setOnScrollChangeListener needs API 23; below it the header image is hidden and the
        // mask is made fully opaque with a fixed color, so nothing fades.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // MARSHMALLOW = 23
            toolbarBg.setVisibility(View.VISIBLE);
            // The header image depends on which home revision is active.
            if (HomeRevisionVersion.currentIsRevisionV4()) {
                toolbarBg.setImageResource(R.drawable.bg_loan_market_v4_revision_header);
            } else {
                toolbarBg.setImageResource(R.drawable.bg_home_v4_header);
            }
            webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        } else {
            toolbarBg.setVisibility(View.GONE);
            toolbarBgMask.setAlpha(1f);
            toolbarBgMask.setBackgroundColor(ContextCompat.getColor(activity, R.color.c_f0f2fa));
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Runs after the base events so that refreshViewModel exists before any pull-to-refresh
        // can call refreshData.
        observeRefreshState();
    }

    private boolean canChildScrollUp(SwipeRefreshLayout pullLayout, View webView) {
        return this.webView.getWebScrollY() > 0;
    }

    private void refreshData() {
        // Marks the refresh as started; the spinner stays until the model reports REFRESH_END. If
        // nothing changed, openUrl only sends 'refreshData' to the page; otherwise it reloads
        // fully.
        refreshViewModel.startRefresh();
        this.openUrl(actionUrl, "window.YqgWebMessager.send('refreshData')");
    }

    private void observeRefreshState() {
        refreshViewModel = new ViewModelProvider(requireActivity()).get(HomeRefreshStateViewModel.class);
        // Observing with the view's lifecycle owner drops the observer when the view is destroyed,
        // so it never touches unbound views.
        refreshViewModel.getRefreshState().observe(getViewLifecycleOwner(), this::onRefreshStateChanged);
    }

    private void onRefreshStateChanged(HomeRefreshState state) {
        // Every other state is ignored, so only REFRESH_END stops the spinner.
        if (state == HomeRefreshState.REFRESH_END) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public boolean isProgressBarShown() {
        return false;
    }

    @Override
    protected void showErrorView(String url, String errorMsg) {
        super.showErrorView(url, errorMsg);
        // A toolbar hidden by hiddenNavigationBar=true is shown while the error view is up and
        // hidden again when it goes away.
        if (hiddenToolbar) {
            flToolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideErrorView() {
        super.hideErrorView();
        if (hiddenToolbar) {
            flToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void reloadOnRetry() {
        // The spinner is started by hand because this refresh was not started by a pull gesture.
        swipeRefresh.setRefreshing(true);
        refreshData();
    }

    @Override
    protected boolean shouldIgnoreError(String url, WebView view, int errorCode) {
        // An error is ignored when its URL matches neither the page's current nor its original
        // URL; an error with no URL is ignored unless its code is -12.
        return (url != null && !isSameUrl(view.getUrl(), url) && !isSameUrl(view.getOriginalUrl(), url))
                || (url == null && errorCode != -12);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Uses isHidden after the base call; each time the tab is shown, the page gets
        // 'refreshData', or a full reload if the login state changed.
        if (!isHidden()) {
            openUrl(actionUrl, "window.YqgWebMessager.send('refreshData')");
        }
    }

    @Subscribe
    public void onLoginOrRegisterEnd(EventLoginOrRegisterEnd event) {
        if (event.isLoggedIn()) {
            // Cookies are synced for the page on screen; the changed login state then makes the
            // next openUrl reload fully.
            syncCookies(webView.getUrl());
        }
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 只有纵向滚动位置变化时才调整标题栏背景透明度
        if (oldScrollY != scrollY) {
            // getDimension returns pixels. For example, with a 168 px toolbar, scrollY 84 gives
            // alpha 0.5 and scrollY 300 is clamped to 1.
            float alpha = clamp(scrollY / getResources().getDimension(R.dimen.toolbar_height),0,1);
            toolbarBgMask.setAlpha(alpha);
        }
    }

    public static float clamp(float value, float minValue, float maxValue) {
        // The call above passes 0 and 1, so this never throws there.
        if (minValue > maxValue) {
            throw new IllegalArgumentException("minValue should be less than or equal to maxValue");
        }
        return Math.max(minValue, Math.min(value, maxValue));
    }

    @Override
    public boolean onBackPressed() {
        // Back steps through the web view's history first and is passed to the base fragment only
        // when there is none.
        if (canGoBackInWebView()) {
            goBack();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    public void reportTabShowTime() {
        if (showTimeReported) {
            return;
        }
        // Stores the current epoch milliseconds as window.tabStartShowTime in the loaded page;
        // later calls do nothing.
        webView.evaluateJavascript("javascript:window.tabStartShowTime=" + System.currentTimeMillis() + ";", null);
        showTimeReported = true;
    }

    public void loadDomainUrl(String actionUrl) {
        openUrl(WebDomainManager.rewriteUrlHost(actionUrl), null);
    }

    public void openUrl(String openUrl, String jsScript) {
        // While detached, only the "actionUrl" argument changes and nothing loads; with no
        // arguments bundle the URL is dropped.
        if (!isActivityAttached()) {
            Bundle args = getArguments();
            if (args == null) {
                return;
            }
            args.putString("actionUrl", openUrl);
            return;
        }

        // Example: the same URL, already loaded, but the user logged in since then, gives a full
        // reload instead of a script call.
        if (!urlLoaded || !isLoginStateUnchanged() || !isSameUrl(actionUrl, openUrl) || hasLoadError) {
            hasLoadError = false;
            loggedInSnapshot = isLoggedIn();
            actionUrl = openUrl;

            // The error flag, snapshot and URL above are already updated when this returns for
            // unbound views.
            if (tvTitle == null) return;

            // hiddenNavigationBar set to "true" (any case, through parseBoolean) hides the
            // toolbar; any other value, a missing parameter or an opaque URL shows it, and an
            // empty URL leaves it as it was.
            if (!TextUtils.isEmpty(openUrl)) {
                Uri uri = Uri.parse(openUrl);
                if (!uri.isOpaque()) {
                    String hiddenToolbarString = uri.getQueryParameter("hiddenNavigationBar");
                    if (hiddenToolbarString != null) {
                        hiddenToolbar = Boolean.parseBoolean(hiddenToolbarString);
                        if (hiddenToolbar) {
                            flToolbar.setVisibility(View.GONE);
                        } else {
                            flToolbar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        flToolbar.setVisibility(View.VISIBLE);
                    }
                } else {
                    flToolbar.setVisibility(View.VISIBLE);
                }
            }
            tvTitle.setText(navigationTab.title);
            reloadCurrentUrl();
            // Runs after actionUrl is set above, because it reads the query from actionUrl.
            applyToolbarColorsFromUrl();
        } else {
            if (tvTitle != null && navigationTab != null) {
                tvTitle.setText(navigationTab.title);
            }

            if (!TextUtils.isEmpty(jsScript)) {
                // The script runs in the current page as a javascript: URL, without reloading it.
                String script = "javascript:" + jsScript;
                JSHookAop.loadUrl(webView, script);
                webView.loadUrl(script);
            }
        }
    }

    @Override
    protected boolean refreshViaJs() {
        // Returns false whenever the login state changed since the last full load; otherwise the
        // base class decides.
        if (isLoginStateUnchanged()) {
            return super.refreshViaJs();
        } else {
            return false;
        }
    }

    private boolean isLoginStateUnchanged() {
        return loggedInSnapshot == isLoggedIn();
    }

    public void setRefreshEnabled(boolean enabled) {
        swipeRefresh.setEnabled(enabled);
    }

    public void applyToolbarMask(ToolbarMaskParams params) {
        try {
            int color;
            // A hidden mask skips color parsing. Otherwise a bad or null color, or null params,
            // throws and is caught and reported, and the mask visibility stays as it was.
            if (params.hidden) {
                vToolbarMask.setVisibility(View.GONE);
            } else {
                color = Color.parseColor(params.color);
                vToolbarMask.setBackgroundColor(color);
                vToolbarMask.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AlmerixCrashReportUtils.reportException(e);
        }
    }

    public void setToolbarStyle(int color, int titleColor, boolean lightStatusBar) {
        // Kept in the field as well, so the luminance rule has a color to work from.
        this.toolbarColor = color;
        this.flToolbar.setBackgroundColor(color);
        this.tvTitle.setTextColor(titleColor);
        // An explicit choice here overrides the luminance rule in isLightStatusBar. It is
        // applied to the window only while this tab is visible.
        this.lightStatusBar = lightStatusBar;
        if (!isHidden()) {
            StatusBarCompat.setLightStatusBar(activity, lightStatusBar);
        }
    }

    @Override
    public boolean isLightStatusBar() {
        if (lightStatusBar != null) {
            return lightStatusBar;
        }

        // Examples: 0 gives light; white has luminance 1.0 and gives light; #808080 has luminance
        // about 0.22 and gives dark.
        return toolbarColor == 0 || ColorUtils.calculateLuminance(toolbarColor) >= 0.5;
    }
}
