/*
 * Response type that adds a nullable LabelGroupModel body to YqdBaseResponse.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class AccountSettingResponse(
    val body: LabelGroupModel?
) : YqdBaseResponse()
