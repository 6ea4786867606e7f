// Plain stand-in for the MPAndroidChart chart renderer (not served by a registry): own code, called members only.
package com.github.mikephil.charting.components;

/** A vertical axis (left or right). */
public class YAxis extends AxisBase {
    /** Starting at zero pins the minimum to 0; turning it off lets the minimum follow the data. */
    public void setStartAtZero(boolean startAtZero) { setAxisMinimum(startAtZero ? 0f : Float.NaN); }
}
