/*
 * Rewrites JSON elements in the library's multi-style deserialization hook. For the two *_OLD
 * dialog styles, it sets "styleVersion" to "v1" on the object, changing it in place and returning
 * the same reference. All other styles, and any element that is not an object, are returned
 * unchanged.
 */
package com.lanvano.banana.modules.homepage

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializerJsonModifier
import com.caldevio.android.bananalibrary.models.NoProguard

@NoProguard
class BananaHomeDialogModifier : MultiStyleDeserializerJsonModifier {
    companion object {
        // Fails if the class has been renamed, since it is looked up by name
        @JvmStatic
        fun checkModifierName() {
            check("com.lanvano.banana.modules.homepage.BananaHomeDialogModifier" == BananaHomeDialogModifier::class.java.name)
        }
    }

    /**
     * parentElement is not read. Only the style string and the element decide the outcome.
     */
    override fun modifyElement(style: String, element: JsonElement, parentElement: JsonElement?): JsonElement {
        // Arrays, primitives and JsonNull have no members to add, so they pass straight through.
        if (element !is JsonObject) return element
        when (style) {
            BananaHomeDialogMapper.TYPE_HAVE_OFFER_INTEREST_CUT_OLD -> {
                // JsonObject.add replaces an existing "styleVersion" member, so "v2" from the
                // server becomes "v1" for this style.
                element.add("styleVersion", JsonPrimitive("v1"))
            }
            BananaHomeDialogMapper.TYPE_HAVE_OFFER_TEMP_CREDIT_OLD -> {
                element.add("styleVersion", JsonPrimitive("v1"))
            }
        }
        return element
    }

}
