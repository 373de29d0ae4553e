/*
 * Stand-in for MPAndroidChart 3.1 (not served by Maven Central): only the members the app calls. The charts keep
 * their data and settings and report taps on values to their listener; they draw nothing.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/** Shows a value with one decimal and a percent sign, as the pie's share of the whole. */
public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + (chart != null && chart.isUsePercentValuesEnabled() ? " %" : "");
    }
}
