/*
 * Queues prefetches into an ApiPrefetchStorage: the home request on every call, and the LoginGk
 * request only when the user is not logged in. prefetchHome first checks a debug preference and
 * returns early if it is off. For each request it builds an ApiPrefetch and chains a resolver, a
 * 10-second expiration and a duplicate strategy. It then stores the prefetch from a coroutine on
 * the default dispatcher. A pending operation recall is consumed while the home request is built.
 */
package com.lanvano.banana.modules.homepage

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.lanvano.banana.network.YqdApiInterface
import com.lanvano.generalloanlib.module.recall.OperationRecall
import com.lanvano.generalloanlib.network.prefetch.ApiPrefetch
import com.lanvano.generalloanlib.network.prefetch.ApiPrefetchStorage
import com.lanvano.generalloanlib.utils.YqgDebugPreferences
import com.lanvano.supertoolkit.customtools.SecurityUtils
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class HomePrefetchHelper(
    private val storage: ApiPrefetchStorage,
    private val apiHelper: IBananaRetrofitApiHelper<YqdApiInterface>,
    private val context: Context,
) {

    /**
     * SupervisorJob keeps one failed store from cancelling the others launched in this scope;
     * nothing here ever cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    companion object {
        const val TRIGGER_FIRST: Int = 0
        const val TRIGGER_SECOND: Int = 1
    }

    /**
     * Returns the recall action only for a logged-in user and clears the cached recall, so the
     * next call gets null; when logged out the recall stays cached.
     */
    private fun loadRecallId(isLogin: Boolean): String? {
        return if (OperationRecall.hasInstance() && isLogin) {
            /* take recall action */
            val recall = OperationRecall.getInstance()!!
            val action = recall.action
            /* remove from cache */
            OperationRecall.clearInstance()
            action
        } else {
            null
        }
    }

    // the first trigger replaces a pending prefetch, later ones keep it
    private fun ApiPrefetch.withDuplicateStrategy(triggerPoint: Int): ApiPrefetch {
        return setDuplicateStrategy(
            if (triggerPoint == TRIGGER_FIRST) ApiPrefetch.DuplicateStrategy.Replace
            else ApiPrefetch.DuplicateStrategy.Ignore
        )
    }

    private fun param_deviceToken(): HashMap<String, Any?> = hashMapOf(
        "deviceToken" to SecurityUtils.getDeviceName(context)
    )

    fun prefetchHome(triggerPoint: Int, isLogin: Boolean) {
        if (!YqgDebugPreferences.select(true, YqgDebugPreferences::enableHomePrefetch)) return

        homeV2(isLogin)
            .applyResolver(ApiPrefetch.Resolver.urlKeyResolver)
            .withTimeout()
            .withDuplicateStrategy(triggerPoint)
            .prefetchInBackGround()

        // Logged-out users also get the LoginGk prefetch, resolved by the same device-token map
        // that its request is built with.
        if (!isLogin) {
            buildLoginGkPrefetch()
                .applyResolver(ApiPrefetch.Resolver.withValue(param_deviceToken()))
                .withTimeout()
                .withDuplicateStrategy(triggerPoint)
                .prefetchInBackGround()
        }

    }

    private fun homeV2(isLogin: Boolean): ApiPrefetch {
        // Debug theme and revision overrides are sent as strings only when set to something other
        // than Unspecified; otherwise ver and revisionVersion are null.
        val theme = YqgDebugPreferences.select(null) {
            homeVersion.takeIf { it != YqgDebugPreferences.HomeVersion.Unspecified }
        }
        val recallId = loadRecallId(isLogin)
        val themeRevision = YqgDebugPreferences.select(null) {
            homeRevVer.takeIf { it != YqgDebugPreferences.HomeRevisionVersion.Unspecified }
        }
        return apiHelper.retrofitApiHelper
            .prefetchHome(
                requestSource = "OPEN_APP",
                recallId = recallId,
                keepAlive_activateLoan = true,
                ver = theme?.toString(),
                authPushConfig = NotificationManagerCompat.from(context).areNotificationsEnabled(),
                requestTrace = null,
                revisionVersion = themeRevision?.toString()
            )
    }

    private fun ApiPrefetch.withTimeout(): ApiPrefetch {
        val defaultTimeout = 10.seconds
        return setExpiration(defaultTimeout)
    }

    private fun buildLoginGkPrefetch(): ApiPrefetch {
        return apiHelper.retrofitApiHelper
            .prefetchLoginGk(param_deviceToken())
    }

    private fun ApiPrefetch.prefetchInBackGround() {
        // Each call launches its own coroutine, so storeIn runs off the caller's thread and the
        // caller does not wait for it.
        scope.launch {
            this@prefetchInBackGround.storeIn(storage)
        }
    }

}
