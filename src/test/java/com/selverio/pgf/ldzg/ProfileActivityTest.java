/*
 * Robolectric tests of the profile screen. Each card opens a dialog: age, weight and height use a
 * BitmapScrollPicker, and sex offers two options. Dragging moves the picker's selected position
 * and the value shown in tvValue. The sure button writes the value to UserPrefs and updates the
 * card label, while back closes the dialog without storing anything. setUp seeds male, 30 years,
 * 70 kg and 170 cm before the activity is built, so every test starts from known labels.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selverio.pgf.ldzg.view.BitmapScrollPicker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.ui.reminder.UserPrefs;

public class ProfileActivityTest extends AppTestCase {
    private ProfileActivity activity;

    @Before
    public void setUp() {
        // The preferences are written before the activity is built because the labels are filled
        // in during setup.
        UserPrefs.setSex(1);
        UserPrefs.setAge(30);
        UserPrefs.setWeight(70);
        UserPrefs.setHeight(170);
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    /**
     * Returns the most recent dialog Robolectric recorded, which is the one this card's click just
     * showed.
     */
    private Dialog open(int card) {
        click(activity.findViewById(card));
        return ShadowDialog.getLatestDialog();
    }

    /** Drags the picker by items (positive: towards higher values), holding still before lifting. */
    private static void drag(View picker, float items) {
        // One item is taken as 40 dp, converted to pixels by the density, and the sign is flipped
        // so a positive count moves the finger left towards higher values; for example, 3.2 items
        // at density 1.0 gives dx = -128 px.
        float dx = -items * 40 * picker.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 40, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 400 + dx, 40, 0));
        // A second move to the same point 900 ms later leaves no speed at the lift, so the picker
        // settles from the drag distance alone and not from a fling.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 400 + dx, 40, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 400 + dx, 40, 0));
        // Idling runs any settling or posted update before the caller reads the position or the
        // label.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dragOnTheAgePickerShowsTheValueAndSureStoresIt() {
        assertEquals("30 岁", activity.tvAge.getText().toString());
        Dialog dialog = open(R.id.cardAge);
        BitmapScrollPicker picker = dialog.findViewById(R.id.scrollPicker);
        // Positions are one below the values, so age 30 sits at position 29 and the list starts at
        // 1; height works the same way, with 170 at 169.
        assertEquals(29, picker.getSelectedPosition());
        assertEquals("30", text(dialog, R.id.tvValue));
        // 3.2 items from position 29 reaches 32.2, which settles on 32 and is shown as 33.
        drag(picker, 3.2f);
        assertEquals(32, picker.getSelectedPosition());
        assertEquals("33", text(dialog, R.id.tvValue));
        click(dialog.findViewById(R.id.ivSure));
        assertFalse(dialog.isShowing());
        assertEquals(33, UserPrefs.getAge());
        assertEquals("33 岁", activity.tvAge.getText().toString());
    }

    @Test
    public void weightAndHeightPickersStoreTheirValueUpToTheLastAndBackStoresNothing() {
        assertEquals("70kg", activity.tvWeight.getText().toString());
        assertEquals("170cm", activity.tvHeight.getText().toString());
        Dialog dialog = open(R.id.cardWeight);
        assertEquals("70", text(dialog, R.id.tvValue));
        // A 1000-item drag overshoots the end, so the picker stops on its last value: 500 for
        // weight and, below, 300 for height.
        drag(dialog.findViewById(R.id.scrollPicker), 1000);
        assertEquals("500", text(dialog, R.id.tvValue));
        click(dialog.findViewById(R.id.ivSure));
        assertEquals(500, UserPrefs.getWeight());
        assertEquals("500kg", activity.tvWeight.getText().toString());

        dialog = open(R.id.cardHeight);
        assertEquals(169, ((BitmapScrollPicker) dialog.findViewById(R.id.scrollPicker)).getSelectedPosition());
        drag(dialog.findViewById(R.id.scrollPicker), 1000);
        assertEquals("300", text(dialog, R.id.tvValue));
        // Back closes the dialog without storing, so height stays 170 even though the picker
        // showed 300.
        click(dialog.findViewById(R.id.ivPageBack));
        assertFalse(dialog.isShowing());
        assertEquals(170, UserPrefs.getHeight());
        assertEquals("170cm", activity.tvHeight.getText().toString());
        // The reopened picker starts from the stored 170, not the discarded 300, so a one-item
        // drag stores 171.
        dialog = open(R.id.cardHeight);
        drag(dialog.findViewById(R.id.scrollPicker), 1);
        click(dialog.findViewById(R.id.ivSure));
        assertEquals(171, UserPrefs.getHeight());
        assertEquals("171cm", activity.tvHeight.getText().toString());
    }

    @Test
    public void sexDialogHighlightsTheStoredSexAndStoresFemale() {
        // The stored sex 1 reads as male.
        assertEquals("男", activity.tvSex.getText().toString());
        Dialog dialog = open(R.id.cardSex);
        // The stored option is marked by white text, and the other option is not white.
        assertEquals(Color.WHITE, ((TextView) dialog.findViewById(R.id.tvMale)).getCurrentTextColor());
        assertNotEquals(Color.WHITE, ((TextView) dialog.findViewById(R.id.tvFemale)).getCurrentTextColor());
        // Tapping the female option stores 2 and closes the dialog at once, without a sure button.
        click(dialog.findViewById(R.id.flFemale));
        assertFalse(dialog.isShowing());
        assertEquals(2, UserPrefs.getSex());
        assertEquals("女", activity.tvSex.getText().toString());

        click(activity.findViewById(R.id.ivPageBack));
        assertTrue(activity.isFinishing());
    }
}
