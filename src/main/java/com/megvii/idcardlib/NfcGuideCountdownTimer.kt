/*
 * Waits the given milliseconds, with one-second ticks that do nothing, then asks the activity to
 * show the NFC guide dialog, passing false.
 */
package com.megvii.idcardlib

import android.os.CountDownTimer

class NfcGuideCountdownTimer(
    millis: Long,
    private val activity: IDCardDetectActivity
) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        activity.showNfcGuideDialog(false)
    }

}
