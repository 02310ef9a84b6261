/*
 * Holds the optional content string carried in the body of VipRetainDialogD.
 */
package com.lanvano.generalloanlib.models

data class VipRetainDialogDBody(
    val content: String?
)
