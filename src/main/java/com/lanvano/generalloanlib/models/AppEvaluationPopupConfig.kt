/*
 * Holds an app-rating popup's settings; with its defaults alone it is unavailable and every text
 * is null.
 */
package com.lanvano.generalloanlib.models

data class AppEvaluationPopupConfig(
    val available: Boolean = false,
    val title: String? = null,
    val badComment: String? = null,
    val goodComment: String? = null,
    val badCommentUrl: String? = null,
)
