// Stand-in for MPAndroidChart (not served): a View that holds LineData and draws each set as a plain polyline
// over the visible x window; no axes, legend, gestures, highlight, curves or fill are drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final ComponentBase description = new ComponentBase(), xAxis = new ComponentBase(), legend = new ComponentBase();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;
    private float offLeft, offTop, offRight, offBottom;
    private float minXRange, maxXRange = Float.MAX_VALUE, zoomX = 1f, leftX;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getXAxis() {
        return xAxis;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    /** Extra offsets in dp: left, top, right, bottom. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offLeft = left;
        offTop = top;
        offRight = right;
        offBottom = bottom;
        invalidate();
    }

    /** Clears the values: the data keeps no data sets. */
    public void clear() {
        // MPAndroidChart's clear() drops the data object, so getData() then gives null; here the
        // same LineData stays, emptied.
        if (data != null) data.getDataSets().clear();
        invalidate();
    }

    /** The data changed. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Animates both axes; this stand-in redraws at once. */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        maxXRange = range;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float range) {
        minXRange = range;
        invalidate();
    }

    /** Moves the left edge of the visible window to x. */
    public void moveViewToX(float x) {
        leftX = x;
        invalidate();
    }

    /** Zooms by the given factors. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // Only the x factor is used and scaleY, x and y are ignored, whereas MPAndroidChart zooms
        // both axes around that point.
        zoomX *= scaleX;
        invalidate();
    }

    // Gestures, highlight and the grid aren't part of this stand-in.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setMaxHighlightDistance(float distance) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getEntryCount() == 0) return;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        // Here the axis minimum is just the lowest y value and is set only while drawing, so it
        // reads 0 before the first draw; MPAndroidChart computes it when the data is set and
        // leaves space below the lowest value.
        axisLeft.minimum = axisRight.minimum = yMin;
        float range = Math.max(minXRange, Math.min(maxXRange, (xMax - xMin) / zoomX));
        float left = Math.max(xMin, Math.min(leftX, xMax - range));
        float d = getResources().getDisplayMetrics().density;
        float l = offLeft * d, t = offTop * d, w = getWidth() - l - offRight * d, h = getHeight() - t - offBottom * d;
        canvas.save();
        canvas.clipRect(l, t, l + w, t + h);
        for (ILineDataSet set : data.getDataSets()) {
            path.reset();
            boolean first = true;
            for (Entry e : set.getValues()) {
                float px = l + (range > 0 ? (e.getX() - left) / range * w : w / 2);
                float py = t + (yMax > yMin ? (yMax - e.getY()) / (yMax - yMin) * h : h / 2);
                if (first) path.moveTo(px, py);
                else path.lineTo(px, py);
                first = false;
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * d);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }
}
