/*
 * Holds the compliance settings: the forbidden permissions for each page and three scopes, all set
 * by applyResponse. init must run first, because it stores the Gson used by every parse and starts
 * reading the cached JSON on an IO thread. schedulePolling asks the API every 30 seconds and
 * stores each reply under the same preference key before applying it. Once a response with a body
 * has been applied, from the cache or the network, configLoaded is set and the polling
 * subscriptions are disposed. Polling then stays stopped until schedulePolling is called again.
 */
package com.lanvano.generalloanlib.utils

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.lanvano.generalloanlib.models.ComplianceConfigResponse
import com.lanvano.generalloanlib.network.IYqdCommonApi
import com.lanvano.generalloanlib.permission.PermissionsMapper
import com.lanvano.generalloanlib.utils.env.EnvironmentInfoHelper
import com.lanvano.generalloanlib.utils.env.EnvironmentV2Helper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

object ComplianceConfigHelper {

    /**
     * 禁止的权限类型，用于判断某个权限是否在当前页面被禁用
     */
    private val forbiddenPermissions = mutableMapOf<String, ArrayList<String>>()

    var uaScope: ComplianceConfigScope = ComplianceConfigScope.NECESSARY
        private set

    var envV1Scope: ComplianceConfigScope = ComplianceConfigScope.NECESSARY
        private set

    var envV2Scope: ComplianceConfigScope = ComplianceConfigScope.NECESSARY
        private set

    var isBypassed: Boolean = false

    private const val intervalSeconds = 30L

    private var configLoaded: Boolean = false

    private var disposables = CompositeDisposable()

    private lateinit var gson: Gson

    fun init(context: Context, gson: Gson) {
        this.gson = gson
        loadCachedConfig(context)
    }

    fun isForbidden(pageType: String, permission: String): Boolean {
        // A page with no entry gives false. The permission name is translated by PermissionsMapper
        // before the lookup.
        return forbiddenPermissions[pageType]?.contains(PermissionsMapper.toInternalName(permission)) == true
    }

    fun schedulePolling(context: Context, yqdCommonApi: IYqdCommonApi, isDelay: Boolean = false) {
        // Calling this again cancels earlier polling and pending requests, so two loops never run
        // at once.
        disposables.dispose()
        // a disposed container would dispose anything added to it right away
        disposables = CompositeDisposable()

        // With isDelay the requests come at 30, 60 and 90 seconds; without it they come at 0, 30
        // and 60.
        val initialDelay = if (isDelay) intervalSeconds else 0L
        val disposable = Observable.interval(initialDelay, intervalSeconds, TimeUnit.SECONDS)
            .subscribe({
                refreshConfig(context, yqdCommonApi)
            }, Functions.emptyConsumer())

        disposables.add(disposable)
    }

    fun applyResponse(response: ComplianceConfigResponse?) {
        // A null response or body changes nothing. Otherwise the forbidden map is replaced rather
        // than merged, so a page missing from the new body loses its entries.
        response?.body?.let { body ->
            forbiddenPermissions.clear()
            body.forbiddenPermissions?.let {
                forbiddenPermissions.putAll(it)
            }
            body.scope.let {
                uaScope = ComplianceConfigScope.parse(it.uaScope)
                val newEnvV1Scope = ComplianceConfigScope.parse(it.envV1Scope)
                // The strategy refresh runs only when this scope actually changes.
                if (newEnvV1Scope != envV1Scope) {
                    envV1Scope = newEnvV1Scope
                    // 刷新环境检测策略
                    EnvironmentInfoHelper.getInstance().refreshStrategy()
                }
                val newEnvV2Scope = ComplianceConfigScope.parse(it.envV2Scope)
                if (newEnvV2Scope != envV2Scope) {
                    envV2Scope = newEnvV2Scope
                    // 刷新环境检测策略
                    EnvironmentV2Helper.getInstance().refreshStrategy()
                }
            }

            // Ends the polling loop and any request still in flight, whichever source supplied
            // this body.
            disposables.dispose()
            configLoaded = true
        }
    }

    @SuppressLint("CheckResult")
    private fun loadCachedConfig(context: Context) {
        val json = YqdSharedPreferenceCompatUtils.getStringValue(context, "complianceConfig", "")
        Observable.create<ComplianceConfigResponse> {
            val entity = gson.fromJson(json, ComplianceConfigResponse::class.java)
            it.onNext(entity)
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A network reply applied before the cache read finishes is not overwritten by the
                // older cached copy.
                if (!configLoaded) {
                    applyResponse(it)
                }
            }, Functions.emptyConsumer())
    }

    private fun refreshConfig(context: Context, yqdCommonApi: IYqdCommonApi) {
        val disposable = yqdCommonApi.getPermissionConfigByScene()
            .subscribe({
                it?.let { response ->
                    val result = response.body()
                    // The reply is stored before it is applied, even when its body is null,
                    // although applyResponse ignores a null body.
                    YqdSharedPreferenceCompatUtils.putStringValue(context, "complianceConfig", gson.toJson(result))
                    applyResponse(result)
                }
            }, Functions.emptyConsumer())
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    enum class ComplianceConfigScope {
        NONE,
        NECESSARY,
        ALL;

        companion object {
            /**
             * The name must match a constant exactly. "ALL" gives ALL, while "all", an unknown
             * name or null gives NECESSARY.
             */
            fun parse(name: String?): ComplianceConfigScope {
                if (name == null) {
                    return NECESSARY
                }
                return try {
                    valueOf(name)
                } catch (e: Exception) {
                    e.printStackTrace()
                    NECESSARY
                }
            }
        }
    }
}
