/*
 * A nullable on/off switch and a float ratio for device-info collection; either value may be
 * absent.
 */
package com.lanvano.banana.models

data class CollectDeviceInfoConfig(
    var isEnableCollectDevice: Boolean?,//是否开启收集设备信息的开关
    var collectDeviceInfoRatio: Float?//收集设备信息比例
)
