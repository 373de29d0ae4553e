/*
 * Reports each scroll change of this nested scroll view to one optional listener, passing the
 * vertical offset after the scroll has been applied.
 */
package com.pelrerel.wlhy.driver.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 滑动时把纵向滚动距离交给页面, 页面据此移动搜索栏和标题
 */
public class AnimationNestedScrollView extends NestedScrollView {

    public interface OnAnimationScrollChangeListener {
        void onScrollChanged(float dy);
    }

    private OnAnimationScrollChangeListener listener;

    public AnimationNestedScrollView(Context context) {
        super(context);
    }

    public AnimationNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAnimationScrollListener(OnAnimationScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // The value is the absolute scroll offset, not the change since the last call, and the
            // horizontal and old offsets are not passed on.
            listener.onScrollChanged(getScrollY());
        }
    }
}
