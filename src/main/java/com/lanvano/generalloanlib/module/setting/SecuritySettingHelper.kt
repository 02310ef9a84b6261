/*
 * Keeps the security-center settings in a process-wide map, filled by one combined request built
 * from a general config lookup and a customer config lookup. refreshConfig sends the request only
 * when the map is empty or a refresh is forced. loadConfig sends it only when the map is empty,
 * and otherwise runs its callback at once. On success both result maps are merged into the cache
 * and any stored success callback is taken out and run. putConfig changes a cached value locally
 * without a request.
 */
package com.lanvano.generalloanlib.module.setting

import com.lanvano.generalloanlib.commons.BraavosGeneralConfigKey
import com.lanvano.generalloanlib.commons.YqdGeneralConfigKey
import com.lanvano.generalloanlib.models.response.BraavosGeneralConfigResponse
import com.lanvano.generalloanlib.models.response.CombineConfigResponse
import com.lanvano.generalloanlib.models.response.GeneralConfigResponse
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.network.IYqdCommonApi
import com.lanvano.generalloanlib.network.YqdObserver
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper
import com.caldevio.android.bananalibrary.net.ICallBack
import io.reactivex.Observable
import retrofit2.Response

object SecuritySettingHelper {
    // 安全中心需要的配置参数
    private var configMap = HashMap<String, String>()

    // 用于保存成功回调函数的引用
    private var pendingSuccessCallback: (() -> Unit)? = null

    private fun getRecommendSwitchKey() = BraavosGeneralConfigKey.makeRequestKey(BraavosGeneralConfigKey.RECOMMEND_SWITCH)
    private fun getGeneralConfigKey() = YqdGeneralConfigKey.makeRequestKey(
        "safeSettingProtocol",
        "cancelAccountAvailable",
        "updateContactMobile",
        "updatePermissionAvailable",
        "recommendAvailable",
        "recommendAvailableUrl",
        "marketingSmsAvailable",
        YqdGeneralConfigKey.MARKETING_SMS_SWITCH,
    )

    private fun sendGetConfigRequest(
        apiHelper: IBananaRetrofitApiHelper<IYqdCommonApi>, apiCallback: ICallBack<YqdBaseResponse>
    ) {
        // zip emits only after both calls have answered. If either one fails, onSuccess does not
        // run and the stored callback stays in place for a later successful response.
        Observable.zip(
            apiHelper.retrofitApiHelper.getSelectConfigInfo(getGeneralConfigKey()),
            apiHelper.retrofitApiHelper.getBraavosCustomerConfig(getRecommendSwitchKey())
        ) { generalConfigResponse, braavosGeneralConfigResponse ->
            // 合并两个响应为一个对象
            return@zip Response.success(
                CombineConfigResponse(
                    generalConfigResponse.body() as GeneralConfigResponse?, braavosGeneralConfigResponse.body() as BraavosGeneralConfigResponse?
                )
            )
        }.subscribe(object : YqdObserver<CombineConfigResponse>(apiCallback) {
            // pendingSuccessCallback is read and cleared when a response arrives, so the callback
            // of the latest loadConfig runs once.
            override fun onSuccess(result: CombineConfigResponse) {
                // The general config is merged first, so a key that also appears in the customer
                // config ends up with the customer value.
                result.configBody?.body?.configMap?.let { map ->
                    configMap.putAll(map)
                }
                result.braavosConfigBody?.body?.configMap?.let { map ->
                    configMap.putAll(map)
                }
                // 在onSuccess回调执行后调用保存的成功回调函数
                val callback = pendingSuccessCallback
                // Clearing the field before invoking means each stored callback runs at most once,
                // even if it triggers another load.
                pendingSuccessCallback = null
                callback?.invoke()
            }
        })
    }

    /**
     * 获取已缓存的配置项
     */
    fun getConfig(key: String) = configMap[key]

    /**
     * Writing any entry makes the map non-empty, so later loadConfig calls and unforced
     * refreshConfig calls skip the request.
     */
    fun putConfig(key: String, value: String) {
        configMap[key] = value
    }

    /**
     * 发送请求刷新配置，缓存为空或强制刷新时才请求
     *
     * @param isForceRefresh 是否强制刷新
     */
    fun refreshConfig(apiHelper: IBananaRetrofitApiHelper<IYqdCommonApi>, isForceRefresh: Boolean) {
        if (configMap.isEmpty() || isForceRefresh) {
            // This path leaves pendingSuccessCallback untouched, so a callback stored by an
            // earlier loadConfig still runs when this refresh succeeds.
            sendGetConfigRequest(apiHelper, ICallBack.createNoOpCallBack())
        }
    }

    /**
     * 加载安全配置（包含推荐设置等）并在成功后执行回调
     *
     * @param apiHelper API辅助类
     * @param apiCallback API回调
     * @param onSuccessCallback 数据成功后的回调函数
     */
    fun loadConfig(
        apiHelper: IBananaRetrofitApiHelper<IYqdCommonApi>,
        apiCallback: ICallBack<YqdBaseResponse>,
        onSuccessCallback: () -> Unit
    ) {
        // Stored only when a request is sent. The reference is dropped once the callback has run.
        if (configMap.isEmpty()) {
            // If two calls arrive before any response, each sends a request. The first successful
            // response runs only the later callback, and the second response finds none.
            this.pendingSuccessCallback = onSuccessCallback
            sendGetConfigRequest(apiHelper, apiCallback)
        } else {
            // 如果已有数据，直接执行回调
            onSuccessCallback()
        }
    }
}
