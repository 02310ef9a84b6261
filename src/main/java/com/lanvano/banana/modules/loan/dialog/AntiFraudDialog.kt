/*
 * Builds a centered risk warning dialog from a title, a message, one required and one optional
 * button, a text size style and optional markdown settings. onCreate sets the tracking id and
 * fills the views through refreshView. It also blocks back and outside taps, so the dialog's own
 * buttons are the way out. The message is rendered as markdown only when a markdown config is
 * given.
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.lanvano.banana.databinding.DialogAntiFraudBinding
import com.lanvano.generalloanlib.utils.YqdMarkwonFactory
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog
import com.lanvano.generalloanlib.widgets.dialog.YqdDialogV2
import com.lanvano.supertoolkit.customtools.dims.setTextDimen

/**
 * 风险提示弹框
 */
class AntiFraudDialog(
    context: Context,
    private val title: String,
    private val message: String,
    private val positiveBtn: YqdDialogV2.ButtonConfig,
    private val negativeBtn: YqdDialogV2.ButtonConfig? = null,
    private val contentStyle: YqdDialog.ContentStyle = YqdDialog.ContentStyle.Small,
    private val markDownConfig: YqdDialogV2.MarkDownConfig? = null
) : BaseDialogV2<DialogAntiFraudBinding>(context) {

    override fun isNeedScaleByScreenWidth(): Boolean = true

    private fun refreshView(): View {
        val binding = this.binding
        val content = binding.tvContent
        // Message size comes from contentStyle, which defaults to Small.
        content.setTextDimen(contentStyle.messageSize)
        // With a markdown config, the message is parsed and its links are resolved and colored by
        // that config; otherwise it is shown as literal text.
        if (markDownConfig != null) {
            YqdMarkwonFactory
                .buildMarkwon(context, markDownConfig.linkResolver, markDownConfig.linkColor)
                .setMarkdown(content, message)
        } else {
            content.text = message
        }
        binding.tvConfirm.text = positiveBtn.text
        setOnPositiveClickListener(positiveBtn.onClick)
        val cancelView = binding.tvCancel
        // The cancel view is shown only when a negative button exists, and only then does it get a
        // click handler.
        cancelView.isVisible = negativeBtn != null
        negativeBtn?.let {
            this.setOnNegativeClickListener(negativeBtn.onClick)
        }
        return cancelView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        id = "dialog_anti_fraud"
        refreshView()

        // Back press and outside taps are both disabled, so only the buttons can lead away from
        // the warning.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
