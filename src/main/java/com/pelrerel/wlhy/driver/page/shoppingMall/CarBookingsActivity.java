/*
 * Order form for reserving vehicles. launch passes the title, guide price, per-unit deposit,
 * vehicle id and image code; initIntentAndView shows them and starts the total at one unit's
 * deposit. The AmountView stepper updates quantity and recomputes totalPrice as deposit times
 * quantity, refreshing three total labels. Tapping book calls createOrder with that total and
 * quantity; on code 10000 the returned data is passed to PaymentActivity and the form closes,
 * otherwise the server message is shown. Closing the soft keyboard clears focus from the stepper
 * and resets it through setInit.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.widget.AmountView;
import com.pelrerel.wlhy.driver.widget.MyImageView;

import com.google.gson.Gson;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.api.service.OrderApi;
import app.util.ToastUtils;
import app.util.KeyboardVisibilityListener;
import app.client.driver.core.util.ActivityCollector;
import ui.statusbar.StatusBarUtils;

import java.math.BigDecimal;

import org.json.JSONObject;

public class CarBookingsActivity extends BaseActivity<OrderApi> {
    @BindView(R.id.iv_picture)
    public MyImageView iv_picture;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_guide_price)
    public TextView tv_guide_price;
    @BindView(R.id.tv_earnestMoney)
    public TextView tv_earnestMoney;
    @BindView(R.id.amount_view)
    public AmountView amount_view;
    @BindView(R.id.tv_order_price)
    public TextView tv_order_price;
    @BindView(R.id.tv_actual_payment)
    public TextView tv_actual_payment;
    @BindView(R.id.tv_total)
    public TextView tv_total;
    /**
     * price is either the guide price number as text or the literal "价格面谈", which is displayed
     * unchanged.
     */
    public String title, price, vehicleId,headstockList;
    /**
     * Equals deposit times quantity. It is built from string forms, so a deposit of 0.1 becomes
     * exactly 0.1 rather than the binary expansion of the double.
     */
    public BigDecimal totalPrice;
    public double deposit;
    /**
     * quantity starts at 1 to match the initial total, which equals one deposit.
     */
    public int quantity = 1, goodsStorage = 1;

    public static void launch(Context context, String title, String price, double deposit,String vehicleId,int goodsStorage,String headstockList) {
        Intent intent = new Intent(context, CarBookingsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("price", price);
        intent.putExtra("deposit", deposit);
        intent.putExtra("vehicleId", vehicleId);
        intent.putExtra("goodsStorage", goodsStorage);
        intent.putExtra("headstockList",headstockList);
        context.startActivity(intent);
    }

    @Override
    public OrderApi initViewModel() {
        return new OrderApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_bookings;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initIntentAndView() {
        ActivityCollector.addActivity("CarBookingsActivity",this);
        //状态栏颜色设置
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        title = getIntent().getStringExtra("title");
        price = getIntent().getStringExtra("price");
        vehicleId = getIntent().getStringExtra("vehicleId");
        headstockList = getIntent().getStringExtra("headstockList");
        // Falls back to -1 when the extra is absent.
        deposit = getIntent().getDoubleExtra("deposit", -1);
        goodsStorage = getIntent().getIntExtra("goodsStorage", 1);
        totalPrice = new BigDecimal(deposit + "");
        tv_name.setText(title);
        iv_picture.setImageCode(this,headstockList);
        // A numeric price gets a label and unit, for example "12.5" is shown as "车辆指导价：12.5万".
        tv_guide_price.setText(price.equals("价格面谈")?price:("车辆指导价：" + price + "万"));
        tv_earnestMoney.setText(deposit + "");
        tv_order_price.setText(deposit + "");
        tv_actual_payment.setText(deposit + "");
        tv_total.setText(deposit + "");
        // The stepper's upper limit is fixed at 999.
        amount_view.setGoods_storage(999);
        amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                quantity = amount;
                // For a deposit of 5000.0 and an amount of 3, the total is 15000.0. The three
                // labels then show that value, while the earnest-money label keeps the per-unit
                // deposit.
                totalPrice = new BigDecimal(deposit + "").multiply(new BigDecimal(quantity + ""));
                tv_total.setText(totalPrice + "");
                tv_actual_payment.setText(totalPrice + "");
                tv_order_price.setText(totalPrice + "");
            }
        });
        // The root layout is watched for keyboard show and hide events.
        initAmountPanel(findViewById(R.id.activity_car_bookings));
    }

    public final void initAmountPanel(View view) {
        new KeyboardVisibilityListener(view).addListener(new KeyboardVisibilityListener.Callback() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
            }

            @Override
            public void onKeyboardHidden() {
                amount_view.clearFocus();
                amount_view.setInit();
            }
        });
    }

    @OnClick
    public void onClick(View view) {
        // Only the back and booking buttons are handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bookings:
                submitOrder();
                break;
        }
    }

    public final void submitOrder() {
        showLoading();
        // Sends the current total and quantity. Success goes to handleOrderResult; failure hides
        // the loading indicator and shows the error text.
        mViewModel.createOrder(totalPrice, quantity, vehicleId, strObject -> handleOrderResult(strObject), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getErrorMessage());
            }
        });
    }

    private void handleOrderResult(Object strObject) throws Exception {
        hideLoading();
        Gson gson = new Gson();
        // The response object is serialized back to JSON text with Gson so its fields can be read
        // by name. A missing code reads as 0, which leads to the message branch.
        JSONObject ret = new JSONObject(gson.toJson(strObject));
        if (ret.optInt("code") == 10000) {
            // PaymentActivity receives the returned data string plus the per-unit deposit and
            // quantity. This form then closes, so going back skips it.
            PaymentActivity.startWithDeposit(this,title, ret.optString("data"), deposit,quantity,vehicleId);
            finish();
        } else {
            ToastUtils.getInstance().showToastNow(ret.optString("message"));
        }
    }
}
