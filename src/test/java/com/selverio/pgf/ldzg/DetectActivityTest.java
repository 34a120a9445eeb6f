/*
 * Drives the heart-rate measuring screen under Robolectric by pushing synthetic camera preview
 * frames into it, then checks the text it shows, its dialogs and the HeartRateEntity rows it
 * saves; one test also walks the sex and age/weight pages that save a report. The @Before gives
 * the app a granted camera and a back-facing camera 0, so DetectActivity can open a camera during
 * setup(). frame() builds NV21 buffers at a chosen red level. Each test feeds those buffers
 * through the shadow camera's preview callback and advances the paused main looper, so the test
 * decides when every frame arrives. Saved results are read back from the default Realm.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import com.selverio.pgf.ldzg.entity.HeartRateEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.reminder.UserPrefs;
import app.ui.reminder.YuvBrightness;
import io.realm.Realm;

/** The activity times beats with System.currentTimeMillis(); instrumenting it puts that on Robolectric's paused clock. */
@org.robolectric.annotation.Config(instrumentedPackages = "com.selverio.pgf.ldzg.DetectActivity")
public class DetectActivityTest extends AppTestCase {
    /**
     * JUnit builds a new instance for each test, so this is the Robolectric application of the
     * test that is running.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void camera() {
        // Permission and feature are set here because every test builds DetectActivity after this
        // method has run, and the activity opens its camera during setup().
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as back-facing, so the camera helper has a back camera to
        // open.
        ShadowCamera.addCameraInfo(0, info);
        // Every data source gets an empty MediaInfo, so ShadowMediaPlayer can prepare any sound
        // the activity plays rather than rejecting an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** An NV21 frame of the preview size, grey (V/U 128), with the lowest Y whose red average (YuvBrightness) reaches red. */
    private static byte[] frame(Camera camera, int red) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full Y plane followed by interleaved V/U at half size. For a 640×480 preview
        // that is 307200 + 153600 = 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // With chroma at 128 no colour offset is added, so the red average depends on Y alone.
        java.util.Arrays.fill(data, size.width * size.height, data.length, (byte) 128);
        // Y rises from 0, so the first value that reaches red is the lowest one. For red 0 this
        // returns at once with an all-zero Y plane.
        for (int y = 0; y < 256; y++) {
            // The same array is refilled on each try and returned as it stands, so each call to
            // frame() gives a separate buffer.
            java.util.Arrays.fill(data, 0, size.width * size.height, (byte) y);
            if (YuvBrightness.calculateBrightness(data, size.width, size.height) >= red) return data;
        }
        // Reached only if even Y 255 stays below red.
        throw new AssertionError();
    }

    /** A covered lens with no pulse in it: the same frame every 250 ms, to the camera open now. */
    private static void steadyFingerForTwoSeconds(DetectActivity activity, byte[] frame) {
        // The camera is read on each call, because a retry can open a new one.
        Camera camera = activity.cameraHelper.camera;
        // 8 frames × 250 ms = 2 s of a steady reading.
        for (int i = 0; i < 8; i++) {
            shadowOf(camera).invokePreviewCallback(frame);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
    }

    private static List<HeartRateEntity> records() {
        return Realm.getDefaultInstance().where(HeartRateEntity.class).findAll();
    }

    @Test
    public void coveredFramesGiveBpmAndSavedReport() {
        // With the profile already stored, creating the report leads straight to MainActivity
        // (asserted below), and the record carries sex 2 and age 40.
        UserPrefs.setSex(2);
        UserPrefs.setAge(40);
        UserPrefs.setSexAge(true);
        DetectActivity activity = Robolectric.buildActivity(DetectActivity.class).setup().get();
        Camera camera = activity.cameraHelper.camera;
        // Alternating these two frames every 250 ms gives one dip every 500 ms, which is 120 bpm.
        byte[] high = frame(camera, 240), low = frame(camera, 200);
        // one red dip every 500 ms = 120 bpm (frames go at fixed times: redrawing moves the clock by a vsync); the ring takes 20 s
        long start = activity.lastBeatTime;
        // 84 frames × 250 ms = 21 s, just past the 20 s the ring takes.
        for (int i = 0; i < 84; i++) {
            // The wait is recomputed against the clock each time, so drift from redraws is
            // absorbed. Frame 0 lands at start+250, frame 1 at start+500, and so on.
            ShadowLooper.idleMainLooper(start + 250L * (i + 1) - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
            shadowOf(camera).invokePreviewCallback(i % 2 == 0 ? high : low);
            // Frame 40 arrives about 10.25 s in, halfway through the ring, when the rate is
            // already shown.
            if (i == 40) {
                assertEquals(activity.getString(R.string.keep_silent), activity.tvDetectState.getText().toString());
                assertEquals("120", activity.tvBeatCount.getText().toString());
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Create is pressed before any state is chosen: it only toasts, and nothing is saved.
        dialog.findViewById(R.id.tvCreateReport).performClick();
        assertEquals(activity.getString(R.string.toast_select_state), ShadowToast.getTextOfLatestToast());
        assertTrue(records().isEmpty());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Choosing flRun is what gives the saved state 3.
        dialog.findViewById(R.id.flRun).performClick();
        dialog.findViewById(R.id.tvCreateReport).performClick();
        HeartRateEntity saved = records().get(0);
        // The delta of 1 lets the computed score land on 119 to 121.
        assertEquals(120, saved.score, 1);
        assertEquals(3, saved.state);
        assertEquals(2, saved.sex);
        assertEquals(40, saved.age);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("analysis", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uncoveredFramesShowCoverTextThenNoFingerDialog() {
        // The controller is kept so the activity can be destroyed later in the test.
        ActivityController<DetectActivity> controller = Robolectric.buildActivity(DetectActivity.class).setup();
        DetectActivity activity = controller.get();
        Camera camera = activity.cameraHelper.camera;
        // Red 0 is met at Y 0, so this is an all-dark, uncovered frame.
        byte[] dark = frame(camera, 0);
        // Nine frames one second apart cover 9 s: the cover text shows, but no dialog has appeared
        // yet.
        for (int i = 0; i < 9; i++) {
            shadowOf(camera).invokePreviewCallback(dark);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(activity.getString(R.string.cover_camera), activity.tvDetectState.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The tenth second brings the no-finger dialog.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.no_finger), ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        // retry, then leave before the camera comes back: none is opened for the closed screen
        dialog.findViewById(R.id.tvStartDetect).performClick();
        // The activity is destroyed right after the retry, before the delayed camera reopen runs.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After destroy and a further second, cameraHelper stays null.
        assertNull(activity.cameraHelper);
    }

    @Test
    public void noReadingByHalfWayShowsGuideThenStartDetectMeasuresFromZero() {
        DetectActivity activity = Robolectric.buildActivity(DetectActivity.class).setup().get();
        // A bright frame repeated with no dips reads as a covered lens with no pulse.
        byte[] steady = frame(activity.cameraHelper.camera, 240);
        steadyFingerForTwoSeconds(activity, steady);
        // The 10 s wait passes the halfway point with no reading, which brings the tip toast and
        // the guide dialog.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.cover_camera_tip), latestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvStartDetect).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        steadyFingerForTwoSeconds(activity, steady);
        // A ring above 0 but under 50 after 2 more seconds shows that the measurement restarted
        // from zero.
        float progress = activity.circleBarView.getProgressNum();
        assertTrue("ring at " + progress, progress > 0 && progress < 50);
    }

    @Test
    public void sexThenAgeWeightSavesReportWithProfile() {
        // These extras are carried through SexActivity to AgeWeightActivity and end up in the
        // saved record.
        Intent start = new Intent(app, SexActivity.class).putExtra("state", 2).putExtra("score", 75)
                .putExtra("beats", "[75]").putExtra("chartData", "[1,2]");
        SexActivity sex = Robolectric.buildActivity(SexActivity.class, start).setup().get();
        // Tapping lnMale is what produces the saved sex 1.
        sex.findViewById(R.id.lnMale).performClick();
        Intent toAge = shadowOf(sex).getNextStartedActivity();
        assertEquals(AgeWeightActivity.class.getName(), toAge.getComponent().getClassName());

        AgeWeightActivity age = Robolectric.buildActivity(AgeWeightActivity.class, toAge).setup().get();
        ((EditText) age.findViewById(R.id.etAge)).setText("30");
        ((EditText) age.findViewById(R.id.etWeight)).setText("60");
        ((EditText) age.findViewById(R.id.etHeight)).setText("170");
        age.findViewById(R.id.tvNext).performClick();
        // Runs the work the click posted, including the save and the start of MainActivity.
        ShadowLooper.idleMainLooper();

        HeartRateEntity saved = records().get(0);
        assertEquals(75, saved.score);
        assertEquals(2, saved.state);
        assertEquals("[75]", saved.beats);
        assertEquals("[1,2]", saved.chartData);
        assertEquals(1, saved.sex);
        assertEquals(30, saved.age);
        assertEquals(60, saved.weight);
        assertEquals(170, saved.height);
        assertTrue(UserPrefs.isSexAge());
        assertTrue(sex.isFinishing());
        Intent main = shadowOf(age).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("analysis", false));
        // Realm is initialised again and the score is read anew, which checks that the record was
        // written to storage.
        Realm.init(app); // the app starts again
        assertEquals(75, records().get(0).score);
    }
}
