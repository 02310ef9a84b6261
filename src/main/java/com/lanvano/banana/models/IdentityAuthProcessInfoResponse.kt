/*
 * Wraps the identity-auth body in the shared base response; the body may be null.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class IdentityAuthProcessInfoResponse(val body: IdentityAuthProcessInfoBody?) : YqdBaseResponse()
