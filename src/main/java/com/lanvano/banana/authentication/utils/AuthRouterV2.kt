/*
 * Runs a loan authentication flow as a queue of steps fetched from the server, opening the screen
 * that matches the step number at the queue head. proceed fetches the steps, setSteps filters them
 * into pendingSteps and keeps a copy in authSteps, and routeAuthStep launches an activity or web
 * page and then usually calls the caller's IAuthNextCallback. Two step numbers first refresh data
 * through RefreshAuthUtils, then either post an event for the confirm-loan page or fetch and route
 * again. Callers advance the queue with moveToNextStep and read it through getCurrentStep,
 * getNextStep and getSteps.
 */
package com.lanvano.banana.authentication.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvano.banana.activities.BananaConfirmLoanActivity
import com.lanvano.banana.authentication.activities.BananaContactInfoActivity
import com.lanvano.banana.authentication.activities.BananaIdentityCardInputActivity
import com.lanvano.banana.authentication.activities.BananaIdentityCardPreviewActivity
import com.lanvano.banana.authentication.activities.BananaIdentityCardVerifyActivity
import com.lanvano.banana.authentication.activities.BananaLivenessRecognitionPreviewV2Activity
import com.lanvano.banana.authentication.activities.BananaVerificationResultActivity
import com.lanvano.banana.authentication.activities.BananaVerificationResultActivityV2
import com.lanvano.banana.authentication.activities.YqdBindBankCardActivityV3
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.interfaces.IAuthNextCallback
import com.lanvano.generalloanlib.interfaces.IAuthRouter
import com.lanvano.generalloanlib.interfaces.INavigationCallback
import com.lanvano.generalloanlib.models.AuthStepResponse
import com.lanvano.generalloanlib.models.AuthStepVO
import com.lanvano.generalloanlib.models.EventOpenConfirmLoanPage
import com.lanvano.generalloanlib.models.RefreshAuthExptEnum
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.suspendSubscribe
import com.lanvano.supertoolkit.customtools.CollectionUtils
import org.greenrobot.eventbus.EventBus

class AuthRouterV2 : IAuthRouter {

    /**
     * Copy of the filtered list from the last setSteps call with non-empty input; moveToNextStep
     * and clear leave it as is, so getCompletedSteps returns the whole list as fetched.
     */
    private var authSteps: MutableList<AuthStepVO> = mutableListOf()

    /**
     * Queue of steps still to route, with the head at index 0; getSteps returns this same list, so
     * changes made by callers change the queue.
     */
    private val pendingSteps: ArrayList<AuthStepVO> = ArrayList()  //待处理的

