/*
 * Keeps one scroll offset in pixels and derives both the drawn positions and the selected index
 * from it. Drags change the offset directly. On release a Scroller either flings, with its end
 * snapped to an item boundary, or glides back to the selected item, and computeScroll feeds each
 * animation step through scrollTo. scrollTo clamps the offset and tells the listener each time the
 * rounded index changes, so selection events also fire during drags and animations. With an empty
 * list, position and offset both clamp to 0.
 */
package com.selverio.pgf.ldzg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal picker: items of a fixed width in a row, the selected one in the middle. Dragging
 * and flinging scroll it; on release it settles on the nearest item.
 */
public abstract class ScrollPickerView<T> extends View {
    public interface OnSelectedListener {
        void onViewSelected(ScrollPickerView scrollPickerView, int position);

        void onSelected(int position);
    }

    protected final float itemSize;
    private final Scroller scroller;
    private final int minFling;
    private VelocityTracker velocityTracker;
    private List<T> data = new ArrayList<>();
    private OnSelectedListener listener;
    /** Pixels scrolled: item p is in the middle when offset == p * itemSize. */
    private float offset;
    private float lastX;
    private int selectedPosition;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 dp of item width, 120 px at density 3.
        itemSize = 40 * getResources().getDisplayMetrics().density;
        scroller = new Scroller(context);
        minFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setData(List<T> list) {
        // The list is kept by reference; re-applying the selection clamps it to the new size, e.g.
        // position 7 with 5 items becomes 4.
        data = list;
        setSelectedPosition(selectedPosition);
    }

    public void setSelectedPosition(int position) {
        // Stopping the scroller keeps a running fling from overwriting the new offset on the next
        // computeScroll. The listener is not called from here.
        scroller.forceFinished(true);
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        offset = selectedPosition * itemSize;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    private void scrollTo(float to) {
        // The offset stays within 0..(size-1)*itemSize: 5 items of 120 px allow 0..480.
        offset = Math.max(0, Math.min(to, (data.size() - 1) * itemSize));
        // Rounding picks the nearest item: 170 / 120 = 1.42 selects item 1, while 180 / 120 = 1.5
        // rounds to item 2.
        int position = Math.round(offset / itemSize);
        if (position != selectedPosition) {
            selectedPosition = position;
            if (listener != null) {
                listener.onViewSelected(this, position);
                listener.onSelected(position);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX comes from the previous event, so moving the finger left increases the
                // offset and brings later items toward the centre.
                scrollTo(offset + lastX - event.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                // The tracker is recycled on each up or cancel, and the next event obtains a fresh
                // one.
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFling) {
                    // The fling uses -velocity because the offset grows as the finger moves left,
                    // and it is bounded to the data range. Its end is then snapped: 500 / 120
                    // rounds to 4, which gives 480.
                    scroller.fling((int) offset, 0, (int) -velocity, 0, 0, (int) ((data.size() - 1) * itemSize), 0, 0);
                    scroller.setFinalX(Math.round(Math.round(scroller.getFinalX() / itemSize) * itemSize));
                } else {
                    // A slow release glides to the selected item: from 170 to item 1 at 120 is a
                    // dx of -50.
                    scroller.startScroll((int) offset, 0, Math.round(selectedPosition * itemSize - offset), 0);
                }
                // Starts the frame loop in which computeScroll advances the scroller.
                postInvalidateOnAnimation();
                break;
        }
        // This runs for every action, DOWN included, so the first MOVE measures from the
        // touch-down point.
        lastX = event.getX();
        // The event is always consumed so that MOVE and UP keep arriving.
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Animated offsets also pass through scrollTo, so they are clamped and can change the
            // selection.
            scrollTo(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        // Drawing starts one item before the first that can reach the left edge and stops once an
        // item starts past the right edge. With width 600 and offset 480 it starts at (480 - 300)
        // / 120 - 1 = 0.
        for (int i = Math.max(0, (int) ((offset - center) / itemSize) - 1); i < data.size(); i++) {
            // The half-item shift puts item p's centre on the view centre when offset equals p *
            // itemSize.
            float left = center + i * itemSize - offset - itemSize / 2;
            if (left > getWidth()) {
                break;
            }
            drawItem(canvas, data.get(i), left);
        }
    }

    /** Draws one item in the itemSize-wide column starting at left. */
    protected abstract void drawItem(Canvas canvas, T item, float left);
}
