/*
 * Holds SDK-wide settings and services in one process-wide object: resource managers, the OkHttp
 * client, mappers, checkers, flags and remote configs. Internal setters write them from inside the
 * module, and getters serve FbBasePlugin, FbEventManager and other callers. Fields are plain vars;
 * only the derived OkHttp client is built under a lock. The resource config and the prefetch
 * configs are also written to ConfigCacheUtils, and their getters read that cache back whenever
 * the in-memory value is null.
 */
package tech.almerix.android.browser

import android.content.Context
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import tech.almerix.android.browser.interfaces.IBlankScreenDetectConfig
import tech.almerix.android.browser.interfaces.IMimeTypeMapper
import tech.almerix.android.browser.interfaces.INetworkStateChecker
import tech.almerix.android.browser.interfaces.IPrefetchApiConfig
import tech.almerix.android.browser.interfaces.NsrWebViewHandler
import tech.almerix.android.browser.localresource.AssetsWebResourceManager
import tech.almerix.android.browser.localresource.LocalHtmlResourceManager
import tech.almerix.android.browser.localresource.LocalWebResourceManager
import tech.almerix.android.browser.models.BlankScreenConfigDefault
import tech.almerix.android.browser.models.IConfigRefreshNeededObserver
import tech.almerix.android.browser.models.LocalWebResourceConfig
import tech.almerix.android.browser.track.IThirdPartTracker
import tech.almerix.android.browser.utils.ConfigCacheUtils
import tech.almerix.android.browser.utils.MimeTypeMapperDefault
import tech.almerix.android.browser.utils.NetworkStateCheckerNoOp

object FbManager {
    private var appContext: Context? = null
    /**
     * Defaults to 0; FbEventManager turns it into a string to choose the HTML mapping for this
     * version.
     */
    private var appVersion: Int = 0
    private var environment: String? = null
    /**
     * When true, FbBasePlugin enables the debug console and throws if a resource manager is
     * missing.
     */
    private var debug: Boolean = false

    /**
     * Backs FbBasePlugin.getServerResource; a null manager makes that lookup return null outside
     * debug mode.
     */
    private var localWebResourceManager: LocalWebResourceManager? = null

    //独立的在线webresource manager，用于获取在线html资源
    private var localHtmlResourceManager: LocalHtmlResourceManager? = null

    //在assets目录
    private var assetsWebResourceManager: AssetsWebResourceManager? = null

    /**
     * Non-null defaults, a no-op checker and a default mapper, let these getters return a value
     * before any setter runs.
     */
    private var networkStateChecker: INetworkStateChecker =
        NetworkStateCheckerNoOp()

    private var mimeTypeMapper: IMimeTypeMapper =
        MimeTypeMapperDefault()
    private var nsrWebViewHandler: NsrWebViewHandler? = null
    /**
     * Starts as an empty string until setWebBaseUrl is called.
     */
    private var webBaseUrl: String = ""

    private var blankScreenDetectConfig: IBlankScreenDetectConfig =
        BlankScreenConfigDefault()

    private var jsBridgeEventName: String? = null
    private var jsBridgeCallbackEventName: String? = null

    // 配置中心在线配置，localWebResourceConfig > 本地缓存
    private var localWebResourceConfig: LocalWebResourceConfig? = null
    /**
     * Writes both memory and the cache key "localWebResourceConfig", which is the same key the
     * getter below reads.
     */
    internal fun setLocalWebResourceConfig(value: LocalWebResourceConfig?) {
        this.localWebResourceConfig = value
        ConfigCacheUtils.putConfig("localWebResourceConfig", value)
    }

    /**
     * The getter does not store the cached copy back in memory, so each call made while memory is
     * null reads the cache again.
     */
    fun getLocalWebResourceConfig(): LocalWebResourceConfig? =
        localWebResourceConfig ?: ConfigCacheUtils.getConfig(
            "localWebResourceConfig",
            LocalWebResourceConfig::class.java
        )


    /**
     * A predicate on URL strings; null means no filter has been set.
     */
    private var urlFilter: ((String) -> Boolean)? = null
    private var okHttpClient: OkHttpClient? = null
    /**
     * Derived lazily from okHttpClient by getBuiltOkHttpClient and then reused.
     */
    private var builtOkHttpClient: OkHttpClient? = null
    /**
     * Passed to every resource lookup in FbBasePlugin.
     */
    private var tbsBrowser: Boolean = false
    private var thirdPartTracker: IThirdPartTracker? = null
    private var configRefreshObserver: IConfigRefreshNeededObserver? = null
    private var prefetchApiConfigs: ArrayList<IPrefetchApiConfig>? = null


    internal fun setMimeTypeMapper(value: IMimeTypeMapper) {
        this.mimeTypeMapper = value
    }

    internal fun setNetworkStateChecker(value: INetworkStateChecker) {
        this.networkStateChecker = value
    }

    internal fun setPrefetchApiConfigs(value: ArrayList<IPrefetchApiConfig>?) {
        this.prefetchApiConfigs = value
        // Cached under "prefetchApiConfig", which getPrefetchApiConfigs reads when memory is null.
        ConfigCacheUtils.putConfig("prefetchApiConfig", value)
    }

