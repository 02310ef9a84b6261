/*
 * Response type whose body is always a non-null UploadContactBody.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class UploadContactResponse (
        val body: UploadContactBody
): YqdBaseResponse()
