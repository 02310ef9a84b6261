/*
 * Asks the user to rate the app with a title and two answer buttons, plus a close icon whose click
 * is routed through an optional close listener. Back and outside taps are disabled. On each close
 * click, the tracking tools are notified, and the dialog's id is attached when one is set.
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.lanvano.banana.databinding.DialogAppEvaluationBinding
import com.lanvano.generalloanlib.models.AppEvaluationPopupConfig
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.selberio.statistics.AutoTrackHelper

class AppEvaluationDialog(context: Context, private val model: AppEvaluationPopupConfig) :
    BaseDialogV2<DialogAppEvaluationBinding>(context) {
    private fun initView() {
        binding.tvTitle.text = model.title
        binding.tvCancel.text = model.badComment
        binding.tvConfirm.text = model.goodComment
        binding.ivClose.setOnClickListener {
            // Null listener gives null, which is not false, so the dialog dismisses; it stays open
            // only when the listener returns false.
            if (onCloseListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE) != false) {
                dismiss()
            }
            // 埋点时以弹窗id区分
            if (!id.isNullOrEmpty()) {
                AutoTrackHelper.trackViewOnClick(it, id)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun isNeedScaleByScreenWidth(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        id = "dialog_app_evaluation"
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initView()
    }

    /**
     * Stays null unless set, in which case the close icon simply dismisses.
     */
    private var onCloseListener: BaseDialog.OnClickListener? = null

    fun setOnCloseListener(onCloseListener: BaseDialog.OnClickListener) {
        this.onCloseListener = onCloseListener
    }
}
