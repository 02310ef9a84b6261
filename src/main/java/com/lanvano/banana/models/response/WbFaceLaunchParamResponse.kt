/*
 * A plain, non-data class carrying a WbFaceLaunchParamBody as a YqdBaseResponse body.
 */
package com.lanvano.banana.models.response

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

class WbFaceLaunchParamResponse(val body: WbFaceLaunchParamBody?) : YqdBaseResponse()
