/*
 * Decides whether the app should cap its screen width on wide displays, and by how much, from a
 * JSON config stored in SharedPreferences and an A/B experiment value. refreshExperiment loads
 * both into two volatile fields. getCachedAdaptedWidth and evaluateScreenAdaptation read those
 * fields and walk an ordered chain of gates: experiment group, config present, versions or brand
 * switch, width threshold and blacklists. At the first failing gate they return 0 or a not-limited
 * reason. The blacklist helpers instead fetch config through loadCachedConfig with loadConfig as
 * fallback, and saveConfig writes the JSON that loadConfig later parses.
 */
package com.lanvano.generalloanlib.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import com.google.gson.GsonBuilder
import com.lanvano.generalloanlib.infrastructure.IRouteProvider
import com.lanvano.generalloanlib.models.ABTest
import com.lanvano.generalloanlib.models.BrandScreenConfig
import com.lanvano.generalloanlib.models.ScreenAdaptationConfigV2

/**
 * State lives in a Kotlin object, so the cached config and experiment value are shared
 * process-wide. Until refreshExperiment runs, experimentResult holds its empty default and
 * cachedConfigV2 is null, so getCachedAdaptedWidth returns 0 at the config check even if the
 * experiment check passes.
 */
object ScreenAdaptationHelper {

    /**
     * 黑名单类型
     * - [NONE]: 非黑名单
     * - [DEVICE]: 设备黑名单
     * - [URL]: URL 页面黑名单
     * - [SCHEME]: Scheme 黑名单
     */
    enum class BlacklistType {
        NONE, DEVICE, URL, SCHEME
    }

    /**
     * 屏幕适配结果（统一判断版本）
     *
     * @property isScreenWidthLimited 是否限制了屏幕宽度（实验+配置+设备宽度均满足）
     * @property limitedScreenWidthDp 限制后屏幕宽度，单位 dp（限宽时为目标值，非限宽时为 0）
     * @property actualScreenWidthDp 真实设备屏幕宽度，单位 dp
     * @property nonLimitReason 未限宽的原因码，限宽成功时为空字符串
     * @property isCurrentPageInUrlBlacklist 当前页面是否命中 URL 黑名单
     * @property blacklistType 黑名单命中类型
     */
    data class ScreenAdaptationResult(
        val isScreenWidthLimited: Boolean,
        val limitedScreenWidthDp: Int,
        val actualScreenWidthDp: Int,
        val nonLimitReason: String,
        val isCurrentPageInUrlBlacklist: Boolean,
        val blacklistType: BlacklistType
    )

    /**
     * 缓存的 V2 配置
     */
    @Volatile
    private var cachedConfigV2: ScreenAdaptationConfigV2? = null

    /**
     * 缓存的 A/B 实验结果
     */
    @Volatile
    private var experimentResult: String = ""

    /**
     * 获取适配的宽度
     * @return 适配宽度(px)，0 表示不需要适配
     */
    @JvmStatic
    fun getCachedAdaptedWidth(context: Context, isPageBlack: Boolean = false): Int {
        // 1. 检查实验命中情况
        if (experimentResult != ABTest.EXPERIMENT_GROUP.value) {
            // Every gate returns 0 at once, so order only affects cost: cheap field comparisons
            // run before the package lookup inside isAppVersionSupported.
            return 0
        }

        // 2. 检查配置是否加载
        val config = cachedConfigV2 ?: return 0

        // 3. 检查应用版本
        if (!isAppVersionSupported(context, config)) {
            return 0
        }

        // 4. 检查系统版本
        if (!isOsVersionSupported(config)) {
            return 0
        }

        // 5. 检查设备黑名单
        if (!isDeviceAllowed(config)) {
            return 0
        }

        // 6. 检查页面级黑名单
        if (isPageBlack) {
            // isPageBlack carries a page-level decision made by the caller; the default false
            // skips this gate.
            return 0
        }

        // 7. 检查 Activity 的 SchemeBlackList（如果 context 是 Activity）
        if (isActivityPageBlacklisted(context)) {
            // Only an Activity context can hit this gate; its route path from getActivityRoutePath
            // is matched against the Scheme blacklist, read via loadCachedConfig/loadConfig rather
            // than cachedConfigV2.
            return 0
        }

        // 8. 计算适配宽度
        return computeAdaptedWidth(config, context.resources.displayMetrics)
    }
    // ==================== 统一判断方法 ====================

