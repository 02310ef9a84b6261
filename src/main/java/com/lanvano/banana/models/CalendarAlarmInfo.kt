/*
 * All-nullable calendar event description: title, notes, alarm lead minutes, start, end.
 */
package com.lanvano.banana.models

data class CalendarAlarmInfo(
    val title: String?,
    val notes: String?,
    val alarmMinutesBefore: Int?,
    val startDate: Long?,
    val endDate: Long?
)
