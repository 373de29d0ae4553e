/*
 * Binds news rows with title, a preview text, publish time and an unread marker, and passes a
 * tapped row to the callback given at construction. The preview uses the summary first, then the
 * content, then an empty string. The read state is looked up in app preferences by item id on
 * every bind.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.MyNewsBean;

import app.callback.ResultCallback;
import app.prefs.AppPrefs;

import java.util.List;

public class MyNewsAdapter extends BaseQuickAdapter<MyNewsBean, BaseViewHolder> {


    /**
     * Optional. A null value makes row taps do nothing.
     */
    public ResultCallback listener;

    public MyNewsAdapter(int layoutResId, @Nullable List<MyNewsBean> data, ResultCallback<MyNewsBean> listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, MyNewsBean item) {

        helper.setText(R.id.tv_title, item.title);

        // The text is always set, even to empty, so a recycled row never keeps a previous item's
        // preview.
        if (!TextUtils.isEmpty(item.summarize)) {
            helper.setText(R.id.tv_content, item.summarize);
        } else if (!TextUtils.isEmpty(item.content)) {
            helper.setText(R.id.tv_content, item.content);
        } else {
            helper.setText(R.id.tv_content, "");
        }

        helper.setText(R.id.tv_time,item.publishTime);
        ImageView isReadYet = helper.getView(R.id.iv_is_read);
        // The id is turned into a string key, so id 42 looks up "42". A stored read flag hides the
        // marker.
        if (AppPrefs.getInstance().getmessageRead(item.id + "")) {
            isReadYet.setVisibility(View.GONE);
        } else {
            isReadYet.setVisibility(View.VISIBLE);
        }
        // Rebinding replaces the listener, so a tap always refers to the current item.
        helper.itemView.setOnClickListener(v -> onItemClick(helper,item, v));

    }

    private void onItemClick(BaseViewHolder helper, MyNewsBean item, View v) {
        if (listener != null)
            listener.onResult(helper.getAdapterPosition(),item);
    }


}
