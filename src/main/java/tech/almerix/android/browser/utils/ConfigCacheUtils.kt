/*
 * Caches configuration objects as JSON in SharedPreferences, wrapped in ConfigWrapper so that
 * getConfig can reject entries whose modifiedTimeStamp is more than a day old. putConfig
 * serialises with the shared Gson instance. getConfig rebuilds the generic ConfigWrapper type from
 * configType to deserialise. Every method does nothing, or returns null, when FbManager has no app
 * context.
 */
package tech.almerix.android.browser.utils

import com.google.gson.reflect.TypeToken
import com.selberio.statistics.infrastructure.GsonManager
import io.sentry.Sentry
import tech.almerix.android.browser.FbManager
import tech.almerix.android.browser.models.ConfigWrapper
import java.lang.reflect.Type

object ConfigCacheUtils {

  fun clearCache() {
    val context = FbManager.getAppContext() ?: return
    SharedPreferenceUtils.remove(context, "localWebResourceConfig")
    SharedPreferenceUtils.remove(context, "prefetchApiConfig")
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> getConfig(key: String, configType: Type): T? {
    val context = FbManager.getAppContext() ?: return null
    val jsonConfig = SharedPreferenceUtils.getString(context, key, "")
    if (jsonConfig.isEmpty()) return null

    try {
      // configType is needed because T is erased at runtime; for example, a List<Foo> type yields
      // ConfigWrapper<List<Foo>>.
      val type = TypeToken.getParameterized(ConfigWrapper::class.java, configType).type
      val configWrapper = GsonManager.getGson().fromJson(jsonConfig, type) as ConfigWrapper<T>
      // 缓存超过一天视为失效
      if (configWrapper.modifiedTimeStamp < System.currentTimeMillis() - 86400000L) {
        return null
      }
      return configWrapper.config
    } catch (exception: Exception) {
      // Parse and cast errors are reported to Sentry and treated as a cache miss.
      Sentry.captureException(exception)
    }
    return null
  }

  fun putConfig(key: String, config: Any?) {
    val context = FbManager.getAppContext() ?: return
    val json = GsonManager.getGson().toJson(ConfigWrapper(config))
    SharedPreferenceUtils.putString(context, key, json)
  }
}
