/*
 * Response body data holding a nullable list of strings under regexs.
 */
package com.lanvano.generalloanlib.models.response

data class AgencyBlackListBody(
    val regexs: List<String>?
)
