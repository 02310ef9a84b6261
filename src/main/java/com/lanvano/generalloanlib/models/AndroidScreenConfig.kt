/*
 * Holds device-adaptation settings: screen configs keyed by device model or brand, brand and model
 * blacklists, scheme and URL blacklists, and minimum version numbers. Config lookups compare keys
 * ignoring case and fall back to a "default" or "Default" entry. Blacklist checks also ignore
 * case. Scheme and URL checks first parse the input with Android's Uri and compare only its path.
 */
package com.lanvano.generalloanlib.models

import android.net.Uri
import com.google.gson.annotations.SerializedName

/**
 * 机型适配配置模型
 * 管理不同品牌机型的屏幕处理策略
 */
data class AndroidScreenConfig(
    @SerializedName("deviceList")
    val deviceList: Map<String, BrandScreenConfig> = emptyMap(),

    @SerializedName("brandBlackDeviceList")
    val brandBlackDeviceList: List<String> = emptyList(),

    @SerializedName("modelBlackDeviceList")
    val modelBlackDeviceList: List<String> = emptyList(),

    @SerializedName(value = "schemeBlackList", alternate = ["SchemeBlackList"])
    val schemeBlackList: List<String> = emptyList(),

    @SerializedName(value = "urlBlackList", alternate = ["UrlBlackList"])
    val urlBlackList: List<String> = emptyList(),

    @SerializedName("minSupportedVersion")
    val minSupportedVersion: Long = 0L,

    @SerializedName("minSupportedOsVersion")
    val minSupportedOsVersion: Int = 0
) {

    /**
     * 根据品牌获取对应的屏幕配置
     */
    fun getConfigByBrand(brand: String): BrandScreenConfig? {
        // Keys are compared ignoring case. With keys "Xiaomi" and "default", brand "XIAOMI" gets
        // the Xiaomi entry and "oppo" gets the default entry. The result is null only if no key
        // matches and neither default spelling exists.
        return deviceList.entries.firstOrNull { (key, _) ->
            key.equals(brand, ignoreCase = true)
        }?.value ?: deviceList["default"] ?: deviceList["Default"]
    }

    /**
     * 根据品牌和机型获取对应的屏幕配置
     * @param deviceModel 具体机型
     * @param brand 品牌名称
     */
    fun getConfigByDeviceOrBrand(deviceModel: String, brand: String): BrandScreenConfig? {
        // 1. 优先根据具体机型匹配
        deviceList.entries.firstOrNull { (key, _) ->
            key.equals(deviceModel, ignoreCase = true)
        }?.value?.let { return it }

        // 2. 再根据品牌匹配
        deviceList.entries.firstOrNull { (key, _) ->
            key.equals(brand, ignoreCase = true)
        }?.value?.let { return it }

        // 3. 最后根据default匹配
        return deviceList["default"] ?: deviceList["Default"]
    }

    /**
     * 检查设备是否在黑名单中
     * @param deviceBrand 设备品牌
     * @param deviceModel 设备型号
     * @return true表示在黑名单中
     */
    fun isDeviceInBlacklist(deviceBrand: String, deviceModel: String): Boolean {
        // 检查品牌黑名单
        if (brandBlackDeviceList.any { it.equals(deviceBrand, ignoreCase = true) }) {
            return true
        }

        // 检查具体机型黑名单
        if (modelBlackDeviceList.any { it.equals(deviceModel, ignoreCase = true) }) {
            return true
        }

        // Neither list matched, and an empty list never matches.
        return false
    }

    /**
     * 检查Scheme是否在黑名单中
     * @param scheme 待检查的scheme URL
     * @return true表示在黑名单中
     */
    fun isSchemeInBlacklist(scheme: String?): Boolean {
        // Null or empty input is never treated as blacklisted.
        if (scheme.isNullOrEmpty()) return false

        val nativePath = extractNativePath(scheme)
        return nativePath.isNotEmpty() && schemeBlackList.any { nativePath.equals(it, ignoreCase = true) }
    }

    /**
     * 检查URL是否在黑名单中
     * @param url 待检查的URL
     * @return true表示在黑名单中
     */
    fun isUrlInBlacklist(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false

        val urlPath = extractUrlPath(url)
        return urlPath.isNotEmpty() && urlBlackList.any { urlPath.equals(it, ignoreCase = true) }
    }

    /**
     * 从Scheme URL中提取原生path
     */
    private fun extractNativePath(scheme: String): String {
        // A parse failure yields an empty path, which callers treat as not blacklisted.
        return try {
            val uri = Uri.parse(scheme)
            // Opaque URIs such as "tel:123" have no path, so they give an empty string.
            uri.path ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 从URL中提取path
     */
    private fun extractUrlPath(url: String): String {
        return try {
            val uri = Uri.parse(url)
            uri.path ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
