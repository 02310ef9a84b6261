/*
 * Collects the host app's settings and forwards each one to shared holders: mostly FbManager, with
 * NSR settings going to NsrConfigCenter and NsrEventCenter, listeners to FbEventManager and
 * prefetch work to PrefetchApiManagerHolder. init must come first, because it stores the
 * Application, registers the lifecycle and component callbacks, and creates the three resource
 * managers. The refresh and load methods at the end read those managers, and the stored
 * LocalWebResourceConfig, back out of FbManager. So both init and applyAssetsPreloadConfig need to
 * run before those methods.
 */
package tech.almerix.android.browser

import android.app.Application
import android.content.Context
import com.github.lzyzsd.jsbridge.BridgeWebView
import okhttp3.OkHttpClient
import tech.almerix.android.browser.event.FbOnEventListener
import tech.almerix.android.browser.interfaces.IBlankScreenDetectConfig
import tech.almerix.android.browser.interfaces.IMimeTypeMapper
import tech.almerix.android.browser.interfaces.INetworkStateChecker
import tech.almerix.android.browser.interfaces.IPrefetchApiConfig
import tech.almerix.android.browser.interfaces.NsrWebViewHandler
import tech.almerix.android.browser.localresource.AssetsWebResourceManager
import tech.almerix.android.browser.localresource.LocalHtmlResourceManager
import tech.almerix.android.browser.localresource.LocalWebResourceManager
import tech.almerix.android.browser.models.IConfigRefreshNeededObserver
import tech.almerix.android.browser.models.LocalWebResourceConfig
import tech.almerix.android.browser.models.NSRConfigVO
import tech.almerix.android.browser.nsr.NsrConfigCenter
import tech.almerix.android.browser.nsr.NsrEventCenter
import tech.almerix.android.browser.prefetchApi.PrefetchApiManagerHolder
import tech.almerix.android.browser.track.IThirdPartTracker
import tech.almerix.android.browser.utils.FbActivityLifecycleCallbacks
import tech.almerix.android.browser.utils.FbComponentCallbacks

object FbSdk {
    private var started = false

    const val DEFAULT_TIMEOUT = 10 * 1000

    const val VERSION = "v1.0.0"

    @JvmStatic
    fun init(application: Application) {
        FbManager.setAppContext(application)

        // Each call to init registers these shared callback objects with the Application again, so
        // calling init more than once registers them more than once.
        application.registerActivityLifecycleCallbacks(FbActivityLifecycleCallbacks)
        application.registerComponentCallbacks(FbComponentCallbacks)

        // initialize local web resource managers
        with(FbManager) {
            // These are the managers that refreshLocalWebResources, refreshLocalHtmlResources and
            // loadAssetsWebResources fetch back from FbManager; before init those methods find
            // null and, outside debug mode, do nothing.
            setLocalWebResourceManager(LocalWebResourceManager(application))
            setLocalHtmlResourceManager(LocalHtmlResourceManager(application))
            setAssetsWebResourceManager(AssetsWebResourceManager(application))
        }
    }

    @JvmStatic
    fun setSdkType(sdkType: String) {
        // The sdkType string is stored as FbManager's web base URL rather than under a separate
        // type field.
        FbManager.setWebBaseUrl(sdkType)
    }

    /**
     * 设置第三方埋点回调
     */
    @JvmStatic
    fun setThirdPartTracker(thirdPartTracker: IThirdPartTracker) {
        FbManager.setThirdPartTracker(thirdPartTracker)
    }

    @JvmStatic
    fun registerEventListener(listener: FbOnEventListener) {
        FbEventManager.addListener(listener)
    }

    @JvmStatic
    fun unregisterEventListener(listener: FbOnEventListener) {
        FbEventManager.removeListener(listener)
    }

    @JvmStatic
    fun setPrefetchApiConfigs(prefetchApiConfig: ArrayList<IPrefetchApiConfig>) {
        FbManager.setPrefetchApiConfigs(prefetchApiConfig)
    }

    @JvmStatic
    fun setBlankScreenConfig(blankScreenConfigDefault: IBlankScreenDetectConfig) {
        FbManager.setBlankScreenDetectConfig(blankScreenConfigDefault)
    }

    @JvmStatic
    fun setDebug(isDebug: Boolean) {
        // This flag is stored in FbManager.debug. When it is true, the refresh and load
        // methods below throw if setup is missing, and VConsoleTools reports data; when it is
        // false, both are skipped.
        FbManager.setDebug(isDebug)
    }

    @JvmStatic
    fun setMimeTypeMapper(mimeTypeMapper: IMimeTypeMapper) {
        FbManager.setMimeTypeMapper(mimeTypeMapper)
    }

    @JvmStatic
    fun setNsrConfig(nsrConfigVO: NSRConfigVO?) {
        // The config may be null and is passed on unchanged together with the flag true.
        NsrConfigCenter.getInstance().updateConfig(nsrConfigVO, true)
    }

    @JvmStatic
    fun setExperiment(experiment: Boolean) {
        NsrConfigCenter.getInstance().setAbTestEnabled(experiment)
    }

    @JvmStatic
    fun addConfigRefreshObserver(observer: IConfigRefreshNeededObserver) {
        FbManager.setConfigRefreshObserver(observer)
    }

    @JvmOverloads
    @JvmStatic
    fun sendNsrEventWithDelay(event: NsrEventCenter.Event, isDelay: Boolean = false) {
        // @JvmOverloads gives Java callers an overload that takes only the event and posts it with
        // isDelay false.
        NsrEventCenter.getInstance().postEvent(event, isDelay)
    }

