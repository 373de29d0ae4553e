/*
 * Draws a month header with previous and next arrows, a Sunday-first weekday row and a grid of day
 * cells, all built in code. showMonth rebuilds the header and grid after every navigation or
 * selection. Clicks on day cells go through onDayClick, which keeps startDate and endDate as a
 * range and reports each pick to its listener. Dates are compared with equals, so every date here
 * is kept at midnight.
 */
package com.pelrerel.wlhy.driver.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期区间选择: 按月显示日期, 第一次点选为开始日期, 第二次点选(不早于开始)为结束日期
 */
public class CalendarView extends LinearLayout {

    public interface STimeSelListener {
        void onSTimeSel(Date time);
    }

    public interface ETimeSelListener {
        void onETimeSel(Date time);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private STimeSelListener sTimeSelListener;
    private ETimeSelListener eTimeSelListener;
    /**
     * Always the first day of the shown month at midnight. showMonth works on a clone, so only the
     * arrows move it.
     */
    private final Calendar month = Calendar.getInstance();
    private Date startDate;
    private Date endDate;
    private final TextView tvMonth;
    private final LinearLayout days;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        clearTime(month);

        LinearLayout header = new LinearLayout(context);
        TextView prev = cell(context, "<");
        tvMonth = cell(context, "");
        TextView next = cell(context, ">");
        header.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(tvMonth, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        prev.setOnClickListener(v -> {
            month.add(Calendar.MONTH, -1);
            showMonth();
        });
        next.setOnClickListener(v -> {
            month.add(Calendar.MONTH, 1);
            showMonth();
        });
        addView(header);

        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) {
            week.addView(cell(context, w), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);

        days = new LinearLayout(context);
        days.setOrientation(VERTICAL);
        addView(days);
        showMonth();
    }

    public void setSTimeSelListener(STimeSelListener listener) {
        this.sTimeSelListener = listener;
    }

    public void setETimeSelListener(ETimeSelListener listener) {
        this.eTimeSelListener = listener;
    }

    /**
     * 清除已选的开始和结束日期
     */
    public void clearSelect() {
        // Listeners are not told that the range was cleared.
        startDate = null;
        endDate = null;
        showMonth();
    }

    private static TextView cell(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private void onDayClick(Date day) {
        // A pick starts a new range when no start exists, when a range is already finished, or
        // when the day falls before the start. Otherwise it ends the range, and picking the start
        // day again gives a one-day range.
        if (startDate == null || endDate != null || day.before(startDate)) {
            startDate = day;
            endDate = null;
            if (sTimeSelListener != null) {
                sTimeSelListener.onSTimeSel(day);
            }
        } else {
            endDate = day;
            if (eTimeSelListener != null) {
                eTimeSelListener.onETimeSel(day);
            }
        }
        showMonth();
    }

    private void showMonth() {
        tvMonth.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        days.removeAllViews();
        Calendar c = (Calendar) month.clone();
        // Calendar.SUNDAY is subtracted, so offset counts the blank cells before day 1, from 0 to
        // 6, matching the Sunday-first header.
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        // Example: a 31-day month starting on a Wednesday has offset 3, so 34 cells fill five
        // rows, with six cells in the last row.
        for (int i = 0; i < offset + count; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                // A weight sum of 7 keeps each cell one seventh wide, even in a short last row.
                row.setWeightSum(7);
                days.addView(row);
            }
            TextView tv = cell(getContext(), "");
            if (i >= offset) {
                c.set(Calendar.DAY_OF_MONTH, i - offset + 1);
                // The clone keeps midnight, so this date equals a stored start or end date on the
                // same day.
                final Date day = c.getTime();
                tv.setText(String.valueOf(i - offset + 1));
                boolean selected = day.equals(startDate) || day.equals(endDate);
                // Only days strictly between the two ends are shaded, while the ends themselves
                // take the selected colors.
                boolean between = startDate != null && endDate != null && day.after(startDate) && day.before(endDate);
                if (selected) {
                    tv.setBackgroundColor(Color.parseColor("#5B76CF"));
                    tv.setTextColor(Color.WHITE);
                } else if (between) {
                    tv.setBackgroundColor(Color.parseColor("#DDE3F5"));
                }
                tv.setOnClickListener(v -> onDayClick(day));
            }
            row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
