/*
 * Response wrapper that adds a nullable FoldableScreenBody to the fields of YqdBaseResponse.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class FoldableScreenResponse(
    val body: FoldableScreenBody?
) : YqdBaseResponse()
