/*
 * Order and payment requests, built the same way as the home-screen ones: each method gets a
 * request from the DriverApi singleton and passes it, with the caller's consumer and callbacks, to
 * the inherited disposables helper. The Alipay and WeChat requests each take a vehicle id, a price
 * and an order number, and queryOrderByNo and getOrderList read orders back.
 */
package app.api.service;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.OrderListBean;

import app.presenter.BasePresenter;
import app.api.callback.RequestCallback;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;

//订单相关
public class OrderApi extends BasePresenter {
    public OrderApi(Context context) {
        super(context);
    }


    //非平台成交创建支付订单接口
    public void createOrder( BigDecimal amount,int quantity, String vehicleId,
                             Consumer<Object> responseConsumer, RequestCallback... callback) {
        // Amounts travel as BigDecimal, so the price reaches DriverApi without floating-point
        // rounding; amount, quantity and vehicle id go to addOrder in that order.
        disposables.subscribe(app.api.DriverApi.getInstance().addOrder(amount, quantity, vehicleId)
                , responseConsumer, callback);
    }

    //非平台成交提交支付信息
    public void getAlipayOrderInfo(String vehicleId, BigDecimal price,String orderNo, Consumer<Object> responseConsumer,
                                   RequestCallback... callback) {
        disposables.subscribe(app.api.DriverApi.getInstance().getAlipayOrderInfo(vehicleId,price,orderNo)
                , responseConsumer, callback);
    }

    //按订单号查询订单
    public void queryOrderByNo(String orderNo, Consumer<Object> responseConsumer,
                               RequestCallback... callback) {
        disposables.subscribe(app.api.DriverApi.getInstance().getOrderByNo(orderNo)
                , responseConsumer, callback);
    }

    //获取订单列表
    public void getOrderList(int pageNum,int pageSize, int status, Consumer<OrderListBean> responseConsumer, RequestCallback... callback) {
        // Page number, page size and status go to DriverApi.getOrderList in that order, and
        // results arrive typed as OrderListBean.
        disposables.subscribe(app.api.DriverApi.getInstance().getOrderList(pageNum,pageSize,status)
                , responseConsumer, callback);
    }

    //微信支付下单
    public void payWxApp(String vehicleId,BigDecimal price,String orderNo,  Consumer<Object> responseConsumer,
                         RequestCallback... callback) {
        disposables.subscribe(app.api.DriverApi.getInstance().payWxApp(vehicleId, price,orderNo)
                , responseConsumer, callback);
    }

    //订单列表的确认按钮
    public void confirmAction(String orderId, String status, Consumer<Object> responseConsumer,
                              RequestCallback... callback) {
        disposables.subscribe(app.api.DriverApi.getInstance().updateOrderStatus(orderId,status)
                , responseConsumer, callback);
    }

}
