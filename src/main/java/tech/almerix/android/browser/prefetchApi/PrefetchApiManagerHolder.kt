/*
 * Keeps at most one PrefetchApiManager per page path, so URLs that differ only in query or
 * fragment share a manager. registerPage creates or reuses the entry and starts prefetchApi. The
 * other methods look up the entry by path and forward the URL or WebView to it, doing nothing when
 * no entry exists.
 */
package tech.almerix.android.browser.prefetchApi

import android.net.Uri
import android.view.View
import com.github.lzyzsd.jsbridge.BridgeWebView

/**
 * 以页面 url 的 path 为 key 管理 PrefetchApiManager
 */
internal object PrefetchApiManagerHolder {

  private val managersByPath = HashMap<String, PrefetchApiManager>()

  fun onUrlChanged(url: String?) {
    if (url == null) return
    val path = toPathKey(url)
    val manager = managersByPath[path] ?: return
    manager.injectScheme(url)
  }

  fun attachWebView(webView: View?, url: String?) {
    if (url == null) return
    val path = toPathKey(url)
    val manager = managersByPath[path] ?: return
    manager.setWebView(webView)
  }

  fun release(url: String?) {
    if (url == null) return
    val path = toPathKey(url)
    val manager = managersByPath[path] ?: return
    // Here the manager is cancelled before it is removed, while remove drops the entry without
    // calling cancel.
    manager.cancel()
    managersByPath.remove(path)
  }

  fun registerPage(webPageUriStr: String?, webview: BridgeWebView?) {
    if (webPageUriStr == null) return
    val path = toPathKey(webPageUriStr)
    if (webview == null) {
      // Without a WebView, an existing manager is kept and asked to prefetch again. With a
      // WebView, any existing entry is replaced by a new manager.
      if (managersByPath[path] == null) managersByPath[path] = PrefetchApiManager()
      managersByPath[path]?.prefetchApi(webPageUriStr)
      return
    }
    managersByPath[path] = PrefetchApiManager()
    managersByPath[path]?.prefetchApi(webPageUriStr)
    managersByPath[path]?.setWebView(webview)
    managersByPath[path]?.injectScheme(webPageUriStr)
  }

  fun remove(url: String?) {
    if (url == null) return
    val path = toPathKey(url)
    managersByPath.remove(path)
  }

  private fun toPathKey(url: String) = Uri.parse(url).path.orEmpty()

}
