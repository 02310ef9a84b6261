/*
 * Holds the URLs, title and scene of an agency link, plus whether it was intercepted.
 */
package com.lanvano.generalloanlib.models

data class AgencyLinksParam(
    val loadUrls: List<String>?,
    val title: String?,
    val originUrl: String?,
    val redirectUrl: String?,
    val scene: String,
    val intercepted: Boolean
) {
    /**
     * Scene strings for the scene field, covering download and redirect.
     */
    companion object {
        const val SCENE_DOWNLOAD = "DOWNLOAD"
        const val SCENE_REDIRECT = "REDIRECT"
    }
}
