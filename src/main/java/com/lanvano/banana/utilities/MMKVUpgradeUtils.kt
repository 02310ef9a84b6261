/*
 * Copies data from named SharedPreferences files into the default MMKV instance, and only while
 * importSPFinished is false. upgradeToMmkv imports the sharedPreferenceNames files on the calling
 * thread, then passes the legacyPrefKeys files to ThreadPool. Each source file is cleared only
 * when its import reports at least one entry.
 */
package com.lanvano.banana.utilities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.utils.ThreadPool
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils
import com.tencent.mmkv.MMKV

object MMKVUpgradeUtils {

    /**
     * Each entry is a SharedPreferences file name, and these files are imported synchronously.
     */
    private val sharedPreferenceNames = arrayOf(
        "PrivacyPolicy",
        "userTokenNew",
        "hwChannelName",
        "deniedPermissions",
        "UserNoticeUnFinish"
    )

    /**
     * Each string is used as a preferences file name, not as a key inside a file, and these files
     * are imported in the background.
     */
    private val legacyPrefKeys = arrayOf(
        "userMobile",
        Manifest.permission.READ_SMS,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.RECORD_AUDIO,
        "almerix.permission.HOME_ADDRESS",
        "almerix.permission.MARITAL_STATE",
        "almerix.permission.APP_LIST",
        "almerix.sdk.FRAUDMETRIX",
        "almerix.sdk.BAIDU_MAP"
    )

    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun upgradeToMmkv(context: Context) {
        if (YqdCommonSharedPreferences.importSPFinished) {
            return
        }

        // 版本号小于等于21301才执行迁移逻辑
        if (YqdSharedPreferenceCompatUtils.getIntValue(
                context,
                "latestVersionCode",
                44600
            ) <= 21301
        ) {
            // When no code is stored, the default 44600 applies, so the import is skipped. A
            // stored code of 21301 or lower runs it.
            val mmkv = MMKV.defaultMMKV()
            sharedPreferenceNames.forEach {
                val sharedPreferences = context.getSharedPreferences(it, Context.MODE_PRIVATE)
                // 导入不成功不会执行clear()
                if (mmkv.importFromSharedPreferences(sharedPreferences) > 0) {
                    // commit() writes the clear synchronously, which is why ApplySharedPref is
                    // suppressed.
                    sharedPreferences.edit().clear().commit()
                }
            }

            // 历史版本的key在后台线程迁移
            ThreadPool.execute { importSharedPreferences(context, mmkv) }
        }

        // The flag is set before the background import finishes, so later calls return early even
        // if that import is still running.
        YqdCommonSharedPreferences.importSPFinished = true
    }

    /**
     * Runs on ThreadPool and walks legacyPrefKeys in order, using the same import-then-clear rule
     * as the foreground files.
     */
    private fun importSharedPreferences(context: Context, mmkv: MMKV) {
        for (k in legacyPrefKeys) {
            val sharedPreferences = context.getSharedPreferences(k, Context.MODE_PRIVATE)
            // 导入不成功不会执行clear()
            if (mmkv.importFromSharedPreferences(sharedPreferences) > 0) {
                sharedPreferences.edit().clear().commit()
            }
        }
    }
}
