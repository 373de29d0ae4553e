/*
 * Starts alarm, vehicle history, mileage and ranking queries for a set of vehicles over a time
 * range. Each method builds one request from the DriverApi singleton and hands it, with the
 * success consumer and any RequestCallback handlers, to the inherited disposables helper. No
 * method keeps state or checks its arguments, and results reach the caller only through onSuccess
 * and the callbacks, so one presenter can have several queries running at once.
 */
package app.alarm;

import android.content.Context;

import com.pelrerel.wlhy.driver.bean.AlarmDetailBean;
import com.pelrerel.wlhy.driver.bean.CarHistoryBean;
import com.pelrerel.wlhy.driver.bean.SearchAlarmTBean;
import com.pelrerel.wlhy.driver.bean.SearchMileageBean;
import com.pelrerel.wlhy.driver.bean.SortRankCar;

import app.api.DriverApi;
import app.presenter.BasePresenter;

import app.api.callback.RequestCallback;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AlarmQueryPresenter extends BasePresenter {
    public AlarmQueryPresenter(Context context) {
        super(context);
    }

    /**
     * pageIndex and pageSize are forwarded unchanged; no paging bounds are applied here.
     */
    public void queryAlarmDetail(String startTime, String endTime, int pageIndex, int pageSize,
                                 List<String> alarmCodes, List<String> vehicles, Consumer<AlarmDetailBean> onSuccess, RequestCallback... callbacks) {
        // startTime and endTime are passed as strings in whatever format the caller supplies; they
        // are not parsed, and nothing checks that start comes before end.
        disposables.subscribe(DriverApi.getInstance().getAlarmDetails(startTime, endTime, pageIndex, pageSize, alarmCodes, vehicles), onSuccess, callbacks);
    }


    /**
     * deviceNumber and plateCodes are both forwarded as given; this method does not require either
     * one to be set.
     */
    public void queryCarHistory(String deviceNumber, List<String> plateCodes, String startTime, String endTime, Consumer<List<CarHistoryBean>> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getCarHistory(deviceNumber, plateCodes, startTime, endTime), onSuccess, callbacks);
    }


    /**
     * alarmCodes is a List<Integer> here but a List<String> in queryAlarmDetail.
     */
    public void queryAlarmList(String startTime, String endTime, List<Integer> alarmCodes, List<String> vehicles, Consumer<SearchAlarmTBean
            > onSuccess, RequestCallback... callbacks) {
        // vehicles is passed before alarmCodes, the reverse of this method's parameter order.
        disposables.subscribe(DriverApi.getInstance().searchAlarms(startTime, endTime, vehicles, alarmCodes), onSuccess, callbacks);
    }


    public void queryMileage(String startTime, String endTime, List<String> vehicles, Consumer<SearchMileageBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getMileage(startTime, endTime, vehicles), onSuccess, callbacks);
    }

    /**
     * Takes the same three filters as queryMileage; only the endpoint and the SortRankCar result
     * type differ.
     */
    public void queryCarRank(String startTime, String endTime, List<String> vehicles, Consumer<SortRankCar> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getSortRank(startTime, endTime, vehicles), onSuccess, callbacks);
    }

}
