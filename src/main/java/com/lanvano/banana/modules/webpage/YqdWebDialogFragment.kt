/*
 * Shows an H5 page as a dialog, driving it through a small state machine and a JS bridge.
 * loadDialog resets the state to Init, stores the data and URL, and moves to Loading; it then
 * either reloads the existing WebView or puts the URL into the arguments. stopProgress moves
 * Loading to LoadComplete, and notifyDialogShown moves LoadComplete to Show and tells the page
 * through evaluateJavascript. Page calls registered in registerJsBridges fetch dialogData, fire
 * the listener lists, report a click area or mark Dismiss, while onPause and onResume switch
 * between Show and Leave. A Sentry transaction spans one load, with ui.init running from
 * loadDialog to getDialogData and ui.load from there to stopProgress.
 */
package com.lanvano.banana.modules.webpage

import android.view.Gravity
import androidx.core.os.bundleOf
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.lanvano.banana.models.DialogClickArea
import com.lanvano.banana.modules.nsr.WebViewCore
import com.lanvano.generalloanlib.module.web.jsbridge.JsBridgeMethodConstants
import com.lanvano.generalloanlib.utils.DevUtil
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.sdk.WebView
import io.sentry.ISpan
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.SpanStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.properties.Delegates
import tech.almerix.android.browser.webview.BridgeWebViewProxy

/**
 * 以弹窗形式展示 H5 页面的 WebPageFragment。
 *
 * JS <-> Fragment：
 *   js -> fragment：
 *       通过 registerHandler 绑定 js 端需要调用的方法。
 *   fragment -> js:
 *        通过 webview#evaluateJavaScript 调用 JS 端暴露在 window 对象上的特定方法，如 onShowDialog 等。
 */
class YqdWebDialogFragment : YqdWebPageFragment() {
    // Sentry Transaction，涵盖从开始加载到加载完成
    var transaction: ITransaction? = null

    // Sentry Span，涵盖 UI 初始化
    var uiInitSpan: ISpan? = null

    // Sentry Span，涵盖 UI 加载
    var uiLoadSpan: ISpan? = null

    // 由js端指定可响应区域
    var clickAreaListener: ((width: Int?, height: Int?, gravity: Int?) -> Unit)? = null


    /**
     * Exposed read-only, but backed by a MutableStateFlow that the state delegate casts back in
     * order to write. StateFlow conflates, so a collector can miss the brief Init that loadDialog
     * sets just before Loading.
     */
    val stateFlow: StateFlow<DialogState> = MutableStateFlow(DialogState.Init)

