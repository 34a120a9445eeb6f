/*
 * Tests MainActivity's History tab over three stored readings: the row order and texts, opening a
 * row's detail and the pro page, swipe-menu delete, and clear-all. Each change is checked both on
 * screen and in Realm after the store is re-initialised. open() saves the readings through
 * DetectActivity.saveHeartRate, switches to the tab and keeps the fragment in f. row() lays out
 * the RecyclerView before reading a child, so rows() and the tests always see current rows.
 */
package com.selverio.pgf.ldzg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import com.selverio.pgf.ldzg.fragment.HistoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HistoryFragmentTest extends AppTestCase {
    MainActivity main;
    HistoryFragment f;

    /** Three records (resting 70, sleep 50, run 100, oldest first), then the History tab. */
    @Before
    public void open() throws InterruptedException {
        // Each pair is {state, score}, saved in this order.
        int[][] records = {{1, 70}, {2, 50}, {3, 100}};
        for (int[] r : records) {
            DetectActivity.saveHeartRate(r[0], r[1], "[60]", "[60]");
            Thread.sleep(2); // records are keyed by their time (System.currentTimeMillis)
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lnHistory).performClick();
        // Runs the work the tab click posted to the main looper, so historyFragment is set and
        // filled.
        shadowOf(Looper.getMainLooper()).idle();
        f = main.historyFragment;
    }

    View row(int i) {
        // RecyclerView makes its row views during layout, so each call measures and lays it out at
        // 1080×1920 first. getChildAt returns null past the last row, and that null ends rows().
        f.rvContent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        f.rvContent.layout(0, 0, 1080, 1920);
        return f.rvContent.getChildAt(i);
    }

    List<String> rows() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; row(i) != null; i++) {
            texts.add(((TextView) row(i).findViewById(R.id.tvState)).getText() + " " + ((TextView) row(i).findViewById(R.id.tvCount)).getText());
        }
        return texts;
    }

    static List<Integer> storedScores() {
        // Re-initialising makes the query read what the store holds, not what the fragment's list
        // holds.
        Realm.init(RuntimeEnvironment.getApplication()); // a new store instance, read back from its file
        List<Integer> scores = new ArrayList<>();
        for (HeartRateEntity e : Realm.getDefaultInstance().where(HeartRateEntity.class).findAll()) scores.add(e.score);
        return scores;
    }

    @Test
    public void listsNewestFirstAndARowOpensItsDetail() {
        // The run reading, saved last, comes first. Each row reads as the state label followed by
        // the score.
        assertEquals(List.of("跑步状态 100", "睡眠状态 50", "常规状态 70"), rows());
        HeartRateEntity sleep = f.heartRateEntities.get(1);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(sleep.dateTime)),
                ((TextView) row(1).findViewById(R.id.tvTime)).getText().toString());
        assertEquals(View.GONE, f.flBannerAd.getVisibility());

        row(1).findViewById(R.id.rootView).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent identifies the record by its dateTime.
        assertEquals(sleep.dateTime, detail.getLongExtra("heartResult", 0));

        f.clOpenPro.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProVipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swipeMenuDeleteRemovesTheChosenRecordForGood() {
        // The first child of the swipe-right menu is the delete action. Here it is used on the
        // sleep row.
        ViewGroup rightMenu = row(1).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        rightMenu.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("跑步状态 100", "常规状态 70"), rows());
        // Storage keeps oldest-first order, so removing sleep leaves 70 then 100.
        assertEquals(List.of(70, 100), storedScores());

        // Two more deletes at row 0 remove the remaining rows, and the empty state shows.
        for (int i = 0; i < 2; i++) {
            ((ViewGroup) row(0).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right)).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, f.lnEmpty.getVisibility());
        assertEquals(View.GONE, f.ivDelete.getVisibility());
    }

    @Test
    public void clearAllEmptiesTheList() {
        // ivDelete opens a confirmation dialog. Its tvDelete removes all records and closes the
        // dialog.
        f.ivDelete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(), rows());
        assertEquals(View.VISIBLE, f.lnEmpty.getVisibility());
        assertEquals(View.GONE, f.ivDelete.getVisibility());
        assertEquals(List.of(), storedScores());
    }
}
