/*
 * Supplies the install referrer for the HONOR channel. It looks in memory first, then in shared
 * preferences, then in the app market's content provider. A provider result is saved as JSON to
 * preferences, so later calls and later launches skip the query. The referrer's sct is the channel
 * string from the provider's extra info, prefixed with the SDK type name.
 */
package com.lanvano.generalloanlib.utils.referrer

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.models.HonorReferrer
import com.lanvano.generalloanlib.models.IReferrer

object HonorReferrerUtil : IReferrerUtil {

  private const val PLATFORM = "HONOR"

  override fun getPlatform() = PLATFORM

  private const val CONTENT_URI = "content://com.hihonor.appmarket.commondata/item/wisepackage"
  private const val CHANNEL_KEY = "itgSctChannel"

  private const val STATE_UNKNOWN = 0
  private const val STATE_LOADING = 1
  private const val STATE_READY = 2
  private const val STATE_FAILED = 3
  private const val STATE_CLOSED = 4

  /**
   * In-memory copy filled by getReferrer; once it is set, neither preferences nor the provider are
   * consulted again.
   */
  private var cachedReferrer: HonorReferrer? = null

  private fun queryReferrerFromProvider(context: Context): HonorReferrer? {
    val uri = Uri.parse(CONTENT_URI)
    // The package name is passed as the selection argument, with no selection clause.
    val cursor =
      context.contentResolver.query(
        uri, null, null,
        arrayOf(context.packageName), null
      )
    cursor?.use {
      // Only the first row is read, and columns are read by position: 0 package id, 1 sign, 2
      // package name, 3 extra info JSON, 4 abtest ops.
      it.moveToFirst()

      fun getLongValue(index: Int): Long? = if (it.isNull(index)) null else it.getLong(index)
      fun getStringValue(index: Int): String? = if (it.isNull(index)) null else it.getString(index)

      val extraInfo = it.getString(3)
      val information = Gson().fromJson<HashMap<String, Any>>(extraInfo, object : TypeToken<HashMap<String, Any>>() {}.type)


      val platform = if (YqdBuildConfig.isYqgjqSdk()) {
        YqdBuildConfig.SdkType.YQGJQ.name + "_"
      } else {
        YqdBuildConfig.SdkType.ZEBRA.name + "_"
      }
      // Example: on a ZEBRA build with channel value "abc", sct becomes "ZEBRA_abc"; a missing or
      // non-string value leaves sct null.
      val sct: String? = (information?.get(CHANNEL_KEY) as? String)?.let { platform + it }

      // The raw extra info is reported only when a channel was found, and reportResult sends
      // nothing once hasReportReferrerInfo is set.
      if (sct != null) {
        reportResult(PLATFORM, extraInfo)
      }
      return HonorReferrer(
        packageId = getLongValue(0).toString(),
        sign = getStringValue(1),
        packagename = getStringValue(2),
        extraInfo = information,
        abtestOps = getStringValue(4),
        sct = sct
      )
    }
    return null
  }

  private fun loadReferrerFromPrefs(): HonorReferrer? {
    val rawString = YqdCommonSharedPreferences.referrerInfo
    var referrer: HonorReferrer?
    try {
      referrer = Gson().fromJson(rawString, HonorReferrer::class.java)
    } catch (e: Exception) {
      referrer = null
    }
    return referrer
  }

  override fun getReferrer(context: Context): IReferrer? {
    var referrer = cachedReferrer
    if (referrer == null) {
      referrer = loadReferrerFromPrefs()
      if (referrer != null) {
        cachedReferrer = referrer
        // A referrer restored from preferences is reported too, under the same one-time flag.
        reportResult(PLATFORM, referrer)
      }
    }
    if (referrer == null) {
      referrer = queryReferrerFromProvider(context)
      if (referrer != null) {
        cachedReferrer = referrer
        saveReferrer(referrer)
      }
    }

    return referrer
  }

  private fun saveReferrer(honorReferrer: HonorReferrer) {
    val rawString = Gson().toJson(honorReferrer)
    YqdCommonSharedPreferences.referrerInfo = rawString
  }
}
