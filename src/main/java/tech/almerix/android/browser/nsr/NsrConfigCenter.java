/*
 * Holds the active NSR configuration as a lazily created singleton and answers feature-flag and
 * routing queries from it. On construction it reads the last cached server config on an IO thread
 * and applies it on the main thread, unless a server config has arrived first. updateConfig with
 * isServerConfig true sets that flag, writes the JSON to SharedPreferences and posts
 * CONFIG_UPDATE_SERVER. Each update reselects the device's PoolConfig and adds to routePageMap.
 * The AB flag arrives separately through setAbTestEnabled and stays null until then, which
 * isNsrEnabled treats as off and getNsrState reports as AB_EMPTY.
 */
package tech.almerix.android.browser.nsr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tech.almerix.android.browser.FbManager;
import tech.almerix.android.browser.models.NSRConfigVO;
import tech.almerix.android.browser.utils.CollectionUtils;
import tech.almerix.android.browser.utils.DevUtil;
import tech.almerix.android.browser.utils.DeviceUtils;
import tech.almerix.android.browser.utils.FbUtils;
import tech.almerix.android.browser.utils.SharedPreferenceUtils;

public class NsrConfigCenter {

    private static final String NSR_CONFIG_SP_KEY = "sp_fbsdk_nsr_config";

    /**
     * Binary units: 1 GB is 1073741824 bytes, so a totalMem of 4294967296 gives 4.0 GB.
     */
    private static final float BYTES_PER_MB = 1024 * 1024F;
    private static final float BYTES_PER_GB = BYTES_PER_MB * 1024;

    /**
     * Never null: it starts as a default NSRConfigVO, and updateConfig ignores null.
     */
    private NSRConfigVO config;
    /**
     * Null until setAbTestEnabled is called; the boxed type keeps "not yet known" apart from
     * false.
     */
    private Boolean abTestEnabled;
    /**
     * Pool settings chosen for this device; a fresh default PoolConfig with both pools disabled
     * and a count of 0 when nothing matches.
     */
    private NSRConfigVO.PoolConfig poolConfig;
    /**
     * Integer.MAX_VALUE (2147483647) marks "not yet measured". It stays there if totalMem is not
     * positive, and then passes every limitMemoryGB check.
     */
    private float deviceMemoryGB = Integer.MAX_VALUE;
    /**
     * 0 marks "not yet measured"; it is filled once from the app's memory class.
     */
    private int appMemoryMB;
    /** 路由页面地址 map */
    private final Map<String, String> routePageMap;
    /**
     * Set only by a server update; once it is true, a cached config that the constructor reads
     * later is dropped.
     */
    private boolean serverConfigUpdated;

    @SuppressLint("CheckResult")
    private NsrConfigCenter() {
        config = new NSRConfigVO();
        poolConfig = new NSRConfigVO.PoolConfig();
        routePageMap = new HashMap<>();
        // The cached read is asynchronous, so the getters return defaults until it lands.
        Flowable.fromCallable(() -> {
                    String cacheConfig = SharedPreferenceUtils.getString(FbManager.INSTANCE.getAppContext(), NSR_CONFIG_SP_KEY, "");
                    // An empty string means nothing is cached; returning null makes RxJava 2
                    // signal an error, which the empty handler swallows, so nothing is applied.
                    return TextUtils.isEmpty(cacheConfig) ? null : new Gson().fromJson(cacheConfig, NSRConfigVO.class);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    if (!serverConfigUpdated) {
                        updateConfig(config, false);
                    }
                }, throwable -> {
                    // 读取缓存配置失败时忽略
                });
    }

    private static class NsrConfigCenterHolder {
        /**
         * Holder idiom: the instance, and with it the cache read, is created on the first
         * getInstance call, and class initialization keeps that thread-safe.
         */
        private static final NsrConfigCenter INSTANCE = new NsrConfigCenter();
    }

    public static NsrConfigCenter getInstance() {
        return NsrConfigCenterHolder.INSTANCE;
    }

    public void reset() {
    }

    public void setAbTestEnabled(boolean isEnabled) {
        this.abTestEnabled = isEnabled;
        // Posts NSR_AB_CONFIG_UPDATE synchronously on every call, even when the value is
        // unchanged.
        NsrEventCenter.getInstance().post(NsrEventCenter.Event.NSR_AB_CONFIG_UPDATE);
    }

    @SuppressLint("CheckResult")
    public void updateConfig(NSRConfigVO config, boolean isServerConfig) {
        if (config == null) {
            return;
        }
        // 更新配置
        this.config = config;
        // 按设备信息选择池配置
        this.poolConfig = selectPoolConfig(config);
        buildRouteMap(config);
        if (isServerConfig) {
            // Set before the cache write is scheduled, so a cached read that finishes afterwards
            // is ignored.
            serverConfigUpdated = true;
            // 缓存服务端配置
            Flowable.just(config)
                    .subscribeOn(Schedulers.io())
                    .subscribe(savedConfig -> SharedPreferenceUtils.putString(FbManager.INSTANCE.getAppContext(), NSR_CONFIG_SP_KEY, new Gson().toJson(savedConfig)), DevUtil::report);
            // 触发配置更新事件
            NsrEventCenter.getInstance().post(NsrEventCenter.Event.CONFIG_UPDATE_SERVER);
        }
    }

