/*
 * Builds a non-cancelable base privacy dialog whose button bar depends on buttonBarStyle. onCreate
 * calls initView, which always shows the confirm button and then shows either the cancel button or
 * the close button.
 */
package com.lanvano.generalloanlib.module.privacy

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.databinding.DialogBasePrivacyBinding
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2

open class PrivacyBaseDialog(context: Context) : BaseDialogV2<DialogBasePrivacyBinding>(context) {

    /**
     * Read only in initView during onCreate, so it must be set before the dialog is first shown.
     * Any value other than the two constants leaves both buttons as the layout defines them.
     */
    var buttonBarStyle = BUTTONBAR_AGREE_DISAGREE

    protected open fun initView() {
        setCancelable(false)
        binding.tvConfirm.visibility = View.VISIBLE
        when (buttonBarStyle) {
            BUTTONBAR_AGREE_DISAGREE -> {
                binding.tvCancel.visibility = View.VISIBLE
                binding.btnClose.visibility = View.GONE
            }
            BUTTONBAR_KNOWN_CLOSE -> {
                binding.tvCancel.visibility = View.GONE
                binding.btnClose.visibility = View.VISIBLE
            }
        }

        //首次绘制前设置容器背景
        binding.container.doOnPreDraw {
            it.background = ContextCompat.getDrawable(context,  R.drawable.shape_r16_f0f2fa)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    companion object {
        const val BUTTONBAR_AGREE_DISAGREE = 0
        const val BUTTONBAR_KNOWN_CLOSE = 1
    }
}
