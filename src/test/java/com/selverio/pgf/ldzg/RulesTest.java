/*
 * Unit tests for helpers that other screens use. They cover ChildCard equality and parcelling,
 * parcel round trips of the HeartRateEntity and RateAdBean entities, and SaveFrequencyBean
 * equality. They also cover ReminderScheduler's calendar helpers, DateFormatter, YuvBrightness on
 * NV21 frames, StatusBarUtil's translucent status bar and AppConfig's ad ids chosen by package
 * name. The private helpers roundTrip, card, nv21 and app only build inputs, and the tests share
 * no state beyond the Robolectric application. Parcel round trips are compared through Gson JSON,
 * which covers every field even where equals looks at only a few.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import com.selverio.pgf.ldzg.entity.RateAdBean;
import com.selverio.pgf.ldzg.entity.SaveFrequencyBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.statusbar.StatusBarUtil;
import app.ui.reminder.AppConfig;
import app.ui.reminder.DateFormatter;
import app.ui.reminder.ReminderScheduler;
import app.ui.reminder.YuvBrightness;
import test.u5fc3u8df3u6d4bu8bd5.ChildCard;

/** The helpers and rules other jobs rest on. */
public class RulesTest extends AppTestCase {

    /**
     * Rewinding to position 0 is needed because writing leaves the position at the end, and the
     * creator would otherwise read past the data.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /**
     * Sets only url and source, the two fields the equality tests below vary; all other fields
     * keep their defaults.
     */
    private static ChildCard card(String url, String source) {
        ChildCard card = new ChildCard();
        card.url = url;
        card.source = source;
        return card;
    }

    @Test
    public void childCardEqualityAndParcel() {
        // a has a title and the fresh cards do not, yet they are equal and hash alike, so title
        // takes no part in equals or hashCode.
        ChildCard a = card("u", "s");
        a.title = "one";
        assertEquals(a, card("u", "s"));
        assertEquals(a.hashCode(), card("u", "s").hashCode());
        // null and the empty string count as the same for both url and source, but either one
        // differs from a non-empty value.
        assertEquals(card(null, "s"), card("", "s"));
        assertEquals(card("u", ""), card("u", null));
        assertNotEquals(card("u", null), card("u", "s"));
        assertNotEquals(card("", "s"), card("u", "s"));
        assertNotEquals(card("u", "s"), card("v", "s"));
        // Comparing with an object of another type gives false rather than throwing.
        assertNotEquals(a, "u");

        a.cardType = 3;
        a.imageUrl = "i";
        a.description = null;
        a.extra = "x";
        // Gson leaves null fields out by default, so a null description coming back as an empty
        // string would change the JSON and fail the test.
        assertEquals(new Gson().toJson(a), new Gson().toJson(roundTrip(a, ChildCard.CREATOR)));
    }

    @Test
    public void entitiesSurviveParcel() {
        HeartRateEntity e = new HeartRateEntity();
        e.realmSet$dateTime(1700000000123L);
        e.realmSet$score(72);
        e.realmSet$beats("[70,74]");
        e.realmSet$state(3);
        e.realmSet$isVip(true);
        e.realmSet$age(41);
        e.realmSet$sex(2);
        e.realmSet$height(168);
        e.realmSet$weight(59);
        e.realmSet$chartData(null);
        // The entity is filled through its realmSet$ accessors, including a null chartData, and
        // must come back with identical JSON.
        assertEquals(new Gson().toJson(e), new Gson().toJson(roundTrip(e, HeartRateEntity.CREATOR)));

        RateAdBean b = new RateAdBean();
        b.realmSet$isWatchBloodAd(true);
        b.realmSet$isWatchFatAd(true);
        b.realmSet$isWatchMetabolizeAd(true);
        b.realmSet$isWatchChartAd(true);
        b.realmSet$date(1700000000456L);
        b.realmSet$rateState(2);
        b.realmSet$bpmScore(88);
        assertEquals(new Gson().toJson(b), new Gson().toJson(roundTrip(b, RateAdBean.CREATOR)));
    }

    @Test
    public void saveFrequencyBeanEqualByChild() {
        // Equality and hash depend only on the second argument; the first argument and the two
        // extra constructor arguments differ here without effect.
        assertEquals(new SaveFrequencyBean("week", "Mon"), new SaveFrequencyBean("month", "Mon", true, 3));
        assertEquals(new SaveFrequencyBean("week", "Mon").hashCode(), new SaveFrequencyBean("month", "Mon").hashCode());
        // A null and an empty second argument are equal and hash alike, but both differ from a
        // non-empty one.
        assertEquals(new SaveFrequencyBean("week", null), new SaveFrequencyBean("week", ""));
        assertEquals(new SaveFrequencyBean("week", null).hashCode(), new SaveFrequencyBean("week", "").hashCode());
        assertNotEquals(new SaveFrequencyBean("week", "Mon"), new SaveFrequencyBean("week", "Tue"));
        assertNotEquals(new SaveFrequencyBean("week", ""), new SaveFrequencyBean("week", "Mon"));
        assertNotEquals(new SaveFrequencyBean("week", "Mon"), new SaveFrequencyBean("week", null));
    }

