/*
 * Loads the user's message list once, from initData. It shows the list, or a no-data view when the
 * result is null or empty or the request fails. Clicks branch on msgType: type 1 opens the detail
 * screen with the title and content, and type 2 opens the URL in the web screen. Both of these
 * first record the message id as read in AppPrefs. onResume redraws every row when the user
 * returns.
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
import com.pelrerel.wlhy.driver.adapter.MyNewsAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.MyNewsBean;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.bill.BillPresenter;
import app.prefs.AppPrefs;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MyNewsActivity extends BaseActivity<BillPresenter> {

    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R.id.ll_noData)
    public LinearLayout ll_noData;

    /**
     * Shared with the adapter; created in initIntentAndView and filled only by onNewsLoaded.
     */
    public List<MyNewsBean> newsList;

    public MyNewsAdapter adapter;

    @Override
    public BillPresenter initViewModel() {
        return new BillPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_news;
    }

    @Override
    public void initData() {
        // The loading indicator is hidden by both the success path and the failure path of
        // loadNews.
        showLoading();
        loadNews();
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        newsList = new ArrayList<>();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyNewsAdapter(R.layout.item_my_news, newsList, (position, item) -> onNewsItemClick(position, item));
        mRvList.setAdapter(adapter);
    }

    public final void loadNews() {
        mViewModel.getMyNews(this::onNewsLoaded, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ll_noData.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
                ToastUtils.getInstance().postToast(e.getErrorMessage());
            }
        });
    }

    private void onNewsLoaded(List<MyNewsBean> list) throws Exception {
        hideLoading();
        // New items are appended, not swapped in; loadNews runs only from initData here, so the
        // list starts out empty.
        if (list == null || list.size() <= 0) {
            ll_noData.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);
        } else {
            ll_noData.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);
            newsList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void onNewsItemClick(int position, MyNewsBean info) {
        // The id is turned into a string key for the read flag. Type 3 only shows a toast, and any
        // other type does nothing.
        if (info.msgType == 1) {
            //标记已读
            AppPrefs.getInstance().setMessageRead(info.id + "", true);

            MyNewsDetailActivity.startActivity(this, info.title, info.content);
        } else if (info.msgType == 2) {
            //标记已读
            AppPrefs.getInstance().setMessageRead(info.id + "", true);

            ShowSimpleWebActivity.startActivity(this, info.title, info.url);
        } else if (info.msgType == 3) {
            ToastUtils.getInstance().postToast("native 跳转待定");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the redraw if the adapter has not been created yet; otherwise every row is
        // redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyNewsActivity.class);
        context.startActivity(intent);
    }
}
