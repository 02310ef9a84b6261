/*
 * Hosts a web page in a pooled or layout-supplied bridge WebView, loads the URL passed in the
 * arguments, and links the page to the hosting activity, the JS bridges, cookies and analytics.
 * initView obtains and binds the WebView, registers the JS bridges and installs a chrome client
 * and a web-view client; initData reads arguments; initViews performs the first load. Loads go
 * through loadUrl, which syncs cookies before loadUrlInWebView hands the URL to the instance.
 * Navigation, download and error callbacks feed a shared URL trail, a per-path back-callback map
 * and a retry/error-view state. A fake progress bar is driven by chrome progress and handler
 * messages.
 */
package com.lanvano.banana.modules.webpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvano.banana.R;
import com.lanvano.banana.activities.YqdWebPageActivity;
import com.lanvano.banana.common.widgets.YqdErrorView;
import com.lanvano.banana.infrastructure.BananaApplication;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.infrastructure.YqdBaseFragment;
import com.lanvano.banana.models.AuthToolbarParams;
import com.lanvano.banana.models.EventRefreshUserInfo;
import com.lanvano.banana.models.SnsShareMeta;
import com.lanvano.banana.models.WebShareMeta;
import com.lanvano.banana.models.event.EventCloseWebPageWithMarks;
import com.lanvano.banana.modules.homepage.YqdHomeWebFragment;
import com.lanvano.banana.modules.nsr.BridgeWebViewInstanceProxy;
import com.lanvano.banana.modules.nsr.IWebChromeClient;
import com.lanvano.banana.modules.nsr.IWebPage;
import com.lanvano.banana.modules.nsr.IWebViewClient;
import com.lanvano.banana.modules.nsr.IWebViewInstance;
import com.lanvano.banana.modules.nsr.WebViewClientNoOp;
import com.lanvano.banana.modules.nsr.WebViewCore;
import com.lanvano.banana.modules.nsr.WebViewPerformanceProxyCore;
import com.lanvano.banana.modules.share.SnsShareDialog;
import com.lanvano.banana.modules.share.common.BananaWebShareUtil;
import com.lanvano.banana.modules.share.common.DefaultShareEventCallBack;
import com.lanvano.banana.modules.webpage.jsbridge.CommonBusinessJavaScriptImpl;
import com.lanvano.banana.modules.webpage.jsbridge.CommonBusinessJsBridgeHandler;
import com.lanvano.banana.modules.webpage.jsbridge.ConfirmLoanJavaScriptImpl;
import com.lanvano.banana.modules.webpage.jsbridge.ConfirmLoanJsBridgeHandler;
import com.lanvano.banana.modules.webpage.jsbridge.ContactJavaScriptImpl;
import com.lanvano.banana.modules.webpage.jsbridge.ContactJsBridgeHandler;
import com.lanvano.banana.modules.webpage.jsbridge.IdCardJavaScriptImpl;
import com.lanvano.banana.modules.webpage.jsbridge.IdCardJsBridgeHandler;
import com.lanvano.banana.modules.webpage.jsbridge.LivenessJavaScriptImpl;
import com.lanvano.banana.modules.webpage.jsbridge.LivenessJsBridgeHandler;
import com.lanvano.banana.network.BananaCookieJar;
import com.lanvano.banana.utilities.YqdUtils;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.models.AgencyLinksParam;
import com.lanvano.generalloanlib.models.IncreaseCreditData;
import com.lanvano.generalloanlib.models.RefreshWebPageEvent;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.module.download.YqdDownloadManager;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.web.YqdProxyWebChromeClientExtension;
import com.lanvano.generalloanlib.module.web.YqdWebChromeClient;
import com.lanvano.generalloanlib.module.web.localresource.LocalWebResourceManager;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.AgencyBlackListHelper;
import com.lanvano.generalloanlib.utils.DevUtil;
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils;
import com.lanvano.generalloanlib.utils.LoanUriUtil;
import com.lanvano.generalloanlib.utils.LocationSettingUtils;
import com.lanvano.generalloanlib.utils.LocationUtils;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.lanvano.supertoolkit.customtools.ClipboardUtils;
import com.lanvano.supertoolkit.customtools.CrashReporter;
import com.lanvano.supertoolkit.customtools.Logger;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.caldevio.android.bananalibrary.net.BananaBaseCookieJar;
import com.caldevio.android.networklib.domain.WebDomainManager;
import com.caldevio.debugTools.preference.DnsFailSwitch;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Unit;

import okhttp3.Cookie;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tech.almerix.android.browser.webview.BridgeWebViewProxy;

/**
 * 承载网页内容的 Fragment
 */
public class YqdWebPageFragment extends YqdBaseFragment implements IWebPage {

    /**
     * Used both as the length of the crawl animation to SLOW_PROGRESS_TARGET and as the delay
     * before MSG_FINISH_PROGRESS, so the bar finishes right as that animation ends.
     */
    private static final int SLOW_PROGRESS_DURATION_MS = 4500;

    /**
     * Shared duration: the animation up to PROGRESS_THRESHOLD, the delay before
     * MSG_PROGRESS_CHECK, and the fade-out of the bar all use it.
     */
    private static final int PROGRESS_HIDE_DELAY_MS = 500;

    private static final int MAX_PROGRESS = 100;

    /**
     * Real WebView progress is scaled by 0.75, so 75 is the highest value it can produce; reaching
     * it starts the end-of-load sequence.
     */
    private static final int PROGRESS_THRESHOLD = 75;

    private static final int SLOW_PROGRESS_TARGET = 95;

    /**
     * Once retryCount has gone past this within one reset window, retries stop showing the error
     * view.
     */
    private static final int MAX_RETRY_COUNT = 10;

    /**
     * Handled in handleMessage by zeroing retryCount; sent 3 seconds after the first retry click
     * of a window.
     */
    private static final int MSG_RESET_RETRY = 1000;

    /**
     * Fires after the bar reaches PROGRESS_THRESHOLD; handleMessage then either starts the slow
     * crawl or finishes the bar.
     */
    private static final int MSG_PROGRESS_CHECK = 1001;

    /**
     * Fires when the slow crawl is over, or is removed by stopProgress, and leads to
     * finishProgress.
     */
    private static final int MSG_FINISH_PROGRESS = 1002;

