/*
 * Lists stock cars that match a search text in pages of 15, with pull-to-refresh and
 * scroll-triggered load-more. The first load and a refresh set page to 1 and refreshing to true,
 * while the scroll listener sets refreshing to false and raises page. Both paths go through
 * loadData, whose success path handleResponse replaces or appends to stockCars and whose failure
 * path steps page back. The adapter shares the stockCars list, so each change there is followed by
 * a notify call.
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

public class LongTimeFragment extends BaseFragment<HomeApi> implements OnRefreshListener {

    @BindView(R.id.swipe_target)
    public RecyclerView rc_cars;
    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.ll_no_data)
    public LinearLayout ll_no_data;
    public StockCarAdapter adapter;
    public LinearLayoutManager layoutManager;
    public EndlessLinearOnScrollListener scrollListener;
    /**
     * The same list object is given to StockCarAdapter, so it must change only together with an
     * adapter notify.
     */
    public List<StockCarListBean.DataBeanX.DataBean> stockCars = new ArrayList<>();
    /**
     * True for a page-1 load that replaces the list and shows the loading view; false for a
     * load-more that appends.
     */
    public boolean refreshing = true;
    public String likeSearch = "";
    /**
     * One-based number of the last requested page.
     */
    public int page = 1;

    /**
     * The search text travels in the arguments bundle and is read back into likeSearch in
     * initView.
     */
    public static LongTimeFragment newInstance(String likeSearch) {
        LongTimeFragment fragment = new LongTimeFragment();
        Bundle args = new Bundle();
        args.putString("likeSearch", likeSearch);
        fragment.setArguments(args);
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
    public void initView(View view) {
        if (getArguments() != null) {
            likeSearch = getArguments().getString("likeSearch");
        }
        mSwipeRefresh.setOnRefreshListener(this);
        //上拉加载
        layoutManager = new LinearLayoutManager(mContext);
        rc_cars.setLayoutManager(layoutManager);
        adapter = new StockCarAdapter(mContext, stockCars);
        adapter.setOnItemClickListener((adapter, view1, position) -> onItemClick(adapter, view1, position));
        scrollListener = new EndlessLinearOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The listener's own page count is ignored; the fragment's page field decides
                // which page is asked for.
                refreshing = false;
                page++;
                loadData();
            }
        };
        rc_cars.addOnScrollListener(scrollListener);
        rc_cars.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refreshing = true;
        page = 1;
        loadData();


    }

    @Override
    public void onRefresh() {
        refreshing = true;
        page = 1;
        loadData();
    }

    public final void loadData() {
        if (refreshing)
            showLoading();
        mViewModel.getStockCarPage(page, 15, 1, likeSearch, bean -> handleResponse(bean), new ApiCallback() {
            @Override
            public void onFail(ApiException apiException) {
                super.onFail(apiException);
                // A failed load-more steps page back and re-arms, so the next scroll asks for the
                // same page again.
                if (!refreshing) {
                    page--;
                }
                scrollListener.resetLoadMore();
                mSwipeRefresh.setRefreshing(false);
                mSwipeRefresh.setLoadingMore(false);
                hideLoading();
                ToastUtils.getInstance().showToastNow(apiException.getMessage());
            }
        });
    }

    /**
     * Only code 10000 changes the list. Any other code just stops the refresh spinner and hides
     * the loading view.
     */
    private void handleResponse(StockCarListBean bean) throws Exception {
        mSwipeRefresh.setRefreshing(false);
        hideLoading();
        if (bean.getCode() == 10000) {
            if (refreshing) {
                stockCars.clear();
            }
            // An empty page on load-more rolls page back, for example from 4 to 3, so the next
            // scroll asks for page 4 again. An empty first page shows the no-data view over a
            // cleared list.
            if (bean.getData().getData().size() == 0) {
                if (!refreshing) {
                    page--;
                } else {
                    ll_no_data.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            } else {
                ll_no_data.setVisibility(View.GONE);
                stockCars.addAll(bean.getData().getData());
                if (!refreshing) {
                    // Only the new rows are announced. With 15 rows before and 15 received, size
                    // is 30 and the insert starts at 15 for 15 items.
                    adapter.notifyItemRangeInserted(stockCars.size() - bean.getData().getData().size(), bean.getData().getData().size());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            // Load-more is re-enabled 1 s later, so the scroll listener cannot fire again right
            // away.
            rc_cars.postDelayed(() -> scrollListener.resetLoadMore(), 1000);
        }

    }

    /**
     * position indexes stockCars directly, since the adapter shows that same list in order.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转详情页
        StockCarDetailsActivity.launch(mContext, stockCars.get(position).getVehicleId());

    }

}
