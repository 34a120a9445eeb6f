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
    public int K0() {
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
    public void e1(List<Entry> values) {
        this.values = values;
    }

    public void o1(Mode mode) {
        this.mode = mode;
    }

    public void l1(float cubicIntensity) {
        this.cubicIntensity = cubicIntensity;
    }

    /** Line colour. */
    public void X0(int color) {
        this.color = color;
    }

    public void g1(int fillColor) {
        this.fillColor = fillColor;
    }

    public void i1(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void m1(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    /** Line width in dp. */
    public void k1(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void Y0(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void h1(boolean drawHorizontalHighlight) {
        this.drawHorizontalHighlight = drawHorizontalHighlight;
    }

    public void n1(IFillFormatter fillFormatter) {
        this.fillFormatter = fillFormatter;
    }

    public void j1(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }
}
