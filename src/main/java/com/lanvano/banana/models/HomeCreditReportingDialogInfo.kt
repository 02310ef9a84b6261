/*
 * A serializable credit-reporting home dialog with banner and center URLs, a confirm button, and
 * protocol, scene and request-parameter strings.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.BananaHomeDialogInfo

import java.io.Serializable

data class HomeCreditReportingDialogInfo(
    val bannerUrl: String?,
    val centerUrl: String?,
    val button: ConfirmButton?,
    val protocol: String?,
    val scene: String?,
    val requestParam: String?
): Serializable, BananaHomeDialogInfo {
    /**
     * Its fields are all nullable strings.
     */
    data class ConfirmButton(
        val buttonTag: String?,
        val bubbleText: String?,
        val buttonText: String?,
        val actionUrl: String?
    ): Serializable
}
