/*
 * Tests MainActivity's four bottom tabs, the double-back exit, the camera-permission steps before
 * detection, the VIP intent dialog and the buttons of the detect tab. start() builds the activity
 * and runs the main looper at once, so posted work is done before any check; click() from
 * AppTestCase does the same after each tap. Robolectric shows no permission prompt, so tests call
 * onRequestPermissionsResult themselves with request code 0x123 and the result they want.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import app.ui.reminder.UserPrefs;

public class MainActivityTest extends AppTestCase {

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next start in
     * order.
     */
    private static void assertStarted(ShadowActivity s, Class<?> page) {
        assertEquals(page.getName(), s.getNextStartedActivity().getComponent().getClassName());
    }

    private static MainActivity start(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(0);
        return main;
    }

    private static void assertTab(MainActivity main, int page, TextView selected) {
        assertEquals(page, main.viewPager.getCurrentItem());
        for (TextView tv : new TextView[]{main.tvDetect, main.tvAnalysis, main.tvHistory, main.tvSetting}) {
            // The selected tab is at alpha 1. The others are at 0.6 on page 0 and 0.3 on any other
            // page; on page 2, for example, tvDetect is 0.3.
            assertEquals(tv == selected ? 1f : page == 0 ? 0.6f : 0.3f, tv.getAlpha(), 0f);
        }
    }

    private void startDetect(MainActivity main) {
        click(main.detectFragment.getView().findViewById(R.id.flStartDetect));
    }

    @Test
    public void tabsSelectTheirPages() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = c.get();
        idle(0);
        assertNull(ShadowDialog.getLatestDialog());
        assertTab(main, 0, main.tvDetect);
        int red = ContextCompat.getColor(main, R.color.tv_ff4156);
        click(main.findViewById(R.id.lnAnalysis));
        assertTab(main, 1, main.tvAnalysis);
        assertEquals(red, main.tvAnalysis.getCurrentTextColor());
        // The analysis page sets the status bar to bg_f7, and returning to detect sets it back to
        // 0.
        assertEquals(ContextCompat.getColor(main, R.color.bg_f7), main.getWindow().getStatusBarColor());
        click(main.findViewById(R.id.lnHistory));
        assertTab(main, 2, main.tvHistory);
        assertEquals(red, main.tvHistory.getCurrentTextColor());
        click(main.findViewById(R.id.lnSetting));
        assertTab(main, 3, main.tvSetting);
        assertEquals(red, main.tvSetting.getCurrentTextColor());
        click(main.findViewById(R.id.lnDetect));
        assertTab(main, 0, main.tvDetect);
        assertEquals(0, main.getWindow().getStatusBarColor());

        // The analysis extra selects page 1 both on an already running activity and on a fresh
        // start.
        c.newIntent(new Intent().putExtra("analysis", true));
        assertTab(main, 1, main.tvAnalysis);
        main = start(new Intent().putExtra("analysis", true));
        assertTab(main, 1, main.tvAnalysis);
    }

    @Test
    public void doubleBackWithinOneSecondLeaves() throws InterruptedException {
        MainActivity main = start(new Intent());
        main.onBackPressed();
        assertEquals(main.getString(R.string.toast_exist_app), latestToast());
        // A real sleep past one second, so the second press counts as a first press again and
        // shows a second toast. The third press, within the second, finishes the activity.
        Thread.sleep(1100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void permissionTip_allow_granted_startsDetect() {
        MainActivity main = start(new Intent());
        startDetect(main);
        click(shown().findViewById(R.id.tvAllow));
        ShadowActivity s = shadowOf(main);
        ShadowActivity.PermissionsRequest request = s.getLastRequestedPermission();
        // 0x123 is 291, the camera request code MainActivity uses.
        assertEquals(0x123, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission is granted before the result is delivered, so the activity finds it held
        // and starts DetectActivity.
        main.onRequestPermissionsResult(0x123, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertStarted(s, DetectActivity.class);
    }

    @Test
    public void permissionStillMissing_openPermissionDialog_thenToast() {
        MainActivity main = start(new Intent());
        ShadowActivity s = shadowOf(main);
        startDetect(main);
        Dialog tip = shown();
        click(tip.findViewById(R.id.tvAllow));
        // Clears older starts, so the null check below sees only what follows the denial.
        s.clearNextStartedActivities();
        main.onRequestPermissionsResult(0x123, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(s.getNextStartedActivity());

        // After a denial, the next attempt shows a different dialog, with ivDismiss and tvOpenNow,
        // that sends the user to this app's settings page.
        startDetect(main);
        Dialog open = shown();
        assertNotNull(open.findViewById(R.id.ivDismiss));
        click(open.findViewById(R.id.tvOpenNow));
        Intent settings = s.getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        assertFalse(open.isShowing());

        // A third attempt opens no new dialog and only shows the toast.
        startDetect(main);
        assertEquals(open, ShadowDialog.getLatestDialog());
        assertEquals("请到设置-应用-权限管理中开启相机权限", latestToast());
        assertNull(s.getNextStartedActivity());
    }

    @Test
    public void isVipIntent_showsVipDialog_useNowStaysOnTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = c.get();
        click(main.findViewById(R.id.lnHistory));
        // The isVip extra stores the VIP flag and hides ivPro. The 300 ms idle lets the delayed
        // dialog show.
        c.newIntent(new Intent().putExtra("isVip", true));
        idle(300);
        Dialog vip = shown();
        assertTrue(UserPrefs.isVip());
        assertEquals(View.GONE, main.detectFragment.ivPro.getVisibility());
        click(vip.findViewById(R.id.tvUseNow));
        assertFalse(vip.isShowing());
        // Using the VIP dialog leaves the history tab selected.
        assertTab(main, 2, main.tvHistory);
    }

    @Test
    public void detectTabButtons() {
        MainActivity main = start(new Intent());
        ShadowActivity s = shadowOf(main);
        View tab = main.detectFragment.getView();
        click(tab.findViewById(R.id.ivVideoAd));
        // ivVideoAd starts a page with pageValue 3.
        assertEquals(3, s.getNextStartedActivity().getIntExtra("pageValue", 0));
        click(tab.findViewById(R.id.ivPro));
        assertStarted(s, ProVipActivity.class);
        assertEquals(View.VISIBLE, main.detectFragment.ivProTip.getVisibility());
        click(tab.findViewById(R.id.ivProTip));
        assertEquals(View.GONE, main.detectFragment.ivProTip.getVisibility());
        // A newly built MainActivity also keeps ivProTip hidden, so the dismissal outlasts the
        // activity.
        assertEquals(View.GONE, start(new Intent()).detectFragment.ivProTip.getVisibility());

        click(tab.findViewById(R.id.ivQuestion));
        Dialog guide = shown();
        assertNotNull(guide.findViewById(R.id.ivHand));
        // Camera permission was never granted, so the guide's start button leads to the permission
        // tip with tvAllow.
        click(guide.findViewById(R.id.flStartDetect));
        assertFalse(guide.isShowing());
        assertNotNull(shown().findViewById(R.id.tvAllow));
    }
}
