/*
 * Robolectric tests of the settings tab and the pages reached from it. openSettings builds a
 * MainActivity, taps the settings tab and returns its SettingFragment. tap clicks a view in that
 * fragment and returns the next started intent, or null when nothing starts. The tests check where
 * each card leads, which views depend on VIP and the stored reminder time, the About page's links,
 * and WebActivity's pages with their titles, URLs and progress bar.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.selverio.pgf.ldzg.fragment.SettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.ui.reminder.UserPrefs;

public class SettingsTest extends AppTestCase {

    /**
     * Builds a new MainActivity on every call, so a test that changes preferences calls it again
     * to see the new state.
     */
    private static SettingFragment openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lnSetting).performClick();
        // Idling lets the tab switch finish before the fragment's views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.settingFragment;
    }

    private static Intent tap(SettingFragment f, int id) {
        f.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so each tap's result can be read only once.
        return shadowOf(f.requireActivity()).getNextStartedActivity();
    }

    private static String component(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void eachCardStartsItsScreenOrIntent() {
        // setSexAge(true) makes the personal data card visible; in the next test, where it is not
        // set, the card is GONE.
        UserPrefs.setSexAge(true);
        SettingFragment f = openSettings();
        assertEquals(View.VISIBLE, f.cardPersonData.getVisibility());
        assertEquals(ProfileActivity.class.getName(), component(tap(f, R.id.cardPersonData)));
        assertEquals(NewNoticeActivity.class.getName(), component(tap(f, R.id.cardNotice)));
        assertEquals(AboutActivity.class.getName(), component(tap(f, R.id.cardAbout)));
        Intent pro = tap(f, R.id.clOpenPro);
        assertEquals(ProVipActivity.class.getName(), component(pro));
        // The Pro intent carries the same analyze extra that ProVipTest uses to open the screen.
        assertEquals("038_.2.0.0_paid11", pro.getStringExtra("analyze"));
        // Feedback and more apps both open the pay library's WebActivity, a different class from
        // this app's WebActivity tested below.
        String sdkWeb = com.bafenyi.zh.bafenyilib.activity.WebActivity.class.getName();
        assertEquals(sdkWeb, component(tap(f, R.id.cardFeedback)));
        assertEquals(sdkWeb, component(tap(f, R.id.cardMoreApp)));
        Intent share = tap(f, R.id.cardShare);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share opens a chooser whose wrapped intent carries the app name as EXTRA_TEXT.
        assertEquals(AppUtils.getAppName(), share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        Intent score = tap(f, R.id.cardScore);
        assertEquals(Intent.ACTION_VIEW, score.getAction());
        // Rating opens a market: URI for this app's own package.
        assertEquals("market://details?id=" + AppUtils.getAppPackageName(), score.getDataString());

        // No more-app pictures: the group stays hidden; closing it is remembered.
        assertEquals(View.GONE, f.groupMore.getVisibility());
        // The close button is clicked even though its group is GONE; the click still stores
        // isCloseMore as true in SPUtils' default store.
        tap(f, R.id.ivClose);
        assertTrue(SPUtils.getInstance().getBoolean("isCloseMore"));

        // A second tap while the screen is on top opens no second copy.
        Robolectric.buildActivity(ProVipActivity.class, pro).setup();
        assertNull(tap(f, R.id.clOpenPro));
        Robolectric.buildActivity(AboutActivity.class).setup();
        assertNull(tap(f, R.id.cardAbout));
    }

    @Test
    public void noticeTimeForVipAndBadgeForOthers() {
        // The reminder is seeded as frequency [1] at hour 8, minute 5 and day part 1; for a
        // non-VIP the time stays hidden while the Pro badge and banner show.
        UserPrefs.setFrequency("[1]");
        UserPrefs.setHour(8);
        UserPrefs.setMinute(5);
        UserPrefs.setDayPart(1);
        SettingFragment f = openSettings();
        assertEquals(View.GONE, f.tvNoticeTime.getVisibility());
        assertEquals(View.VISIBLE, f.ivPro.getVisibility());
        assertEquals(View.VISIBLE, f.clOpenPro.getVisibility());
        assertEquals(View.GONE, f.cardPersonData.getVisibility());

        UserPrefs.setVip(true);
        f = openSettings();
        assertEquals(View.VISIBLE, f.tvNoticeTime.getVisibility());
        // Hour 8, minute 5 and day part 1 are shown as 9:5 pm: the hour is one more than the
        // stored value, the minute has no leading zero, and day part 1 reads as pm.
        assertEquals("9:5 pm", f.tvNoticeTime.getText().toString());
        assertEquals(View.GONE, f.ivPro.getVisibility());
        assertEquals(View.GONE, f.clOpenPro.getVisibility());
    }

    @Test
    public void aboutReachesTermsPrivacyAndPrecautions() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(AppUtils.getAppName(), ((TextView) about.findViewById(R.id.tvAppName)).getText().toString());
        // The version label is V followed by the app's version name.
        assertEquals("V" + AppUtils.getAppVersionName(), ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        ShadowActivity s = shadowOf(about);
        about.findViewById(R.id.tvTerms).performClick();
        Intent terms = s.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), component(terms));
        // pageValue picks the page: 1 is terms and 2 is privacy; page 3 appears only in
        // webActivityLoadsEachPageWithItsTitle.
        assertEquals(1, terms.getIntExtra("pageValue", 0));
        about.findViewById(R.id.tvPrivacy).performClick();
        assertEquals(2, s.getNextStartedActivity().getIntExtra("pageValue", 0));
        about.findViewById(R.id.tvPrecautions).performClick();
        Intent prec = s.getNextStartedActivity();
        assertEquals(PrecautionsActivity.class.getName(), component(prec));

        // The intent recorded from About is reused to build the PrecautionsActivity it would
        // start.
        Activity p = Robolectric.buildActivity(PrecautionsActivity.class, prec).setup().get();
        assertEquals(about.getString(R.string.copyright), ((TextView) p.findViewById(R.id.tvCopyright)).getText().toString());
        p.findViewById(R.id.ivPageBack).performClick();
        assertTrue(p.isFinishing());
        about.findViewById(R.id.ivPageBack).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void webActivityLoadsEachPageWithItsTitle() {
        String[] titles = {RuntimeEnvironment.getApplication().getString(R.string.terms_of_use),
                RuntimeEnvironment.getApplication().getString(R.string.privacy_policy), AppUtils.getAppName()};
        String[] urls = {"https://h5-service.example/privacy/service-protocol.html",
                "https://h5.example/privacy/index-cn.html?appId=YOUR_BFY_APP_ID",
                "https://game.example/show.htm?app_key=YOUR_APP_KEY"};
        // Pages are numbered from 1, so the titles and urls are indexed by page - 1; page 3 takes
        // the app name as its title.
        for (int page = 1; page <= 3; page++) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("pageValue", page);
            WebActivity web = Robolectric.buildActivity(WebActivity.class, i).setup().get();
            assertEquals(titles[page - 1], web.tvPageTitle.getText().toString());
            // The WebView is fetched as the first child of lnWeb rather than by an id.
            WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.lnWeb)).getChildAt(0);
            assertEquals(urls[page - 1], shadowOf(view).getLastLoadedUrl());
            if (page == 1) {
                ProgressBar bar = web.findViewById(R.id.progressBar);
                // Only page 1 drives the clients: progress is copied to the bar, a finished page
                // hides the bar and a started page shows it again, so both directions are checked
                // in order.
                shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
                assertEquals(40, bar.getProgress());
                shadowOf(view).getWebViewClient().onPageFinished(view, urls[0]);
                assertEquals(View.GONE, bar.getVisibility());
                shadowOf(view).getWebViewClient().onPageStarted(view, urls[0], null);
                assertEquals(View.VISIBLE, bar.getVisibility());
                web.findViewById(R.id.ivPageBack).performClick();
                assertTrue(web.isFinishing());
            }
        }
    }
}
