/*
 * Screen with two summary rows, system messages and ETC messages, each showing its newest item.
 * initData fires both requests at once. Each success callback fills its row and sets a flag, and
 * onClick opens the full list only for a row whose flag is set. pagination is created in
 * initIntentAndView and is read by loadEtcNews, so that setup must run before the ETC request.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.MyEtcNewsBean;
import com.pelrerel.wlhy.driver.bean.MyNewsBean;
import com.pelrerel.wlhy.driver.bean.PaginationBean;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.bill.BillPresenter;
import app.util.ToastUtils;
import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class MyNewsHomeActivity extends BaseActivity<BillPresenter> {

    @BindView(R.id.tv_badge)
    public TextView tv_badge;

    @BindView(R.id.tv_ecar_message)
    public TextView tv_ecar_message;

    @BindView(R.id.tv_etc_msg_time)
    public TextView tv_etc_msg_time;

    @BindView(R.id.tv_ecar_msg_time)
    public TextView tv_ecar_msg_time;

    @BindView(R.id.tv_ect_message)
    public TextView tv_ect_message;

    /**
     * Each flag becomes true only after a load returns at least one item. Nothing here sets it
     * back to false, and onClick uses it to decide whether a row opens its list.
     */
    public boolean hasEtcNews = false;
    public boolean hasSystemNews = false;
    /**
     * Assigned in initIntentAndView. loadEtcNews dereferences it, so it must be non-null before
     * initData runs.
     */
    public PaginationBean pagination;
    /**
     * Holds the latest ETC page: each non-empty result replaces its contents.
     */
    public List<MyEtcNewsBean.MyEtcItemNewsBean> etcNewsList = new ArrayList<>();
    public QBadgeView popup;

    @Override
    public BillPresenter initViewModel() {
        return new BillPresenter(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyNewsHomeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activtiy_my_news_home;
    }

    @Override
    public void initData() {
        // The two requests are independent and their callbacks can arrive in either order. Each
        // callback touches only its own row and flag.
        loadSystemNews();
        loadEtcNews();
    }

    /**
     * Like showSystemNews: the first ETC message is shown, and hasEtcNews opens the ETC row.
     */
    private void showEtcNews(MyEtcNewsBean bean) throws Exception {
        // An empty or null result only changes the message text. The time label and hasEtcNews
        // keep whatever they held before.
        if (bean != null && bean.list != null && bean.list.size() > 0) {
            hasEtcNews = true;
            // Clearing first makes a reload replace the list rather than append a second copy of
            // the same page.
            etcNewsList.clear();
            etcNewsList.addAll(bean.list);
            this.tv_ect_message.setText(bean.list.get(0).content);
            this.tv_etc_msg_time.setText(bean.list.get(0).msgTime);
        } else {
            this.tv_ect_message.setText("暂无消息");
        }
    }

    public final void loadEtcNews() {
        // Every call asks for page 1 with 10 items, so only the newest ten ETC messages are
        // requested.
        pagination.setPageNum(1);
        pagination.setPageSize(10);
        // A failure only reaches the base ApiCallback. Unlike loadSystemNews, no toast is shown
        // and the row keeps its layout text.
        mViewModel.getEtcNews(pagination, this::showEtcNews, new ApiCallback() {
            @Override
            public void onFail(ApiException ex) {
                super.onFail(ex);
            }
        });
    }

    private void showSystemNews(List<MyNewsBean> list) throws Exception {
        hideLoading();
        // Only the first item of the list is displayed. Its title and publishTime fill the system
        // row.
        if (list != null && list.size() > 0) {
            hasSystemNews = true;
            this.tv_ecar_message.setText(list.get(0).title);
            this.tv_ecar_msg_time.setText(list.get(0).publishTime);
        } else {
            this.tv_ecar_message.setText("暂无消息");
        }
    }


    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        // Created here rather than in a field initializer. Both objects take the activity, and
        // loadEtcNews needs pagination.
        pagination = new PaginationBean();
        popup = new QBadgeView(this);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_system_message:
                // A tap on a row with no loaded messages is ignored. Nothing opens until its load
                // has returned at least one item.
                if (!hasSystemNews) {
                    return;
                }
                MyNewsActivity.launch(this);
                break;
            case R.id.rl_etc_message:
                if (!hasEtcNews) {
                    return;
                }
                MyEtcNewsActivity.launch(this);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On failure, hides the loading state and toasts the error message from the ApiException.
     */
    public final void loadSystemNews() {
        mViewModel.getMyNews(this::showSystemNews, new ApiCallback() {
            @Override
            public void onFail(ApiException ex) {
                super.onFail(ex);
                hideLoading();
                ToastUtils.getInstance().postToast(ex.getErrorMessage());
            }
        });
    }

}
