/*
 * A progress dialog that cannot be cancelled, has a transparent background and no dim, and once
 * shown stays up for at least MIN_SHOW_DURATION milliseconds. show records the start time and sets
 * showing. dismiss either closes at once or posts MSG_DISMISS to a main-looper handler. That
 * message closes the dialog only if no show call has set showing again.
 */
package com.lanvano.generalloanlib.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.lanvano.generalloanlib.R
import java.lang.ref.WeakReference

class BananaProgressDialog(context: Context) : Dialog(context) {
    /**
     * Runs on the main looper, so a delayed close happens on the UI thread whatever thread called
     * dismiss. It reads the dialog through dialogRef and drops the message when that yields null.
     */
    class InnerHandler(val dialog: BananaProgressDialog) : Handler(
        Looper.getMainLooper()
    ) {
        private var dialogRef: WeakReference<BananaProgressDialog>? = null

        init {
            dialogRef = WeakReference<BananaProgressDialog>(dialog)
        }

        override fun handleMessage(msg: Message) {
            val dialog = dialogRef?.get()
            if (dialog != null) {
                dialog.handleDismissMessage(msg)
            }
        }
    }

    private @Volatile var showing = false
    private val handler = InnerHandler(this)
    private var showStartTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_banana_progress)
        intiWindow()
    }

    private fun intiWindow() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawableResource(R.color.c_00000000)
        val lp = window?.attributes
        if (lp != null) {
            lp.dimAmount = 0f
        }
    }

    override fun show() {
        showStartTime = SystemClock.elapsedRealtime()
        showing = true
        super.show()
    }

    override fun dismiss() {
        showing = false
        // Clearing pending messages first keeps repeated dismiss calls from stacking several
        // delayed closes.
        handler.removeMessages(MSG_DISMISS)
        // 显示时间不足 MIN_SHOW_DURATION 时延迟关闭
        val showDuration = SystemClock.elapsedRealtime() - showStartTime
        // Example: dismiss 50 ms after show gives showDuration 50. The close is then posted with
        // the full 200 ms delay, not the remaining 150, so it happens about 250 ms after show.
        if (showDuration < MIN_SHOW_DURATION) {
            handler.sendEmptyMessageDelayed(MSG_DISMISS, MIN_SHOW_DURATION)
        } else {
            super.dismiss()
        }
    }

    private fun handleDismissMessage(msg: Message) {
        if (MSG_DISMISS == msg.what) {
            if (!showing) {
                try {
                    super.dismiss()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    companion object {
        const val MSG_DISMISS = 3000
        const val MIN_SHOW_DURATION: Long = 200
    }
}
