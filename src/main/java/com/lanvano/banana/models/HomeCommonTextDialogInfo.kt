/*
 * A serializable home text dialog with optional title, message, confirm button and cancel button.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.BananaHomeDialogInfo
import com.lanvano.generalloanlib.models.DialogButton

import java.io.Serializable

data class HomeCommonTextDialogInfo(
    val title: String?,
    val message: String?,
    val confirmButton: DialogButton?,
    val cancelButton: DialogCancelButton?
): Serializable, BananaHomeDialogInfo {
    /**
     * Cancel button text plus a nullable flag for using an icon close button.
     */
    data class DialogCancelButton(
        val buttonText: String?,
        val useIconCloseButton: Boolean?
    ): Serializable
}
