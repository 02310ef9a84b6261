/*
 * Keeps HTML-update listeners grouped by the encoded path of their URL and calls them when a
 * cached HTML mapping key changes. Registration parses the listener URL with OkHttp and ignores
 * URLs that fail to parse or have an empty path. notifyHtmlUpdate turns a key into target paths
 * through the current config's mapping for the app version and calls every listener stored under
 * each path.
 */
package tech.almerix.android.browser

import androidx.annotation.WorkerThread
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import tech.almerix.android.browser.event.FbOnEventListener
import tech.almerix.android.browser.event.OnHtmlUpdateListener
import java.util.concurrent.ConcurrentHashMap

object FbEventManager {
    private val onHtmlUpdateListeners =
        ConcurrentHashMap<String, MutableSet<OnHtmlUpdateListener>>()

    @WorkerThread
    internal fun notifyHtmlUpdate(htmlMappingKey: String) {
        // If key "k" maps to ["/a", "/b"], each listener under /a and under /b gets onHtmlUpdate
        // on the calling thread. A missing config, version entry or key does nothing.
        FbManager.getLocalWebResourceConfig()
            ?.htmlMapping
            ?.getHtmlMapping(FbManager.getAppVersion().toString())
            ?.get(htmlMappingKey)
            ?.forEach { targetPath ->
                onHtmlUpdateListeners[targetPath]?.run {
                    forEach {
                        it.onHtmlUpdate()
                    }
                }
            }
    }

    fun addListener(listener: FbOnEventListener) {
        if (listener is OnHtmlUpdateListener) {
            listener.url.toHttpUrlOrNull()?.encodedPath?.takeIf {
                it.isNotEmpty()
            }?.let {
                // compute creates the concurrent set for a new path atomically; because it is a
                // set, adding the same listener twice keeps one entry.
                onHtmlUpdateListeners.compute(it) { _, set ->
                    (set ?: ConcurrentHashMap.newKeySet<OnHtmlUpdateListener>()).apply { add(listener) }
                }
            }
        }
    }

    fun removeListener(listener: FbOnEventListener) {
        if (listener is OnHtmlUpdateListener) {
            listener.url.toHttpUrlOrNull()?.encodedPath?.takeIf {
                it.isNotEmpty()
            }?.let {
                onHtmlUpdateListeners.computeIfPresent(it) { _, set ->
                    set.remove(listener)

                    // Returning null removes the path entry once its last listener is gone.
                    if (set.isEmpty()) null else set
                }
            }
        }
    }
}
