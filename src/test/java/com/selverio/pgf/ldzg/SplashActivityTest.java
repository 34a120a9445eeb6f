/*
 * Drives SplashActivity under Robolectric through its start-up paths, and GuideActivity's start
 * button once: the privacy dialog and its two policy links, the permission tip, the stay dialog
 * after a refusal, the permission request, and the page opened at the end. Each test builds a
 * fresh activity, alternates idle calls with dialog clicks, and checks the next started activity
 * and whether the splash is finishing. The saved app_version and the AppStart isFirst flag in
 * SPUtils choose between the dialog path, which ends on the guide, and the direct path to the main
 * page.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


public class SplashActivityTest extends AppTestCase {

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle(0);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each start can be checked only
     * once; the splash must also be finishing by then.
     */
    private static void assertNextPage(Activity splash, Class<?> page) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstStart_agree_denyTip_opensGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Seeing no dialog after idle(900) but one after idle(100) more pins when the privacy
        // dialog appears.
        idle(900);
        assertNull(ShadowDialog.getLatestDialog());
        idle(100);
        Dialog privacy = shown();

        TextView content = privacy.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        ShadowActivity s = shadowOf(splash);
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The span's text picks the expected pageValue: 1 for the 《用户协议》 link and 2 for the other.
        // Each intent is removed when it is read, so every pass checks the start made by its own
        // click.
        for (ClickableSpan link : links) {
            link.onClick(content);
            String name = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertEquals(name.equals("《用户协议》") ? 1 : 2, s.getNextStartedActivity().getIntExtra("pageValue", 0));
        }

        click(privacy, R.id.tvKnow);
        assertFalse(privacy.isShowing());
        // Agreeing saves the current version name under app_version, which is the key laterStart
        // sets to skip the dialog.
        assertEquals(AppUtils.getAppVersionName(), SPUtils.getInstance().getString("app_version"));
        Dialog tip = shown();
        click(tip, R.id.tvDeny);
        assertFalse(tip.isShowing());

        // Denying the tip still leads on: nothing starts within idle(1000), and the guide starts
        // after idle(500) more.
        idle(1000);
        assertNull(s.getNextStartedActivity());
        idle(500);
        assertNextPage(splash, GuideActivity.class);
    }

    // The stay dialog's exit calls System.exit(0), which would end the test JVM: its return path is tested instead.
    @Test
    public void refuse_stayDialogLeadsBack_thenAllowGoesOnWhateverTheAnswer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        click(shown(), R.id.tvRefuse);
        Dialog stay = shown();
        click(stay, R.id.tvKnow);
        assertFalse(stay.isShowing());
        assertFalse(splash.isFinishing());

        click(shown(), R.id.tvKnow);
        click(shown(), R.id.tvAllow);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        // The result grants the first and third of the three permissions and denies the second,
        // and the splash still moves on to the guide.
        splash.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        idle(1500);
        assertNextPage(splash, GuideActivity.class);
    }

    @Test
    public void refuse_stayDialogExit_finishesAndEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        click(shown(), R.id.tvRefuse);
        // The app ends its process after finishing; this security manager turns that exit into an exception.
        SecurityManager jvm = System.getSecurityManager();
        // Only exit is blocked and other permission checks pass; the finally block puts the
        // previous manager back for later tests.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(shown(), R.id.tvRefuse);
            fail("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(jvm);
        }
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStart_sameVersion_noDialog_opensMain() {
        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
        // Both keys are set before building, so the splash opens MainActivity without any dialog.
        SPUtils.getInstance("AppStart").put("isFirst", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1500);
        assertNull(ShadowDialog.getLatestDialog());
        assertNextPage(splash, MainActivity.class);

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The skip view starts the main page without any idle call.
        splash.skipView.performClick();
        assertNextPage(splash, MainActivity.class);

        // Changing only the saved version, with isFirst still false, brings the dialog path back.
        SPUtils.getInstance().put("app_version", "0.0.1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(1000);
        shown();
    }

    @Test
    public void guideButton_startsDetectFromGuide_andEndsFirstStart() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.tvStartDetect).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(DetectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isGuideEnter", false));
        assertFalse(SPUtils.getInstance("AppStart").getBoolean("isFirst", true));
        assertTrue(guide.isFinishing());
    }
}
