/*
 * Home-screen requests: each method asks the DriverApi singleton for one request and hands it,
 * with the caller's result consumer and any RequestCallback varargs, to the disposables helper
 * inherited from BasePresenter. The class keeps no state of its own, and no method returns a
 * value, so results reach callers only through the consumer they pass in.
 */
package app.api.service;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.BannerBean;
import com.pelrerel.wlhy.driver.bean.ImageUrlBean;
import com.pelrerel.wlhy.driver.bean.StockCarListBean;

import app.presenter.BasePresenter;
import app.api.callback.RequestCallback;

import io.reactivex.functions.Consumer;

//首页接口
public class HomeApi extends BasePresenter {
    /**
     * The Context is only forwarded to BasePresenter, which owns the disposables object every
     * method below subscribes through.
     */
    public HomeApi(Context context) {
        super(context);
    }

    //提交询价
    public void saveOfferConsultation(String vehicleId, String salesName, Consumer<Object> responseConsumer,
                                      RequestCallback... callback) {
        // The consumer is typed as Object, so it receives whatever this request emits without a
        // bean type.
        disposables.subscribe(app.api.DriverApi.getInstance().saveOfferConsultation(vehicleId,salesName)
                , responseConsumer, callback);
    }

    //查询首页轮播图
    public void getBanners(Consumer<BannerBean> responseConsumer,
                             RequestCallback... callback) {
        disposables.subscribe(app.api.DriverApi.getInstance().getBanners()
                , responseConsumer, callback);
    }

    //查询首页车辆信息
    public void getStockCarList( Consumer<StockCarListBean> responseConsumer,
                                      RequestCallback... callback) {
        disposables.subscribe(app.api.DriverApi.getInstance().getStockCarList()
                , responseConsumer, callback);
    }


    //获取图片的url
    public void getImageUrl(String imagePath, Consumer<ImageUrlBean> responseConsumer,
                                 RequestCallback... callback) {
        disposables.subscribe(app.api.DriverApi.getInstance().getImageUrl(imagePath)
                , responseConsumer, callback);
    }

    //分页查询在架车辆信息
    public void getStockCarPage(int pageNum, int pageSize, int onLineStatus, String keyWords, Consumer<StockCarListBean> responseConsumer,
                                 RequestCallback... callback) {
        // The paged stock-car query is served by DriverApi.getAuctionCars, with page number, page
        // size, online status and keywords passed in that order.
        disposables.subscribe(app.api.DriverApi.getInstance().getAuctionCars(pageNum,pageSize,onLineStatus,keyWords)
                , responseConsumer, callback);
    }

    //根据车辆ID查询车辆详细信息
    public void getVehicleDetail(String vehicleId,Consumer<Object> responseConsumer,
                                RequestCallback... callback) {
        disposables.subscribe(app.api.DriverApi.getInstance().getVehicleDetail(vehicleId)
                , responseConsumer, callback);
    }

    //提交订单状态
    public void confirmAction(String orderId,String status, Consumer<Object> responseConsumer,
                              RequestCallback... callback) {
        // Same request as OrderApi.confirmAction: both send the order id and status string to
        // DriverApi.updateOrderStatus.
        disposables.subscribe(app.api.DriverApi.getInstance().updateOrderStatus(orderId,status)
                , responseConsumer, callback);
    }

}
