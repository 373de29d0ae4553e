/*
 * Shows the confirmation after a payment and offers stock cars to browse. On creation it reads the
 * order number that PaymentActivity stored in AppPrefs, sends a "DOING" confirm action for it, and
 * sets up the car list. initData then loads the stock cars into the cars list the adapter
 * displays, and tapping one opens its details. The order-details button reopens the details screen
 * for the same order, closing any existing one by its ActivityCollector key.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.StockCarAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.StockCarListBean;

import com.google.gson.Gson;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.api.service.HomeApi;
import app.prefs.AppPrefs;
import app.client.driver.core.util.ActivityCollector;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 支付成功
 */
public class PaymentSucceededActivity extends BaseActivity<HomeApi> {
    @BindView(R.id.content)
    public LinearLayout contentView;
    @BindView(R.id.rc_cars)
    public RecyclerView rc_cars;
    @BindView(R.id.tv_car)
    public TextView tv_car;

    public String orderNo;
    public StockCarAdapter stockCarAdapter;
    /**
     * Passed to stockCarAdapter when it is created. Loaded cars are appended here before the
     * adapter is told to refresh, and item clicks look up the vehicle by position in this list.
     */
    public List<StockCarListBean.DataBeanX.DataBean> cars = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_succeeded;
    }

    @Override
    public void initIntentAndView() {
        ActivityCollector.addActivity("PaymentSucceededActivity", this);
        int color = Color.parseColor("#00000000");
        // With the status bar made transparent below, this placeholder reserves its height in the
        // content layout.
        addStatusBarPlaceholder(color);
        //设置statusBar文字颜色及statusBar颜色
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(this, true, false);
        // This screen's start method takes no extras, so the order number can only come from
        // AppPrefs, which both payment paths write before launching it.
        orderNo = AppPrefs.getInstance().getOrderNo();
        updateOrderStatus(orderNo);
        rc_cars.setLayoutManager(new LinearLayoutManager(this));
        stockCarAdapter = new StockCarAdapter(this, cars);
        stockCarAdapter.setOnItemClickListener(this::onCarItemClick);
        rc_cars.setAdapter(stockCarAdapter);
    }

    @Override
    public void initData() {
        //获取车辆列表
        loadStockCars();
    }

    @OnClick()
    public void onClick(View view) {
        // Back just finishes. The details button opens the details for the same order and closes
        // this screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_order_details:
                //订单详情
                ActivityCollector.finishActivity("OrderDetailsActivity");
                OrderDetailsActivity.start(this, orderNo);
                finish();
                break;
        }
    }

    @Override
    public HomeApi initViewModel() {
        return new HomeApi(this);
    }

    /**
     * Adds a view as tall as the status bar, in the given color, to the end of the content layout.
     */
    public final void addStatusBarPlaceholder(int color) {
        View statusBarPlaceholderView = new View(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        statusBarPlaceholderView.setBackgroundColor(color);
        contentView.addView(statusBarPlaceholderView, params);
    }

    /**
     * Sends the "DOING" action for the order. A failure only hides the loading view and shows no
     * message.
     */
    public final void updateOrderStatus(String no) {
        showLoading();
        mViewModel.confirmAction(no, "DOING", this::onStatusUpdated, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
            }
        });
    }

    private void onStatusUpdated(Object data) throws Exception {
        hideLoading();
        Gson converter = new Gson();
        JSONObject jsonObject = new JSONObject(converter.toJson(data));
        jsonObject.optInt("code");
    }

    /**
     * The loading view stays until handleStockCars or the failure callback hides it.
     */
    public final void loadStockCars() {
        showLoading();
        mViewModel.getStockCarList(this::handleStockCars, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getErrorMessage());
            }
        });
    }

    /**
     * Only code 10000 changes the screen. With at least one car, the heading is shown and the cars
     * are appended to the list. With none, the heading is hidden.
     */
    private void handleStockCars(StockCarListBean bean) throws Exception {
        hideLoading();
        if (bean.getCode() == 10000) {
            //显示车辆列表
            if (bean.getData().getData().size() > 0) {
                tv_car.setVisibility(View.VISIBLE);
                cars.addAll(bean.getData().getData());
                stockCarAdapter.notifyDataSetChanged();
            } else {
                tv_car.setVisibility(View.GONE);
            }
        }
    }

    /**
     * position indexes cars, the list the adapter was built on, to find the tapped vehicle's id.
     */
    private void onCarItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转车辆详情
        StockCarDetailsActivity.launch(this, cars.get(position).getVehicleId());
    }

    /**
     * No extras are sent; the screen reads the order number from AppPrefs instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PaymentSucceededActivity.class);
        context.startActivity(intent);
    }
}
