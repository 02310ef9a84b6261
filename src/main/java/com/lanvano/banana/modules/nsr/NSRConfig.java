/*
 * Holds the NSR settings parsed from a JSON config. Any field left unset keeps the initializer
 * values shown here. The config carries timeouts, the list of pool configs, of which
 * NsrConfigCenter picks one per device, and routes that map pages to a route page. @Keep stops
 * shrinking from renaming the fields, so they still match the JSON keys.
 */
package com.lanvano.banana.modules.nsr;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class NSRConfig {

    public long nsrRouteTimeout = 3000L;

    public long nsrRoutePageLoadTimeout = 3000L;

    public boolean enable;

    public long nsrUsePoolTimeoutSecond = 10L;

    public List<PoolConfig> poolConfigs = new ArrayList<>();

    public List<NSRRoute> nsrRoutes;

    public long recoverMemorySeconds = 60;

    public long preloadTimeoutSecond = 15;  // 预加载超时时间

    public boolean isReleaseWebViewOnLowMemory = false;

    @Keep
    public static class PoolConfig {
        /**
         * Matched against the device's benchmark level name; an empty set never matches.
         */
        public Set<String> deviceLevel = new HashSet<>(); // 设备层级
        public Set<String> fullPoolEvents = new HashSet<>(); // 指定渲染池事件
        public Pool cachePool = new Pool();
        public Pool nsrPool = new Pool();
        /**
         * Compared case-insensitively with android, and a null value never matches.
         */
        public String platform; // 平台区分
        /**
         * Minimum total device memory in GB and minimum app memory class in MB that
         * selectPoolConfig requires before it accepts this entry.
         */
        public float limitMemoryGB = 2.0f;
        public long limitAppMemoryMB = 128;
    }

    @Keep
    public static class Pool {
        public int cacheCount;
        public boolean enable;
    }

    @Keep
    public static class NSRRoute {
        public String nsrRoutePage;
        /**
         * Pages listed under nsrPages resolve to RenderType.NSR and pages under preloadPages to
         * PRE_RENDER, both mapped to nsrRoutePage.
         */
        public PageRole pageRoles = new PageRole();
        public List<String> ignoreErrorUrlList = new ArrayList<>();
    }

    // 区分 nsr 内页面和 preload 页面
    @Keep
    public static class PageRole {
        public List<String> nsrPages = new ArrayList<>();
        public List<String> preloadPages = new ArrayList<>();
    }
}
