package app.ui;

import com.selverio.pgf.ldzg.NewNoticeActivity;
import com.zyyoona7.wheel.WheelView;

/**
 * Only the b callback acts; the other three are required by the interface and intentionally do
 * nothing.
 */
public class NoticeWheelListener implements WheelView.b {
    public final NewNoticeActivity activity;

    public NoticeWheelListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, int i2) {
    }

    @Override
    public void b(int i) {
        // Passes the wheel's scroll state straight through; the dialog's confirm is ignored while
        // it is 2, the wheel still moving.
        this.activity.dialogMode = i;
    }

    @Override
    public void d(int i) {
    }

    @Override
    public void c(int i) {
    }
}
