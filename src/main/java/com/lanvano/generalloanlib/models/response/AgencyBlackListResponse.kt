/*
 * Response wrapper adding a nullable AgencyBlackListBody to what YqdBaseResponse provides.
 */
package com.lanvano.generalloanlib.models.response

data class AgencyBlackListResponse(
    val body: AgencyBlackListBody?
) : YqdBaseResponse()
