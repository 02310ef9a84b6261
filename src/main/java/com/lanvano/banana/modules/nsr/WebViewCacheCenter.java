/*
 * Keeps the WebView instances used to speed up page opening, as a process-wide singleton. An idle
 * pool holds blank instances. Render pools, keyed by URI path, hold instances already loading a
 * route page; they are filled by moving instances out of the idle pool, so the idle pool must be
 * filled first. Instances claimed for a path are parked in renderingInstances until the page asks
 * for them through releaseRendering, or until a per-path timer drops them.
 */
package com.lanvano.banana.modules.nsr;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvano.banana.utilities.YqdUtils;
import com.lanvano.generalloanlib.utils.DevUtil;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.customtools.SingletonInstanceHolder;
import com.lanvano.supertoolkit.rxjavatools.RxUtil;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.caldevio.android.bananalibrary.common.BananaBaseApplication;
import com.caldevio.android.networklib.domain.WebDomainManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

class WebViewCacheCenter {
    /**
     * The lambda is passed to SingletonInstanceHolder, and getInstance returns holder.get(); the
     * constructor is private, so instances come from getInstance.
     */
    private static final SingletonInstanceHolder<WebViewCacheCenter> holder = new SingletonInstanceHolder<>(() -> new WebViewCacheCenter());

    /**
     * Read only by obtainInstance; when false, that method empties the idle pool and always builds
     * a fresh instance.
     */
    private boolean cacheEnabled = true;

    //一级缓存池
    private final Queue<IWebViewInstance> idlePool = new ConcurrentLinkedQueue<>();
    //二级渲染缓存池
    private final Map<String, Queue<IWebViewInstance>> renderPools = new ConcurrentHashMap<>();
    //正在使用的WebView
    private final HashMap<String, IWebViewInstance> renderingInstances = new HashMap<>();

    /**
     * Holds one timer per path claimed by renderFromPool; releaseRendering disposes and removes
     * it, while expireRendering leaves the entry in place.
     */
    private final Map<String, Disposable> timeoutTasks = new HashMap<>();

    private WebViewCacheCenter() {

    }

    /**
     * Falls back to building a new instance with the application context when no idle one is
     * queued, so an empty pool never blocks pre-rendering.
     */
    private IWebViewInstance obtainIdleInstance() {
        if (idlePool.isEmpty()) {
            return WebViewFactory.createWebView(BananaBaseApplication.getInstance());
        } else {
            return idlePool.poll();
        }
    }

    @Nullable
    private IWebViewInstance pollRenderPool(String url) {
        // The lookup key is the path of the configured route page for url, not of url itself, so
        // it matches the keys fillRenderPool creates from route page URLs.
        String path = BaseUtils.parseUriPath(NsrConfigCenter.getInstance().getRoutePage(url));

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        Queue<IWebViewInstance> webViewInstances = renderPools.get(path);
        if (CollectionUtils.isEmpty(webViewInstances)){
            return null;
        }
        // A head instance that is still loading stays in the pool; callers still check its state.
        IWebViewInstance head = webViewInstances.peek();
        // Only a finished head (SUCCESS or ERROR) is removed; an ERROR head handed out here is
        // treated as a miss by renderFromPool and is not put back, so it leaves the pool.
        if (head != null && head.getState() != IWebViewInstance.WebViewInstanceState.SUCCESS
                && head.getState() != IWebViewInstance.WebViewInstanceState.ERROR) {
            return null;
        }
        return webViewInstances.poll();
    }

    public void clearPools() {
        idlePool.clear();
        renderPools.clear();
    }

    public int getRenderPoolSize() {
        int size = 0;
        for (Queue<IWebViewInstance> webViewInstances : renderPools.values()) {
            size += webViewInstances.size();
        }

        return size;
    }

