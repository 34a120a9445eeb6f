/*
 * Robolectric tests for the heart-rate analysis screen, as hosted by MainActivity's analysis tab
 * and by DetailActivity, and for the numeric rules behind its cards. Each test starts from the
 * male, 25-year-old, 70 kg, 175 cm profile set in profile(). The save helper writes records
 * through DetectActivity.saveHeartRate. The main looper is idled after posts and clicks so that
 * queued work has run before the asserts. The third test calls AnalysisFragment's calculate
 * methods directly on hand-built entities.
 */
package com.selverio.pgf.ldzg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selverio.pgf.ldzg.adapter.RatingAdapter;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import com.selverio.pgf.ldzg.entity.RateAdBean;
import com.selverio.pgf.ldzg.fragment.AnalysisFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ui.reminder.RangeClassifier;
import app.ui.reminder.UserPrefs;
import io.realm.RealmConfiguration;
import io.realm.Sort;
import io.realm.Realm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AnalysisFragmentTest extends AppTestCase {

    @Before
    public void profile() {
        UserPrefs.setSex(1);
        UserPrefs.setAge(25);
        UserPrefs.setWeight(70);
        UserPrefs.setHeight(175);
    }

    /**
     * Sorting by dateTime descending returns the record just saved; the same string is passed as
     * both beats and chart data.
     */
    static long save(int state, int score, String beats) throws InterruptedException {
        DetectActivity.saveHeartRate(state, score, beats, beats);
        Thread.sleep(2); // records are keyed by their time (System.currentTimeMillis)
        return Realm.getDefaultInstance().where(HeartRateEntity.class).sort("dateTime", Sort.DESCENDING).findFirst().dateTime;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void analysisTabShowsNewestRecordCardsTipsAndLocks() throws Exception {
        // The activity is built with the same analysis extra that AgeWeightActivity sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("analysis", true)).setup().get();
        AnalysisFragment f = main.analysisFragment;
        View v = f.requireView();
        // With no record yet, the empty layout shows and sharing is hidden.
        assertEquals(View.VISIBLE, f.lnEmpty.getVisibility());
        assertEquals("状态分析", f.tvPageTitle.getText().toString());
        assertEquals(View.GONE, f.ivShare.getVisibility());

        // The second record (state 1, score 110) is the newer one, and the asserts below match it,
        // not the first.
        save(2, 50, "[40,50,60]");
        save(1, 110, "[90,110,125]");
        EventBus.getDefault().post(new ProVipEvent(true));
        // Idling after the post lets any main-thread delivery finish before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, f.lnEmpty.getVisibility());
        assertEquals(View.VISIBLE, f.ivShare.getVisibility());
        assertEquals("110", text(v, R.id.tvScore));
        // High and low are the largest and smallest values in [90,110,125].
        assertEquals("高125", text(v, R.id.tvHigh));
        assertEquals("低90", text(v, R.id.tvLow));
        assertEquals("常规状态 心率分析", f.tvPageTitle.getText().toString());
        // 110 is above state 1's normal band of 60..100 in the bands table below, so it is fast.
        assertEquals("常规状态下心率110次/分，心率偏快", text(v, R.id.tvHealthLevelTip));
        assertEquals(View.VISIBLE, f.ivIndicatorFast.getVisibility());
        assertEquals(View.INVISIBLE, f.ivIndicatorNormal.getVisibility());
        // male, 25, 70 kg, 175 cm: basic 1744, total 1730 * 1.13 (fast)
        assertEquals("您的基础代谢约1954，比同龄人高出12%", text(v, R.id.tvMetabolizeTip));
        assertEquals("2273", text(v, R.id.tvPhysiquePercent));
        assertEquals("体态偏瘦：您的代谢比同龄男性高出46%", text(v, R.id.tvPhysiqueTip));
        // 39.7 matches the age 25, 70 kg row of the lung table below, which lies under the 40-46
        // band.
        assertEquals("39.7", text(v, R.id.tvEndurancePercent));
        assertEquals("35%", text(v, R.id.tvDiseasePercent));
        assertEquals("您的高血压风险偏高，比同龄男性高出28%", text(v, R.id.tvDisease));
        // Rank 1 and 90% match the ranking table below, where resting scores from 97 up rank first
        // at age 25.
        assertEquals("您的心率优于90%的18~29年龄段男性，排名第1", text(v, R.id.tvOtherTip));
        // The list is measured and laid out at 1080 px so its children exist to be counted. Rank 1
        // leaves only the first icon selected.
        f.rvRating.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        f.rvRating.layout(0, 0, 1080, 100);
        assertEquals(10, f.rvRating.getChildCount());
        assertEquals(R.mipmap.ic_rating_s, shadowOf(((ImageView) f.rvRating.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_rating_n, shadowOf(((ImageView) f.rvRating.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals("压力较大，请注意休息放松", text(v, R.id.tvPressureTip));
        // UserPrefs.setVip is not called in this test, and the chart stays covered by ivBgChart,
        // which opens ProVipActivity when tapped.
        assertEquals(View.VISIBLE, f.ivBgChart.getVisibility());
        assertEquals(View.GONE, f.lineChart.getVisibility());

        v.findViewById(R.id.ivLungQuestion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("心肺耐力反映心脏和肺部向肌肉供氧的能力。", ((TextView) tip.findViewById(R.id.tvTipContent)).getText().toString());
        tip.dismiss();

        f.ivBgChart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProVipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a lock icon: no ad is shown, the loading indicator ends, nothing is unlocked
        f.ivLungNoVip.performClick();
        // Advances the main looper's clock 3 seconds so delayed tasks posted after the tap also
        // run.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(main.loadingDialog.isShowing());
        assertEquals("广告加载失败，请稍后重试", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // The rate_watch_ad Realm stays empty, so no RateAdBean was written.
        assertNull(Realm.getInstance(new RealmConfiguration.Builder().name("rate_watch_ad.realm").build()).where(RateAdBean.class).findFirst());
    }

    @Test
    public void detailShowsTheGivenRecordNotTheNewest() throws Exception {
        // With VIP set, the line chart is shown instead of ivBgChart.
        UserPrefs.setVip(true);
        long sleep = save(2, 50, "[40,50,60,55]");
        save(4, 130, "[120,130,140]");
        // heartResult carries the older record's time, so the asserts expect its score of 50, not
        // the newer 130.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("heartResult", sleep)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View v = detail.findViewById(R.id.slView).getRootView();
        AnalysisFragment f = (AnalysisFragment) detail.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        assertEquals("50", f.tvScore.getText().toString());
        // The pattern is a capitalised three-letter month, a two-digit day and a four-digit year,
        // then hours and minutes.
        assertTrue(f.tvTime.getText().toString().matches("[A-Z][a-z]{2}\\.\\d{2}\\.\\d{4} \\d{2}:\\d{2}"));
        assertEquals("睡眠状态 心率分析", f.tvPageTitle.getText().toString());
        assertEquals(View.VISIBLE, f.ivPageBack.getVisibility());
        // 50 in state 2 lies in the 45..90 band, so it counts as normal.
        assertEquals("睡眠状态下心率50次/分，处于正常范围", text(v, R.id.tvHealthLevelTip));
        assertEquals("正常人睡眠状态下的心率范围为45-90次/分", text(v, R.id.tvHealthLevelDes));
        assertEquals("您的基础代谢约1989，比同龄人高出14%", text(v, R.id.tvMetabolizeTip));
        assertEquals("体态偏胖：您的代谢比同龄男性偏低16%", text(v, R.id.tvPhysiqueTip));
        assertEquals("0%", f.tvDiseasePercent.getText().toString());
        assertEquals("您的心率优于12%的18~29年龄段男性，排名第9", f.tvOtherTip.getText().toString());
        assertEquals(View.VISIBLE, f.lineChart.getVisibility());
        // Four entries, one for each value in [40,50,60,55].
        assertEquals(4, f.lineChart.getData().getEntryCount());
        f.ivPageBack.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce (a static) end
        assertTrue(detail.isFinishing());
    }

    /**
     * Builds an entity without Realm, always male and 175 cm; only state, score, age and weight
     * vary.
     */
    static HeartRateEntity record(int state, int score, int age, int weight) {
        HeartRateEntity e = new HeartRateEntity();
        e.state = state;
        e.score = score;
        e.age = age;
        e.weight = weight;
        e.sex = 1;
        e.height = 175;
        return e;
    }

    @Test
    public void rulesTheCardsRestOn() {
        // RangeClassifier: {state, score, level}; 1 slow, 2 normal, 3 fast, 0 unknown state
        int[][] bands = {{1, 20, 3}, {1, 21, 1}, {1, 59, 1}, {1, 60, 2}, {1, 100, 2}, {1, 101, 3},
                {2, 0, 3}, {2, 44, 1}, {2, 45, 2}, {2, 90, 2}, {2, 91, 3}, {3, 59, 1}, {3, 60, 2}, {3, 120, 2},
                {3, 121, 3}, {4, 89, 1}, {4, 90, 2}, {4, 160, 2}, {4, 161, 3}, {5, 80, 0}};
        // classify takes the score first and the state second; the message names the state/score
        // row that failed.
        for (int[] b : bands) assertEquals(b[0] + "/" + b[1], b[2], RangeClassifier.classify(b[1], b[0]));
        // 120 is also the top of state 3's normal band in the table.
        assertEquals(120, RangeClassifier.scoreCeiling(3));

        AnalysisFragment f = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("analysis", true)).setup().get().analysisFragment;
        // ranking, resting at 25 (band 60..100): {score, ranking, percent shown}
        int[][] ranks = {{80, 5, 50}, {82, 5, 55}, {97, 1, 90}, {100, 1, 90}, {105, 1, 90}, {62, 9, 10}, {60, 9, 10}, {50, 9, 10}};
        // Rank falls and the percent rises as the resting score nears 97, while scores of 62 and
        // below all get rank 9 and 10%.
        for (int[] r : ranks) {
            f.calculateRanking(record(1, r[0], 25, 70));
            // In every row the adapter's selectedCount equals the rank.
            assertEquals("score " + r[0], r[1], ((RatingAdapter) f.rvRating.getAdapter()).selectedCount);
            assertEquals("您的心率优于" + r[2] + "%的18~29年龄段男性，排名第" + r[1], f.tvOtherTip.getText().toString());
        }
        // hypertension risk: {state, score, age, percent, unit}
        Object[][] risks = {{1, 60, 25, "0%", "偏低"}, {1, 70, 25, "3%", "偏低"}, {1, 75, 25, "7%", "正常"},
                {1, 85, 25, "15%", "偏高"}, {1, 100, 60, "55%", "偏高"}, {3, 95, 25, "55%", "偏高"}};
        for (Object[] r : risks) {
            f.calculateHypertensionRisk(record((int) r[0], (int) r[1], (int) r[2], 70));
            assertEquals(r[0] + "/" + r[1], r[3] + " " + r[4], f.tvDiseasePercent.getText() + " " + f.tvDiseaseUnit.getText());
        }
        // After the loop, tvDisease reflects the last row, state 3 at 95 and age 25. At that age
        // the reference is 7%: 55% shows 48% above, just as 35% in the first test showed 28%.
        assertEquals("您的高血压风险偏高，比同龄男性高出48%", f.tvDisease.getText().toString());
        f.calculateHypertensionRisk(record(1, 100, 60, 70));
        // Age 60 at score 100 gives 55% against a reference of 36%, shown as 55 - 36 = 19% above.
        assertEquals("您的高血压风险偏高，比同龄男性高出19%", f.tvDisease.getText().toString());
        assertEquals("参考值：36%", f.tvDiseaseAnalyze.getText().toString());
        // lung capacity: {age, weight, value, verdict, band}
        Object[][] lungs = {{25, 60, "44.0", "正常", "40-46"}, {25, 70, "39.7", "较差", "40-46"}, {25, 50, "50.0", "良好", "40-46"},
                {40, 70, "37.7", "正常", "32-38"}, {60, 100, "28.6", "较差", "30-35"}, {75, 70, "33.0", "良好", "26-28"}};
        // At age 25 the value falls as weight rises: 50.0 at 50 kg, 44.0 at 60 kg, 39.7 at 70 kg.
        // The verdict compares it with the age band: below is poor, inside is normal, above is
        // good.
        for (Object[] l : lungs) {
            f.calculateLungCapacity(record(1, 80, (int) l[0], (int) l[1]));
            assertEquals(l[2] + " " + l[3] + " 参考值：" + l[4], f.tvLungPercent.getText() + " " + f.tvLungUnit.getText() + " " + f.tvLungAnalyze.getText());
        }
    }
}
