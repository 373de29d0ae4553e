/*
 * Holds the list of tag data and builds a view for each item through getView, and subclasses can
 * also choose each item's starting selection. notifyDataChanged tells the one registered listener,
 * set from within this package, to rebuild all tags.
 */
package com.pelrerel.wlhy.driver.widget.flowWidget;

import android.view.View;

import com.pelrerel.wlhy.driver.component.FlowLayout;

import java.util.List;

/**
 * TagFlowLayout 的数据源: 每个数据项对应一个标签视图
 */
public abstract class TagAdapter<T> {

    /**
     * Stored as given rather than copied, so edits to the caller's list show up after
     * notifyDataChanged.
     */
    private final List<T> tagDatas;
    private OnDataChangedListener onDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public int getCount() {
        // A null list counts as zero tags.
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /**
     * 数据变化后重新生成全部标签
     */
    public void notifyDataChanged() {
        // Does nothing until a listener has been registered.
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * 该项初始是否为选中状态
     */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
