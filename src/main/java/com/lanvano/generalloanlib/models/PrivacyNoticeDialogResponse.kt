/*
 * Response that adds an optional dialog body to the fields inherited from YqdBaseResponse.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class PrivacyNoticeDialogResponse(
        val body: PrivacyDialogBody? = null
): YqdBaseResponse()
