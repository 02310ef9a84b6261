/*
 * Shows the NFC guide dialog only if its animation loads, and records an exposure event just
 * before showing it. Because show is a suspend function, it must be called from a coroutine.
 */
package com.megvii.idcardlib

import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.megvii.idcardlib.dialog.NfcGuideLottieDialog

class NfcGuideDialogShower(
    private val dialog: NfcGuideLottieDialog,
    private val activity: IDCardDetectActivity,
    private val isBack: Boolean
) {

    suspend fun show() {
        if (dialog.loadLottieAnim()) {
            ThirdPartEventUtils.trackSensorsEventDefault("auth_b2560_c3656_exposure") { properties ->
                properties.put("requirement_id", 345)
                properties.put("track_sign", "aauth.b2560.c3656.exposure.auth_b2560_c3656_exposure")
            }
            dialog.show()
        } else {
            // The dialog never appeared, so the activity's flag is reset; if isBack is true, the
            // activity is also closed.
            activity.isNfcDialogShow = false
            if (isBack) activity.finish()
        }
    }

}