    private boolean isAndroidPlatform(String platform) {
        // Compared in upper case with the root locale, so "android" and "Android" both match; null
        // does not.
        return platform != null && platform.toUpperCase(Locale.ROOT).equals("ANDROID");
    }

    /**
     * 构建路由页面 map, 用于快速查询页面属于哪个路由
     */
    private void buildRouteMap(NSRConfigVO config) {
        // An empty route list leaves the existing map untouched.
        if (CollectionUtils.isNullOrEmpty(config.nsrRoutes)) {
            return;
        }

        for (NSRConfigVO.NSRRoute nsrRoute : config.nsrRoutes) {
            if (CollectionUtils.isNullOrEmpty(nsrRoute.pageRoles.nsrPages)) {
                continue;
            }
            for (String pageUrl : nsrRoute.pageRoles.nsrPages) {
                // put overwrites, so a page listed under two routes maps to the later one in list
                // order; entries from earlier configs are not removed.
                routePageMap.put(pageUrl, nsrRoute.nsrRoutePage);
            }
        }
    }

    public boolean isNsrEnabled() {
        // Needs the config switch and an AB flag explicitly set to true; a null flag counts as
        // off.
        return config.enable && abTestEnabled != null && abTestEnabled;
    }

    /**
     * 判断 yrn缓存池 是否开启
     */
    public boolean isCachePoolEnabled() {
        return isNsrEnabled() && poolConfig.cachePool.enable;
    }

    public boolean isReleaseWebViewOnLowMemory() {
        return config.isReleaseWebViewOnLowMemory;
    }

    public boolean isServerConfigUpdated() {
        return serverConfigUpdated;
    }

    public long getDelayEventInterval() {
        return config.delayEventInterval;
    }

    public Boolean getAbTestEnabled() {
        return abTestEnabled;
    }

    public int getNsrCacheTotalCount() {
        // Per-route pool size times route count, for example 2 × 3 routes = 6; nsrRoutes must be
        // non-null here, unlike in getNsrRoutes.
        return poolConfig.nsrPool.cacheCount * config.nsrRoutes.size();
    }

    public int getNsrPoolCacheCount() {
        return poolConfig.nsrPool.cacheCount;
    }

    /**
     * 获取 yrn路由页面加载超时时间
     */
    public long getNsrRoutePageLoadTimeout() {
        return config.nsrRoutePageLoadTimeout;
    }

    /**
     * 获取 yrn路由页 超时时间
     */
    public long getNsrRouteTimeout() {
        return config.nsrRouteTimeout;
    }

    public long getRecoverMemorySeconds() {
        return config.recoverMemorySeconds;
    }

    /**
     * 返回设备池配置
     */
    public NSRConfigVO.PoolConfig getPoolConfig() {
        return poolConfig;
    }

    public String getDeviceDebugInfo() {
        Context appContext = FbManager.INSTANCE.getAppContext();
        String benchmarkLevel = DeviceUtils.getBenchmarkLevel(appContext);
        // Device metrics are measured lazily and cached in the fields shared with
        // selectPoolConfig, so each is read at most once per measurement success.
        if (appMemoryMB == 0) {
            appMemoryMB = DeviceUtils.getMemoryClassMb(appContext);
        }
        if (deviceMemoryGB == Integer.MAX_VALUE) {
            long totalMemory = DeviceUtils.getMemoryInfo(appContext).totalMem;
            if (totalMemory > 0) {
                deviceMemoryGB = totalMemory / BYTES_PER_GB;
            }
        }

        return "设备等级: " + benchmarkLevel
                + "\n设备内存大小(GB): " + deviceMemoryGB
                + "\n设备最大内存限制(M): " + appMemoryMB;
    }

