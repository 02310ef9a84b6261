/*
 * Generic envelope that pairs a popup payload with its tracking ids, and whose StyleTransfer
 * annotation links the type field to popupInfo.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.StyleTransfer
import java.io.Serializable

@StyleTransfer(source = "type",transferTo = "popupInfo")
data class DialogInfoWrapper<T>(
    val type: String?,
    val bizData: String?,
    val actionId: String,
    val transId: String?,
    val popupBizType: String?,
    var sensorExtraData: Map<String, Any?>?,
    val popupInfo: T
) : Serializable
