/*
 * Edit field whose maximum length is set at run time.
 */
package com.pelrerel.wlhy.driver.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 车牌号输入框: 长度随车牌类型设定(7位或新能源8位)
 */
public class CarNumberEditText extends AppCompatEditText {

    public CarNumberEditText(Context context) {
        super(context);
    }

    public CarNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextLength(int length) {
        // Replaces every filter the field had, including any set in XML, with this one length
        // filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        // The filter limits only new input, so longer existing text is cut. With length 7, an
        // 8-character plate keeps its first 7 characters and the cursor moves to the end.
        if (getText() != null && getText().length() > length) {
            setText(getText().subSequence(0, length));
            setSelection(length);
        }
    }
}
