/*
 * Arranges its children left to right and starts a new row when the next child, with its margins,
 * would pass the right edge. onMeasure measures the children first. compute then walks them in
 * index order, stores each child's final Rect in its tag and returns the total content size.
 * onLayout only reads those tags back, so it relies on a measure pass having run for the current
 * children. Children always carry MarginLayoutParams because of the layout-params overrides.
 */
package com.pelrerel.wlhy.driver.component;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义流式布局
 * 动态测量高度
 */
public class FlowLayout extends ViewGroup {


    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 核心计算方法，用矩形Rect来放定位参数,保存在对应子view的tag中
     */
    private Map<String, Integer> compute(int width) {
        //当前点
        int curL = getPaddingLeft(), curT = getPaddingTop();
        //是否只有一行
        boolean isOneLine = true;
        // Holds the tallest child of the current row, margins included; after the loop it is the
        // height of the last row.
        int lineMaxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            int childViewW = childView.getMeasuredWidth(), childViewH = childView.getMeasuredHeight();
            // The generateLayoutParams overrides below give every child MarginLayoutParams.
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            //所占的实际宽高
            int allChildViewW = childViewW + params.leftMargin + params.rightMargin;
            int allChildViewH = childViewH + params.topMargin + params.bottomMargin;
            //如果大于最大宽度，则换行
            if (curL + allChildViewW > width) {
                // On a wrap the row moves down by the tallest child of the finished row, and
                // lineMaxH restarts with the new child. A child wider than the row is still placed
                // and overflows to the right; if it is the first child, curT grows by 0, yet the
                // layout counts as multi-line.
                curL = getPaddingLeft();
                curT = curT + lineMaxH;
                lineMaxH = allChildViewH;
                isOneLine = false;
            }
            //每一行的高度以当前行最高的item为准
            lineMaxH = Math.max(lineMaxH, allChildViewH);
            curL += allChildViewW;
            // The rect strips the margins back off the slot just taken. Example: width 290, left
            // padding 10, no margins, children 100 wide and 40, 50, 30 tall. The first two land at
            // (10,0,110,40) and (110,0,210,50); the third needs 210+100=310>290, so it wraps to
            // (10,50,110,80).
            Rect rect = new Rect(curL - allChildViewW + params.leftMargin, curT + params.topMargin, curL - params.rightMargin, curT + allChildViewH - params.bottomMargin);
            //把计算的位置参数，放入tag中
            childView.setTag(rect);
        }
        // With a single row the width ends at the last child's right edge; once wrapped it reports
        // the full available width. For the example above with right padding 10, that is
        // 290+10=300, and the height is 50+30 plus the bottom padding.
        Map<String, Integer> map = new HashMap<>();
        //总宽
        map.put("allChildWidth", (isOneLine ? curL : width) + getPaddingRight());
        //总高
        map.put("allChildHeight", curT + lineMaxH + getPaddingBottom());
        return map;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for other params makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams) when a child is added, which keeps the cast in
        // compute valid.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The tag is expected to hold the Rect that compute wrote during the last measure
            // pass.
            Rect rect = (Rect) getChildAt(i).getTag();
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildren gives each child this view's specs less its padding; margins are not
        // subtracted here.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        //计算参数
        Map<String, Integer> map = compute(selfWidth - getPaddingRight());
        // UNSPECIFIED matches neither case and leaves the width at 0; the height below uses the
        // content height for it.
        int resultW = 0;
        // Under EXACTLY the given width is used even though rows were wrapped against it. Under
        // AT_MOST the content width from compute is used, which is narrower than the spec when
        // everything fits on one row.
        switch (widthSpecMode) {
            case MeasureSpec.EXACTLY://精确模式（当控件的layout_width或layout_height指定为具体数值时，或者是FILL_PARENT/MATCH_PARENT时，使用父容器的剩余空间作为控件的大小，也就是宽高给精确值50dp ）
                resultW = selfWidth;
                break;
            case MeasureSpec.AT_MOST://最大值模式（当控件的layout_width或layout_height指定为WRAP_CONTENT时，控件的大小一般随着控件的子空间或内容变化而变化，此时控件的尺寸只要不超出父控件允许的最大尺寸即可）
                resultW = map.get("allChildWidth");
                break;
        }
        int resultH = 0;
        // The content height is used unless the parent fixes it exactly, so with wrap_content
        // every extra row makes the view taller.
        switch (heightSpecMode) {
            case MeasureSpec.EXACTLY://同上
                resultH = selfHeight;
                break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST://同上
                resultH = map.get("allChildHeight");
                break;
        }
        this.setMeasuredDimension(resultW, resultH);
    }
}
