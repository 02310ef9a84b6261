/*
 * Runs the home-page pop-up sequence: launchDialogs starts a coroutine in the activity's
 * lifecycleScope that receives home bodies from choreographer.observeHomeFlow. For each body it
 * refreshes a local cache of pop-up wrappers and drops those whose transId was already shown. A
 * privacy-collection entry may then intercept; otherwise the first cached wrapper is matched by
 * the runtime type of its popupInfo to a factory, turned into a Dialog and shown, and the
 * coroutine suspends until that dialog is dismissed. shownTransIds outlives launches until
 * clearDialogs, while privacyHandled and the cache are reset on each launch, and cancelLaunch
 * stops the current job.
 */
package com.lanvano.banana.modules.homepage

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.lanvano.banana.common.dialog.factory.AdDialogFactory
import com.lanvano.banana.common.dialog.factory.BananaDialogFactory
import com.lanvano.banana.common.dialog.factory.CommonPicDialogFactory
import com.lanvano.banana.common.dialog.factory.CommonTextDialogFactory
import com.lanvano.banana.common.dialog.factory.CouponDialogFactory
import com.lanvano.banana.common.dialog.factory.GuideMsgDialogFactory
import com.lanvano.banana.common.dialog.factory.HomeCreditReportingDialogFactory
import com.lanvano.banana.common.dialog.factory.HomeGoldenCardDialogFactory
import com.lanvano.banana.common.dialog.factory.HomeInterestCutV2DialogFactory
import com.lanvano.banana.common.dialog.factory.HomeMixOfferDialogFactory
import com.lanvano.banana.common.dialog.factory.HomeRenewDialogFactory
import com.lanvano.banana.common.dialog.factory.HomeTempCreditDialogFactory
import com.lanvano.banana.common.dialog.factory.HomeTempCreditV2DialogFactory
import com.lanvano.banana.common.dialog.factory.InterestCutDialogFactory
import com.lanvano.banana.common.dialog.factory.InterestFreeDialogFactory
import com.lanvano.banana.common.dialog.factory.LottieAnimDialogFactory
import com.lanvano.banana.common.dialog.factory.ProtocolDialogFactory
import com.lanvano.banana.common.dialog.factory.SlotMachineDialogFactory
import com.lanvano.banana.common.dialog.factory.TurntableDialogFactory
import com.lanvano.banana.common.dialog.factory.WebDialogFactory
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.AdComponent
import com.lanvano.banana.models.GuideMsg
import com.lanvano.banana.models.HomeCommonTextDialogInfo
import com.lanvano.banana.models.HomeCreditReportingDialogInfo
import com.lanvano.banana.models.HomeGoldenCardDialogInfo
import com.lanvano.banana.models.HomeInterestCutDialogInfo
import com.lanvano.banana.models.HomeLottieDialogInfo
import com.lanvano.banana.models.HomePrivacyCollection
import com.lanvano.banana.models.HomeTempCreditDialogInfo
import com.lanvano.banana.models.HomeWebDialogInfo
import com.lanvano.banana.models.InterestFreeDialogInfo
import com.lanvano.banana.models.MixOfferDialogInfo
import com.lanvano.banana.models.SlotMachineModel
import com.lanvano.banana.models.TurntableModel
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.utilities.PrivacyCollectHelper
import com.lanvano.generalloanlib.interfaces.ICouponDialogInfo
import com.lanvano.generalloanlib.models.BananaHomeDialogInfo
import com.lanvano.generalloanlib.models.CommonPicDialogData
import com.lanvano.generalloanlib.models.DialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Builds a dialog factory from the optional home body; the ad factory reads the user status from
 * it.
 */
private typealias FactoryCreator = (BananaHomeResponse.HomeBody?) -> BananaDialogFactory<*>

