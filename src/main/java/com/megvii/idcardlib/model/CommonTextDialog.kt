/*
 * Describes a dialog's title, message, confirm and cancel buttons and auto-confirm countdown, all
 * nullable.
 */
package com.megvii.idcardlib.model

import java.io.Serializable

data class CommonTextDialog(
    val title: String?,
    val message: String?,
    val confirmButton: Button?,
    val cancelButton: Button?,
    val autoConfirmCountdownTime: Long?
) : Serializable
