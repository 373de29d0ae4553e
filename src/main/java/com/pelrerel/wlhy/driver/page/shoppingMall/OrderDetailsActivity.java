/*
 * Shows one shop order, counts down the payment window of an unpaid order, and lets the user pay,
 * cancel, reorder or open the vehicle. The order number comes from the intent, or from AppPrefs if
 * the intent has none. onResume runs loadOrderDetails; a reply with code 10000 goes to
 * bindOrderDetails, which parses it into orderDetails and sets the views by order status. Status 1
 * starts a one-second countdown to the creation time plus one day and reloads when it ends.
 * Cancelling goes through a confirm dialog and an OrderApi action, then a reload.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.OrderDetailsBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.widget.MyImageView;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.api.service.OrderApi;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.client.driver.core.util.ActivityCollector;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * @Description: 订单详情
 */
public class OrderDetailsActivity extends BaseActivity<OrderApi> {

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.ll_pay_type)
    public LinearLayout ll_pay_type;
    @BindView(R.id.ll_pay_time)
    public LinearLayout ll_pay_time;
    @BindView(R.id.tv_pay_type)
    public TextView tv_pay_type;
    @BindView(R.id.tv_pay_time)
    public TextView tv_pay_time;
    @BindView(R.id.tv_status)
    public TextView tv_status;
    @BindView(R.id.tv_cancel_reason)
    public TextView tv_cancel_reason;
    @BindView(R.id.ll_no_pay)
    public LinearLayout ll_no_pay;
    @BindView(R.id.tv_sales_volume)
    public TextView tv_sales_volume;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_total)
    public TextView tv_total;
    @BindView(R.id.tv_actual_payment)
    public TextView tv_actual_payment;
    @BindView(R.id.tv_order_time)
    public TextView tv_order_time;
    @BindView(R.id.tv_order_number)
    public TextView tv_order_number;
    @BindView(R.id.tv_order_price)
    public TextView tv_order_price;
    @BindView(R.id.tv_num)
    public TextView tv_num;
    @BindView(R.id.iv_picture)
    public MyImageView iv_picture;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_again)
    public TextView tv_again;
    @BindView(R.id.content)
    public LinearLayout contentView;
    @BindView(R.id.tv_count_down)
    public TextView tv_count_down;
    /**
     * Intent key shared by start and initIntentAndView.
     */
    private static final String EXTRA_ORDER_NO = "orderNo";

    /**
     * Built on first use by showCancelDialog and reused afterwards.
     */
    public BaseDialog cancelDialog;
    /**
     * Holds only the countdown subscription. remove on a CompositeDisposable also disposes it,
     * which is how the countdown is stopped.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public Disposable countDownDisposable;
    /**
     * Last parsed reply. It stays null until the first load, and the reorder and detail clicks
     * check it before use.
     */
    public OrderDetailsBean orderDetails;
    public String orderNo;

    /**
     * Starts this screen for the given order number, which initIntentAndView reads back from the
     * extra.
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    @Override
    public OrderApi initViewModel() {
        return new OrderApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Appends to contentView a view as tall as the status bar and filled with the given colour. It
     * gives the transparent status bar set in initIntentAndView a coloured area.
     */
    public final void addStatusBarView(int color) {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        //对状态栏进行虚假拉伸 使其有颜色位置
        View contentStatusView = new View(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            statusBarHeight);
        contentStatusView.setBackgroundColor(color);
        contentView.addView(contentStatusView, layoutParams);
    }

    @Override
    public void initIntentAndView() {
        addStatusBarView(Color.parseColor("#2A6FE3"));
        ActivityCollector.addActivity("OrderDetailsActivity", this);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(this, true, false);
        orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        // A null or empty extra falls back to the order number stored in AppPrefs.
        if (ObjectUtils.isEmptyString(orderNo)) {
            orderNo = AppPrefs.getInstance().getOrderNo();
        }
    }

    /**
     * The deadline is creatTime, read as yyyy-MM-dd HH:mm:ss, plus one day. Remaining seconds are
     * measured against the caller's systemCurrentTime, not the device clock. For example, an order
     * created two hours before systemCurrentTime gives 79200 seconds.
     */
    public void startCountDown(String creatTime, long systemCurrentTime) {
        String dateString = creatTime;

        // 定义解析数据的格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 解析字符串，返回Date对象
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 创建一个Calendar对象，并设置时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // +1天
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        long registerTime = calendar.getTime().getTime(); // 过期时间（毫秒）

        // Long division already truncates to whole seconds before Math.round runs.
        long countdown = Math.round((registerTime - systemCurrentTime) / 1000); // 剩余倒计时（秒）
        // With zero or fewer seconds left, no countdown starts and tv_count_down keeps whatever
        // text it had.
        if (countdown > 0) {
            // Stops any earlier countdown so that a reload never leaves two running.
            if (countDownDisposable != null)
                disposables.remove(countDownDisposable);
            // Emits 0 to countdown-1, the first at once and then one per second, and delivers them
            // on the main thread. With countdown 3 the screen shows 00:00:03, 00:00:02, 00:00:01
            // and then reloads.
            countDownDisposable = Flowable.intervalRange(0, countdown, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> onCountDownTick(countdown, aLong))
                .doOnComplete(() -> loadOrderDetails()).subscribe();
            disposables.add(countDownDisposable);
        }

    }

    private void onCountDownTick(long countdown, Long aLong) throws Exception {
        // Remaining seconds for this tick: countdown minus the ticks already emitted.
        long varifyTime = countdown - aLong;
        updateCountDownText(varifyTime);
    }

    @Override
    public void initData() {

    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both this view and tv_again open the vehicle page for the order's vehicleId.
            case R.id.ll_to_detail:
                if (orderDetails == null)
                    return;
                StockCarDetailsActivity.launch(this, orderDetails.getData().getOrderManagement().getVehicleId());
                break;
            case R.id.tv_cancel:
                showCancelDialog();
                break;
            case R.id.tv_again:
                if (orderDetails == null)
                    return;
                StockCarDetailsActivity.launch(this, orderDetails.getData().getOrderManagement().getVehicleId());
                break;
            // Passes the vehicle title, order number, amount and vehicleId from the last loaded
            // details to the payment screen.
            case R.id.tv_pay:
                PaymentActivity.startWithAmount(this,
                    orderDetails.getData().getStockCarsAllDataDTO().getStockCarsPhoto().getTheTitle(),
                    orderNo,
                    orderDetails.getData().getOrderManagement().getAmount(),
                    orderDetails.getData().getOrderManagement().getVehicleId());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that its completion cannot start a reload after the screen is
        // gone.
        if (countDownDisposable != null)
            disposables.remove(countDownDisposable);
    }

    public final void loadOrderDetails() {
        // Both the success and the failure path call hideLoading.
        showLoading();
        mViewModel.queryOrderByNo(orderNo, response -> onOrderDetailsResponse(response), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getMessage());
            }
        });
    }

    private void onOrderDetailsResponse(Object response) throws Exception {
        hideLoading();
        Gson g = new Gson();

        // Re-serialises the reply with Gson into an org.json object so the code and message can be
        // read without the bean. Only code 10000 goes on to binding; any other code shows the
        // message as a toast.
        JSONObject jsonObject = new JSONObject(g.toJson(response));
        int code = jsonObject.optInt("code");
        if (code == 10000) {
            bindOrderDetails(response);
        } else {
            ToastUtils.getInstance().showToastNow(jsonObject.optString("message"));
        }
    }

    public final void bindOrderDetails(Object response) {
        String g = new Gson().toJson(response);
        // Converts the Gson JSON into OrderDetailsBean with fastjson and keeps it for the click
        // handlers.
        orderDetails = JSON.parseObject(g, OrderDetailsBean.class);
        if (orderDetails.getCode() == 10000) {
            // Without an order-management part, the status, pay, number, time and amount views
            // keep their previous content.
            if (orderDetails.getData().getOrderManagement() != null) {
                iv_picture.setImageCode(this, orderDetails.getData().getOrderManagement().getHeadstockList());
                // Each status sets the full set of visibilities. Statuses 2 to 4 also stop any
                // running countdown. Any other value leaves the views as they were.
                switch (orderDetails.getData().getOrderManagement().getStatus()) {
                    case 1://待付款
                        tv_status.setText("待付款");
                        ll_pay_type.setVisibility(View.GONE);
                        ll_pay_time.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        ll_no_pay.setVisibility(View.VISIBLE);
                        tv_count_down.setVisibility(View.VISIBLE);
                        // Only status 1 starts the countdown, using the server's current time from
                        // the same reply.
                        startCountDown(orderDetails.getData().getOrderManagement().getCreateTime(),
                            orderDetails.getData().getSystemCurrentTime());
                        tv_again.setVisibility(View.GONE);
                        tv_cancel_reason.setVisibility(View.GONE);
                        break;
                    case 2://进行中
                        tv_status.setText("进行中");
                        ll_pay_type.setVisibility(View.VISIBLE);
                        ll_pay_time.setVisibility(View.VISIBLE);
                        ll_bottom.setVisibility(View.GONE);
                        ll_no_pay.setVisibility(View.GONE);
                        tv_again.setVisibility(View.GONE);
                        tv_count_down.setVisibility(View.GONE);
                        tv_cancel_reason.setVisibility(View.GONE);
                        if (countDownDisposable != null)
                            disposables.remove(countDownDisposable);
                        break;
                    case 3://已完成
                        tv_status.setText("已完成");
                        ll_pay_type.setVisibility(View.VISIBLE);
                        ll_pay_time.setVisibility(View.VISIBLE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        ll_no_pay.setVisibility(View.GONE);
                        tv_again.setVisibility(View.VISIBLE);
                        tv_count_down.setVisibility(View.GONE);
                        tv_cancel_reason.setVisibility(View.GONE);
                        if (countDownDisposable != null)
                            disposables.remove(countDownDisposable);
                        break;
                    case 4://已取消
                        tv_status.setText("已取消");
                        ll_pay_type.setVisibility(View.GONE);
                        ll_pay_time.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        ll_no_pay.setVisibility(View.GONE);
                        tv_again.setVisibility(View.VISIBLE);
                        tv_cancel_reason.setVisibility(View.VISIBLE);
                        tv_count_down.setVisibility(View.GONE);
                        tv_cancel_reason.setText("取消原因：" + orderDetails.getData().getOrderManagement().getCancelReason());
                        if (countDownDisposable != null)
                            disposables.remove(countDownDisposable);
                        break;
                }
                // Pay type 1 or 2 fills the type and time. A null or other pay type leaves both
                // texts unchanged.
                if (orderDetails.getData().getOrderManagement().getPayType() != null &&
                    orderDetails.getData().getOrderManagement().getPayType() == 1) {
                    tv_pay_type.setText("微信支付");
                    tv_pay_time.setText(orderDetails.getData().getOrderManagement().getPayTime());
                } else if (orderDetails.getData().getOrderManagement().getPayType() != null &&
                    orderDetails.getData().getOrderManagement().getPayType() == 2) {
                    tv_pay_type.setText("支付宝支付");
                    tv_pay_time.setText(orderDetails.getData().getOrderManagement().getPayTime());
                }
                tv_order_number.setText(orderDetails.getData().getOrderManagement().getOrderNo());
                tv_order_time.setText(orderDetails.getData().getOrderManagement().getCreateTime());
                // The same amount fills the order price and the actual payment, both with a ￥
                // sign, and the total without one.
                tv_order_price.setText("￥" + orderDetails.getData().getOrderManagement().getAmount());
                tv_actual_payment.setText("￥" + orderDetails.getData().getOrderManagement().getAmount());
                tv_total.setText(orderDetails.getData().getOrderManagement().getAmount() + "");
                tv_name.setText(orderDetails.getData().getOrderManagement().getTheTitle());
                tv_num.setText("共" + orderDetails.getData().getOrderManagement().getQuantity() + "辆");
            }
            // The batch and single-car parts are each optional. If both are present, the
            // single-car values are written last and win.
            if (orderDetails.getData().getStockCarsAllDataDTO().getStockBatchcarsBasis() != null) {
                tv_price.setText("￥" + orderDetails.getData().getStockCarsAllDataDTO().getStockBatchcarsBasis().getEarnestMoney());
                // An isAccordingOffer of 0 shows the price as negotiable. Any other value shows
                // the order's offer in 万.
                if (orderDetails.getData().getStockCarsAllDataDTO().getStockBatchcarsBasis().getIsAccordingOffer() == 0) {
                    tv_sales_volume.setText("车辆指导价：面谈");
                } else {
                    tv_sales_volume.setText("车辆指导价：￥" + orderDetails.getData().getOrderManagement().getOffer() + "万");
                }


            }
            if (orderDetails.getData().getStockCarsAllDataDTO().getStockOnecarsDetail() != null) {
                tv_price.setText("￥" + orderDetails.getData().getStockCarsAllDataDTO().getStockOnecarsDetail().getEarnestMoney());
                if (orderDetails.getData().getStockCarsAllDataDTO().getStockOnecarsDetail().getIsAccordingOffer() == 0) {
                    tv_sales_volume.setText("车辆指导价：面谈");
                } else {
                    tv_sales_volume.setText("车辆指导价：￥" + orderDetails.getData().getOrderManagement().getOffer() + "万");
                }

            }
        } else {
            ToastUtils.getInstance().showToastNow(orderDetails.getMessage());
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, each padded to two digits. Hours are not
     * capped, so 90061 shows as 25:01:01.
     */
    public final void updateCountDownText(Long countdown) {
        long hours = countdown / 3600; // 小时
        long minute = (countdown - hours * 3600) / 60; // 分钟
        long second = (countdown % 60); // 秒

        String hour = hours >= 10 ? (hours + "")
            : ("0" + hours);

        String str_minute = minute >= 10 ? (minute + "")
            : ("0" + minute);

        String str_second = second >= 10 ? (second + "") : ("0" + second);

        try {
            tv_count_down.setText("剩余时间：" + hour + ":" + str_minute + ":" + str_second);
        } catch (Exception e) {
        }

    }

    private void onCancelOrderResponse(Object response) throws Exception {
        hideLoading();
        Gson g = new Gson();

        JSONObject jsonObject = new JSONObject(g.toJson(response));
        int code = jsonObject.optInt("code");
        // On success, the reload shows the cancelled status and stops the countdown through
        // bindOrderDetails.
        if (code == 10000) {
            ToastUtils.getInstance().showToastNow("订单已取消");
            loadOrderDetails();
        } else {
            ToastUtils.getInstance().showToastNow(jsonObject.optString("message"));
        }
    }

    /**
     * The dialog is 70% of the screen width in dp; its cancel button only closes it and its sure
     * button cancels the order.
     */
    public void showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = new BaseDialog.Builder(this)
                .widthDp(AppUtils.getScreenWidthDp(this) * 0.7)
                .setContentView(R.layout.dialog_tips)
                .setText(R.id.tv_message, "确定要取消订单吗？")
                .setOnClickListener(R.id.tv_cancel, view -> dismissCancelDialog(view))
                .setOnClickListener(R.id.tv_sure, view -> confirmCancelOrder(view))
                .build();
        }
        cancelDialog.show();
    }

    private void dismissCancelDialog(View view) {
        cancelDialog.dismiss();
    }

    private void confirmCancelOrder(View view) {
        // The request starts with its loading indicator before the dialog closes.
        cancelOrder();
        cancelDialog.dismiss();
    }

    public final void cancelOrder() {
        showLoading();
        // Sends the action string CANCEL for this order; the reply is handled by
        // onCancelOrderResponse.
        mViewModel.confirmAction(orderNo, "CANCEL", response -> onCancelOrderResponse(response), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from payment shows the order's current status.
        loadOrderDetails();

    }
}
