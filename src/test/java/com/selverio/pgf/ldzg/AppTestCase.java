package com.selverio.pgf.ldzg;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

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

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
