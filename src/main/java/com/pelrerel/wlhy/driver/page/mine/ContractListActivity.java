/*
 * Lists the user's emergency contacts, lets one be marked as default, and deletes them after a
 * confirmation dialog. The list lives in contacts, which is shared with ContractAdapter. Every
 * reload through loadContacts, run on each onResume and after a successful delete, replaces its
 * content and updates contactCount and the adapter's editType. Toggling the default sends the
 * contact's fields as JSON to updateEmergencyContact; on success it clears the flag on every entry
 * and then sets the chosen one. Deleting goes from the dialog to deleteEmergencyContact, then
 * reloads when the response code is "0000".
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.ContractAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.ContactBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.component.TitleCommonView;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;

import com.google.gson.Gson;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.bill.BillPresenter;
import app.callback.ResultCallback;
import app.util.AppUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractListActivity extends BaseActivity<BillPresenter> implements ContractAdapter.OnContractDeleteListener {
    @BindView(R.id.rv_contract)
    public RecyclerView mRvContract;
    @BindView(R.id.ll_no_data)
    public LinearLayout ll_no_data;
    /**
     * This is the same list instance handed to the adapter. It is cleared and refilled in place
     * and never reassigned, so the adapter always reads the current entries.
     */
    public List<ContactBean> contacts = new ArrayList<>();
    public ContractAdapter adapter;
    @BindView(R.id.item_title)
    public TitleCommonView mTitleView;
    public BaseDialog dialog;
    /**
     * Holds the number of contacts from the last successful load and is 0 until the first
     * response. It decides whether deletion is allowed, is passed to the add screen, and is copied
     * into the adapter's editType.
     */
    public int contactCount = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, ContractListActivity.class);
        context.startActivity(intent);
    }
    @Override
    public BillPresenter initViewModel() {
        return new BillPresenter(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.actvity_contract_list;
    }
    @Override
    public void initData() {
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE,Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        // The add icon stays hidden until a contact list has loaded, because onContactsLoaded is
        // the only place that shows it.
        mTitleView.setRightDrawableVisibility(false);
        mRvContract.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContractAdapter(R.layout.item_contract, contactCount, this, contacts, new ResultCallback<ContactBean>() {
            @Override
            public void onResult(int position, ContactBean info) {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("idCardNumber", info.idCardNumber);
                hashMap.put("name", info.name);
                hashMap.put("id", info.id);
                hashMap.put("phoneNumber", info.phoneNumber);
                hashMap.put("relation", info.relation);
                // Flips the default flag: a contact whose flag is 1 is sent as 0, and any other
                // value is sent as 1.
                hashMap.put("isDefaultContact", info.isDefaultContact == 1 ? 0 : 1);
                String param = new Gson().toJson(hashMap);
                showLoading();
                mViewModel.updateEmergencyContact(param, new BillPresenter.ResultCallback() {
                    @Override
                    public void onFailure(String strs) {
                        hideLoading();
                        ToastUtils.getInstance().showToastNow(strs);
                    }

                    @Override
                    public void onSuccess() {
                        // All flags are zeroed, then the tapped position gets the value just sent.
                        // For example, tapping a non-default contact at position 2 leaves only
                        // that entry at 1, while tapping the current default sends 0 and leaves
                        // none marked.
                        for (int i = 0; i < contacts.size(); i++) {
                            ContactBean contactBean = contacts.get(i);
                            contactBean.isDefaultContact = 0;
                        }
                        contacts.get(position).isDefaultContact = (int) hashMap.get("isDefaultContact");
                        adapter.notifyDataSetChanged();
                        hideLoading();
                    }
                });
            }
        });
        mRvContract.setAdapter(adapter);
        setTitleListener();
    }
    public final void setTitleListener(){
        mTitleView.setRightIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current contactCount on to the add screen along with the other
                // arguments.
                AddOrEditContractActivity.launch(ContractListActivity.this,1,null,contactCount);
            }
        });
    }

    @Override
    public void onDelete(int contactId) {
        showDeleteDialog(contactId);
    }

    public final void showDeleteDialog(int contactId) {
        dialog = new BaseDialog.Builder(this)
                .widthDp(AppUtils.getScreenWidthDp(this) * 0.7)
                .setContentView(R.layout.dialog_delete_contact_tips)
                .setOnClickListener(R.id.tv_cancel, this::onCancelDelete)
                .setOnClickListener(R.id.tv_sure, view -> onConfirmDelete(contactId, view)
                ).build();
        dialog.show();
    }

    private void onCancelDelete(View view) {
        dialog.dismiss();
    }
    private void onConfirmDelete(int contactId, View view) {
        // With one contact or fewer, only a toast is shown and no request is made. The dialog is
        // dismissed in both branches.
        if (contactCount <= 1) {
            ToastUtils.getInstance().showToastNow("目前只有一个紧急联系人无法删除");
        } else {
            deleteContact(contactId);
        }
        dialog.dismiss();
    }
    public final void deleteContact(int contactId) {
        // On failure the error is only shown as a toast; the list is not reloaded.
        mViewModel.deleteEmergencyContact(contactId, ContractListActivity.this::onDeleteResult, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ToastUtils.getInstance().showToastNow(e.getErrorMessage());
            }
        });
    }
    private void onDeleteResult(NoBackDataBean bean) throws Exception {
        // Success is recognised only by the code string "0000". Any other code shows the server's
        // message and leaves the list as it is.
        if (bean.getCode().equals("0000")) {
            ToastUtils.getInstance().showToastNow("删除紧急联系人成功");
            loadContacts();
        } else {
            ToastUtils.getInstance().showToastNow(bean.getMsg());
        }
    }
    public void loadContacts() {
        mViewModel.getContacts(this::onContactsLoaded, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                // A failed load shows the empty view but keeps the existing contacts and
                // contactCount.
                ll_no_data.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onContactsLoaded(List list) throws Exception {
        contactCount = list.size();
        adapter.editType = contactCount;
        mTitleView.setRightDrawableVisibility(true);
        // An empty result only shows the empty view; contacts is not cleared in this branch.
        if (list.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            contacts.clear();
            contacts.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Because the list is reloaded here, coming back from the add or edit screen refreshes it.
        // This is also the first load, since initData does nothing.
        super.onResume();
        loadContacts();
    }
}
