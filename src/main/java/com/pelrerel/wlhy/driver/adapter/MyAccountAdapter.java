/*
 * Renders bank-account rows with the account class label, a masked card number, the
 * default-account state and the transfer and change-card actions. Taps on the default area and the
 * transfer button go to the two listeners passed to the constructor. Taps on the change-card
 * button open ChangBankCardActivity, and taps on the row open BankInfoActivity. The editable and
 * cardMode fields, set through their setters, are read back both when a row binds and when its row
 * is clicked.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.MyAccountBean;
import com.pelrerel.wlhy.driver.page.mine.BankInfoActivity;
import com.pelrerel.wlhy.driver.page.mine.ChangBankCardActivity;
import com.pelrerel.wlhy.driver.widget.MediumBoldTextView;

import java.util.List;

public class MyAccountAdapter extends BaseQuickAdapter<MyAccountBean.BankCardListBean, BaseViewHolder> {
    /**
     * transferListener is null-checked before use. defaultListener is called directly, so it has
     * to be non-null whenever the ll_default area can be tapped.
     */
    public lib.core.app.common.listener.OnItemClickListener transferListener,defaultListener;
    public boolean editable = false;
    public int cardMode = 0;

    public MyAccountAdapter(int layoutResId, @Nullable List<MyAccountBean.BankCardListBean> data,
                            lib.core.app.common.listener.OnItemClickListener<MyAccountBean.BankCardListBean> transfer, lib.core.app.common.listener.OnItemClickListener<MyAccountBean.BankCardListBean> defAccount) {
        super(layoutResId, data);
        this.transferListener = transfer;
        this.defaultListener = defAccount;
    }

    /**
     * The row click handler reads this field when the click happens, so a new value applies to the
     * next tap without rebinding.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * cardMode is read when a row binds, to decide whether the change-card button appears. It is
     * read again on a row tap, where it is passed to BankInfoActivity.
     */
    public void setCardMode(int mode) {
        cardMode = mode;
    }

    @Override
    public void convert(BaseViewHolder holder, MyAccountBean.BankCardListBean item) {
        MediumBoldTextView transfer = holder.getView(R.id.tv_transfer_accounts);
        MediumBoldTextView changeCard = holder.getView(R.id.tv_change_bank_card);
        // This sets the first label: an accountType of 1 gives "Ⅰ类户", and anything else, null
        // included, gives "Ⅱ类户". Integer.valueOf(1).equals is used so that a null type is never
        // unboxed.
        holder.setText(R.id.tv_account_type, Integer.valueOf(1).equals(item.getAccountType()) ? "Ⅰ类户" : "Ⅱ类户");
        // Only the last four characters are kept, so "12345678" shows as "···· ···· ···· 5678".
        // The number must be non-null and at least four characters long, or substring throws.
        holder.setText(R.id.tv_bank_card_number, "···· ···· ···· "
                + item.getBankCardNumber().substring(item.getBankCardNumber().length() - 4));
        // A type of 2 shows the transfer button and a type of 1 hides it. In both cases the label
        // is set again to the same text as above.
        if (item.getAccountType() != null && item.getAccountType() == 2) {
            /* 只有二类户才能转账*/
            transfer.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_account_type, "Ⅱ类户");
        }
        else if(item.getAccountType() != null && item.getAccountType() == 1) {
            transfer.setVisibility(View.GONE);
            holder.setText(R.id.tv_account_type, "Ⅰ类户");
        }
        // The change-card button is reset to GONE first because row views are recycled. Only a
        // default row with cardMode 0 turns it back on.
        changeCard.setVisibility(View.GONE);
        if (item.getDefaultPayStatus() == 1) {
            holder.setText(R.id.tv_default, "默认账户");
            holder.setImageResource(R.id.iv_default, R.mipmap.icon_selected_white);
            holder.setVisible(R.id.iv_default_account, true);
            holder.setVisible(R.id.ll_default, false);
            if (cardMode == 0) changeCard.setVisibility(View.VISIBLE);
        }
        else {
            holder.setVisible(R.id.ll_default, true);
            holder.setText(R.id.tv_default, "设置为默认账户");
            holder.setImageResource(R.id.iv_default, R.mipmap.icon_unselected_white);
            holder.setVisible(R.id.iv_default_account, false);
        }
        // getAdapterPosition is read inside the click, not at bind time, so the listener gets the
        // row's current position after any inserts or removals.
        holder.setOnClickListener(R.id.ll_default, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultListener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
        holder.setOnClickListener(R.id.tv_transfer_accounts, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transferListener != null) transferListener.onItemClick(holder.getAdapterPosition(), item);
            }
        });

        changeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangBankCardActivity.start(mContext);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankInfoActivity.start(mContext, item.getBankCardNumber(), editable, cardMode);
            }
        });
    }
}
