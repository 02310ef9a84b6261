/*
 * Serves as the base model of the VIP retain dialog, and every subclass inherits its fields, from
 * type and titles to buttons and a log string. Gson parses this type through
 * MultiStyleDeserializer. The MultiStyle annotation gives that deserializer the style key "type"
 * and the four listed subclasses.
 */
package com.lanvano.generalloanlib.models

import com.google.gson.annotations.JsonAdapter
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer

@JsonAdapter(MultiStyleDeserializer::class)
@MultiStyle(
    styleKey = "type",
    useSealedSubclasses = false,
    // add all concrete implementation of this super class
    value = [
        VipRetainDialogA::class,
        VipRetainDialogB::class,
        VipRetainDialogC::class,
        VipRetainDialogD::class,
    ]
)
open class VipRetainDialogVO {

    var type: String? = null

    var cardType: String? = null

    var showComplianceVersion = false

    var title: RichTitle? = null

    var subtitle: RichTitle? = null

    var vipInfo: RichText? = null

    var payDes: RichText? = null

    var backgroundColor: String? = null

    var buttons: List<ButtonVO>? = null

    var appDwLog: String? = null

    companion object {
        const val TYPE_A = "GRID"
        const val TYPE_B = "FAKE_POP_UP_1"
        const val TYPE_C = "DYNAMICALLY_ACCELERATED"
        const val TYPE_D = "FAKE_POP_UP_2"
    }
}
