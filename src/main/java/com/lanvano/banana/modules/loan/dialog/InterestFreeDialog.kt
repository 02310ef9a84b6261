/*
 * Shows an interest-free offer dialog whose look depends on the Type it is opened with. Type picks
 * the background and the confirm label. A tap anywhere on the content acts as a tap on the confirm
 * button. When the countdown finishes, both views are disabled and show the ended text.
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.os.Bundle
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogInterestFreeBinding
import com.lanvano.banana.models.InterestFreeDialogInfo
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2

class InterestFreeDialog(
    context: Context,
    private val type: Type,
    private val model: InterestFreeDialogInfo
) : BaseDialogV2<DialogInterestFreeBinding>(context) {

    enum class Type {
        HOME,
        HOME_EXIT,
        LOAN_EXIT;

        /**
         * Returns the argument in this constant's slot. For example, LOAN_EXIT.select(a, b, c)
         * returns c.
         */
        fun <T> select(home: T, homeExit: T, loanExit: T): T = when (this) {
            HOME -> home
            HOME_EXIT -> homeExit
            LOAN_EXIT -> loanExit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.id = "dialog_interest_free"
        initView()
    }

    private fun initView() {
        // Forwards content taps to vConfirm, so both areas share the confirm button's click
        // listener.
        binding.clContent.setOnClickListener {
            binding.vConfirm.performClick()
        }

        binding.clContent.setBackgroundResource(
            type.select(
                R.drawable.bg_dialog_interest_free,
                R.drawable.bg_dialog_interest_free_exit,
                R.drawable.bg_dialog_interest_free_exit
            )
        )

        binding.tvContent.text = model.content
        binding.vConfirm.text = type.select("立即使用", "立即使用", "继续提现")

        // This listener is registered before setData, so it is already attached when the countdown
        // data arrives. If countDownTip is null, setData is never called.
        binding.countDownTip.setOnTickFinishListener {
            binding.countDownTip.text = "活动已结束"
            binding.vConfirm.text = "活动已结束"
            binding.vConfirm.isEnabled = false
            binding.clContent.isEnabled = false
        }

        model.countDownTip?.let {
            binding.countDownTip.setData(it)
        }
    }

}
