/*
 * Response model for web resource preloading: a switch, plus an optional version block holding a
 * whitelist and a resource list. The whitelist keeps raw JSON and picks an array per version at
 * lookup time. Each resource derives its file name from its URL on first read.
 */
package com.lanvano.generalloanlib.models.response

import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class LocalWebResourceConfig(
    val body: Body
) : YqdBaseResponse() {

    data class Body(
        val preloadSwitch: Boolean,
        val webResourceVersion: WebResourceVersion?,
    )

    data class WebResourceVersion(
        val whiteListV2: WhiteList,
        val resourceList: List<WebResourceInfo>?,
    )

    /**
     * 支持通过版本号配置白名单；使用 default 字段配置默认白名单
     */
    data class WhiteList(
        private val android: JsonElement,
    ) {

        fun getWhiteList(version: String): List<String> {
            // The android element must be a JSON object. For example, with keys "1.2" and
            // "default", version "1.2" reads its own array and "1.3" falls back to the default
            // array.
            val versionElement = android as JsonObject
            val imageUrlTxtElements = if (versionElement.has(version)) {
                versionElement.getAsJsonArray(version)
            } else {
                versionElement.getAsJsonArray("default")
            }

            return imageUrlTxtElements.map { it.asString }
        }
    }

    data class WebResourceInfo(
        val type: String,
        val url: String,
    ) {
        private var _name: String? = null

        val name: String
            get() {
                if (_name == null) {
                    // For example, "a/b/app.js" gives "app.js". A URL with no slash gives the
                    // whole URL.
                    _name = url.substringAfterLast('/')
                }
                return _name!!
            }
    }
}
