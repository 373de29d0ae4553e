/*
 * Binds mileage ranking rows into a list, showing plate, summed mileage and rank. The rank comes
 * from the row's adapter position: the first three rows show a medal image, and every later row
 * shows its 1-based number. Both rank views are set on every bind, so a recycled row never keeps
 * the other style.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.MileageRankBean;

import java.util.List;

/**
 * Items are expected in rank order already, because the rank shown is taken from the position, not
 * from the bean.
 */
public class MileageSortAdapter extends BaseQuickAdapter<MileageRankBean, BaseViewHolder> {
    public MileageSortAdapter(int layoutResId, @Nullable List<MileageRankBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MileageRankBean item) {
        helper.setText(R.id.tv_carNum,item.carPlate);
        // Appends the unit to the raw sum, so a sumMileage of 1234 shows as "1234km".
        helper.setText(R.id.tv_mileage,item.mileage.sumMileage + "km");
        // Zero-based, so position 0 is rank 1.
        int layoutPosition = helper.getAdapterPosition();
        TextView tvRank = helper.getView( R.id.tv_rank);
        ImageView ivRank = helper.getView( R.id.iv_rank);
        // the first three ranks show a medal image instead of the number
        if (layoutPosition == 0) {
            helper.setText(R.id.tv_rank, "");
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.ic_rank_first);
        } else if (layoutPosition == 1) {
            helper.setText(R.id.tv_rank, "");
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.ic_rank_second);
        } else if (layoutPosition == 2) {
            helper.setText(R.id.tv_rank, "");
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            ivRank.setImageResource(R.drawable.ic_rank_third);
        } else {
            // Restores the number view and hides the image, which a recycled holder may still show
            // from a medal row.
            ivRank.setVisibility(View.GONE);
            tvRank.setVisibility(View.VISIBLE);
            // Shifts to 1-based, so position 3 shows "4".
            helper.setText(R.id.tv_rank, (layoutPosition + 1) + "");
        }
    }
}
