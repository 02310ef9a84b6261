/*
 * Picks the referrer source that matches the app's distribution channel and exposes its result.
 * selectUtil must run before the other functions; until then, or for an unmatched channel, they
 * return null. getReferrerInfo returns the referrer as JSON plus the platform name, and only when
 * the source reports a referrer.
 */
package com.lanvano.generalloanlib.utils.referrer

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.models.IReferrer
import com.lanvano.generalloanlib.utils.HuaweiUtils
import com.tencent.vasdolly.helper.ChannelReaderUtil

object ReferrerHelper {

  private var currentUtil: IReferrerUtil? = null

  @JvmStatic
  fun getReferrerInfo(context: Context): Map<String, String>? {
    // getReferrer runs once through isAvailable and again when the map is built.
    return (currentUtil?.let { if (it.isAvailable(context)) it else null })?.let { util ->
      mapOf(
        "extra" to Gson().toJson(util.getReferrer(context)),
        "platform" to util.getPlatform()
      )
    }
  }

  @JvmStatic
  fun selectUtil(context: Context) {
    var channel = ChannelReaderUtil.getChannel(context)


    // 渠道号为空时使用构建配置中的 SDK 类型名
    if (TextUtils.isEmpty(channel)) {
      channel = YqdBuildConfig.sdkTypeName
    }

    // Example: channel "ZEBRA_VIVO" selects VivoReferrerUtil, while any unlisted channel clears
    // the selection to null.
    currentUtil = when (channel) {
      "YQGJQ_HUAWEI_DAIKUAN" -> HuaweiUtils
      "YQGJQ_VIVO" -> VivoReferrerUtil
      "YQGJQ_HONOR" -> HonorReferrerUtil
      "ZEBRA_HUAWEI_DAIKUAN" -> HuaweiUtils
      "ZEBRA_VIVO" -> VivoReferrerUtil
      "ZEBRA_HONOR" -> HonorReferrerUtil
      else -> null
    }
  }

  fun currentReferrer(context: Context): IReferrer? {
    return currentUtil?.getReferrer(context)
  }
}
