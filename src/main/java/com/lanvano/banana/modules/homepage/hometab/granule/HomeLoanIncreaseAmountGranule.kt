/*
 * Plays the loan card's amount-increase effect. render shows the old amount with the increase
 * bubble hidden, then starts one coroutine on the host activity's lifecycle scope. That coroutine
 * may first show a one-time full-screen dialog, then pops the bubble in, swaps the title, shrinks
 * the bubble away and counts the amount up to its new value. Each step is a suspend function that
 * starts an animator and waits for its end, so the steps run strictly one after another. The
 * running coroutine is kept in bindingJob, so a new render cancels the old one, and the shared
 * BananaHomeDialogChoreographer is signalled when a dialog-eligible card finishes.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.common.dialog.FullScreenDialog
import com.lanvano.banana.databinding.ItemHomeLoanCardBinding
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaHomeDialogChoreographer
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.utilities.AnimUtils
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.YqgDebugPreferences
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class HomeLoanIncreaseAmountGranule(
    private val cardType: String
) : Granule(), GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemHomeLoanCardBinding>()

    override fun bindViewBinding(view: View): ViewBinding = ItemHomeLoanCardBinding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemHomeLoanCardBinding.inflate(LayoutInflater.from(context), parent, false)

    private val model: BananaHomeResponse.LoanCardVO by itemModel()
    private val userStatus by scope.reference<String>(UserStatusQualifier)
    private val choreographer = scope.get<BananaHomeDialogChoreographer>()
    private val hostActivity by scope.reference<YqdCommonActivity>()

    /**
     * Holds the animation coroutine from the latest render, so the next render can cancel it and
     * stop its animators through their cancellation handlers.
     */
    private var bindingJob: Job? = null

    companion object {
        const val LOAN_CARD_TYPE = "loanCard"
        const val BRAAVOS_CARD_TYPE = "braavos_loanCard"

        /**
         * Null means no increase; for example currAmount 5000 and preAmount 3000 gives 2000 > 0,
         * so true, while equal or lower amounts give false.
         */
        fun hasAmountIncrease(params: BananaHomeResponse.AmountChangeVO?): Boolean {
            if (params == null) {
                return false
            }
            return params.currAmount - params.preAmount > 0
        }

        fun isDialogEligible(params: BananaHomeResponse.AmountChangeVO?): Boolean {
            // The explicit null check lets the compiler smart-cast params, because
            // hasAmountIncrease returning true says nothing to the type system; popShow must be
            // set and hasShownDialog unset.
            return hasAmountIncrease(params) && params != null && params.popShow && !params.hasShownDialog
        }
    }

    override fun render() {
        // A cancelled run can stop mid-fade with the label shrunk or faded, so scale and alpha are
        // restored before anything else.
        bindingJob?.cancel()
        binding.tvLoanAmountLabel.scaleX = 1f
        binding.tvLoanAmountLabel.scaleY = 1f
        binding.tvLoanAmountLabel.alpha = 1f
        val amountChangeNotify = model.amountChangeNotify
        // Without an increase the bubble is removed from layout and no coroutine starts.
        if (!hasAmountIncrease(amountChangeNotify)) {
            binding.llAmountIncrease.visibility = View.GONE
            return
        }
        binding.tvLoanAmountLabel.text = amountChangeNotify?.preTitle ?: ""
        // The decimal places follow the scale of model.getAmount(), not of preAmount: scale 0
        // formats 3000 as "3,000", any other scale as "3,000.00".
        val df =
            if (model.getAmount().scale() == 0) DecimalFormat(",##0") else DecimalFormat(",##0.00")
        binding.tvLoanAmount.text =
            df.format(BigDecimal(amountChangeNotify.preAmount.toDouble()))
        // INVISIBLE rather than GONE keeps the bubble in layout, so it is measured and
        // animationShowBubble can read its measuredHeight for the pivot.
        binding.llAmountIncrease.visibility = View.INVISIBLE
        // toInt truncates the difference, so 5000.0 minus 2999.5 shows as 500.
        val increaseAmount = (amountChangeNotify.currAmount - amountChangeNotify.preAmount).toInt()
        binding.tvIncreaseAmount.setText(increaseAmount.toString())
        // lifecycleScope ties the run to the activity, so destroying the activity cancels it like
        // a re-render does.
        bindingJob = hostActivity.lifecycleScope.launch {
            val shouldShowDialog = isDialogEligible(amountChangeNotify)
            // The dialog is skipped when the choreographer already reports one showing, but
            // shouldShowDialog stays true, so the finally block still signals.
            if (shouldShowDialog && !choreographer.isDialogShowing()) {
                choreographer.awaitDialog()
                trackPopupShow()
                animationDialog(amountChangeNotify.popActionId)
                // This is set only after the dialog finishes; a cancellation during the dialog
                // leaves it unset, so a later render can show the dialog again.
                amountChangeNotify.hasShownDialog = true
            }
            // The dialog phase sits outside this try, which is why animationDialog's own
            // cancellation handler signals the choreographer for a cancel during its wait.
            try {
                trackCardShow()
                animationShowBubble(increaseAmount)
                animationChangeTitle(
                    amountChangeNotify.preTitle ?: "",
                    amountChangeNotify.currTitle ?: ""
                )
                animationHideBubble()
                animationAmountIncrease(amountChangeNotify.preAmount, amountChangeNotify.currAmount)
            } finally {
                if (shouldShowDialog) {
                    choreographer.signalLoanCardDone()
                }
            }
        }
    }

    /**
     * Resumes only from onAnimationEnd. The animator from AnimUtils.animateAmount is not started
     * here, and a coroutine cancel cancels it through the registered handler.
     */
    private suspend fun animationAmountIncrease(preAmount: Float, currAmount: Float) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val animator = AnimUtils.animateAmount(
                binding.tvLoanAmount,
                BigDecimal(preAmount.toDouble()),
                BigDecimal(currAmount.toDouble())
            )
            continuation.invokeOnCancellation { animator.cancel() }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    continuation.resume(Unit)
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })
        }
    }

    @SuppressLint("Recycle")
    private suspend fun animationChangeTitle(preTitle: String, curTitle: String) {
        val tvTitle = binding.tvLoanAmountLabel
        tvTitle.text = preTitle
        // The pivot at the centre makes the label shrink and grow about its middle. The width and
        // height are already laid out because animationShowBubble awaited a frame earlier.
        tvTitle.pivotX = tvTitle.width / 2f
        tvTitle.pivotY = tvTitle.height / 2f
        // For different titles: fade to 0.2 alpha and half size in 200 ms, swap the text, restore
        // alpha at once, grow back in 200 ms, then pause 500 ms.
        if (preTitle != curTitle) {
            val fadeScale1 = ObjectAnimator.ofPropertyValuesHolder(
                tvTitle,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.2f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.5f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.5f)
            ).apply {
                duration = 200
            }
            startAwaitEnd(fadeScale1)
            tvTitle.text = curTitle
            tvTitle.alpha = 1f
            val fadeScale2 = ObjectAnimator.ofPropertyValuesHolder(
                tvTitle,
                PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f)
            ).apply {
                duration = 200
            }
            startAwaitEnd(fadeScale2)
            delay(500)
        }
        // Five evenly spaced keyframes over 1000 ms with a linear interpolator give two 1.1x
        // pulses, each 250 ms up and 250 ms down. This runs even when the titles match.
        val springAnimator = ObjectAnimator.ofPropertyValuesHolder(
            tvTitle,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f, 1.1f, 1f)
        ).apply {
            duration = 1000
            interpolator = LinearInterpolator()
        }
        startAwaitEnd(springAnimator)
    }

    private suspend fun animationDialog(actionId: String?) {
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_home_amount_increase, null)
        val dialog = FullScreenDialog.Builder<Unit>(hostActivity).setView(dialogView).build()
        // Back is disabled, so the dialog closes only through the timed cancel or coroutine
        // cancellation.
        dialog.isDismissOnBack = false
        dialog.window?.let {
            it.setDimAmount(0.75f)
            it.setWindowAnimations(R.style.HomeAmountIncreaseDialogAnimation)
        }
        dialog.setOnShowListener {
            onDialogShown(actionId, it)
        }
        dialog.show()
        // The dialog stays up for 1500 ms, timed by postDelayed on its view. A cancellation during
        // that wait closes it and signals the choreographer itself.
        suspendCancellableCoroutine<Unit> {
            it.invokeOnCancellation {
                dialog.cancel()
                choreographer.signalLoanCardDone()
            }
            dialogView.postDelayed({
                it.resume(Unit)
            }, 1500)
        }
        dialog.cancel()
        // After closing, 800 ms pass before the card animations begin.
        delay(800)
    }

    private fun onDialogShown(actionId: String?, dialog: DialogInterface) {
        // hostActivity must be a YqdBaseActivity here, or the cast throws.
        sendDialogShowRequest(hostActivity as YqdBaseActivity, actionId)
    }

    @SuppressLint("Recycle")
    private suspend fun animationHideBubble() {
        // The pivot is still the bottom-left corner set in animationShowBubble, so the bubble
        // shrinks toward that corner before it is removed.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            binding.llAmountIncrease,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.2f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.2f)
        ).apply {
            duration = 200
        }
        startAwaitEnd(animator)
        binding.llAmountIncrease.visibility = View.GONE
    }

    @SuppressLint("Recycle")
    private suspend fun animationShowBubble(increaseAmount: Int) {
        // Waiting one frame lets layout run after render marked the bubble INVISIBLE, so
        // measuredHeight below is its real height.
        awaitFrame()
        binding.tvIncreaseAmount.visibility = View.INVISIBLE
        binding.tvAmountIncreaseSymbol.visibility = View.INVISIBLE
        binding.llAmountIncrease.visibility = View.VISIBLE
        // The bottom-left pivot makes the bubble grow out of its lower-left corner.
        // OvershootInterpolator lets it pass full size briefly within the 350 ms.
        binding.llAmountIncrease.pivotX = 0f
        binding.llAmountIncrease.pivotY = binding.llAmountIncrease.measuredHeight.toFloat()
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            binding.llAmountIncrease,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        ).apply {
            duration = 350
            interpolator = OvershootInterpolator()
        }
        // The symbol and digits stay hidden while the bubble grows, then appear and
        // animateToNumber is given the increase.
        startAwaitEnd(animator)
        binding.tvAmountIncreaseSymbol.visibility = View.VISIBLE
        binding.tvIncreaseAmount.visibility = View.VISIBLE
        binding.tvIncreaseAmount.animateToNumber(increaseAmount)
    }

    private fun trackCardShow() {
        // Reports the card effect with cardType in a JSON-like payload and the user status from
        // the scope.
        ThirdPartEventUtils.trackEventAll(
            context,
            "zebra_uv_home_card_amountchange_show",
            "{ cardType: \"$cardType\"}",
            userStatus
        )
    }

    private fun trackPopupShow() {
        ThirdPartEventUtils.trackEventAll(
            context,
            "zebra_uv_home_popup_amountchange_show",
            "{ cardType: \"$cardType\"}",
            userStatus
        )
    }

    private fun sendDialogShowRequest(activity: YqdBaseActivity, actionId: String?) {
        // When this debug-preference lookup yields false, no frequency request is sent.
        if (!YqgDebugPreferences.select(true) { limitDialogFrequency }) {
            return
        }
        activity.apiHelper.retrofitApiHelper.dialogFrequencyLimitTouch(
            "",
            actionId ?: ""
        )
            .subscribe(object : YqdObserver<YqdBaseResponse>(activity) {
                override fun onSuccess(result: YqdBaseResponse?) {
                }

                override fun handleError(throwable: Throwable?, result: YqdBaseResponse?) {
                }
            })
    }

    private suspend fun startAwaitEnd(animator: Animator) {
        // The cancellation handler and listener are registered before start, so the end event
        // cannot be missed. Animator.cancel() also fires onAnimationEnd, and resuming a
        // continuation that is already cancelled is ignored.
        return suspendCancellableCoroutine<Unit> {
            it.invokeOnCancellation { animator.cancel() }
            animator.addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    it.resume(Unit)
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })
            animator.start()
        }
    }
}
