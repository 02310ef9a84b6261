/*
 * Carries a VdiLaunchParam as the nullable body of a YqdBaseResponse subtype.
 */
package com.lanvano.banana.models.response

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class VdiLaunchParamResponse(val body: VdiLaunchParam?) : YqdBaseResponse()
