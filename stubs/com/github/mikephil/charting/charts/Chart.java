/*
 * Stand-in for MPAndroidChart 3.1 (not served by Maven Central): only the members the app calls. The charts keep
 * their data and settings and report taps on values to their listener; they draw nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectedListener;
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    /** A tap on the value at index x of the data set (or beside every value, for x < 0), as the user makes it. */
    public void highlightValue(float x, int dataSetIndex) {
        if (!touchEnabled || !highlightPerTapEnabled || selectedListener == null) return;
        Entry e = data == null || x < 0 ? null : data.getEntry((int) x, dataSetIndex);
        if (e == null) {
            selectedListener.onNothingSelected();
        } else {
            selectedListener.onValueSelected(e, new Highlight(x, e.getY(), dataSetIndex));
        }
    }
}
