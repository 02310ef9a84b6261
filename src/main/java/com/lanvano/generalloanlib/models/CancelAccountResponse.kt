/*
 * Base response carrying an optional body with the account-cancellation link.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class CancelAccountResponse(
  val body: CancelAccountResponseBody?
) : YqdBaseResponse()
