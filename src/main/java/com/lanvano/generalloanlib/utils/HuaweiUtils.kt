/*
 * Reads an app-market install referrer, derives a channel name and platform tag from it, and keeps
 * the result in memory and in shared preferences. getReferrer checks the in-memory cache first,
 * then preferences through loadCachedReferrer, and only then queries the content provider. A fresh
 * provider result is then saved as JSON. isAvailable and getPlatform read only the in-memory
 * cache, so they reflect provider data only after getReferrer has run. A channel name without an
 * underscore gets the SDK type name and "_" put in front of it.
 */
package com.lanvano.generalloanlib.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.models.HwReferrer
import com.lanvano.generalloanlib.utils.referrer.IReferrerUtil

import java.net.URLDecoder

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

/**
 * 获取华为包括OCPX的广告信息
 */
object HuaweiUtils : IReferrerUtil {
    private const val channelIdKey = "channelId"
    private const val platformAd = "HUA_WEI_AD"
    private const val channelKey = "channel"
    private const val platformOcpx = "HUA_WEI_OCPX"

    private const val huaweiItemUri = "content://com.huawei.appmarket.commondata/item/5"
    /**
     * Column positions in the provider's result row: column four holds a JSON map read for
     * "channel", and column five holds a URL-encoded JSON map read for "channelId".
     */
    private const val indexZero = 0
    private const val indexOne = 1
    private const val indexTwo = 2
    private const val indexThree = 3
    private const val indexFour = 4
    private const val indexFive = 5

    // 保存缓存，避免每次都调用 contentProvider
    private var cachedReferrer: HwReferrer? = null

    @JvmStatic
    fun isHuaweiAppInstalled(context: Context): Boolean {
        return YqdCommonUtils.isPackageInstalled(context, "com.huawei.appmarket")
    }

