/*
 * Stand-in for the zyyoona7 wheel picker: a View that draws the visible items' text (toString), the
 * middle one selected, and scrolls by touch drag; on release it settles on the nearest item.
 */
package com.zyyoona7.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the scroll as a pixel offset (position × itemHeight); drags move it through scrollTo,
 * which reports scroll and item changes, and release animates to the nearest whole item, after
 * which jump and selected() fire the selection callbacks.
 */
public class WheelView<T> extends View {
    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> view, T data, int position);
    }

    /** Change listener. */
    public interface OnWheelChangedListener {
        /** The item under the middle changed while scrolling (old, new position). */
        void onWheelItemChanged(int oldPosition, int newPosition);

        /** Scroll state: 0 idle, 1 dragging, 2 settling (still moving). */
        void onWheelScrollStateChanged(int state);

        /** Selected position, once the wheel has settled. */
        void onWheelSelected(int position);

        /** Scroll offset in px (position × item height). */
        void onWheelScroll(int offset);
    }

    /**
     * Fixed at five rows, where the library lets setVisibleItems change the count.
     */
    static final int VISIBLE = 5;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float itemHeight;
    List<T> data = new ArrayList<>();
    boolean cyclic;
    int selected;
    float offset;
    float lastY;
    int state;
    int middle;
    ValueAnimator settle;
    OnItemSelectedListener<T> selectedListener;
    OnWheelChangedListener changedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View: the library's XML styling, such as text size and colours, is
     * not read, so text is always 18sp, black in the middle and gray elsewhere.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2.2f;
    }

    public void setData(List<T> data) {
        this.data = data;
        if (!cyclic && selected >= data.size()) jump(Math.max(0, data.size() - 1));
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        if (settle != null) settle.cancel();
        jump(position);
        selected();
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        selectedListener = listener;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        changedListener = listener;
    }

    void jump(int position) {
        selected = middle = position;
        offset = position * itemHeight;
        invalidate();
    }

    int index(int position) {
        return cyclic ? Math.floorMod(position, data.size()) : position;
    }

    void state(int state) {
        if (this.state == state) return;
        this.state = state;
        if (changedListener != null) changedListener.onWheelScrollStateChanged(state);
    }

    void scrollTo(float offset) {
        if (!cyclic) offset = Math.max(0, Math.min(offset, (data.size() - 1) * itemHeight));
        this.offset = offset;
        int now = Math.round(offset / itemHeight);
        if (changedListener != null) {
            changedListener.onWheelScroll((int) offset);
            if (now != middle) changedListener.onWheelItemChanged(index(middle), index(now));
        }
        middle = now;
        invalidate();
    }

    void selected() {
        state(0);
        if (data.isEmpty()) return;
        if (changedListener != null) changedListener.onWheelSelected(selected);
        if (selectedListener != null) selectedListener.onItemSelected(this, data.get(selected), selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        float centerY = getHeight() / 2f;
        int first = (int) Math.floor(offset / itemHeight) - VISIBLE / 2 - 1;
        for (int p = first; p <= first + VISIBLE + 2; p++) {
            if (!cyclic && (p < 0 || p >= data.size())) continue;
            float y = centerY + p * itemHeight - offset;
            paint.setColor(p == middle ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(index(p))), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) settle.cancel();
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                state(1);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollTo(offset + lastY - event.getY());
                lastY = event.getY();
                break;
            // No fling: the lift speed is ignored and the wheel only settles to the nearest item,
            // where the library first flings on through further items.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        return true;
    }

    void settle() {
        int target = Math.round(offset / itemHeight);
        selected = index(target);
        if (offset == target * itemHeight) {
            jump(selected);
            selected();
            return;
        }
        state(2);
        settle = ValueAnimator.ofFloat(offset, target * itemHeight).setDuration(200);
        settle.addUpdateListener(an -> scrollTo((float) an.getAnimatedValue()));
        settle.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                jump(selected);
                selected();
            }
        });
        settle.start();
    }
}
