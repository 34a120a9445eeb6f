// Stand-in for MPAndroidChart (not served): a list of entries and how the line is to look.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode {LINEAR, CUBIC_BEZIER}

    public final String label;
    private List<Entry> values;
    public Mode mode = Mode.LINEAR;
    public float cubicIntensity = 0.2f, lineWidth = 1f;
    public int color = Color.BLACK, fillColor = Color.BLACK;
    public boolean drawFilled, drawCircles = true, drawValues = true, drawHorizontalHighlight = true;
    public IFillFormatter fillFormatter;
    public Drawable fillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public List<Entry> getValues() {
        return values;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    /** Replaces the entries. */
    public void setValues(List<Entry> values) {
        this.values = values;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setCubicIntensity(float cubicIntensity) {
        // Kept as given; MPAndroidChart clamps the intensity to between 0.05 and 1.
        this.cubicIntensity = cubicIntensity;
    }

    /** Line colour. */
    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    /** Line width in dp. */
    public void setLineWidth(float lineWidth) {
        // Kept as given; MPAndroidChart clamps the width to between 0 and 10 dp.
        this.lineWidth = lineWidth;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setDrawHorizontalHighlightIndicator(boolean drawHorizontalHighlight) {
        this.drawHorizontalHighlight = drawHorizontalHighlight;
    }

    public void setFillFormatter(IFillFormatter fillFormatter) {
        this.fillFormatter = fillFormatter;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }
}