    /**
     * 功能说明：
     * 1. isScreenWidthLimited: 是否限制屏幕宽度（实验+配置+设备宽度三重满足）
     * 2. limitedScreenWidthDp: 限制后的屏幕宽度(dp)
     * 3. actualScreenWidthDp: 真实设备屏幕宽度(dp)
     * 4. nonLimitReason: 未限宽的原因（空字符串表示已限宽）
     * 5. isCurrentPageInUrlBlacklist: 当前页面是否命中url黑名单
     * 6. blacklistType: 黑名单类型（设备/Scheme/Url）
     */
    @JvmStatic
    @JvmOverloads
    fun evaluateScreenAdaptation(
        context: Context,
        currentPageUrl: String? = null,
        scheme: String? = null
    ): ScreenAdaptationResult {
        val app = context.applicationContext
        val displayMetrics = context.resources.displayMetrics

        // 获取实际屏幕宽度（dp），与V2配置保持一致
        val screenWidthPx = displayMetrics.widthPixels
        val density = displayMetrics.density
        // The dp width is truncated toward zero, e.g. 1080 px at density 2.625 is 411.43 dp and
        // becomes 411; this value is put into every result so callers can log it whatever the
        // outcome.
        val actualWidthDp = (screenWidthPx / density).toInt()

        // 1. 检查实验命中情况
        if (experimentResult != ABTest.EXPERIMENT_GROUP.value) {
            // This path does not check app version, OS version or isPageBlack; it uses the
            // experiment, the brand switch, the width threshold and the three blacklists, so its
            // answer can differ from getCachedAdaptedWidth for the same device.
            return ScreenAdaptationResult(
                false, 0, actualWidthDp, "experiment_group_not_matched",
                false, BlacklistType.NONE
            )
        }

        // 2. 检查配置是否加载
        val config = cachedConfigV2
            ?: return ScreenAdaptationResult(
                false, 0, actualWidthDp, "config_not_initialized",
                false, BlacklistType.NONE
            )

        // 3. 检查Android端屏幕缩放配置是否开启（按brand分类）
        val brandConfig = getBrandScreenConfig(config)
        // getBrandScreenConfig never returns null; a missing android section or an unmatched
        // device yields a default BrandScreenConfig, whose openScreenConfig then decides this
        // gate.
        if (!brandConfig.openScreenConfig) {
            return ScreenAdaptationResult(
                false, 0, actualWidthDp, "config_disabled",
                false, BlacklistType.NONE
            )
        }

        // 4. 判断实际屏幕宽度是否满足限宽条件（与V2配置保持一致）
        if (actualWidthDp < brandConfig.screenLimitWidth) {
            // Compared on the truncated dp value: with screenLimitWidth 600, a 600.8 dp screen
            // passes as 600 and a 599.9 dp screen fails as 599.
            return ScreenAdaptationResult(
                false, 0, actualWidthDp, "screen_too_small",
                false, BlacklistType.NONE
            )
        }

        // 5. 检查黑名单类型
        val blacklistType = getBlacklistType(context, currentPageUrl, scheme)

        // Blacklists are checked only after the width gates, so a blacklisted device on a narrow
        // screen reports screen_too_small, not device_blacklist; only the URL case sets
        // isCurrentPageInUrlBlacklist to true.
        return when (blacklistType) {
            BlacklistType.DEVICE ->
                ScreenAdaptationResult(false, 0, actualWidthDp, "device_blacklist", false, BlacklistType.DEVICE)
            BlacklistType.URL ->
                ScreenAdaptationResult(false, 0, actualWidthDp, "url_blacklist", true, BlacklistType.URL)
            BlacklistType.SCHEME ->
                ScreenAdaptationResult(false, 0, actualWidthDp, "scheme_blacklist", false, BlacklistType.SCHEME)
            // limitedScreenWidthDp is the brand target in dp, not pixels; callers converting it
            // need the display density, as computeAdaptedWidth does.
            BlacklistType.NONE -> {
                // 限宽成功
                ScreenAdaptationResult(
                    isScreenWidthLimited = true,
                    limitedScreenWidthDp = brandConfig.screenWidth,
                    actualScreenWidthDp = actualWidthDp,
                    nonLimitReason = "",
                    isCurrentPageInUrlBlacklist = false,
                    blacklistType = BlacklistType.NONE
                )
            }
        }
    }