    /**
     * Run on resume and by refreshPage, only while the current page is trusted, so the page can
     * reload its own data without a full navigation.
     */
    private static final String JS_REFRESH_DATA = "window.YqgWebMessager.send('refreshData')";

    /**
     * Sent to the page by onBackPressed when the current path has its back callback enabled.
     */
    private static final String JS_ON_GO_BACK = "window.YqgWebMessager.send('onGoBack')";

    /**
     * Single listener told about each page start from the web-view client's onPageStarted.
     */
    public interface OnWebViewClientCallback {
        void onPageStarted(String url);
    }

    protected BridgeWebView webView;
    private IWebViewInstance webViewInstance;
    private OnWebViewClientCallback webViewClientCallback;
    /**
     * Starts as a no-op client so getWebViewClient never returns null before createWebViewClient
     * replaces it in initView.
     */
    private IWebViewClient webViewClient = new WebViewClientNoOp();
    private YqdWebChromeClient webChromeClient;
    private ISpan lifecycleSpan;
    /**
     * Set on the first report of 100 so reportFullyDisplayed runs once per load; any lower value
     * clears it again.
     */
    private boolean progressCompleted;
    /**
     * Guards finishProgress against starting a second fade while one runs; the fade's end or
     * cancel clears it.
     */
    private boolean isProgressLoadEnd = false;
    /**
     * Set by setSlowProgressPending; consumed by the next MSG_PROGRESS_CHECK to run the slow crawl
     * instead of finishing.
     */
    private boolean slowProgressStageEntered;
    /**
     * Set by setLocationPending; onResume consumes it and starts locating when location services
     * are on.
     */
    private boolean locationRequested;
    private YqdErrorView errorView;
    /**
     * Counts retry clicks since the last MSG_RESET_RETRY.
     */
    private int retryCount;
    /**
     * Only set by onRetryClicked; once true, showErrorView returns early, and nothing in this
     * class clears it.
     */
    private boolean retryLimitReached;
    /**
     * False until the first loadUrlInWebView; later loads clear history and refresh the init
     * timestamp.
     */
    protected boolean urlLoaded;
    /**
     * From the "useWebTitle" argument; when false, page titles never reach the toolbar.
     */
    private boolean canShowTitle = true;
    /**
     * Set through setNeedsReload; when true each onResume does a full reload of actionUrl instead
     * of a JS refresh.
     */
    private boolean canReload = false;
    /**
     * Set by network-class errors and by a failed URL resolution; while true, progress above 90
     * does not hide the error view.
     */
    protected boolean hasLoadError = false;
    private boolean isShowProgressbar = true;
    /**
     * Keyed by URL path: each navigation puts false for its path, setBackCallbackEnabled
     * overwrites the value for the current path, and isBackCallbackEnabled reads it.
     */
    private final HashMap<String, Boolean> urlBackEnabledMap = new HashMap<>();
    /**
     * The first onResume follows the initial load, so it must not trigger a refresh; later ones
     * may.
     */
    private boolean isFirstResume = true;
    /**
     * Trail of URLs visited: actionUrl first, then every download and overriding navigation that
     * gets past the tel and app-scheme checks; reportAgencyLinks uploads it.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * backCount and goBackCount are reported as tags on the lifecycle transaction when the
     * fragment pauses.
     */
    private int backCount = 0;
    private int goBackCount = 0;

    @BindView(R.id.progress_bar) protected ProgressBar progressBar;

    @BindView(R.id.vs_error) protected ViewStub vsError;

    /**
     * Filled by injectDependencies; shouldInterceptRequest asks it for local copies of resources.
     */
    @Inject
    public LocalWebResourceManager localWebResourceManager;

