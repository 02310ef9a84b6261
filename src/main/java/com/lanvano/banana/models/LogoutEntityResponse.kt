package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

/**
 * 用户注销主体（判断是否已进件等）
 */
data class LogoutEntityResponse(
    val body: LogoutEntityModel?
) : YqdBaseResponse()
