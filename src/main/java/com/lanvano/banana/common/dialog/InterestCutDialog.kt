/*
 * Shows an interest-cut offer dialog whose content comes from a DialogInfo.InterestCut model.
 * onCreate calls initView, which fills the title and tip, picks at most one of the amount title or
 * amount bubble, sets the button text and close button, and then branches on the model's style.
 * Style V1 shows a fixed amount and starts an endlessly pulsing button animator. Style V2 shows
 * either a countdown bubble that shuts the offer off when it ends, or a count-up amount animation.
 * The animator is kept in a field so that onDetachedFromWindow can stop it.
 */
package com.lanvano.banana.common.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import com.lanvano.banana.databinding.LayoutInterestCutBinding
import com.lanvano.banana.utilities.AnimUtils
import com.lanvano.generalloanlib.models.DialogInfo
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import java.math.BigDecimal

class InterestCutDialog(
    context: Context,
    private val model: DialogInfo.InterestCut,
    private val showCloseButton: Boolean
) : BaseDialogV2<LayoutInterestCutBinding>(context) {

    /**
     * Sets the id inherited from BaseDialogV2 from outside, while the other dialogs here assign a
     * fixed id in onCreate.
     */
    fun assignId(id: String) {
        this.id = id
    }

    /**
     * Non-null only after style V1 has started the pulse; style V2 never sets it.
     */
    private var animator: ValueAnimator? = null

    fun initView() {
        val binding = binding
        binding.tvTitle.text = model.title
        binding.tvTip.text = model.tip
        // amountTitle wins over amountBubbleText: with both non-empty, only tvAmountTitle shows;
        // with both null or empty, both views are hidden.
        when {
            !model.amountTitle.isNullOrEmpty() -> {
                binding.tvAmountBubble.visibility = View.GONE
                binding.tvAmountTitle.visibility = View.VISIBLE
                binding.tvAmountTitle.text = model.amountTitle
            }
            !model.amountBubbleText.isNullOrEmpty() -> {
                binding.tvAmountBubble.visibility = View.VISIBLE
                binding.tvAmountTitle.visibility = View.GONE
                binding.tvAmountBubble.text = model.amountBubbleText
            }
            else -> {
                binding.tvAmountBubble.visibility = View.GONE
                binding.tvAmountTitle.visibility = View.GONE
            }
        }
        binding.tvAmountDesc.visibility =
            if (model.amountDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The text is assigned even when hidden, so a null amountDesc just leaves the view empty.
        binding.tvAmountDesc.text = model.amountDesc
        val btn = model.button
        // Falls back to the built-in label when either the button or its text is null.
        val buttonName = btn?.buttonText ?: "立即借款"
        binding.tvConfirm.text = buttonName
        binding.vCancel.visibility = if (showCloseButton) View.VISIBLE else View.GONE
        if (model.isStyleV1()) {
            initStyleV1()
        } else {
            initStyleV2()
        }
    }

    private fun initStyleV1() {
        val binding = binding
        val bubbleText = model.buttonBubbleText
        if (!bubbleText.isNullOrEmpty()) {
            binding.tvBtnBubble.text = (bubbleText)
            binding.tvBtnBubble.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the bubble's layout space, so the button does not
            // shift.
            binding.tvBtnBubble.visibility = View.INVISIBLE
        }
        binding.tvAmount.text = model.amount
        startAnimator()
    }

    private fun initStyleV2() {
        val binding = binding
        val bubbleText = model.buttonBubbleText
        val hasBubbleText = !bubbleText.isNullOrEmpty()
        val counter = model.countDownTip
        // A countdown takes priority over plain bubble text; when it finishes, the bubble hides
        // and the confirm button is disabled and relabelled.
        if (counter != null) {
            binding.tvBtnBubble.setData(counter)
            binding.tvBtnBubble.setOnTickFinishListener {
                binding.tvBtnBubble.visibility = View.INVISIBLE
                binding.tvConfirm.isEnabled = false
                binding.tvConfirm.text = "活动已结束"
            }
            binding.tvBtnBubble.visibility = View.VISIBLE
        } else if (hasBubbleText) {
            binding.tvBtnBubble.text = bubbleText
            binding.tvBtnBubble.visibility = View.VISIBLE
        } else {
            binding.tvBtnBubble.visibility = View.INVISIBLE
        }
        val autoIncrementAmount = model.autoIncrementAmount
        if (autoIncrementAmount != null) {
            // Counts the amount up from zero to numericalValue instead of setting model.amount
            // directly.
            AnimUtils.animateAmount(
                binding.tvAmount,
                BigDecimal.ZERO,
                BigDecimal(autoIncrementAmount.numericalValue),
                autoIncrementAmount.content
            )
        } else {
            binding.tvAmount.text = model.amount
        }
    }

    override fun isNeedScaleByScreenWidth(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun startAnimator() {
        val binding = binding
        // Scales layerButton between 1.0 and 1.1 over 600 ms and then back, repeating forever, so
        // one full pulse takes 1200 ms.
        val animator = ValueAnimator.ofFloat(1.0f, 1.1f)
        this.animator = animator
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            binding.layerButton.scaleX = value
            binding.layerButton.scaleY = value
        }
        animator.duration = 600L
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling is needed because an INFINITE animator would otherwise keep updating views
        // after the window is gone.
        animator?.cancel()
        animator = null
    }
}
