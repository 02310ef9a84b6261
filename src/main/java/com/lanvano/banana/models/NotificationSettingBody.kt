/*
 * Wraps the list of switch label groups that make up notification settings.
 */
package com.lanvano.banana.models

data class NotificationSettingBody(
    val notificationsSettingConfig: List<SwitchLabelGroupModel>
)
