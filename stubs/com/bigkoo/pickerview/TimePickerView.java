/*
 * Stand-in for Android-PickerView 3.x's TimePickerView (not served by Maven Central): a dialog with a
 * DatePicker; "确定" hands the picked date to the OnTimeSelectListener. Only the members the app calls.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private final DatePicker datePicker;
    private AlertDialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        datePicker = new DatePicker(builder.context);
        if (builder.start != null) datePicker.setMinDate(builder.start.getTimeInMillis());
        if (builder.end != null) datePicker.setMaxDate(builder.end.getTimeInMillis());
    }

    public void setDate(Calendar date) {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(datePicker)
                .setNegativeButton(builder.cancelText, null)
                .setPositiveButton(builder.submitText, (d, which) -> {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    // fields the picker does not show (type false) keep their start value
                    c.set(builder.type[0] ? datePicker.getYear() : c.get(Calendar.YEAR),
                            builder.type[1] ? datePicker.getMonth() : 0,
                            builder.type[2] ? datePicker.getDayOfMonth() : 1);
                    builder.listener.onTimeSelect(c.getTime(), datePicker);
                })
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * Only the first three flags (year, month, day) take effect here; Android-PickerView also
         * shows hour, minute and second wheels when the last three are true.
         */
        private boolean[] type = {true, true, true, false, false, false};
        private String title = "";
        private String cancelText = "取消";
        private String submitText = "确定";
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        /**
         * Both button colors are ignored here (this and setSubmitColor), while Android-PickerView
         * paints the button texts with them.
         */
        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
