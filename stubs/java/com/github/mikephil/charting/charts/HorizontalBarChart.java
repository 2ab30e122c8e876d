// Stand-in for MPAndroidChart 3.0.x (not served by the registry): a View that draws the BarData as horizontal bars with Canvas (category labels left, values right of each bar, optional legend, animateY).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Extends View and handles no touches, so setTouchEnabled and setPinchZoom only store flags,
 * whereas the library's charts are ViewGroups that drag, zoom and highlight on touch.
 */
public class HorizontalBarChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private BarData data;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private int maxVisibleCount = 100;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean touchEnabled = true;
    private int borderColor = Color.BLACK;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private float extraRightOffset;
    private boolean fitBars;
    private float phaseY = 1f;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    public void setMaxVisibleValueCount(int count) { maxVisibleCount = count; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setBorderColor(int color) { borderColor = color; }
    public void setGridBackgroundColor(int color) { gridBackgroundColor = color; }
    public void setExtraRightOffset(float offset) { extraRightOffset = dp(offset); }
    public void setFitBars(boolean enabled) { fitBars = enabled; }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseY = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, or no data sets, nothing is drawn, whereas the library draws its no-data
        // text when data is null.
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        float pad = dp(4);
        float labelWidth = 0f;
        boolean drawXLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        paint.setTextSize(dp(xAxis.getTextSize()));
        if (drawXLabels) {
            for (IBarDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    labelWidth = Math.max(labelWidth, paint.measureText(xLabel(set.getEntryForIndex(i).getX())));
                }
            }
            labelWidth += pad * 2;
        }
        float legendHeight = legend.isEnabled() ? dp(legend.getFormSize()) + pad * 2 : 0f;
        viewPortHandler.restrainViewPort(getPaddingLeft() + labelWidth, getPaddingTop() + pad,
                getPaddingRight() + extraRightOffset + pad, getPaddingBottom() + pad + legendHeight,
                getWidth(), getHeight());
        RectF content = viewPortHandler.getContentRect();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }

        float half = data.getBarWidth() / 2f;
        float xMin = data.getXMin() - (fitBars ? half : 0.5f);
        float xMax = data.getXMax() + (fitBars ? half : 0.5f);
        float yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : 0f;
        float yMax = Math.max(data.getYMax(), yMin + 1f);
        float xRange = Math.max(xMax - xMin, 1e-3f);
        float yRange = yMax - yMin;

        int entryCount = 0;
        for (IBarDataSet set : data.getDataSets()) {
            entryCount += set.getEntryCount();
        }
        boolean drawValues = entryCount < maxVisibleCount;

        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = content.bottom - (e.getX() + half - xMin) / xRange * content.height();
                float bottom = content.bottom - (e.getX() - half - xMin) / xRange * content.height();
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(content.left, top, content.right, bottom, paint);
                }
                float length = (e.getY() - yMin) / yRange * content.width() * phaseY;
                rect.set(content.left, top, content.left + Math.max(0f, length), bottom);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(rect, paint);

                float centerY = (top + bottom) / 2f;
                if (drawValues) {
                    String text = data.getValueFormatter() != null
                            ? data.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPortHandler)
                            : String.valueOf(e.getY());
                    paint.setTextSize(dp(data.getValueTextSize()));
                    paint.setColor(set.getValueTextColor());
                    float textX = drawValueAboveBar ? rect.right + pad : rect.right - pad - paint.measureText(text);
                    canvas.drawText(text, textX, centerY - (paint.ascent() + paint.descent()) / 2f, paint);
                }
                // Category labels always go left of the bars, whatever position the x axis is set
                // to, whereas the library places them by that position; no value-axis labels or
                // grid lines are drawn.
                if (drawXLabels) {
                    String label = xLabel(e.getX());
                    paint.setTextSize(dp(xAxis.getTextSize()));
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(label, content.left - pad - paint.measureText(label),
                            centerY - (paint.ascent() + paint.descent()) / 2f, paint);
                }
            }
        }
        // The axis line is drawn in borderColor, whereas the library takes the axis line colour
        // from the axis itself.
        if (xAxis.isDrawAxisLineEnabled() && xAxis.isEnabled()) {
            paint.setColor(borderColor);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        // The legend is always one row under the content, and its alignment, orientation and
        // draw-inside settings are not read, whereas the library lays it out by them.
        if (legend.isEnabled()) {
            drawLegend(canvas, content.bottom + pad);
        }
        // The description text is empty by default here, so it shows only once set, whereas the
        // library's default is a placeholder label that is drawn unless disabled.
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            paint.setTextSize(dp(description.getTextSize()));
            paint.setColor(Color.BLACK);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - pad
                    - paint.measureText(description.getText()), getHeight() - getPaddingBottom() - pad, paint);
        }
    }

    private void drawLegend(Canvas canvas, float top) {
        float form = dp(legend.getFormSize());
        float x = getPaddingLeft() + dp(4);
        paint.setTextSize(dp(legend.getTextSize()));
        for (IBarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(x, top, x + form, top + form, paint);
            x += form + dp(3);
            if (set.getLabel() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(set.getLabel(), x, top + form, paint);
                x += paint.measureText(set.getLabel());
            }
            x += dp(legend.getXEntrySpace());
        }
    }

    private String xLabel(float x) {
        return xAxis.getValueFormatter() != null ? xAxis.getValueFormatter().getFormattedValue(x, xAxis)
                : String.valueOf((int) x);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
