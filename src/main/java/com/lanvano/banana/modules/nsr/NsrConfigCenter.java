/*
 * Keeps the app's current NSR configuration in a shared singleton and answers queries against it.
 * The constructor reads the config saved in shared preferences on an IO thread and applies it on
 * the main thread. updateConfig replaces the config and can persist it. It then picks the first
 * PoolConfig whose device level, platform and memory limits fit this device, rebuilds the
 * page-to-route maps and notifies WebViewCore. The feature checks combine the config's enable
 * flag, the debug A/B flag and a debug preference with the chosen pool's enable flags.
 */
package com.lanvano.banana.modules.nsr;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvano.generalloanlib.module.sentry.BenchmarkLevelUtils;
import com.lanvano.generalloanlib.module.sentry.SentryConfig;
import com.lanvano.generalloanlib.utils.DevUtil;
import com.lanvano.generalloanlib.utils.DeviceInfoCollect;
import com.lanvano.generalloanlib.utils.GsonUtil;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.generalloanlib.utils.YqgDebugPreferences;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.customtools.SingletonInstanceHolder;
import com.lanvano.supertoolkit.resourcetools.DeviceUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.caldevio.android.bananalibrary.common.BananaBaseApplication;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 负责配置管理，单例
 */

public class NsrConfigCenter {
    /**
     * The result of getRenderType, which sorts each page into NSR, PRE_RENDER or NONE.
     */
    public enum RenderType {
        NSR, PRE_RENDER, NONE
    }

    // 字节换算
    private static final float BYTES_PER_MB = 1024.0f * 1024.0f;
    /**
     * Converts a byte count to GB: 4294967296 bytes divided by 1024*1024*1024 gives 4.0.
     */
    private static final float BYTES_PER_GB = BYTES_PER_MB * 1024.0f;
    /**
     * Preference key under which saveConfig writes the config as JSON and loadCachedConfig reads
     * it back.
     */
    private static String configKey = "sp_nsr_config";

    private static final SingletonInstanceHolder<NsrConfigCenter> INSTANCE_HOLDER = new SingletonInstanceHolder<>(() -> new NsrConfigCenter());
    private final Map<String, String> nsrPageToRoute = new HashMap<>();
    private final Map<String, String> preloadPageToRoute = new HashMap<>();
    private NSRConfig config = new NSRConfig();
    private NSRConfig.PoolConfig poolConfig = new NSRConfig.PoolConfig();

    /**
     * Zero means the memory class has not been read, so selectPoolConfig reads it again while it
     * stays 0.
     */
    private int appMemoryMB;
    /**
     * Integer.MAX_VALUE marks total memory as unread. If the device reports 0 or less, the value
     * stays there and passes every limitMemoryGB check.
     */
    private float totalMemoryGB = (float) Integer.MAX_VALUE;
    /**
     * Null until setDebugEnable is called; isNsrEnabled treats null as off.
     */
    private Boolean debugEnable;

