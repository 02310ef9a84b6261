/*
 * Serializable pushed-message payload: type, image URL, title, content, a nested intent with a
 * nullable URL, and an optional channelId defaulting to null.
 */
package com.lanvano.banana.models

import java.io.Serializable

data class PushMessageExtra(val type: String, val imageUrl: String, val title: String, val content: String, val intent: PushIntent, val channelId: String? = null) : Serializable {
    companion object {
        const val TYPE_MIXED = "MIXED"
    }
    data class PushIntent(val url: String?) : Serializable
}
