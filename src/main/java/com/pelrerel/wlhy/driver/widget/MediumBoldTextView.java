/*
 * Text view that draws glyphs both filled and outlined with a 0.8-pixel stroke, which thickens
 * them slightly. The stroke is in pixels and is not scaled by density. The other constructors
 * chain into the three-argument one with textViewStyle as the default.
 */
package com.pelrerel.wlhy.driver.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 中粗体文字: 描边加粗, 比 bold 细
 */
public class MediumBoldTextView extends AppCompatTextView {

    public MediumBoldTextView(Context context) {
        this(context, null);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(0.8f);
    }
}
