/*
 * Shows each entry, itself a list of strings, as a row holding its own nested vertical list that
 * renders those strings through ContentItemAdapter with the item_pk_title layout.
 */
package com.pelrerel.wlhy.driver.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;

import java.util.List;

public class ParameterAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    public ParameterAdapter(int layoutResId, @Nullable List<List<String>> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, List<String> item) {
        // A fresh nested adapter and layout manager are built on every bind, so a recycled row
        // never shows the previous entry's strings.
        ContentItemAdapter contentItemAdapter = new ContentItemAdapter(R.layout.item_pk_title, item);
        RecyclerView rcContent = holder.getView(R.id.rc_content);
        // Turning off vertical scrolling stops the nested list from taking vertical drags, so
        // those drags scroll the outer list.
        rcContent.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rcContent.setAdapter(contentItemAdapter);
    }
}
