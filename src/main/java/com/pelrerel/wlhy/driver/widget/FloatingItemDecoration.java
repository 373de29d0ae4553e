/*
 * Reserves space above each item in getItemOffsets and paints it in onDraw: a titled band above
 * positions found in keys, and a divider line above every other item. onDrawOver then paints, over
 * the items, the title of the group holding the first visible item, pinned at the list's top. All
 * three methods read the same keys and mTitleHeight, so changes to either show on the next layout
 * and draw.
 */
package com.pelrerel.wlhy.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组列表的标题: keys 中的位置(条目下标 -> 组标题)上方画出组标题, 当前组的标题悬浮在列表顶部;
 * 其余条目之间画分隔线
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint dividerPaint = new Paint();
    private final Paint titleBgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dividerHeight;
    private final int dividerInset;
    private final float density;
    /**
     * The decoration's own map from adapter position to group title. setKeys replaces its
     * contents, so later changes to the caller's map are not seen.
     */
    private Map<Integer, String> keys = new HashMap<>();
    /**
     * Held in pixels. The constructor's default is 30 dp converted, while setmTitleHeight takes
     * pixels directly.
     */
    private int mTitleHeight;

    /**
     * @param dividerHeight 分隔线高度(dp)
     * @param dividerInset  分隔线左右缩进(dp)
     */
    public FloatingItemDecoration(Context context, float dividerHeight, float dividerInset) {
        density = context.getResources().getDisplayMetrics().density;
        // The cast truncates: 0.5 dp at density 3 is 1.5, giving a 1-pixel line.
        this.dividerHeight = (int) (dividerHeight * density);
        this.dividerInset = (int) (dividerInset * density);
        mTitleHeight = (int) (30 * density);
        dividerPaint.setColor(Color.parseColor("#EEEEEE"));
        titleBgPaint.setColor(Color.parseColor("#F4F4F4"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setKeys(Map<Integer, String> keys) {
        this.keys.clear();
        if (keys != null) {
            this.keys.putAll(keys);
        }
    }

    public void setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 without a title still gets a divider gap above it.
        outRect.set(0, keys.containsKey(position) ? mTitleHeight : dividerHeight, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The reserved gap lies above the child's top margin, so drawing is measured upward
            // from there.
            int top = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            if (keys.containsKey(position)) {
                drawTitle(c, left, right, top - mTitleHeight, keys.get(position));
            } else {
                c.drawRect(left + dividerInset, top - dividerHeight, right - dividerInset, top, dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        String title = null;
        // Walks back from the first visible position to the nearest group start. If there is none,
        // or the position is RecyclerView.NO_POSITION, nothing is pinned.
        for (int p = first; p >= 0 && title == null; p--) {
            title = keys.get(p);
        }
        if (title != null) {
            drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop(), title);
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + mTitleHeight, titleBgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // fm.top is negative, so this centers the text vertically. A 90 px band with a top of -40
        // and a bottom of 10 gives a baseline 60 px below the band's top.
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2;
        c.drawText(title, left + 15 * density, baseline, textPaint);
    }
}
