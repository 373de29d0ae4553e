package com.pelrerel.wlhy.driver.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The plate number field: it takes as many characters as the plate type has (7, or 8 for green plates).
 */
public class CarNumberEditText extends AppCompatEditText {

    public CarNumberEditText(Context context) {
        super(context);
        setTextLength(7);
    }

    public CarNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextLength(7);
    }

    public void setTextLength(int length) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
