/*
 * Shows a dialog of loan offer cards built from the model when the dialog is created. Each offer
 * component turns on its matching card, and a tap on a card passes that component to
 * onOfferClickListener. Among the components' countdowns, the one with the largest remainTime
 * decides when the offers expire. A coroutine on the main thread waits that long and then disables
 * the cards and the button. The coroutine is cancelled when the dialog leaves the window.
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogMixOfferBinding
import com.lanvano.banana.models.MixOfferDialogComponent
import com.lanvano.banana.models.MixOfferDialogInfo
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.dialogIntDimen
import com.lanvano.supertoolkit.widgets.span.SpaceSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MixOfferDialog(
    context: Context,
    private val model: MixOfferDialogInfo
) : BaseDialogV2<DialogMixOfferBinding>(context) {
    /**
     * Called with the component whose card was tapped; when it is null, taps do nothing.
     */
    var onOfferClickListener: ((MixOfferDialogComponent) -> Unit)? = null

    /**
     * Runs on the main dispatcher because the delayed expiry job changes views;
     * onDetachedFromWindow cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    private fun initInterestCutCard(interestCut: MixOfferDialogComponent.InterestCut) {
        binding.clInterestCutCard.run {
            isVisible = true
            setOnClickListener {
                onOfferClickListener?.invoke(interestCut)
            }
        }
        binding.tvInterestCutBubbleText.text = interestCut.amountBubbleText
        // The tip view is hidden when the tip is null or empty, so an empty bubble is not left on
        // screen.
        binding.tvInterestCutBubbleTip.isGone = interestCut.amountBubbleTip.isNullOrEmpty()
        binding.tvInterestCutBubbleTip.text = interestCut.amountBubbleTip
        // Null parts become empty strings, e.g. tip "up to " and amount "20" give "up to 20", and
        // a null tip gives just "20".
        binding.tvInterestCutAmount.text = "${interestCut.tip ?: ""}${interestCut.amount ?: ""}"
        binding.tvInterestCutTitle.text = interestCut.title
    }

    private fun initTempCreditCard(tempCredit: MixOfferDialogComponent.TempCredit) {
        binding.clTempCreditCard.run {
            isVisible = true
            setOnClickListener { onOfferClickListener?.invoke(tempCredit) }
        }

        binding.tvTempCreditTitle.text = tempCredit.title
        binding.tvTempCreditIncrease.text = tempCredit.increaseCredit

        // The description is tips plus currentCredit, then a 5dp gap, then previousCredit drawn
        // smaller, struck through and coloured.
        binding.tvTempCreditDesc.text = SpannableStringBuilder().apply {
            append(tempCredit.tips ?: "")
            append(tempCredit.currentCredit ?: "")

            val bubbleSpace = dialogIntDimen(5.dp)
            val len = this.length
            append(" ")
            // The gap is one space character carrying SpaceSpan, e.g. tips "Now " and current
            // "5000" put the space at index 8 to 9.
            setSpan(SpaceSpan(bubbleSpace), len, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val redColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_666e2711))
            // All three starts are taken after the space, so every span covers exactly
            // previousCredit, e.g. indices 9 to 13 for "3000"; a null previousCredit leaves them
            // zero-length.
            val redStart = this.length

            val smallSpan = RelativeSizeSpan(0.83f)
            val smallSpanStart = this.length
            val lineSpan = StrikethroughSpan()
            val lineSpanStart = this.length

            append(tempCredit.previousCredit ?: "")

            setSpan(lineSpan, lineSpanStart, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(smallSpan, smallSpanStart, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(redColorSpan, redStart, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let {
            SpannedString(it)
        }
    }

    private fun initView() {
        binding.tvTitle.text = model.title
        binding.tvTips.text = model.tips

        model.offerComponent?.forEach {
            // Other component types, and null entries, match no branch and are skipped.
            when (it) {
                is MixOfferDialogComponent.TempCredit -> {
                    initTempCreditCard(it)
                }
                is MixOfferDialogComponent.InterestCut -> {
                    initInterestCutCard(it)
                }
                else -> {}
            }
        }

        // Hidden when there is no countdown or its text is null or empty, and hidden again when
        // the countdown finishes.
        binding.tvButtonTips.isGone = model.countDownTip?.tips.isNullOrEmpty()
        if (model.countDownTip != null) {
            binding.tvButtonTips.setOnTickFinishListener {
                binding.tvButtonTips.visibility = View.GONE
            }
            binding.tvButtonTips.setData(model.countDownTip)
        }

        binding.tvButton.text = model.button?.buttonText
        // A tap anywhere on the button container runs the click handling of tvButton itself.
        binding.clButton.setOnClickListener {
            binding.tvButton.performClick()
        }

        // Once the longest offer countdown runs out, the offers can no longer be taken
        model.offerComponent
            ?.asSequence()
            ?.filterNotNull()
            ?.map {
                when (it) {
                    is MixOfferDialogComponent.TempCredit -> {
                        it.countDownTip
                    }
                    is MixOfferDialogComponent.InterestCut -> {
                        it.countDownTip
                    }
                    else -> {
                        null
                    }
                }
            }?.maxByOrNull {
                // A null countdown counts as 0, e.g. remainTimes 30000 and 60000 select the 60000
                // one; when the selected value is null, no expiry job starts.
                it?.remainTime ?: 0L
            }?.currentRemainTime()?.let {
                scope.launch {
                    // The wait uses currentRemainTime() of the selected countdown, which may
                    // differ from the remainTime used for the ranking; a zero or negative value
                    // returns at once.
                    delay(it)
                    binding.clTempCreditCard.isClickable = false
                    binding.clInterestCutCard.isClickable = false
                    binding.clButton.isClickable = false
                    binding.tvButtonTips.visibility = View.GONE
                    binding.tvButton.run {
                        isEnabled = false
                        text = "活动已结束"
                    }
                }
            }
    }

    fun assignId(id: String) {
        this.id = id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops a pending expiry job from touching views after the dialog leaves
        // the window.
        scope.cancel()
    }
}
