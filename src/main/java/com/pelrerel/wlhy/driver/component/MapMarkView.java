/*
 * A map marker view from view_map_mark that shows a number text on a coloured container. After
 * inflation and binding, callers set the text and the background colour. Both setters check their
 * field for null, so they do nothing once the bindings are cleared.
 */
package com.pelrerel.wlhy.driver.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrerel.wlhy.driver.R;

public class MapMarkView extends RelativeLayout {
    @BindView(R.id.rl_mark_container)
    public RelativeLayout mRlMarkContainer;
    @BindView(R.id.tv_car_number)
    public TextView mTvCarNum;

    public MapMarkView(Context context) {
        this(context, null);
    }

    public MapMarkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_map_mark, this, true);
        ButterKnife.bind(this, this);
    }


    /**
     * 设置车牌号背景色
     */
    public void setCarNumBg(@ColorInt int color) {
        // The colour is a packed ARGB int, as @ColorInt marks, not a resource id.
        if (mRlMarkContainer != null) {
            mRlMarkContainer.setBackgroundColor(color);
        }
    }

    /**
     * 设置车牌号
     */
    public void setCarNumber(String str) {
        if (mTvCarNum != null) {
            mTvCarNum.setText(str);
        }
    }
}