    /***
     * 根据urls填充池子
     * @param urls
     * @return 补充的数量
     */
    @MainThread
    public int fillRenderPool(@NonNull List<String> urls) {
        // The whole list is reported as one string under "url", so every event from this call
        // carries all requested URLs, not the one being processed.
        Map<String, String> params = new HashMap<>();
        params.put("url", urls + "");

        int fillCount = 0;

        // Render pools are filled only by moving idle instances, so with no idle instance nothing
        // is done and 0 is returned.
        if (idlePool.isEmpty()) {
            NSRUtils.reportEventWithParams("wvcNsrRouteUrlEmpty", params);
            return fillCount;
        }

        for (String url : urls) {
            // An untrusted URL stops the loop, so it and every URL after it in the list are
            // skipped, while pools for earlier URLs stay filled.
            if (!YqdUtils.isTrustedUrl(url)) {
                NSRUtils.reportEventWithParams("wvcNsrRouteUrlError", params);
                break;
            }

            // The queue for a path is created on first use and kept even if nothing is added to
            // it.
            String path = BaseUtils.parseUriPath(url);

            Queue<IWebViewInstance> webViewInstances = renderPools.get(path);

            if (webViewInstances == null) {
                webViewInstances = new ConcurrentLinkedQueue<>();
                renderPools.put(path, webViewInstances);
            }

            // Only consecutive ERROR instances at the head are dropped; an ERROR instance behind a
            // healthy one stays. Example: with a pool size of 2 and a queue of [ERROR, loading],
            // the ERROR one is removed, one idle instance is moved in, and fillCount rises by 1.
            while (webViewInstances.peek() != null
                    && webViewInstances.peek().getState() == IWebViewInstance.WebViewInstanceState.ERROR) {
                webViewInstances.poll();
                NSRUtils.reportEventWithParams("wvcNsrRemoveErrObjFromRenderPool", params);
            }

            //池子不满，加进去
            while (webViewInstances.size() < NsrConfigCenter.getInstance().getNsrPoolCount()) {
                if (idlePool.isEmpty()) {
                    //补充满为止
                    break;
                }
                //swap
                IWebViewInstance instance = idlePool.poll();

                if (instance == null) {
                    //池子里没有了, 怎么可能
                    return fillCount;
                }

                // The instance is initialized with url before the host is rewritten; url is
                // reassigned, so any further instance for this route is initialized with the
                // rewritten value and rewritten again.
                WebViewFactory.initWebView(url, instance);
                url = WebDomainManager.rewriteUrlHost(url);

                instance.loadUrl(url);
                webViewInstances.add(instance);
                fillCount++;
            }

        }

        // Counts instances moved out of the idle pool in this call, summed over all URLs.
        return fillCount;
    }

    /**
     * Creates instances until the idle pool reaches the configured count and returns how many were
     * added. Example: count 3 with one idle instance creates 2 and returns 2; a pool already at or
     * above the count gets none and returns 0.
     */
    public int fillIdlePool() {
        int fillCount = 0;
        while (idlePool.size() < NsrConfigCenter.getInstance().getCachePoolCount()) {
            fillCount++;
            idlePool.add(WebViewFactory.createWebView(BananaBaseApplication.getInstance()));
        }
        return fillCount;
    }

    @Nullable
    IWebViewInstance preRender(String renderUrl, String routePath) {
        // The instance comes from the idle pool or is newly built, and is then parked under
        // routePath with no expiry timer, replacing any earlier entry for that path.
        IWebViewInstance instance = obtainIdleInstance();

        if (instance == null) {
            return null;
        }

        // The URL is passed to FbSdk with no WebView first, then loaded into the instance by
        // prepareInstance.
        WebViewCore.getInstance().loadUrl(renderUrl);
        WebViewCore.getInstance().prepareInstance(renderUrl, instance);

        renderingInstances.put(routePath, instance);
        return instance;
    }

