/*
 * Notification settings response; body may be null, other fields come from YqdBaseResponse.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class NotificationSettingResponse(
    val body: NotificationSettingBody?
) : YqdBaseResponse()
