/*
 * Reports the major version of the device's current WebView and runs JavaScript on a bridge
 * WebView. Version lookup returns a very large fallback whenever the number can't be determined:
 * null context, no WebView package, a provider other than the two listed, or any exception, which
 * is also reported to Sentry.
 */
package tech.almerix.android.browser.utils

import android.content.Context
import android.content.pm.PackageInfo
import androidx.webkit.WebViewCompat
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.selberio.statistics.utils.Logger
import io.sentry.Sentry
import tech.almerix.android.browser.extension.utils.BridgeWebViewUtils

object FbWebUtils {

    // 如果拿不到 WebView 版本，默认使用一个较大的版本号
    private const val FALLBACK_VERSION = Int.MAX_VALUE - 1

    fun getWebViewMajorVersion(context: Context?): Int {
        if (context == null) {
            return FALLBACK_VERSION
        }

        return try {
            val webViewPackageInfo: PackageInfo? = WebViewCompat.getCurrentWebViewPackage(context)

            webViewPackageInfo?.let {
                val packageName = it.packageName
                val versionName = it.versionName

                // Only these two package names are parsed; any other provider yields
                // FALLBACK_VERSION.
                val isChrome = packageName == "com.android.chrome" || packageName == "com.google.android.webview"

                Logger.getInstance().log("packageName: $packageName, versionName: $versionName, isChrome: $isChrome")

                if (isChrome) {
                    // Takes the text before the first dot, e.g. "120.0.6099.43" gives 120; a null
                    // versionName or a non-numeric part throws and lands in the catch.
                    val majorVersionStr = versionName!!.split(".")[0]
                    majorVersionStr.toInt()
                } else {
                    FALLBACK_VERSION
                }
            } ?: FALLBACK_VERSION
        } catch (e: Exception) {
            // 捕获异常，记录日志并返回安全值
            Sentry.captureException(e)
            FALLBACK_VERSION
        }
    }

    /**
     * 在 WebView 上执行 JavaScript 代码。
     *
     * @param webView WebView 实例，为 null 时不执行
     * @param script 要执行的 JavaScript 代码字符串
     */
    fun evaluateJs(webView: BridgeWebView?, script: String) {
        if (webView == null) return

        BridgeWebViewUtils.evaluateJavascript(webView, script)
    }
}
