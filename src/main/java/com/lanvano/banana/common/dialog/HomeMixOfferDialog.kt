/*
 * Shows a dialog that offers a temporary credit increase and/or an interest cut, with one card for
 * each, built from a MixOfferDialogInfo. onCreate fills the views through initView.
 * onAttachedToWindow launches a coroutine on the shared main-thread scope that waits for layout,
 * drops the dialog layer in with a spring, fades the title in partway down, and then spins a light
 * image without end. The same scope runs a timer that disables the controls when the longest offer
 * countdown runs out, and onDetachedFromWindow cancels the scope, which stops both.
 */
package com.lanvano.banana.common.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogHomeHaveOfferMixBinding
import com.lanvano.banana.databinding.ItemHaveOfferMixDialogBinding
import com.lanvano.banana.models.MixOfferDialogComponent
import com.lanvano.banana.models.MixOfferDialogInfo
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.supertoolkit.customtools.dims.dialogIntDimen
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.widgets.span.SpaceSpan
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class HomeMixOfferDialog(context: Context, private val model: MixOfferDialogInfo) :
    BaseDialogV2<DialogHomeHaveOfferMixBinding>(context) {
    /**
     * 临时额度或降息卡片被点击时回调
     */
    var onOfferClickListener: ((MixOfferDialogComponent) -> Unit)? = null

    /**
     * SupervisorJob keeps the countdown timer and the entry animation independent, so a failure in
     * one does not cancel the other. Main.immediate lets both touch views directly.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Resumes once the view's next pre-draw pass fires, which comes after measure and layout, so
     * sizes read afterwards are real.
     */
    private suspend fun awaitPreDraw(view: View) = suspendCoroutine<Unit> { continuation ->
        OneShotPreDrawListener.add(view) { continuation.resume(Unit) }
    }

    private fun fadeInTitle() {
        binding.tvTitle.animate().alpha(1f).setDuration(200).start()
        binding.countDownTip.animate().alpha(1f).setDuration(200).start()
    }

    /**
     * A null credit hides the card. Otherwise the content reads tips + currentCredit, a 5dp gap,
     * then previousCredit struck through, shrunk and tinted. For tips "Now ", current "5000" and
     * previous "3000": the gap space sits at 8..9 and the three spans cover 9..13.
     */
    private fun initCardCredit(
        cardBinding: ItemHaveOfferMixDialogBinding,
        credit: MixOfferDialogComponent.TempCredit?
    ) {
        if (credit == null) {
            cardBinding.root.isVisible = false
        } else {
            cardBinding.root.setOnClickListener {
                onOfferClickListener?.invoke(credit)
            }
            cardBinding.tvTitle.text = credit.title
            cardBinding.tvBubble.isVisible = false
            cardBinding.tvLeftLabel.text = credit.increaseCredit
            // The builder is copied into an immutable SpannedString before it is assigned.
            cardBinding.tvContent.text = SpannableStringBuilder().apply {
                append(credit.tips.orEmpty())
                append(credit.currentCredit.orEmpty())
                // Marks where the single space starts, so the SpaceSpan covers exactly that
                // character.
                val length = length
                append(" ")
                setSpan(
                    SpaceSpan(dialogIntDimen(5.dp)),
                    length,
                    this@apply.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // An alpha of 100 out of 255, about 39% opacity, is applied to the RGB of
                // c_f42223.
                val putOutsideAlpha = 100
                val putOutsideColor = ContextCompat.getColor(context, R.color.c_f42223)
                val putOutsideSpan = ForegroundColorSpan(
                    Color.argb(
                        putOutsideAlpha,
                        Color.red(putOutsideColor),
                        Color.green(putOutsideColor),
                        Color.blue(putOutsideColor)
                    )
                )
                // All three start indices are equal, so every span covers exactly the
                // previousCredit text.
                val putOutsideSpanStartIndex = this.length
                val originSpanStartIndex = this.length
                val deleteLineSpanStartIndex = this.length
                append(credit.previousCredit.orEmpty())
                setSpan(
                    StrikethroughSpan(),
                    deleteLineSpanStartIndex,
                    this.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    RelativeSizeSpan(0.83f),
                    originSpanStartIndex,
                    this.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    putOutsideSpan,
                    putOutsideSpanStartIndex,
                    this.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }.let { SpannedString(it) }
        }
    }

    private fun initCardInterestCut(
        cardBinding: ItemHaveOfferMixDialogBinding,
        interestCut: MixOfferDialogComponent.InterestCut?
    ) {
        if (interestCut == null) {
            cardBinding.root.isVisible = false
        } else {
            cardBinding.root.setOnClickListener {
                onOfferClickListener?.invoke(interestCut)
            }
            cardBinding.tvTitle.text = interestCut.title
            // The bubble shows only for a non-empty tip. Null tip or amount become empty in the
            // content text.
            cardBinding.tvBubble.isVisible = !interestCut.amountBubbleTip.isNullOrEmpty()
            cardBinding.tvBubble.text = interestCut.amountBubbleTip
            cardBinding.tvLeftLabel.text = interestCut.amountBubbleText
            cardBinding.tvContent.text =
                interestCut.tip.orEmpty() + interestCut.amount.orEmpty()
        }
    }

    private fun initView() {
        binding.tvTitle.text = model.title
        // A null countDownTip makes tips null and isNullOrEmpty true, so visibility here
        // guarantees the `!!` below cannot throw.
        binding.countDownTip.isVisible = !model.countDownTip?.tips.isNullOrEmpty()
        if (binding.countDownTip.isVisible){
            binding.countDownTip.setOnTickFinishListener {
                binding.countDownTip.isVisible = false
            }
            binding.countDownTip.setData(model.countDownTip!!)
        }

        // 所有优惠中剩余时间最长的倒计时结束后，禁用弹窗操作
        val longestRemainTime = model.offerComponent?.asSequence()?.filterNotNull()?.map {
            // Each offer's own countdown is taken. Other component types yield null.
            when (it) {
                is MixOfferDialogComponent.TempCredit -> it.countDownTip
                is MixOfferDialogComponent.InterestCut -> it.countDownTip
                else -> null
            }
        }?.maxByOrNull {
            // Null countdowns rank as 0. With remainTimes of 30000 and 60000, the 60000 one wins,
            // and its currentRemainTime feeds delay, which is in milliseconds. If every entry is
            // null, the result is null and no timer starts.
            it?.remainTime ?: 0L
        }?.currentRemainTime()
        if (longestRemainTime != null) {
            // Runs on scope, so detaching the dialog before the delay ends cancels this and leaves
            // the views untouched.
            scope.launch {
                delay(longestRemainTime)
                binding.cardCredit.root.isClickable = false
                binding.cardInterestCut.root.isClickable = false
                binding.countDownTip.visibility = View.GONE
                binding.imageBg.isClickable = false
                binding.vConfirm.isEnabled = false
                binding.vConfirm.text = "活动已结束"
            }
        }

        // Only the first component of each type is used. A missing type leaves that card hidden.
        val creditCard =
            model.offerComponent?.asSequence()
                ?.filterIsInstance<MixOfferDialogComponent.TempCredit>()?.firstOrNull()
        initCardCredit(binding.cardCredit, creditCard)
        val interestCard =
            model.offerComponent?.asSequence()
                ?.filterIsInstance<MixOfferDialogComponent.InterestCut>()?.firstOrNull()
        initCardInterestCut(binding.cardInterestCut, interestCard)
        binding.vConfirm.text = model.button?.buttonText ?: "处理一下"
        // A tap on the background is routed through the confirm button, so both share its click
        // handling.
        binding.imageBg.setOnClickListener{
            binding.vConfirm.performClick()
        }
    }

    /**
     * 转圈图片圈
     */
    private suspend fun rotateLight() =
        suspendCancellableCoroutine<Unit> { continuation ->
            val objectAnimator =
                ObjectAnimator.ofFloat(
                    binding.ivLight,
                    "rotation",
                    0f,
                    360f
                ).setDuration(1000 * 15)
            // Linear timing keeps a constant speed, one full turn every 15 seconds.
            objectAnimator.interpolator = LinearInterpolator()
            objectAnimator.repeatCount = ValueAnimator.INFINITE
            // With infinite repeats this never resumes normally. The coroutine stays suspended
            // until cancellation, which then stops the animator.
            continuation.invokeOnCancellation {
                objectAnimator.cancel()
            }
            objectAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    //ignore
                }

                override fun onAnimationRepeat(animation: Animator) {
                    //ignore
                }

                override fun onAnimationCancel(animation: Animator) {
                    //ignore
                }

                // ivLight is made visible only once rotation actually begins.
                override fun onAnimationStart(animation: Animator) {
                    binding.ivLight.visibility = View.VISIBLE
                }
            })
            objectAnimator.start()
        }

    /**
     * 下落
     */
    private suspend fun startFallingAnimation(listener: DynamicAnimation.OnAnimationUpdateListener) {
        // Until layout has run, imageBg.height is 0 and the dialog would not start above
        // its resting place.
        awaitPreDraw(binding.root)
        // The layer starts 1.5 image heights above its resting place. For an imageBg 400px high,
        // that is -600px, and the spring brings it back to 0.
        binding.layerDialog.translationY =
            -binding.imageBg.height * 1.5f
        // Suspends until the spring's end listener fires, so the caller continues only after the
        // fall settles.
        suspendCancellableCoroutine<Unit> { continuation ->
            binding.layerDialog.visibility = View.VISIBLE
            // A damping ratio of 0.6 is below 1, so the layer overshoots 0 and bounces before it
            // settles. Each frame's translationY is reported to the given listener.
            val springAnimation =
                SpringAnimation(binding.layerDialog,
                    object : FloatPropertyCompat<View>("translationY") {
                        override fun getValue(view: View)
                                = view.translationY
                        override fun setValue(view: View, value: Float) {
                            view.translationY = value
                        }})
                    .setSpring(
                        SpringForce(0f)
                            .setDampingRatio(0.6f)
                            .setStiffness(300f)
                    )
                    .addUpdateListener(listener)
                    .addEndListener { _, _, _, _ ->
                        continuation.resume(Unit)
                    }
            continuation.invokeOnCancellation {
                springAnimation.cancel()
            }
            springAnimation.start()
        }
    }

    /**
     * 设置弹窗id
     */
    fun assignId(id: String) {
        // Stores the id in the id property that this class inherits.
        this.id = id
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The title fade, the fall and the rotation run in this order inside one coroutine, so
        // rotation begins only after the spring ends.
        scope.launch {
            var isTitleShowed = false
            startFallingAnimation { _, value, _ ->
                //弹窗下落越过该位置后开始渐显标题
                if (!isTitleShowed && value > dialogIntDimen((-84).dp)) {
                    isTitleShowed = true
                    fadeInTitle()
                }
            }
            rotateLight()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are filled here, before the attach-time animation reads imageBg's size.
        initView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the scope ends the rotation, any running spring, and the pending end-of-offer
        // timer.
        scope.cancel()
    }
}
