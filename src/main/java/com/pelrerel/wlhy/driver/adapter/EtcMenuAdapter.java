/*
 * Binds each EtcMenuBean to a menu cell with an icon taken from resDrawable and a title text.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.EtcMenuBean;

import java.util.List;

public class EtcMenuAdapter extends BaseQuickAdapter<EtcMenuBean, BaseViewHolder> {

    public EtcMenuAdapter(int layoutResId, @Nullable List<EtcMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, EtcMenuBean item) {
        // A resDrawable of -1 marks an entry without an icon. For such an entry neither the icon
        // nor the title is written.
        if (item.resDrawable != -1) {
            ((ImageView) helper.getView(R.id.iv_etc_menu)).setImageResource(item.resDrawable);
            helper.setText(R.id.tv_etc_menu, item.title);
        }
    }
}
