/*
 * Decides per request whether trace data should be passed along.
 */
package tech.almerix.android.browser.utils

import java.security.SecureRandom
import tech.almerix.android.browser.FbManager

object TraceSampleRateUtils {
    /**
     *
     * 判断当前请求是否需要透传trace service
     */
    @JvmStatic
    fun shouldSample(sampleRate: Int): Boolean {
        // 开启采样率 这里random采取[0, 100)
        val random = SecureRandom().nextInt(100)
        // When FbManager.isDebug() is true every call samples; otherwise rate 30 passes for draws
        // 0..29, so 0 never samples and 100 or more always does.
        return FbManager.isDebug() || random < sampleRate
    }
}
