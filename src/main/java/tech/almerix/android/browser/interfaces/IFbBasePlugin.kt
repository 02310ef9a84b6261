package tech.almerix.android.browser.interfaces

import android.content.Context
import android.view.View
import com.github.lzyzsd.jsbridge.BridgeWebView

/**
 * 插件化 Base 接口
 */
interface IFbBasePlugin {
    /** Alert： 避免在回调中做各种耗时操作 */
    fun onPageData(url: String?, data: String?)

    /** 页面埋点 */
    fun onPageNavigate(url: String?)

    /** Alert： 避免在回调中做各种耗时操作 */
    fun onPageStarted(url: String?)

    /** Alert： 避免在回调中做各种耗时操作 */
    fun onPageFinished(url: String?)

    /**
     * Context is non-null, but url may be null.
     */
    fun init(context: Context, url: String?)

    /** 仅用于优先使用本地资源的插件，决定是否使用本地资源 */
    fun isLocalResourceUsed(): Boolean

    /**
     * 重置状态
     */
    fun resetFlags()

    /** 仅用于优先使用本地资源的插件，决定是否使用本地 html 内容 */
    fun isHtmlResourceUsed(): Boolean

    /** Alert： 避免在回调中做各种耗时操作 */
    fun attachWebView(webView: BridgeWebView?, url: String?)

    /**
     * Unlike attachWebView, this takes a non-null plain View rather than a nullable BridgeWebView.
     */
    fun onPageUpdated(webView: View, url: String?)

    fun onDestroy()
}
