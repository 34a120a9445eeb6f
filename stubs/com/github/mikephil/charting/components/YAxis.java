// Stand-in for MPAndroidChart (not served): a y axis; its minimum is set by the chart from its data.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    public float minimum;

    /** The axis minimum. */
    public float getAxisMinimum() {
        return minimum;
    }
}
