/*
 * Manages a web view that is preloaded and then switched to a new page by an in-page route
 * replacement (NSR) instead of a full load, falling back to an ordinary load when that fails.
 * loadUrl() starts the preload and arms a preload timeout. onPageFinished() and the page's
 * nsrPageSuccess bridge message together decide when the page is ready, and readiness runs route
 * tasks queued in pendingFinishTasks. Each onPageStarted() allows one render()/onRouteInvalid()
 * attempt, which routes at once in SUCCESS, queues the route while RENDING, and falls back
 * otherwise. The route ends with the page's onNSRRoute reply or a route timeout, and timer
 * callbacks are observed on the main thread.
 */
package com.lanvano.banana.modules.nsr;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanvano.banana.modules.webpage.jsbridge.CommonJsBridgeHandler;
import com.lanvano.banana.utilities.YqdUtils;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.utils.DevUtil;
import com.lanvano.generalloanlib.utils.GsonUtil;
import com.lanvano.generalloanlib.utils.LoanUriUtil;
import com.lanvano.generalloanlib.utils.YqgDebugPreferences;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.customtools.Logger;
import com.lanvano.supertoolkit.customtools.SecurityUtils;
import com.lanvano.supertoolkit.customtools.ThreadUtils;
import com.lanvano.supertoolkit.rxjavatools.RxUtil;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

import tech.almerix.android.browser.FbSdk;
import tech.almerix.android.browser.debugTools.VConsoleUtils;
import tech.almerix.android.browser.extension.FbPlugin;
import tech.almerix.android.browser.webview.BridgeWebViewProxy;

public class WebViewInstance extends BridgeWebView implements IWebViewInstance {

    /**
     * Set once by init(). Later init() calls return early, and onRouteInvalid() treats a view that
     * was never initialized as an error.
     */
    private boolean initialized = false;
    /**
     * currentUrl and currentPath are updated by init(), by loadUrl() and by each accepted route,
     * and they fill the url and path keys of getStatParams().
     */
    private String currentUrl;
    private String currentPath;
    /**
     * Set by onPageStarted() and cleared by the first onRouteInvalid() that follows it.
     */
    private boolean pendingRender;
    /**
     * Becomes true once onRenderStart() has issued a preload. needsRetry() returns it, and the
     * page-finish and error handlers apply route logic only when it is set.
     */
    private boolean nsrPageStarted;
    /**
     * True when loadUrl() matched a route page or the page sent nsrPageSuccess. checkPageFinish()
     * waits for the success signal only when this is set.
     */
    private boolean nsrEnabled;
    /**
     * WebPageNoOp is the "no page yet" marker that hasWebPage() tests for.
     */
    private IWebPage webPage = new WebPageNoOp();
    /**
     * Replaced by the plugin passed to init(). Until then it wraps a new FbPlugin.
     */
    protected WebViewPerformanceProxyCore performanceProxy = new WebViewPerformanceProxyCore(new FbPlugin());
    /**
     * Only copied into the params of error events.
     */
    private int creationTimes;
    private CommonJsBridgeHandler jsBridgeHandler;
    private IWebViewInstance.WebViewInstanceState state = IWebViewInstance.WebViewInstanceState.CREATED;
    /**
     * Route attempts queued while the preload is still RENDING. executePendingTasks() runs them
     * after a page finish or an error, and onPendingTimeout() drops them.
     */
    private final List<Runnable> pendingFinishTasks = new ArrayList<>();
    /**
     * Tasks waiting for an IWebPage. They are drained in setWebPage().
     */
    private final List<Runnable> pendingPageTasks = new ArrayList<>();
    /**
     * Has no default value, so getValue() stays null until onPageSuccess() pushes true. This is
     * why callers compare it with Boolean.TRUE.
     */
    private final BehaviorProcessor<Boolean> nsrSuccessSubject = BehaviorProcessor.create();
    /**
     * Starts at false and receives true on each onPageFinished().
     */
    private final BehaviorProcessor<Boolean> pageFinishSubject = BehaviorProcessor.createDefault(Boolean.FALSE);
    /**
     * Each timer is kept so that the event it guards can dispose it: preload finish, a queued
     * route running, the page-load wait, and the onNSRRoute reply.
     */
    private Disposable loadTimeoutSubscription;
    private Disposable pendingRouteSubscription;
    private Disposable pageFinishSubscription;
    private Disposable routeTimeoutSubscription;

