/*
 * Shows a confirm bottom sheet that renders the protocol markdown into the content view, using a
 * Markwon instance built with the given link resolver. onCreate fills in the fixed title and
 * button texts, then makes the sheet non-cancellable.
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.os.Bundle
import com.lanvano.banana.databinding.DialogProtocolGuideBinding
import com.lanvano.generalloanlib.utils.YqdMarkwonFactory
import io.noties.markwon.LinkResolver

class ProtocolGuideDialog(
    context: Context,
    private val protocol: String,
    private val linkResolver: LinkResolver
) : BaseConfirmLoanBottomSheetDialog<DialogProtocolGuideBinding>(context) {
    override fun trackingId(): String = "dialog_protocol_guide"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initDialogSetting()
    }

    private fun initDialogSetting() {
        // Back presses and outside taps cannot close the sheet.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun initView() {
        binding.tvTitle.text = "温馨提示"
        binding.tvConfirm.text = "同意并继续"
        YqdMarkwonFactory
            .buildMarkwon(context,linkResolver)
            .setMarkdown(binding.tvContent,protocol)
    }
}
