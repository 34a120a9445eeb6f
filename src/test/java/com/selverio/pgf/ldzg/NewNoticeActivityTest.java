/*
 * Tests the reminder page: a time set on three wheels, a frequency of every day, chosen weekdays
 * or chosen days of the month, and saving, which writes calendar events. It also tests the
 * frequency, permission and VIP checks before saving, and closing, which deletes the app's events.
 * setUp registers CalendarProviderStub under the calendar authority and grants calendar access, so
 * writes land in the stub. The save runs on a new thread, so clickAndWait joins that thread before
 * events() queries the provider. events() returns the starts of events titled with the app's name,
 * in date order, after checking their reminders.
 */
package com.selverio.pgf.ldzg;

import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.WRITE_CALENDAR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.view.MotionEvent;
import android.view.View;

import com.zyyoona7.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.ui.reminder.CalendarReminderHelper;
import app.ui.reminder.UserPrefs;
import calendarstub.CalendarProviderStub;

public class NewNoticeActivityTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test gets a new application, so the stub provider and the permissions are set up
        // again.
        Robolectric.setupContentProvider(CalendarProviderStub.class, android.provider.CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(WRITE_CALENDAR, READ_CALENDAR);
    }

    /**
     * Period 0 is every day and period 1 is weekly, as the texts and grids asserted in the tests
     * show.
     */
    private static void chooseFrequency(NewNoticeActivity activity, int period) {
        click(activity.cardFrequency);
        Dialog dialog = ShadowDialog.getLatestDialog();
        activity.frequencyWheel.setSelectedItemPosition(period);
        click(dialog.findViewById(R.id.ivSure));
    }

    private static void tapDay(NewNoticeActivity activity, int position) {
        click(activity.rvContent.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvValue));
    }

    /** Clicks, then waits for the threads the click started (the calendar is written on one). */
    private static void clickAndWait(View view) throws InterruptedException {
        // A snapshot of the live threads, taken so the threads the click starts can be told apart.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        click(view);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only new threads that still have a default "Thread-" name are joined, each for up to
            // 30 s.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) thread.join(30000);
        }
    }

    /** Starts of the events titled with the app's name, in order; each must carry its 10-minute alert. */
    private List<Calendar> events() {
        List<Calendar> starts = new ArrayList<>();
        // Events are filtered on the app's name through a selection argument and sorted by
        // DTSTART, so the list comes back in date order.
        try (Cursor c = app.getContentResolver().query(Events.CONTENT_URI, new String[]{Events._ID, Events.DTSTART},
                Events.TITLE + " = ?", new String[]{app.getString(R.string.app_name)}, Events.DTSTART)) {
            while (c.moveToNext()) {
                // One reminder query is made per event. An event with no reminder fails at
                // moveToFirst.
                try (Cursor r = app.getContentResolver().query(Reminders.CONTENT_URI, new String[]{Reminders.MINUTES},
                        Reminders.EVENT_ID + " = ?", new String[]{c.getString(0)}, null)) {
                    assertTrue(r.moveToFirst());
                    assertEquals(10, r.getInt(0));
                }
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(c.getLong(1));
                starts.add(start);
            }
        }
        return starts;
    }

    private static void assertTime(Calendar start, int hour, int minute) {
        assertEquals(hour, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, start.get(Calendar.MINUTE));
    }

    @Test
    public void everyDayWritesOneEventADayForTwelveMonthsAtTheShownTime() throws Exception {
        // Without VIP, saving opens the VIP page instead, as the permission test shows.
        UserPrefs.setVip(true);
        NewNoticeActivity activity = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        // Hour position 6 gives hour 7 (see below). The minute and am/pm wheels keep their
        // starting values.
        activity.wheelHourView.setSelectedItemPosition(6);
        chooseFrequency(activity, 0);
        assertEquals("每天", activity.tvFrequency.getText().toString());
        clickAndWait(activity.findViewById(R.id.tvSaveFrequency));
        assertTrue(activity.isFinishing());

        // minute and am/pm are left as the wheels show them
        int minute = Integer.parseInt(activity.minuteList.get(activity.wheelMinuteView.getSelectedItemPosition()));
        // Hour is position + 1, plus 12 for the second am/pm entry. Position 6 in the morning
        // gives 7; position 2 in the afternoon gives 15.
        int hour = 7 + 12 * activity.wheelTypeView.getSelectedItemPosition();
        Calendar day = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The end is the first day of the month twelve months on. Starting on 10 March, events run
        // to the end of February, and the loop's day ends on 1 March of the next year.
        end.set(Calendar.DAY_OF_MONTH, 1);
        end.add(Calendar.MONTH, 12);
        List<Calendar> events = events();
        // Each event must fall on the day after the one before it, starting today, at the same
        // time.
        for (Calendar start : events) {
            assertEquals(day.get(Calendar.YEAR), start.get(Calendar.YEAR));
            assertEquals(day.get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));
            assertTime(start, hour, minute);
            day.add(Calendar.DATE, 1);
        }
        assertEquals(end.get(Calendar.DAY_OF_YEAR), day.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void weeklyOnTwoDaysWritesThemEveryWeekAtTheChosenPmTime() throws Exception {
        UserPrefs.setVip(true);
        NewNoticeActivity activity = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        // Afternoon, hour position 2 and minute position 5 give the 15:05 checked below.
        activity.wheelTypeView.setSelectedItemPosition(1);
        activity.wheelHourView.setSelectedItemPosition(2);
        activity.wheelMinuteView.setSelectedItemPosition(5);
        chooseFrequency(activity, 1);
        assertEquals(View.VISIBLE, activity.clChoose.getVisibility());
        // The weekly grid has seven day cells.
        assertEquals(7, activity.rvContent.getAdapter().getItemCount());
        // Positions 0 and 2 are Monday and Wednesday.
        tapDay(activity, 0);
        tapDay(activity, 2);
        click(activity.tvSure);
        assertEquals("周一,周三", activity.tvFrequency.getText().toString());
        // reopening the grid and cancelling a new tick keeps the confirmed days
        click(activity.cardFrequency);
        tapDay(activity, 4);
        click(activity.findViewById(R.id.tvCancel));
        assertEquals(View.GONE, activity.clChoose.getVisibility());
        clickAndWait(activity.findViewById(R.id.tvSaveFrequency));

        // Indexed by DAY_OF_WEEK, which runs 1 to 7, so slot 0 is unused.
        Calendar[] last = new Calendar[8];
        int count = 0;
        for (Calendar start : events()) {
            int weekday = start.get(Calendar.DAY_OF_WEEK);
            assertTrue(weekday == Calendar.MONDAY || weekday == Calendar.WEDNESDAY);
            assertTime(start, 15, 5);
            // Consecutive events on the same weekday must be exactly 7 days apart.
            if (last[weekday] != null) {
                Calendar next = (Calendar) last[weekday].clone();
                next.add(Calendar.DATE, 7);
                assertEquals(next.get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));
            }
            last[weekday] = start;
            count++;
        }
        // Two weekdays for at least 52 weeks gives 104 or more events.
        assertTrue("events: " + count, count >= 2 * 52);
    }

    @Test
    public void settledWheelOnEveryMonthIsConfirmedAndWritesTheChosenDays() throws Exception {
        UserPrefs.setVip(true);
        NewNoticeActivity activity = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        click(activity.cardFrequency);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView<?> wheel = dialog.findViewById(R.id.wheelFrequencyView);
        // A quick drag from y 600 to 100, then 110, with events 100 ms apart. ys stops at index 2,
        // so the ACTION_UP is at 110 as well. The fling leaves the wheel still moving.
        long t = SystemClock.uptimeMillis();
        float[] ys = {600, 100, 110};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, actions[i], 50, ys[Math.min(i, 2)], 0));
        }
        // still settling: the confirm is ignored
        assertEquals(2, activity.frequencyWheelState);
        dialog.findViewById(R.id.ivSure).performClick();
        assertTrue(dialog.isShowing());
        // 500 ms lets the wheel settle, and the confirm is then accepted.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        click(dialog.findViewById(R.id.ivSure));
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.select_month_frequency), activity.tvDialogType.getText().toString());
        // The wheel came to rest on the monthly choice, whose grid has 28 day cells.
        assertEquals(28, activity.rvContent.getAdapter().getItemCount());
        // Positions 19 and 4 are the 20th and the 5th. The text lists them in day order whatever
        // order they were tapped in.
        tapDay(activity, 19);
        tapDay(activity, 4);
        click(activity.tvSure);
        assertEquals("5日,20日", activity.tvFrequency.getText().toString());
        clickAndWait(activity.findViewById(R.id.tvSaveFrequency));

        List<Calendar> events = events();
        // Two days a month for 12 months gives 24 events, alternating between the 5th and the
        // 20th.
        assertEquals(24, events.size());
        for (int i = 0; i < events.size(); i++) {
            assertEquals(i % 2 == 0 ? 5 : 20, events.get(i).get(Calendar.DAY_OF_MONTH));
        }
    }

    @Test
    public void saveNeedsAFrequencyAndThePermissionAndWithoutVipOpensTheVipPageAndWritesNothing() {
        shadowOf(app).denyPermissions(WRITE_CALENDAR, READ_CALENDAR);
        NewNoticeActivity activity = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        // With no frequency chosen, save only toasts.
        click(activity.findViewById(R.id.tvSaveFrequency));
        assertEquals(activity.getString(R.string.toast_select_frequency), ShadowToast.getTextOfLatestToast());

        chooseFrequency(activity, 0);
        click(activity.findViewById(R.id.tvSaveFrequency));
        // With calendar access missing, save shows the permission tip. Its tvAllow requests both
        // permissions with code 123.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAllow));
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(app).grantPermissions(WRITE_CALENDAR, READ_CALENDAR);
        // The grant is delivered by hand. Without VIP the activity opens the VIP page, stays open
        // and writes no event.
        activity.onRequestPermissionsResult(123, activity.calendarPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals(ProVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        assertTrue(events().isEmpty());
    }

    @Test
    public void reopeningShowsTheStoredChoiceAndCloseRemovesTheAppsEvents() throws Exception {
        // A stored weekly choice with position 1, plus the afternoon, hour 6 and minute 15, is
        // what the page should restore.
        UserPrefs.setFrequency("[{\"type\":\"week\",\"child\":\"每周二\",\"position\":1}]");
        UserPrefs.setDayPart(1);
        UserPrefs.setHour(6);
        UserPrefs.setMinute(15);
        // One event carries the app's title and one does not, so closing must remove only the
        // first.
        CalendarReminderHelper.addReminder(app, app.getString(R.string.app_name), "", 1000, 10);
        CalendarReminderHelper.addReminder(app, "other", "", 2000, 10);
        NewNoticeActivity activity = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        assertEquals("周二", activity.tvFrequency.getText().toString());
        assertEquals(6, activity.wheelHourView.getSelectedItemPosition());
        assertEquals(15, activity.wheelMinuteView.getSelectedItemPosition());
        assertEquals(1, activity.wheelTypeView.getSelectedItemPosition());
        // scrolling the period wheel to week and dismissing it keeps the stored day ticked
        click(activity.cardFrequency);
        // Reset, then scroll the period wheel to weekly and dismiss it. The stored weekday is
        // still ticked when the grid is confirmed.
        click(activity.tvResetFrequency);
        activity.frequencyWheel.setSelectedItemPosition(1);
        click(shown().findViewById(R.id.ivDismiss));
        click(activity.tvSure);
        click(activity.cardFrequency);
        // Tapping position 1 unticks the stored day, and position 3 ticks Thursday, which leaves
        // only that day.
        tapDay(activity, 1);
        tapDay(activity, 3);
        click(activity.tvSure);
        assertEquals("周四", activity.tvFrequency.getText().toString());

        // Closing clears the stored frequency and deletes the app's event. The other event is
        // left, so one row remains.
        clickAndWait(activity.tvCloseNotice);
        assertTrue(activity.isFinishing());
        assertEquals("", UserPrefs.getFrequency());
        assertTrue(events().isEmpty());
        try (Cursor c = app.getContentResolver().query(Events.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
    }
}
