// Stand-in for MPAndroidChart 3.0.x (not served by the registry): one bar (x position, bar value, optional attached object).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
