/*
 * Shows a paged list of ETC messages with pull-to-refresh and load-more. initIntentAndView sets up
 * the list and routes clicks by message topic. initData loads page 1 with 10 items and asks the
 * server to mark the messages read. onRefresh and onLoadMore set pageNum and refreshing before
 * calling loadData. A successful load either replaces the shared list or appends to it, and a
 * failed later page rolls back the page number. An empty first page, or a failed first load, hides
 * the list and shows the no-data view.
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
import com.pelrerel.wlhy.driver.adapter.MyEtcNewsAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.MyEtcNewsBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.PaginationBean;
import com.pelrerel.wlhy.driver.page.etc.BillsActivity;
import com.pelrerel.wlhy.driver.page.etc.OpenEtcCardProgressActivity;
import com.pelrerel.wlhy.driver.page.etc.PaymentHistoryActivity;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.OnLoadMoreListener;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.OnRefreshListener;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.SwipeToLoadLayout;

import app.api.ApiException;
import app.api.H5Urls;
import app.api.callback.ApiCallback;
import app.bill.BillPresenter;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MyEtcNewsActivity extends BaseActivity<BillPresenter> implements OnRefreshListener,OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    public RecyclerView mRvNews;
    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout mSwipeRefresh;

    @BindView(R.id.ll_noData)
    public LinearLayout ll_noData;


    public MyEtcNewsAdapter adapter;
    /**
     * Backing list shared with the adapter; changes here appear on screen only after
     * notifyDataSetChanged.
     */
    public List<MyEtcNewsBean.MyEtcItemNewsBean> list = new ArrayList<>();
    /**
     * Request object created in initIntentAndView and reused by every loadData call, which
     * overwrites its page number and size.
     */
    public PaginationBean pager;

    /**
     * Page last requested. onLoadMore increments it before loading, and a failed load of a later
     * page decrements it again.
     */
    public int pageNum = 1;
    /**
     * Set to true by a pull-to-refresh and to false by a load-more; onLoadSuccess checks it
     * together with pageNum to decide whether to replace the list.
     */
    public boolean refreshing;

    @Override
    public BillPresenter initViewModel() {
        return new BillPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_etc_news;
    }

    @Override
    public void initData() {
        loadData(1, 10);
        markMessagesRead();
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        pager = new PaginationBean();

        mRvNews.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // The four topic sets below do not overlap, so a click matches at most one branch; topics
        // outside all of them do nothing.
        adapter = new MyEtcNewsAdapter(R.layout.item_my_etc_news, list, (position, item) -> {
            //根据消息类型跳转对应页面
            int topic = item.topic;
            if (topic == 13 || topic == 14 || topic == 22) {
                OpenEtcCardProgressActivity.start(this);
            }

            if (topic == 5 || topic == 6 || topic == 7 || topic == 8 || topic == 9 || topic == 18 || topic == 19 || topic == 20 || topic == 21 || topic == 25){
                BillsActivity.start(this);
            }
            if (topic == 10){
                ShowSimpleWebActivity.startActivity(this, "", H5Urls.etcShopUrl);
            }

            if (topic == 15 || topic == 16 || topic == 17){
                PaymentHistoryActivity.start(this);
            }
        });
        mRvNews.setAdapter(adapter);
    }

    public static void launch(Context context){
        Intent intent = new Intent(context, MyEtcNewsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resets to the first page. The list is cleared only when the response arrives, so the old
        // items stay visible until then.
        refreshing = true;
        pageNum = 1;
        loadData(1, 10);
    }

    public final void loadData(int page, int pageSize) {
        showLoading();
        pager.setPageNum(page);
        pager.setPageSize(pageSize);
        mViewModel.getEtcNews(pager, this::onLoadSuccess, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMessage());
                mSwipeRefresh.setRefreshing(false);
                mSwipeRefresh.setLoadingMore(false);
                // Only a later page is rolled back, so the next load-more retries it; for example,
                // a failure on page 3 sets pageNum back to 2. A failed first page hides the list
                // instead.
                if (page > 1) {
                    pageNum--;
                } else {
                    mSwipeRefresh.setVisibility(View.GONE);
                    ll_noData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void onLoadSuccess(MyEtcNewsBean myEtcNewsBean) throws Exception {
        hideLoading();
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
        // The list is replaced rather than appended to when refreshing or on page 1. An empty
        // first page switches to the no-data view and returns without touching the adapter.
        if(refreshing || pageNum == 1){
            list.clear();
            if (myEtcNewsBean.list.size() == 0) {
                mSwipeRefresh.setVisibility(View.GONE);
                ll_noData.setVisibility(View.VISIBLE);
                return;
            } else {
                ll_noData.setVisibility(View.GONE);
                mSwipeRefresh.setVisibility(View.VISIBLE);
            }
        }
        // A later page with no items appends nothing, so the list stays as it was.
        list.addAll(myEtcNewsBean.list);
        adapter.notifyDataSetChanged();
    }

    /**
     * The success handler is empty and a failure only reaches the base callback, so the outcome
     * never changes this screen.
     */
    public final void markMessagesRead() {
        mViewModel.markMessageRead(this::onMessagesMarkedRead, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
            }
        });
    }

    private void onMessagesMarkedRead(NoBackDataBean result) {

    }

    @Override
    public void onLoadMore() {
        // Advances the page before loading; the failure path in loadData undoes this step.
        refreshing = false;
        pageNum ++;
        loadData(pageNum, 10);
    }
}
