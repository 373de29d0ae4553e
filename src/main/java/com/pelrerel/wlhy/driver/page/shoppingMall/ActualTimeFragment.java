/*
 * Shows a paged list of stock vehicles filtered by a search text, with pull-to-refresh and
 * load-more on scroll. initView reads the search text from the arguments and wires the adapter,
 * the refresh listener and the end-of-list scroll listener. initData and onRefresh reset to page 1
 * in replace mode, while onLoadMore moves to the next page in append mode. loadData then requests
 * that page, and handleResult or the failure callback use the shared isRefresh and page fields to
 * decide between replacing and appending, and whether to step the page back.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.StockCarAdapter;
import com.pelrerel.wlhy.driver.base.BaseFragment;
import com.pelrerel.wlhy.driver.bean.StockCarListBean;
import com.pelrerel.wlhy.driver.util.EndlessLinearOnScrollListener;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.OnRefreshListener;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.SwipeToLoadLayout;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.api.service.HomeApi;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ActualTimeFragment extends BaseFragment<HomeApi> implements OnRefreshListener {
    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.ll_no_data)
    public LinearLayout ll_no_data;
    @BindView(R.id.swipe_target)
    public RecyclerView rc_cars;
    public List<StockCarListBean.DataBeanX.DataBean> dataList = new ArrayList<>();
    public StockCarAdapter adapter;
    /**
     * True while the pending request should replace the list (first load or pull-to-refresh);
     * false when it appends the next page. It is set before each loadData call and read by both
     * the success and failure handlers.
     */
    public boolean isRefresh = true;
    /**
     * One-based number of the page last requested. It is incremented before a load-more request
     * and decremented again when that request fails or comes back empty.
     */
    public int page = 1;
    public String likeSearch = "";
    public EndlessLinearOnScrollListener scrollListener;

    /**
     * The search text goes into the arguments bundle so initView can read it back, including after
     * the fragment is recreated.
     */
    public static ActualTimeFragment newInstance(String likeSearch) {
        ActualTimeFragment fragment = new ActualTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("likeSearch", likeSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public HomeApi initViewModel() {
        return new HomeApi(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_long_time;
    }

    @Override
    public void initData() {
        isRefresh = true;
        page = 1;
        loadData();
    }

    @Override
    public void initView(View rootView) {
        if (getArguments() != null) {
            likeSearch = getArguments().getString("likeSearch");
        }
        mSwipeRefresh.setOnRefreshListener(this);
        rc_cars.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new StockCarAdapter(mContext, dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    // The position maps directly into dataList because the adapter was built over
                    // this same list.
                    StockCarDetailsActivity.launch(mContext, dataList.get(i).getVehicleId());
                } catch (Exception e) {
                }
            }
        });
        rc_cars.setAdapter(adapter);
        // The cast holds because a LinearLayoutManager was set just above. Reaching the end of the
        // list switches to append mode and asks for the following page.
        scrollListener = new EndlessLinearOnScrollListener((LinearLayoutManager) rc_cars.getLayoutManager()) {
            @Override
            public void onLoadMore(int current_page) {
                isRefresh = false;
                page += 1;
                loadData();
            }
        };
        rc_cars.addOnScrollListener(scrollListener);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        loadData();
    }

    public final void loadData() {
        // The blocking loading indicator appears only for replacing loads; appended pages load
        // without it.
        if (isRefresh) showLoading();
        // Requests 15 items per page for the current search text; a successful response goes to
        // handleResult.
        mViewModel.getStockCarPage(page, 15, 0, likeSearch, bean -> handleResult(bean) , new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                // A failed load-more steps the counter back and re-arms, so the next scroll asks
                // for the same page again.
                if (!isRefresh) {
                    page--;
                }
                // The scroll listener is re-armed on every failure so scrolling can trigger a new
                // request.
                scrollListener.resetLoadMore();
                mSwipeRefresh.setRefreshing(false);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getErrorMessage());
            }
        });
    }

    private void handleResult(StockCarListBean ret) throws Exception {
        // Both indicators stop before the code check, so they also stop when the server returns a
        // non-success code.
        mSwipeRefresh.setRefreshing(false);
        hideLoading();
        // Only code 10000 changes the list. Any other code leaves it as it was and does not re-arm
        // the scroll listener.
        if (ret.getCode() == 10000) {
            if (isRefresh) {
                // The list is cleared before the size check so that an empty refresh result ends
                // with an empty list and the no-data view.
                dataList.clear();
            }
            if (ret.getData().getData().size() == 0) {
                if (!isRefresh) {
                    // Stepping back keeps page on the last page that had data. For example, if
                    // page 3 comes back empty, page returns to 2 and the next scroll asks for page
                    // 3 again.
                    page--;
                } else {
                    ll_no_data.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            } else {
                ll_no_data.setVisibility(View.GONE);
                // This is the index where the new rows begin. With 15 rows shown and 15 more
                // received, the range inserted starts at 15 and covers 15 rows.
                int start = dataList.size();
                dataList.addAll(ret.getData().getData());
                if (!isRefresh) {
                    adapter.notifyItemRangeInserted(start, ret.getData().getData().size());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            // The scroll listener is re-armed one second after a successful response, so a later
            // scroll can request another page.
            rc_cars.postDelayed(() -> scrollListener.resetLoadMore(), 1000);
        }
    }
}
