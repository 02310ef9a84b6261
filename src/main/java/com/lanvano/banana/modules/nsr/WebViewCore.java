/*
 * Coordinates the WebView pools: it decides per URI path whether a page loads directly, comes from
 * a pre-rendered pool instance, or is pre-rendered into an idle instance, and it refills the pools
 * when events arrive. The private constructor subscribes to EventCenter; matching events trigger
 * refills through WebViewCacheCenter, while low-memory signals from the application's memory
 * monitor clear the pools and block refills for a while. render starts work for a URL early, and
 * requestWebView later claims the result by the same URI path, falling back to a pooled or new
 * instance.
 */
package com.lanvano.banana.modules.nsr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvano.banana.infrastructure.BananaApplication;
import com.lanvano.generalloanlib.utils.DevUtil;
import com.lanvano.generalloanlib.utils.DeviceInfoCollect;
import com.lanvano.supertoolkit.customtools.SingletonInstanceHolder;
import com.lanvano.supertoolkit.rxjavatools.RxUtil;
import com.caldevio.android.bananalibrary.common.BananaBaseApplication;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import tech.almerix.android.browser.FbSdk;
import tech.almerix.android.browser.event.OnHtmlUpdateListener;

//混合架构缓存池核心模块
public class WebViewCore {
    /**
     * The singleton is built lazily by SingletonInstanceHolder, and building it subscribes to
     * events, so the first getInstance call starts event handling.
     */
    private static final SingletonInstanceHolder<WebViewCore> holder = new SingletonInstanceHolder<>(() -> new WebViewCore());

    /**
     * True between a low-memory signal that cleared the pools and either the next signal or the
     * recovery timer; while true (and release on low memory is configured), refillPoolsOnEvent
     * does nothing.
     */
    private boolean lowMemory;
    /**
     * The recovery timer started on entering low memory; any later change in memory state cancels
     * it.
     */
    private Disposable lowMemoryTimer;
    private Disposable eventSubscription;

    /**
     * Listeners registered with FbSdk by the last onConfigUpdate, kept so the next update can
     * unregister them.
     */
    private final List<OnHtmlUpdateListener> htmlUpdateListeners = new ArrayList<>();

    private final Map<String, String> pendingUrls = new HashMap<>();

    private WebViewCore() {
        // Subscribing here, inside the singleton constructor, ties the one event subscription to
        // the one WebViewCore.
        subscribeEvents();
    }

    /**
     * Runs when the recovery timer fires: if memory is still marked low, the flag is cleared here,
     * so refills are allowed again even though the system has not reported recovery.
     */
    private void onLowMemoryTimeout(Long timeout) throws Exception {
        if (!lowMemory) {
            return;
        }
        NSRUtils.reportEventWithParams("wvcNsrNotLowMemoryByApp", DeviceInfoCollect.getInstance().toStringMap());
        lowMemory = false;
        EventCenter.getInstance().post(EventCenter.Event.NOT_LOW_MEMORY_BY_APP);
    }

