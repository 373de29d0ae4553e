/*
 * Lays out one child view per item of a TagAdapter and rebuilds every child whenever the adapter
 * is set or reports a data change. setAdapter registers this layout as the adapter's change
 * listener and then builds the views. Each built view takes its selected state from the adapter
 * and gets a click handler that passes the view, its index and this layout to whatever
 * OnTagClickListener is set at click time. Children get MarginLayoutParams so the parent
 * FlowLayout can read their margins.
 */
package com.pelrerel.wlhy.driver.widget.flowWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelrerel.wlhy.driver.component.FlowLayout;

/**
 * 标签流式布局: 由 TagAdapter 生成标签, 点击标签回调 OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        /**
         * The click handler built in changeAdapter ignores the returned boolean.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        // The adapter is used without a null check, so it must not be null. Registering this
        // layout first means each later onChanged rebuilds the views.
        adapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // All children are dropped before rebuilding, so a change replaces the tags instead of
        // appending a second copy.
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            Object item = tagAdapter.getItem(i);
            View tagView = tagAdapter.getView(this, i, item);
            tagView.setSelected(tagAdapter.setSelected(i, item));
            // The lambda needs an effectively final copy of the loop index, so each tag reports
            // its own position.
            final int position = i;
            tagView.setOnClickListener(v -> {
                // The listener is read when the click happens, so a listener set after setAdapter
                // still receives clicks on tags already built.
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
    }

    // FlowLayout 按 MarginLayoutParams 排列子视图
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false makes ViewGroup convert foreign params through
        // generateLayoutParams(LayoutParams), so each child ends up with MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}
