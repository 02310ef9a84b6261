/*
 * Builds debug resource data for one BridgeWebView and pushes it to the page through
 * VConsoleUtils.updateVConsoleData. HTML results are sent at once, while JS/CSS results accumulate
 * under a lock and are sent through a 300 ms debounce. Prefetch API results skip the instance
 * entirely.
 */
package tech.almerix.android.browser.debugTools

import android.annotation.SuppressLint
import com.github.lzyzsd.jsbridge.BridgeWebView
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import tech.almerix.android.browser.FbManager
import tech.almerix.android.browser.models.PrefetchApiResult
import tech.almerix.android.browser.models.PrefetchApiResultStatus
import tech.almerix.android.browser.models.VConsoleData

@SuppressLint("JavascriptInterface")
class VConsoleTools(val webView: BridgeWebView) {

    private var vConsoleReady = false
    private var data = VConsoleData()
    private val dataSubject = BehaviorSubject.create<Unit>()
    private var subscription: Disposable?


    init {
        // Each onNext restarts the 300 ms timer, so JS files added 50 ms apart produce one update
        // about 300 ms after the last.
        subscription = dataSubject.debounce(300, TimeUnit.MILLISECONDS)
            .subscribe {
                VConsoleUtils.updateVConsoleData(
                    webView, data
                )
            }
        webView.addJavascriptInterface(this, "vConsole")
    }

    /**
     * Sends the whole accumulated data immediately, bypassing the debounce.
     */
    fun onVConsoleReady() {
        vConsoleReady = true
        VConsoleUtils.updateVConsoleData(webView, data)
    }

    /**
     * html
     */
    fun addHtmlResource(hit: Boolean, resources: VConsoleData.ResourceItem?) {
        if (!FbManager.isDebug()) return
        resources ?: return

        // copy stores only this resource under html, so a later HTML result replaces the earlier
        // one.
        data = data.copy(html = VConsoleData.Html(hit, resources = mutableListOf(resources)))

        VConsoleUtils.updateVConsoleData(webView, data)
    }

    /**
     * js
     */
    fun addJsCssResource(hit: Boolean, resources: VConsoleData.ResourceItem?) {
        if (!FbManager.isDebug()) return
        resources ?: return

        synchronized(this) {
            data.jscss = data.jscss ?: VConsoleData.JsCss(hit, resources = ArrayList())
            // hit is sticky: a true followed by a false still leaves true.
            data.jscss!!.hit = hit || data.jscss?.hit == true

            (data.jscss!!.resources as ArrayList<VConsoleData.ResourceItem>).add(resources)

            dataSubject.onNext(Unit)
        }
    }


    /**
     * api
     */
    companion object {
        /**
         * Builds a fresh VConsoleData holding only the api entry, marked hit when the status is
         * Success, and sends it at once.
         */
        fun sendPrefetchApiData(webView: BridgeWebView, resources: PrefetchApiResult) {
            if (!FbManager.isDebug()) return
            VConsoleUtils.updateVConsoleData(
                webView,
                VConsoleData(
                    api = VConsoleData.Api(
                        resources.status is PrefetchApiResultStatus.Success,
                        resources.apiResponse
                    )
                )
            )
        }
    }
}
