/*
 * Inserts one event with a pop-up reminder into the device calendar provider and reports the
 * result through ICalendarCallback. addEventWithAlarm needs both calendar permissions. It then
 * picks a visible calendar, inserts the event row, reads the new event id from the returned URI
 * and adds a reminder row tied to that id. Each path ends in a call to onSuccess or onFailure.
 */
package com.lanvano.banana.utilities

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import com.lanvano.banana.models.CalendarAlarmInfo
import java.util.TimeZone

object CalendarUtil {

    interface ICalendarCallback {
        fun onSuccess()

        fun onFailure()
    }

    fun addEventWithAlarm(
        context: Context,
        calendarAlarmInfo: CalendarAlarmInfo,
        callback: ICalendarCallback
    ) {
        // If either permission is missing, the method fails before it touches the provider.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            callback.onFailure()
            return
        }

        val contentResolver: ContentResolver = context.contentResolver
        val calendars = contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.IS_PRIMARY),
            CalendarContract.Calendars.VISIBLE + " = 1",
            null,
            null
        )
        // 1>先取主日历
        // 2>主日历为空取第1个
        var defaultCalendarId: Long? = null
        // Rows are scanned in cursor order. For example, rows (5, not primary) and (9, primary)
        // give 9, while (5, 0) and (7, 0) give 5.
        calendars?.let {
            if (it.moveToFirst()) {
                do {
                    val calendarId =
                        it.getLong(it.getColumnIndex(CalendarContract.Calendars._ID))
                    val isPrimary = it.getInt(
                        it.getColumnIndex(CalendarContract.Calendars.IS_PRIMARY)
                    )
                    if (isPrimary == 1) {
                        defaultCalendarId = calendarId
                        break
                    }
                    // The Elvis operator keeps the earliest id, so later non-primary rows never
                    // overwrite it.
                    defaultCalendarId = defaultCalendarId ?: calendarId
                } while (it.moveToNext())
            }
            // This is also reached after the break, so the cursor is closed however the loop ends.
            it.close()
        }
        // A null cursor or no visible calendar leaves the id null.
        if (defaultCalendarId == null) {
            callback.onFailure()
            return
        }

        val eventValue = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, defaultCalendarId)
            put(CalendarContract.Events.TITLE, calendarAlarmInfo.title)
            put(CalendarContract.Events.DESCRIPTION, calendarAlarmInfo.notes)
            put(CalendarContract.Events.DTSTART, calendarAlarmInfo.startDate)
            put(CalendarContract.Events.DTEND, calendarAlarmInfo.endDate)
            // The event is tagged with the device's current default time zone id.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            // This flags the event as having reminders, which matches the reminder row inserted
            // below.
            put(CalendarContract.Events.HAS_ALARM, 1)
        }
        try {
            val eventUri: Uri? =
                contentResolver.insert(CalendarContract.Events.CONTENT_URI, eventValue)
            // The last path segment of the returned URI is the new row id. A null URI or a
            // non-numeric segment throws, and the catch reports failure.
            val eventId: Long = eventUri!!.lastPathSegment!!.toLong()

            val reminderValues = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, calendarAlarmInfo.alarmMinutesBefore)
                put(
                    CalendarContract.Reminders.METHOD,
                    CalendarContract.Reminders.METHOD_ALERT
                )
            }
            // The returned URI is not checked, so success is reported whenever this call does not
            // throw.
            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
            callback.onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailure()
        }
    }
}
