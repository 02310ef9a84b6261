/*
 * Holds the display settings for an animation dialog: animation URL, repeat settings, layout, a
 * confirm redirect, a cancel button and rectangular click areas. It implements the three library
 * dialog interfaces, so one model can serve as a home, exit or single dialog. Every nested type is
 * Serializable, so the whole object can be serialized.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.BananaExitDialogInfo
import com.lanvano.generalloanlib.models.BananaHomeDialogInfo
import com.lanvano.generalloanlib.models.BananaSingleDialogInfo
import java.io.Serializable

data class HomeLottieDialogInfo(
        val widthMode: String?,
        val animUrl: String?,
        val repeatCount: Int,
        val repeatMode: String?,
        val textDelegate: HashMap<String, String>?,
        val confirmButton: DialogConfirmButton?,
        val clickAreas: List<ClickArea>?,
        val cancelButton: DialogCancelButton?,
        val layoutGravity: String?
) : Serializable, BananaHomeDialogInfo, BananaExitDialogInfo,BananaSingleDialogInfo {

    data class DialogConfirmButton(
            val redirectUrl: String?
    ) : Serializable

    data class DialogCancelButton(
            val buttonText: String?,
            /**
             * 是否使用“X”关闭按钮
             */
            val useIconCloseButton: Boolean? = true,
            var positionX: Float?,
            var positionY: Float?
    ) : Serializable

    data class ClickArea(
        val id: String?,
        val x: Int,
        val y: Int,
        val width: Int,
        val height: Int,
        val redirectUrl: String?,
        val closeDialog: Boolean

    ) : Serializable
}