    private NSRConfigVO.PoolConfig selectPoolConfig(NSRConfigVO config) {
        // 判断配置不能为空
        if (CollectionUtils.isNullOrEmpty(config.poolConfigs)) {
            return new NSRConfigVO.PoolConfig();
        }

        // Memory must be measured before the level check below, so the cached values exist even
        // when the level is unknown.
        Context appContext = FbManager.INSTANCE.getAppContext();
        String benchmarkLevel = DeviceUtils.getBenchmarkLevel(appContext);
        if (appMemoryMB == 0) {
            appMemoryMB = DeviceUtils.getMemoryClassMb(appContext);
        }
        if (deviceMemoryGB == Integer.MAX_VALUE) {
            long totalMemory = DeviceUtils.getMemoryInfo(appContext).totalMem;
            if (totalMemory > 0) {
                deviceMemoryGB = totalMemory / BYTES_PER_GB;
            }
        }
        // 跳过未知等级
        if (DeviceUtils.LEVEL_UNKNOWN.equals(benchmarkLevel)) {
            // An unknown benchmark level always gets disabled pools, whatever the config says.
            return new NSRConfigVO.PoolConfig();
        }

        // The first entry in list order that passes every check wins; a 3.5 GB device skips an
        // entry with limitMemoryGB 4.0 and takes a later one with 2.0.
        for (NSRConfigVO.PoolConfig poolConfig : config.poolConfigs) {
            // 判断配置不能为空
            if (poolConfig.deviceLevel == null || poolConfig.deviceLevel.isEmpty()) {
                continue;
            }
            // 是否满足设备等级、操作系统及内存要求
            if (!poolConfig.deviceLevel.contains(benchmarkLevel)
                    || !isAndroidPlatform(poolConfig.platform)
                    || deviceMemoryGB < poolConfig.limitMemoryGB
                    || appMemoryMB < poolConfig.limitAppMemoryMB) {
                continue;
            }

            return poolConfig;
        }
        return new NSRConfigVO.PoolConfig();
    }

    @NonNull
    public List<NSRConfigVO.NSRRoute> getNsrRoutes() {
        // Returns a fresh empty list when routes are missing; otherwise it returns the config's
        // own list, not a copy.
        if (CollectionUtils.isNullOrEmpty(config.nsrRoutes)) {
            return new ArrayList<>();
        }
        return config.nsrRoutes;
    }

    /**
     * 获取所有路由页
     */
    public List<String> getNsrRoutePages() {
        List<String> nsrRoutePages = new ArrayList<>();
        if (CollectionUtils.isNullOrEmpty(config.nsrRoutes)) {
            return nsrRoutePages;
        }
        for (NSRConfigVO.NSRRoute route : config.nsrRoutes) {
            if (TextUtils.isEmpty(route.nsrRoutePage)) {
                continue;
            }
            nsrRoutePages.add(route.nsrRoutePage);
        }
        return nsrRoutePages;
    }

    /**
     * 获取该地址属于哪个路由页
     */
    public String getRoutePageForUrl(String url) {
        // Matches on the URL path: an exact key first, then any key that is a prefix, as in
        // "/shop/item/1" under the key "/shop". When several keys are prefixes, HashMap iteration
        // order decides, which is unspecified.
        String path = FbUtils.getUrlPath(url);
        if (routePageMap.containsKey(path)) {
            return routePageMap.get(path);
        }
        for (String key : routePageMap.keySet()) {
            if (path != null && path.startsWith(key)) {
                return routePageMap.get(key);
            }
        }
        return null;
    }

    /**
     * 该地址是否在原生层动态路由页列表中
     */
    private boolean matchesNsrPage(String url) {
        // Unlike getRoutePageForUrl, this compares the whole url and not its path, so a key must
        // be a prefix of the full string.
        if (routePageMap.containsKey(url)) {
            return true;
        }
        for (String key : routePageMap.keySet()) {
            if (url != null && url.startsWith(key)) {
                return true;
            }
        }
        return false;
    }

    public NSRState getNsrState(String url) {
        // The FbUtils switch is consulted only in debug mode. The order of checks
        // fixes the reported reason: CONFIG_EMPTY comes before AB_EMPTY. ENABLE needs a non-empty
        // url, the AB, config and nsrPool flags, and a page match.
        if (FbManager.INSTANCE.isDebug()) {
            if (!FbUtils.isNsrEnabled()) {
                return NSRState.NONE;
            }
        }
        // Only a null route list counts as missing config; an empty list passes on and ends as
        // NONE, because no page can match.
        if (config.nsrRoutes == null) {
            return NSRState.CONFIG_EMPTY;
        }
        if (abTestEnabled == null) {
            return NSRState.AB_EMPTY;
        }
        if (!TextUtils.isEmpty(url) && abTestEnabled && config.enable && poolConfig.nsrPool.enable&& matchesNsrPage(url)) {
            return NSRState.ENABLE;
        }
        return NSRState.NONE;
    }
    /**
     * 判断 yrn 预加载池是否开启
     * 静默路由池开关 = 原生全局动态路由开关 && 原生缓存池开关 && 原生静默路由池开关
     */
    public boolean isNsrPoolEnabled() {
        if (CollectionUtils.isNullOrEmpty(config.nsrRoutes)) {
            return false;
        }
        // Needs routes, NSR enabled, the cache pool and the nsr pool all on; isCachePoolEnabled
        // already includes isNsrEnabled.
        return isNsrEnabled() && isCachePoolEnabled() && poolConfig.nsrPool.enable;
    }

    public enum NSRState {
        ENABLE,
        AB_EMPTY,
        CONFIG_EMPTY,
        NONE
    }
}
