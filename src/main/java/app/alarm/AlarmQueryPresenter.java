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

/**
 * Alarm, mileage and vehicle-history queries. Every method only forwards its arguments to
 * DriverApi through disposables.
 */
public class AlarmQueryPresenter extends BasePresenter {
    public AlarmQueryPresenter(Context context) {
        super(context);
    }

    /**
     * pageNumber and pageSize are forwarded unchanged; no paging bounds are applied here.
     */
    public void queryAlarmDetail(String consigneeId, String groupId, int pageNumber, int pageSize,
                                 List<String> associationFeature, List<String> alarmCode, Consumer<AlarmDetailBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getAlarmDetails(consigneeId, groupId, pageNumber, pageSize, associationFeature, alarmCode), onSuccess, callbacks);
    }


    public void queryCarHistory(String consigneeId, List<String> carNumber, String startTime, String endTime, Consumer<List<CarHistoryBean>> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getCarHistory(consigneeId, carNumber, startTime, endTime), onSuccess, callbacks);
    }


    /**
     * alarmCode is a List<Integer> here but a List<String> in queryAlarmDetail.
     */
    public void queryAlarmList(String consigneeId, String groupId, List<Integer> alarmCode, List<String> carNumber, Consumer<SearchAlarmTBean
            > onSuccess, RequestCallback... callbacks) {
        // carNumber is passed before alarmCode, the reverse of this method's parameter order.
        disposables.subscribe(DriverApi.getInstance().searchAlarms(consigneeId, groupId, carNumber, alarmCode), onSuccess, callbacks);
    }


    public void queryMileage(String consigneeId, String queryType, List<String> carNumber, Consumer<SearchMileageBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getMileage(consigneeId, queryType, carNumber), onSuccess, callbacks);
    }

    public void queryCarRank(String consigneeId, String queryType, List<String> carNumber, Consumer<SortRankCar> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getSortRank(consigneeId, queryType, carNumber), onSuccess, callbacks);
    }

}
