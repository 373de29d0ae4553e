/*
 * Callback for an action on a list row, given the row's position and its data.
 */
package com.pelrerel.wlhy.driver.listener;

/**
 * 列表条目上的操作: 条目位置和条目数据
 */
public interface OnItemActionListener<T> {
    void onItemAction(int position, T item);
}
