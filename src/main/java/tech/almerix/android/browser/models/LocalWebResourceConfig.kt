/*
 * Models a preload configuration whose per-version HTML mappings and whitelists stay as raw Gson
 * JSON until asked for. Both lookups use the requested version's key and fall back to "default"
 * when that key is absent.
 */
package tech.almerix.android.browser.models

import com.google.gson.JsonElement
import com.google.gson.JsonObject

@NoProguard
data class LocalWebResourceConfig(
    val preloadSwitch: Boolean?,
    val webResourceVersion: WebResourceVersion?,
    val htmlPreloadSwitch: Boolean?,
    val htmlMapping: HtmlMapping?
) {

    @NoProguard
    data class HtmlMapping(
        private val android: JsonElement,
        val host: String,
        val htmlPollingInterval: Long
    ) {
        /**
         * No exception is caught here. For example, {"default":{"a":["x"]}} asked for version "2"
         * falls back and yields a -> [x].
         */
        fun getHtmlMapping(version: String): Map<String, List<String>> {

            val versionMapping = (android as JsonObject).run {
                if (this.has(version)) this.getAsJsonObject(version)
                else this.getAsJsonObject("default")
            }

            return versionMapping.entrySet().associate { (k, v) ->
                k to v.asJsonArray.map { it.asString }
            }

        }
    }

    @NoProguard
    data class WhiteList(private val android: JsonElement) {
        /**
         * This is the same version-or-default lookup as getHtmlMapping. Any failure, such as both
         * keys missing or a non-string element, is printed and yields an empty list.
         */
        fun getWhiteList(version: String): List<String> = try {
            (android as JsonObject).run {
                if (this.has(version)) this.getAsJsonArray(version)
                else this.getAsJsonArray("default")
            }.map { it.asString }
        } catch (err: Exception) {
            err.printStackTrace()
            emptyList()
        }
    }


    @NoProguard
    data class WebResourceVersion(
        val whiteListV2: WhiteList,
        val resourceList: List<WebResourceInfo>?
    )

    @NoProguard
    data class WebResourceInfo(
        val type: String,
        val url: String,
        val condition: Condition?
    ) {
        private lateinit var _name: String
        val name: String
            get() {

                // the file name is the last path segment of the url, computed once
                if (!::_name.isInitialized) {
                    _name = url.substringAfterLast('/')
                }

                return _name

            }

    }

    @NoProguard
    data class Condition(
        var minChrome: Int?,
        var maxChrome: Int?
    )

}