    @JvmStatic
    fun setHtmlVersionHeaderKey(htmlVersionHeaderKey: String) {
        // The header key is stored through FbManager.setEnvironment.
        FbManager.setEnvironment(htmlVersionHeaderKey)
    }

    @JvmStatic
    fun setTbsEnabled(isTbs: Boolean) {
        FbManager.setTbsBrowser(isTbs)
    }

    @JvmStatic
    fun setJsBridgeEventNames(eventName: String, callbackEventName: String) {
        FbManager.setJsBridgeEventName(eventName)
        FbManager.setJsBridgeCallbackEventName(callbackEventName)
    }

    /**
     * 设置预拉起页面
     */
    @JvmStatic
    fun setLaunchPages(launchPages: Array<Class<Any>>) {
        // Assigns the array directly onto the callbacks object registered in init and replaces any
        // earlier array.
        FbActivityLifecycleCallbacks.activityClasses = launchPages
    }

    @JvmStatic
    fun applyAssetsPreloadConfig(
        context: Context, localWebResourceConfig: LocalWebResourceConfig?
    ) {
        // The config stored here is the one that both refresh methods later pass to
        // syncFromServer.
        FbManager.setLocalWebResourceConfig(localWebResourceConfig)
        // Null values collapse to defaults: preloading is on only when preloadSwitch is exactly
        // true, and any null on the whitelist path yields an empty list, so a null config gives
        // setPreloadConfig(false, emptyList()). The whitelist is picked using the app version as a
        // string at this moment, so setVersionCode has to be called first for its version to be
        // used.
        FbManager.getAssetsWebResourceManager()?.setPreloadConfig(
            localWebResourceConfig?.preloadSwitch == true,
            localWebResourceConfig?.webResourceVersion?.whiteListV2?.getWhiteList(FbManager.getAppVersion().toString())
                ?: emptyList()
        )
    }

    /**
     * 设置版本号
     */
    @JvmStatic
    fun setVersionCode(versionCode: Int) {
        FbManager.setAppVersion(versionCode)
    }

    @JvmStatic
    fun setLyDomainChecker(lyDomainChecker: (String) -> Boolean) {
        FbManager.setUrlFilter(lyDomainChecker)
    }

    /**
     * 设置网络检查
     */
    @JvmStatic
    fun setNetworkStateChecker(networkStateChecker: INetworkStateChecker) {
        FbManager.setNetworkStateChecker(networkStateChecker)
    }

    @JvmStatic
    fun setNsrWebViewHandler(nsrWebViewHandler: NsrWebViewHandler) {
        FbManager.setNsrWebViewHandler(nsrWebViewHandler)
    }

    @JvmStatic
    fun setOkHttpClient(okhttpClient: OkHttpClient) {
        FbManager.setOkHttpClient(okhttpClient)
    }

    @JvmStatic
    fun markStarted() {
        this.started = true
    }

    @JvmStatic
    fun getDeviceInfo(): String {
        return NsrConfigCenter.getInstance().deviceDebugInfo
    }

    /**
     * 预拉起
     */
    @JvmStatic
    @JvmOverloads
    fun prefetchWithWebView(url: String?, bridgeWebView: BridgeWebView? = null) {
        // When bridgeWebView is omitted, null is passed on to registerPage; @JvmOverloads provides
        // the one-argument form for Java.
        PrefetchApiManagerHolder.registerPage(url, bridgeWebView)
    }

    /**
     * 移除单个预拉起任务
     */
    @JvmStatic
    fun removePrefetchApi(url: String?) {
        // Removal is routed through the holder's onUrlChanged with the given URL.
        PrefetchApiManagerHolder.onUrlChanged(url)
    }

    /**********************  局部控制本地资源   */
    /**
     * 刷新远程资源
     */
    @JvmStatic
    fun refreshLocalWebResources() {
        // In debug mode, a missing manager or config throws IllegalStateException from
        // checkNotNull. Otherwise, a missing manager skips the sync silently through the safe
        // call, while a missing config is passed on as null.
        if (FbManager.isDebug()) {
            checkNotNull(FbManager.getLocalWebResourceManager()) { "请先调用FbSdk.init()方法" }
            checkNotNull(FbManager.getLocalWebResourceConfig()) { "请先调用FbSdk.setLocalWebResourceConfig()方法" }
        }
        FbManager.getLocalWebResourceManager()?.syncFromServer(FbManager.getLocalWebResourceConfig())
    }

    /**
     * 刷新远程资源
     */
    @JvmStatic
    fun refreshLocalHtmlResources() {
        // Same checks and fallbacks as refreshLocalWebResources, but applied to the HTML manager.
        if (FbManager.isDebug()) {
            checkNotNull(FbManager.getLocalHtmlResourceManager()) { "请先调用FbSdk.init()方法" }
            checkNotNull(FbManager.getLocalWebResourceConfig()) { "请先调用FbSdk.setLocalWebResourceConfig()方法" }
        }
        FbManager.getLocalHtmlResourceManager()?.syncFromServer(FbManager.getLocalWebResourceConfig())
    }

    /**
     * 加载assets中的web资源
     */
    @JvmStatic
    fun loadAssetsWebResources(context: Context, rootDir: String) {
        // Only the manager is checked; no config is read, and context and rootDir go straight to
        // syncFromAssets.
        if (FbManager.isDebug()) {
            checkNotNull(FbManager.getAssetsWebResourceManager()) { "请先调用FbSdk.init()方法" }
        }
        FbManager.getAssetsWebResourceManager()?.syncFromAssets(context, rootDir)
    }
}
