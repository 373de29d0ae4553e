/*
 * Writes the time, title and content strings of each EtcMessageBean into the three text views of a
 * message row.
 */
package com.pelrerel.wlhy.driver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.EtcMessageBean;

public class EtcMessageAdapter extends BaseQuickAdapter<EtcMessageBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder holder, EtcMessageBean bean) {
        holder.setText(R.id.tv_etc_message_time, bean.etcMessageTime);
        holder.setText(R.id.tv_etc_message_title, bean.etcMessageTitle);
        holder.setText(R.id.tv_etc_message_content, bean.etcMessageContent);
    }

    /**
     * Passes layout id 0 and no data list to the base class, and is reachable only from this
     * package or subclasses.
     */
    protected EtcMessageAdapter() {
        super(0);
    }
}
