/*
 * Runs two pre-credit supplement requests for a YqdBaseActivity, each covered by its loading
 * dialog. checkCreditsStatus subscribes with a YqdObserver and, on success, posts
 * EventCloseConfirmLoanPage before calling back. supplementNextStep runs in the activity's
 * lifecycleScope, loads the next supplement step, resets the auth router with it and moves on to
 * the next step.
 */
package com.lanvano.banana.authentication.utils

import androidx.lifecycle.lifecycleScope
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode
import com.lanvano.generalloanlib.models.EventCloseConfirmLoanPage
import com.lanvano.generalloanlib.models.SubmitCreditsResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.suspendSubscribe
import com.lanvano.supertoolkit.widgets.BaseUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object PreCreditSupplementHelper {
    /**
     * 加载 credits 状态，成功后关闭确认借款页并回调 onSuccess
     */
    @JvmStatic
    fun checkCreditsStatus(activity: YqdBaseActivity, onSuccess: () -> Unit) {
        activity.showLoadingDialog()
        activity.apiHelper.retrofitApiHelper.loadCreditsStatusInfo()?.subscribe(object : YqdObserver<SubmitCreditsResponse>(activity) {
            override fun onSuccess(result: SubmitCreditsResponse?) {
                activity.dismissLoadingDialog()
                // The close event is posted before onSuccess is called.
                EventBus.getDefault().post(EventCloseConfirmLoanPage())
                onSuccess()
            }
        })
    }

    /**
     * 请求预补件的下一步并跳转，跳转后执行 afterJump
     */
    @JvmStatic
    @JvmOverloads
    fun supplementNextStep(activity: YqdBaseActivity, afterJump: () -> Unit = {}): Job = activity.lifecycleScope.launch {
        activity.showLoadingDialog()
        // Any exception from the request or from getOrThrow becomes a null body, so every failure
        // leads to the toast branch below.
        val body = try {
            activity.apiHelper.retrofitApiHelper.nextPreCreditSupplementStep().suspendSubscribe(activity).getOrThrow().body
        } catch (ignored: Exception) {
            null
        }
        // The dialog is dismissed on both outcomes, before branching.
        activity.dismissLoadingDialog()
        if (body != null) {
            activity.run {
                // The router's steps are replaced with the returned step info before nextAuthStep,
                // so the jump starts from the new list; afterJump runs in the jump callback.
                activity.authHelper.get().resetAuthSteps(body.loanAuthStepInfo)
                val authRouter = activity.authHelper.get()
                authRouter.nextAuthStep(activity) { afterJump() }
            }
        } else {
            BaseUtils.showToastNow(activity, YqdBaseResponseCode.ERROR_CODE_NET_CONNECTION_ERROR.text)
        }
    }
}
