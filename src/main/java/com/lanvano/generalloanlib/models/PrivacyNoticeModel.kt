/*
 * Declares the polymorphic privacy-notice block. Gson's JsonAdapter passes its decoding to
 * MultiStyleDeserializer, which is configured with three implementing classes and the "type" key.
 */
package com.lanvano.generalloanlib.models

import com.google.gson.annotations.JsonAdapter
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer

@JsonAdapter(MultiStyleDeserializer::class)
@MultiStyle(
    value = [
        PrivacyNoticeTextModel::class,
        PrivacyNoticeCheckBoxListModel::class,
        PrivacyNoticeTableModel::class
    ],
    styleKey = "type",
    useSealedSubclasses = false
)
interface PrivacyNoticeModel {
    /**
     * TYPE_TEXT and TYPE_TABLE equal the Style values on the text and table models.
     */
    companion object {
        const val TYPE_TEXT = "TYPE_TEXT"
        const val TYPE_CHECKBOXS = "TYPE_CHECKBOXS"
        const val TYPE_TABLE = "TYPE_TABLE"
    }
}
