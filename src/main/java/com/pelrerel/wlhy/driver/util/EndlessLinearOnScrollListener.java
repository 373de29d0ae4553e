package com.pelrerel.wlhy.driver.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动监听器
 */
public abstract class EndlessLinearOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Starts at 1, so the first onLoadMore receives 2.
     */
    public int currentPage = 1;
  //实现判断加载更多的标识
    public boolean canLoadMore = true;
    public int lastVisiblePosition;
    public int totalItemCount;
    public LinearLayoutManager layoutManager;

    public EndlessLinearOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
  //重置是否可以加载更多的标识
    public void resetLoadMore() {
        canLoadMore = true;
    }
    /**
     * 加载更多
     * @param currentPage 当前第page页
     */
    public abstract void onLoadMore(int currentPage);

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        totalItemCount = layoutManager.getItemCount();

        // Fires only when scrolling down and the last visible position is at or past third from the
        // end of a list of at least 15 items. For example, with 20 items it fires at position 17 or later.
        // After that nothing loads until resetLoadMore is called.
        if (lastVisiblePosition >= (totalItemCount - 3) && totalItemCount >=15 && canLoadMore && dy > 0) {
            canLoadMore = false;

            currentPage=currentPage+1;
            onLoadMore(currentPage);
        }
    }
}
