/*
 * Bundles the options for a take-or-pick picture request. The companion lists string values for
 * type and for pickAction, but all four fields are nullable and nothing here ties a field to those
 * values.
 */
package com.lanvano.banana.models

data class TakeOrPickPictureParams(
    val type: String?,
    val isCompress: Boolean?,
    val allowMultiple: Boolean?,
    val pickAction: String?
) {
    companion object {
        const val TYPE_TAKE_PICTURE = "TAKE_PICTURE"
        const val TYPE_PICK_PICTURE = "PICK_PICTURE"

        const val PICK_ACTION_ACTION_PICK = "ACTION_PICK"
        const val PICK_ACTION_GET_CONTENT = "GET_CONTENT"
        const val PICK_ACTION_OPEN_DOCUMENT = "OPEN_DOCUMENT"
        const val PICK_ACTION_CUSTOM_SELECTOR = "CUSTOM_SELECTOR"
    }
}
