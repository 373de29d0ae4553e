/*
 * Shows a paged list of bills for one month, with a month picker, an outstanding-only toggle,
 * pull-to-refresh and load-more. Each change of month or toggle, and each refresh, sets isRefresh
 * and resets pageNum to 1 before calling loadBills. loadBills writes the page into the shared
 * pagination object and calls the API; onBillsLoaded then clears the list when isRefresh is set
 * and appends otherwise. Load-more clears isRefresh and requests the next page, and a failed
 * load-more rolls pageNum back. Loading uses the pagination object, the adapter and queryMonth, so
 * initIntentAndView must have run first.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.BillsAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.BillsBean;
import com.pelrerel.wlhy.driver.bean.PaginationBean;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.OnLoadMoreListener;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.OnRefreshListener;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.SwipeToLoadLayout;

import com.bigkoo.pickerview.TimePickerView;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.BillApi;
import app.util.DateUtils;
import app.util.ToastUtils;
import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BillsActivity extends BaseActivity<BillApi> implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    public RecyclerView rc_history_bill;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.iv_outstanding)
    public ImageView iv_outstanding;
    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, and onBillItemClick reads it by position, so it must not be swapped
     * for a new list.
     */
    public List<BillsBean.ListBean> bills = new ArrayList<>();
    public BillsAdapter adapter;

    /**
     * Month sent to the API as a four-digit year followed by a two-digit month; tv_date shows the
     * same month in display form.
     */
    public String queryMonth;
    public PaginationBean pagination;
    /**
     * Decides how onBillsLoaded merges a response: true replaces the list and false appends. It
     * starts false, so the first load simply appends to the empty list.
     */
    public boolean isRefresh;
    public int outstandingState = 3; //默认为3，勾选未出账单时为0
    /**
     * The last page requested by load-more. Reset to 1 whenever the list is reloaded from page 1.
     */
    public int pageNum = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bills;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BillsActivity.class));
    }

    @Override
    public void initData() {
        loadBills(1, 10);
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        pagination = new PaginationBean();
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        rc_history_bill.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillsAdapter(R.layout.item_bill, bills);
        adapter.setOnItemClickListener((adapter1, view, position) -> onBillItemClick(adapter1, view, position));
        rc_history_bill.setAdapter(adapter);
        tv_date.setText(DateUtils.formatDate("yyyy年MM月", new Date()));
        queryMonth = DateUtils.formatDate("yyyyMM", new Date());
    }

    /**
     * 加载账单
     */
    public final void loadBills(int pageNum, int pageSize) {
        showLoading();
        // The same pagination object is reused for every request, so its page fields hold whatever
        // the most recent call set.
        pagination.setPageNum(pageNum);
        pagination.setPageSize(pageSize);
        mViewModel.getBillsPage(queryMonth, outstandingState, pagination, billsBean -> onBillsLoaded(billsBean), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                // Rolls back only a load-more page that is still the current one. For example,
                // load-more raises pageNum from 1 to 2 and page 2 fails, so pageNum returns to 1
                // and the next load-more asks for page 2 again. If a refresh reset pageNum to 1 in
                // the meantime, 2 != 1 and nothing changes. The parameter shadows the field, hence
                // the qualified name.
                if (pageNum > 1 && pageNum == BillsActivity.this.pageNum) {
                    BillsActivity.this.pageNum = pageNum - 1;
                }
                hideLoading();
                // Both indicators are stopped because this one callback serves refresh and
                // load-more requests alike.
                mSwipeRefresh.setRefreshing(false);
                mSwipeRefresh.setLoadingMore(false);

                ToastUtils.getInstance().postToast(e.getErrorMessage());

            }
        });
    }

    /**
     * 账单加载完成
     */
    private void onBillsLoaded(BillsBean bean) {
        hideLoading();
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
        if (isRefresh) {
            bills.clear();
        }
        // The response must carry a non-null list, because addAll throws on null.
        bills.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    /**
     * 展示选择日期的时间选择器
     */
    public final void showDatePicker() {
        TimePickerView customColorPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a month switches queryMonth and the label, then reloads from page 1,
                // replacing the current list. Only the first two picker columns are enabled, and
                // the chosen date is used only down to its month.
                queryMonth = DateUtils.formatDate("yyyyMM", date);
                tv_date.setText(DateUtils.formatDate("yyyy年MM月", date));
                isRefresh = true;
                pageNum = 1;
                loadBills(1, 10);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setTitleText("选择时间")
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();
        customColorPicker.setDate(Calendar.getInstance());
        customColorPicker.show();
    }

    @OnClick({R.id.tv_date, R.id.ll_outstanding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                showDatePicker();
                break;
            case R.id.ll_outstanding:
                //未出账单
                if (outstandingState == 3) {
                    outstandingState = 0;
                    iv_outstanding.setImageResource(R.drawable.icon_radio_select);
                } else {
                    outstandingState = 3;
                    iv_outstanding.setImageResource(R.drawable.icon_radio_unselect);
                }
                isRefresh = true;
                pageNum = 1;
                loadBills(1, 10);
                break;
        }
    }

    /**
     * 进入账单详情页
     */
    private void onBillItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only bills of type 1 open the detail page; taps on any other type do nothing. The user
        // id is passed as a string built by concatenation.
        if (bills.get(position).getBillType() == 1) {
            BillDetailActivity.start(this, bills.get(position).getPeriodId(), bills.get(position).getUserId() + "", bills.get(position).getSettlementState(),
                    bills.get(position).getBillDate(), bills.get(position).getSumMoney(), bills.get(position).getFee(), bills.get(position).getLateFee());
        }
    }


    @Override
    public BillApi initViewModel() {
        return new BillApi(this);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageNum = 1;
        loadBills(1, 10);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Pre-increment: with pageNum at 1, this requests page 2 and leaves pageNum at 2 unless a
        // failure rolls it back.
        loadBills(++pageNum, 10);
    }
}
