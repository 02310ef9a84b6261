/*
 * Base for prize dialogs: subclasses supply a loading view and a toast view, then call
 * requestPrizeResult and showPrizeResult. requestPrizeResult shows the loading view while it
 * fetches the award result for a lottery chance, then fires the positive click listener and passes
 * the body to the callback. showPrizeResult either replaces this dialog with a PrizeResultDialog
 * after a delay, or shows a toast and dismisses. resultDialogDismiss lets callers await the result
 * dialog's dismissal and stays null until a result dialog is set up.
 */
package com.lanvano.banana.common.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.PrizeResult
import com.lanvano.banana.models.PrizeResultResponse
import com.lanvano.banana.utilities.PendingData
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BasePrizeDialog<T : ViewBinding>(protected val context: YqdBaseActivity) :
    BaseDialogV2<T>(context) {

    var resultDialogDismiss: PendingData<Unit>? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Swallow clicks while loading
        loadingView.setOnClickListener { }
    }

    protected fun requestPrizeResult(lotteryChanceId: String, callback: (PrizeResult) -> Unit) {
        loadingView.visibility = View.VISIBLE
        context.apiHelper.retrofitApiHelper.getAwardResult(lotteryChanceId)
            .subscribe(object : YqdObserver<PrizeResultResponse>(context) {
                // Every error hides the loading view and shows the network error text, whatever
                // the real cause.
                override fun handleError(throwable: Throwable?, result: PrizeResultResponse?) {
                    showErrorToast(YqdBaseResponseCode.ERROR_CODE_NET_CONNECTION_ERROR.text)
                    loadingView.visibility = View.GONE
                }

                override fun onSuccess(result: PrizeResultResponse?) {
                    loadingView.visibility = View.GONE
                    if (result?.body != null) {
                        // Runs only when a body is present: the positive listener gets -1 as its
                        // button id and runs before the callback.
                        onPositiveClickListener?.onClick(this@BasePrizeDialog, -1)
                        callback.invoke(result.body)
                    } else {
                        showErrorToast(YqdBaseResponseCode.ERROR_CODE_NET_CONNECTION_ERROR.text)
                    }
                }
            })
    }

    protected fun showPrizeResult(prizeResult: PrizeResult) = context.lifecycleScope.launch {
        if (prizeResult.dialog != null) {
            // 奖励弹窗
            val dialog = PrizeResultDialog(context, prizeResult.dialog)
            dialog.setOnPositiveClickListener { _, _ ->
                ThirdPartEventUtils.trackEvent(context, "zebra_uv_home_dialog_prize_result_confirm_click")
                true
            }
            dialog.setOnNegativeClickListener { _, _ ->
                ThirdPartEventUtils.trackEvent(context, "zebra_uv_home_dialog_prize_result_cancel_click")
                true
            }
            // A new PendingData is made for each result dialog and completes when that dialog is
            // dismissed, however it closes.
            resultDialogDismiss = PendingData()
            dialog.setOnDismissListener {
                resultDialogDismiss?.setData(Unit)
            }
            // Waits one second, then dismisses this dialog before showing the result dialog, so
            // the two never overlap.
            delay(1000)
            dismiss()
            dialog.show()
            ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                "zebra_uv_home_dialog_prize_result_show",
                prizeResult,
                null
            )
        } else {
            // 没有弹窗配置 若有toast提示 toast后直接dismiss
            delay(500)
            // With no dialog config, the toast appears after 500 ms, and this dialog is dismissed
            // 2500 ms after launch; showErrorToast skips a null or empty text.
            showErrorToast(prizeResult.toast)
            delay(2000)
            dismiss()
        }
    }

    /**
     * Runs in the activity's lifecycleScope. A second call while a toast is visible overwrites the
     * text, and the first call's timer can then hide it early.
     */
    protected fun showErrorToast(toast: String?, duration: Long = 2000) = context.lifecycleScope.launch {
        if (toast.isNullOrEmpty()) {
            return@launch
        }
        toastView.apply {
            text = toast
            visibility = View.VISIBLE
            delay(duration)
            visibility = View.GONE
        }
    }

    /**
     * Read in onCreate after super.onCreate, so it must be available by then.
     */
    abstract val loadingView: View

    abstract val toastView: TextView
}