    private fun routeAuthStep(
        context: Context,
        authStepVO: AuthStepVO,
        nextCallback: IAuthNextCallback?
    ) {
        // Step numbers that pass allowedStepTypes but have no branch here, such as 2 or 64, open
        // nothing and never call nextCallback.
        when (authStepVO.step) {
            1 -> {
                BananaIdentityCardPreviewActivity.start(context)
                nextCallback?.onComplete()
            }

            3 -> {
                BananaIdentityCardInputActivity.start(context)
                nextCallback?.onComplete()
            }

            -1 -> {
                BananaIdentityCardVerifyActivity.start(context)
                nextCallback?.onComplete()
            }

            //人脸
            5, -2 -> {
                BananaLivenessRecognitionPreviewV2Activity.startWithScene(
                    context,
                    authStepVO.userSceneEnum
                )
                nextCallback?.onComplete()
            }
            //银行卡
            4 -> {
                YqdBindBankCardActivityV3.launch(context, true)
                nextCallback?.onComplete()
            }
            // 常用联系人
            16 -> {
                val loanAuthStepInfo = authStepVO.loanAuthStepInfo
                // Backfill is on only when the step is not skippable and its refresh type is
                // SECOND_NEW_USER_FIRST or RELOAN_OPTIMIZATION_FIRST; e.g. skip=false with
                // RELOAN_OPTIMIZATION_FIRST gives true, while skip=true gives false for any type.
                if (loanAuthStepInfo == null) {
                    BananaContactInfoActivity.start(context)
                } else {
                    BananaContactInfoActivity.startWithBackFill(
                        context,
                        !loanAuthStepInfo.skip && (loanAuthStepInfo.refreshAuthInfoType == RefreshAuthExptEnum.SECOND_NEW_USER_FIRST || loanAuthStepInfo.refreshAuthInfoType == RefreshAuthExptEnum.RELOAN_OPTIMIZATION_FIRST),
                        loanAuthStepInfo.refreshAuthInfoType
                    )
                }
                nextCallback?.onComplete()
            }

            //确认额度页
            256 -> {
                BananaConfirmLoanActivity.launchDefault(context)
                nextCallback?.onComplete()
            }
            524288 -> {
                    BananaVerificationResultActivity.start(context)
                    nextCallback?.onComplete()

            }

            16777216 -> {
                BananaVerificationResultActivityV2.start(context)
                nextCallback?.onComplete()
            }

            //通用H5
            33554432 -> {
                // The page opens only when step info exists with a non-empty actionUrl, but the
                // callback below runs either way.
                authStepVO.loanAuthStepInfo?.let { loanAuthStepInfo ->
                    if (!TextUtils.isEmpty(loanAuthStepInfo.actionUrl)) {
                        val postcard = ARouter.getInstance().build("/base/webPage")
                            .withString("actionUrl", loanAuthStepInfo.actionUrl)
                            .withBoolean(
                                "isInAuthFlow",
                                true
                            )
                            .withBoolean(
                                "isCanSkip",
                                loanAuthStepInfo.skip
                            )
                            .withString(
                                "webPageTitle",
                                loanAuthStepInfo.title
                            )
                            .withSerializable(
                                "webSkipConfirmDialogData",
                                loanAuthStepInfo.dialog
                            )
                        if (context is Activity) {
                            postcard.navigation(context)
                            context.overridePendingTransition(0, 0)
                        } else {
                            postcard.navigation(context)
                        }
                        // Logged only when the page was actually opened, with the step object as
                        // payload.
                        trackAuthEvent(context,"zebra_uv_auth_common_web_show", authStepVO)
                    }

                }
                nextCallback?.onComplete()

            }

            134217728 -> {
                // Any context other than a YqdBaseActivity is sent to the HOME tab, and
                // nextCallback is not invoked.
                if (context is YqdBaseActivity) {
                    context.showLoadingDialog()
                    // On success the confirm-loan page is requested through an EventBus event, and
                    // the dialog closes and nextCallback fires once the receiver calls
                    // onNavigationHandled, whatever its result; on error the user goes to the main
                    // page without the callback.
                    RefreshAuthUtils.refreshCreditsStatus(context,
                            onSuccess = {
                                EventBus.getDefault().post(EventOpenConfirmLoanPage(true,object :INavigationCallback{
                                    override fun onNavigationHandled(result: Boolean) {
                                        context.dismissLoadingDialog()
                                        nextCallback?.onComplete()
                                    }
                                }))
                            },
                            onError = {
                                context.dismissLoadingDialog()
                                context.jumpToMainPage()
                            }
                    )
                } else {
                    UriHandler.navigate(context, UriHandler.getSwitchTabUrl("HOME"))
                }
            }


            //刷新授权后继续下一步
            268435456 -> {
                if (context is YqdBaseActivity) {
                    context.showLoadingDialog()
                    // On success the head is dropped and the dialog closed only if nothing
                    // remains. proceed then reopens the dialog, fetches a fresh list that replaces
                    // pendingSteps, and routes its head with the same nextCallback.
                    RefreshAuthUtils.refreshAuth(context,
                            onSuccess = {
                                moveToNextStep()
                                if(pendingSteps.isEmpty()){
                                    context.dismissLoadingDialog()
                                }
                                proceed(context,nextCallback)
                            },
                            onError = {
                                context.dismissLoadingDialog()
                                context.jumpToMainPage()
                            }
                    )
                } else {
                    UriHandler.navigate(context, UriHandler.getSwitchTabUrl("HOME"))
                }
            }
            //打开当前步骤的H5页面
            -4, -16 -> {
                // Reads the URL from the queue head rather than from authStepVO; they are the same
                // object here, since every shown caller routes pendingSteps[0].
                pendingSteps[0].let {
                    it.loanAuthStepInfo?.takeIf {
                        !TextUtils.isEmpty(it.actionUrl)
                    }?.let { loanAuthStepInfo ->
                        ARouter.getInstance().build("/base/webPage")
                            .withString("actionUrl", loanAuthStepInfo.actionUrl)
                            .withInt("auth_step",it.step!!)
                            .navigation(context)
                    }
                }
                nextCallback?.onComplete()
            }
        }
    }
    /**
     * The status is the user's eventUserStatus, or empty when the context is not a
     * YqdCommonActivity.
     */
    private fun trackAuthEvent(context: Context, kyargs: String, objet: Any) {
        val userGlobal = (context as? YqdCommonActivity)?.userGlobal
        ThirdPartEventUtils.trackObjectEventWithContext(context, kyargs, objet, if (userGlobal == null) "" else userGlobal.eventUserStatus)
    }

