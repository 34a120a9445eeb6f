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
     * Month is 1-based here, 1 to 12; any other value returns 0. Leap years follow the Gregorian
     * rule, so 2000 gets 29 days and 1900 gets 28.
     */
    public static int daysInMonth(int i, int i2) {
        boolean z = i % 4 == 0 && i % 100 != 0 || i % 400 == 0;
        switch (i2) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 0;
        }
        return z ? 29 : 28;
    }

    /**
     * Schedules a reminder for every day over twelve months, starting today.
     */
    public static void scheduleDailyReminders(Context context) {
        Calendar instance = Calendar.getInstance();
        int i = instance.get(1);
        // Calendar months are 0-based, so December is 11; the rollover check below depends on
        // this.
        int i2 = instance.get(2);
        int i3 = instance.get(5);
        int i4 = 0;
        int i5 = i2;
        int i6 = i3;
        while (true) {
            if (i4 < 12) {
                if (i5 > 11) {
                    i++;
                    i5 = 0;
                }
                if (i4 == 0) {
                    // Remaining days of the current month, starting today
                    int daysInMonth = daysInMonth(i, i5 + 1) - i6;
                    for (int i8 = 0; i8 < daysInMonth + 1; i8++) {
                        scheduleReminderOn(context, i, i5, i6 + i8);
                    }
                } else {
                    for (int i9 = 0; i9 < daysInMonth(i, i5 + 1); i9++) {
                        scheduleReminderOn(context, i, i5, i9 + 1);
                    }
                }
                i5++;
                i4++;
            } else {
                return;
            }
        }
    }

    /**
     * Each entry's child must parse as an integer day of month, or valueOf throws and stops
     * scheduling.
     */
    public static void scheduleMonthlyReminders(Context context, List<SaveFrequencyBean> list) {
        Calendar instance = Calendar.getInstance();
        int i = instance.get(1);
        int i2 = instance.get(2);
        int i3 = 0;
        int i4 = i2;
        while (i3 < 12) {
            if (i4 > 11) {
                i++;
                i4 = 0;
            }
            for (SaveFrequencyBean saveFrequencyBean : list) {
                scheduleReminderOn(context, i, i4, Integer.valueOf(saveFrequencyBean.child).intValue());
            }
            i3++;
            i4++;
        }
    }

    /**
     * Each entry's weekday gets a reminder in every week of each of the twelve months.
     */
    public static void scheduleWeeklyReminders(Context context, List<SaveFrequencyBean> list) {
        int i;
        String format = String.format("%s%s", context.getString(R.string.app_name), context.getString(com.selverio.pgf.ldzg.R.string.remind));
        Calendar instance = Calendar.getInstance();
        int i2 = instance.get(1);
        int i3 = instance.get(2);
        int i4 = 0;
        int i5 = i3;
        while (i4 < 12) {
            if (i5 > 11) {
                i2++;
                i5 = 0;
            }
            for (SaveFrequencyBean saveFrequencyBean : list) for (int n = 1; n <= 5; n++) {
                Calendar instance2 = Calendar.getInstance();
                instance2.set(1, i2);
                instance2.set(2, i5);
                instance2.set(7, weekdayToCalendarField(saveFrequencyBean.child));
                instance2.set(8, n);
                // The stored hour is the wheel position, hour - 1. AM/PM 0 means morning; anything
                // else adds 12 to the hour, so position 2 (hour 3) with PM gives 15.
                if (UserPrefs.getDayPart() == 0) {
                    i = UserPrefs.getHour() + 1;
                } else {
                    i = UserPrefs.getHour() + 13;
                }
                instance2.set(11, i);
                instance2.set(12, UserPrefs.getMinute());
                instance2.set(13, 0);
                // A fifth weekday that falls into the next month is left to that month.
                if (instance2.get(2) == i5) CalendarReminderHelper.addReminder(context, context.getString(R.string.app_name), format, instance2.getTimeInMillis(), 10);
            }
            i4++;
            i5++;
        }
    }

    /**
     * Month is 0-based. Calendar is lenient by default, so a day past month end rolls into the
     * next month instead of failing.
     */
    public static void scheduleReminderOn(Context context, int i, int i2, int i3) {
        int i4;
        String format = String.format("%s%s", context.getString(R.string.app_name), context.getString(com.selverio.pgf.ldzg.R.string.remind));
        Calendar instance = Calendar.getInstance();
        instance.set(1, i);
        instance.set(2, i2);
        instance.set(5, i3);
        if (UserPrefs.getDayPart() == 0) {
            i4 = UserPrefs.getHour() + 1;
        } else {
            i4 = UserPrefs.getHour() + 13;
        }
        instance.set(11, i4);
        instance.set(12, UserPrefs.getMinute());
        instance.set(13, 0);
        // All reminders share the app name as title; removeReminders in scheduleReminders clears
        // them by that title.
        CalendarReminderHelper.addReminder(context, context.getString(R.string.app_name), format, instance.getTimeInMillis(), 10);
    }

    /**
     * Runs on a background thread, clearing previous reminders before adding new ones so a
     * reschedule does not duplicate them.
     */
    public static void scheduleReminders(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CalendarReminderHelper.removeReminders(context, context.getString(R.string.app_name));
                List<SaveFrequencyBean> fromJson = new Gson().fromJson(UserPrefs.getFrequency(), new TypeToken<List<SaveFrequencyBean>>() {}.getType());
                // An empty or missing list leaves no reminders, since the old ones were already
                // removed.
                if (fromJson != null && fromJson.size() != 0) {
                    char c = 0;
                    String str = fromJson.get(0).type;
                    // Only the first entry's type picks the mode; an unknown type schedules
                    // nothing.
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
     * Accepts both Chinese and English weekday labels and maps them to Calendar.DAY_OF_WEEK
     * values, where Sunday is 1 and Monday 2. Unknown input returns 0.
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
