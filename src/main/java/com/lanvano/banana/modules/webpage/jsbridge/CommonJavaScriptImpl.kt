/*
 * Supplies the values and callback answers that web pages ask for over the bridge: the user group
 * type, a risk blackbox string, header and environment JSON, a swim lane id, fixed channel and
 * version strings, the invite code, the oaid and resource-use flags. State is shared through
 * application globals. refreshCommonParameters writes a userGroupType, and appGlobal.blackBox is
 * both returned directly and used as the fallback in fetchBlackBox. Header and environment JSON
 * are built only after the privacy agreement, and the empty string is returned before that or on
 * any exception.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import android.annotation.SuppressLint
import android.content.Context
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.JsonObject
import com.lanvano.banana.infrastructure.BananaApplication
import com.lanvano.banana.modules.nsr.WebViewPerformanceProxyCore
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.models.JsCommonParamsData
import com.lanvano.generalloanlib.models.response.UserStatInfoResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.DevUtil
import com.lanvano.generalloanlib.utils.GsonUtil
import com.lanvano.generalloanlib.utils.MiitHelper
import com.lanvano.generalloanlib.utils.YqdHeaderUtils
import com.telriren.mobrisk.TDRisk
import com.caldevio.android.bananalibrary.common.BananaBaseApplication
import com.caldevio.android.bananalibrary.net.ICallBack
import com.caldevio.debugTools.MsDebugToolsSdk
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 公共的jsbridge的js调用
 */
class CommonJavaScriptImpl(private val performanceProxyCore: WebViewPerformanceProxyCore?) {

    /**
     * Wraps the group type in JsCommonParamsData and serialises it, so every group-type reply has
     * the same JSON shape; the null case is used whenever no value is known.
     */
    private fun buildGroupTypeParams(groupType: String?): String {
        return GsonUtil.getGson().toJson(JsCommonParamsData().apply {
            this.group_type = groupType
        })
    }

    fun refreshCommonParameters(
        hostActivity: YqdCommonActivity?,
        callback: CallBackFunction
    ) {
        // commonApiHelper and userGlobal are members of the host activity, reached through run;
        // with no activity the page still gets one reply with a null group type.
        hostActivity?.run {
            commonApiHelper.retrofitApiHelper
                .fetchUserStatInfo()
                .subscribe(object :
                    YqdObserver<UserStatInfoResponse>(ICallBack.createNoOpCallBack()) {
                    override fun handleError(
                        throwable: Throwable?,
                        result: UserStatInfoResponse?
                    ) {
                        // After the base error handling, the page still gets an answer with a null
                        // group type instead of no reply.
                        super.handleError(throwable, result)
                        callback.onCallBack(buildGroupTypeParams(null))
                    }

                    override fun onSuccess(result: UserStatInfoResponse?) {
                        val groupType = result?.body?.group_type
                        // Stored before the reply is sent, so the value is already set when the
                        // page receives it.
                        userGlobal.userGroupType = groupType
                        callback.onCallBack(buildGroupTypeParams(groupType))
                    }
                })
        } ?: callback.onCallBack(buildGroupTypeParams(null))
    }

    /**
     * 获取BlackBox，3 秒超时或出错时回退到已缓存的值
     */
    @SuppressLint("CheckResult")
    fun fetchBlackBox(function: CallBackFunction) {
        // The isDisposed checks stop a late SDK answer or exception from being emitted after the
        // 3-second timeout has disposed the Single, and a null blackbox becomes the empty string.
        // On timeout or error the failure is reported and the cached appGlobal.blackBox is sent
        // instead. That cached value is read when the chain is built, not when the error happens.
        // The work starts on an io thread, and the callback runs on the main thread.
        Single.create<String> { emitter ->
            try {
                TDRisk.getBlackBox { blackBox ->
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(blackBox ?: "")
                    }
                }
            } catch (e: Exception) {
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        }
            .timeout(3, TimeUnit.SECONDS)
            .doOnError { DevUtil.report(it) }
            .onErrorReturnItem((BananaBaseApplication.getApp() as BananaApplication).appGlobal.blackBox)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { blackBox ->
                function.onCallBack(blackBox)
            }
    }

