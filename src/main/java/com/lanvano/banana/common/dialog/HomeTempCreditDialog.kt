package com.lanvano.banana.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.lanvano.banana.databinding.DialogHomeHaveOfferTempCreditBinding
import com.lanvano.banana.models.HomeTempCreditDialogInfo
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2

/**
 * Home offer of a temporary credit line: the title, the credit added (with the tips under it), the button and, while
 * the offer runs, its countdown bubble. When the countdown ends the offer can no longer be taken.
 */
class HomeTempCreditDialog(context: Context, private val model: HomeTempCreditDialogInfo) :
    BaseDialogV2<DialogHomeHaveOfferTempCreditBinding>(context) {

    private fun initView() {
        binding.run {
            tvTitle.text = model.title
            tvTitle.visibility = if (model.title.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            tvAmount.text = model.increaseCredit
            tvAmountDesc.text = model.tips
            tvAmountDesc.visibility = if (model.tips.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            btnConfirm.text = model.button?.buttonText ?: "去提现"

            if (!model.countDownTip?.tips.isNullOrEmpty()) {
                tvBtnBubble.visibility = View.VISIBLE
                tvBtnBubble.setData(model.countDownTip)
                tvBtnBubble.setOnTickFinishListener {
                    tvBtnBubble.visibility = View.GONE
                    vConfirm.isClickable = false
                    btnConfirm.isEnabled = false
                    btnConfirm.text = "活动已结束"
                }
            } else {
                tvBtnBubble.visibility = View.GONE
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initView()
    }
}
