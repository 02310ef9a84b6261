/*
 * Holds the two config key strings and one preload script file name.
 */
package tech.almerix.android.browser.infrastructure

object FbConstants {
    const val LOCAL_WEB_RESOURCE_CONFIG_KEY = "localWebResourceConfig"
    const val PREFETCH_API_CONFIG_KEY = "prefetchApiConfig"
    const val VCONSOLE_PRELOAD_SCRIPT = "vconsole-almerix-preload.min.js"
}
