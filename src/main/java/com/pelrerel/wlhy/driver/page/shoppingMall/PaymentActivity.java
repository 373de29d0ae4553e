/*
 * Shows an order's payment page and pays it through WeChat Pay or Alipay. The amount comes from
 * the launch intent, either as a ready string amount or as a per-unit deposit times a count, and
 * is sent with the vehicle id and order number to the server. The server returns either an Alipay
 * order string or WeChat prepay fields. Alipay runs on a worker thread and reports back to
 * payHandler on the main thread. WeChat hands control to the WeChat app, so its outcome is found
 * by querying the order again when this screen resumes while the shared AppPrefs paying flag is
 * set. On success both paths store the order number, clear the flag, close the booking and
 * car-details screens by their ActivityCollector keys and open PaymentSucceededActivity.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.OrderDetailsBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import app.api.ApiException;
import app.client.driver.core.api.PayResult;
import app.api.callback.ApiCallback;
import app.api.service.OrderApi;
import app.prefs.AppPrefs;
import app.client.driver.core.util.ActivityCollector;
import app.util.AppUtils;
import app.util.ObjectUtils;
import app.util.ToastUtils;
import ui.statusbar.StatusBarUtils;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONObject;

/**
 * Back, whether the icon or the hardware key, never closes this screen directly; it goes through
 * showCancelTips.
 */