    /**
     * 获取黑名单命中的类型
     * 检查顺序：设备 → URL → Scheme
     */
    @JvmStatic
    @JvmOverloads
    fun getBlacklistType(
        context: Context,
        url: String? = null,
        scheme: String? = null
    ): BlacklistType {
        // Checks stop at the first hit in device, URL, Scheme order, so a device-blacklisted page
        // reports DEVICE even if its URL is also listed. Each check loads config on its own, so
        // one call can parse the stored JSON up to three times when loadCachedConfig yields null.
        if (isDeviceBlacklisted(context)) {
            return BlacklistType.DEVICE
        }
        if (!url.isNullOrEmpty() && isUrlBlacklisted(context, url)) {
            return BlacklistType.URL
        }
        if (!scheme.isNullOrEmpty() && isSchemeBlacklisted(context, scheme)) {
            return BlacklistType.SCHEME
        }
        return BlacklistType.NONE
    }

    /**
     * 获取适配的宽度（像素）
     *
     * @param context 上下文
     * @param config 配置信息
     * @return 适配宽度(px)，0 表示不需要适配
     */
    @JvmStatic
    fun getAdaptedWidthIfEligible(context: Context, config: ScreenAdaptationConfigV2?): Int {
        // 1. 检查实验命中情况
        if (experimentResult != ABTest.EXPERIMENT_GROUP.value) {
            return 0
        }

        // Same gate chain as getCachedAdaptedWidth, but with the config supplied by the caller and
        // without the isPageBlack and Activity route gates.
        if (config == null) {
            return 0
        }

        // 2. 检查应用版本
        if (!isAppVersionSupported(context, config)) {
            return 0
        }

        // 3. 检查系统版本
        if (!isOsVersionSupported(config)) {
            return 0
        }

        // 4. 检查设备黑名单
        if (!isDeviceAllowed(config)) {
            return 0
        }

        // 5. 计算适配宽度
        return computeAdaptedWidth(config, context.resources.displayMetrics)
    }

    /**
     * 计算适配宽度的核心逻辑
     */
    @JvmStatic
    fun computeAdaptedWidth(config: ScreenAdaptationConfigV2, displayMetrics: DisplayMetrics): Int {
        // Returns pixels, and 0 when the brand switch is off, the threshold is Int.MAX_VALUE, or
        // the screen is narrower than the threshold; it runs no experiment, version or blacklist
        // checks of its own.
        var adaptedWidth = 0

        // 1. 获取Android屏幕配置信息
        val brandConfig = getBrandScreenConfig(config)

        // 2. 判断是否开启适配及阈值是否有效
        if (brandConfig.openScreenConfig && brandConfig.screenLimitWidth != Int.MAX_VALUE) {

            // 获取屏幕实际宽度
            val screenWidthPx = displayMetrics.widthPixels
            val density = displayMetrics.density
            // Kept as a float here, while evaluateScreenAdaptation truncates; for an integer
            // threshold both comparisons give the same answer.
            val screenWidthDp = screenWidthPx / density

            // 判断屏幕宽度是否大于等于设定的宽度阈值
            if (screenWidthDp >= brandConfig.screenLimitWidth) {
                val targetWidthDp = brandConfig.screenWidth
                // applyDimension multiplies dp by density: a 400 dp target at density 2.75 gives
                // 1100.0, which toInt turns into 1100 px.
                adaptedWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    targetWidthDp.toFloat(),
                    displayMetrics
                ).toInt()
            }
        }