    override fun moveToNextStep() {
        if (pendingSteps.isEmpty()) {
            return
        }
        pendingSteps.removeAt(0)
    }

    override fun getCurrentStep(): AuthStepVO {
        // An empty queue yields a new default AuthStepVO instead of throwing.
        return pendingSteps.takeIf { it.isEmpty() }?.let { AuthStepVO() }
            ?: pendingSteps[0]
    }

    override fun getNextStep(): AuthStepVO? {
        // Null when fewer than two steps are queued.
        return if (pendingSteps.size < 2) null else pendingSteps[1]
    }

    override fun hasNextStep(): Boolean {
        return false
    }

    override fun getSteps(): MutableList<AuthStepVO> {
        return pendingSteps
    }

    /**
     * Routes the current head without fetching and without a callback; does nothing on an empty
     * queue.
     */
    override fun startRouting(context: Context) {
        if (pendingSteps.isEmpty()) {
            return
        }
        val step = pendingSteps[0]
        this.routeAuthStep(context, step, null)
    }

    override fun launchCurrentStep(context: Context?) {
        proceed(context, null)
    }

    override fun getCompletedSteps(): List<AuthStepVO> {
        return authSteps
    }

    override fun clear() {
        pendingSteps.clear()
    }

    /**
     * Only a YqdBaseActivity can fetch; for any other or null context the callback fires at once
     * and nothing is routed.
     */
    override fun proceed(context: Context?, nextCallback: IAuthNextCallback?) {
        (context as? YqdBaseActivity)?.let {
            // The body waits until the activity is resumed, so a call from a paused screen is held
            // until it returns.
            it.lifecycleScope.launchWhenResumed {
                it.showLoadingDialog()
                // A null response clears the queue through setSteps and ends in the empty branch
                // below.
                val authStepResp = it.apiHelper.getRetrofitApiHelper().fetchAuthStep().suspendSubscribe(it).getOrNull(true) as AuthStepResponse?
                setSteps(authStepResp?.body?.authSteps)
                if(pendingSteps.isEmpty()){
                    it.dismissLoadingDialog()
                    nextCallback?.onComplete()
                    return@launchWhenResumed
                }
                it.dismissLoadingDialog()
                routeAuthStep(it, pendingSteps[0], nextCallback)
            }
        } ?: nextCallback?.onComplete()
    }

    override fun setSteps(steps: MutableList<AuthStepVO>?) {
        this.pendingSteps.clear()
        // Null or empty input leaves the queue empty and keeps the previous authSteps.
        if (!CollectionUtils.isEmpty(steps)) {
            steps!!.forEach {
                // Steps whose number is not listed are dropped, and the rest keep their server
                // order; e.g. [1, 7, 4] becomes [1, 4].
                if (allowedStepTypes.contains(it.step)) {
                    pendingSteps.add(it)
                }
            }
            authSteps = ArrayList(pendingSteps)
        }
    }

    override fun setStepsWithOptions(
        steps: MutableList<AuthStepVO>?,
        isUpdateAuthInfo: Boolean,
        isPreCreditAuth: Boolean
    ) {
        // Both flags are ignored.
        setSteps(steps)
    }

    /**
     * Step numbers accepted by setSteps; a step whose number is null never matches.
     */
    private val allowedStepTypes = listOf<Int?>(
        1,
        2,
        4,
        16,
        32,
        64,
        256,
        65536,
        524288,
        16777216,
        33554432,
        -1,
        -2,
        -4,
        -16,
        -65536,
        134217728,
        268435456,
        3,
        5,
    )



}
