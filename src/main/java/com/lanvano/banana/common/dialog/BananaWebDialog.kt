/*
 * Adapts the Dialog API to content that a host draws, so the Dialog window itself is never
 * created. loadDialogContent asks the host to load once and keeps the outcome in a PendingData, so
 * later or concurrent callers wait for and reuse the first result. show asks the host to display
 * the layer and wires the click callbacks and the host's dismissal to the stored listeners. The
 * cancel, dismiss and show listeners are kept here instead of on the base Dialog, so only this
 * class's show, cancel and host callback invoke them.
 */
package com.lanvano.banana.common.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import kotlin.coroutines.cancellation.CancellationException
import com.lanvano.banana.models.WebDialogLoadResult
import com.lanvano.banana.modules.homepage.BananaWebDialogHost
import com.lanvano.banana.utilities.PendingData
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils

class BananaWebDialog(
    context: Context,
    private val host: BananaWebDialogHost,
    private val url: String,
    private val data: String?
) : Dialog(context) {
    var tag: Any? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var showListener: DialogInterface.OnShowListener? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null
    /**
     * Null until the first load starts, then completes with true or false; it goes back to null
     * only when a load is cancelled.
     */
    private var loadResult: PendingData<Boolean>? = null

    var mainButtonClickListener: (String) -> Unit = {}
    var closeButtonClickListener: (String) -> Unit = {}

    suspend fun loadDialogContent(): WebDialogLoadResult {
        val result = loadResult
        // A later call, even one made while the first load is still running, waits on the same
        // result; a stored timeout comes back as FAILURE, not TIMEOUT.
        if (result != null) {
            // 已经加载过了一次
            return if (result.awaitData()!!) WebDialogLoadResult.SUCCESS else WebDialogLoadResult.FAILURE
        }
        // Set before the suspending host call so that concurrent callers find it and wait instead
        // of loading again.
        loadResult = PendingData()
        try {
            host.loadDialogContent(data, url)
            loadResult!!.setData(true)
            return WebDialogLoadResult.SUCCESS
        } catch (e: Exception) {
            if (e is CancellationException) {
                // Release callers already waiting, and let the next call start a fresh load.
                val pending = loadResult!!
                loadResult = null
                pending.setData(false)
                throw e
            }
            // Other errors are stored as failure, so this dialog does not try the load again.
            loadResult!!.setData(false)
            AlmerixCrashReportUtils.reportException(e)
            return if (e is BananaWebDialogHost.TimeoutException) {
                WebDialogLoadResult.TIMEOUT
            } else {
                WebDialogLoadResult.FAILURE
            }
        }
    }

    override fun show() {
        // The host returns whether it showed the layer, and the show listener fires only when it
        // returns true; the third callback passes the host's dismissal on to the dismiss listener.
        val taskProcess = host.showDialogLayer(mainButtonClickListener, {
            closeButtonClickListener.invoke(it)
        }, {
            dismissListener?.onDismiss(this)
        })
        if (taskProcess) {
            showListener?.onShow(this)
        }
    }

    override fun create() {
        // Nothing to create; the content is shown by the host
    }

    override fun cancel() {
        cancelListener?.onCancel(this)
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        showListener = listener
    }
}