        return adaptedWidth
    }

    /**
     * A config with no android section allows every device. Unlike isDeviceBlacklisted, this uses
     * the config passed in, does not reload it and catches no exceptions.
     */
    private fun isDeviceAllowed(config: ScreenAdaptationConfigV2): Boolean {
        val androidScreenConfig = config.android
        if (androidScreenConfig != null) {
            val brand = Build.BRAND
            val model = Build.MODEL
            if (androidScreenConfig.isDeviceInBlacklist(brand, model)) {
                return false
            }
        }
        return true
    }

    /**
     * 检查系统版本是否满足要求
     */
    private fun isOsVersionSupported(config: ScreenAdaptationConfigV2): Boolean {
        // A minimum of 0 or below, or any exception, counts as supported. Example:
        // minSupportedOsVersion 26 on a device at SDK 24 returns false.
        return try {
            val androidConfig = config.android
            val minOsVersion = androidConfig?.minSupportedOsVersion ?: 0

            if (minOsVersion <= 0) {
                return true // 未配置时默认通过
            }

            val currentOsVersion = Build.VERSION.SDK_INT
            currentOsVersion >= minOsVersion
        } catch (e: Exception) {
            true // 异常时默认通过，避免影响正常功能
        }
    }

    /**
     * 检查应用版本是否满足要求
     */
    private fun isAppVersionSupported(context: Context, config: ScreenAdaptationConfigV2): Boolean {
        // A package lookup failure is caught below and treated as supported, the same as a minimum
        // of 0 or below.
        return try {
            val androidConfig = config.android
            val minSupportedVersion = androidConfig?.minSupportedVersion ?: 0L

            if (minSupportedVersion <= 0) {
                return true // 未配置时默认通过
            }

            // 获取当前应用版本
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists from API 28 (P); older devices widen the int versionCode to
            // Long, so a minimum of 1200 with versionCode 1150 returns false.
            val currentVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }

            currentVersion >= minSupportedVersion
        } catch (e: Exception) {
            true // 异常时默认通过，避免影响正常功能
        }
    }

    /**
     * 检查当前Activity页面是否在页面级Scheme黑名单内
     */
    private fun isActivityPageBlacklisted(context: Context): Boolean {
        // Non-Activity contexts, such as the application context, are never page-blacklisted here.
        if (context !is Activity) {
            return false
        }

        // 获取Activity的RoutePath
        val routePath = getActivityRoutePath(context)
        if (!routePath.isNullOrEmpty()) {
            // 使用isSchemeInBlacklist检查当前页面是否在Scheme黑名单内
            return isSchemeBlacklisted(context, routePath)
        }

        return false
    }

    /**
     * 获取Activity的路由路径
     */
    @JvmStatic
    fun getActivityRoutePath(activity: Activity): String? {
        // The first matching source wins: an IRouteProvider Activity always uses getRoutePath,
        // even if it returns null, without falling through; otherwise the intent data URI, then
        // the string extras AROUTER_RAW_URI, path and PATH in that order. Any exception gives
        // null.
        return try {
            when {
                activity is IRouteProvider -> activity.getRoutePath()
                activity.intent != null && activity.intent.data != null -> activity.intent.data.toString()
                activity.intent != null && activity.intent.getStringExtra("AROUTER_RAW_URI") != null ->
                    activity.intent.getStringExtra("AROUTER_RAW_URI")
                activity.intent != null && activity.intent.getStringExtra("path") != null ->
                    activity.intent.getStringExtra("path")
                activity.intent != null && activity.intent.getStringExtra("PATH") != null ->
                    activity.intent.getStringExtra("PATH")
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 检查设备品牌是否在黑名单内
     *
     * @param context 上下文
     * @return true表示设备在黑名单内，false表示不在黑名单内
     */
    @JvmStatic
    fun isDeviceBlacklisted(context: Context): Boolean {
        // Reads config via loadCachedConfig then loadConfig, not cachedConfigV2, so it answers
        // even before refreshExperiment runs; no config, no android section or any exception gives
        // false.
        return try {
            val brand = Build.BRAND
            val model = Build.MODEL

            // 使用loadCachedConfig缓存方法获取配置
            val cachedConfig = loadCachedConfig(context) ?: loadConfig(context)
            val config = cachedConfig ?: return false

            val androidScreenConfig = config.android

            androidScreenConfig?.isDeviceInBlacklist(brand, model) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 完整的黑名单检查（包含设备、URL、Scheme）
     *
     * @param context 上下文
     * @param url 当前页面的URL，如果为空则不检查URL
     * @param scheme 页面的scheme，如果为null则不检查scheme
     * @return true表示在黑名单内，false表示不在黑名单内
     */
    @JvmStatic
    @JvmOverloads
    fun isBlacklistedFor(context: Context, url: String? = null, scheme: String? = null): Boolean {
        // Same order and short-circuit as getBlacklistType, reduced to a Boolean; the two need to
        // stay in step when a blacklist kind is added.
        if (isDeviceBlacklisted(context)) {
            return true
        }
        if (!url.isNullOrEmpty() && isUrlBlacklisted(context, url)) {
            return true
        }
        if (!scheme.isNullOrEmpty() && isSchemeBlacklisted(context, scheme)) {
            return true
        }
        return false
    }

    /**
     * 检查页面是否在Scheme黑名单内
     *
     * @param context 上下文
     * @param scheme 页面的scheme
     * @return true表示在黑名单内，false表示不在黑名单内
     */
    @JvmStatic
    fun isSchemeBlacklisted(context: Context, scheme: String?): Boolean {
        // A null or empty scheme is never blacklisted, and no config is read for it.
        if (scheme.isNullOrEmpty()) {
            return false
        }

        return try {
            val cachedConfig = loadCachedConfig(context) ?: loadConfig(context)
            val config = cachedConfig ?: return false

            val androidScreenConfig = config.android
            // Matching is done by isSchemeInBlacklist; this method only supplies the config and
            // maps a missing android section or any exception to false.
            androidScreenConfig?.isSchemeInBlacklist(scheme) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 检查URL页面是否在黑名单内
     *
     * @param context 上下文
     * @param url 当前页面的URL
     * @return true表示在黑名单内，false表示不在黑名单内
     */
    @JvmStatic
    fun isUrlBlacklisted(context: Context, url: String?): Boolean {
        // A null or empty URL returns false without reading config.
        if (url.isNullOrEmpty()) {
            return false
        }

        return try {
            val cachedConfig = loadCachedConfig(context) ?: loadConfig(context)
            val config = cachedConfig ?: return false

            val androidScreenConfig = config.android
            // The URL match rule is in isUrlInBlacklist; a missing android section or any
            // exception gives false.
            androidScreenConfig?.isUrlInBlacklist(url) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 尝试从缓存中加载配置
     *
     * @param context 上下文
     * @return 配置信息，如果缓存不存在则返回null
     */
    private fun loadCachedConfig(context: Context): ScreenAdaptationConfigV2? {
        // Looks up a public getCachedConfigV2 method on the runtime class of the application
        // context by reflection and invokes it with a null receiver, which in Java reflection
        // succeeds only for a static method. Any failure, or a result of another type, yields
        // null, so callers fall back to loadConfig.
        return try {
            val actApp = context.applicationContext
            val method = actApp.javaClass.getMethod("getCachedConfigV2")
            val result = method.invoke(null)
            result as? ScreenAdaptationConfigV2
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 统一输出屏幕适配相关状态信息
     */
    @JvmStatic
    @JvmOverloads
    fun logStatus(context: Context, tag: String = "ScreenAdaptation", level: Int = Log.ERROR) {
        // The full report is built on every call regardless of level; a level outside VERBOSE to
        // ERROR, such as Log.ASSERT, is logged as error.
        val report = buildDiagnosticReport(context)
        when (level) {
            Log.VERBOSE -> Log.v(tag, report)
            Log.DEBUG -> Log.d(tag, report)
            Log.INFO -> Log.i(tag, report)
            Log.WARN -> Log.w(tag, report)
            Log.ERROR -> Log.e(tag, report)
            else -> Log.e(tag, report)
        }
    }

    /**
     * 从 SharedPreferences 加载并解析配置（不含缓存逻辑）。
     */
    @JvmStatic
    fun loadConfig(context: Context): ScreenAdaptationConfigV2? {
        return try {
            val configJson = YqdSharedPreferenceCompatUtils.getStringValue(
                context,
                "appConfigScreenAdaptationConfig",
                ""
            )
            // An absent or empty stored value returns null before parsing; malformed JSON also
            // returns null via the catch. The key must match the one saveConfig writes.
            if (configJson.isNullOrEmpty()) return null
            val gsonBuilder = GsonBuilder()
            val gson = gsonBuilder.create()
            gson.fromJson(configJson, ScreenAdaptationConfigV2::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 构建诊断报告字符串。
     */
    @JvmStatic
    fun buildDiagnosticReport(context: Context): String {
        // The sections above the verdict use loadCachedConfig/loadConfig, but the verdict calls
        // getCachedAdaptedWidth, which reads cachedConfigV2 and experimentResult, so the two parts
        // can reflect different copies of the config.
        val cachedConfig = loadCachedConfig(context) ?: loadConfig(context)
        val brandConfig = cachedConfig
            ?.android
            ?.getConfigByDeviceOrBrand(Build.MODEL, Build.BRAND)

        return buildString {
            appendLine("========== 屏幕适配实验状态 ==========")
            appendLine()
            appendLine("【实验分组】")
            appendLine("  当前实验结果: $experimentResult")
            appendLine("  需要的实验组: ${ABTest.EXPERIMENT_GROUP.value}")
            appendLine("  实验分组检查: ${if (experimentResult == ABTest.EXPERIMENT_GROUP.value) "✅ 通过" else "❌ 未通过"}")
            appendLine()
            appendLine("【配置信息】")
            appendLine("  配置已加载: ${if (cachedConfig != null) "✅ 是" else "❌ 否"}")
            if (cachedConfig != null && cachedConfig.android != null) {
                val openScreenConfig = brandConfig?.openScreenConfig ?: false
                appendLine("  配置开启状态: ${if (openScreenConfig) "✅ 已开启" else "❌ 未开启"}")
                // N/A appears only when no brand entry matches this model or brand; the default
                // BrandScreenConfig that the real checks fall back to is not shown.
                appendLine("  限宽阈值: ${brandConfig?.screenLimitWidth ?: "N/A"} dp")
                appendLine("  目标宽度: ${brandConfig?.screenWidth ?: "N/A"} dp")
                appendLine("  灰度比例: ${brandConfig?.rate ?: "N/A"}")
            } else {
                appendLine("  配置开启状态: ❌ 配置为空")
            }
            appendLine()
            appendLine("【设备信息】")
            appendLine("  设备品牌: ${Build.BRAND}")
            appendLine("  设备型号: ${Build.MODEL}")
            val displayMetrics = context.resources.displayMetrics
            val screenWidthPx = displayMetrics.widthPixels
            val screenWidthDp = (screenWidthPx / displayMetrics.density).toInt()
            appendLine("  屏幕宽度: ${screenWidthDp} dp (${screenWidthPx}px)")
            appendLine()
            appendLine("【版本检查】")
            val androidConfig = cachedConfig?.android
            if (androidConfig != null) {
                val minSupportedVersion = androidConfig.minSupportedVersion
                val currentAppVersion = try {
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        packageInfo.longVersionCode
                    } else {
                        @Suppress("DEPRECATION")
                        packageInfo.versionCode.toLong()
                    }
                } catch (e: Exception) {
                    // 0 is shown when the package lookup throws.
                    0L
                }
                appendLine("  最小应用版本: $minSupportedVersion")
                appendLine("  当前应用版本: $currentAppVersion")
                // For a positive minimum this mirrors isAppVersionSupported: minimum 1200 with
                // current 1150 shows failed, and a minimum of 0 shows passed.
                val appVersionResult = if (minSupportedVersion != 0L && currentAppVersion < minSupportedVersion) "❌ 未通过" else "✅ 通过"
                appendLine("  应用版本检查: $appVersionResult")

                val minSupportedOsVersion = androidConfig.minSupportedOsVersion
                val currentOsVersion = Build.VERSION.SDK_INT
                appendLine("  最小系统版本: API $minSupportedOsVersion")
                appendLine("  当前系统版本: API $currentOsVersion")
                val osVersionResult = if (minSupportedOsVersion != 0 && currentOsVersion < minSupportedOsVersion) "❌ 未通过" else "✅ 通过"
                appendLine("  系统版本检查: $osVersionResult")
            } else {
                appendLine("  版本检查: ⚠️ 配置为空")
            }
            appendLine()
            appendLine("【黑名单状态】")
            if (cachedConfig?.android != null) {
                val androidConfig = cachedConfig.android
                val isBlacklisted = androidConfig.isDeviceInBlacklist(Build.BRAND, Build.MODEL)
                appendLine("  设备黑名单: ${if (isBlacklisted) "❌ 在黑名单中" else "✅ 不在黑名单中"}")
                // Only list sizes are reported; whether the current page hits the URL or Scheme
                // list is not evaluated here.
                appendLine("  URL黑名单数量: ${androidConfig.urlBlackList.size}")
                appendLine("  Scheme黑名单数量: ${androidConfig.schemeBlackList.size}")
            } else {
                appendLine("  黑名单状态: ⚠️ 配置为空")
            }
            appendLine()
            appendLine("【综合判断】")
            // Called without isPageBlack, so this verdict skips page-level blacklisting except
            // what an Activity context triggers.
            val adaptedWidth = getCachedAdaptedWidth(context)
            appendLine("  是否限宽: ${if (adaptedWidth > 0) "✅ 是 (${adaptedWidth}px)" else "❌ 否"}")
            appendLine()
            appendLine("====================================")
        }
    }

    /**
     * 保存配置到 SharedPreferences
     */
    @JvmStatic
    fun saveConfig(context: Context, configJson: String?): Boolean {
        if (configJson.isNullOrEmpty()) {
            return false
        }
        return try {
            val config: ScreenAdaptationConfigV2?
            val gsonBuilder = GsonBuilder()
            val gson = gsonBuilder.create()
            // Parsing only validates the JSON; the raw string, not a re-serialized config, is what
            // gets stored.
            config = try {
                gson.fromJson(configJson, ScreenAdaptationConfigV2::class.java)
            } catch (e: Exception) {
                null
            }

            if (config != null) {
                YqdSharedPreferenceCompatUtils.putStringValue(
                    context,
                    "appConfigScreenAdaptationConfig",
                    configJson
                )
                val savedConfig = YqdSharedPreferenceCompatUtils.getStringValue(
                    context,
                    "appConfigScreenAdaptationConfig",
                    ""
                )
                // Reading back and comparing confirms the write; true only when the stored value
                // equals the input exactly. Saving does not touch cachedConfigV2, so
                // refreshExperiment has to run afterwards for the cached gates to see the new
                // config.
                savedConfig == configJson
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 判断是否需要对屏幕进行适配
     */
    @JvmStatic
    fun shouldAdaptScreen(context: Context, cachedConfig: ScreenAdaptationConfigV2?): Boolean {
        // Checks versions, device blacklist, brand switch and width threshold but not the
        // experiment group; a null brand entry means no here, whereas getBrandScreenConfig would
        // substitute a default.
        if (cachedConfig == null) {
            return false
        }

        val androidConfig = cachedConfig.android
            ?: return false

        if (!isAppVersionSupported(context, cachedConfig)) {
            return false
        }

        if (!isOsVersionSupported(cachedConfig)) {
            return false
        }

        if (!isDeviceAllowed(cachedConfig)) {
            return false
        }

        val model = Build.MODEL
        val brand = Build.BRAND
        val brandConfig = androidConfig.getConfigByDeviceOrBrand(model, brand)

        if (brandConfig == null || !brandConfig.openScreenConfig) {
            return false
        }

        val displayMetrics = context.resources.displayMetrics
        val screenWidthPx = displayMetrics.widthPixels
        val density = displayMetrics.density
        val screenWidthDp = (screenWidthPx / density).toInt()

        return screenWidthDp >= brandConfig.screenLimitWidth
    }

    /**
     * 获取适配后的宽度
     */
    @JvmStatic
    fun getAdaptedWidth(cachedConfig: ScreenAdaptationConfigV2, displayMetrics: DisplayMetrics): Int {
        // Pure delegation with no eligibility gates; getAdaptedWidthIfEligible is the gated
        // variant.
        return computeAdaptedWidth(cachedConfig, displayMetrics)
    }

    /**
     * 刷新配置和实验结果
     */
    @JvmStatic
    @JvmOverloads
    fun refreshExperiment(context: Context, abTestKey: String = "technology-home-internal-user_flow-app_foldable_screen") {
        try {
            // Overwrites cachedConfigV2 even with null, so an empty or unparsable stored config
            // turns off the cached gates. The experiment value is read under abTestKey, and a read
            // failure stores the empty string. The fields are written one after the other, so
            // another thread may briefly see the new config with the old experiment value.
            cachedConfigV2 = loadConfig(context)
            experimentResult = try {
                YqdSharedPreferenceCompatUtils.getStringValue(context, abTestKey, "")
            } catch (e: Exception) {
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取缓存的配置（只读）
     */
    @JvmStatic
    fun getCachedConfigV2(): ScreenAdaptationConfigV2? {
        // Null until refreshExperiment runs, or when no valid config is stored.
        return cachedConfigV2
    }

    /**
     * 获取实验结果（只读）
     */
    @JvmStatic
    fun getExperimentResult(): String {
        return experimentResult
    }

    /**
     * 获取Android屏幕配置信息
     */
    @JvmStatic
    fun getBrandScreenConfig(config: ScreenAdaptationConfigV2): BrandScreenConfig {
        return try {
            val androidConfig = config.android
                ?: return BrandScreenConfig()

            val brand = Build.BRAND
            val model = Build.MODEL
            // Model is passed before brand; no match, a missing android section or any exception
            // yields a fresh default BrandScreenConfig, so callers never handle null.
            androidConfig.getConfigByDeviceOrBrand(model, brand)
                ?: BrandScreenConfig()
        } catch (e: Exception) {
            e.printStackTrace()
            BrandScreenConfig()
        }
    }
}
