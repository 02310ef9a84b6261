/*
 * Holds four required strings: a title, content, and the confirm and cancel button texts; unlike
 * the bottom bar models, it isn't Serializable.
 */
package com.lanvano.generalloanlib.models

data class BrowseModelInfo(
    val title: String,
    val content: String,
    val confirmButtonText: String,
    val cancelButtonText: String
)
