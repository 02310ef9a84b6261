/*
 * Holds optional bottom tip text and an icon string, both defaulting to null.
 */
package com.lanvano.generalloanlib.models

data class PrivacyDialogButtonTips(
        val bottomTipsText: String? = null,
        val bottomTipsIcon: String? = null

)
