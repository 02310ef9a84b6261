/*
 * Dialog content holder with a title, notice items, two button labels and bottom tips, each null
 * by default.
 */
package com.lanvano.generalloanlib.models

data class PrivacyDialogBody(
        val title: String? = null,
        val content: List<PrivacyNoticeModel>? = null,
        val agreeButtonText: String? = null,
        val disagreeButtonText: String? = null,
        val bottomTips: PrivacyDialogButtonTips? = null

)
