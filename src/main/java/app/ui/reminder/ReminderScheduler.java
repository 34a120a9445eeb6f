/*
 * Rebuilds calendar reminders for the next twelve months from the saved frequency preference.
 * scheduleReminders clears earlier reminders on a background thread, parses the stored JSON list
 * and chooses daily, weekly or monthly scheduling from the first entry's type. Each path builds
 * dates at the preferred hour and minute from UserPrefs and hands them to
 * CalendarReminderHelper.addReminder, always with the app name as title. Months are zero-based, as
 * in Calendar, and roll over into the next year after December.
 */
package app.ui.reminder;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selverio.pgf.ldzg.entity.SaveFrequencyBean;
import com.selverio.pgf.ldzg.R;

import java.util.Calendar;
import java.util.List;

public class ReminderScheduler {
    /**
     * Takes a month from 1 to 12 and applies the Gregorian leap rule, so February 2000 gives 29
     * days and February 1900 gives 28. Any month outside 1 to 12 gives 0.
     */
    public static int daysInMonth(int year, int month) {
        boolean leapYear = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                // February does not return here; it falls through to the leap-year choice below.
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 0;
        }
        return leapYear ? 29 : 28;
    }

    /**
     * Schedules one reminder per day, covering the rest of the current month from today, then
     * every day of the eleven months after it.
     */
    public static void scheduleDailyReminders(Context context) {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        int monthCount = 0;
        while (true) {
            if (monthCount < 12) {
                // After December the month wraps: 12 becomes January, 0, of the next year before
                // any date is built.
                if (month > 11) {
                    year++;
                    month = 0;
                }
                if (monthCount == 0) {
                    // Remaining days of the current month, starting today
                    int daysInMonth = daysInMonth(year, month + 1) - day;
                    // The loop runs one more time than the subtraction because that subtraction
                    // leaves out today. On the 20th of a 30-day month it gives 10, so 11 passes
                    // cover days 20 to 30.
                    for (int offset = 0; offset < daysInMonth + 1; offset++) {
                        scheduleReminderOn(context, year, month, day + offset);
                    }
                } else {
                    // daysInMonth expects a month counted from 1, hence month + 1; days are
                    // numbered from 1.
                    for (int dayIndex = 0; dayIndex < daysInMonth(year, month + 1); dayIndex++) {
                        scheduleReminderOn(context, year, month, dayIndex + 1);
                    }
                }
                month++;
                monthCount++;
            } else {
                return;
            }
        }
    }

    /**
     * Parses each entry's child as a day of the month and schedules it in the current month and
     * the eleven after it, including days already past this month. A child that is not a number
     * throws NumberFormatException and ends the run. With Calendar's default lenient mode, day 31
     * in a 30-day month rolls over to the 1st of the next month.
     */
    public static void scheduleMonthlyReminders(Context context, List<SaveFrequencyBean> list) {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int monthCount = 0;
        while (monthCount < 12) {
            if (month > 11) {
                year++;
                month = 0;
            }
            for (SaveFrequencyBean saveFrequencyBean : list) {
                scheduleReminderOn(context, year, month, Integer.parseInt(saveFrequencyBean.child));
            }
            monthCount++;
            month++;
        }
    }

    /**
     * Each entry's weekday gets a reminder in every week of each of the twelve months.
     */
    public static void scheduleWeeklyReminders(Context context, List<SaveFrequencyBean> list) {
        int hour;
        String format = String.format("%s%s", context.getString(R.string.app_name), context.getString(R.string.remind));
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int monthCount = 0;
        while (monthCount < 12) {
            if (month > 11) {
                year++;
                month = 0;
            }
            for (SaveFrequencyBean saveFrequencyBean : list) for (int week = 1; week <= 5; week++) {
                Calendar reminder = Calendar.getInstance();
                reminder.set(Calendar.YEAR, year);
                reminder.set(Calendar.MONTH, month);
                reminder.set(Calendar.DAY_OF_WEEK, weekdayToCalendarField(saveFrequencyBean.child));
                // Values 1 to 5 select the first through fifth such weekday; Calendar resolves the
                // date from these fields together with year and month.
                reminder.set(Calendar.DAY_OF_WEEK_IN_MONTH, week);
                // The stored hour is the wheel position, hour - 1. AM/PM 0 means morning; anything
                // else adds 12 to the hour, so position 2 (hour 3) with PM gives 15.
                if (UserPrefs.getDayPart() == 0) {
                    hour = UserPrefs.getHour() + 1;
                } else {
                    hour = UserPrefs.getHour() + 13;
                }
                reminder.set(Calendar.HOUR_OF_DAY, hour);
                reminder.set(Calendar.MINUTE, UserPrefs.getMinute());
                reminder.set(Calendar.SECOND, 0);
                // A fifth weekday that falls into the next month is left to that month.
                if (reminder.get(Calendar.MONTH) == month) CalendarReminderHelper.addReminder(context, context.getString(R.string.app_name), format, reminder.getTimeInMillis(), 10);
            }
            monthCount++;
            month++;
        }
    }

    /**
     * Builds one reminder at the preferred time on the given zero-based month and day, with
     * seconds set to zero.
     */
    public static void scheduleReminderOn(Context context, int year, int month, int day) {
        int hour;
        String format = String.format("%s%s", context.getString(R.string.app_name), context.getString(R.string.remind));
        Calendar reminder = Calendar.getInstance();
        reminder.set(Calendar.YEAR, year);
        reminder.set(Calendar.MONTH, month);
        reminder.set(Calendar.DAY_OF_MONTH, day);
        // Uses the same hour rule as the weekly path: wheel position 8 with a non-zero day part
        // gives 8 + 13 = 21.
        if (UserPrefs.getDayPart() == 0) {
            hour = UserPrefs.getHour() + 1;
        } else {
            hour = UserPrefs.getHour() + 13;
        }
        reminder.set(Calendar.HOUR_OF_DAY, hour);
        reminder.set(Calendar.MINUTE, UserPrefs.getMinute());
        reminder.set(Calendar.SECOND, 0);
        CalendarReminderHelper.addReminder(context, context.getString(R.string.app_name), format, reminder.getTimeInMillis(), 10);
    }

    /**
     * Runs the calendar work on a new plain thread, so the caller returns at once and receives no
     * result or completion signal.
     */
    public static void scheduleReminders(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Clears reminders by the app name, the same title every add call here uses,
                // before new ones are added.
                CalendarReminderHelper.removeReminders(context, context.getString(R.string.app_name));
                List<SaveFrequencyBean> fromJson = new Gson().fromJson(UserPrefs.getFrequency(), new TypeToken<List<SaveFrequencyBean>>() {}.getType());
                // An empty list, or a null result from Gson (as for a null or empty stored
                // string), schedules nothing.
                if (fromJson != null && fromJson.size() != 0) {
                    char c = 0;
                    String str = fromJson.get(0).type;
                    // Only the first entry's type picks the mode. "everyday" maps to 0, "week" to
                    // 1 and "month" to 2; anything else gives 65535, which matches no branch below
                    // and schedules nothing.
                    switch (str.hashCode()) {
                        case 104080000:
                            if (str.equals("month")) {
                                c = 2;
                                break;
                            }
                            c = 65535;
                            break;
                        case 3645428:
                            if (str.equals("week")) {
                                c = 1;
                                break;
                            }
                            c = 65535;
                            break;
                        case 281966241:
                            if (str.equals("everyday")) {
                                c = 0;
                                break;
                            }
                            c = 65535;
                            break;
                        default:
                            c = 65535;
                            break;
                    }
                    if (c != 0) {
                        if (c == 1) {
                            scheduleWeeklyReminders(context, fromJson);
                        } else if (c == 2) {
                            scheduleMonthlyReminders(context, fromJson);
                        }
                    } else {
                        scheduleDailyReminders(context);
                    }
                }
            }
        }).start();
    }

    /**
     * Maps a weekday label, accepted in two spellings one of which is an English abbreviation, to
     * Calendar's DAY_OF_WEEK numbering, where Sunday is 1. Monday gives 0 + 2 = 2 and Saturday 5 +
     * 2 = 7; an unknown label gives 0.
     */
    public static int weekdayToCalendarField(String str) {
        char c;
        switch (str) {
            case "每周一":
            case "Mon":
                c = 0;
                break;
            case "每周二":
            case "Tue":
                c = 1;
                break;
            case "每周三":
            case "Wed":
                c = 2;
                break;
            case "每周四":
            case "Thu":
                c = 3;
                break;
            case "每周五":
            case "Fri":
                c = 4;
                break;
            case "每周六":
            case "Sat":
                c = 5;
                break;
            case "每周日":
            case "Sun":
                return 1;
            default:
                return 0;
        }
        return c + 2;
    }
}
