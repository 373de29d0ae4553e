/*
 * Binds each ContactBean to a contact row with name, mobile number, relationship, a
 * default-contact checkbox, an edit icon and a delete button. Checkbox taps go to the
 * ResultCallback with the row's current position. Edit taps open AddOrEditContractActivity with
 * the stored editType. Delete taps only hand the contact id to OnContractDeleteListener, so the
 * owner removes the item and refreshes the list.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.ContactBean;
import com.pelrerel.wlhy.driver.page.mine.AddOrEditContractActivity;

import app.callback.ResultCallback;

import java.util.List;

public class ContractAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

    public OnContractDeleteListener deleteListener;
    public ResultCallback<ContactBean> listener;
    //然后通过外部接口的方式通知外部通过id删除
    public interface OnContractDeleteListener {
        void onDelete(int contactId);
    }
    /**
     * Passed unchanged to AddOrEditContractActivity.launch on every edit tap, together with the
     * fixed mode value 2.
     */
    public int editType;

    public ContractAdapter(int layoutResId, int editType,OnContractDeleteListener deleteListener,@Nullable List<ContactBean> data, ResultCallback<ContactBean> listener) {
        super(layoutResId, data);
        this.listener = listener;
        this.editType = editType;
        this.deleteListener = deleteListener;
    }

    @Override
    public void convert(BaseViewHolder holder, ContactBean item) {
        holder.setText(R.id.tv_contract_name, item.name);
        holder.setText(R.id.tv_contract_mobile, item.phoneNumber);
        holder.setText(R.id.tv_relationship, item.getRelationShip(item.relation));

        View cbDefault = holder.getView(R.id.cb_default);
        // The checkbox is drawn through its background. Only isDefaultContact equal to 1 shows the
        // selected icon; any other value shows the unselected one.
        cbDefault.setBackgroundResource(item.isDefaultContact == 1 ? R.drawable.icon_checkbox_select : R.drawable.icon_checkbox_unselect);
        cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it stays correct after rows above
                    // have moved. It may be NO_POSITION while the row is being removed.
                    listener.onResult(holder.getAdapterPosition(), item);
                }
            }
        });
        holder.getView(R.id.iv_delete_contract).setOnClickListener(view -> onEditClick(item, view));
        holder.getView(R.id.tv_delete).setOnClickListener(view -> onDeleteClick(item, view));
    }

    private void onEditClick(ContactBean item, View view) {
        AddOrEditContractActivity.launch(mContext, 2, item, editType);
    }

    private void onDeleteClick(ContactBean item, View view) {
        deleteListener.onDelete(item.id);
    }
}
