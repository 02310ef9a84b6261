/*
 * Shows a promotional payment dialog that plays an entry animation, sends the user to a payment
 * page from a server request, and closes once a later request reports the payment as paid.
 * onCreate fills the views from the model and registers an observer on the host lifecycle.
 * onAttachedToWindow runs one job that scales the card in, counts the amount up while driving the
 * Lottie progress, then wobbles the confirm button. The state field moves INIT → PAYING when the
 * app navigates to a pay URL, then PAYING → BACK_FROM_PAY when the host resumes. onConfirmClick
 * and onBackFromPay read that state to decide whether to navigate, show a toast or dismiss.
 */
package com.lanvano.banana.common.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Path
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.animation.PathInterpolator
import androidx.core.text.buildSpannedString
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanvano.banana.databinding.DialogHomeGoldenCardBinding
import com.lanvano.banana.databinding.ItemDialogHomeGoldenCardContentBinding
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.HomeGoldenCardDialogInfo
import com.lanvano.banana.models.PretiiPayResultResponse
import com.lanvano.banana.models.request.PretiiRedirectRequestParam
import com.lanvano.banana.utilities.AnimUtils
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.render.CreateWithHolderScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HomeGoldenCardDialog(
    private val context: YqdBaseActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val model: HomeGoldenCardDialogInfo
) : BaseDialogV2<DialogHomeGoldenCardBinding>(context) {
    /**
     * Holds the running count-up. It is set by the entry sequence and replaced on each host resume
     * while the dialog shows.
     */
    private var increaseAmountJob: Job? = null
    private var animationJob: Job? = null
    /**
     * Payment phase. It is read and written only from the lifecycle observer and from main-thread
     * callbacks.
     */
    private var state = State.INIT

    override fun checkId() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observes the host owner, not the dialog, so this fires whenever the host resumes, for
        // example when the user comes back from the page opened by UriHandler.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (isShowing) {
                    // Cancelling first makes a resume in mid-animation restart the count-up from
                    // the start, instead of two runs driving tvIncreaseAmount and lottieView at
                    // once.
                    increaseAmountJob?.cancel()
                    increaseAmountJob = lifecycleOwner.lifecycleScope.launch {
                        playIncreaseAmountAnimation()
                    }
                }
                // Only a resume that follows a navigation checks the result. The state changes
                // before the request, so a second resume does not send the request again.
                if (state == State.PAYING) {
                    state = State.BACK_FROM_PAY
                    onBackFromPay()
                }
            }
        })
        Imager.getLoader().loadUrlForFragmentActivity(
            context, model.titleUrl.orEmpty(), binding.ivTitle
        )
        Imager.getLoader().loadUrlForFragmentActivity(
            context, model.contentTopUrl.orEmpty(), binding.ivHint
        )
        val amount = model.increaseAmount.toString()
        // Starts from zeros of the target's width. For example, an amount whose text is 5000 shows
        // 0000 before animateToNumber runs.
        binding.tvIncreaseAmount.setText("0".repeat(amount.length))

        if (!model.contents.isNullOrEmpty()) {
            binding.rvContent.visibility = View.VISIBLE
            binding.rvContent.adapter = ModuleAdapter()
                .addModule(ListModule(model.contents))
                .renderByPosition {
                    val renderer = this.renderer
                    when (renderer) {
                        is CreateWithHolderScopeRenderer -> {
                            renderer.currentGranule = null
                            val holderScope =
                                renderer.createViewHolderScope(FunctionalGranule::class.java)
                            // The holder scope is pushed while the granule is built so that
                            // scope.Reference inside textContentGranule binds to this holder's
                            // scope. The pop then restores the previous context.
                            ScopeContext.push(holderScope)
                            renderer.currentGranule = textContentGranule()
                            ScopeContext.pop()
                        }

                        is ItemViewTypeRenderer -> {
                            if (FunctionalGranule::class.java == FunctionalGranule::class.java) {
                                renderer.registerFgiGranule(
                                    FunctionalGranule::class.java, 0, null
                                )
                            } else {
                                renderer.registerGranule(FunctionalGranule::class.java, null)
                            }
                        }
                    }
                }
        }
        // When both texts exist the label has two lines, and the second is half size in white at
        // alpha 178/255. An empty buttonText leaves the builder empty and ignores bottomText.
        val spannableStringBuilder = buildSpannedString {
            val buttonText = model.button?.buttonText.orEmpty()
            if (buttonText.isNotEmpty()) {
                append(buttonText)
                val bottomText = model.button?.bottomText.orEmpty()
                if (bottomText.isNotEmpty()) {
                    append('\n')
                    val start = length
                    append(bottomText)
                    setSpan(
                        ForegroundColorSpan(Color.argb(178, 255, 255, 255)), start,
                        length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        RelativeSizeSpan(0.5f), start, length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // With an empty label, vConfirm keeps whatever visibility the layout gives it.
        if (spannableStringBuilder.isNotEmpty()) {
            binding.vConfirm.text = spannableStringBuilder
            binding.vConfirm.visibility = View.VISIBLE
        }

        if (!model.protocol.isNullOrEmpty()) {
            binding.cbProtocol.renderMarkdown(model.protocol)
            // This visibility is what makes onInterceptConfirmClick require the box to be checked.
            binding.cbProtocol.visibility = View.VISIBLE
        }
    }

    /**
     * Builds one content row. itemModel is a delegated property read inside setOnBind, so each
     * bind shows the item of the holder scope pushed in renderByPosition.
     */
    private fun textContentGranule(): FunctionalGranule<View> {
        return granuleOf<ItemDialogHomeGoldenCardContentBinding> { binding ->
            val itemModel: HomeGoldenCardDialogInfo.GoldCardTextContent by scope.Reference<HomeGoldenCardDialogInfo.GoldCardTextContent>(
                Any::class.java, Qualifiers.ItemModel.combine(UnQualified)
            )
            setOnBind {
                binding.tvContent.text = itemModel.contentText
                Imager.getLoader().loadUrlForFragmentActivity(
                    this@HomeGoldenCardDialog.context, itemModel.leftIconUrl.orEmpty(), binding.ivIcon
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs in the owner's lifecycleScope, so the job stops either on detach or when the owner
        // is destroyed.
        animationJob = lifecycleOwner.lifecycleScope.launch {
            // Waits for the first pre-draw so the card is laid out before it is shrunk to zero and
            // scaled back up.
            awaitPreDraw(binding.clContent)
            binding.clContent.scaleX = 0f
            binding.clContent.scaleY = 0f
            suspendCancellableCoroutine<Unit> { co ->
                binding.clContent.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(500)
                    .setInterpolator(PathInterpolator(Path().apply {
                        // The control point reaches y 1.75, so the scale overshoots past 1 and
                        // then settles at 1 when the 500 ms end.
                        cubicTo(0.25f, 1.75f, 0.4f, 0.75f, 1f, 1f)
                    }))
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            co.resume(Unit)
                        }
                    }).start()
            }
            // Launched as a child of animationJob and also stored so that a resume can cancel and
            // replace it. If a resume cancels this child, join returns and the wobble starts while
            // the new count-up runs.
            increaseAmountJob = launch { playIncreaseAmountAnimation() }
            increaseAmountJob?.join()
            // Nothing resumes this continuation, so the wobble lasts until the job is cancelled.
            // The cancellation handler then stops the animator set.
            suspendCancellableCoroutine<Unit> { co ->
                val animatorSet = AnimUtils.wobbleView(binding.vConfirm)
                co.invokeOnCancellation {
                    animatorSet.cancel()
                }
                animatorSet.start()
            }
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationJob?.cancel()
    }

    /**
     * Phases of the payment flow: not yet sent to pay, on the pay page, and returned from it.
     */
    enum class State {
        INIT,
        PAYING,
        BACK_FROM_PAY,
    }

    /**
     * Returning true consumes the click and shows a toast asking the user to tick the agreement.
     * Returning false, after the request has started, lets BaseDialogV2 go on with its own
     * handling.
     */
    override fun onInterceptConfirmClick(v: View?): Boolean {
        if (binding.cbProtocol.visibility == View.VISIBLE && !binding.cbProtocol.isChecked) {
            BaseUtils.showToastNow(context, "请勾选已阅读协议")
            return true
        }
        onConfirmClick()
        return false
    }

    /**
     * Runs the digit animation and the Lottie progress side by side. coroutineScope returns only
     * after both finish, and cancelling the caller cancels both.
     */
    private suspend fun playIncreaseAmountAnimation() = coroutineScope {
        launch {
            binding.tvIncreaseAmount.animateToNumber(model.increaseAmount)
        }
        suspendCancellableCoroutine<Unit> { co ->
            val length = model.increaseAmount.toString().length
            // Gives 1200 ms plus one per digit beyond 50. For example, 4 digits gives -46, which
            // is raised to 0, so the duration is 1200 ms.
            val duration = (length - 50).coerceAtLeast(0) + 1200L
            val animator = ValueAnimator.ofFloat(0f, 1f)
            co.invokeOnCancellation {
                animator.cancel()
            }
            animator.addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                binding.lottieView.progress = progress
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // ValueAnimator.cancel also calls onAnimationEnd. By then the continuation is
                // already cancelled, so this resume has no effect.
                override fun onAnimationEnd(animation: Animator) {
                    co.resume(Unit)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.duration = duration
            animator.start()
        }
    }

    /**
     * Resumes once on the view's next pre-draw, after which OneShotPreDrawListener removes itself.
     */
    private suspend fun awaitPreDraw(view: View) = suspendCoroutine<Unit> {
        OneShotPreDrawListener.add(view) {
            it.resume(Unit)
        }
    }

    private fun onConfirmClick() {
        val param = PretiiRedirectRequestParam(
            scene = model.scene,
            requestParam = model.requestParam,
            requirePayUrl = true
        )
        context.showLoadingDialog()
        val time = System.currentTimeMillis()
        context.apiHelper.retrofitApiHelper.getPretiiRedirectUrlByScenes(param).subscribe(object :
            YqdObserver<PretiiPayResultResponse>(context) {
            override fun onSuccess(data: PretiiPayResultResponse) {
                // 最少200ms loading
                val duration = 200L - (System.currentTimeMillis() - time)
                binding.root.postDelayed({
                    context.dismissLoadingDialog()
                    // The loading dialog is dismissed before this check, so it closes even if this
                    // dialog was dismissed during the request.
                    if (!isShowing) return@postDelayed
                    // From INIT, a non-empty URL opens the pay page and marks PAYING. Without a
                    // URL the state stays INIT and the user can tap again.
                    if (state == State.INIT) {
                        data.body?.url?.takeIf(String::isNotEmpty)?.let { url ->
                            UriHandler.navigate(context, url)
                            state = State.PAYING
                        }
                        return@postDelayed
                    }
                    // BACK_FROM_PAY is reached when the user taps confirm again after an unpaid
                    // return. A paid result closes the dialog with the toast, and otherwise the
                    // app navigates to the pay page again. While in PAYING this callback does
                    // nothing.
                    if (state == State.BACK_FROM_PAY) {
                        if (data.body?.paySuccess == true) {
                            BaseUtils.showToastNow(context, data.body?.toast)
                            this@HomeGoldenCardDialog.dismiss()
                            return@postDelayed
                        }
                        data.body?.url?.takeIf(String::isNotEmpty)?.let { url ->
                            UriHandler.navigate(context, url)
                            state = State.PAYING
                        }
                    }
                }, duration)
            }
        })
    }

    private fun onBackFromPay() {
        // Sends requirePayUrl = false, unlike the confirm request. If the pay did not succeed,
        // the dialog stays open in BACK_FROM_PAY.
        val param = PretiiRedirectRequestParam(
            scene = model.scene,
            requestParam = model.requestParam,
            requirePayUrl = false
        )
        context.showLoadingDialog()
        context.apiHelper.retrofitApiHelper.getPretiiRedirectUrlByScenes(param).subscribe(object :
            YqdObserver<PretiiPayResultResponse>(context) {
            override fun onSuccess(data: PretiiPayResultResponse) {
                context.dismissLoadingDialog()
                // The toast and the follow-up URL are each optional. Navigation happens before the
                // dismiss, so the next page opens as the dialog closes.
                if (data.body?.paySuccess == true) {
                    if (data.body?.toast.orEmpty().isNotEmpty()) {
                        BaseUtils.showToastNow(context, data.body?.toast)
                    }
                    if (data.body?.url.orEmpty().isNotEmpty()) {
                        UriHandler.navigate(context, data.body?.url)
                    }
                    this@HomeGoldenCardDialog.dismiss()
                }
            }
        })
    }
}
