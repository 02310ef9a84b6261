/*
 * Base response wrapping an optional CashLoanConfigBody.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class CashLoanConfigResponse(val body: CashLoanConfigBody?): YqdBaseResponse()
