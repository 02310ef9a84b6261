/*
 * Payload for the DYNAMICALLY_ACCELERATED variant: one nullable GIF URL string.
 */
package com.lanvano.generalloanlib.models

data class VipRetainDialogCBody(
    val gifUrl: String?
)
