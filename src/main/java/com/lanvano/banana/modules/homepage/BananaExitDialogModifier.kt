/*
 * Tags exit-dialog JSON objects by style: the two OLD offer styles get styleVersion v1 and their
 * current counterparts get v2, since each pair maps to one model class in BananaExitDialogMapper.
 * Other styles, and elements that are not JSON objects, come back untouched.
 */
package com.lanvano.banana.modules.homepage

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializerJsonModifier
import com.caldevio.android.bananalibrary.models.NoProguard
import kotlin.jvm.JvmStatic

@NoProguard
class BananaExitDialogModifier : MultiStyleDeserializerJsonModifier {

    override fun modifyElement(
        style: String,
        element: JsonElement,
        parentElement: JsonElement?
    ): JsonElement {
        // add mutates the object in place and overwrites any styleVersion already present; the
        // same element is returned.
        if (element is JsonObject) {
            when (style) {

                BananaExitDialogMapper.TYPE_HAVE_OFFER_INTEREST_CUT_OLD -> {
                    element.add("styleVersion", JsonPrimitive("v1"))
                }
                BananaExitDialogMapper.TYPE_HAVE_OFFER_INTEREST_CUT -> {
                    element.add("styleVersion", JsonPrimitive("v2"))
                }
                BananaExitDialogMapper.TYPE_HAVE_OFFER_TEMP_CREDIT -> {
                    element.add("styleVersion", JsonPrimitive("v2"))
                }
                BananaExitDialogMapper.TYPE_HAVE_OFFER_TEMP_CREDIT_OLD -> {
                    element.add("styleVersion", JsonPrimitive("v1"))
                }
            }
        }
        return element
    }

    companion object {
        /** 确认类名未被混淆 */
        @JvmStatic
        fun checkModifierName() {
            // Same runtime-name check as BananaExitDialogMapper.checkMapperName.
            check("com.lanvano.banana.modules.homepage.BananaExitDialogModifier" == BananaExitDialogModifier::class.java.name)
        }
    }
}