    /**
     * Random for each instance. It goes into the tracking params and into the debug log of
     * executePendingTasks().
     */
    UUID uuid = UUID.randomUUID();
    /**
     * Shared base for events. getStatParams() refreshes it and hands out copies.
     */
    Map<String, String> trackingParams;
    /**
     * One-shot flag that onPageFinished() consumes.
     */
    private boolean needsClearHistory;

    private boolean hasWebPage() {
        return !(webPage instanceof WebPageNoOp);
    }

    private boolean isNsrToastEnabled() {
        return YqgDebugPreferences.Companion.select(false, YqgDebugPreferences::getNsrToast);
    }

    /**
     * Counts preload retries. onReceivedError() retries while it is below 2 and onLoadTimeout()
     * while it is at most 2, so both paths draw on one count. For example, after two error retries
     * a timeout can still retry once (2 -> 3), and after that a timeout only marks ERROR.
     */
    int failCount = 0;


    /**
     * All three constructors seed trackingParams with the instance uuid, so events built from
     * getStatParams() carry it.
     */
    public WebViewInstance(Context context) {
        super(context);
        trackingParams = new HashMap<>();
        trackingParams.put("uuid", uuid.toString());
    }

    public WebViewInstance(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackingParams = new HashMap<>();
        trackingParams.put("uuid", uuid.toString());
    }

