package app.ui;

import com.selverio.pgf.ldzg.NewNoticeActivity;
import com.zyyoona7.wheel.WheelView;

/**
 * Only the scroll-state callback acts; the other three are required by the interface and intentionally do
 * nothing.
 */
public class NoticeWheelListener implements WheelView.OnWheelChangedListener {
    public final NewNoticeActivity activity;

    public NoticeWheelListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWheelItemChanged(int oldPosition, int newPosition) {
    }

    @Override
    public void onWheelScrollStateChanged(int state) {
        // Passes the wheel's scroll state straight through; the dialog's confirm is ignored while
        // it is 2, the wheel still moving.
        this.activity.frequencyWheelState = state;
    }

    @Override
    public void onWheelScroll(int offset) {
    }

    @Override
    public void onWheelSelected(int position) {
    }
}
