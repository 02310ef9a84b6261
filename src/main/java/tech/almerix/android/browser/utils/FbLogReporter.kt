/*
 * Builds one analytics record and sends it as either an error log or a metrics log. The companion
 * factories pick the constructor: the error path leaves metricsType null and sets code and
 * message, while the metrics path sets only the type. Callers chain addParam to fill the extras
 * map, then call send, which adds the web base URL and app version from FbManager.
 */
package tech.almerix.android.browser.utils

import com.selberio.statistics.AlmerixAnalytics
import com.selberio.statistics.models.AppErrorLog
import com.selberio.statistics.models.AppMetricsLog
import tech.almerix.android.browser.FbManager

class FbLogReporter private constructor(metricsType: String?) {
    private val extras: HashMap<String, Any?> = HashMap()
    /**
     * The init block below runs after this initializer, so the constructor argument survives;
     * moving init above this line would reset it to null.
     */
    private var metricsType: String? = null
    private var errorCode: String? = null
    private var errorMsg: String? = null

    /**
     * Delegating with null runs init first, so metricsType ends null and send takes the error
     * branch; e.g. WEB_SSL gives errorCode "2001".
     */
    private constructor(errorCode: String?, errorMsg: String?) : this(null) {
        this.errorCode = errorCode
        this.errorMsg = errorMsg
    }

    init {
        this.metricsType = metricsType
    }

    fun addParam(key: String, value: Any?): FbLogReporter {
        extras[key] = value
        return this
    }

    fun send() {
        // A null metricsType is what marks an error reporter; errorCode and errorMsg may
        // themselves be null.
        if (metricsType == null) {
            AlmerixAnalytics.logError(AppErrorLog.create(FbManager.getWebBaseUrl(), FbManager.getAppVersion().toString() + "", errorCode, errorMsg, extras))
        } else {
            AlmerixAnalytics.logMetrics(AppMetricsLog.create(FbManager.getWebBaseUrl(), FbManager.getAppVersion().toString() + "", metricsType, extras))
        }
    }

    enum class ErrorCode(val code: String) {
        UNKNOWN("-1"),
        WEB_COMMON("2000"),// webview初始化，webclient异常堆栈信息
        WEB_SSL("2001"),// web resource ssl 错误
        WEB_HTTP("2002"),// web resource http 错误
        WEB_LOCAL_RESOURCE_DOWNLOAD("1000"),// web 本地包下载异常
        WEB_LOCAL_RESOURCE_DECOMPRESSION("1001"),// web 本地包解压异常
        WEB_LOCAL_RESOURCE_SYNC("1002"),// web 本地包合并异常
        WEB_LOCAL_RESOURCE_INTERCEPT("2004"),
        WEB_LOCAL_HTML_INTERCEPT("2005");
    }

    enum class MetricsType(val type: String) {
        DEFAULT("DEFAULT");
    }

    companion object {
        @JvmStatic
        fun createErrorReporter(errorCode: ErrorCode, errorMsg: String?): FbLogReporter {
            return FbLogReporter(
                    errorCode.code,
                    errorMsg
            )
        }

        @JvmStatic
        fun createMetricsReporter(metricsType: MetricsType): FbLogReporter {
            return FbLogReporter(
                    metricsType.type
            )
        }
    }
}