    internal fun setWebBaseUrl(value: String) {
        this.webBaseUrl = value
    }

    /**
     * Double-checked build: the outer null test skips the lock once the client exists, and inside
     * the lock an existing client wins. The first call copies okHttpClient through
     * newBuilder().build(), and later calls return that copy even if setOkHttpClient runs
     * afterwards. With no okHttpClient set, it throws IllegalStateException.
     */
    fun getBuiltOkHttpClient(): OkHttpClient {
        if (builtOkHttpClient == null) {
            synchronized(this) {
                builtOkHttpClient = builtOkHttpClient ?: okHttpClient?.newBuilder()?.build()
                        ?: throw IllegalStateException("okhttpClient must be initialized first")
            }
        }
        return builtOkHttpClient!!
    }

    /**
     * A TypeToken keeps the element type of the generic list, so the cached JSON deserializes into
     * IPrefetchApiConfig entries rather than a raw list.
     */
    fun getPrefetchApiConfigs(): ArrayList<IPrefetchApiConfig>? =
        prefetchApiConfigs
            ?: ConfigCacheUtils.getConfig<ArrayList<IPrefetchApiConfig>?>(
                "prefetchApiConfig",
                object : TypeToken<ArrayList<IPrefetchApiConfig>?>() {}.type
            )

    fun setBlankScreenDetectConfig(value: IBlankScreenDetectConfig) {
        this.blankScreenDetectConfig = value
    }


    internal fun setDebug(value: Boolean) {
        this.debug = value
    }

    internal fun setEnvironment(value: String?) {
        this.environment = value
    }

    internal fun setJsBridgeCallbackEventName(value: String?) {
        this.jsBridgeCallbackEventName = value
    }

    internal fun setJsBridgeEventName(value: String?) {
        this.jsBridgeEventName = value
    }

    internal fun setLocalHtmlResourceManager(value: LocalHtmlResourceManager?) {
        this.localHtmlResourceManager = value
    }

    internal fun setLocalWebResourceManager(value: LocalWebResourceManager?) {
        this.localWebResourceManager = value
    }

    internal fun setUrlFilter(value: ((String) -> Boolean)?) {
        urlFilter = value
    }

    internal fun setNsrWebViewHandler(value: NsrWebViewHandler?) {
        nsrWebViewHandler = value
    }

    /**
     * Only the source client; it affects getBuiltOkHttpClient until that method has built its
     * copy.
     */
    internal fun setOkHttpClient(value: OkHttpClient?) {
        this.okHttpClient = value
    }

    internal fun setTbsBrowser(value: Boolean) {
        this.tbsBrowser = value
    }

    internal fun setThirdPartTracker(value: IThirdPartTracker?) {
        this.thirdPartTracker = value
    }

    internal fun setAppVersion(value: Int) {
        this.appVersion = value
    }

    fun getAppContext(): Context? = appContext

    /**
     * FbBasePlugin checks this for null in debug mode before each assets lookup.
     */
    internal fun getAssetsWebResourceManager(): AssetsWebResourceManager? {
        return assetsWebResourceManager
    }

    fun getBlankScreenDetectConfig(): IBlankScreenDetectConfig =
        blankScreenDetectConfig

    fun getConfigRefreshObserver(): IConfigRefreshNeededObserver? {
        return configRefreshObserver
    }

    fun getEnvironment(): String? = environment

    fun getJsBridgeCallbackEventName(): String? {
        return jsBridgeCallbackEventName
    }

    fun getJsBridgeEventName(): String? = jsBridgeEventName

    /**
     * The return types are inferred as the nullable manager fields.
     */
    internal fun getLocalHtmlResourceManager() = localHtmlResourceManager

    internal fun getLocalWebResourceManager() = localWebResourceManager

    fun getUrlFilter() = urlFilter

    fun getMimeTypeMapper(): IMimeTypeMapper {
        return mimeTypeMapper
    }

    fun getNetworkStateChecker(): INetworkStateChecker {
        return networkStateChecker
    }

    fun getNsrWebViewHandler(): NsrWebViewHandler? {
        return nsrWebViewHandler
    }

    fun getOkHttpClient() = okHttpClient

    fun getWebBaseUrl(): String {
        return webBaseUrl
    }

    fun getThirdPartTracker(): IThirdPartTracker? {
        return thirdPartTracker
    }

    internal fun getAppVersion(): Int {
        return appVersion
    }

    /**
     * Read on every FbBasePlugin lookup and when the debug console is set up.
     */
    fun isDebug(): Boolean {
        return debug
    }

    fun isTbsBrowser(): Boolean {
        return this.tbsBrowser
    }

    /**
     * Stored as given; getAppContext returns null until this is called.
     */
    internal fun setAppContext(value: Context?) {
        this.appContext = value
    }

    internal fun setAssetsWebResourceManager(value: AssetsWebResourceManager?) {
        this.assetsWebResourceManager = value
    }

    internal fun setConfigRefreshObserver(value: IConfigRefreshNeededObserver?) {
        this.configRefreshObserver = value
    }
}
