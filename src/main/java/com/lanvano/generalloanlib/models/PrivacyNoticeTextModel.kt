/*
 * Text block of a privacy notice, tagged "TYPE_TEXT". Its highlight fields are optional, and bold
 * highlighting defaults to false.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

@Style("TYPE_TEXT")
data class PrivacyNoticeTextModel(
    val text: String? = null,
    val highLightTexts: List<String>? = null,
    val highLightTextColor: String? = null,
    val highLightTextIsBold: Boolean = false,
) : PrivacyNoticeModel
