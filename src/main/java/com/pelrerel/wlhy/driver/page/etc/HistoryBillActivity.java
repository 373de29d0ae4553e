/*
 * Lists the user's past bills page by page, ten at a time, in a swipe-to-load list.
 * initIntentAndView sets up the status bar, the pagination object, the listeners and the adapter,
 * and initData then loads page 1, which needs pagination to exist already. Pull-to-refresh resets
 * to page 1 and replaces the rows, while load-more advances pageNum and appends. Both go through
 * requestBills, whose success and failure paths each hide the loader and stop both swipe
 * indicators.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.HistoryBillAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.HistoryBillBean;
import com.pelrerel.wlhy.driver.bean.PaginationBean;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.OnLoadMoreListener;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.OnRefreshListener;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.SwipeToLoadLayout;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.BillApi;
import app.prefs.AppPrefs;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史账单
 */
public class HistoryBillActivity extends BaseActivity<BillApi> implements OnRefreshListener,
        OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    public RecyclerView rc_history_bill;

    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout mSwipeRefresh;

    /**
     * One PaginationBean is reused for every request; requestBills overwrites its page number and
     * size each time.
     */
    public PaginationBean pagination;

    /*
        是否为刷新
     */
    public boolean refreshing;

    /*
        页码
     */
    public int pageNum = 1;

    public HistoryBillAdapter billAdapter;

    /**
     * The rows the adapter shows. onBillsLoaded appends to this list and clears it first only
     * while refreshing is true.
     */
    public List<HistoryBillBean.ListBean> bills = new ArrayList<>();

    public static void start(Context context){
        context.startActivity(new Intent(context,HistoryBillActivity.class));
    }

    @Override
    public BillApi initViewModel() {
        return new BillApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_bill;
    }

    @Override
    public void initData() {
        // The first load leaves refreshing false, so its results are appended to the still-empty
        // list.
        requestBills(1,10);
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        pagination = new PaginationBean();
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        rc_history_bill.setLayoutManager(new LinearLayoutManager(this));
        billAdapter = new HistoryBillAdapter(R.layout.item_history_bill,bills);
        rc_history_bill.setAdapter(billAdapter);
    }

    /**
     * The pageNum parameter shadows the field of the same name; the failure callback compares the
     * two.
     */
    public final void requestBills(int pageNum,int pageSize){
        showLoading();
        pagination.setPageNum(pageNum);
        pagination.setPageSize(pageSize);
        mViewModel.getHistoryBills(
                AppPrefs.getInstance().getUserName(),
                pagination,
                bean -> onBillsLoaded(bean),
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        // Rolls the field back after a failed load-more so the next attempt asks
                        // for the same page. For example, the field is 2, the request for page 2
                        // fails, the field becomes 1, and the next onLoadMore asks for page 2
                        // again. The rollback is skipped for refreshes, for page 1, and when a
                        // later request has already moved the field on.
                        if (!refreshing && pageNum > 1 && HistoryBillActivity.this.pageNum == pageNum) {
                            HistoryBillActivity.this.pageNum--;
                        }
                        hideLoading();
                        mSwipeRefresh.setRefreshing(false);
                        mSwipeRefresh.setLoadingMore(false);
                        ToastUtils.getInstance().showToastNow(e.getErrorMessage());
                    }
                });
    }

    private void onBillsLoaded(HistoryBillBean bean) throws Exception{
        hideLoading();
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
        // refreshing stays true after a refresh until the next onLoadMore, so only a refresh
        // clears old rows.
        if (refreshing){
            bills.clear();
        }
        bills.addAll(bean.getList());
        billAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        pageNum = 1;
        requestBills(pageNum,10);
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // Incremented before the request is sent; a failure undoes it in requestBills.
        pageNum++;
        requestBills(pageNum,10);
    }

}
