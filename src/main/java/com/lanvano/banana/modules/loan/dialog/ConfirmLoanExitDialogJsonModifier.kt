/*
 * Tags popup JSON with a styleVersion before multi-style deserialization: the two _OLD styles get
 * "v1", while HAVE_OFFER_INTEREST_CUT and HAVE_OFFER_TEMP_CREDIT get "v2". Other styles and
 * non-object elements pass through unchanged. The companion check confirms the runtime class name
 * still matches the literal used for lookup.
 */
package com.lanvano.banana.modules.loan.dialog

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializerJsonModifier
import com.caldevio.android.bananalibrary.models.NoProguard

@NoProguard
class ConfirmLoanExitDialogJsonModifier : MultiStyleDeserializerJsonModifier {
    override fun modifyElement(style: String, element: JsonElement, parentElement: JsonElement?): JsonElement {
        // Arrays, primitives and null elements are returned untouched.
        if (element !is JsonObject) return element
        // The object is changed in place and the same instance is returned; add overwrites any
        // existing styleVersion.
        when (style) {
            "HAVE_OFFER_INTEREST_CUT_OLD" -> {
                element.add("styleVersion", JsonPrimitive("v1"))
            }
            "HAVE_OFFER_INTEREST_CUT" -> {
                element.add("styleVersion", JsonPrimitive("v2"))
            }
            "HAVE_OFFER_TEMP_CREDIT" -> {
                element.add("styleVersion", JsonPrimitive("v2"))
            }
            "HAVE_OFFER_TEMP_CREDIT_OLD" -> {
                element.add("styleVersion", JsonPrimitive("v1"))
            }
        }
        return element
    }

    companion object {
        // 类名会被按名称查找，确保未被混淆
        @JvmStatic
        fun checkModifierName() {
            // check throws IllegalStateException when the runtime name differs from the literal,
            // for example after the class is renamed.
            check("com.lanvano.banana.modules.loan.dialog.ConfirmLoanExitDialogJsonModifier" == ConfirmLoanExitDialogJsonModifier::class.java.name)
        }
    }
}
