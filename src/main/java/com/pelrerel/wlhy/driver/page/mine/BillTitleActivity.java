/*
 * Screen listing the user's invoice titles. Each onResume reloads the list for the stored user
 * name, replaces billTitles in place, and BillAdapter renders it. The edit action opens
 * AddOrEditBillActivity in mode 2 and the add button opens it in mode 1, so coming back refreshes
 * the list. Delete goes through a confirm dialog, calls the presenter with the row's
 * invoiceTitleId, and drops matching rows locally on success.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.BillAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.BillTitleBean;
import com.pelrerel.wlhy.driver.bean.CommonBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;

import app.callback.ResultCallback;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.bill.BillPresenter;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.ToastUtils;
import ui.statusbar.StatusBarUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票抬头
 */
public class BillTitleActivity extends BaseActivity<BillPresenter> {

    @BindView(R.id.rv_bill)
    public RecyclerView mRvBill;

    public BillAdapter billAdapter;

    /**
     * Passed to BillAdapter, then changed only in place (clear, addAll, remove), each time
     * followed by notifyDataSetChanged.
     */
    public List<BillTitleBean.BillTitleItemBean> billTitles = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, BillTitleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BillPresenter initViewModel() {
        return new BillPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activtiy_bill_title;
    }

    @Override
    public void initIntentAndView() {
        //沉浸式
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        //黑色图标导航栏
        StatusBarUtils.setStatusBarMode(this, false, true);

        mRvBill.setLayoutManager(new LinearLayoutManager(this));
        billAdapter = new BillAdapter(R.layout.item_bill_title, billTitles, new ResultCallback<BillTitleBean.BillTitleItemBean>() {
            @Override
            public void onResult(int i, BillTitleBean.BillTitleItemBean billTitleItemBean) {

            }
        });
        // Delete opens a confirmation first. Edit opens AddOrEditBillActivity in mode 2 with the
        // tapped bean.
        billAdapter.setActionListener(new BillAdapter.BillActionListener() {
            @Override
            public void onDelete(int position, BillTitleBean.BillTitleItemBean bean) {
                showDeleteBillDialog(position, bean);
            }

            @Override
            public void onEdit(int position, BillTitleBean.BillTitleItemBean bean) {
                //进入编辑页面
                AddOrEditBillActivity.start(BillTitleActivity.this,2,bean);
            }
        });
        mRvBill.setAdapter(billAdapter);
    }

    public BaseDialog deleteDialog;

    /**
     * The confirm lambda captures position, and the id is looked up only when the user confirms.
     */
    public final void showDeleteBillDialog(int position, BillTitleBean.BillTitleItemBean bean) {
        deleteDialog = new BaseDialog.Builder(this)
                .widthDp(AppUtils.getScreenWidthDp(this) * 0.7)
                .setContentView(R.layout.dialog_delete_bill_tips)
                .setOnClickListener(R.id.tv_cancel, v -> onDeleteBillCancel(v))
                .setOnClickListener(R.id.tv_sure, v -> onDeleteBillConfirm(position, v))
                .build();
        deleteDialog.show();
    }

    private void onDeleteBillCancel(View v) {
        deleteDialog.dismiss();
    }

    private void onDeleteBillConfirm(int position, View v) {
        //删除发票抬头
        deleteBill(position);

        deleteDialog.dismiss();
    }

    public final void deleteBill(int position) {
        // The id of the row at position is turned into a String. It is both the request argument
        // and the key used to remove rows on success.
        String invoiceTitleId = billTitles.get(position).invoiceTitleId + "";
        mViewModel.removeInvoiceSettings(invoiceTitleId, new Consumer<CommonBean>() {
            @Override
            public void accept(CommonBean commonBean) throws Exception {
                // A code of 0 is treated as success. Any other code shows a fixed failure toast
                // and leaves the list unchanged.
                if (commonBean.code == 0) {
                    // Walks backwards so that removing index i does not shift rows still to be
                    // checked, and every row with the id is removed. Example: deleting 5 from ids
                    // [5, 7, 5] removes index 2, keeps index 1 and removes index 0, leaving [7].
                    for (int i = billTitles.size() - 1; i >= 0; i--) {
                        if ((billTitles.get(i).invoiceTitleId + "").equals(invoiceTitleId)) {
                            billTitles.remove(i);
                        }
                    }
                    billAdapter.notifyDataSetChanged();
                    ToastUtils.getInstance().showToastNow("删除成功");
                } else {
                    ToastUtils.getInstance().showToastNow("删除失败");
                }
            }
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ToastUtils.getInstance().showToastNow(e.getErrorMessage());
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick
    public void toAddOrEdit() {
        //进入新增发票抬头页面
        AddOrEditBillActivity.start(this, 1, null);
    }

    @Override
    public void onResume() {
        // Reloading in onResume refreshes the list after returning from the add or edit screen, as
        // well as on first show.
        super.onResume();
        //获取发票抬头列表
        loadBillTitles();
    }

    public final void loadBillTitles() {
        // Titles are fetched for the user name kept in AppPrefs.
        String userName = AppPrefs.getInstance().getUserName();
        mViewModel.getBillTitles(userName, new Consumer<BillTitleBean>() {
            @Override
            public void accept(BillTitleBean billTitleBean) throws Exception {
                List<BillTitleBean.BillTitleItemBean> list = billTitleBean.list;
                // A null list leaves the current rows shown. A non-null list, even an empty one,
                // replaces them all.
                if (list != null) {
                    if (billTitles.size() > 0) {
                        billTitles.clear();
                    }
                    billTitles.addAll(list);
                    // The RecyclerView is set visible once a list arrives. Its earlier visibility
                    // comes from the layout.
                    mRvBill.setVisibility(View.VISIBLE);
                    billAdapter.notifyDataSetChanged();
                }
            }
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ToastUtils.getInstance().showToastNow(e.getErrorMessage());
            }
        });
    }
}
