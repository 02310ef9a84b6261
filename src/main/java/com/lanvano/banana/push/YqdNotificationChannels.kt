/*
 * A fixed set of notification channels, each pairing a stable channel id with the name users see
 * in system settings.
 */
package com.lanvano.banana.push

sealed class YqdNotificationChannels(val channelId: String, val channelName: String) {
    object Promotion : YqdNotificationChannels("Promotion", "营销消息")

    object Account : YqdNotificationChannels("Account", "账号与资产")
    object Calendar : YqdNotificationChannels("Calendar", "日程与待办")
    object Order : YqdNotificationChannels("Order", "订单与物流")
}
