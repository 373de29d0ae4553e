/*
 * Shows a list of cars fetched from the server in a RecyclerView that does not scroll on its own,
 * with a back button and a button that opens the phone dialer. initIntentAndView sets the layout
 * manager, then initData calls loadCars. loadCars shows a loading state and asks
 * HomeViewModel.requestCars for data. The success callback onCarsLoaded and the failure callback
 * both hide the loading state, and only a response with code 10000 changes the list.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.SeckillOldCarAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.SeckillCarBean;

import shared.app.driver.core.net.ApiException;
import shared.app.driver.core.net.callback.RequestCallback;
import shared.app.driver.core.viewmodel.home.HomeViewModel;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class SeckillActivity extends BaseActivity<HomeViewModel> {
    @BindView(R.id.content)
    public LinearLayout contentView;

    @BindView(R.id.rc_old_cars)
    public RecyclerView rc_old_cars;


    public SeckillOldCarAdapter oldCarAdapter;

    /**
     * Backing list handed to the adapter. Each successful load clears it and refills it in place.
     */
    public List<SeckillCarBean.DataBeanX.DataBean> carList = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SeckillActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seckill;
    }

    @Override
    public HomeViewModel initViewModel() {
        return new HomeViewModel(this);
    }

    @Override
    public void initIntentAndView() {
        addStatusBar(Color.parseColor("#00000000"));

        StatusBarUtils.setStatusBarColor(SeckillActivity.this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(SeckillActivity.this, true, false);

        // Vertical scrolling is switched off in the layout manager, so the list does not scroll by
        // itself on drag gestures.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rc_old_cars.setLayoutManager(layoutManager);
    }

    public final void addStatusBar(int color) {
        View view = new View(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        view.setBackgroundColor(color);
        contentView.addView(view, layoutParams);
    }

    @Override
    public void initData() {

        loadCars();
    }

    public final void loadCars() {
        showLoading();
        // A success goes to onCarsLoaded. A failure runs the base callback first, then hides the
        // loading state and shows the exception's display message.
        mViewModel.requestCars(carsBean -> onCarsLoaded(carsBean), new RequestCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                SeckillActivity.this.hideLoading();
                ToastUtils.getInstance().show(e.getDisplayMessage());
            }
        });
    }

    /**
     * Codes other than 10000 leave the list and adapter unchanged; only the loading state is
     * hidden.
     */
    private void onCarsLoaded(SeckillCarBean bean) throws Exception {
        hideLoading();
        if (bean.getCode() == 10000) {
            // A non-empty result replaces the list and sets a newly created adapter. For example,
            // three cars give an adapter over three rows.
            if (bean.getData().getData().size() > 0){

                carList.clear();
                carList.addAll(bean.getData().getData());
                oldCarAdapter = new SeckillOldCarAdapter(SeckillActivity.this, carList);
                rc_old_cars.setAdapter(oldCarAdapter);
            }else {
                // An empty result clears the list and sets the existing adapter again, so an
                // adapter from an earlier load now shows no rows.
                carList.clear();
                rc_old_cars.setAdapter(oldCarAdapter);
            }
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // ACTION_DIAL only fills in the number in the dialer. The catch keeps the screen open
            // when no app handles tel: URIs.
            case R.id.ll_call:
                String num = "13000000000";
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