    @Nullable
    IWebViewInstance renderFromPool(String url, String path) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("path", path);
        // A path that already holds a claimed instance gets that instance back and is reported as
        // an error, so no second pool instance is taken for it.
        if (renderingInstances.containsKey(path)) {
            NSRUtils.reportEventWithParams("wvcNsrRenderTwice", params);
            DevUtil.report(new RuntimeException("nsr render twice " + url));
            return renderingInstances.get(path);
        }

        // A null result, or an ERROR instance polled from the pool, counts as a miss: the URL is
        // passed to FbSdk with no WebView and null is returned, so requestWebView later falls back
        // to the idle pool.
        IWebViewInstance webViewInstance = pollRenderPool(url);

        //池子为空
        if (webViewInstance == null || webViewInstance.getState() != IWebViewInstance.WebViewInstanceState.SUCCESS) {
            NSRUtils.reportEventWithParams("wvcNsrRenderPoolEmpty", params);

            //渲染新的
            WebViewCore.getInstance().loadUrl(url);
            return null;
        }

        // The claimed instance gets the URL through FbSdk with its own WebView and is told the
        // page started before it is parked for the page to collect.
        WebViewCore.getInstance().loadWebView(url, webViewInstance.getWebView());
        webViewInstance.onPageStarted(url);

        renderingInstances.put(path, webViewInstance);
        // If the page does not call releaseRendering for this path within the configured seconds,
        // the timer fires on the main thread and drops the instance from renderingInstances.
        timeoutTasks.put(
                path,
                Flowable.timer(NsrConfigCenter.getInstance().getUsePoolTimeoutSecond(), TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(timeout -> {
                            expireRendering(path, timeout);
                        }, DevUtil::report)
        );

        return webViewInstance;
    }

    private void expireRendering(String path, Long timeout) throws Exception {
        // Only the rendering entry is removed; the instance is not returned to any pool.
        renderingInstances.remove(path);
    }

    //如果html内容更新了，刷新正在进行中的缓存池
    public void refreshPoolForUrl(String url) {
        // Reloads every instance queued for the URL's path with that URL; nothing happens when NSR
        // is off or no render pool exists.
        if (!NsrConfigCenter.getInstance().isNsrEnabled()){
            return;
        }

        if (CollectionUtils.isEmpty(renderPools)) {
            return;
        }


        Map<String, String> params = new HashMap<>();
        params.put("renderPoolSize", getRenderPoolSize() + "");
        NSRUtils.reportEventWithParams("wvcHtmlUpdateReRenderPool", params);
        // The key is the path of url itself, so only a queue created from the same route page URL
        // is reloaded.
        String path = BaseUtils.parseUriPath(url);
        Collection<IWebViewInstance> webViewInstances = renderPools.get(path);
        if (webViewInstances != null) {
            for (IWebViewInstance webViewInstance : webViewInstances) {
                webViewInstance.loadUrl(url);
            }
        }
    }

    @Nullable
    public IWebViewInstance obtainInstance(Context unused) {
        // With caching off, idle instances are discarded and a new one is built each time; the
        // Context argument is not read, and new instances use the application context.
        if (!cacheEnabled) {
            idlePool.clear();
            return WebViewFactory.createWebView(BananaBaseApplication.getInstance());
        }

        if (idlePool.isEmpty()) {
            return WebViewFactory.createWebView(BananaBaseApplication.getInstance());
        } else {
            return idlePool.poll();
        }
    }

    public IWebViewInstance releaseRendering(String path){
        // Removes the parked instance and cancels its expiry timer together; returns null if
        // nothing is parked under path, for example after the timer has already fired.
        IWebViewInstance webViewInstance = renderingInstances.remove(path);
        RxUtil.disposeIfActive(timeoutTasks.remove(path));

        return webViewInstance;
    }

    public static WebViewCacheCenter getInstance() {
        return holder.get();
    }

    public int getIdlePoolSize() {
        return idlePool.size();
    }


}
