/*
 * Extends YqdBaseResponse with a reassignable LoginExpResultBody as its body.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class LoginExpResultResponse(
    var body: LoginExpResultBody
) : YqdBaseResponse()
