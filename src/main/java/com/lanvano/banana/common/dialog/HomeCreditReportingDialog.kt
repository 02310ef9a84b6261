/*
 * A dialog that offers a paid credit report: it shows a banner and a center image, a confirm
 * button with optional bubble and tag texts, and an optional protocol checkbox. Confirming asks
 * the server for a redirect URL and opens it to pay, and when the host lifecycle resumes after
 * that, the server is asked again for the pay result. The State field carries this flow from INIT
 * through PAYING to BACK_FROM_PAY. Calling fetchImage before the lifecycle observer runs lets the
 * views show preloaded bitmaps; otherwise they load from their URLs.
 */
package com.lanvano.banana.common.dialog

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.lanvano.banana.databinding.DialogHomeCreditReportBinding
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.HomeCreditReportingDialogInfo
import com.lanvano.banana.models.PretiiPayResultResponse
import com.lanvano.banana.models.request.PretiiRedirectRequestParam
import com.lanvano.banana.utilities.AnimUtils
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ViewOutlineFactory
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.dialogFloatDimenAlt
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import io.reactivex.Observable
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Response

class HomeCreditReportingDialog(
    internal val context: YqdBaseActivity,
    private val lifecycleOwner: LifecycleOwner,
    internal val model: HomeCreditReportingDialogInfo,
) : BaseDialogV2<DialogHomeCreditReportBinding>(context) {

    /**
     * Steps of the pay flow: onConfirmClick moves INIT or BACK_FROM_PAY to PAYING once a URL is
     * opened, and the ON_RESUME observer moves PAYING to BACK_FROM_PAY.
     */
    enum class State {
        INIT,
        PAYING,
        BACK_FROM_PAY,
    }

    /**
     * Written only by fetchImage and read by the lifecycle observer; a null value makes the
     * observer load the image by URL instead.
     */
    private var bannerBitmap: Bitmap? = null
    private var centerBitmap: Bitmap? = null

    private var scaleAnimator: Animator? = null
    private var imageFetchJob: Job? = null

    internal var state: State = State.INIT

    /**
     * Asks for the pay result after returning from the pay page. Only when the body reports
     * paySuccess does it show the toast, open the result URL and dismiss; otherwise the dialog
     * stays in BACK_FROM_PAY, so the next confirm goes through the retry branch of onConfirmClick.
     */
    private fun onBackFromPay() {
        val param = PretiiRedirectRequestParam(
            model.scene,
            model.requestParam,
            false
        )

        context.showLoadingDialog()
        val observable: Observable<Response<PretiiPayResultResponse>> =
            context.apiHelper.retrofitApiHelper.getPretiiRedirectUrlByScenes(param)
        observable.subscribe(object : YqdObserver<PretiiPayResultResponse>(context) {
            override fun onSuccess(data: PretiiPayResultResponse) {
                context.dismissLoadingDialog()
                data.body?.takeIf { it.paySuccess }
                    ?.let { result ->
                        if (!result.toast.isNullOrEmpty()) {
                            BaseUtils.showToastNow(context, result.toast)
                        }
                        if (result.url.isNullOrEmpty().not()) {
                            UriHandler.navigate(context, result.url!!)
                        }
                        dismiss()
                    }
            }
        })
    }

    /**
     * Sends the same request as onBackFromPay with the flag set to true, then acts on the reply
     * according to the current state.
     */
    private fun onConfirmClick() {
        val param = PretiiRedirectRequestParam(
            model.scene,
            model.requestParam,
            true
        )

        context.showLoadingDialog()
        val startTime = System.currentTimeMillis()
        val observable: Observable<Response<PretiiPayResultResponse>> =
            context.apiHelper.retrofitApiHelper.getPretiiRedirectUrlByScenes(param)
        observable.subscribe(object : YqdObserver<PretiiPayResultResponse>(context) {
            override fun onSuccess(data: PretiiPayResultResponse) {
                // keep the loading dialog visible for at least 200 ms
                val delta = 200 - (System.currentTimeMillis() - startTime)
                binding.root.postDelayed({
                    context.dismissLoadingDialog()
                    // If the dialog was dismissed while waiting, the reply is dropped and no pay
                    // page is opened.
                    if (!isShowing) {
                        return@postDelayed
                    }

                    // While the state is PAYING, neither branch matches, so a reply only hides the
                    // loading dialog.
                    if (state == State.INIT) {
                        // first go to pay
                        val bodyur = data.body?.url
                        // go to pay
                        if (!bodyur.isNullOrEmpty()) {
                            UriHandler.navigate(context, bodyur)
                            state = State.PAYING
                        }
                        return@postDelayed
                    }

                    if (state == State.BACK_FROM_PAY) {
                        // back from paying, check the result again
                        data.body?.takeIf { it.paySuccess }?.let { result ->
                            // pay success
                            BaseUtils.showToastNow(context, result.toast)
                            dismiss()
                            return@postDelayed
                        }
                        // paying fail, just retry pay
                        val bodyur = data.body?.url
                        // retry pay
                        if (!bodyur.isNullOrEmpty()) {
                            UriHandler.navigate(context, bodyur)
                            state = State.PAYING
                        }

                    }
                }, delta)
            }
        })

    }

    /**
     * Rounds the content corners, then binds the views from a lifecycle observer on the owner.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.clContent.clipToOutline = true
        binding.clContent.outlineProvider = ViewOutlineFactory.roundRect(dialogFloatDimenAlt(8.dp))

        // The observer runs on every lifecycle event, not just ON_RESUME, so the views are bound
        // again and the wobble animator is restarted each time; the earlier animator is cancelled
        // first so only one runs.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_RESUME && state == State.PAYING) {
                state = State.BACK_FROM_PAY
                onBackFromPay()
            }
            if (bannerBitmap != null) {
                binding.ivTitle.setImageDrawable(BitmapDrawable(context.resources, bannerBitmap))
            } else {
                // A null URL is passed on as an empty string.
                Imager.getLoader().loadUrlForFragmentActivity(context, model.bannerUrl ?: "", binding.ivTitle)
            }
            if (centerBitmap != null) {
                binding.ivContent.setImageDrawable(BitmapDrawable(context.resources, centerBitmap))
            } else {
                Imager.getLoader().loadUrlForFragmentActivity(context, model.centerUrl ?: "", binding.ivContent)
            }

            binding.vConfirm.text = model.button?.buttonText
            val bubbleText = model.button?.bubbleText
            binding.tvBubble.visibility = if (bubbleText.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            binding.tvBubble.text = bubbleText
            val buttontag = model.button?.buttonTag
            binding.tvButtonTag.visibility = if (buttontag.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            binding.tvButtonTag.text = buttontag

            scaleAnimator?.cancel()
            scaleAnimator = AnimUtils.wobbleView(binding.confirmButtonContainer)
            scaleAnimator?.start()

            val protocolTx = model.protocol
            binding.flProtocolContainer.visibility = if (protocolTx.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            // The protocol text is rendered only when it is non-empty, matching the visibility
            // rule above.
            protocolTx?.takeIf { it.isNotEmpty() }?.let{
                binding.cbProtocol.renderMarkdown(it)
            }

        })
    }

    /**
     * Cancelling the fetch job here means bitmaps that had not arrived stay null.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scaleAnimator?.cancel()
        imageFetchJob?.cancel()
    }

    override fun checkId() {
    }

    /**
     * While the protocol box is shown but unchecked, it shows a toast and returns true without
     * sending the request; otherwise it starts the request and returns false.
     */
    override fun onInterceptConfirmClick(v: View?): Boolean {
        if (binding.flProtocolContainer.visibility == View.VISIBLE
            && binding.cbProtocol.isChecked.not()){
            BaseUtils.showToastNow(context,"请勾选已阅读协议")
            return true
        }
        onConfirmClick()
        return false
    }

    // fetch photo bitmap from url, use Glide
    suspend fun fetchImage() {
        // Runs in the owner's lifecycleScope, so the owner's lifecycle bounds it; the job is kept
        // so onDetachedFromWindow can cancel it.
        val fetchJob = lifecycleOwner.lifecycleScope.launch {
            // The two async blocks download at the same time; an empty URL yields null without any
            // request.
            val bannerJob =  async {
                if (model.bannerUrl.isNullOrEmpty()){
                    return@async null
                }
                 fetchImage(model.bannerUrl!!)
            }

            val centerJob =   async {
                if (model.centerUrl.isNullOrEmpty()) {
                    return@async null
                }
                fetchImage(model.centerUrl!!)
            }

            // Both fields are set only after both downloads finish, and join below makes the
            // caller wait for that.
            bannerBitmap = bannerJob.await()
            centerBitmap = centerJob.await()
        }
        imageFetchJob = fetchJob
        fetchJob.join()
    }

    /**
     * Bridges Glide's callback target to a suspend call: a loaded bitmap resumes with that bitmap,
     * and a failed load resumes with null, so failure does not throw.
     */
    private suspend fun fetchImage(url: String):Bitmap? {
        return suspendCancellableCoroutine { continuation ->
            val target = object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    super.onLoadFailed(e, errorDrawable)
                    continuation.resume(null)

                }

                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    continuation.resume(resource)
                }

            }
            // skipMemoryCache(true) makes Glide skip its memory cache for this load.
            Glide.with(context).load(url).asBitmap().skipMemoryCache(true).into(target)
        }

    }

}
