/*
 * Response wrapper that adds a nullable CustomerServiceTicketInfo body to YqdBaseResponse.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class GetCustomerServiceTicketInfoResponse(
    val body: CustomerServiceTicketInfo?
) : YqdBaseResponse()
