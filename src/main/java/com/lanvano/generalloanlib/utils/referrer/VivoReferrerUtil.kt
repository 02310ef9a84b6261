/*
 * Gets the install referrer for the VIVO platform, trying three sources in turn: an in-memory
 * copy, a JSON copy stored in YqdCommonSharedPreferences.referrerInfo, and the app store's content
 * provider queried with the app's package name. Only a referrer whose code is 0 is kept in memory,
 * and only a freshly fetched one with code 0 is written back to preferences. Once cachedReferrer
 * is set, later calls return it without touching preferences or the provider.
 */
package com.lanvano.generalloanlib.utils.referrer

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.models.IReferrer
import com.lanvano.generalloanlib.models.VivoReferrer
import java.net.URLDecoder
import org.json.JSONObject

object VivoReferrerUtil : IReferrerUtil {

    private const val PLATFORM_NAME = "VIVO"
    private const val APP_STATUS_URI = "content://com.bbk.appstore.provider.appstatus"
    private const val CHANNEL_ID_KEY = "channel_id"

    override fun getPlatform(): String = PLATFORM_NAME

    /**
     * Process-lifetime copy; it stays null after a failed fetch, so the next getReferrer call
     * tries the sources again.
     */
    private var cachedReferrer: VivoReferrer? = null

    override fun getReferrer(context: Context): IReferrer? {
        if (cachedReferrer == null) {
            cachedReferrer = loadCachedReferrer()?.takeIf { it.code == 0 }?.also {
                reportResult(PLATFORM_NAME, it)
            }
            if (cachedReferrer == null) {
                val fetched = fetchReferrerFromProvider(context)
                // A null result also passes this check, since null != 0, so failures and non-zero
                // codes are returned as they are and never cached.
                if (fetched?.code != 0) return fetched
                cachedReferrer = fetched?.also {
                    saveCachedReferrer(it)
                }
            }
        }
        return cachedReferrer
    }

    /**
     * 通过 ContentProvider 获取用户数据
     * @param context 上下文
     * @return VivoReferrer 包含获取到的渠道信息，如果获取失败则返回 null
     */
    private fun fetchReferrerFromProvider(context: Context): VivoReferrer? {
        val uri = Uri.parse(APP_STATUS_URI)
        try {
            val bundle = Bundle().apply {
                putString("package_name", context.packageName)
            }
            // Any exception from the provider call or from the parsing below is printed and turned
            // into null.
            val callBandle = context.contentResolver.call(uri, "read_channel", null, bundle)
            callBandle?.getString("channelValue")?.let { channelValue ->
                // 解析返回的 JSON 数据
                val jsonObject = JSONObject(channelValue)
                // optInt gives 0 when the key is missing, so a reply without a code is treated as
                // success.
                val code = jsonObject.optInt("code") // 0表示成功，其他表示失败
                val message = jsonObject.optString("message") // 错误信息

                // A non-zero code still returns a referrer, holding only code and message, and
                // getReferrer returns it without keeping or saving it.
                if (code == 0) {
                    val value = jsonObject.optString("value")
                    val vivoReferrerInfo = Gson().fromJson(value, VivoReferrer::class.java)
                    reportResult(PLATFORM_NAME, channelValue)
                    return vivoReferrerInfo.apply {
                        this.code = code
                        this.message = message
                        // 从 install_referrer 中提取 channel_id
                        val decodeResult = URLDecoder.decode(install_referrer, Charsets.UTF_8.name())
                        // Example: install_referrer "channel_id%3Dabc%26k%3D1" decodes to
                        // "channel_id=abc&k=1"; the channel_id part yields "abc", which has no
                        // underscore, so channelName becomes "ZEBRA_abc" (or "YQGJQ_abc" in that
                        // SDK); a value already containing "_" is used unchanged, and no match
                        // leaves channelName null.
                        channelName = decodeResult.split("&")
                            .firstOrNull { it.startsWith(CHANNEL_ID_KEY) }?.split("=")?.getOrNull(1)
                            ?.let {
                                if (!it.contains("_")) {
                                    val sdkType = if (YqdBuildConfig.isYqgjqSdk()) {
                                        YqdBuildConfig.SdkType.YQGJQ
                                    } else {
                                        YqdBuildConfig.SdkType.ZEBRA
                                    }
                                    "${sdkType.name}_$it"
                                } else it
                            }
                    }
                } else {
                    return VivoReferrer(code = code, message = message)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return null
    }

    /**
     * Any parse failure yields null, which makes getReferrer fall back to the provider.
     */
    private fun loadCachedReferrer(): VivoReferrer? {
        return try {
            YqdCommonSharedPreferences.referrerInfo.run {
                Gson().fromJson(this, VivoReferrer::class.java)
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun saveCachedReferrer(vivoReferrer: VivoReferrer) {
        Gson().toJson(vivoReferrer).run {
            YqdCommonSharedPreferences.referrerInfo = this
        }
    }
}
