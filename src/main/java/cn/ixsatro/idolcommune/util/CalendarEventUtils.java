/*
 * Writes an event with a reminder into the system calendar through the calendar content provider.
 * Returns an EventResult naming the step that failed, or SUCCESS. It takes the first calendar the
 * query returns and inserts a zero-length event at the start time in the device's default time
 * zone. It then inserts an alert reminder keyed by the new event's id.
 */
package cn.ixsatro.idolcommune.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

import app.base.framework.core.global.AppContext;

/**
 * 往系统日历写入带提醒的事件
 */
public class CalendarEventUtils {

    public enum EventResult {
        SUCCESS("添加成功"),
        FAILED_ACCOUNT_ID("没有可用的日历账户"),
        FAILED_EVENT("添加日历事件失败"),
        FAILED_REMINDER("添加日历提醒失败");

        private final String desc;

        EventResult(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * @param startMillis     事件开始时间
     * @param reminderMinutes 提前多少分钟提醒，0 为到点提醒
     */
    public static EventResult addEvent(String title, String desc, long startMillis, int reminderMinutes) {
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        // -1 stands for no calendar found. Any exception from the query also ends as
        // FAILED_ACCOUNT_ID.
        long calendarId = -1;
        // Try-with-resources closes the cursor. A null cursor is allowed here and is skipped by
        // the check below.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
        } catch (Exception e) {
            calendarId = -1;
        }
        if (calendarId < 0) {
            return EventResult.FAILED_ACCOUNT_ID;
        }

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, desc);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // The end time equals the start time, so the event has no duration.
        event.put(CalendarContract.Events.DTEND, startMillis);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // insert returns the new row's URI. Its last path segment is the numeric event id that the
        // reminder uses below.
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return EventResult.FAILED_EVENT;
        }

        ContentValues reminder = new ContentValues();
        // With reminderMinutes 30 the alert fires half an hour before startMillis; with 0 it fires
        // at the start time.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        reminder.put(CalendarContract.Reminders.MINUTES, reminderMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // If this insert fails, the event written above stays in the calendar.
        if (resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
            return EventResult.FAILED_REMINDER;
        }
        return EventResult.SUCCESS;
    }
}
