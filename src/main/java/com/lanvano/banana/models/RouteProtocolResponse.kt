package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

/**
 *
 * @Description: 路由协议
 *
 */
data class RouteProtocolResponse(
    val body: RouteProtocolModel?
) : YqdBaseResponse()