public class PaymentActivity extends BaseActivity<OrderApi> {
    @BindView(R.id.iv_wxpay)
    public ImageView iv_wxpay;
    @BindView(R.id.iv_alipay)
    public ImageView iv_alipay;
    @BindView(R.id.tv_total)
    public TextView tv_total;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_order_number)
    public TextView tv_order_number;

    /**
     * 1 selects WeChat Pay and 2 selects Alipay, with WeChat as the default. onClick switches the
     * value, and the pay button picks WeChat for 1 and Alipay for any other value.
     */
    public int payType = 1;
    public int count;
    public double deposit;
    public String orderNo;
    public String title;
    public String amount;
    /**
     * Alipay order string set by onAlipayOrderCreated just before payByAlipay reads it on its
     * worker thread.
     */
    public String payInfo;
    public String vehicleId;
    /**
     * Computed once in initIntentAndView and sent unchanged to both order-creation requests.
     */
    public BigDecimal totalAmount;
    /**
     * Built on the first showCancelTips call and reused afterwards, so its listeners are attached
     * only once.
     */
    public BaseDialog dialog;
    public OrderDetailsBean orderDetails;
    /**
     * Lets onResume skip the resume that follows creation, so the order is queried only when the
     * user returns to this screen, for example from the WeChat app.
     */
    public boolean firstResume = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void initIntentAndView() {
        ActivityCollector.addActivity("PaymentActivity", this);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        title = getIntent().getStringExtra("title");
        orderNo = getIntent().getStringExtra("orderNo");
        vehicleId = getIntent().getStringExtra("vehicleId");
        amount = getIntent().getStringExtra("amount");
        // A non-empty amount extra, as sent by startWithAmount, is used directly. Otherwise the
        // total is deposit times count, as sent by startWithDeposit, with count defaulting to 1.
        if (ObjectUtils.isEmptyString(amount)) {
            deposit = getIntent().getDoubleExtra("deposit", -1);
            count = getIntent().getIntExtra("count", 1);
            // Going through the double's string form keeps the decimal as printed. For example,
            // deposit 500.5 and count 2 give 500.5 × 2 = 1001.0, shown as "1001.0".
            totalAmount = new BigDecimal(deposit + "").multiply(BigDecimal.valueOf(count));
        } else {
            totalAmount = new BigDecimal(amount + "");
        }
        tv_name.setText(title);
        tv_order_number.setText("订单编号：" + orderNo);
        tv_total.setText(totalAmount + "");
    }

    @Override
    public void initData() {

    }

    /**
     * Receives clicks on the four views wired in PaymentActivity_ViewBinding. The two payment rows
     * only swap the radio icons and payType; nothing is charged until tv_pay is clicked.
     */
    @OnClick()
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showCancelTips();
                break;
            case R.id.ll_wxpay:
                payType = 1;
                iv_wxpay.setImageResource(R.drawable.icon_radio_select_blue);
                iv_alipay.setImageResource(R.drawable.icon_radio_unselect);
                break;
            case R.id.ll_alipay:
                payType = 2;
                iv_alipay.setImageResource(R.drawable.icon_radio_select_blue);
                iv_wxpay.setImageResource(R.drawable.icon_radio_unselect);
                break;
            case R.id.tv_pay:
                if (payType == 1) {
                    createWxOrder();
                } else {
                    createAlipayOrder();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes right after creation and is skipped. Later resumes poll the order
        // only while the paying flag is set, which invokeWxPay does before leaving for WeChat.
        if (firstResume) {
            firstResume = false;
        } else {
            if (AppPrefs.getInstance().isPaying()) {
                queryOrderStatus();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //noinspection unchecked
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" takes the same path as a status-2 order in handleOrderStatus.
                    // Any other status only shows a retry toast and leaves this screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AppPrefs.getInstance().setOrderNo(orderNo);
                        AppPrefs.getInstance().setPaying(false);
                        // Closes the earlier booking screens by key before opening the success
                        // screen, which reads the order number stored just above.
                        ActivityCollector.finishActivity("CarBookingsActivity");
                        ActivityCollector.finishActivity("StockCarDetailsActivity");
                        PaymentSucceededActivity.start(PaymentActivity.this);
                        finish();
                    } else {
                        ToastUtils.getInstance().showToastNow("支付失败！请重试");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The reply is turned into JSON through Gson so that its code, data and message fields can be
     * read generically. Only code 10000 goes on to pay, taking data as the Alipay order string.
     */
    private void onAlipayOrderCreated(Object data) throws Exception {
        hideLoading();
        Gson converter = new Gson();
        JSONObject jsonObject = new JSONObject(converter.toJson(data));
        if (jsonObject.optInt("code") == 10000) {
            payInfo = jsonObject.optString("data");
            payByAlipay();
        } else {
            ToastUtils.getInstance().showToastNow(jsonObject.optString("message"));
        }
    }

    /**
     * Requests Alipay order info for this vehicle, amount and order. Success is handled by
     * onAlipayOrderCreated; failure hides the loading view and shows the error text.
     */
    public final void createAlipayOrder() {
        showLoading();
        mViewModel.getAlipayOrderInfo(vehicleId, totalAmount, orderNo, this::onAlipayOrderCreated, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getErrorMessage());
            }
        });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map is
     * handed to payHandler instead of touching views from that thread.
     */
    public final void payByAlipay() {
        // Alipay returns its result directly through payHandler, so this path does not use the
        // resume-time polling that the flag enables.
        AppPrefs.getInstance().setPaying(false);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivity.this);
                // The second argument asks the SDK to show its own loading UI while it works.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * After the code check, the same Gson output is parsed again with fastjson into
     * OrderDetailsBean. Order status 2 completes like a successful Alipay result. Any other status
     * queries again at once while the paying flag is set, so polling repeats until the status
     * changes or the flag is cleared. A reply whose code is not 10000 shows its message and stops
     * the loop.
     */
    private void handleOrderStatus(Object data) throws Exception {
        Gson converter = new Gson();
        JSONObject jsonObject = new JSONObject(converter.toJson(data));
        if (jsonObject.optInt("code") == 10000) {
            orderDetails = JSON.parseObject(converter.toJson(data), OrderDetailsBean.class);
            if (orderDetails.getCode() == 10000) {
                if (orderDetails.getData().getOrderManagement().getStatus() == 2) {
                    AppPrefs.getInstance().setOrderNo(orderNo);
                    AppPrefs.getInstance().setPaying(false);
                    ActivityCollector.finishActivity("CarBookingsActivity");
                    ActivityCollector.finishActivity("StockCarDetailsActivity");
                    PaymentSucceededActivity.start(PaymentActivity.this);
                    finish();
                } else {
                    if (AppPrefs.getInstance().isPaying()) {
                        queryOrderStatus();
                    }
                }
            }
        } else {
            ToastUtils.getInstance().showToastNow(jsonObject.optString("message"));
        }
    }

    /**
     * Each successful reply goes to handleOrderStatus, which may call this again. A failed request
     * ends the loop with a toast.
     */
    public final void queryOrderStatus() {
        mViewModel.queryOrderByNo(orderNo, this::handleOrderStatus, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getErrorMessage());
            }
        });
    }

    /**
     * Uses the same response check as the Alipay path. On code 10000 the data object holds the
     * WeChat prepay fields that are passed to invokeWxPay.
     */
    private void onWxPrepayCreated(Object data) throws Exception {
        hideLoading();
        Gson converter = new Gson();
        JSONObject jsonObject = new JSONObject(converter.toJson(data));
        if (jsonObject.optInt("code") == 10000) {
            invokeWxPay(jsonObject.optJSONObject("data"));
        } else {
            ToastUtils.getInstance().showToastNow(jsonObject.optString("message"));
        }
    }

    public final void createWxOrder() {
        showLoading();
        mViewModel.payWxApp(vehicleId, totalAmount, orderNo, this::onWxPrepayCreated, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getErrorMessage());
            }
        });
    }

    /**
     * Copies the server's lowercase field names into the matching PayReq fields and sends the
     * request to the WeChat app.
     */
    public final void invokeWxPay(JSONObject data) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = data.optString("partnerid");
        request.prepayId = data.optString("prepayid");
        request.packageValue = data.optString("package");
        request.nonceStr = data.optString("noncestr");
        request.timeStamp = data.optString("timestamp");
        request.sign = data.optString("sign");
        // Both values are stored before sendReq, so that when the user returns, onResume knows to
        // query this order.
        AppPrefs.getInstance().setPaying(true);
        AppPrefs.getInstance().setOrderNo(orderNo);
        msgApi.sendReq(request);
    }

    /**
     * Only closes the dialog, leaving the screen and the chosen payment method unchanged.
     */
    private void onContinuePayClick(View view) {
        dialog.dismiss();
    }

    /**
     * The details screen is started before the booking screens and any OrderDetailsActivity
     * registered under those keys are closed, and this screen finishes as well.
     */
    private void onCancelOrderClick(View view) {
        //取消订单跳转到订单详情页
        OrderDetailsActivity.start(PaymentActivity.this, orderNo);
        ActivityCollector.finishActivity("CarBookingsActivity");
        ActivityCollector.finishActivity("StockCarDetailsActivity");
        ActivityCollector.finishActivity("OrderDetailsActivity");
        finish();
        dialog.dismiss();
    }

    /**
     * The dialog is 70% of the screen width. Its cancel button is relabelled to continue paying,
     * and its confirm button leads to the order details.
     */
    public void showCancelTips() {
        if (dialog == null) {
            dialog = new BaseDialog.Builder(this)
                    .widthDp(AppUtils.getScreenWidthDp(this) * 0.7)
                    .setContentView(R.layout.dialog_tips)
                    .setText(R.id.tv_message, "订单还未支付，请在24小时内完成支付，否则订单将自动取消！")
                    .setText(R.id.tv_cancel, "继续支付")
                    .setOnClickListener(R.id.tv_cancel, this::onContinuePayClick)
                    .setOnClickListener(R.id.tv_sure, this::onCancelOrderClick)
                    .build();
        }
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the tips dialog instead, and the activity is not finished here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelTips();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public OrderApi initViewModel() {
        return new OrderApi(this);
    }

    /**
     * Sets no amount extra, so initIntentAndView multiplies deposit by count.
     */
    public static void startWithDeposit(Context context, String title, String orderNo, double deposit, int count, String vehicleId) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("deposit", deposit);
        intent.putExtra("count", count);
        intent.putExtra("vehicleId", vehicleId);
        context.startActivity(intent);
    }

    /**
     * The amount string is parsed with the BigDecimal constructor, so it must be a plain decimal
     * number or opening the screen throws NumberFormatException.
     */
    public static void startWithAmount(Context context, String title, String orderNo, String amount, String vehicleId) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("amount", amount);
        intent.putExtra("vehicleId", vehicleId);
        context.startActivity(intent);
    }
}
