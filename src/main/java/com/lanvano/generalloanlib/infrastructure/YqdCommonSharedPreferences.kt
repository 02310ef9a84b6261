/*
 * Holds app-wide persisted settings as one singleton: each property hands its reads and writes to
 * YqdPreferencesProperty, passing a storage key and a default value whose type fixes the
 * property's type. Several keys differ from their property names, such as "agencyBlackList",
 * "PrivacyPolicy", "sentrySimpleRate" and "startAppCount". So a property can be renamed freely,
 * but changing its key string changes which stored entry the delegate receives.
 */
package com.lanvano.generalloanlib.infrastructure

import com.lanvano.generalloanlib.utils.YqdPreferencesProperty

/**
 * 通用逻辑相关的 sp
 */
object YqdCommonSharedPreferences {

  //  region 重构相关

  /**
   * 是否完成sp的迁移
   */
  var importSPFinished: Boolean by YqdPreferencesProperty("importSPFinished", false)

//  endregion

  var hwOcpdCallBack: String by YqdPreferencesProperty("hwOcpdCallBack", "")

  var trackEventDate: String by YqdPreferencesProperty("trackEventDate", "")

  /**
   * 渠道黑名单
   */
  var agencyBlackListResponse: String by YqdPreferencesProperty("agencyBlackList", "")

  @JvmStatic
  var isAgreePrivacy: Boolean by YqdPreferencesProperty("PrivacyPolicy", false)


  /**
   * 截屏打点配置
   *
   */
  var screenshotPromptConfig by YqdPreferencesProperty("appScreenshotPromptConfig", "")

  /**
   * 获取位置的时候，是否失败了
   */
  var getLocationFailed by YqdPreferencesProperty("getLocationFailed", false)


  /** 异常收集 enable flag */
  var isSentryEnable by YqdPreferencesProperty("sentryEnable", true)

  /** 异常收集采样频率 */
  var sentrySampleRate by YqdPreferencesProperty("sentrySimpleRate", 1.0f)
  /**
   * This default is picked by YqdBuildConfig.isDebug when the object is initialised: 1.0f in debug
   * and 0.05f otherwise.
   */
  var sentryTransactionSampleRate by YqdPreferencesProperty(
    "sentryTransactionSampleRate", if (YqdBuildConfig.isDebug) 1.0f else 0.05f
  )
  /**
   * The condition is negated, but the result matches the line above: 0.2f outside debug and 1.0f
   * in debug.
   */
  var sentryCoreTransactionSampleRate by YqdPreferencesProperty(
    "sentryCoreTransactionSampleRate", if (!YqdBuildConfig.isDebug) 0.2f else 1.0f
  )
  var sentryProfilesSampleRate by YqdPreferencesProperty("sentryProfilesSampleRate", 1.0f)
  /**
   * With a default of 0.0f, this rate is zero until a value is written.
   */
  var sentryFramesTrackingSampleRate by YqdPreferencesProperty("sentryFramesTrackingSampleRate", 0.0f)

  /**
   * Defaults to 100 in debug builds and 30 otherwise.
   */
  var sentryMaxQueueSize by YqdPreferencesProperty(
    "sentryMaxQueueSize", if (YqdBuildConfig.isDebug) 100 else 30
  )
  /** sentry 最大的缓存容量 */
  var sentryMaxCacheItemSize by YqdPreferencesProperty("sentryMaxCacheItemSize", 30)
  var sentryUserTraceId by YqdPreferencesProperty("sentryUserTraceId", "")
  var firstInstallTimeAbandonChannelList by YqdPreferencesProperty("firstInstallTimeAbandonChannelList", "")

  var benchmarkLevelV1 by YqdPreferencesProperty("benchmarkLevelV1", "")

  @JvmStatic
  var enableApiMonitor by YqdPreferencesProperty("enableApiMonitor", true)


  /**
   * 应用冷启动的次数，初始值为 -1
   */
  @JvmStatic
  var appStartCount by YqdPreferencesProperty("startAppCount", -1)

  /**
   * 华为推广渠道
   */
  var hwChannelName by YqdPreferencesProperty("hwChannelName", "")
  var referrerInfo: String by YqdPreferencesProperty("referrerInfo", "")
  var hasReportReferrerInfo: Boolean by YqdPreferencesProperty("hasReportReferrerInfo", false)

  /**
   * PII信息的数据采集策略的配置，以字符串的形式存储。
   */
  var piiDataCollectionStrategy by YqdPreferencesProperty(
    "PII_DATA_COLLECTION_STRATEGY", ""
  )

  /**
   * 神策打点的采样频率
   */
  var sensorsSampleRateConfig: String by YqdPreferencesProperty("sensorsSampleRateConfig", "")

  /**
   * Kept as a raw string, with any parsing left to the caller.
   */
  var customTraceSampleRateStr by YqdPreferencesProperty("custom_sentry_trace_sample_rate", "")
}
