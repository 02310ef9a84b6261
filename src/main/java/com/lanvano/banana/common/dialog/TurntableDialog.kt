/*
 * Shows a prize wheel dialog. The title gets a gradient span, the wheel container is filled with
 * the model's pieces, and a bouncing button requests a prize result. When the result arrives, the
 * wheel rotates so it ends on the matching piece, and then that piece is selected and the result
 * is shown. Back presses and outside touches do not close it.
 */
package com.lanvano.banana.common.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogTurntableBinding
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.PrizeResult
import com.lanvano.banana.models.TurntableModel
import com.lanvano.banana.models.TurntablePiece
import com.lanvano.banana.utilities.AnimUtils
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode
import com.lanvano.supertoolkit.formattools.SpannableUtils
import com.lanvano.supertoolkit.widgets.span.LinearGradientSpan

class TurntableDialog(context: YqdBaseActivity, private val model: TurntableModel) :
        BasePrizeDialog<DialogTurntableBinding>(context) {

    /**
     * A null item list becomes empty. startRotationAnimator then finds no match and shows an error
     * before it would ever divide by a zero size.
     */
    private val pieces: List<TurntablePiece> = model.items ?: listOf()

    private lateinit var buttonAnimator: Animator
    private lateinit var turntableAnimator: Animator

    private fun initAnimator() {
        val pixelSize = context.resources.getDimension(R.dimen.ds12)
        val button = binding.ivButton
        buttonAnimator = AnimUtils.bounceVertically(button, pixelSize)
        buttonAnimator.start()
    }

    private fun initDialogSetting() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun initTurntable() {
        // The whole title is its own only match, so the gradient between the two color resources
        // covers every character.
        binding.tvTitle.setText(
            SpannableUtils.highlightMatches(model.title, listOf(model.title)) { span, _, start, end, flag ->
                span.setSpan(
                    LinearGradientSpan(
                        context.getContextColor(R.color.c_ffffff),
                        context.getContextColor(R.color.c_fffacd)
                    ),
                    start,
                    end,
                    flag
                )
            }
        )
        binding.clTurntableContainer.setPieces(pieces)
        binding.ivButton.setOnClickListener {
            // A missing chance id is sent as an empty string, and the callback hands the returned
            // PrizeResult to the rotation.
            requestPrizeResult(model.lotteryChanceId ?: "") {
                startRotationAnimator(it)
            }
        }
    }

    private fun showSelectedPiece(selectIndex: Int, prizeResult: PrizeResult) {
        binding.clTurntableContainer.selectPiece(selectIndex)
        showPrizeResult(prizeResult)
    }

    internal fun startRotationAnimator(prizeResult: PrizeResult) {
        val prizeItemId = prizeResult.prizeItemId
        val selectedIndex = pieces.indexOfFirst { it.itemId == prizeItemId }
        // If no piece has the returned id, the network error text is shown and the method returns
        // with the button still clickable and bouncing.
        if (selectedIndex == -1) {
            showErrorToast(YqdBaseResponseCode.ERROR_CODE_NET_CONNECTION_ERROR.text)
            return
        }
        // six full turns, ending on the selected piece
        val angle = 360f * 6 - selectedIndex.toFloat() * 360 / pieces.size
        // With 8 pieces and index 2, the angle above is 2160 - 90 = 2070 degrees, turned over 3000
        // ms.
        turntableAnimator = AnimUtils.rotateView(binding.clTurntableContainer, angle, 3000L)
        turntableAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showSelectedPiece(selectedIndex, prizeResult)
            }
        })
        // Clicks are turned off before the spin starts, so a second prize request can't begin
        // while the wheel turns.
        binding.ivButton.isClickable = false
        buttonAnimator.end()
        turntableAnimator.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.id = "dialog_turntable"
        initDialogSetting()
        initTurntable()
        // initAnimator runs here, and startRotationAnimator later ends the lateinit buttonAnimator
        // that it sets.
        initAnimator()
    }

    override fun initViewBinding() {
        // The decor view only supplies layout params because attachToParent is false, and a null
        // window throws here.
        binding = DialogTurntableBinding.inflate(layoutInflater, window!!.decorView as ViewGroup, false)
    }

    override val loadingView: View get() = binding.loadingDialog.root

    override val toastView: TextView get() = binding.tvToast
}
