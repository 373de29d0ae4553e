/*
 * Base for paged list screens: onCreate binds the RecyclerView and SwipeRefreshLayout, builds the
 * adapter and empty view, wires pull-to-refresh to page 1 and load-more to currentPage + 1, then
 * calls initData. Subclasses fetch in requestPage and pass results to setPageData or
 * handlePageData, which replace or append rows and decide whether load-more stays on.
 */
package com.pelrerel.wlhy.driver.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.component.StatusView;
import com.pelrerel.wlhy.driver.component.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页统一基类
 */

public abstract class BaseListActivity<T> extends AppCompatActivity {

    public Context context;

    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts at 0; handlePageData keeps load-more on only while currentPage is below this, so
     * until a subclass sets it higher every page turns load-more off.
     */
    public int pageCount;
    public LoadingDialog loadingDialog;
    public StatusView emptyView;
    public BaseQuickAdapter adapter;
    public List<T> dataList = new ArrayList<>();
    public boolean hasMore = false;
    /**
     * Last page applied by handlePageData; the next-page request uses this plus one.
     */
    public int currentPage = 1;
    public int pageSize = 10;

    public abstract int getLayoutId();

    /**
     * Final, so every list screen uses a vertical LinearLayoutManager.
     */
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    public abstract BaseQuickAdapter createAdapter();

    public abstract StatusView createEmptyView();

    public abstract void requestPage(int page, int limit);

    public abstract void initData();

    private void requestFirstPage() {
        requestPage(1, pageSize);
    }

    private void requestNextPage() {
        requestPage(currentPage + 1, pageSize);
    }

    public void setPageData(List<T> newData, int currentPage, int pageSize) {
        handlePageData(newData, currentPage, pageSize, false);
    }

    /**
     * unload true forces hasMore to false even for a full page.
     */
    public void handlePageData(List<T> newData, int currentPage, int pageSize, boolean unload) {
        int size = newData.size();
        // Page 1 or lower replaces all rows and ends the refresh spinner.
        if (currentPage <= 1) {
            dataList.clear();
            dataList.addAll(newData);
            adapter.notifyDataSetChanged();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } else {
            // Example: with 10 rows held and 10 new ones, rows 10 to 19 are reported as inserted
            // and the load-more footer is marked done.
            int lastPosition = dataList.size();
            dataList.addAll(newData);
            adapter.loadMoreComplete();
            adapter.notifyItemRangeInserted(lastPosition, size);

        }
        this.currentPage = currentPage;
        if (currentPage < pageCount) {
            // Example: pageSize 10, currentPage 2, pageCount 5: a page of 10 rows keeps load-more
            // on, a page of 7 turns it off.
            this.hasMore = !unload && size >= pageSize;
            adapter.setEnableLoadMore(hasMore);
        } else {
            adapter.setEnableLoadMore(false);
        }
        // The empty view is toggled only when no rows remain after the update.
        if (dataList.isEmpty() && emptyView != null) {
            emptyView.toggle(0);
        }
    }

    public void bindListeners() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(() -> requestFirstPage());
        }
        adapter.setOnLoadMoreListener(() -> requestNextPage(), mRvList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        context = this;
        // Must run before the adapter is bound, since mRvList is null until ButterKnife fills it.
        ButterKnife.bind(this);
        adapter = createAdapter();
        mRvList.setLayoutManager(createLayoutManager());
        adapter.bindToRecyclerView(mRvList);
        emptyView = createEmptyView();
        if (emptyView != null) {
            adapter.setEmptyView(emptyView);
        }
        bindListeners();
        initData();
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .create();
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