    @Test
    public void calendarRules() {
        // Leap years follow the Gregorian rule: 2000 (divisible by 400) and 2024 have 29 days in
        // February, while 1900 (by 100 but not 400) and 2023 have 28. Months run from 1 to 12, and
        // 13 gives 0.
        assertEquals(29, ReminderScheduler.daysInMonth(2000, 2));
        assertEquals(28, ReminderScheduler.daysInMonth(1900, 2));
        assertEquals(29, ReminderScheduler.daysInMonth(2024, 2));
        assertEquals(28, ReminderScheduler.daysInMonth(2023, 2));
        assertEquals(31, ReminderScheduler.daysInMonth(2023, 1));
        assertEquals(30, ReminderScheduler.daysInMonth(2023, 11));
        assertEquals(31, ReminderScheduler.daysInMonth(2023, 12));
        assertEquals(0, ReminderScheduler.daysInMonth(2023, 13));

        // English abbreviations and Chinese weekday labels both map to java.util.Calendar day
        // constants; an unknown label gives 0, which matches no Calendar day.
        assertEquals(Calendar.MONDAY, ReminderScheduler.weekdayToCalendarField("Mon"));
        assertEquals(Calendar.WEDNESDAY, ReminderScheduler.weekdayToCalendarField("每周三"));
        assertEquals(Calendar.SATURDAY, ReminderScheduler.weekdayToCalendarField("Sat"));
        assertEquals(Calendar.SUNDAY, ReminderScheduler.weekdayToCalendarField("每周日"));
        assertEquals(0, ReminderScheduler.weekdayToCalendarField("Someday"));

        // set() keeps the current seconds and milliseconds, which the minute-level format below
        // does not show.
        Calendar c = Calendar.getInstance();
        c.set(2023, Calendar.JANUARY, 15, 14, 30);
        // The output is the abbreviated month, a two-digit day and the year, joined by dots, then
        // 24-hour time; 5 December at 9:05 shows the zero padding as 05 and 09:05.
        assertEquals("Jan.15.2023 14:30", DateFormatter.formatDate(c.getTimeInMillis()));
        c.set(2024, Calendar.DECEMBER, 5, 9, 5);
        assertEquals("Dec.05.2024 09:05", DateFormatter.formatDate(c.getTimeInMillis()));
    }

    /**
     * Lays out an NV21 frame: width*height luma bytes all set to y, then width*height/2 chroma
     * bytes filled by cycling vu. A 4x2 frame has 8 luma and 4 chroma bytes, read as V,U,V,U.
     */
    private static byte[] nv21(int width, int height, int y, int... vu) {
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, 0, width * height, (byte) y);
        for (int i = width * height; i < data.length; i++) data[i] = (byte) vu[(i - width * height) % vu.length];
        return data;
    }

    @Test
    public void yuvRedAverage() {
        // Null data gives 0; with neutral chroma, Y 16 gives 0, Y 235 gives 254 and Y 255 gives
        // 255.
        assertEquals(0, YuvBrightness.calculateBrightness(null, 4, 2));
        assertEquals(0, YuvBrightness.calculateBrightness(nv21(4, 2, 16, 128), 4, 2));
        assertEquals(254, YuvBrightness.calculateBrightness(nv21(4, 2, 235, 128), 4, 2));
        assertEquals(255, YuvBrightness.calculateBrightness(nv21(4, 2, 255, 128), 4, 2));
        // Y 100: red 97 with V 128, 212 with V 200 (U doesn't count); one V/U pair per two columns and two rows
        assertEquals(154, YuvBrightness.calculateBrightness(nv21(4, 2, 100, 128, 255, 200, 0), 4, 2));
        // In a 2x4 frame, chroma bytes 8 and 9 serve rows 0 and 1 and bytes 10 and 11 serve rows 2
        // and 3; setting byte 10 to V 200 turns the lower four pixels to 212 and gives the same
        // 154, which checks the row indexing.
        byte[] rows = nv21(2, 4, 100, 128, 255);
        rows[10] = (byte) 200;
        assertEquals(154, YuvBrightness.calculateBrightness(rows, 2, 4));
    }

    @Test
    public void translucentStatusBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Window window = activity.getWindow();
        // The flag is set first so the test can show that setTranslucentStatus clears it and draws
        // its own transparent status bar background instead.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarUtil.setTranslucentStatus(activity);
        int flags = window.getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        int ui = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Masking with ui checks that both layout bits are set and ignores any other system UI
        // flags.
        assertEquals(ui, window.getDecorView().getSystemUiVisibility() & ui);
    }

    /**
     * Wraps the test application so that only the reported package name changes, which lets
     * AppConfig's package branches be reached in one process.
     */
    private static Context app(String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    @Test
    public void adIdsByPackage() {
        // The app's own package gets set 1 and the second package set 2; the third has an empty
        // tt_id, so a package can carry only one of the two ids.
        assertEquals("{\"gdt_id\":\"YOUR_GDT_APP_ID_1\",\"tt_id\":\"YOUR_TT_APP_ID_1\"}", AppConfig.getAdIds(RuntimeEnvironment.getApplication()));
        assertEquals("{\"gdt_id\":\"YOUR_GDT_APP_ID_2\",\"tt_id\":\"YOUR_TT_APP_ID_2\"}", AppConfig.getAdIds(app("com.uzbr.hqjy.uy4")));
        assertEquals("{\"gdt_id\":\"YOUR_GDT_APP_ID_7\",\"tt_id\":\"\"}", AppConfig.getAdIds(app("com.dio.e52.trqu")));
    }
}
