// Stand-in for MPAndroidChart (not served): a chart part (description, axis, legend) that can be turned off.
package com.github.mikephil.charting.components;

public class ComponentBase {
    public boolean enabled = true;

    /** Enables or disables the part. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