    /**
     * Assigning the state it already holds leaves the flow untouched, so only real transitions are
     * published.
     */
    private var state: DialogState by Delegates.observable(DialogState.Init) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            (stateFlow as MutableStateFlow<DialogState>).value = newValue
        }
    }

    val currentState: DialogState
        get() = state

    // 通过 getDialogData 提供给 H5 的数据
    private var dialogData: String = ""

    // H5 点击主按钮/关闭按钮时回调的监听器
    val mainButtonListeners: MutableList<(data: String) -> Unit> = ArrayList()
    val closeButtonListeners: MutableList<(data: String) -> Unit> = ArrayList()

    /**
     * 弹窗的各个状态，按 value 排序比较。
     */
    sealed class DialogState(val value: Int) : Comparable<DialogState> {
        // Ordering by value lets range checks work: Loading(1) through Show(3) is the "dialog
        // active" window, which leaves out Error(-1), Init(0), Leave(4) and Dismiss(5).
        override fun compareTo(other: DialogState): Int {
            return value.compareTo(other.value)
        }

        /** 页面加载失败时 */
        object Error : DialogState(-1)

        /** Fragment 初始化、重新加载、重置时的状态 */
        object Init : DialogState(0)
        object Loading : DialogState(1)
        object LoadComplete : DialogState(2)
        object Show : DialogState(3)
        object Leave : DialogState(4)
        object Dismiss : DialogState(5)
    }

    class WebDialogException(url: String?, errCode: Int, desc: String?, failingUrl: String?)
        :Exception("WebDialogException: url=$url, errCode=$errCode, desc=$desc, failingUrl=$failingUrl")


    /**
     * While the state is Init the callback is never invoked, so the page gets no answer; after a
     * resetWebView, data is served again only once loadDialog runs.
     */
    private fun getDialogData(data: String?, function: CallBackFunction) {
        // 尚未开始加载时不返回数据
        if (state == DialogState.Init) {
            return
        }
        function.onCallBack(dialogData)
        // 此处 getDialogData 方法被调用后，意味着客户端到 H5 的数据传输已经完成。
        uiInitSpan?.finish(SpanStatus.OK) // 完成 ui.init span
        /**
         * If no transaction was started, the safe call leaves uiLoadSpan null, and stopProgress
         * then finishes nothing.
         */
        uiLoadSpan = transaction?.startChild("ui.load") // 开启 ui.load span
    }

    /**
     * Each listener receives the page's payload, with null turned into an empty string; the bridge
     * callback is not answered.
     */
    private fun runMainButtonListeners(data: String?, function: CallBackFunction) {
        mainButtonListeners.forEach { listener ->
            listener(data ?: "")
        }
    }

    private fun runCloseButtonListeners(data: String?, function: CallBackFunction) {
        closeButtonListeners.forEach { listener ->
            listener(data ?: "")
        }
    }

    /**
     * Parses the page's JSON into DialogClickArea and maps its gravity text to an android Gravity
     * constant. For example, {"gravity":"BOTTOM"} gives Gravity.BOTTOM, while an unknown or absent
     * value falls back to Gravity.TOP. Any exception is reported through DevUtil, and the listener
     * is not called.
     */
    private fun setDialogClickArea(data: String?, function: CallBackFunction) {
        try {
            val clickArea = gson.fromJson(data, DialogClickArea::class.java)
            clickAreaListener?.let { listener ->
                val width = clickArea.width
                val height = clickArea.height
                val gravity = when (clickArea.gravity) {
                    "TOP" -> Gravity.TOP
                    "BOTTOM" -> Gravity.BOTTOM
                    "CENTER" -> Gravity.CENTER
                    else -> Gravity.TOP
                }
                listener(width, height, gravity)
            }
        } catch (e: Exception) {
            DevUtil.report(e)
        }
    }


    override fun refreshViaJs(): Boolean = false

    override fun shouldSkipInitialLoad(): Boolean = true

    override fun registerJsBridges(bridgeWebViewProxy: BridgeWebViewProxy) {
        super.registerJsBridges(bridgeWebViewProxy)

        // Every handler below is registered under a name from the companion's "js -> fragment"
        // group, and the page must call it by exactly that name.
        bridgeWebViewProxy.registerHandler(getDialogDataMethod, true, this::getDialogData)
        bridgeWebViewProxy.registerHandler(onMainButtonClickMethod, true, this::runMainButtonListeners)
        bridgeWebViewProxy.registerHandler(onCloseButtonClickMethod, true, this::runCloseButtonListeners)
        bridgeWebViewProxy.registerHandler(onDismissDialogMethod, true, this::handleDismissDialog)
        bridgeWebViewProxy.registerHandler(setDialogClickAreaMethod, true, this::setDialogClickArea)
    }

    /**
     * Within Loading..Show the back press is consumed and forwarded to the page to handle; in any
     * other state the base class decides.
     */
    override fun onBackPressed(): Boolean {
        if (state >= DialogState.Loading && state <= DialogState.Show) {
            evaluateJsMethod(onBackPressedMethod, "")
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Uses the same Loading..Show window as onBackPressed; outside it the click is ignored.
     */
    fun onOutSideClick() {
        if (state >= DialogState.Loading && state <= DialogState.Show) {
            evaluateJsMethod(onOutSideClickMethod, "")
        }
    }

    override fun onPause() {
        super.onPause()
        // 只有在 Show 状态下才需要处理
        if (state == DialogState.Show) {
            // Only a shown dialog becomes Leave, so pausing during loading does not disturb the
            // state machine.
            state = DialogState.Leave
            evaluateJsMethod(onLeaveDialogMethod, "")
        }
    }

    override fun onResume() {
        super.onResume()
        // 只有在 Leave 状态下才需要处理
        if (state == DialogState.Leave) {
            state = DialogState.Show
            evaluateJsMethod(onReExposureDialogMethod, "")
        }
    }

    /**
     * This moves Loading to LoadComplete and leaves other states as they are, then ends the
     * ui.load span and the whole transaction.
     */
    override fun stopProgress() {
        if (state == DialogState.Loading) state = DialogState.LoadComplete
        // Runs on every call, even when the state was not Loading, so a later stopProgress
        // finishes the same span and transaction again.
        uiLoadSpan?.finish(SpanStatus.OK) // 完成 ui.load span
        transaction?.finish(SpanStatus.OK) // 完成 总transaction
    }

    /**
     * 当准备就绪后，通知弹出
     */
    fun notifyDialogShown() {
        // 只有 loadComplete 时才能show，其余情况均不处理。
        if (state != DialogState.LoadComplete) return
        state = DialogState.Show
        evaluateJsMethod(onShowDialogMethod, "")
    }

    fun loadDialog(data: String?, url: String) {
        // Throws IllegalStateException before touching any state when the fragment is detached.
        if (!isActivityAttached()) throw IllegalStateException("Fragment is not attached")
        // 重置状态
        state = DialogState.Init
        dialogData = data ?: ""

        actionUrl = url
        // 设置loading状态
        state = DialogState.Loading
        // Copied to a local so the null check smart-casts.
        val webView = webView
        if (webView != null) {
            transaction = Sentry.startTransaction("zebra_web_dialog_init", "monitor") // 开启 总transaction
            // The transaction was assigned on the line above, so the !! cannot fail here.
            uiInitSpan = transaction!!.startChild("ui.init") // 开启 ui.init span
            reloadCurrentUrl()
        } else {
            // 第一次加载弹窗的时候，webView为空，需要把最新的actionUrl传递给参数。
            arguments?.putString("actionUrl", actionUrl)
        }
    }

    /**
     * Errors that shouldIgnoreError accepts leave the state alone; any other error sets Error,
     * after which notifyDialogShown does nothing until the next loadDialog.
     */
    override fun handleLoadError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // 跳过可以忽略的错误
        if (shouldIgnoreError(failingUrl, view, errorCode)) return
        state = DialogState.Error
    }

    private fun handleDismissDialog(data: String?, function: CallBackFunction) {
        // 只更新状态
        state = DialogState.Dismiss
    }

    private fun evaluateJsMethod(method: String, data: String) {
        // The script is built from the method name and payload, and the null result callback
        // discards whatever the page returns.
        webView.evaluateJavascript(JsBridgeMethodConstants.buildSendScriptWithData(method, data), null)
    }

    /**
     * Returns to Init with empty data and loads about:blank through both the analytics hook and
     * the WebView itself.
     */
    fun resetWebView() {
        state = DialogState.Init
        dialogData = ""
        webView?.let {
            JSHookAop.loadUrl(it, "about:blank")
            it.loadUrl("about:blank")
        }
    }

    companion object {
        // js——> fragment
        const val getDialogDataMethod = "getDialogData"
        const val onMainButtonClickMethod = "onMainButtonClick"
        const val onCloseButtonClickMethod = "onCloseButtonClick"
        const val onDismissDialogMethod = "onDismissDialog"
        const val setDialogClickAreaMethod = "setDialogClickArea"

        // fragment ——> js
        const val onShowDialogMethod = "onShowDialog"
        const val onReExposureDialogMethod = "onReExposureDialog"
        const val onLeaveDialogMethod = "onLeaveDialog"
        const val onBackPressedMethod = "onBackPressed"
        const val onOutSideClickMethod = "onOutSideClick"


        @JvmStatic
        fun create(url: String?): YqdWebDialogFragment {
            WebViewCore.getInstance().render(url)
            return YqdWebDialogFragment().apply {
                arguments = bundleOf(
                    "isShowProgressbar" to false,
                    "actionUrl" to url,
                )
            }
        }
    }
}
