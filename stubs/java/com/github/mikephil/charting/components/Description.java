// Stand-in for MPAndroidChart 3.0.x (not served by the registry): the chart's description label (drawn only when enabled and non-empty).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
