/*
 * Configuration model that Gson maps to and from JSON for the NSR feature: a global switch, route
 * pages with their page roles, timeouts, and per-device pool settings. NsrConfigCenter reads it
 * from cache or server and picks one PoolConfig that matches the device. It also maps each
 * nsrPages entry to its route. Field initializers give the defaults for fields absent from the
 * JSON, since Gson builds these classes through their no-arg constructors.
 */
package tech.almerix.android.browser.models;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class NSRConfigVO {

    /** 总开关 */
    public boolean enable;
    /** nsr 路由页配置列表 */
    public List<NSRRoute> nsrRoutes;
    /** nsr 路由页超时时间ms */
    public long nsrRouteTimeout = 3000;
    /** nsr 页面加载超时时间ms */
    public long nsrRoutePageLoadTimeout = 3000;
    /** 延迟推送事件间隔时间, s 单位 */
    public long delayEventInterval = 30;
    /** 内存恢复秒数 */
    public long recoverMemorySeconds = 60;
    /** 池配置列表 */
    public List<PoolConfig> poolConfigs = new ArrayList<>();
    /** 低内存时是否释放 WebView */
    public boolean isReleaseWebViewOnLowMemory = false;

    /**
     * 配置页面作用
     */
    @Keep
    public static class PageRole {
        /**
         * Page paths that NsrConfigCenter maps to the owning route's nsrRoutePage; a URL whose
         * path starts with one of them also matches.
         */
        public List<String> nsrPages = new ArrayList<>();
        public List<String> preloadPages = new ArrayList<>();
    }

    /**
     * nsr 路由页配置
     */
    @Keep
    public static class NSRRoute {
        /**
         * Value returned by NsrConfigCenter.getRoutePageForUrl; routes where this is empty are
         * left out of getNsrRoutePages.
         */
        public String nsrRoutePage;
        public PageRole pageRoles = new PageRole();
        /** 忽略的错误 Url 列表 */
        public List<String> ignoreErrorUrlList = new ArrayList<>();
    }

    /**
     * 池类型配置信息
     */
    @Keep
    public static class PoolConfig {
        /** 操作系统类型(Android) */
        public String platform;
        /** 设备等级 */
        public Set<String> deviceLevel = new HashSet<>();
        /** 预加载需要满池的事件列表 */
        public Set<String> fullPoolEvents = new HashSet<>();
        /** 缓存池配置 */
        public Pool cachePool = new Pool();
        /** nsr 池配置 */
        public Pool nsrPool = new Pool();
        /** 设备最小内存限制配置 GB */
        public float limitMemoryGB = 2.0f;
        /** App 可用最大内存的最低要求 MB */
        public long limitAppMemoryMB = 128;
    }

    /**
     * 池配置
     */
    @Keep
    public static class Pool {
        /** 池开关 */
        public boolean enable;
        /** 缓存数量 */
        public int cacheCount;
    }
}
