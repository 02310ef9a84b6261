/*
 * Popup data with an optional title, content and bottom tips with highlights; items is non-null.
 */
package com.lanvano.generalloanlib.models

data class RepaymentPlanPopupConfig(
    val title: String?,
    val content: String?,
    val contentHighLights: List<String>?,
    val items: List<RepaymentPlanPopupItem>,
    val bottomTips: String?,
    val bottomTipsHighLights: List<String>?
)