    private void onLowMemoryChanged(Boolean isLowMemory) throws Exception {
        // Repeated signals with the same value are ignored, so the recovery timer is neither
        // restarted nor cancelled by them.
        if (lowMemory == isLowMemory) {
            //没有改变
            return;
        }
        lowMemory = isLowMemory;
        // Any real change cancels a pending recovery timer before the new state is acted on.
        RxUtil.disposeIfActive(lowMemoryTimer);
        if (lowMemory && NsrConfigCenter.getInstance().isReleaseWebViewOnLowMemory()) {
            //内存吃紧, 并且配置允许缓存被清理
            NSRUtils.reportEventWithParams("wvcNsrLowMemoryClearPool", DeviceInfoCollect.getInstance().toStringMap());
            WebViewCacheCenter.getInstance().clearPools();
            lowMemoryTimer = Flowable.timer(NsrConfigCenter.getInstance().getRecoverMemorySeconds(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onLowMemoryTimeout);
        } else {
            // Reached when memory is no longer low, and also when it becomes low but releasing
            // WebViews is not configured; both cases post NOT_LOW_MEMORY_BY_SYS.
            NSRUtils.reportEventWithParams("wvcNsrNotLowMemoryBySys", DeviceInfoCollect.getInstance().toStringMap());
            EventCenter.getInstance().post(EventCenter.Event.NOT_LOW_MEMORY_BY_SYS);
        }
    }

    /**
     * Gathers events between checks; the capacity argument 5 matches the note below about the last
     * five events. It is cleared only after a check with a non-empty fullPoolEvents set, so events
     * keep building up while NSR is off or no refill events are configured.
     */
    List<EventCenter.Event> recentEvents = new FixSizeLinkedList<>(5);

    /**
     * Every event is recorded first; when NSR is on and refill events are configured, the buffer
     * is scanned in order and only the first event whose name is configured triggers a refill, so
     * a burst of events yields at most one refill per check.
     */
    private void onSystemEvent(EventCenter.Event eventName) throws Exception {
        recentEvents.add(eventName);
        if (!NsrConfigCenter.getInstance().isNsrEnabled()) {
            return;
        }

        Set<String> fullPoolEvents = NsrConfigCenter.getInstance().getPoolConfig().fullPoolEvents;

        if (fullPoolEvents == null || fullPoolEvents.isEmpty()) {
            return;
        }

        for (EventCenter.Event recentEvent : recentEvents) {
            boolean refillEvent = fullPoolEvents.contains(recentEvent.name());
            if (refillEvent) {
                //判断是否在事件的风暴
                //最近5次事件中包含
                refillPoolsOnEvent(recentEvent);
                break;
            }
        }

        recentEvents.clear();
    }

    private void subscribeEvents() {
        // Guards against a second active subscription, which would handle every event twice.
        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            return;
        }

        eventSubscription = EventCenter.getInstance()
                .observeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSystemEvent, DevUtil::report);
    }

    /**
     * Both switches must be on; a refill is also skipped while low memory is set and releasing
     * WebViews on low memory is configured.
     */
    public void refillPoolsOnEvent(EventCenter.Event eventName) {
        //总开关
        if (!NsrConfigCenter.getInstance().isNsrEnabled()) {
            return;
        }

        //内部开关
        if (!NsrConfigCenter.getInstance().isCachePoolEnabled()) {
            return;
        }

        // Each report is given a copy of params because the "count" entry is overwritten between
        // the two reports.
        Map<String, String> params = DeviceInfoCollect.getInstance().toStringMap();
        params.put("eventName", eventName.name());

        if (lowMemory && NsrConfigCenter.getInstance().isReleaseWebViewOnLowMemory()) {
            NSRUtils.reportEventWithParams("wvcSkipFullPoolLowMemory", new HashMap<>(params));
            return;
        }

        if (NsrConfigCenter.getInstance().isCachePoolEnabled()) {
            // The idle pool is filled before the render pools because fillRenderPool only moves
            // instances out of the idle pool and returns 0 when it is empty.
            int cacheCount = WebViewCacheCenter.getInstance().fillIdlePool();
            if (cacheCount > 0) {
                params.put("count", cacheCount + "");
                NSRUtils.reportEventWithParams("wvcNsrFullCachePool", new HashMap<>(params));
            }
        }

        if (NsrConfigCenter.getInstance().isNsrPoolEnabled()) {
            int renderCount = WebViewCacheCenter.getInstance().fillRenderPool(NsrConfigCenter.getInstance().getNsrRoutePages());
            if (renderCount > 0) {
                params.put("count", renderCount + "");
                NSRUtils.reportEventWithParams("wvcNsrFullRenderPool", new HashMap<>(params));
            }
        }
    }

    @SuppressLint("CheckResult")
    public void subscribeToUpdates() {
        // The config is warmed up before the low-memory stream is subscribed; the cast fails
        // unless the application object is a BananaApplication, and the subscription is not
        // stored, so it is never disposed here.
        NsrConfigCenter.getInstance().warmUp();
        ((BananaApplication) BananaBaseApplication.getInstance())
                .getMemoryMonitor()
                .observeLowMemory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLowMemoryChanged, DevUtil::report);
    }

    public void recycleInstance(IWebViewInstance webViewInstance, String newUrl) {
        // Only an instance that is not yet initialized is set up with newUrl; an initialized one
        // is left as is, and no URL is loaded either way.
        if (webViewInstance.isInitialized()) {
            return;
        }
        WebViewFactory.initWebView(newUrl, webViewInstance);
    }

    public void onConfigUpdate(NSRConfig newNsrConfig, NSRConfig.PoolConfig oldPoolConfig, boolean fromCache) {
        // The posted event reaches onSystemEvent through the event subscription, so a config
        // update can trigger a pool refill when its event name is configured.
        EventCenter.getInstance().post(
                fromCache
                        ? EventCenter.Event.CONFIG_UPDATE_CACHE
                        : EventCenter.Event.CONFIG_UPDATE_SERVER
        );
        // Old listeners are unregistered before new ones are created, so a route page removed from
        // the config stops reloading pool instances.
        for (OnHtmlUpdateListener htmlUpdateListener : htmlUpdateListeners) {
            FbSdk.unregisterEventListener(htmlUpdateListener);
        }
        htmlUpdateListeners.clear();

        // Route pages are read from NsrConfigCenter rather than from the config arguments, so it
        // must already hold the new config when this is called.
        for (String renderUrl : NsrConfigCenter.getInstance().getNsrRoutePages()) {
            OnHtmlUpdateListener listener = new OnHtmlUpdateListener(renderUrl) {
                @SuppressLint("CheckResult")
                @Override
                public void onHtmlUpdate() {
                    // The HTML update callback may arrive off the main thread; the work is moved
                    // to the main thread before the render pool for renderUrl is reloaded.
                    Flowable
                            .just(1)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::refreshPool, DevUtil::report);
                }

                private void refreshPool(Integer unused) throws Exception {
                    WebViewCacheCenter.getInstance().refreshPoolForUrl(renderUrl);
                }
            };
            FbSdk.registerEventListener(listener);
            htmlUpdateListeners.add(listener);
        }


    }

    /**
     * An instance is initialized only once; it is then loaded with renderUrl and resumed so it
     * renders while not yet shown.
     */
    void prepareInstance(String renderUrl, IWebViewInstance webViewInstance) {
        if (!webViewInstance.isInitialized()) {
            WebViewFactory.initWebView(renderUrl, webViewInstance);
        }
        webViewInstance.loadUrl(renderUrl);
        webViewInstance.getWebView().onResume();
    }

    /**
     * With NSR off, or for a path with render type NONE, the URL is only passed to FbSdk with no
     * WebView. NSR takes a pooled instance and PRE_RENDER loads an idle one; either way the result
     * is parked under the URI path for requestWebView, not returned.
     */
    public void render(String url) {
        if (!NsrConfigCenter.getInstance().isNsrEnabled()) {
            loadUrl(url);
            return;
        }

        String path;
        try {
            final URI uri = new URI(url);
            path = uri.getPath();
            NsrConfigCenter.RenderType renderType = NsrConfigCenter.getInstance().getRenderType(path);

            if (renderType == NsrConfigCenter.RenderType.NONE) {
                loadUrl(url);
                return;
            }

            switch (renderType) {
                case NSR:
                    WebViewCacheCenter.getInstance().renderFromPool(url, path);
                    break;
                case PRE_RENDER:
                    WebViewCacheCenter.getInstance().preRender(url, path);
                    break;
                default:
                    loadUrl(url);
                    break;
            }
        } catch (Exception e) {
            // A URL that URI cannot parse, or any other failure, is reported and the page is
            // neither loaded nor pre-rendered.
            DevUtil.report(e);
        }
    }

    @SuppressLint("CheckResult")
    public IWebViewInstance obtainWebView(Context context) {
        // Pooled instances are used only when both switches are on; otherwise a new instance is
        // built with the given context.
        if (NsrConfigCenter.getInstance().isNsrEnabled() && NsrConfigCenter.getInstance().isCachePoolEnabled()) {
            return WebViewCacheCenter.getInstance().obtainInstance(context);
        } else {
            return WebViewFactory.createWebView(context);
        }
    }

    @Nullable
    public IWebViewInstance requestWebView(Context context, String fullUrl) {
        // An empty URL has no path to match, so an idle or new instance is returned directly.
        if (TextUtils.isEmpty(fullUrl)) {
            return WebViewCacheCenter.getInstance().obtainInstance(context);
        }

        URI uri;
        String path;

        final Map<String, String> exceptionMap = DeviceInfoCollect.getInstance().toStringMap();
        try {
            uri = new URI(fullUrl);
            path = uri.getPath();

            exceptionMap.put("url", fullUrl + "");
            exceptionMap.put("path", uri.getPath() + "");
            NSRUtils.reportEventWithParams("wvcNsrRequestWebViewAll", exceptionMap);

            // Inside this branch a parked instance for the path is preferred (counted as a hit);
            // otherwise an instance from the idle pool or a new one is returned and the request is
            // counted as a miss.
            if (NsrConfigCenter.getInstance().isNsrEnabled() && NsrConfigCenter.getInstance().isCachePoolEnabled()) {
                NsrConfigCenter.RenderType renderType = NsrConfigCenter.getInstance().getRenderType(path);

                if (renderType == NsrConfigCenter.RenderType.NONE) {
                    return WebViewFactory.createWebView(context);
                }

                // Releasing also cancels the expiry timer, so the instance stays with the caller.
                IWebViewInstance releaseRendering = WebViewCacheCenter.getInstance().releaseRendering(path);
                if (releaseRendering != null) {
                    exceptionMap.putAll(releaseRendering.getStatParams());
                    exceptionMap.put("url", fullUrl + "");
                    exceptionMap.put("path", uri.getPath() + "");
                    exceptionMap.put("renderType", renderType.name());
                }

                NSRUtils.reportEventWithParams("wvcNsrRequestWebView", exceptionMap);

                if (releaseRendering != null) {
                    NSRUtils.reportEventWithParams("wvcNsrUsePoolHit", exceptionMap);
                    return releaseRendering;
                } else {
                    // The call reports a cache-pool hit whenever it returns an instance, even one
                    // just built because the idle pool was empty.
                    IWebViewInstance poolObj = WebViewCacheCenter.getInstance().obtainInstance(context);
                    if (poolObj != null) {
                        exceptionMap.putAll(poolObj.getStatParams());
                        exceptionMap.put("url", fullUrl + "");
                        exceptionMap.put("path", uri.getPath() + "");
                        exceptionMap.put("renderType", renderType.name());
                        NSRUtils.reportEventWithParams("wvcNsrUseCachePoolHit", exceptionMap);
                    }
                    NSRUtils.reportEventWithParams("wvcNsrUsePoolMiss", exceptionMap);
                    return poolObj;
                }
            } else {
                return WebViewFactory.createWebView(context);
            }
        } catch (Exception e) {
            // A URL that URI cannot parse ends up here; the failure is reported and an idle or new
            // instance is still returned, so callers get a WebView instead of the exception.
            exceptionMap.put("errorTitle", e.getClass().getSimpleName());
            exceptionMap.put("errorReason", e.getMessage());
            NSRUtils.reportEventWithParams("wvcNsrError", exceptionMap);

            DevUtil.report(e);
            return WebViewCacheCenter.getInstance().obtainInstance(context);
        }
    }

    public static WebViewCore getInstance() {
        return holder.get();
    }

    public void loadUrl(String url) {
        // Passes null as the WebView, so FbSdk is given only the URL.
        loadWebView(url, null);
    }

    void loadWebView(String url, BridgeWebView bridgeWebView) {
        FbSdk.prefetchWithWebView(url, bridgeWebView);
    }

    public void refreshConfig() {
        // Re-runs the same warm-up as subscribeToUpdates without subscribing to memory events
        // again.
        NsrConfigCenter.getInstance().warmUp();
    }
}
