/*
 * Describes a button's type, label, optional remind text and animation flags, with CANCEL and
 * CONFIRM type constants.
 */
package com.lanvano.generalloanlib.models

data class ButtonVO(
    val type: String?,
    val text: String?,
    val remind: String? = null,
    val anim: Boolean = false,
    val remindAnim : Boolean = false
) {
    companion object {
        const val BUTTON_TYPE_CANCEL = "CANCEL"
        const val BUTTON_TYPE_CONFIRM = "CONFIRM"
    }
}