    /**
     * 从华为应用市场的 ContentProvider 读取渠道信息，出错时返回 null
     */
    private fun queryProvider(context: Context): HwReferrer? {
        var cursor: Cursor? = null
        var referrerEx: String? = null
        var channelName: String? = null
        // Stays OCPX unless the channelId fallback below produces a channel name.
        var platformType = platformOcpx

        try {
            val itemUri = Uri.parse(huaweiItemUri)
            // The package name goes in as selection arguments with no selection string.
            cursor = context.contentResolver.query(
                itemUri, null, null,
                arrayOf(context.packageName), null
            )
            cursor?.let {
                it.moveToFirst()
                // If column four does not exist, the method returns null; the finally block still
                // closes the cursor.
                if (it.columnCount <= indexFour) {
                    return null
                }
                referrerEx = if (it.isNull(indexFour)) {
                    null
                } else {
                    it.getString(indexFour)
                }
                val typeToken = object : TypeToken<HashMap<String, String>>() {}.type
                // A null or empty string gives a null map here, so trackIdData and channelName can
                // both stay null.
                val trackIdData = Gson().fromJson<HashMap<String, String>>(referrerEx, typeToken)
                channelName = trackIdData?.get(channelKey)

                channelName?.let {
                    val sdkTypeName = if (YqdBuildConfig.isYqgjqSdk()) {
                        YqdBuildConfig.SdkType.YQGJQ.name + "_"
                    } else {
                        YqdBuildConfig.SdkType.ZEBRA.name + "_"
                    }
                    // For example, "123" becomes "ZEBRA_123" in a non-YQGJQ build, while "a_b" is
                    // kept as it is.
                    channelName = if (it.contains("_")) it else sdkTypeName + it
                    if (!channelName.isNullOrEmpty()) {
                        reportResult(platformOcpx, referrerEx)
                    }
                }
                var referrerL: String? = null
                // Column five is optional; when it is missing or null, referrerL stays null.
                if (it.columnCount > indexFive && !it.isNull(indexFive)) {
                    referrerL = it.getString(indexFive)
                }

                // The fallback runs only when the column-four JSON gave no usable channel.
                if (channelName.isNullOrEmpty()) {
                    val gson = Gson()
                    // If decoding fails, doubleUrlDecode returns null, the map is null, and
                    // channelName stays null.
                    val data = gson.fromJson<HashMap<String, String>>(
                        doubleUrlDecode(referrerL),
                        (object : TypeToken<HashMap<String, String>>() {}).type
                    )
                    channelName = data?.get(channelIdKey)
                    channelName?.let {
                        val sdkTypeName = if (YqdBuildConfig.isYqgjqSdk()) {
                            YqdBuildConfig.SdkType.YQGJQ.name + "_"
                        } else {
                            YqdBuildConfig.SdkType.ZEBRA.name + "_"
                        }
                        channelName = if (it.contains("_")) it else sdkTypeName + it

                        if (!channelName.isNullOrEmpty()) {
                            reportResult(platformAd, referrerL)
                            platformType = platformAd
                        }
                    }
                }
                val cursorRaw1 = if (it.isNull(indexOne)) {
                    null
                } else {
                    it.getString(indexOne)
                }
                val cursorRaw2 = if (it.isNull(indexTwo)) {
                    null
                } else {
                    it.getString(indexTwo)
                }
                val cursorRaw3 = if (it.isNull(indexThree)) {
                    null
                } else {
                    it.getString(indexThree)
                }
                // The referrer is built even when no channel name was found, so callers may get a
                // null channelName.
                val hwReferrer = HwReferrer(
                    cursorRaw1,
                    cursorRaw2,
                    cursorRaw3,
                    trackIdData, referrerL, channelName, platformType
                )
                return hwReferrer
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            cursor?.close()
        }
    }

    /**
     * 读取本地缓存的渠道信息
     */
    private fun loadCachedReferrer(): HwReferrer? {
        // A non-empty stored channel name takes precedence over stored JSON and is always tagged
        // as OCPX.
        val cachedChannel = YqdCommonSharedPreferences.hwChannelName
        if (cachedChannel.isNotEmpty()) {
            return HwReferrer.singleChannelReferrer(cachedChannel, platformOcpx)
        }
        val cachedReferrer = YqdCommonSharedPreferences.referrerInfo
        return try {
            // Malformed stored JSON gives null, which makes getReferrer fall through to the
            // provider query.
            Gson().fromJson(cachedReferrer, HwReferrer::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Decodes twice for values that were encoded twice, e.g. "%257B" becomes "%7B" and then "{";
     * any decoding error gives null.
     */
    private fun doubleUrlDecode(value: String?): String? {
        return try {
            val oneTimeDecode = URLDecoder.decode(value, Charsets.UTF_8.name())
            URLDecoder.decode(oneTimeDecode, Charsets.UTF_8.name())
        } catch (e: Exception) {
            null
        }
    }

    override fun isAvailable(context: Context): Boolean {
        // This is false until getReferrer has filled the in-memory cache with a referrer that has
        // a traceId or referrerEx.
        if (cachedReferrer?.traceId != null || cachedReferrer?.referrerEx != null) {
            return true
        }
        return false
    }

    override fun getReferrer(context: Context): HwReferrer? {
        // A referrer restored from preferences is reported here; provider results are reported
        // inside queryProvider.
        if (cachedReferrer == null) {
            cachedReferrer = loadCachedReferrer()
            cachedReferrer?.let {
                reportResult(it.platformType ?: platformOcpx, cachedReferrer)
            }
        }
        if (cachedReferrer == null) {
            cachedReferrer = queryProvider(context)
            if (cachedReferrer != null) {
                // Only provider results are written back, so a referrer loaded from preferences is
                // not rewritten.
                persistReferrer(cachedReferrer!!)
            }
        }
        return cachedReferrer
    }

    override fun getPlatform(): String {
        // Before anything is cached, this defaults to the OCPX tag.
        return cachedReferrer?.platformType ?: platformOcpx
    }

    private fun persistReferrer(hwReferrer: HwReferrer) {
        val jsonStr = Gson().toJson(hwReferrer)
        YqdCommonSharedPreferences.referrerInfo = jsonStr
    }


}
