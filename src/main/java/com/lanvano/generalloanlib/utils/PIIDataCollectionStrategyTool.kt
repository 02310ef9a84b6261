/*
 * Decides whether a PII item may be collected, using a strategy list stored as JSON in shared
 * preferences. isPiiCollectionAllowed parses that list and falls back to a built-in strategy when
 * nothing is stored or parsing throws. It then picks the first entry for this app version whose
 * channel patterns match, and allows collection when no entry matches or the entry has no value
 * for the item.
 */
package com.lanvano.generalloanlib.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.models.PIIDataCollectionStrategyVO

object PIIDataCollectionStrategyTool {
    enum class PII_ITEM_KEY {
        SENSORS_ANDROID_ID
    }

    @JvmStatic
    fun saveStrategyData(data: String?) {
        // Null is stored as an empty string, which the reader treats as unset and replaces with
        // the default strategy.
        YqdCommonSharedPreferences.piiDataCollectionStrategy = data ?: ""
    }

    @JvmStatic
    fun isPiiCollectionAllowed(context: Context, key: PII_ITEM_KEY): Boolean {
        val configList =
            YqdCommonSharedPreferences.piiDataCollectionStrategy.let {
                if (it.isNotEmpty()) {
                    try {
                        val listType = object : TypeToken<ArrayList<PIIDataCollectionStrategyVO?>?>() {}.type
                        Gson().fromJson<ArrayList<PIIDataCollectionStrategyVO>>(it, listType)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listOf(defaultStrategy())
                    }
                } else {
                    listOf(defaultStrategy())
                }
            }
        // An entry counts only if its versionCode equals this build's and some channel regex is
        // found anywhere in the channel; a null channel list never matches. For example, with the
        // default strategy a channel such as BASE_01 matches "(?i)base", so collection is refused.
        val chosenPII = configList.firstOrNull { pii ->
            if (pii.versionCode != YqdBuildConfig.versionCode) {
                return@firstOrNull false
            }
            pii.channel?.let { patternList ->
                return@firstOrNull patternList.any { pattern ->
                    val flag =
                        Regex(pattern).containsMatchIn(YqdCommonUtils.getChannel(context))
                    flag
                }
            }
            return@firstOrNull false
        }
        if (chosenPII == null) {
            return true
        }
        when (key) {
            PII_ITEM_KEY.SENSORS_ANDROID_ID -> {
                return chosenPII.sensorsAndroidId ?: true
            }
        }
    }

    private fun defaultStrategy(): PIIDataCollectionStrategyVO {
        return PIIDataCollectionStrategyVO(
            versionCode = YqdBuildConfig.versionCode,
            channel = arrayListOf(
                // 小米渠道
                "YQGJQ_MI",
                // VIVO渠道
                "YQGJQ_VIVO",
                // 荣耀渠道
                "YQGJQ_HONOR",
                // 忽略大小写匹配 base
                "(?i)base",
            ),
            sensorsAndroidId = false,
        )
    }
}
