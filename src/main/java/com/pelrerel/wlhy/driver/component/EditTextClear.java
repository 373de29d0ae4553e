/*
 * EditText that shows a clear icon at its right edge while it has focus and contains text, and
 * empties the text when that icon is tapped. It acts as its own focus and text listener,
 * registered in init, and both callbacks recompute whether the icon shows. A focus flag makes text
 * changes show the icon only while focused. If outside code sets its own focus listener, it
 * replaces this one and the icon no longer hides on blur. A static helper builds a horizontal
 * shake animation.
 */
package com.pelrerel.wlhy.driver.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.pelrerel.wlhy.driver.R;

/**
 * 修改EditText再用户写状态时，右侧出现清除按钮
 */
@SuppressLint("AppCompatCustomView")
public class EditTextClear extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    /**
     * Updated only in onFocusChange; onTextChanged reads it to decide whether to show the icon.
     */
    private boolean mHasFoucs;

    public EditTextClear(Context context) {
        this(context, null);
    }

    public EditTextClear(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Index 2 is the right compound drawable: one set in XML is used, otherwise the built-in
        // clear icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_clear);
        }

        // Bounds must be set here because setCompoundDrawables draws with the drawable's existing
        // bounds; each side is the intrinsic size minus the dp_10 dimension, e.g. 48 px minus 20
        // px gives 28 px.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth() - (int) getContext().getResources().getDimension(R.dimen.dp_10),
                mClearDrawable.getIntrinsicHeight() - (int) getContext().getResources().getDimension(R.dimen.dp_10));
        // Starts hidden, even when XML supplied a right drawable; mClearDrawable keeps it for
        // later.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Checking the current right drawable means taps clear the text only while the icon is
            // shown.
            if (getCompoundDrawables()[2] != null) {
                // The icon sits in the strip between width minus total right padding and width
                // minus right padding; e.g. with width 300, padding 10 and total 60, an x between
                // 240 and 290 clears.
                boolean touchable = event.getX() > getWidth() - getTotalPaddingRight()
                        && (event.getX() < getWidth() - getPaddingRight());
                if (touchable) {
                    // Setting empty text fires onTextChanged, which hides the icon when the field
                    // is focused.
                    setText("");
                }
            }
        }
        // The touch still reaches EditText, so cursor placement and focus work as usual, even
        // after a clear.
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable drawable = visible ? mClearDrawable : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], drawable, getCompoundDrawables()[3]);
    }

    public static Animation shakeAnimation(int counts) {
        Animation animation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator swings the 10-pixel shift back and forth counts times over 1000 ms;
        // counts 5 gives 200 ms per swing.
        animation.setInterpolator(new CycleInterpolator(counts));
        animation.setDuration(1000);
        return animation;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mHasFoucs = hasFocus;
        // Losing focus always hides the icon; gaining focus shows it only if text is present.
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without the focus check, text set from code on an unfocused field would show the icon.
        if (mHasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setShakeAnimation() {
        // Attaches a five-swing shake built by shakeAnimation.
        this.setAnimation(shakeAnimation(5));
    }

}
