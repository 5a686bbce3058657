/*
 * Adds or removes the daily sign-in event in the calendar provider and posts the outcome as a
 * SignCalendarRemindEvent. setCalendarRemind is the entry point, and remind and addRemind pass
 * straight through to it. Without both calendar permissions it requests them, using the id as the
 * request code, and posts false. The event is found only by its title, so isRemindEnabled and
 * remove both match on TITLE.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garrilix.common.event.SignCalendarRemindEvent
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.TimeZone

/**
 * The daily sign-in reminder, an event of the phone's calendar (calendar provider) that repeats each day at
 * 9 a.m. Adding or removing it tells the sign-in flows by a SignCalendarRemindEvent; without the calendar
 * permissions it asks for them (under the reminder's id) and reports a failure.
 */
class CalendarRemindHelper {

    fun setCalendarRemind(id: Int, activity: Activity, fragment: Fragment?, enable: Boolean) {
        if (!granted(activity)) {
            // The request is asynchronous, so this call still posts false, and the caller has to
            // call again once the permission is granted.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, id)
            EventBus.getDefault().post(SignCalendarRemindEvent(false))
            return
        }
        // The || short-circuits: an existing event counts as done, and nothing is inserted.
        val done = if (enable) hasRemind(activity) || add(activity) else remove(activity)
        EventBus.getDefault().post(SignCalendarRemindEvent(done))
    }

    fun remind(id: Int, activity: Activity, fragment: Fragment?, enable: Boolean) = setCalendarRemind(id, activity, fragment, enable)

    fun addRemind(id: Int, activity: Activity, fragment: Fragment?, enable: Boolean) = setCalendarRemind(id, activity, fragment, enable)

    private fun add(context: Context): Boolean {
        // Uses the first calendar the query returns; no calendar, or a null cursor, makes the add
        // fail.
        val calendarId = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            null, null, null)?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return false
        // Tomorrow at 9:00, keeping the current seconds and milliseconds, e.g. 14:25:37 on the 3rd
        // becomes 09:00:37 on the 4th.
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
        }.timeInMillis
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, TITLE)
            put(CalendarContract.Events.DTSTART, start)
            // A repeating event carries a DURATION instead of an end time.
            put(CalendarContract.Events.DURATION, "PT10M")
            put(CalendarContract.Events.RRULE, "FREQ=DAILY")
            // The provider needs a time zone on every inserted event.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events.HAS_ALARM, 1)
        }
        val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return false
        context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
            // The new event's id is the last path segment of the URI the insert returns.
            put(CalendarContract.Reminders.EVENT_ID, eventUri.lastPathSegment?.toLong())
            // The alert fires at the event's start.
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        })
        return true
    }

    private fun remove(context: Context): Boolean =
        context.contentResolver.delete(CalendarContract.Events.CONTENT_URI, "${CalendarContract.Events.TITLE} = ?", arrayOf(TITLE)) >= 0

    companion object {
        private const val TITLE = "签到提醒：今天的现金还没领哦"
        private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        /**
         * Both read and write must be granted.
         */
        private fun granted(context: Context) =
            PERMISSIONS.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

        /** Whether the reminder is in the calendar (false without the permissions). */
        @JvmStatic
        fun isRemindEnabled(context: Context): Boolean = granted(context) && (context.contentResolver.query(CalendarContract.Events.CONTENT_URI,
            arrayOf(CalendarContract.Events._ID), "${CalendarContract.Events.TITLE} = ?", arrayOf(TITLE), null)?.use { it.count > 0 } ?: false)

        @JvmStatic
        fun hasRemind(context: Context) = isRemindEnabled(context)
    }
}
