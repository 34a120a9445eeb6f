package com.selverio.pgf.ldzg;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;

/**
 * Base of the app's tests: each test gets a new Application from Robolectric, so what the libraries
 * keep in statics is reset here (utilcode's cached preferences, EventBus's default bus with the last
 * test's subscribers, ButterKnife's click debounce left off by a click whose re-enable never ran).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void resetLibraryStatics() throws Exception {
        ((Map<?, ?>) field(SPUtils.class, "SP_UTILS_MAP").get(null)).clear();
        field(EventBus.class, "defaultInstance").set(null, null);
        field(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
    }

    protected static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** A click, then the main looper runs what it posted (ButterKnife re-enables clicks there). */
    protected static void click(View view) {
        view.performClick();
        idle(0);
    }

    protected static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /** utilcode's ToastUtils gives its toast its own view, so the text is read from that view. */
    protected static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
