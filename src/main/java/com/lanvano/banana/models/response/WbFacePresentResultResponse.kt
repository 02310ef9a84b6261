/*
 * A plain class carrying a WbFacePresentResultBody as the nullable body of a YqdBaseResponse.
 */
package com.lanvano.banana.models.response

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

class WbFacePresentResultResponse(
    val body: WbFacePresentResultBody?
) : YqdBaseResponse()