class BananaHomeDialogHelper(
    private val activity: YqdBaseActivity,
    val webDialogHost: BananaWebDialogHost,
    private val choreographer: BananaHomeDialogChoreographer,
) {
    // Receives the privacy auth list when a privacy entry has missing permissions but is not first
    // in the cache, so no prompt is shown for it.
    var authListCallback: ((List<String>) -> Unit)? = null
    var privacyHandledCallback: (() -> Unit)? = null
    // Reset to false by each launchDialogs; once true, later privacy entries in that launch are
    // removed without prompting or collecting.
    private var privacyHandled: Boolean = false
    // Kept across launches, so a transId shown once is filtered out until clearDialogs (sign-out).
    private val shownTransIds = mutableSetOf<String>()
    private var launchJob: Job? = null

    // The casts drop the star projection so that the factory's createDialog extension can be
    // called with the activity as receiver; they hold only because findDialogFactory paired this
    // factory with the class of this popupInfo.
    @Suppress("UNCHECKED_CAST")
    private fun createDialog(
        dialogWrapper: DialogInfoWrapper<*>,
        dialogIndex: Int,
        factory: BananaDialogFactory<*>,
    ): Dialog? {
        return with(factory as BananaDialogFactory<Any>) {
            activity.createDialog(dialogWrapper as DialogInfoWrapper<Any>, dialogIndex)
        }
    }

    // Lookup takes the first class whose isInstance matches, so order decides ties: the
    // ICouponDialogInfo interface matches any implementing type, and a subtype listed after its
    // supertype would never be reached. Each lookup invokes the creator, so every dialog gets a
    // new factory instance.
    private val dialogFactoryFactories: Array<Pair<Class<*>, FactoryCreator>> = run {
        arrayOf(
            createFactoryPair<HomeWebDialogInfo> { WebDialogFactory(webDialogHost) },
            createFactoryPair<AdComponent> { AdDialogFactory(it?.loanStatusInfo?.userStatus) },
            createFactoryPair<BananaHomeResponse.HomeProtocolDialogInfo> { ProtocolDialogFactory() },
            createFactoryPair<CommonPicDialogData> { CommonPicDialogFactory() },
            createFactoryPair<ICouponDialogInfo> { CouponDialogFactory() },
            createFactoryPair<GuideMsg> { GuideMsgDialogFactory() },
            createFactoryPair<BananaHomeResponse.RenewPopupData> { HomeRenewDialogFactory() },
            createFactoryPair<BananaHomeResponse.TempCreditPopup> { HomeTempCreditDialogFactory() },
            createFactoryPair<DialogInfo.InterestCut> { InterestCutDialogFactory() },
            createFactoryPair<HomeTempCreditDialogInfo> { HomeTempCreditV2DialogFactory() },
            createFactoryPair<HomeInterestCutDialogInfo> { HomeInterestCutV2DialogFactory() },
            createFactoryPair<MixOfferDialogInfo> { HomeMixOfferDialogFactory() },
            createFactoryPair<InterestFreeDialogInfo> { InterestFreeDialogFactory() },
            createFactoryPair<SlotMachineModel> { SlotMachineDialogFactory() },
            createFactoryPair<TurntableModel> { TurntableDialogFactory() },
            createFactoryPair<HomeCommonTextDialogInfo> { CommonTextDialogFactory() },
            createFactoryPair<HomeLottieDialogInfo> { LottieAnimDialogFactory() },
            createFactoryPair<HomeGoldenCardDialogInfo> { HomeGoldenCardDialogFactory() },
            createFactoryPair<HomeCreditReportingDialogInfo> { HomeCreditReportingDialogFactory() },
        )
    }

    /**
     * 通过注册工厂列表按popupInfo实际类型寻找对应工厂，找不到返回null
     */
    private fun findDialogFactory(
        dialogWrapper: DialogInfoWrapper<*>,
        homeBody: BananaHomeResponse.HomeBody?
    ): BananaDialogFactory<*>? {
        // A null popupInfo fails every isInstance check, so it also yields null.
        return dialogFactoryFactories.firstOrNull { (clazz, _) ->
            clazz.isInstance(dialogWrapper.popupInfo)
        }?.second?.invoke(homeBody)
    }

    // The reified T records the class key and also ties it to the factory's type parameter at
    // compile time.
    private inline fun <reified T : Any> createFactoryPair(
        noinline creator: (BananaHomeResponse.HomeBody?) -> BananaDialogFactory<T>
    ): Pair<Class<T>, (BananaHomeResponse.HomeBody?) -> BananaDialogFactory<T>> {
        return T::class.java to creator
    }

    // Returns true only when the privacy entry was first in the cache and the prompt ended in
    // onPermissionsResolved, which ends the current emission without showing another dialog. In
    // every other case it returns false, and the first cached wrapper is shown.
    private suspend fun interceptByPrivacyCollection(
        activity: YqdBaseActivity,
        cache: MutableList<DialogInfoWrapper<BananaHomeDialogInfo>>
    ): Boolean {
        // Only the first HomePrivacyCollection in the cache is considered.
        val privacyIndex = cache.indexOfFirst { it.popupInfo is HomePrivacyCollection }
        if (privacyIndex == -1) return false

        val privacyPopup = cache[privacyIndex]
        if (privacyHandled) {
            cache.removeAt(privacyIndex)
            return false
        }
        val authList = (privacyPopup.popupInfo as HomePrivacyCollection).authList

        // If the permissions are already granted, data is collected without a prompt, the entry
        // counts as handled, and normal dialogs continue in this same emission.
        if (PrivacyCollectHelper.hasPermissions(activity, authList)) {
            PrivacyCollectHelper.collect(activity, "HOME_PAGE", authList)
            markActionHandled(privacyPopup.actionId)
            cache.removeAt(privacyIndex)
            return false
        }

        // 隐私收集弹窗不在第一个,不处理这个弹窗
        if (privacyIndex != 0) {
            authListCallback?.invoke(authList)
            // 保留在缓存里
            return false
        }
        // 走进这里,说明这是第一个弹窗

        markActionHandled(privacyPopup.actionId)
        cache.removeAt(privacyIndex)

        // Guards against a second resume, which would throw because a continuation can be resumed
        // only once.
        var handled = false
        return suspendCancellableCoroutine<Boolean> { cont ->
            PrivacyCollectHelper.collect(activity, "HOME_PAGE", authList, false, object : PrivacyCollectHelper.PrivacyCollectListener {
                override fun onPermissionsResolved() {
                    if(!handled) {
                        handled = true
                        cont.resume(true)
                    }
                }

                override fun onError(throwable: Throwable) {
                    if(!handled) {
                        handled = true
                        // On failure the emission goes on and shows whatever is now first in the
                        // cache.
                        cont.resume(false)
                    }
                }

                override fun onCollectStarted() {}

                override fun onCollectFinished() {}
            })
        }
    }

    // Marks the privacy step done for this launch, notifies the listener and sends the show
    // request for actionId inside the BananaDialogFactory companion scope.
    private fun markActionHandled(actionId: String) {
        privacyHandled = true
        privacyHandledCallback?.invoke()
        BananaDialogFactory.run { activity.sendDialogShowRequest(actionId = actionId) }
    }

    /**
     * 协程等待 Dialog#setOnDismissListener 触发。
     */
    private suspend fun showAndAwaitOnDismiss(dialog: Dialog, factory: BananaDialogFactory<*>) {
        // If the launch job is cancelled, the dialog is cancelled and the dismiss listener sees an
        // inactive continuation. The suspension then throws CancellationException, so
        // onDialogDismiss runs only after a normal dismissal.
        suspendCancellableCoroutine<Unit> { cont ->
            cont.invokeOnCancellation { dialog.cancel() }
            dialog.setOnDismissListener {
                // 仅在协程仍活跃时恢复
                if (cont.isActive) {
                    cont.resume(Unit)
                }
            }
            // The dialog is shown only after the listener is attached, so no dismissal is missed.
            dialog.show()
        }
        factory.onDialogDismiss(dialog, choreographer)
    }

    /** Forgets the pop-ups already shown, so the next user sees theirs again. */
    fun clearDialogs() {
        shownTransIds.clear()
    }

    /**
     * 取消当前等待中的弹窗事件。
     * 若任务仍在进行，取消后通知 choreographer。
     */
    fun cancelLaunch() {
        // The choreographer is reset only when a still-active job was actually stopped.
        launchJob?.let {
            if (it.isActive) {
                it.cancel()
                choreographer.resetPending()
            }
        }
    }

    /**
     * 启动弹窗序列消费。按顺序处理 choreographer 下发的首页数据，
     * 隐私收集优先。
     */
    fun launchDialogs() {
        privacyHandled = false

        // Stops any earlier job so that two collectors never consume the same flow.
        cancelLaunch()
        launchJob = activity.lifecycleScope.launch {
            // The cache, the replace flag and the dialog counter are local to this launch and
            // start empty on each call.
            val cache = mutableListOf<DialogInfoWrapper<BananaHomeDialogInfo>>()
            var hasReplaced = false
            var dialogIndex = 0
            choreographer.observeHomeFlow { responseBody  ->
                if (!isActive) return@observeHomeFlow

                val popupConfig = responseBody ?.popupConfig
                // A missing config or action is treated as USE_CACHE.
                val action = popupConfig?.action ?: "USE_CACHE"

                // hasReplaced 防止有多次REPLACE
                val shouldReplace = (cache.isEmpty() && action == "USE_CACHE") &&
                        hasReplaced.not() &&
                        responseBody ?.popupComponent?.isNotEmpty() == true
                // REPLACE always reloads. USE_CACHE loads only the first non-empty list into an
                // empty cache: for example, a first body with 3 components fills the cache, but
                // after those are shown a later USE_CACHE body does not reload them.
                if (action == "REPLACE" || shouldReplace) {
                    hasReplaced = true
                    // Null wrappers and wrappers with no popupInfo are filtered out.
                    val components = responseBody?.popupComponent?.asSequence() ?: emptySequence()
                    cache.clear()
                    cache.addAll(components
                        .filter { it?.popupInfo != null }
                        .toList())
                }
                // The shown wrapper stays in the cache after display; only its recorded transId
                // removes it here, on the next emission.
                cache.removeAll { shownTransIds.contains(it.transId) }
                // Rewrites the action so that, if this same body object reaches the block again,
                // it no longer forces a REPLACE.
                popupConfig?.setAction("USE_CACHE")

                if (interceptByPrivacyCollection(activity, cache)) return@observeHomeFlow

                val dialogWrapper = cache.firstOrNull() ?: return@observeHomeFlow

                // 按popupInfo实际类型查找工厂，找不到则直接返回，不消费缓存
                val factory = findDialogFactory(dialogWrapper, responseBody) ?: return@observeHomeFlow
                // The counter advances even when the dialog is null or later skipped, so indexes
                // can have gaps, such as 0 then 2.
                val dialog = createDialog(dialogWrapper, dialogIndex++, factory) ?: return@observeHomeFlow

                // 工厂返回true时不展示，保留当前弹窗在缓存中
                if (factory.shouldShowDialog(dialog, choreographer)) return@observeHomeFlow

                // 记录已展示的弹窗
                val transId = dialogWrapper.transId
                if (!transId.isNullOrEmpty()) {
                    // A wrapper whose transId is null or empty is not recorded, so this filter
                    // never removes it.
                    shownTransIds.add(transId)
                }

                // Suspends this emission until the dialog is dismissed, then lets the factory
                // react through the choreographer.
                showAndAwaitOnDismiss(dialog, factory)
            }
        }
    }
}