    /**
     * The page URL from the arguments; it may be replaced by a refresh event, and it is what
     * reloadCurrentUrl and retries load.
     */
    protected String actionUrl;
    private ObjectAnimator progressAnimator;
    private ObjectAnimator alphaAnimator;
    /**
     * Compared against the marks of a close event; when it matches, the hosting activity finishes.
     */
    private String closeMark;
    protected boolean hiddenToolbar;
    protected boolean dataLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_banana_webpage_fragment;
    }

    @Override
    protected void injectDependencies() {
        // Must run before any request is intercepted, since shouldInterceptRequest uses the
        // injected resource manager.
        BananaApplication.get(activity).getApplicationComponent().injectWebPageFragment(this);
    }

    @Override
    protected void initView(View mRootView) {
        // The WebView must exist before anything below; binding uses actionUrl, so the arguments
        // are expected to have been read already.
        BridgeWebView view = findWebView(mRootView);
        bindWebViewInstance(view);
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        setupDownloadListener();
        // Bridges are registered before the clients are set and before any URL is loaded by
        // initViews.
        registerJsBridges(new BridgeWebViewProxy(webView));
        setupWebChromeClient();
        createWebViewClient();
        applyBackgroundColor();
        // Logs the page-show event with the WebView's URL at the time of setup.
        ThirdPartEventUtils.trackEventAll(activity, "zebra_uv_web_page_show",
                ThirdPartEventUtils.buildActionUrlJson(webView.getUrl()), null);
    }

    private void setupDownloadListener() {
        // Downloads are filtered in this order: fast repeats are dropped, the URL is added to the
        // trail, blocked URLs are reported and stopped, APK types go to the download manager, and
        // anything else opens externally.
        webView.setDownloadListener(
                (url, userAgent, contentDisposition, mimeType, contentLength) -> {
                    if (BaseUtils.isFastClick()) {
                        return;
                    }
                    urlList.add(url);
                    boolean isDownloadBlack = AgencyBlackListHelper.isBlocked(url);
                    // The report is sent whether or not the URL is blocked, with the block result
                    // attached; it only goes out once the trail holds at least two URLs.
                    reportAgencyLinks("DOWNLOAD", isDownloadBlack);
                    if (isDownloadBlack) {
                        return;
                    }
                    if (YqdDownloadManager.INSTANCE.isApkMimeType(mimeType)) {
                        YqdDownloadManager.INSTANCE.startDownload(activity, url);
                        return;
                    }
                    openExternalUrl(url);
                });
    }

    private void setupWebChromeClient() {
        webChromeClient = new YqdWebChromeClient(this, webView) {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Past 90 the load is treated as nearly done, so a leftover error view is hidden
                // unless an error is still active; after the retry limit it is hidden anyway.
                if (newProgress > 90) {
                    if (!hasLoadError || retryLimitReached) {
                        hideErrorView();
                    }
                }
                updateProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Skips empty titles and titles contained in the page URL, such as a title equal
                // to the URL itself, which would add nothing to the toolbar.
                if (!TextUtils.isEmpty(title)
                        && canShowTitle
                        && !TextUtils.isEmpty(view.getUrl())
                        && !view.getUrl().contains(title)) {
                    updateTitle(title);
                }
            }
        };
        webView.setWebChromeClient(webChromeClient);
        // The extension receives this fragment, so it can call back into it alongside the chrome
        // client.
        webView.setWebChromeClientExtension(new YqdProxyWebChromeClientExtension(this));
    }

    /**
     * Pooled views already implement IWebViewInstance and are recycled against actionUrl only if
     * not yet initialized; a plain layout view is wrapped in a proxy and always recycled. Both
     * paths then start the performance plugin and register this fragment as the page.
     */
    private void bindWebViewInstance(BridgeWebView view) {
        if (view instanceof IWebViewInstance) {
            webViewInstance = (IWebViewInstance) view;
            if (!webViewInstance.isInitialized()) {
                WebViewCore.getInstance().recycleInstance(webViewInstance, actionUrl);
            }
            webViewInstance.getWebPerformanceProxy().initPlugin(activity, actionUrl);
            webViewInstance.setWebPage(this);
        } else {
            webViewInstance = new BridgeWebViewInstanceProxy(getWebView());
            WebViewCore.getInstance().recycleInstance(webViewInstance, actionUrl);
            webViewInstance.getWebPerformanceProxy().initPlugin(activity, actionUrl);
            webViewInstance.setWebPage(this);
        }
    }

    private void createWebViewClient() {
        // Replaces the no-op client; the instance reaches it through getWebViewClient.
        webViewClient =
                new IWebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        dismissLoading();
                        // Only connectivity and authentication failures mark hasLoadError; every
                        // error, of any kind, is still passed to handleLoadError, which may ignore
                        // it.
                        if ((errorCode == WebViewClient.ERROR_HOST_LOOKUP
                                || errorCode == WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME
                                || errorCode == WebViewClient.ERROR_AUTHENTICATION
                                || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION
                                || errorCode == WebViewClient.ERROR_CONNECT
                                || errorCode == WebViewClient.ERROR_IO
                                || errorCode == WebViewClient.ERROR_TIMEOUT)) {
                            hasLoadError = true;
                        }
                        handleLoadError(view, errorCode, description, failingUrl);
                    }

                    @Override
                    public void onReceivedResourceError(
                            WebView view, WebResourceRequest request, WebResourceError error) {
                        // Resource errors go through the same classification, so a failing
                        // sub-resource can set hasLoadError; handleLoadError then ignores it
                        // unless its URL matches the page.
                        dismissLoading();
                        String failingUrl = request.getUrl().toString();
                        int errorCode = error.getErrorCode();
                        if ((errorCode == WebViewClient.ERROR_HOST_LOOKUP
                                || errorCode == WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME
                                || errorCode == WebViewClient.ERROR_AUTHENTICATION
                                || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION
                                || errorCode == WebViewClient.ERROR_CONNECT
                                || errorCode == WebViewClient.ERROR_IO
                                || errorCode == WebViewClient.ERROR_TIMEOUT)) {
                            hasLoadError = true;
                        }
                        handleLoadError(view, errorCode, String.valueOf(error.getDescription()), failingUrl);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        dismissLoading();
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                        // Each page start rewinds the bar to 0 and makes it fully opaque, but only
                        // when the progress bar is enabled.
                        if (isProgressBarShown()) {
                            resetProgress();
                        }
                        if (webViewClientCallback != null) {
                            webViewClientCallback.onPageStarted(url);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                            // Without a dialer the number, minus its "tel:" prefix, is copied to
                            // the clipboard, so the link is never silently lost.
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                startActivity(intent);
                            } else {
                                ClipboardUtils.copyToClipboard(activity, url.replace("tel:", ""));
                                BaseUtils.showToast(activity, "电话号码已复制到剪贴板");
                            }
                            return true;
                        }
                        // App-scheme links are only routed in-app when the page currently shown is
                        // trusted; from other pages they fall through to the non-web scheme
                        // branch.
                        if (url.startsWith("zebra://app.example") && YqdUtils.isTrustedUrl(view.getUrl())) {
                            UriHandler.navigate(activity, url);
                            return true;
                        }

                        urlList.add(url);

                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            boolean isDownloadBlack = AgencyBlackListHelper.isBlocked(url);
                            reportAgencyLinks("REDIRECT", isDownloadBlack);
                            if (isDownloadBlack) {
                                return true;
                            }
                            // The external view intent is posted 300 ms later; returning true
                            // stops the WebView from trying to load the scheme itself, and a
                            // failing start is swallowed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    if (in.resolveActivity(activity.getPackageManager()) != null) {
                                        try {
                                            startActivity(in);
                                        } catch(Exception e){
                                            return;
                                        }
                                    }
                                }
                            },300);
                            return true;
                        }

                        // The navigation bar stays visible except on an untrusted URL that matches
                        // the open-account success page.
                        if (YqdUtils.isTrustedUrl(url) || !isOpenAccountSuccessUrl(url)) {
                            if (activity instanceof YqdWebPageActivity) {
                                ((YqdWebPageActivity) activity).setNavigationVisible(true);
                            }
                        } else {
                            if (activity instanceof YqdWebPageActivity) {
                                ((YqdWebPageActivity) activity).setNavigationVisible(false);
                            }
                        }

                        if (YqdUtils.isTrustedUrl(url)) {
                            // Cookies for actionUrl are synced by loadUrl, so only other trusted
                            // URLs need a sync here.
                            if (!actionUrl.equals(url)) {
                                syncCookies(url);
                            }

                            ThirdPartEventUtils.trackEventAll(activity, "zebra_uv_web_page_show",
                                    ThirdPartEventUtils.buildActionUrlJson(webView.getUrl()), null);
                            ThirdPartEventUtils.trackWebPageView(webView.getUrl());
                        }

                        try {
                            // Each new page path starts with the back callback disabled until the
                            // page enables it through setBackCallbackEnabled.
                            urlBackEnabledMap.put(Uri.parse(url).getPath(), false);
                        } catch (Exception e) {
                            AlmerixCrashReportUtils.reportException(e);
                        }

                        // When the host is rewritten, the new URL is loaded through this
                        // fragment's loadUrl, which syncs cookies, and the original navigation is
                        // cancelled by returning true.
                        String newUrl = WebDomainManager.rewriteUrlHost(url);
                        if (!Objects.equals(newUrl, url)) {
                            YqdWebPageFragment.this.loadUrl(newUrl);
                            return true;
                        }

                        return false;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        // A non-null response is served instead of the network load, per the
                        // WebView contract; the page URL, request URL and the view's core flag
                        // select the local resource.
                        return localWebResourceManager.interceptRequest(actionUrl, url, view.getIsX5Core());
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                    }
                };
    }

    /**
     * Subclasses return true to stop initViews from loading actionUrl.
     */
    protected boolean shouldSkipInitialLoad() {
        return false;
    }

    /**
     * Every load goes through here so the performance proxy is told first and cookies are in place
     * before the WebView requests the page.
     */
    private void loadUrl(String url) {
        Logger.getInstance().info("Opening web page: " + url);
        webViewInstance.getWebPerformanceProxy().onLoadUrl(url);
        syncCookies(url);
        loadUrlInWebView(url);
    }

    /**
     * True, so the error is dropped, when the failing URL matches neither the current nor the
     * original URL (a sub-resource), when the URL is null unless the code is ERROR_BAD_URL, or for
     * ERROR_UNKNOWN. Matching uses isSameUrl, which ignores the init timestamp.
     */
    protected boolean shouldIgnoreError(String url, WebView view, int errorCode) {
        return (((url != null)
                && !isSameUrl(view.getUrl(), url))
                && !isSameUrl(view.getOriginalUrl(), url))
                || ((url == null) && (errorCode != WebViewClient.ERROR_BAD_URL))
                || (errorCode == WebViewClient.ERROR_UNKNOWN);
    }

    protected void showErrorView(String failingUrl, String description) {
        if (retryLimitReached) {
            return;
        }

        // The ViewStub is inflated only on first use; the inflated view is kept and later calls
        // just make it visible again.
        if (errorView == null) {
            errorView = (YqdErrorView) vsError.inflate();
            errorView.setState(YqdErrorView.ErrorState.LoadError.INSTANCE);
            errorView.setRetryListener(this::onRetryClicked);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }

        // The toolbar is brought back so the user can leave the error page even when it was
        // hidden.
        if (activity instanceof YqdWebPageActivity) {
            ((YqdWebPageActivity) activity).showToolbarIfHidden();
        }
    }

    protected void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }

        if (activity instanceof YqdWebPageActivity) {
            ((YqdWebPageActivity) activity).hideToolbarIfHidden();
        }
    }

    /**
     * Clears the error flag, resets domain resolving and reloads. Example with no reset in
     * between: clicks 1 to 11 see counts 0 to 10, and the first one schedules the reset in 3
     * seconds; click 12 sees 11 > 10 and sets the limit. So more than 11 clicks within 3 seconds
     * stop the error view for good.
     */
    private Unit onRetryClicked(YqdErrorView v) {
        hasLoadError = false;
        WebDomainManager.resetResolving();
        reloadOnRetry();

        if (retryCount == 0) {
            getHandler().sendEmptyMessageDelayed(MSG_RESET_RETRY, 3 * 1000);//延迟
        } else if (retryCount > MAX_RETRY_COUNT) {
            retryLimitReached = true;
            hideErrorView();
        }
        retryCount++;
        return Unit.INSTANCE;
    }

    protected void reloadOnRetry() {
        reloadCurrentUrl();
    }

    /**
     * The logout only happens when a session exists, but the login screen is opened in every case;
     * CLEAR_TOP with SINGLE_TOP reuses an existing login screen instead of stacking a new one.
     */
    void handleSessionExpired() {
        if (isLoggedIn()) {
            BaseUtils.showToast(activity, "为保证账户安全，请重新登录");
            activity.logout();
        }
        ARouter.getInstance()
                .build("/userLib/login")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(activity);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // A missing "actionUrl" leaves it null; initViews then loads nothing. The URL is also
            // the first entry in the trail.
            actionUrl = getArguments().getString("actionUrl");
            canShowTitle = getArguments().getBoolean("useWebTitle", true);
            isShowProgressbar = getArguments().getBoolean("isShowProgressbar", true);
            hiddenToolbar = getArguments().getBoolean("hiddenToolbar", false);
            urlList.add(actionUrl);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FINISH_PROGRESS:
                finishProgress();
                break;
            case MSG_PROGRESS_CHECK:
                // The slow stage is one-shot: the flag is cleared, the bar crawls from its current
                // value to 95 over 4.5 s, and MSG_FINISH_PROGRESS ends it when that crawl
                // completes.
                if (slowProgressStageEntered) {
                    slowProgressStageEntered = false;
                    animateProgress(progressBar.getProgress(), SLOW_PROGRESS_TARGET, SLOW_PROGRESS_DURATION_MS);
                    scheduleSlowProgress();
                } else {
                    finishProgress();
                }
                break;
            case MSG_RESET_RETRY:
                retryCount = 0;
                break;
        }
    }

    /**
     * A layout that holds wv_web_view uses that view directly; otherwise a view is taken from the
     * pool and added to wv_container full size. It returns null when there is neither view nor
     * container, or the pool gives none.
     */
    protected BridgeWebView findWebView(View rootView) {
        webView = rootView.findViewById(R.id.wv_web_view);

        if (webView != null) {
            return webView;
        }
        ViewGroup container = rootView.findViewById(R.id.wv_container);
        if (container == null) {
            return null;
        }

        // 从 WebView 复用池中获取 WebView 并加入容器
        webViewInstance = WebViewCore.getInstance().requestWebView(activity, actionUrl);
        if (webViewInstance == null) {
            onNoWebViewInstance();
            return null;
        }

        webView = webViewInstance.getWebView();
        // Giving the pooled view the layout's id lets later lookups by R.id.wv_web_view find it.
        webView.setId(R.id.wv_web_view);
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        return webView;
    }

    private void onNoWebViewInstance() {
    }

    protected void registerJsBridges(@NonNull BridgeWebViewProxy bridge) {
        // Besides the bridge handlers, an object is exposed under the global name
        // "JavaScriptInterface" for pages that call it directly.
        webView.addJavascriptInterface(new JavaScriptInterfaceV1(this), "JavaScriptInterface");

        // All handlers share one bridge proxy, and each implementation receives this fragment to
        // act on.
        new BananaJsBridgeHandler(bridge, new JavaScriptInterfaceImpl(this)).handle();

        new CommonBusinessJsBridgeHandler(bridge, new CommonBusinessJavaScriptImpl(this)).handle();

        new IdCardJsBridgeHandler(bridge, new IdCardJavaScriptImpl(this)).handle();

        new LivenessJsBridgeHandler(bridge, new LivenessJavaScriptImpl(this)).handle();

        new ConfirmLoanJsBridgeHandler(bridge, new ConfirmLoanJavaScriptImpl(this)).handle();

        new ContactJsBridgeHandler(bridge, new ContactJavaScriptImpl(this)).handle();
    }

    @Override
    protected void initEvents() {
        EventBus.getDefault().register(this);

        // The transaction spans from here to onPause, which tags and finishes it; other methods
        // only tag it while it is open.
        lifecycleSpan = Sentry.startTransaction("web_lifecycle_monitor","webLifecycle");

        try {
            // A parse failure, for example a null actionUrl, is reported and leaves the
            // transaction without a path tag.
            String path = Uri.parse(actionUrl).getPath();
            if (!TextUtils.isEmpty(path)) {
                lifecycleSpan.setTag("urlPath", path);
            }
        } catch (Exception e) {
            DevUtil.report(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copied to a local so the null check and the call see the same reference; results are
        // forwarded so file choosing started by the page can complete.
        YqdWebChromeClient webChromeClient = this.webChromeClient;
        if (webChromeClient != null) {
            webChromeClient.forwardActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns true, and so consumes the back press, only when the current path has its back
     * callback enabled; the page is then sent onGoBack and has to handle navigation itself.
     */
    public boolean onBackPressed() {
        boolean isBackCallbackEnabled = isBackCallbackEnabled();
        if (isBackCallbackEnabled) {
            goBackCount++;
            loadJs(JS_ON_GO_BACK);
        }
        return isBackCallbackEnabled;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onCloseWebPageWithMark(EventCloseWebPageWithMarks eventCloseWebPageWithMark) {
        // Several pages can share a mark, so one event may close many pages.
        if (eventCloseWebPageWithMark.getMarks().contains(closeMark)) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs before the WebView is destroyed, while its URL can still be read.
        ThirdPartEventUtils.trackWebPageView(webView.getUrl());
        EventBus.getDefault().unregister(this);
        // Removing pending progress and retry messages keeps them from touching views after
        // destruction.
        getHandler().removeCallbacksAndMessages(null);

        if (webViewInstance != null) {
            // The instance is recycled before its performance proxy is destroyed; the view itself
            // is destroyed and nulled, and later calls such as goBack check for null.
            webViewInstance.recycle();
            webViewInstance.getWebPerformanceProxy().destroy();
        }
        webView.destroy();
        webView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // The transaction finishes on the first pause and the field is nulled, so later pauses and
        // tag calls have no effect until initEvents starts a new one.
        if (lifecycleSpan != null) {
            lifecycleSpan.setTag("js_go_back", String.valueOf(goBackCount));
            lifecycleSpan.setTag("back_click_count", String.valueOf(backCount));
            lifecycleSpan.setTag("web_page_leave_moment", "willResign");
            lifecycleSpan.finish(SpanStatus.OK);
            lifecycleSpan = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWhenCurrentUrlEqualsGivenUrl(RefreshWebPageEvent refreshWebPageEvent) {
        // Refreshes only when the event URL has the same host and path as the page shown; query
        // strings are ignored. The event URL then becomes actionUrl, so later reloads use it too.
        if (!TextUtils.isEmpty(refreshWebPageEvent.url) && !TextUtils.isEmpty(webView.getUrl())) {
            Uri givenUri = Uri.parse(webView.getUrl());
            Uri currentUri = Uri.parse(refreshWebPageEvent.url);
            if (givenUri.getHost() != null && givenUri.getHost().equals(currentUri.getHost()) && Objects.equals(givenUri.getPath(), currentUri.getPath())) {
                actionUrl = refreshWebPageEvent.url;
                loadUrl(actionUrl);
            }
        }
    }

    @Override
    public void onResume() {
        // A location request made before the app left the foreground is finished here, only if
        // location services were turned on meanwhile.
        if (locationRequested) {
            locationRequested = false;
            if (LocationSettingUtils.isLocationServiceEnabled(activity)) {
                LocationUtils.startLocating();
            }
        }
        webView.onResume();
        if (canReload) {
            reloadCurrentUrl();
        } else {
            // After the first resume, trusted pages refresh via JS; the home web fragment skips it
            // while hidden.
            if (!isFirstResume && !(this instanceof YqdHomeWebFragment && isHidden())) {
                refreshViaJs();
            }
            isFirstResume = false;
        }
        super.onResume();
    }

    @Override
    protected void initViews() {
        // Runs after the clients are installed, so the first load already passes through them.
        if (shouldSkipInitialLoad()) {
            return;
        }
        if (!TextUtils.isEmpty(actionUrl)) {
            loadUrl(actionUrl);
        }
    }

    protected boolean isSameUrl(String url1, String url2) {
        if (TextUtils.isEmpty(url2) || webView == null) {
            return true;
        }
        if (url2.equals(url1)) {
            return true;
        }

        try {
            Uri uri2 = Uri.parse(url2);
            Uri uri1 = Uri.parse(url1);

            if (!haveSameBaseUrl(uri2, uri1)) {
                return false;
            }

            return haveSameQueryParams(uri2, uri1);
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * A parse failure or an unknown path yields false, so back presses go to the normal handling.
     */
    private boolean isBackCallbackEnabled() {
        try {
            String path = Uri.parse(webView.getUrl()).getPath();
            Boolean enabled = urlBackEnabledMap.get(path);
            return enabled != null && enabled;
        } catch (Exception e) {
            AlmerixCrashReportUtils.reportException(e);
        }
        return false;
    }

    /**
     * True only for a page named succ.html whose query has type=openAccount, loanType=OPEN_ACCOUNT
     * and code=2; every other URL, or a parse failure, gives false.
     */
    private boolean isOpenAccountSuccessUrl(String url) {
        try {
            Uri urlUri = Uri.parse(url);
            String type = urlUri.getQueryParameter("type");
            String loanType = urlUri.getQueryParameter("loanType");
            String code = urlUri.getQueryParameter("code");
            return "openAccount".equals(type)
                    && "OPEN_ACCOUNT".equals(loanType)
                    && ("succ.html".equals(urlUri.getLastPathSegment()) && "2".equals(code));
        } catch (Exception e) {
            e.getStackTrace();
        }
        return false;
    }

    /**
     * Parameter names are compared as sets, so a repeated name counts once, and getQueryParameter
     * returns only its first value. Example: a=1&a=2 matches a=1.
     */
    private boolean haveSameQueryParams(Uri uri1, Uri uri2) {
        Set<String> names1 = new HashSet<>(uri1.getQueryParameterNames());
        names1.remove("yqgWebviewInitTimestamp");
        Set<String> names2 = new HashSet<>(uri2.getQueryParameterNames());
        names2.remove("yqgWebviewInitTimestamp");
        if (names1.size() != names2.size()) {
            return false;
        }
        for (String name : names1) {
            if (!Objects.equals(uri1.getQueryParameter(name), uri2.getQueryParameter(name))) {
                return false;
            }
        }
        return true;
    }

    private boolean haveSameBaseUrl(Uri uri1, Uri uri2) {
        return Objects.equals(uri1.getScheme(), uri2.getScheme())
                && Objects.equals(uri1.getAuthority(), uri2.getAuthority())
                && Objects.equals(uri1.getPath(), uri2.getPath());
    }

    protected void loadUrlInWebView(final String url) {
        // Without an instance nothing loads and urlLoaded stays false.
        if (webViewInstance == null) {
            return;
        }
        String finalUrl = url;
        if (urlLoaded) {
            // Later loads clear the back history and get a fresh init timestamp, so the page sees
            // when this load began.
            webViewInstance.markClearHistory();

            finalUrl = LoanUriUtil.refreshInitTimestamp(url);
        }
        // Debug builds check that URLs that need an init timestamp carry one no older than 1000
        // ms; a missing or stale value is reported but the load goes ahead.
        if (YqdBuildConfig.isDebug && YqdCommonUtils.needsInitTimestamp(finalUrl)) {
            String timestamp = Uri.parse(finalUrl).getQueryParameter("yqgWebviewInitTimestamp");
            if (TextUtils.isEmpty(timestamp)) {
                CrashReporter.report(new RuntimeException("时间戳为空"));
            } else {
                long timeStampMilliSecond = Long.parseLong(timestamp);
                long currentTimestamp = System.currentTimeMillis();
                if (currentTimestamp - timeStampMilliSecond > 1000) {
                    CrashReporter.report(new RuntimeException("时间戳异常"));
                }
            }
        }
        // An instance that needs a retry is rendered from scratch with the URL instead of loading
        // it normally.
        if(webViewInstance.needsRetry()){
            webViewInstance.render(finalUrl);
        } else {
            webViewInstance.loadUrl(finalUrl);
        }
        urlLoaded = true;
    }

    protected void handleLoadError(
            WebView webView, int errorCode, String description, final String failingUrl) {

        // Sub-resource and unknown errors are ignored, so only failures of the page itself reach
        // domain resolution.
        if (shouldIgnoreError(failingUrl, webView, errorCode)) {
            return;
        }

        String currentUrl = webView.getUrl();
        // 调试开关：模拟指定域名的 DNS 解析失败
        if (YqdBuildConfig.isDebug && DnsFailSwitch.INSTANCE.getDnsFailSwitch() && Objects.equals(Uri.parse(failingUrl).getPath(), Uri.parse(currentUrl).getPath()) && DnsFailSwitch.INSTANCE.getDnsHostList().contains(Uri.parse(failingUrl).getHost())) {
            // Only in debug builds, and only when the failing URL has the current page's path and
            // a listed host, the error is turned into a host lookup failure.
            errorCode = WebViewClient.ERROR_HOST_LOOKUP;
        }
        // Domain resolution receives two callbacks: one reloads and loads a URL it supplies, the
        // other marks the error and shows the error view.
        WebDomainManager.resolveWebUrl(currentUrl, errorCode, description, failingUrl, this::retryWithUrl, () -> showErrorOnFailure(failingUrl, description));
    }

    private void reportAgencyLinks(String downType, boolean isDownloadBlock) {
        // Needs the starting URL plus at least one later URL; the upload holds the whole trail,
        // the page title, the first and last URLs, the trigger type and the block result.
        if (urlList.size() < 2) {
            return;
        }
        AgencyLinksParam agencyLinksParam = new AgencyLinksParam(urlList, webView.getTitle(), urlList.get(0), urlList.get(urlList.size() - 1), downType, isDownloadBlock);

        commonApiHelper.getRetrofitApiHelper()
                .uploadAgencyLinks(agencyLinksParam)
                .subscribe(new YqdObserver<YqdBaseResponse>(activity) {
                    @Override
                    protected boolean shouldNotifyCallBack() {
                        return false;
                    }

                    @Override
                    public void onSuccess(YqdBaseResponse response) {
                    }
                });
    }

    /**
     * The instance is reloaded before loading the resolved URL; it returns null to fit the
     * callback type.
     */
    private Void retryWithUrl(String url) {
        if(webViewInstance !=null) {
            webViewInstance.reload();
        }
        loadUrl(url);
        return null;
    }

    /**
     * Sets hasLoadError before showing the view, so progress updates leave the error view up.
     */
    private Void showErrorOnFailure(String failingUrl, String description) {
        hasLoadError = true;
        showErrorView(failingUrl, description);
        return null;
    }

    public void showTextPrompt() {
        if (activity instanceof YqdWebPageActivity) {
            ((YqdWebPageActivity) activity).showTextPrompt();
        }
    }

    private void updateFakeProgress(
            int startProgress,
            ValueAnimator valueAnimator) {
        // The fraction is tripled, so the bar reaches full in the first third of the fade.
        // Example: start 75, fraction 0.2 gives 75 + 25 × 0.6 = 90; from fraction 1/3 on the value
        // is 100 or more, which the ProgressBar clamps to its maximum.
        float percent = valueAnimator.getAnimatedFraction() * 3;
        progressBar.setProgress((int) (startProgress + (MAX_PROGRESS - startProgress) * percent));
    }

    private void updateProgress(int newProgress) {
        // Updates are skipped only when the bar is disabled and not visible.
        if (!isProgressBarShown() && progressBar.getVisibility() != View.VISIBLE) {
            return;
        }

        // A 100 is handled once per load: the first reports the page as fully displayed, repeats
        // return early, and any lower value rearms it.
        if (newProgress >= MAX_PROGRESS) {
            if (progressCompleted) {
                return;
            }
            progressCompleted = true;
            reportFullyDisplayed();
        } else {
            progressCompleted = false;
        }

        // Real progress maps to at most 75, and the bar never moves backwards. Example: 60 gives
        // 45, drawn over 300 ms; 100 gives 75, which animates to 75 over 500 ms and schedules
        // MSG_PROGRESS_CHECK.
        int target = (int) (newProgress * 0.75);
        int current = progressBar.getProgress();
        if (target < current) {
            return;
        }

        if (target >= PROGRESS_THRESHOLD) {
            animateProgress(current, PROGRESS_THRESHOLD, PROGRESS_HIDE_DELAY_MS);
            scheduleProgressHide();
        } else {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            animateProgress(current, target, 300);
        }
    }

    private void resetProgress() {
        progressBar.setProgress(0);
        progressBar.setAlpha(1.0f);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Replacing any pending check keeps a single check in flight, so repeated 100s or late updates
     * do not stack hide messages.
     */
    private void scheduleProgressHide() {
        // remove existing
        getHandler().removeMessages(MSG_PROGRESS_CHECK);
        getHandler().sendEmptyMessageDelayed(MSG_PROGRESS_CHECK, PROGRESS_HIDE_DELAY_MS);
    }

    /**
     * Only one finish message is pending at a time; a new crawl pushes the finish back by the full
     * duration.
     */
    private void scheduleSlowProgress() {
        // remove existing
        getHandler().removeMessages(MSG_FINISH_PROGRESS);
        getHandler().sendEmptyMessageDelayed(MSG_FINISH_PROGRESS, SLOW_PROGRESS_DURATION_MS);
    }

    /**
     * Any running progress animation is cancelled first so it cannot fight the fade; the flag
     * keeps a second call during the fade from starting another.
     */
    private void finishProgress() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }

        if (!isProgressLoadEnd) {
            isProgressLoadEnd = true;
            fadeOutProgressBar(progressBar.getProgress());
        }
    }

    /**
     * One animator is reused: a running animation is cancelled and retargeted, so only one
     * animation ever drives the bar.
     */
    private void animateProgress(int start, int end, int duration) {
        if (progressAnimator == null) {
            progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", start, end);
            progressAnimator.setInterpolator(new AccelerateInterpolator());
        } else {
            progressAnimator.cancel();
            progressAnimator.setIntValues(start, end);
        }
        progressAnimator.setDuration(duration);
        progressAnimator.start();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void setWebViewClientCallback(OnWebViewClientCallback callback) {
        this.webViewClientCallback = callback;
    }

    /**
     * The event is logged before the intent is resolved, so it is sent even when no browser is
     * available.
     */
    private void openExternalUrl(String intentUrl) {
        ThirdPartEventUtils.trackSensorsEventDefault("loanMarket_open_browser_download_apk_ipa_result",
                object -> fillDownloadTrackParams(intentUrl, object));

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(intentUrl));

        // resolveActivity avoids an ActivityNotFoundException; without a handler the user gets a
        // toast instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(intent);
        } else {
            BaseUtils.showToast(activity, "未找到可用浏览器");
        }
    }

    private void fillDownloadTrackParams(String intentUrl, JSONObject object)
            throws Exception {
        object.put("requirement_id", 777);
        object.put("track_sign", "aloanMarket.result.loanMarket_open_browser_download_apk_ipa_result.3710");
        object.put("current_url", actionUrl);
        object.put("next_url", intentUrl);
    }

    public void setLocationPending() {
        this.locationRequested = true;
    }

    @Override
    public void reportLoad(String url, boolean isBlock) {
    }

    /**
     * Trusted pages refresh their data via JS; any other page gets a full reload of actionUrl.
     */
    public void refreshPage() {
        if (!refreshViaJs()) {
            reloadCurrentUrl();
        }
    }

    /**
     * Drops the pending finish message and finishes the bar at once, from wherever it is.
     */
    public void stopProgress() {
        getHandler().removeMessages(MSG_FINISH_PROGRESS);
        finishProgress();
    }

    @Override
    public IWebChromeClient getWebChromeClient() {
        return null;
    }

    @Override
    public IWebViewClient getWebViewClient() {
        return webViewClient;
    }

    void updateTitle(String title) {
        if (activity != null) {
            activity.setToolbarTitle(title);
        }
    }

    public void setFileChooseKey(String fileChooseKey) {
        webChromeClient.setFileChooseKey(fileChooseKey);
    }

    /**
     * Returns whether the JS message was sent, so callers can fall back to a full reload.
     */
    protected boolean refreshViaJs() {
        if (YqdUtils.isTrustedUrl(webView.getUrl())) {
            loadJs(JS_REFRESH_DATA);
            return true;
        }
        return false;
    }

    private void loadJs(String js) {
        JSHookAop.loadUrl(webView, "javascript:" + js);
        webView.loadUrl("javascript:" + js);
    }

    /**
     * Reloads actionUrl, not the URL shown now, and does nothing once the fragment is detached;
     * since it goes through loadUrl, history is cleared and the timestamp is refreshed.
     */
    public void reloadCurrentUrl() {
        if (!isActivityAttached()) {
            return;
        }
        loadUrl(actionUrl);
    }

    void setNeedsReload(boolean needReload) {
        this.canReload = needReload;
    }

    String readClipboardText() {
        if (activity != null) {
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only a plain-text primary clip is read, and only its first item.
            if (cmb != null && cmb.hasPrimaryClip() && cmb.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                return String.valueOf(cmb.getPrimaryClip().getItemAt(0).getText());
            }
        }
        return null;
    }

    public void setClosingMark(String mark) {
        this.closeMark = mark;
    }

    void finish() {
        if (activity != null) {
            // The soft keyboard is hidden before the activity finishes.
            activity.hideSoftInput();
            activity.finish();
        }
    }

    public void setNavigationVisible(boolean visible) {
        if (activity instanceof YqdWebPageActivity) {
            ((YqdWebPageActivity) activity).setNavigationVisible(visible);
        }
    }

    void setCanGoBack(boolean canGoBack) {
        if (activity instanceof YqdWebPageActivity) {
            ((YqdWebPageActivity) activity).setCanGoBack(canGoBack);
        }
    }

    /**
     * The flag is stored under the path of the page shown now; a later navigation resets that path
     * to false. It is also tagged on the lifecycle transaction when one is open.
     */
    void setBackCallbackEnabled(boolean isEnabled) {
        if (lifecycleSpan != null) {
            lifecycleSpan.setTag("back_callBack_enable", String.valueOf(isEnabled));
        }
        try {
            String path = Uri.parse(webView.getUrl()).getPath();
            urlBackEnabledMap.put(path, isEnabled);
        } catch (Exception e) {
            AlmerixCrashReportUtils.reportException(e);
        }
    }

    void setAuthLevels(List<Integer> levelList) {
        // The steps are set before auth starts, and only when hosted in YqdWebPageActivity.
        if (this.activity instanceof YqdWebPageActivity) {
            activity.authHelper.get().setAuthStepIds(levelList);
            this.activity.authHelper.get().startAuth(this.activity);
        }
    }

    public void setAuthToolbarParams(AuthToolbarParams authToolbarParams) {
        if (activity instanceof YqdWebPageActivity) {
            ((YqdWebPageActivity) activity).setupAuthToolbar(authToolbarParams);
        }
    }

    /**
     * Consumed by the next MSG_PROGRESS_CHECK; setting it after that check has run has no effect
     * on the current load.
     */
    public void setSlowProgressPending() {
        slowProgressStageEntered = true;
    }

    void enableRecommendDialog() {
        if (activity instanceof YqdWebPageActivity) {
            ((YqdWebPageActivity) activity).enableRecommendDialog();
        }
    }

    void showShareDialog(WebShareMeta webShareMeta) {
        if (webShareMeta == null) {
            return;
        }
        // The dialog's share callback needs the activity as a YqdBaseActivity.
        new SnsShareDialog.Builder(activity)
                .setSnsShareMeta(SnsShareMeta.fromWebShareMeta(webShareMeta))
                .setShareCallBack(new DefaultShareEventCallBack((YqdBaseActivity) activity)).show();
    }

    /**
     * Only trusted URLs get cookies: every stored cookie except userToken is copied to the URL's
     * host, then userToken is written from the session with Max-Age 172800 s (48 hours) and path
     * "/". An empty session token writes no userToken.
     */
    protected void syncCookies(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        String domain = Uri.parse(url).getHost();
        if (YqdUtils.isTrustedUrl(url)) {
            BananaCookieJar.getInstance(activity.getApplicationContext());
            List<Cookie> cookies = BananaBaseCookieJar.getCookiesReadOnly();
            if (!cookies.isEmpty()) {
                for (Cookie cookie : cookies) {
                    if (cookie != null && !"userToken".equals(cookie.name())) {
                        cookieManager.setCookie(domain, cookie.toString());
                    }
                }
            }
            if (!TextUtils.isEmpty(userSession.getUserToken())) {
                String tail = ";Max-Age=172800;Domain=" + domain + ";Path = " + "/";
                String cookie = "userToken" + "=" + userSession.getUserToken();
                String value = cookie + tail;
                cookieManager.setCookie(domain, value);
            }
        }
    }

    private void applyBackgroundColor() {
        int color = Color.TRANSPARENT;
        try {
            if (!TextUtils.isEmpty(actionUrl)) {
                Uri uri = Uri.parse(actionUrl);
                // The color is given without a leading '#'; for example "FFFFFF" becomes white. A
                // missing value keeps the transparent default, and a value that cannot be parsed
                // is reported and also leaves it transparent.
                String colorString = uri.getQueryParameter("contentViewBackgroundColor");
                if (!TextUtils.isEmpty(colorString)) {
                    color = Color.parseColor("#" + colorString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AlmerixCrashReportUtils.reportException(new IllegalArgumentException("背景色参数配置异常：" + actionUrl));
        }

        webView.setBackgroundColor(color);
    }

    public void updateCreditData(IncreaseCreditData biz) {
        webChromeClient.applyIncreaseCreditData(biz);
    }

    /**
     * The page finished the depository (hxcg) step: the user's data is fetched again.
     */
    void onHxcgSuccess() {
        EventBus.getDefault().post(new EventRefreshUserInfo());
    }

    /**
     * Only has an effect while the lifecycle transaction is open, that is before onPause.
     */
    public void markClosing() {
        if (lifecycleSpan != null) {
            lifecycleSpan.setTag("close_webPage", "true");
        }
    }

    public boolean canGoBackInWebView() {
        return webView != null && webView.canGoBack();
    }

    @Override
    public void attachWebView(WebView view) {

    }

    @Deprecated
    void legacyHook() {

    }

    /**
     * The fade lasts 500 ms and drives the fake progress to full while the bar fades; a normal end
     * hides the bar, and both end and cancel clear isProgressLoadEnd so the next finish can fade
     * again.
     */
    private void fadeOutProgressBar(int fromProgress) {
        alphaAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
        alphaAnimator.setDuration(PROGRESS_HIDE_DELAY_MS);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.addUpdateListener(animation -> updateFakeProgress(fromProgress, animation));
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setVisibility(View.GONE);
                isProgressLoadEnd = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isProgressLoadEnd = false;
            }
        });
        alphaAnimator.start();
    }

    public WebViewPerformanceProxyCore getWebPerformanceProxy() {
        return webViewInstance.getWebPerformanceProxy();
    }

    @Nullable
    public BridgeWebView getWebView() {
        return webView;
    }

    public boolean isProgressBarShown() {
        return isShowProgressbar;
    }

    /**
     * A null meta is ignored; sharing runs on the activity taken as a YqdBaseActivity.
     */
    void showBananaShare(WebShareMeta webShareMeta) {
        if (webShareMeta == null) {
            return;
        }
        BananaWebShareUtil.shareByPlatform((YqdBaseActivity) activity, webShareMeta);
    }

    public void incrementBackClickCount() {
        backCount++;
    }
}
