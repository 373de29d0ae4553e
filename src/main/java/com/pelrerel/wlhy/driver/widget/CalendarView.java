package com.pelrerel.wlhy.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date range: the first day tapped is the start, the next one the end (an earlier day
 * starts the range again). clearSelect() forgets the start.
 */
public class CalendarView extends FrameLayout {

    public interface TimeSelListener {
        void onTimeSelected(Date time);
    }

    private TimeSelListener sTimeSelListener;
    private TimeSelListener eTimeSelListener;
    private Date start;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        android.widget.CalendarView days = new android.widget.CalendarView(context);
        days.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, dayOfMonth);
            selectDay(calendar.getTime());
        });
        addView(days);
    }

    public void selectDay(Date day) {
        if (start == null || day.before(start)) {
            start = day;
            if (sTimeSelListener != null) {
                sTimeSelListener.onTimeSelected(day);
            }
        } else {
            if (eTimeSelListener != null) {
                eTimeSelListener.onTimeSelected(day);
            }
            start = null;
        }
    }

    public void setSTimeSelListener(TimeSelListener listener) {
        this.sTimeSelListener = listener;
    }

    public void setETimeSelListener(TimeSelListener listener) {
        this.eTimeSelListener = listener;
    }

    public void clearSelect() {
        start = null;
    }
}