    public WebViewInstance(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        trackingParams = new HashMap<>();
        trackingParams.put("uuid", uuid.toString());
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Only the first call has any effect. It records the url and path, adopts the given proxy and
     * bridge handler, binds the proxy to this view, moves to INIT and registers nsrPageSuccess on
     * a new BridgeWebViewProxy. startNsrRoute() uses bridgeProxy, and onRouteInvalid() checks
     * initialized before it can be reached.
     */
    @Override
    public void init(String url, WebViewPerformanceProxyCore webPerformanceProxyPlugin, CommonJsBridgeHandler commonJsBridgeHandler) {

        if (initialized) {
            return;
        }
        initialized = true;
        currentUrl = url;
        currentPath = BaseUtils.parseUriPath(url);
        performanceProxy = webPerformanceProxyPlugin;
        jsBridgeHandler = commonJsBridgeHandler;

        webPerformanceProxyPlugin.bindWebView(this, this.currentUrl);

        state = IWebViewInstance.WebViewInstanceState.INIT;
        reportEvent("wvcInit", getStatParams());
        bridgeProxy = new BridgeWebViewProxy(this);
        bridgeProxy.registerHandler("nsrPageSuccess", this::onPageSuccess);
    }

    private BridgeWebViewProxy bridgeProxy;

    @Override
    public void onPageStarted(String url) {
        // Only arms the next onRouteInvalid() call; the url argument is not used here.
        pendingRender = true;
    }

    /**
     * Handles the page's nsrPageSuccess message. It cancels the preload timer and pushes true to
     * nsrSuccessSubject, which ends any wait in checkPageFinish(). The data and the callback are
     * not used.
     */
    private void onPageSuccess(String data, CallBackFunction callBackFunction) {
        reportEvent("wvcNsrRoutePageLoadSuccess", getStatParams());
        nsrEnabled = true;
        RxUtil.disposeIfActive(loadTimeoutSubscription);
        nsrSuccessSubject.onNext(true);
    }

    @Override
    public boolean needsRetry() {
        return nsrPageStarted;
    }

    @Override
    public void render(String url) {
        // onRouteInvalid() runs first and consumes pendingRender. The branches below then see the state onRouteInvalid()
        // left behind.
        onRouteInvalid(url);
        // RENDING here means a route was just started or queued, so the state is only reported.
        if (state == WebViewInstanceState.RENDING) {
            reportEvent("wvcBusinessLoadStillRending", getStatParams());
        } else if (state == WebViewInstanceState.ERROR) {
            HashMap<String, String> params = new HashMap<>();
            params.put("renderType", "errorFallback");
            performanceProxy.beginPageLoad(currentUrl, params);
            Map<String, String> trackingParams = getStatParams();
            reportEvent("wvcBusinessLoadStillError", trackingParams);
            reportEvent("wvcBusinessStateErrorFallback", trackingParams);
            onLoadError(url);
        }
    }

    @Override
    public void onRouteInvalid(String url) {
        // Each onPageStarted() allows exactly one routing attempt; a second call without it does
        // nothing.
        if (!pendingRender) {
            return;
        }
        pendingRender = false;
        // No load is attempted here. The state is left as ERROR, so a following render() falls back
        // to a normal load.
        if (!initialized || TextUtils.isEmpty(url)) {
            state = IWebViewInstance.WebViewInstanceState.ERROR;
            Map<String, String> trackingParams = getStatParams();
            trackingParams.put("routeUrl", url + "");
            trackingParams.put("isInit", initialized + "");
            reportEvent("wvcNsrRouteErrorState", trackingParams);
            DevUtil.report(new IllegalStateException("nsrRout without init webViewInstance url " + url));
            return;
        }
        // The route is accepted: url and path become the current ones, and an nsrRender trace
        // begins before the state picks a branch.
        currentUrl = url;
        currentPath = BaseUtils.parseUriPath(url);
        HashMap<String, String> performMapArgs = new HashMap<>();
        performMapArgs.put("renderType", "nsrRender");
        performanceProxy.beginPageLoad(currentUrl, performMapArgs);
        reportEvent("wvcNsrRoutePrepare", getStatParams());
        // SUCCESS means the preloaded page is ready, so the route starts now.
        if (state == WebViewInstanceState.SUCCESS) {
            startNsrRoute(url, "sync");
        } else if (state == WebViewInstanceState.RENDING) {
            performanceProxy.getTransaction().setTag("renderType", "nsrRoutStillRending");
            reportEvent("wvcNsrRoutePendingForRending", getStatParams());
            pendingRouteSubscription = io.reactivex.Flowable.timer(NsrConfigCenter.getInstance().getRouteTimeout(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((aLong) -> onPendingTimeout(url, aLong),
                            DevUtil::report);
            pendingFinishTasks.add(() -> runPendingRoute(url));
        } else {
            fallbackToNormalRender(url);
        }
    }

    /**
     * The route timeout came first. The page-load wait is cancelled, the queued route is dropped
     * so it cannot run later, and the url is loaded normally.
     */
    private void onPendingTimeout(String url, Long aLong) throws Exception {
        RxUtil.disposeIfActive(pendingRouteSubscription);
        RxUtil.disposeIfActive(pageFinishSubscription);
        pendingFinishTasks.clear();
        fallbackToNormalRender(url);
    }

    /**
     * Runs from executePendingTasks() after the preload finishes. It prefetches the url through
     * FbSdk and then routes with syncType async.
     */
    private void runPendingRoute(String url) {
        RxUtil.disposeIfActive(pendingRouteSubscription);
        reportEvent("wvcNsrRoutePendingTaskExec", getStatParams());
        FbSdk.prefetchWithWebView(url);
        startNsrRoute(url, "async");
    }

    private void startNsrRoute(final String url, String syncType) {
        // The preload timer no longer applies once routing starts.
        RxUtil.disposeIfActive(loadTimeoutSubscription);
        // State may have turned to ERROR while the route was queued, for example through
        // reportFinishWithError(). In that case the route falls back instead of running.
        if (state == IWebViewInstance.WebViewInstanceState.ERROR) {
            fallbackToNormalRender(url);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("url", url);
            EventCenter.getInstance().post(EventCenter.Event.NSR_ROUTE);
            // Stays RENDING during the route, so a second render() only reports it and
            // isNsrRoute() returns true.
            state = WebViewInstanceState.RENDING;
            routeTimeoutSubscription = io.reactivex.Flowable.timer(NsrConfigCenter.getInstance().getRouteTimeout(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((aLong) -> onRouteTimeout(url, aLong));
            // Milliseconds since the timestamp that LoanUriUtil.getInitTimestamp() reads for this
            // url.
            long duration = System.currentTimeMillis() - LoanUriUtil.getInitTimestamp(url);
            Map<String, String> trackingParams = getStatParams();
            trackingParams.put("duration", duration + "");
            trackingParams.put("syncType", syncType);
            reportEvent("wvcNsrRouteCall", trackingParams);
            // Registered again on each route so that the reply handler captures this route's url.
            bridgeProxy.registerHandler("onNSRRoute", (data, callback) -> onNsrResult(url, data, callback));

            // A call made off the main thread is reported, but replaceRoute() is still posted to
            // the main thread.
            if (!ThreadUtils.isMainThread()) {
                DevUtil.report(new RuntimeException("nsrRoute must be called on main thread"));
            }
            ThreadUtils.runOnMainThread(() -> replaceRoute(params));
        }
    }

    /**
     * No onNSRRoute reply came within the route timeout. The url is loaded normally under an
     * nsrTimeOut trace, and state is set to RENDING for that load.
     */
    private void onRouteTimeout(String url, Long aLong) throws Exception {
        reportEvent("wvcNsrRouteTimeout", getStatParams());
        reportEvent("wvcNsrRouteTimeoutFallback", getStatParams());
        state = WebViewInstanceState.RENDING;
        HashMap<String, String> params = new HashMap<>();
        params.put("renderType", "nsrTimeOut");
        performanceProxy.beginPageLoad(currentUrl, params);
        onLoadError(url);
    }

    /**
     * Passes through to NSRUtils. The first parameter is the event name, whatever its name says.
     */
    private void reportEvent(String nsrRoutePageLoadSuccess, Map<String, String> trackingParams) {
        NSRUtils.reportEventWithParams(nsrRoutePageLoadSuccess, trackingParams);
    }

    /**
     * Settles a route: it cancels the route timeout and reads result from the JSON reply. A
     * missing key or data that can't be parsed counts as ERROR, so "{}" gives ERROR and
     * {"result":"SUCCESS"} gives SUCCESS.
     */
    private void onNsrResult(String routeUrl, String data, CallBackFunction callBackFunction) {
        RxUtil.disposeIfActive(routeTimeoutSubscription);
        String result;
        try {
            JSONObject object = new JSONObject(data);
            result = object.optString("result", "ERROR");
        } catch (JSONException e) {
            result = "ERROR";
            DevUtil.report(e);
        }
        if ("SUCCESS".equals(result)) {
            // Debug toasts, shown only when the NSR toast debug preference is on.
            if (isNsrToastEnabled()) {
                BaseUtils.showToastNow(getContext(), "测试专用：NSR加载成功");
            }
            state = WebViewInstanceState.SUCCESS;
            reportEvent("wvcNsrRouteSuccess", getStatParams());
            VConsoleUtils.updateNsr(this, true, routeUrl);
        } else {//ERROR
            if (isNsrToastEnabled()) {
                BaseUtils.showToastNow(getContext(), "测试专用：NSR加载失败");
            }
            // A failed route sets ERROR and loads the route url normally, traced as nsrRouteError.
            state = IWebViewInstance.WebViewInstanceState.ERROR;
            HashMap<String, String> params = new HashMap<>();
            params.put("renderType", "nsrRouteError");
            performanceProxy.beginPageLoad(currentUrl, params);
            Map<String, String> trackingParams = getStatParams();
            trackingParams.put("jsError", "true");
            reportEvent("wvcNsrRouteError", trackingParams);
            reportEvent("wvcNsrRouteErrorFallback", trackingParams);
            onLoadError(routeUrl);
        }
    }

    /**
     * Overrides the view's loadUrl, so each call here is treated as a preload. It records the url
     * and path, sets nsrEnabled and the useNsr tracking key by matching the configured route
     * pages, and starts the load inside the performance trace.
     */
    @Override
    public void loadUrl(String url) {
        currentUrl = url;
        currentPath = BaseUtils.parseUriPath(url);
        if (shouldUseNsr(url)) {
            nsrEnabled = true;
            trackingParams.put("useNsr", "true");
            reportEvent("wvcNsrRoutePageLoad", getStatParams());
        } else {
            nsrEnabled = false;
            trackingParams.put("useNsr", "false");
            reportEvent("wvcNsrNormalPreload", getStatParams());
        }
        // The flag set by markClearHistory() makes g() clear history after this load finishes.
        markClearHistory();
        performanceProxy.traceLoadUrl(() -> onRenderStart(url));
    }

    /**
     * Checks whether each configured page's parsed path occurs as a substring of the full url, so
     * the host and query in url do not block a match. An empty or null url is never routed.
     */
    private boolean shouldUseNsr(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String strgetHost : NsrConfigCenter.getInstance().getNsrRoutePages()) {
            String str = BaseUtils.parseUriPath(strgetHost);
            if (url.contains(str)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Normal-load fallback used by onRouteInvalid(), onPendingTimeout() and startNsrRoute(). It
     * tags the transaction and posts FALLBACK_NORMAL_RENDER before loading, and leaves state
     * unchanged.
     */
    private void fallbackToNormalRender(String url) {
        Map<String, String> trackingParams = getStatParams();
        performanceProxy.getTransaction().setTag("renderType", "nsrRoutError");
        trackingParams.put("jsError", "false");
        reportEvent("wvcNsrRouteErrorFallback", trackingParams);
        EventCenter.getInstance().post(EventCenter.Event.FALLBACK_NORMAL_RENDER);
        onLoadError(url);
    }

    /**
     * Runs inside traceLoadUrl(). It issues the load, marks RENDING, arms the preload timeout and
     * records that a preload has started.
     */
    private void onRenderStart(String url) {
        performanceProxy.onLoadUrl(url);
        YqdUtils.loadWebUrl(this, url);
        state = WebViewInstanceState.RENDING;
        startLoadTimeout();
        nsrPageStarted = true;
    }

    /**
     * Replaces any earlier preload timer. This delay is in seconds, while the route and page-load
     * timeouts are in milliseconds.
     */
    private void startLoadTimeout() {
        RxUtil.disposeIfActive(loadTimeoutSubscription);
        loadTimeoutSubscription = Flowable.timer(NsrConfigCenter.getInstance().getPreloadTimeoutSecond(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> onLoadTimeout(aLong), DevUtil::report);
    }

    /**
     * Acts only while the preload is still RENDING, because onPageFinished(), onPageSuccess() and
     * startNsrRoute() dispose this timer earlier. With a page attached it loads normally, and
     * without one it retries the preload within the failCount budget.
     */
    private void onLoadTimeout(Long aLong) throws Exception {
        if (state != WebViewInstanceState.RENDING) {
            return;
        }
        if (failCount > 2) {
            state = IWebViewInstance.WebViewInstanceState.ERROR;
            return;
        }
        state = IWebViewInstance.WebViewInstanceState.ERROR;
        NSRUtils.reportEventWithParams("wvcNsrRoutePageLoadTimeout", getStatParams());
        if (this.hasWebPage()) {
            NSRUtils.reportEventWithParams("wvcNsrRouteTimeoutFallback", getStatParams());
            onLoadError(currentUrl);
        } else {
            // no page attached yet: preload again
            failCount++;
            NSRUtils.reportEventWithParams("wvcNsrRoutePageRetryOnTimeout", getStatParams());
            loadUrl(currentUrl);
        }
    }

    /**
     * Only reports queued route tasks as cancelled. The queue itself is left as it is.
     */
    @Override
    public void recycle() {
        if (!pendingFinishTasks.isEmpty()) {
            NSRUtils.reportEventWithParams("wvcNsrCancelByUser", getStatParams());
        }
    }

    /**
     * Traces a userReload load and hands currentUrl to WebViewCore.getInstance().loadUrl() instead
     * of loading into this view directly.
     */
    @Override
    public void reload() {
        HashMap<String, String> params = new HashMap<>();
        params.put("renderType", "userReload");
        performanceProxy.beginPageLoad(currentUrl, params);
        WebViewCore.getInstance().loadUrl(currentUrl);
        NSRUtils.reportEvent("UserReloadWebPage");
        // Marking ERROR makes the next onRouteInvalid() take the normal render path.
        state = IWebViewInstance.WebViewInstanceState.ERROR;
    }

    @Override
    public void runOnPageReady(Runnable finishTask) {
        // Runs at once if a page is attached. Exceptions are reported, not thrown. Otherwise the
        // task waits for setWebPage().
        if (hasWebPage()) {
            try {
                finishTask.run();
            } catch (Exception e) {
                DevUtil.report(e);
            }
        } else {
            pendingPageTasks.add(finishTask);
        }
    }

    /**
     * Copies the error details into a fresh set of stat params before deciding how to react.
     */
    @Override
    public void onReceivedError(int errorType, int errorCode, String failingUrl, int messageErrorCode, boolean shouldOverride) {

        final Map<String, String> trackingParams = getStatParams();

        trackingParams.put("errorType", errorType + "");
        trackingParams.put("businessErrorCode", errorCode + "");
        trackingParams.put("errorCode", messageErrorCode + "");
        trackingParams.put("errorUrl", failingUrl + "");
        trackingParams.put("isNeedHandlerError", shouldOverride + "");
        trackingParams.put("creationTimes", creationTimes + "");
        trackingParams.put("networkAvailable", SecurityUtils.getNetworkAvailable() + "");
        // An error that matches the current route's ignore list is only reported, and state stays
        // as it is.
        if (isIgnoredError(failingUrl)) {
            trackingParams.put("isIgnore", "true");
            reportEvent("wvcReceiveError", trackingParams);
            return;
        }

        reportEvent("wvcReceiveError", trackingParams);
        // ERROR is set when the caller asks for the error to be handled, or when no page is
        // attached yet.
        if (shouldOverride || !hasWebPage()) {
            state = IWebViewInstance.WebViewInstanceState.ERROR;
        }
        // A preload with no page attached is retried while failCount is below 2, for example 0 ->
        // 1 -> 2, and then the retries stop.
        if (nsrPageStarted && !hasWebPage() && failCount < 2) {
            failCount++;
            HashMap<String, String> params = new HashMap<>();
            params.put("renderType", "nsrRouteRetry");
            params.put("failCount", failCount + "");
            performanceProxy.beginPageLoad(currentUrl, params);
            NSRUtils.reportEventWithParams("wvcNsrRoutePageRetryOnError", getStatParams());
            loadUrl(currentUrl);
        } else if (nsrPageStarted && !CollectionUtils.isEmpty(pendingPageTasks)) {
            if (!Boolean.TRUE.equals(nsrSuccessSubject.getValue())) {
                state = IWebViewInstance.WebViewInstanceState.ERROR;
            }
            executePendingTasks();
        }
    }

    /**
     * Looks for rules whose nsrRoutePage contains the current page's path, then tests the failing
     * url against their ignore patterns. A pattern must match the whole url through
     * String.matches(). A pattern that does not compile is reported and then tried as a plain
     * substring.
     */
    private boolean isIgnoredError(String url) {
        List<NSRConfig.NSRRoute> rules = NsrConfigCenter.getInstance().getNsrRoutes();
        String path = BaseUtils.parseUriPath(currentUrl);
        for (NSRConfig.NSRRoute rule : rules) {
            if (rule.nsrRoutePage.contains(path)
                    && !CollectionUtils.isEmpty(rule.ignoreErrorUrlList)) {
                for (String patternStr : rule.ignoreErrorUrlList) {
                    try {
                        if (url.matches(patternStr)) {
                            return true;
                        }
                    } catch (PatternSyntaxException e) {
                        DevUtil.report(e);
                        if (url.contains(patternStr)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Forwards to WebViewProxyUtils.onPageStarted with the favicon.
     */
    @Override
    public void onReceivedIcon(String url, Bitmap favicon) {
        WebViewProxyUtils.onPageStarted(this, url, favicon);
    }

    /**
     * Without a preload marker, the finished page is simply SUCCESS. The preload timer is
     * cancelled, H5_PAGE_READY is posted, and checkPageFinish() decides whether queued routes can
     * run.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewProxyUtils.onPageFinished(this, view, url);
        if (!nsrPageStarted) {
            state = WebViewInstanceState.SUCCESS;
        }
        RxUtil.disposeIfActive(loadTimeoutSubscription);
        reportEvent("wvcNsrPageFinish", getStatParams());
        EventCenter.getInstance().post(EventCenter.Event.H5_PAGE_READY);
        pageFinishSubject.onNext(true);
        checkPageFinish(url);

        // One-shot. It is set by markClearHistory() and cleared after the first finish that uses it.
        if (needsClearHistory) {
            clearHistory();
            needsClearHistory = false;
        }
    }

    @Override
    public void markClearHistory() {
        needsClearHistory = true;
    }

    /**
     * Has three outcomes. If success was already signalled, state becomes SUCCESS and queued
     * routes run. On a route page with no signal yet, it waits. On a non-route preload, state
     * becomes SUCCESS and queued routes run.
     */
    private void checkPageFinish(String url) {
        if (!nsrPageStarted) {
            return;
        }
        if (Boolean.TRUE.equals(nsrSuccessSubject.getValue())) {
            state = WebViewInstanceState.SUCCESS;
            executePendingTasks();
        } else if (nsrPageStarted && nsrEnabled) {
            RxUtil.disposeIfActive(pageFinishSubscription);
            // Waits for the success signal, bounded by NsrConfigCenter.getInstance().getPageLoadTimeout() milliseconds.
            // suppressError turns a stream error into false.
            pageFinishSubscription = nsrSuccessSubject.timeout(NsrConfigCenter.getInstance().getPageLoadTimeout(), TimeUnit.MILLISECONDS)
                    .onErrorReturn(WebViewInstance::suppressError)
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1L)
                    .subscribe(success -> onPageFinishResult(url, success),
                            error -> onPageFinishError(url, error));
        } else {
            state = WebViewInstanceState.SUCCESS;
            executePendingTasks();
        }
    }

    /**
     * false here comes from suppressError() after the page-load timeout. The page is marked ERROR
     * and the queued routes run and fall back.
     */
    private void onPageFinishResult(String url, Boolean success) throws Exception {
        if (success) {
            state = WebViewInstanceState.SUCCESS;
            executePendingTasks();
        } else {
            reportFinishWithError(url);
            executePendingTasks();
        }
    }

    /**
     * A stream error here is treated the same as a timeout.
     */
    private void onPageFinishError(String url, Throwable throwable) throws Exception {
        reportFinishWithError(url);
        executePendingTasks();
    }

    private void reportFinishWithError(String url) {
        // A fresh map, not getStatParams(), so this event carries only the url.
        Map<String, String> trackingParams = new HashMap<>();
        trackingParams.put("url", url);
        reportEvent("wvcNsrRoutePageFinishWithError", trackingParams);
        state = WebViewInstanceState.ERROR;
    }

    /**
     * Used with onErrorReturn, so a timeout ends the wait with false instead of an error.
     */
    private static Boolean suppressError(Throwable t) throws Exception {
        return Boolean.FALSE;
    }

    /**
     * Copies the queue and then clears it before running anything, so tasks added during the run
     * wait for the next flush. Unlike in setWebPage(), exceptions from a task are not caught here.
     */
    private void executePendingTasks() {
        Logger.getInstance().d("nsr executePendingTask " + uuid + " moundPage " + hasWebPage() + " nsrPageSuccess " + nsrSuccessSubject.getValue()
                + " pendingListForPageFinish " + pendingFinishTasks.size() + " status " + state);
        List<Runnable> pendingList = new ArrayList<>(pendingFinishTasks);
        pendingFinishTasks.clear();
        for (Runnable runnable : pendingList) {
            runnable.run();
        }
    }

    @Override
    public void onReady() {
        performanceProxy.onResume();
    }

    /**
     * Normal load used by the fallback paths. History is cleared after the load finishes, the
     * preload timer is cancelled, and the load runs inside traceLoadUrl() when a proxy is present.
     */
    @Override
    public void onLoadError(String url) {
        markClearHistory();
        RxUtil.disposeIfActive(loadTimeoutSubscription);
        if (getWebPerformanceProxy() == null) {
            YqdUtils.loadWebUrl(this, url);
        } else {
            getWebPerformanceProxy().traceLoadUrl(() -> loadNormalUrl(url));
        }
    }

    private void loadNormalUrl(String url) {
        getWebPerformanceProxy().onLoadUrl(url);
        YqdUtils.loadWebUrl(this, url);
    }

    @Override
    public CommonJsBridgeHandler getJsBridgeHandler() {
        return jsBridgeHandler;
    }

    @Override
    public IWebViewInstance.WebViewInstanceState getState() {
        return state;
    }

    /**
     * True whenever state is RENDING, which covers both a preload in progress and a route waiting
     * for its reply.
     */
    @Override
    public boolean isNsrRoute() {
        return state == WebViewInstanceState.RENDING;
    }

    /**
     * webPage is assigned before the activity check, so it stays set even when the
     * RuntimeException is thrown. Queued page tasks run from a copy of the list, each in its own
     * try block, so one failure does not stop the rest.
     */
    @Override
    public void setWebPage(IWebPage iWebPage) {
        webPage = iWebPage;
        if (!(iWebPage.getActivity() instanceof YqdCommonActivity)) {
            throw new RuntimeException("pageActivity is error");
        }
        jsBridgeHandler.attachHostActivity((YqdCommonActivity) iWebPage.getActivity());
        List<Runnable> pendingList = new ArrayList<>(pendingPageTasks);
        pendingPageTasks.clear();
        for (Runnable runnable : pendingList) {
            try {
                runnable.run();
            } catch (Exception e) {
                DevUtil.report(e);
            }
        }
    }

    @Override
    public IWebPage getWebPage() {
        return webPage;
    }

    @Override
    public WebViewPerformanceProxyCore getWebPerformanceProxy() {
        return performanceProxy;
    }

    /**
     * Passes both the current url and the given url to the proxy.
     */
    @Override
    public void reportLoad(String url, boolean success) {
        performanceProxy.onPageLoadFinished(currentUrl, url, success);
    }

    @Override
    public Map<String, String> getStatParams() {
        // Refreshes the shared map, then returns a copy. Keys callers add to the copy stay out of
        // later events; useNsr, set by loadUrl(), persists.
        trackingParams.put("url", currentUrl);
        trackingParams.put("path", currentPath);
        trackingParams.put("status", state.name());
        trackingParams.put("failCount", "" + failCount);
        return new HashMap<>(trackingParams);
    }

    @Override
    public void setCreationTimes(int creationTimes) {
        this.creationTimes = creationTimes;
    }

    @Override
    public BridgeWebView getWebView() {
        return this;
    }

    /**
     * Any exception while comparing hosts, such as a null host, is swallowed and errorCode is
     * returned unchanged.
     */
    @Override
    public int handleUrlLoading(WebView view, String url, int errorCode) {
        try {
            // same host as the current page: report as -2, otherwise shift -2 out of the way
            String currentUrlhost = Uri.parse(view.getUrl()).getHost();
            String newUrlhost = Uri.parse(url).getHost();
            if (currentUrlhost.equals(newUrlhost)) {
                return -2;
            } else {
                // For example, an errorCode of -2 for a different host becomes -2 + 1000 = 998,
                // while other codes pass through as they are.
                if (errorCode == -2) {
                    errorCode += 1000;
                }
            }
        } catch (Exception e) {
        }
        return errorCode;
    }

    /**
     * Sends params as JSON through window.YqgWebMessager under the name nsrReplaceRoute. The
     * result of the evaluation is not used.
     */
    private void replaceRoute(HashMap params) {
        evaluateJavascript("window.YqgWebMessager.send('nsrReplaceRoute'," + GsonUtil.getGson().toJson(params) + ")", null);
    }

    interface ErrorType {
        int typeOne = 1;
        int typeTwo = 2;
    }

}
