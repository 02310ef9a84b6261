/*
 * Extends YqdBaseResponse with a nullable MaterialBody payload and is also marked Serializable.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import java.io.Serializable

data class MaterialResponse(
    val body: MaterialBody?
) : YqdBaseResponse(), Serializable
