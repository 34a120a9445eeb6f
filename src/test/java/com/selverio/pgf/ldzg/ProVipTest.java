/*
 * Robolectric tests of the Pro purchase screen: its price and feature rows, the buy button, the
 * restore button and what a successful payment changes in MainActivity. The buy and restore taps
 * both check for READ_PHONE_STATE first and ask for it when it is missing, using request codes 2
 * and 1. The buy path then calls the static PayUtil.pay. Only the test that installs the
 * PaidPayUtil shadow reaches VIP: UserPrefs stores it, and an intent back to MainActivity makes
 * that activity show a dialog and hide its upsell views. The tests share UserPrefs as global
 * state, and open() stores the controller in vc so a test can drive the lifecycle of the activity
 * it opened.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bafenyi.zh.bafenyipaylib.PayUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.ui.reminder.UserPrefs;

public class ProVipTest extends AppTestCase {

    /** Test-only billing that reports every payment as made; the stand-in in stubs/ never pays. */
    @Implements(PayUtil.class)
    public static class PaidPayUtil {
        @Implementation
        public static void pay(Activity activity, String money, PayUtil.PayCallback callback) {
            callback.onSuccess();
        }
    }

    /**
     * Reassigned by every open() call; kept so a test can later run pause, stop and destroy on the
     * same ProVipActivity it inspected.
     */
    private ActivityController<ProVipActivity> vc;

    private ProVipActivity open() {
        // setup() takes the new activity to resumed, so its views are filled before the caller
        // reads them; the analyze extra matches the one the settings screen puts on its Pro
        // intent.
        vc = Robolectric.buildActivity(ProVipActivity.class, new Intent().putExtra("analyze", "038_.2.0.0_paid11")).setup();
        return vc.get();
    }

    private static void grantPhoneState() {
        // Granting on the application shadow makes later permission checks pass, so calling this
        // before a tap decides whether the tap asks for permission or goes straight on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void showsPricesAndFeatures() {
        ProVipActivity vip = open();
        assertEquals("38", vip.tvPayMoney.getText().toString());
        assertEquals("-原价¥99", vip.tvOriginalPrice.getText().toString());
        assertEquals(View.VISIBLE, vip.tvOriginalPrice.getVisibility());
        ViewGroup tips = vip.findViewById(R.id.lnProTip);
        // Three feature rows are inflated into lnProTip; only the first row's title and the third
        // row's subtitle are checked.
        assertEquals(3, tips.getChildCount());
        assertEquals("心率曲线", ((TextView) tips.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("按时提醒您测量心率", ((TextView) tips.getChildAt(2).findViewById(R.id.tvTitleTip)).getText().toString());
    }

    @Test
    public void buyUnpaidLeavesUserNonVip() {
        ProVipActivity vip = open();
        click(vip.findViewById(R.id.tvOpenProNow));
        // Without the permission, buying asks for READ_PHONE_STATE with request code 2, which is
        // distinct from the code 1 that restore uses.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(vip).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(2, shadowOf(vip).getLastRequestedPermission().requestCode);
        // Consuming the started intent here means the assertNull further down sees only what
        // happens after the permission is granted.
        shadowOf(vip).getNextStartedActivity(); // the permission request
        // The denial is fed back by hand, since Robolectric shows no dialog; it must produce the
        // permission tip toast and no payment.
        vip.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(vip.getString(R.string.toast_permission_tip), ShadowToast.getTextOfLatestToast());

        grantPhoneState();
        // With the permission granted the tap reaches PayUtil.pay, but without the PaidPayUtil
        // shadow no success comes back: the user stays non-VIP, nothing starts and the screen
        // stays open.
        click(vip.findViewById(R.id.tvOpenProNow));
        assertFalse(UserPrefs.isVip());
        assertNull(shadowOf(vip).getNextStartedActivity());
        assertFalse(vip.isFinishing());

        // Leaving as a non-VIP clears the reminder frequency.
        UserPrefs.setFrequency("[1]");
        click(vip.findViewById(R.id.ivPageBack));
        assertTrue(vip.isFinishing());
        // Running the lifecycle through destroy before checking covers clearing that happens while
        // the activity is torn down, not only at the back tap.
        vc.pause().stop().destroy();
        assertEquals("", UserPrefs.getFrequency());
    }

    @Test
    @Config(shadows = PaidPayUtil.class, instrumentedPackages = "com.bafenyi.zh.bafenyipaylib")
    public void paidBuyStoresVipAndMainShowsDialogAndHidesUpsells() {
        // MainActivity is built first so it exists to receive the returned intent, and its
        // fragments can be inspected afterwards.
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        // Advancing the main looper by one second runs work MainActivity posted with a delay
        // during startup before the purchase begins.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        grantPhoneState();
        ProVipActivity vip = open();
        // With the permission already granted and the shadow installed, this one tap finishes the
        // payment synchronously.
        click(vip.findViewById(R.id.tvOpenProNow));
        assertTrue(UserPrefs.isVip());
        assertTrue(vip.isFinishing());
        Intent back = shadowOf(vip).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("isVip", false));

        // The returned intent is delivered by hand to the existing MainActivity; advancing 400 ms
        // then runs work posted with a delay up to that long, such as showing the dialog.
        mc.newIntent(back);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tvUseNow));
        // For a VIP, the Pro entries in the settings, history and detect fragments and the banner
        // ad container in the analysis fragment are all GONE.
        assertEquals(View.GONE, main.settingFragment.clOpenPro.getVisibility());
        assertEquals(View.GONE, main.settingFragment.ivPro.getVisibility());
        assertEquals(View.GONE, main.historyFragment.clOpenPro.getVisibility());
        assertEquals(View.GONE, main.detectFragment.ivPro.getVisibility());
        assertEquals(View.GONE, main.analysisFragment.flBannerAd.getVisibility());
    }

    @Test
    public void restoreWithoutNetworkShowsToastElseFindsNothing() {
        // The current network info is saved so it can be put back for the second half of the test.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // With no active network, restore stops at the no-network toast and never asks for
        // permission.
        shadowOf(cm).setActiveNetworkInfo(null);
        ProVipActivity vip = open();
        click(vip.findViewById(R.id.tvRestore));
        assertEquals(vip.getString(R.string.toast_no_net), latestToast());
        assertNull(shadowOf(vip).getLastRequestedPermission());

        shadowOf(cm).setActiveNetworkInfo(net);
        click(vip.findViewById(R.id.tvRestore));
        // With a network, restore asks for READ_PHONE_STATE with request code 1.
        assertEquals(1, shadowOf(vip).getLastRequestedPermission().requestCode);
        shadowOf(vip).getNextStartedActivity(); // the permission request
        grantPhoneState();
        // The grant is made both in the application shadow and in the callback; idling the looper
        // then runs the posted restore work, which finds no purchase, so there is no VIP and no
        // navigation.
        vip.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserPrefs.isVip());
        assertNull(shadowOf(vip).getNextStartedActivity());
    }
}