    /**
     * 获取用户群类型
     * @param callback js交互回调方法
     */
    fun getUserGroupType(callback: CallBackFunction) {
        val userGlobal = (BananaBaseApplication.getApp() as BananaApplication).userGlobal
        callback.onCallBack(buildGroupTypeParams(userGlobal.userGroupType))
    }

    /**
     * webview 基建返回 session 的公参
     */
    fun getCommonParams(): String {
        // Uses the application context and an empty URL.
        return getHeaderParams(null, "")
    }

    fun getHeaderParams(context: Context?, currentUrl: String): String {
        // Nothing is built before the user agrees to privacy; the page then gets an empty string,
        // as it does when building or serialising throws.
        if (!YqdCommonSharedPreferences.isAgreePrivacy) {
            return ""
        }
        return try {
            val context = context ?: BananaBaseApplication.getApp()
            GsonUtil.getGson().toJson(YqdHeaderUtils.buildEnvironmentInfoForPage(context, currentUrl))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


    /**
     * webview 获取 session 的公参
     */
    fun getHeaderParamsForUrl(currentUrl: String): String {
        return getHeaderParams(null, currentUrl)
    }

    fun getEnvironmentInfo(): String {
        return getEnvironmentInfoForContext(null, "")
    }

    fun getEnvironmentInfoForContext(context: Context?, currentUrl: String): String {
        return try {
            // Same privacy gate as getHeaderParams, but here it sits inside the try and the V2
            // builder is used.
            if (!YqdCommonSharedPreferences.isAgreePrivacy) {
                return ""
            }
            val envInfo = YqdHeaderUtils.buildEnvironmentInfoV2ForPage(
                context ?: BananaBaseApplication.getApp(),
                currentUrl
            )
            GsonUtil.getGson().toJson(envInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getEnvironmentInfoForUrl(currentUrl: String): String {
        return getEnvironmentInfoForContext(null, currentUrl)
    }

    /**
     * 发送泳道 Id
     */
    fun sendSwimLaneId(context: Context?, function: CallBackFunction?) {
        val resultData = JsonObject()
        // The key is always present; only debug builds fill it from the debug tools, and other
        // builds send an empty value.
        if (YqdBuildConfig.isDebug) {
            resultData.addProperty("almerix-swim-lane-id", MsDebugToolsSdk.getSwimLane())
        } else {
            resultData.addProperty("almerix-swim-lane-id", "")
        }
        function?.onCallBack(resultData.toString())
    }

    /**
     * 获取BlackBox
     */
    fun getBlackBox(): String {
        return (BananaBaseApplication.getApp() as BananaApplication).appGlobal.blackBox
    }

    /**
     * 获取投放渠道
     */
    fun getAppChannel(): String {
        // A fixed value, returned whatever the build or device.
        return "ZEBRA"
    }

    /**
     * 版本号code
     */
    fun getVersionCode(): String {
        return "44600"
    }

    /**
     * 邀请码接口
     */
    fun getInviteCode(function: CallBackFunction?) {
        // With a null callback nothing is sent.
        function?.onCallBack((BananaBaseApplication.getApp() as BananaApplication).userGlobal.inviteCode)
    }

    /**
     * 返回空值
     */
    fun getEmptyValue(): String {
        return ""
    }

    /**
     * 获取oaid
     */
    fun getOaid(): String? {
        // The nullable return type lets a missing id reach the caller as null.
        return MiitHelper.getInstance().oaid
    }

    fun isHtmlResourceUsed(): Boolean {
        // A null proxy core counts as not used.
        return performanceProxyCore?.isHtmlResourceUsed() == true
    }

    fun isLocalResourceUsed(): Boolean {
        // A null proxy core counts as not used.
        return performanceProxyCore?.isLocalResourceUsed() == true
    }
}
