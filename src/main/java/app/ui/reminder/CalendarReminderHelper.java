/*
 * Writes timed alert events into the device calendar through the CalendarContract provider, and
 * deletes them by exact title. addReminder first resolves a calendar id with calendarId, which
 * takes the first calendar row or, when the query returns no rows, inserts a local calendar as a
 * sync adapter. It then inserts the event and attaches one alert reminder to the new event's id.
 * removeReminders needs no earlier call and matches on title alone, so same-titled events in any
 * calendar are deleted.
 */
package app.ui.reminder;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.blankj.utilcode.util.AppUtils;

import java.util.TimeZone;

/** Puts reminders into the phone's calendar and takes them out again, by title. */
public class CalendarReminderHelper {

    /**
     * Adds a 10-minute event at startMillis with an alert remindMinutes before it, into the
     * phone's first calendar, or into a local calendar of the app's own if the phone has none.
     */
    public static void addReminder(Context context, String title, String description, long startMillis, int remindMinutes) {
        // A negative id means the provider could not be queried or no calendar could be created;
        // the event is then skipped without any signal to the caller.
        long calendarId = calendarId(context);
        if (calendarId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calendarId);
        event.put(Events.TITLE, title);
        event.put(Events.DESCRIPTION, description);
        event.put(Events.DTSTART, startMillis);
        // The end is 10 * 60 * 1000 = 600000 ms after the start; the int product is widened to
        // long when it is added to startMillis.
        event.put(Events.DTEND, startMillis + 10 * 60 * 1000);
        event.put(Events.HAS_ALARM, 1);
        // The provider rejects timed events that have no time zone, so the device default zone's
        // id is stored.
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(Events.CONTENT_URI, event);
        // A null Uri means the insert failed, and no reminder row is added.
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The reminder is linked to the event by the id in the last path segment of the returned
        // Uri.
        reminder.put(Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        // MINUTES counts back from DTSTART: remindMinutes 15 with a 10:00 start alerts at 9:45.
        reminder.put(Reminders.MINUTES, remindMinutes);
        reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        context.getContentResolver().insert(Reminders.CONTENT_URI, reminder);
    }

    /** Deletes every event with this title. */
    public static void removeReminders(Context context, String title) {
        ContentResolver resolver = context.getContentResolver();
        // Only _ID is read, and the title is a bound argument, so quotes in it are matched
        // literally.
        try (Cursor cursor = resolver.query(Events.CONTENT_URI, new String[]{Events._ID}, Events.TITLE + " = ?", new String[]{title}, null)) {
            // A provider may return no cursor; try-with-resources skips close for a null resource.
            while (cursor != null && cursor.moveToNext()) {
                resolver.delete(ContentUris.withAppendedId(Events.CONTENT_URI, cursor.getLong(0)), null, null);
            }
        }
    }

    /** The first calendar's id, a new local calendar's id if there is none, or -1 without a provider. */
    private static long calendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // There is no selection or sort, so "first" is whichever row the provider returns first.
        try (Cursor cursor = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, null)) {
            if (cursor == null) {
                return -1;
            }
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        // Reached only when the query returned zero rows; the cursor is already closed. The app
        // name serves as account, calendar name and owner.
        String name = AppUtils.getAppName();
        ContentValues calendar = new ContentValues();
        calendar.put(Calendars.ACCOUNT_NAME, name);
        calendar.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(Calendars.NAME, name);
        calendar.put(Calendars.CALENDAR_DISPLAY_NAME, name);
        calendar.put(Calendars.VISIBLE, 1);
        calendar.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        calendar.put(Calendars.OWNER_ACCOUNT, name);
        calendar.put(Calendars.SYNC_EVENTS, 1);
        // The provider lets only sync adapters create calendars, so the Uri carries the
        // sync-adapter flag and the same account name and local type as the row.
        Uri uri = resolver.insert(asSyncAdapter(Calendars.CONTENT_URI, name), calendar);
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    private static Uri asSyncAdapter(Uri uri, String account) {
        return uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, account)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
    }
}
