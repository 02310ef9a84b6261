/*
 * Response whose body is a non-null list of strings.
 */
package com.lanvano.banana.models.response

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

class AreaSearchResponse(val body: List<String>) : YqdBaseResponse()
