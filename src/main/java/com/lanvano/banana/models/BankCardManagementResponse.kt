/*
 * Extends YqdBaseResponse and carries a nullable BankCardManagementBody as its payload.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class BankCardManagementResponse(
    val body: BankCardManagementBody?
) : YqdBaseResponse()