    // 加载缓存配置
    @SuppressLint("CheckResult")
    private NsrConfigCenter() {
        // The cached config goes through onRemoteConfig with saveCache false, so it is applied
        // without being written back.
        Flowable.fromCallable(() -> loadCachedConfig())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NsrConfigCenter.this::onRemoteConfig, DevUtil::report);
    }

    // 缓存文件
    private static NSRConfig loadCachedConfig() throws Exception {
        String configJson = YqdSharedPreferenceCompatUtils.getStringValue(null, configKey, "");
        // A missing or empty value yields a default NSRConfig, whose enable is false and whose
        // poolConfigs list is empty.
        if (TextUtils.isEmpty(configJson)) {
            return new NSRConfig();
        }
        return GsonUtil.fromJson(configJson, NSRConfig.class);
    }

    // 新配置保存
    @SuppressLint("CheckResult")
    private void saveConfigAsync(final NSRConfig config) {
        // Serializes on an IO thread, and failures go to DevUtil.report instead of reaching the
        // caller.
        Flowable.just(config)
                .subscribeOn(Schedulers.io())
                .subscribe(NsrConfigCenter::saveConfig, DevUtil::report);
    }

    private NSRConfig.PoolConfig selectPoolConfig(NSRConfig config) {
        // With no entries, a default PoolConfig is returned. Both of its pools are disabled, so
        // getRenderType answers NONE.
        if (CollectionUtils.isEmpty(config.poolConfigs)) {
            return new NSRConfig.PoolConfig();
        }

        // valueOf throws if the benchmark level string names no DeviceLevel constant.
        SentryConfig.DeviceLevel deviceLevel = SentryConfig.DeviceLevel.valueOf(BenchmarkLevelUtils.getBenchmarkLevel(BananaBaseApplication.getContext()));

        // Both memory values are read before the UNKNOWN check, so they are cached even when no
        // pool is chosen.
        if (appMemoryMB == 0) {
            appMemoryMB = DeviceUtils.getMemoryClass(BananaBaseApplication.getContext());
        }
        if (totalMemoryGB == (float) Integer.MAX_VALUE) {
            long memory = DeviceUtils.getMemoryInfo(BananaBaseApplication.getContext()).totalMem;
            if (memory > 0) {
                totalMemoryGB = memory / BYTES_PER_GB;
            }
        }

        // An UNKNOWN level falls back to the default without reporting POOL_CONFIG_MISS.
        if (deviceLevel == SentryConfig.DeviceLevel.UNKNOWN) {
            return new NSRConfig.PoolConfig();
        }

        // The first fitting entry in list order wins. For example, on a device with 3.5 GB total
        // and memory class 256, an entry with limitMemoryGB 4.0 is skipped. A later entry with 2.0
        // GB and 128 MB, a matching level and an android platform is returned.
        for (NSRConfig.PoolConfig poolConfig : config.poolConfigs) {
            // check 设备等级&平台
            if (poolConfig.deviceLevel == null || poolConfig.deviceLevel.isEmpty() || !poolConfig.deviceLevel.contains(deviceLevel.name()) || !isAndroidPlatform(poolConfig.platform) || totalMemoryGB < poolConfig.limitMemoryGB || appMemoryMB < poolConfig.limitAppMemoryMB) {
                continue;
            }
            return poolConfig;
        }

        // Reached only when entries exist and none fits.
        NSRUtils.reportEventWithParams(NSRSentryEvent.Events.POOL_CONFIG_MISS, DeviceInfoCollect.getInstance().toStringMap());
        return new NSRConfig.PoolConfig();
    }

    /**
     * Clears the existing maps and rebuilds them from this config. A page listed under several
     * routes maps to the route seen last.
     */
    private void buildRouteMapping(NSRConfig config) {
        nsrPageToRoute.clear();
        preloadPageToRoute.clear();
        if (CollectionUtils.isEmpty(config.nsrRoutes)) {
            return;
        }
        for (NSRConfig.NSRRoute nsrRoute : config.nsrRoutes) {
            if (!CollectionUtils.isEmpty(nsrRoute.pageRoles.nsrPages)) {
                for (String nsrPage : nsrRoute.pageRoles.nsrPages) {
                    // A null nsrRoutePage is stored as the value, so getRoutePage returns null
                    // just as it does for an unlisted page.
                    nsrPageToRoute.put(nsrPage, nsrRoute.nsrRoutePage);
                }
            }
            if (!CollectionUtils.isEmpty(nsrRoute.pageRoles.preloadPages)) {
                for (String preloadPage : nsrRoute.pageRoles.preloadPages) {
                    preloadPageToRoute.put(preloadPage, nsrRoute.nsrRoutePage);
                }
            }
        }
    }


    // 更新nsr配置文件
    // 1、保存参数，2、转换配置
    // 3、通知 WebViewCore 配置更新
    public void updateConfig(NSRConfig config, boolean saveCache) {
        // A null config is ignored and the previous state stays in place.
        if (config == null) {
            return;
        }
        this.config = config;
        if (saveCache) {
            saveConfigAsync(config);
        }
        // Pool and maps are rebuilt before WebViewCore is notified, so lookups made during
        // onConfigUpdate already see the new config.
        this.poolConfig = selectPoolConfig(config);
        buildRouteMapping(config);
        WebViewCore.getInstance().onConfigUpdate(config, this.poolConfig, saveCache);
    }

    private boolean isAndroidPlatform(String platform) {
        // Locale.ROOT keeps the uppercase conversion locale-independent, so Android and ANDROID
        // both match.
        return platform != null && platform.toUpperCase(Locale.ROOT).equals("ANDROID");
    }

    /****************/
    /* 外部所需条件*/
    /****************/
    public boolean isReleaseWebViewOnLowMemory() {
        return config.isReleaseWebViewOnLowMemory;
    }

    @NonNull
    public List<NSRConfig.NSRRoute> getNsrRoutes() {
        // A non-empty list is the config's own list, so changing it changes the config.
        return CollectionUtils.isEmpty(config.nsrRoutes) ? new ArrayList<>() : config.nsrRoutes;
    }

    public List<String> getNsrRoutePages() {
        List<String> nsrRoutePages = new ArrayList<>();
        if (CollectionUtils.isEmpty(config.nsrRoutes)) {
            return nsrRoutePages;
        }
        for (NSRConfig.NSRRoute nsrRoute : config.nsrRoutes) {
            // Routes whose route page is null or empty are left out.
            if (!TextUtils.isEmpty(nsrRoute.nsrRoutePage)) {
                nsrRoutePages.add(nsrRoute.nsrRoutePage);
            }
        }
        return nsrRoutePages;
    }

    public String getRoutePage(String pageUrl) {
        // Only NSR pages resolve; a preload page or an unknown path gives null.
        String page = BaseUtils.parseUriPath(pageUrl);
        return nsrPageToRoute.get(page);
    }

    public RenderType getRenderType(String page) {
        // This checks only config.enable and both pool flags, not debugEnable or the debug
        // preference. The page is matched as given, while getRoutePage first parses a URL into a
        // path.
        if (TextUtils.isEmpty(page)
                || !config.enable
                || !poolConfig.cachePool.enable || !poolConfig.nsrPool.enable) {
            return RenderType.NONE;
        }
        // NSR is checked first, so a page listed in both roles counts as NSR.
        if (nsrPageToRoute.containsKey(page)) {
            return RenderType.NSR;
        }

        if (preloadPageToRoute.containsKey(page)) {
            return RenderType.PRE_RENDER;
        }
        return RenderType.NONE;
    }

    public boolean isNsrEnabled() {
        // True only when config.enable holds, debugEnable is set and true, and the
        // YqgDebugPreferences check returns true.
        return config.enable && debugEnable != null && debugEnable
                && YqgDebugPreferences.Companion.select(Boolean.TRUE, YqgDebugPreferences::getNsrEnable);
    }

    public boolean isNsrPoolEnabled() {
        // Without routes the pool counts as disabled whatever the flags say.
        if (CollectionUtils.isEmpty(config.nsrRoutes)) {
            return false;
        }
        return isNsrEnabled() && isCachePoolEnabled() && poolConfig.nsrPool.enable;
    }
    /**********/
    /*  config*/
    /**********/

    private void onRemoteConfig(NSRConfig config) throws Exception {
        updateConfig(config, false);
    }

    private static void saveConfig(NSRConfig config) throws Exception {
        // A blocking preference write, run on the IO thread through saveConfigAsync.
        YqdSharedPreferenceCompatUtils.putStringValue(null, configKey, GsonUtil.toJson(config));
    }

    public static NsrConfigCenter getInstance() {
        return INSTANCE_HOLDER.get();
    }


    /***************/
    /*  发布及测试条件 */
    /***************/
    @SuppressLint("CheckResult")
    public void warmUp() {
    }

    public void setDebugEnable(boolean enable) {
        // Once set, the flag cannot return to null. It feeds isNsrEnabled and the NSRAbType tag in
        // NSRUtils.
        this.debugEnable = enable;
    }

    public Boolean getDebugEnable() {
        return debugEnable;
    }

    /**********************/
    /*  池参数配置          */
    /**********************/
    public int getCachePoolCount() {
        // The count comes from the selected pool, so a default PoolConfig gives 0.
        return poolConfig.cachePool.cacheCount;
    }

    public boolean isCachePoolEnabled() {
        return isNsrEnabled() && poolConfig.cachePool.enable;
    }

    public int getNsrPoolCount() {
        return poolConfig.nsrPool.cacheCount;
    }

    public long getPageLoadTimeout() {
        // Defaults to 3000 from NSRConfig when the config omits it.
        return config.nsrRoutePageLoadTimeout;
    }

    public long getRouteTimeout() {
        return config.nsrRouteTimeout;
    }

    public long getPreloadTimeoutSecond() {
        return config.preloadTimeoutSecond;
    }

    public long getRecoverMemorySeconds() {
        return config.recoverMemorySeconds;
    }

    public void release() {
        // no op
    }

    public NSRConfig.PoolConfig getPoolConfig() {
        // Returns the live selected PoolConfig, not a copy.
        return poolConfig;
    }

    public long getUsePoolTimeoutSecond() {
        return config.nsrUsePoolTimeoutSecond;
    }

}
