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
    public void createOrder( BigDecimal price,int configId, String remark,
                             Consumer<Object> responseConsumer, RequestCallback... callback) {
        disposables.subscribe(app.api.DriverApi.getInstance().addOrder(price, configId, remark)
                , responseConsumer, callback);
    }

    //非平台成交提交支付信息
    public void submitPayment(String orderId, BigDecimal price,String remark, Consumer<Object> responseConsumer,
                              RequestCallback... callback) {
        disposables.subscribe(app.api.DriverApi.getInstance().getAlipayOrderInfo(orderId,price,remark)
                , responseConsumer, callback);
    }

    //支付取消
    public void cancelOrder(String orderNo, Consumer<Object> responseConsumer,
                            RequestCallback... callback) {
        disposables.subscribe(app.api.DriverApi.getInstance().getOrderByNo(orderNo)
                , responseConsumer, callback);
    }

    //获取订单列表
    public void getOrderList(int tabIndex,int pageNo, int pageSize, Consumer<OrderListBean> responseConsumer, RequestCallback... callback) {
        disposables.subscribe(app.api.DriverApi.getInstance().getOrderList(tabIndex,pageNo,pageSize)
                , responseConsumer, callback);
    }

    //提交退款信息
    public void submitRefund(String orderNo,BigDecimal price,String thirdPartyId,  Consumer<Object> responseConsumer,
                             RequestCallback... callback) {
        disposables.subscribe(app.api.DriverApi.getInstance().payWxApp(orderNo, price,thirdPartyId)
                , responseConsumer, callback);
    }

    //订单列表的确认按钮
    public void confirmAction(String orderId, String status, Consumer<Object> responseConsumer,
                              RequestCallback... callback) {
        disposables.subscribe(app.api.DriverApi.getInstance().updateOrderStatus(orderId,status)
                , responseConsumer, callback);
    }

}
