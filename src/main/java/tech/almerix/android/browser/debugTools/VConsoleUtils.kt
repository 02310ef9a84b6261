/*
 * Evaluates a debug console script in a BridgeWebView and posts JSON data to that page with
 * window.postMessage. Reading the script and serializing the data both run in a callable on the
 * RxJava io scheduler. The resulting string is observed on the Android main thread, where
 * FbWebUtils.evaluateJs runs it. The script comes from a same-named file in the external files
 * directory when one exists, otherwise from the bundled asset. injectVConsole and updateNsr return
 * at once outside debug mode, but updateVConsoleData has no such check.
 */
package tech.almerix.android.browser.debugTools

import android.annotation.SuppressLint
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import tech.almerix.android.browser.FbManager
import tech.almerix.android.browser.models.VConsoleData
import tech.almerix.android.browser.utils.FbWebUtils

object VConsoleUtils {

    /**
     * Inject vConsole to WebView
     *
     * **ONLY** for debugging purposes
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun injectVConsole(webView: BridgeWebView) {
        // Returns early outside debug mode. readVConsoleScript dereferences FbManager.appContext
        // with !!.
        if (!FbManager.isDebug()) return

        // move io work to background thread
        Observable
            .fromCallable {
                // Runs on an io thread; a missing asset or a null context throws here, the
                // exception reaches the error callback below, and nothing is evaluated.
                readVConsoleScript()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    FbWebUtils.evaluateJs(webView, it)
                },
                {
                    it.printStackTrace()
                }
            )
    }

    /**
     * Report the NSR hit state of the given url to vConsole
     */
    @JvmStatic
    fun updateNsr(webView: BridgeWebView, hit: Boolean, url: String) {
        if (!FbManager.isDebug()) return

        // Only nsr is set on the new VConsoleData before it is serialized.
        val data = VConsoleData().apply {
            this.nsr = VConsoleData.Nsr(
                hit = hit,
                info = VConsoleData.Info(
                    url = url
                )
            )
        }

        updateVConsoleData(webView, data)
    }

    /**
     * Inject data to vConsole
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun updateVConsoleData(webView: BridgeWebView, data: Any) {
        // move io work to background thread
        Observable
            .fromCallable {
                // The Gson output is spliced unquoted after data:, so a JSON object such as
                // {"nsr":{"hit":true}} is read by the page as a plain object literal.
                serializeData(data)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    FbWebUtils.evaluateJs(
                        webView,
                        """
                            window.postMessage({
                              type:'vconsole_almerix_preload_updateResources',
                              data:$it
                              }, '*');
                          """.trimIndent()
                    )
                },
                {
                    it.printStackTrace()
                }
            )
    }

    /**
     * A file in the external files directory takes precedence over the asset, so placing one there
     * replaces the script without changing the app.
     */
    private fun readVConsoleScript(): String {
        val fileName = "vconsole-almerix-preload.min.js"

        // override file in the app's external files directory
        File(FbManager.getAppContext()!!.getExternalFilesDir(null), fileName).let {
            if (it.exists()) {
                return it.bufferedReader().use { reader ->
                    reader.readText()
                }
            }
        }

        // bundled asset
        return FbManager.getAppContext()!!.assets.open(fileName).bufferedReader().use {
            it.readText()
        }
    }

    private fun serializeData(data: Any): String {
        return Gson().toJson(data)
    }
}
