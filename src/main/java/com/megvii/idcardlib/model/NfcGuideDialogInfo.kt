/*
 * Holds a nullable countdown plus optional text and Lottie dialog descriptions for the NFC guide.
 */
package com.megvii.idcardlib.model

import java.io.Serializable

data class NfcGuideDialogInfo(
    val countdown: Long?,
    val commonTextDialog: CommonTextDialog?,
    val lottieDialog: LottieDialog?,
) : Serializable
