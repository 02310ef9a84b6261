/*
 * Response payload with two nullable popup dialog lists and an optional bottom bar.
 */
package com.lanvano.generalloanlib.models

data class MaterialBody(
    val popupInfoList: List<DialogInfoWrapper<BananaSingleDialogInfo>>?,
    val popupInfoExitList: List<DialogInfoWrapper<BananaSingleDialogInfo>>?,
    val bottomBar: BottomBar?
)
