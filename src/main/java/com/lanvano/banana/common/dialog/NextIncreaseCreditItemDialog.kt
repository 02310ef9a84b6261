/*
 * Shows a non-cancelable, undimmed dialog that plays the animation in animView and displays the
 * toast text from an IncreaseCreditItemInfo. onCreate sets a fixed id, applies the window settings
 * and then starts the view, and the dismiss listener stops the animation that initView started.
 */
package com.lanvano.banana.common.dialog

import android.content.Context
import android.os.Bundle
import com.lanvano.banana.databinding.DialogNextIncreaseCreditBinding
import com.lanvano.banana.models.response.IncreaseCreditItemInfo
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2

class NextIncreaseCreditItemDialog(
    context: Context,
    private val increaseCreditInfo: IncreaseCreditItemInfo
) : BaseDialogV2<DialogNextIncreaseCreditBinding>(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.id = "dialog_next_increase_credit"
        initDialogSetting()
        initView()
    }

    private fun initDialogSetting() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.attributes?.apply {
            // Zero dim leaves the content behind the dialog undarkened.
            dimAmount = 0f
        }
    }

    private fun initView() {
        binding.animView.playAnimation()
        binding.tvToast.text = increaseCreditInfo.toast
        // cancelAnimation() on dismiss is paired with the playAnimation() call above.
        setOnDismissListener {
            binding.animView.cancelAnimation()
        }
    }
}
