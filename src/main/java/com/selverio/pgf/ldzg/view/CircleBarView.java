/*
 * Draws a full grey ring, then a red round-capped arc clockwise from the top whose sweep is
 * progressNum percent of a turn. setProgressNum stores the value and requests a redraw.
 */
package com.selverio.pgf.ldzg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Progress ring: a grey circle with a coloured arc for the progress (0..100). */
public class CircleBarView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progressNum;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 8 dp in pixels, e.g. 24 px at density 3.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(0xFFE5E5E5);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFFFF4156);
    }

    /** Sets the progress at once; time (the animation length in ms) is not used. */
    public void setProgressNum(float progress, int time) {
        progressNum = progress;
        invalidate();
    }

    public float getProgressNum() {
        return progressNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke inside the square. The square's side is
        // the smaller dimension, and the offset centres it: a 300x200 view gets a 200 square
        // shifted 50 px right.
        float half = backPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        rect.set(half, half, size - half, size - half);
        rect.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // -90 degrees is the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees, to the
        // right-hand side.
        canvas.drawArc(rect, -90, 360 * progressNum / 100, false, barPaint);
    }
}
