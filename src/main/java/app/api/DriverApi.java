/*
 * Wraps the driver app's backend endpoints in methods that build a request and return an RxJava
 * Flowable. Each method puts its inputs into a key/value map or a JSON RequestBody, built by hand
 * with org.json or serialized with Gson. It then calls the matching method on ApiClient.getApi(),
 * subscribes on the io scheduler, and may map the response through EtcResponseMapper or
 * BaseResponseMapper before moving delivery to the Android main thread. The class has no fields.
 * Values such as the stored user name, group id and chosen province are read from AppPrefs while
 * the method runs, not when the returned Flowable is subscribed.
 */
package app.api;

import android.text.TextUtils;

import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ObjectUtils;

import com.google.gson.Gson;
import com.pelrerel.wlhy.driver.ECarApplication;
import com.pelrerel.wlhy.driver.bean.ActivateBean;
import com.pelrerel.wlhy.driver.bean.AlarmDetailBean;
import com.pelrerel.wlhy.driver.bean.AllCarBean;
import com.pelrerel.wlhy.driver.bean.BannerBean;
import com.pelrerel.wlhy.driver.bean.BillDetailBean;
import com.pelrerel.wlhy.driver.bean.BillIssuedBean;
import com.pelrerel.wlhy.driver.bean.BillTitleBean;
import com.pelrerel.wlhy.driver.bean.BillsBean;
import com.pelrerel.wlhy.driver.bean.CRMUserInfoBean;
import com.pelrerel.wlhy.driver.bean.CancelDetailBean;
import com.pelrerel.wlhy.driver.bean.CarHistoryBean;
import com.pelrerel.wlhy.driver.bean.CarInfoBean;
import com.pelrerel.wlhy.driver.bean.CarInfoDecryptBean;
import com.pelrerel.wlhy.driver.bean.CardBean;
import com.pelrerel.wlhy.driver.bean.CardListBean;
import com.pelrerel.wlhy.driver.bean.CheckUpdateBean;
import com.pelrerel.wlhy.driver.bean.CommonBean;
import com.pelrerel.wlhy.driver.bean.ContactBean;
import com.pelrerel.wlhy.driver.bean.CurrentTaskBean;
import com.pelrerel.wlhy.driver.bean.DoRepaymentBean;
import com.pelrerel.wlhy.driver.bean.GetIdentityVerifyBean;
import com.pelrerel.wlhy.driver.bean.GetUserInfo;
import com.pelrerel.wlhy.driver.bean.HistoryBillBean;
import com.pelrerel.wlhy.driver.bean.HomeDataBean;
import com.pelrerel.wlhy.driver.bean.IdentityVerifyBean;
import com.pelrerel.wlhy.driver.bean.ImageUrlBean;
import com.pelrerel.wlhy.driver.bean.InstallInfoBean;
import com.pelrerel.wlhy.driver.bean.LogOutBean;
import com.pelrerel.wlhy.driver.bean.LoginBean;
import com.pelrerel.wlhy.driver.bean.MyAccountBean;
import com.pelrerel.wlhy.driver.bean.MyEtcNewsBean;
import com.pelrerel.wlhy.driver.bean.MyNewsBean;
import com.pelrerel.wlhy.driver.bean.NetProvinceBean;
import com.pelrerel.wlhy.driver.bean.NewCarModel;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.OldCarModel;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.bean.OpenEtcProgressBean;
import com.pelrerel.wlhy.driver.bean.OrderListBean;
import com.pelrerel.wlhy.driver.bean.PaginationBean;
import com.pelrerel.wlhy.driver.bean.PersonalInfoBean;
import com.pelrerel.wlhy.driver.bean.PostTrafficRecord;
import com.pelrerel.wlhy.driver.bean.QueryProductTypeBean;
import com.pelrerel.wlhy.driver.bean.RegisterBean;
import com.pelrerel.wlhy.driver.bean.RepaymentHistoryBean;
import com.pelrerel.wlhy.driver.bean.ReplaceDetailBean;
import com.pelrerel.wlhy.driver.bean.ReviewRemarkBean;
import com.pelrerel.wlhy.driver.bean.SearchAlarmTBean;
import com.pelrerel.wlhy.driver.bean.SearchMileageBean;
import com.pelrerel.wlhy.driver.bean.SortRankCar;
import com.pelrerel.wlhy.driver.bean.StockCarListBean;
import com.pelrerel.wlhy.driver.bean.SubmitCancelBean;
import com.pelrerel.wlhy.driver.bean.SubmitReplaceBean;
import com.pelrerel.wlhy.driver.bean.TrafficRecordBean;
import com.pelrerel.wlhy.driver.bean.TrafficRecordDetailBean;
import com.pelrerel.wlhy.driver.bean.VerifyCodeBean;
import com.pelrerel.wlhy.driver.bean.WriteBinaryBean;
import com.pelrerel.wlhy.driver.bean.WriteFileCommandBean;
import com.pelrerel.wlhy.driver.bean.WriteObuBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance fields, so a call's request depends only on its arguments and on whatever
 * AppPrefs holds at the moment of the call.
 */
public class DriverApi {
    /**
     * The JVM initializes this nested class, and so builds s_instance, only when it is first used.
     * Class initialization runs once even if the first calls arrive on several threads at the same
     * time.
     */
    public static class InstanceHolder {

        /**
         * Assigned during InstanceHolder's class initialization. Both getInstance methods return
         * whatever this field holds when they are called.
         */
        public static DriverApi s_instance = new DriverApi();

        public static DriverApi getInstance() {

            return InstanceHolder.s_instance;
        }
    }

    /**
     * The first call here triggers InstanceHolder's initialization. Later calls return the same
     * object.
     */
    public static DriverApi getInstance() {//单例
        return InstanceHolder.getInstance();
    }

    /**
     * The status filter is fixed at 0. The result is unwrapped through EtcResponseMapper, while
     * getCarInfo fetches a single truck by id into the same bean type.
     */
    public Flowable<CarInfoBean> getCarInfoByStatus(String username) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", 0);
        return ApiClient.getApi()
                .getTruckInfo(params)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<CarInfoBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The phone is sent under the key username, the same key used by the login, reset and
     * verify-code calls below. The response is mapped with BaseResponseMapper rather than the Etc
     * mapper used for card and repayment calls.
     */
    public Flowable<RegisterBean> register(String phone, String password, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", password);
        params.put("verifyCode", code);
        return ApiClient.getApi()
                .registerUser(params)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<RegisterBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters. EtcResponseMapper turns the response into a plain list of plate
     * strings.
     */
    public Flowable<List<String>> getVehiclePlates() {
        return ApiClient.getApi()
                .getVehiclePlates()
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<List<String>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller's id goes under repaymentId. The list version, getRepaymentHistory, takes no
     * parameters.
     */
    public Flowable<RepaymentHistoryBean> getRepaymentHistoryDetail(Long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("repaymentId", id);

        return ApiClient.getApi()
                .getRepaymentDetails(params)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<RepaymentHistoryBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters. Compare getCardsByIssueStatus, which returns a typed List<CardBean>
     * filtered by issue status.
     */
    public Flowable<CardListBean> getCardList() {
        return ApiClient.getApi()
                .getCardList()
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<CardListBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * repaymentId is sent under the key id. There is no mapper step, so the raw response object
     * reaches the subscriber.
     */
    public Flowable<NoBackDataBean> updateResource(Long repaymentId, String resourceId) {
        // Only this method sends a resourceId, and the request goes to the
        // getRepaymentSupplementInfo endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("id", repaymentId);
        params.put("resourceId", resourceId);

        return ApiClient.getApi()
                .getRepaymentSupplementInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The int is sent as given under issueStatus, including 0 or negative values, with no range
     * check here.
     */
    public Flowable<List<CardBean>> getCardsByIssueStatus(int issueStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("issueStatus", issueStatus);

        return ApiClient.getApi()
                .getCardIssueList(params)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<List<CardBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same three keys as register. checkVerifyCode sends the same username and verifyCode keys to
     * verifyResetPassword but leaves out the password.
     */
    public Flowable<CommonBean> resetPasswordByCode(String phoneNum, String password, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", phoneNum);
        params.put("password", password);
        params.put("verifyCode", code);

        return ApiClient.getApi()
                .resetPassword(params)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<CommonBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters. deleteEmergencyContact removes entries by the int id under the key id.
     */
    public Flowable<List<ContactBean>> getContactList() {
        return ApiClient.getApi()
                .queryEmergencyContacts()
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<List<ContactBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * truckId is passed directly to the API method, not through a parameter map.
     */
    public Flowable<NoBackDataBean> reviewTruck(long truckId) {
        return ApiClient.getApi()
                .reviewTruck(truckId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<CurrentTaskBean> getCurrentTask(Long cardNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardNum", cardNum);

        return ApiClient.getApi()
                .getCurrentCardTask(params)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<CurrentTaskBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The string is sent verbatim as the JSON body and is not checked here. A null argument throws
     * NullPointerException during this call, before any Flowable exists. saveInstallInfo,
     * saveOrUpdateTruckInfo, submitUserInfoEntry and updateTruckInfo behave the same way.
     */
    public Flowable<NoBackDataBean> saveTruckAdditional(String requestBody) {
        // OkHttp encodes the string into bytes with the charset named in this media type, so the
        // body is sent as UTF-8.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestBody.toString());

        return ApiClient.getApi()
                .saveTruckAdditional(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The paging values are nested one level down. For example, pageNum 2 and pageSize 20 give
     * {"pagination":{"pageNum":2,"pageSize":20}}.
     */
    public Flowable<MyEtcNewsBean> getEtcNews(PaginationBean paginationBean) {

        JSONObject jsonObject = new JSONObject();
        // A null paginationBean throws NullPointerException from the getter. The JSONException
        // catch below does not intercept it, so the method fails before any Flowable is returned.
        try {

            JSONObject parameter = new JSONObject();
            parameter.put("pageNum", paginationBean.getPageNum());
            parameter.put("pageSize", paginationBean.getPageSize());

            jsonObject.put("pagination", parameter);

        } catch (JSONException e) {

            // After a JSONException the request is still built and sent, carrying only the keys
            // put before the failure. The other hand-built JSON bodies in this class follow the
            // same pattern.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .getEtcMessageList(body)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<MyEtcNewsBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * alarmCodes go into the map under alarmS, while vehicles are passed to searchAlarmT as a
     * separate argument. Both times are put even when empty, unlike the optional time keys in
     * getMileage.
     */
    public Flowable<SearchAlarmTBean> searchAlarms(String startTime, String endTime, List<String> vehicles, List<Integer> alarmCodes) {
        Map<String, Object> params = new HashMap<>();

        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("alarmS", alarmCodes);

        return ApiClient.getApi()
                .searchAlarmT(params, vehicles)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<SearchAlarmTBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * There is no mapper step, so the OnlyOneDataBean reaches the subscriber as the API method
     * returns it.
     */
    public Flowable<OnlyOneDataBean> getFaceAuthResult(String sid) {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", sid);

        return ApiClient.getApi()
                .getFaceAuthResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A time bound is sent only when it is non-empty, and TextUtils.isEmpty treats both null and
     * "" as empty. For example, a set startTime and an endTime of "" send only gpsTime1.
     */
    public Flowable<SearchMileageBean> getMileage(String startTime, String endTime, List<String> vehicles) {
        Map<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(startTime)) {
            params.put("gpsTime1", startTime);
        }

        if (!TextUtils.isEmpty(endTime)) {
            params.put("gpsTime2", endTime);
        }

        return ApiClient.getApi()
                .getMileageView(params, vehicles)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<SearchMileageBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * userId goes under search as a plain string, not as a nested object as in getBills. A
     * null userId drops the search key. Example body:
     * {"search":"x","pagination":{"pageNum":1,"pageSize":10}}.
     */
    public Flowable<HistoryBillBean> getBillHistory(String userId, PaginationBean paginationBean) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("search", userId);

            JSONObject pagination = new JSONObject();
            pagination.put("pageNum", paginationBean.getPageNum());
            pagination.put("pageSize", paginationBean.getPageSize());

            jsonObject.put("pagination", pagination);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .getHistoryCharge(body)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<HistoryBillBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same optional gpsTime keys as getMileage plus a fixed first page of 100 rows, so
     * only that first page is requested.
     */
    public Flowable<SortRankCar> getSortRank(String startTime, String endTime, List<String> vehicles) {
        Map<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(startTime)) {
            params.put("gpsTime1", startTime);
        }

        if (!TextUtils.isEmpty(endTime)) {
            params.put("gpsTime2", endTime);
        }

        // pageIndex starts at 1 here, as in getCarHistory and the alarm paging.
        params.put("pageIndex", 1);
        params.put("pageSize", 100);

        return ApiClient.getApi()
                .getMileageStatistics(params, vehicles)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<SortRankCar>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * province is read from prefs at call time and left out when unset.
     */
    public Flowable<HomeDataBean> getHomeData(int module, int recommendType) {
        Map<String, Object> params = new HashMap<>();
        String province = AppPrefs.getInstance().getChooseProvinceCode();
        if (!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }

        // Both ints are sent as given, including 0. Only province is optional.
        params.put("module", module);
        params.put("recommendType", recommendType);

        return ApiClient.getApi()
                .getHomeData(params)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<HomeDataBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends an empty map. The overload taking contractId calls the same getSignerStatus endpoint
     * with that one key.
     */
    public Flowable<OnlyOneDataBean> getSignerStatus() {
        return ApiClient.getApi()
                .getSignerStatus(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the fixed body {"page":1,"pageSize":100}, with page and pageSize at the top level
     * instead of a nested pagination object. There is no mapper, so the raw StockCarListBean is
     * delivered.
     */
    public Flowable<StockCarListBean> getStockCarList() {
        Map<String, Object> params = new HashMap<>();

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("page", 1);
            jsonObject.put("pageSize", 100);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .listStockCars(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Sends a constant appId. The result type is Object with no mapper, so the subscriber gets the
     * API method's untyped response.
     */
    public Flowable<Object> singleSignLogin() {

        Map<String, Object> params = new HashMap<>();
        params.put("appId", "com.example.app");

        return ApiClient.getApi()
                .singleSignLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The path string is handed straight to the API method, not put in a map.
     */
    public Flowable<ImageUrlBean> getImageUrl(String path) {

        return ApiClient.getApi()
                .getImageUrl(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts the caller's JSON string to saveInstallInfo unchanged, with the same null behaviour
     * described on saveTruckAdditional.
     */
    public Flowable<NoBackDataBean> saveInstallInfo(String requestBody) {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestBody.toString());

        return ApiClient.getApi()
                .saveInstallInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * userId is passed directly to queryInstallInfo, and the result is unwrapped by
     * EtcResponseMapper.
     */
    public Flowable<InstallInfoBean> getInstallInfo(String userId) {
        return ApiClient.getApi()
                .queryInstallInfo(userId)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<InstallInfoBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters and applies no mapper.
     */
    public Flowable<NoBackDataBean> markMessageRead() {
        return ApiClient.getApi()
                .markMessageRead()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a partial update: a field is sent only when it is set. Strings count as set when
     * non-empty and ints when greater than zero. updatePersonalInfo, by contrast, always sends all
     * three of its keys.
     */
    public Flowable<PersonalInfoBean> updateUserProfile(String realName, int area, int car, String enterprise, String address, String email, int gender) {
        Map<String, Object> params = new HashMap<>();
        // The user name is read from AppPrefs while this method runs and is left out when nothing
        // is stored.
        String userName = AppPrefs.getInstance().getUserName();
        if (!TextUtils.isEmpty(userName)) {
            params.put("userName", userName);
        }

        if (!TextUtils.isEmpty(realName)) {
            params.put("realName", realName);
        }

        // Example: area 0, car 3, gender 0 send carNums 3 and no province or sex key, so this
        // method cannot send a zero for these fields.
        if (area > 0) {
            params.put("province", area);
        }

        if (car > 0) {
            params.put("carNums", car);
        }

        if (!TextUtils.isEmpty(enterprise)) {
            params.put("company", enterprise);
        }

        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }

        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }

        if (gender > 0) {
            params.put("sex", gender);
        }

        return ApiClient.getApi()
                .updatePersonalInfo(params)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<PersonalInfoBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters and applies no mapper.
     */
    public Flowable<OnlyOneDataBean> getMessageInfoList() {
        return ApiClient.getApi()
                .getMessageInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies five fields of activateBean and adds the picture string. Android's JSONObject.put
     * drops a key whose value is null, and a null activateBean throws NullPointerException, which
     * the JSONException catch does not intercept.
     */
    public Flowable<Object> uploadCardPicture(ActivateBean activateBean, String picData) {

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("serialNumber", activateBean.getSerialNumber());
            jsonObject.put("vehiclePlate", activateBean.getVehiclePlate());
            jsonObject.put("vehiclePlateColor", activateBean.getVehiclePlateColor());
            jsonObject.put("vehicleClass", activateBean.getVehicleClass());
            jsonObject.put("cardNum", activateBean.getCardNum());

            jsonObject.put("picData", picData);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .uploadCardPicture(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters. The subscriber receives the NoBackDataBean without mapping.
     */
    public Flowable<NoBackDataBean> getCustomerBill() {
        return ApiClient.getApi()
                .getCustomerBill()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }





    /**
     * The body is always the empty JSON object {}.
     */
    public Flowable<NoBackDataBean> payUserBill() {
        JSONObject jsonObject = new JSONObject();

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .payUserBill(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * groupid is sent only when a group id is stored. province is put without a check, so whatever
     * AppPrefs returns, empty or null, goes into the map.
     */
    public Flowable<List<MyNewsBean>> getMyNews() {
        Map<String, Object> params = new HashMap<>();
        String userId = AppPrefs.getInstance().getGroupId();
        String area = AppPrefs.getInstance().getChooseProvinceCode();
        String time = DateUtils.formatMillis("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());

        if (!TextUtils.isEmpty(userId)) {
            params.put("groupid", userId);
        }
        params.put("province", area);
        return ApiClient.getApi()
                .getMyMessages(params)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<List<MyNewsBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the same username and verifyCode keys as loginByCode, but to the verifyResetPassword
     * endpoint, with no mapper.
     */
    public Flowable<OnlyOneDataBean> checkVerifyCode(String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", phone);
        params.put("verifyCode", code);

        return ApiClient.getApi()
                .verifyResetPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The chosen province is sent under provinceId. getOldCarModels sends the same value under
     * province.
     */
    public Flowable<NewCarModel> getNewCarModels() {

        Map<String, Object> params = new HashMap<>();

        String provinceId = AppPrefs.getInstance().getChooseProvinceCode();
        params.put("provinceId", provinceId);

        return ApiClient.getApi()
                .getBestSellerTrucks(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller's int is sent as verifyType and the phone or fax string as username.
     */
    public Flowable<VerifyCodeBean> sendVerifyCode(String phoneOrFax, int registerOrForgetPwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", phoneOrFax);
        params.put("verifyType", registerOrForgetPwd);

        return ApiClient.getApi()
                .getVerifyCode(params)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<VerifyCodeBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the chosen province while the method runs and puts it without an emptiness check.
     */
    public Flowable<OldCarModel> getOldCarModels() {

        Map<String, Object> params = new HashMap<>();
        params.put("province", AppPrefs.getInstance().getChooseProvinceCode());

        return ApiClient.getApi()
                .recommendUsedCars(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * cardNum is a boxed Long, so a null value makes JSONObject.put drop the cardNum key rather
     * than send 0.
     */
    public Flowable<NoBackDataBean> confirmCardWriteSuccess(Long cardNum, String cardId, String faceCardNum, String listNo) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("cardNum", cardNum);
            jsonObject.put("cardId", cardId);
            jsonObject.put("faceCardNum", faceCardNum);
            jsonObject.put("listNo", listNo);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .confirmCardWriteSuccess(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same pagination body shape as getEtcNews, posted to queryCardSchedule and mapped with
     * BaseResponseMapper.
     */
    public Flowable<OpenEtcProgressBean> getOpenEtcProgress(PaginationBean paginationBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject parameter = new JSONObject();
            parameter.put("pageNum", paginationBean.getPageNum());
            parameter.put("pageSize", paginationBean.getPageSize());
            jsonObject.put("pagination", parameter);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .queryCardSchedule(body)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<OpenEtcProgressBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * contractVersion is sent as an int.
     */
    public Flowable<NoBackDataBean> confirmObuWriteSuccess(Long cardNum,
                                                           int contractVersion, String listNo, String serialNumber) {
        // Besides the keys, this body differs from confirmCardWriteSuccess in carrying
        // contractVersion and serialNumber instead of cardId and faceCardNum.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardNum", cardNum);
            jsonObject.put("contractVersion", contractVersion);
            jsonObject.put("listNo", listNo);
            jsonObject.put("serialNumber", serialNumber);

        } catch (JSONException e) {

            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .confirmObuWriteSuccess(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The trade number is sent under orderNo, the same key updateOrderStatus uses with its status.
     */
    public Flowable<Object> getOrderByNo(String outTradeNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", outTradeNo);

        return ApiClient.getApi()
                .queryOrderByNo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gson serializes the whole WriteObuBean and by default leaves out null fields. The body goes
     * to writeSystemInfo, while writeObuCommand posts the same bean type to writeTruckInfo.
     */
    public Flowable<WriteFileCommandBean> writeObuData(WriteObuBean bean) {
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                content.toString());

        return ApiClient.getApi()
                .writeSystemInfo(body)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<WriteFileCommandBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A status above 0 adds a filter, otherwise search stays empty. For example, page 1, size 10,
     * status 0 send {"page":1,"pageSize":10,"search":{}}, while status 2 sends
     * "search":{"status":2}.
     */
    public Flowable<OrderListBean> getOrderList(int pageNum, int pageSize, int status) {
        JSONObject jsonObject = new JSONObject();
        JSONObject search = new JSONObject();

        try {
            if (status > 0) {
                search.put("status", status);
            }

            jsonObject.put("page", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("search", search);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .listOrders(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same serialization as writeObuData, but the request goes to the writeTruckInfo endpoint.
     */
    public Flowable<WriteFileCommandBean> writeObuCommand(WriteObuBean bean) {
        Gson gson = new Gson();
        String content = gson.toJson(bean);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                content.toString());

        return ApiClient.getApi()
                .writeTruckInfo(body)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<WriteFileCommandBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The stored user name is passed directly to getPersonalInfo, and the result is mapped with
     * BaseResponseMapper.
     */
    public Flowable<PersonalInfoBean> getPersonalInfo() {
        String userName = AppPrefs.getInstance().getUserName();

        return ApiClient.getApi()
                .getPersonalInfo(userName)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<PersonalInfoBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters. The province list comes back through BaseResponseMapper.
     */
    public Flowable<List<NetProvinceBean>> getNetProvinces() {

        return ApiClient.getApi()
                .getProvinces()
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<List<NetProvinceBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters. Single records come from getRepaymentHistoryDetail by id.
     */
    public Flowable<List<RepaymentHistoryBean>> getRepaymentHistory() {
        return ApiClient.getApi()
                .getRepaymentHistory()
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<List<RepaymentHistoryBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * appNo is passed directly to getAuditRecord.
     */
    public Flowable<ReviewRemarkBean> getReviewRemark(String appNo) {
        return ApiClient.getApi()
                .getAuditRecord(appNo)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<ReviewRemarkBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gson serializes the ActivateBean as the body of activateObu. confirmObuActivation later
     * reports the outcome with id, cardNum and serialNumber.
     */
    public Flowable<WriteFileCommandBean> submitActivation(ActivateBean writeObuBean) {
        Gson gson = new Gson();
        String content = gson.toJson(writeObuBean);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                content);

        return ApiClient.getApi()
                .activateObu(body)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<WriteFileCommandBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * province is put without a check. getServiceCenter sends the same single key to a different
     * endpoint.
     */
    public Flowable<Object> getSalesCenter(String province) {
        Map<String, Object> params = new HashMap<>();
        params.put("province", province);

        return ApiClient.getApi()
                .getSalesCenter(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All three values are boxed or string types, so any null among them is dropped from the JSON
     * by JSONObject.put.
     */
    public Flowable<NoBackDataBean> confirmObuActivation(Long id, Long cardNum, String serialNumber) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("id", id);
            jsonObject.put("cardNum", cardNum);
            jsonObject.put("serialNumber", serialNumber);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .confirmObuActivation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same request shape as getSalesCenter, but sent to getServiceCenter.
     */
    public Flowable<Object> getServiceCenter(String province) {
        Map<String, Object> params = new HashMap<>();
        params.put("province", province);
        return ApiClient.getApi()
                .getServiceCenter(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * customerPhone is filled with the stored user name at call time. amount is put as the given
     * BigDecimal.
     */
    public Flowable<Object> addOrder(BigDecimal amount, int quantity, String vehicleId) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("amount", amount);
            jsonObject.put("quantity", quantity);
            jsonObject.put("vehicleId", vehicleId);
            jsonObject.put("customerPhone", AppPrefs.getInstance().getUserName());

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .addOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The contractId overload. The no-argument version sends an empty map to the same endpoint.
     */
    public Flowable<OnlyOneDataBean> getSignerStatus(String contractId) {

        Map<String, Object> params = new HashMap<>();
        params.put("contractId", contractId);

        return ApiClient.getApi()
                .getSignerStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls the getBasicsInfo endpoint with no parameters, and EtcResponseMapper turns the result
     * into a GetIdentityVerifyBean.
     */
    public Flowable<GetIdentityVerifyBean> getIdentityVerify() {
        return ApiClient.getApi()
                .getBasicsInfo()
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<GetIdentityVerifyBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * isApp and upperLineStatus are fixed at 1, while auctionType and likeSearch come from the
     * caller. For example, page 1, size 20, type 2, "x" send search
     * {"auctionType":2,"isApp":1,"upperLineStatus":1,"likeSearch":"x"}, and a null likeSearch
     * drops that key.
     */
    public Flowable<StockCarListBean> getAuctionCars(int page, int pageSize, int auctionType, String likeSearch) {

        JSONObject jsonObject = new JSONObject();
        JSONObject search = new JSONObject();

        try {

            search.put("auctionType", auctionType);
            search.put("isApp", 1);
            search.put("upperLineStatus", 1);
            search.put("likeSearch", likeSearch);

            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("search", search);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .listStockCarsApp(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gson serializes the SubmitCancelBean as the body of cancelCard. getCancelDetail and
     * revokeCancel work on the resulting records by id.
     */
    public Flowable<NoBackDataBean> submitCancel(SubmitCancelBean submitCancelBean) {

        Gson gson = new Gson();
        String content = gson.toJson(submitCancelBean);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);

        return ApiClient.getApi()
                .cancelCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * userId is put as given under userId. getLastCharge has the same request shape.
     */
    public Flowable<BillIssuedBean> getThisCharge(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        return ApiClient.getApi()
                .getThisCharge(params)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<BillIssuedBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * iccid is sent under serialNumber and the encrypted string under content, and the result is
     * unwrapped by EtcResponseMapper.
     */
    public Flowable<CarInfoDecryptBean> decryptCarInfo(Long cardNum, String iccid, String encrypted) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("cardNum", cardNum);
            jsonObject.put("serialNumber", iccid);
            jsonObject.put("content", encrypted);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .decryptCarInfo(body)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<CarInfoDecryptBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The id is sent under transactionDetailId. Record lists come from findTrafficRecords.
     */
    public Flowable<TrafficRecordDetailBean> getTrafficDetail(String transactionDetailId) {

        Map<String, Object> params = new HashMap<>();
        params.put("transactionDetailId", transactionDetailId);

        return ApiClient.getApi()
                .getTrafficRecordDetail(params)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<TrafficRecordDetailBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * os is the constant "android" and curVersion is the installed version name, read through
     * AppUtils from the application context.
     */
    public Flowable<CheckUpdateBean> checkUpdate() {

        Map<String, Object> params = new HashMap<>();

        params.put("os", "android");

        params.put("curVersion", AppUtils.getVersionName(ECarApplication.getAppContext()));

        return ApiClient.getApi()
                .checkVersion(params)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<CheckUpdateBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gson serializes the whole PostTrafficRecord, so paging and filters are set on that bean by
     * the caller.
     */
    public Flowable<TrafficRecordBean> findTrafficRecords(PostTrafficRecord postTrafficRecord) {
        Gson gson = new Gson();
        String content = gson.toJson(postTrafficRecord);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                content.toString());

        return ApiClient.getApi()
                .findTrafficRecords(body)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<TrafficRecordBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Code login. It shares BaseResponseMapper and LoginBean with loginByPassword and loginByKey.
     */
    public Flowable<LoginBean> loginByCode(String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", phone);
        params.put("verifyCode", code);

        return ApiClient.getApi()
                .loginWithCode(params)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<LoginBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * truckId is passed directly to getTruckDetail, not put in a map.
     */
    public Flowable<CarInfoBean> getCarInfo(String truckId) {

        return ApiClient.getApi()
                .getTruckDetail(truckId)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<CarInfoBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts the caller's JSON string unchanged, with the same null behaviour as
     * saveTruckAdditional. The result is untyped.
     */
    public Flowable<Object> saveOrUpdateTruckInfo(String requestBody) {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestBody.toString());

        return ApiClient.getApi()
                .saveOrUpdateTruckInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters and applies no mapper.
     */
    public Flowable<OnlyOneDataBean> getProductType() {

        return ApiClient.getApi()
                .getProductType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts the caller's JSON string unchanged. A null argument fails during this call, as
     * described on saveTruckAdditional.
     */
    public Flowable<Object> submitUserInfoEntry(String requestBody) {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestBody.toString());

        return ApiClient.getApi()
                .submitUserInfoEntry(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * vehicleId is the single key sent to queryStockCarDetail. The result is untyped.
     */
    public Flowable<Object> getVehicleDetail(String vehicleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("vehicleId", vehicleId);

        return ApiClient.getApi()
                .queryStockCarDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * vehicleOwnerName and vehicleOwnerPhone both carry the stored user name.
     */
    public Flowable<Object> saveOfferConsultation(String vehicleId, String salesName) {
        // salesName and vehicleId come from the caller, and both owner fields are filled from
        // AppPrefs while the method runs.
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("vehicleId", vehicleId);
            jsonObject.put("salesName", salesName);
            jsonObject.put("vehicleOwnerName", AppPrefs.getInstance().getUserName());
            jsonObject.put("vehicleOwnerPhone", AppPrefs.getInstance().getUserName());

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        return ApiClient.getApi()
                .saveOfferConsultation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Takes no parameters, and EtcResponseMapper turns the result into a GetUserInfo.
     */
    public Flowable<GetUserInfo> getUserInfo() {
        return ApiClient.getApi()
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<GetUserInfo>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls checkCrmUser with no parameters. No mapper is applied, although the return type is a
     * bean.
     */
    public Flowable<CRMUserInfoBean> getCrmUserInfo() {
        return ApiClient.getApi()
                .checkCrmUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gson serializes the WriteBinaryBean and posts it to writeCardFile. writeBinaryCommand sends
     * the same bean type to writeFile0015.
     */
    public Flowable<WriteFileCommandBean> writeBinaryData(WriteBinaryBean writeObuBean) {

        Gson gson = new Gson();

        String content = gson.toJson(writeObuBean);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);

        return ApiClient.getApi()
                .writeCardFile(body)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<WriteFileCommandBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a CommonBean without a mapper step, unlike resetPasswordByCode and changePassword,
     * which map theirs through BaseResponseMapper.
     */
    public Flowable<CommonBean> removeInvoiceSettings(String invoiceTitleId) {

        Map<String, Object> params = new HashMap<>();
        params.put("invoiceTitleId", invoiceTitleId);

        return ApiClient.getApi()
                .removeInvoiceSettings(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same serialization as writeBinaryData, but the target is writeFile0015.
     */
    public Flowable<WriteFileCommandBean> writeBinaryCommand(WriteBinaryBean writeObuBean) {

        Gson gson = new Gson();

        String content = gson.toJson(writeObuBean);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);

        return ApiClient.getApi()
                .writeFile0015(body)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<WriteFileCommandBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The int id is sent under the key id.
     */
    public Flowable<NoBackDataBean> deleteEmergencyContact(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        return ApiClient.getApi()
                .deleteEmergencyContact(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body has the same three keys as getAlipayOrderInfo (vehicleId, amount, orderNo). Only the
     * endpoint differs.
     */
    public Flowable<Object> payWxApp(String vehicleId, BigDecimal price, String orderNo) {
        // A BigDecimal price goes into JSONObject as a Number, under the key amount.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("vehicleId", vehicleId);
            jsonObject.put("amount", price);
            jsonObject.put("orderNo", orderNo);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .payWxApp(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gson serializes the whole DoRepaymentBean, and null fields are left out by Gson's default
     * settings.
     */
    public Flowable<NoBackDataBean> doRepayment(DoRepaymentBean paramBean) {
        Gson gson = new Gson();

        String content = gson.toJson(paramBean);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                content.toString());

        return ApiClient.getApi()
                .doRepayment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The IdentityVerifyBean is serialized by Gson. The OnlyOneDataBean response is delivered
     * without mapping.
     */
    public Flowable<OnlyOneDataBean> verifyIdentity(IdentityVerifyBean identityVerifyBean) {
        Gson gson = new Gson();
        String content = gson.toJson(identityVerifyBean);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                content.toString());

        return ApiClient.getApi()
                .verifyIdentity(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The int type is passed directly to the API method, and the result is untyped.
     */
    public Flowable<Object> registerSingleSign(int type) {

        return ApiClient.getApi()
                .registerSingleSign(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The key is sent under the parameter name key, and the response goes through the same mapper
     * as the other two logins.
     */
    public Flowable<LoginBean> loginByKey(String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);

        return ApiClient.getApi()
                .loginWithKey(params)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<LoginBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged version of searchAlarms: it adds pageIndex and pageSize and posts to searchAlarms
     * rather than searchAlarmT. The vehicles again travel as a separate argument.
     */
    public Flowable<AlarmDetailBean> getAlarmDetails(String startTime, String endTime, int pageIndex, int pageSize, List<String> alarmCodes, List<String> vehicles) {

        Map<String, Object> params = new HashMap<>();

        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("alarmS", alarmCodes);

        return ApiClient.getApi()
                .searchAlarms(params, vehicles)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<AlarmDetailBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends an empty map, and BaseResponseMapper turns the result into a LogOutBean.
     */
    public Flowable<LogOutBean> logout() {
        HashMap<String, Object> map = new HashMap<>();

        return ApiClient.getApi()
                .logout(map)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<LogOutBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body has the same three keys as payWxApp. Only the endpoint differs.
     */
    public Flowable<Object> getAlipayOrderInfo(String vehicleId, BigDecimal price, String orderNo) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("vehicleId", vehicleId);
            jsonObject.put("amount", price);
            jsonObject.put("orderNo", orderNo);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .getAlipayOrderInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Password login with the phone under username, mapped like the other logins.
     */
    public Flowable<LoginBean> loginByPassword(String phone, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", password);

        return ApiClient.getApi()
                .login(params)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<LoginBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * getCarTree takes no arguments, and the result is mapped with BaseResponseMapper.
     */
    public Flowable<AllCarBean> getAllCars() {

        Map<String, Object> params = new HashMap<>();

        return ApiClient.getApi()
                .getCarTree()
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<AllCarBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts the caller's JSON string unchanged to updateTruckInfo, with the same null behaviour as
     * saveTruckAdditional.
     */
    public Flowable<Object> updateTruckInfo(String requestBody) {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), requestBody.toString());

        return ApiClient.getApi()
                .updateTruckInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The four identity values are renamed for the request (accName, cardNo, certificateNo,
     * mobileNo). orderNo is added only when ObjectUtils.isEmptyString returns false for it.
     */
    public Flowable<Object> getBankVerifyCode(String bankHolderName, String bankCardNo, String identityDocumentsNo, String phoneNo, String orderNo) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("accName", bankHolderName);
            jsonObject.put("cardNo", bankCardNo);
            jsonObject.put("certificateNo", identityDocumentsNo);
            jsonObject.put("mobileNo", phoneNo);

            if (!ObjectUtils.isEmptyString(orderNo)) {
                jsonObject.put("orderNo", orderNo);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        return ApiClient.getApi()
                .getBankVerifyCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * username comes from AppPrefs, not from the caller, while both passwords are sent as given.
     */
    public Flowable<CommonBean> changePassword(String password, String newPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", AppPrefs.getInstance().getUserName());
        params.put("password", password);
        params.put("newPassword", newPassword);

        return ApiClient.getApi()
                .changePassword(params)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<CommonBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters and applies no mapper.
     */
    public Flowable<BannerBean> getBanners() {
        return ApiClient.getApi()
                .getBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The boolean is sent under isConsent to the getDegradationProducts endpoint.
     */
    public Flowable<NoBackDataBean> updateConsent(boolean isConsent) {
        Map<String, Object> params = new HashMap<>();
        params.put("isConsent", isConsent);

        return ApiClient.getApi()
                .getDegradationProducts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both ids are passed directly to getBillDetail, and the result list is unwrapped by
     * EtcResponseMapper.
     */
    public Flowable<List<BillDetailBean>> getBillDetails(String userId, String periodId) {
        return ApiClient.getApi()
                .getBillDetail(userId, periodId)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<List<BillDetailBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both values are strings. The status is sent as given under status.
     */
    public Flowable<Object> updateOrderStatus(String outTradeNo, String orderStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", outTradeNo);
        params.put("status", orderStatus);

        return ApiClient.getApi()
                .updateOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Apart from the endpoint, the request has the same shape as getThisCharge.
     */
    public Flowable<BillIssuedBean> getLastCharge(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        return ApiClient.getApi()
                .getLastCharge(params)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<BillIssuedBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike updateUserProfile, all three keys are always sent, including an empty realName or an
     * area of 0.
     */
    public Flowable<PersonalInfoBean> updatePersonalInfo(String realName, int area) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", AppPrefs.getInstance().getUserName());
        params.put("realName", realName);
        params.put("province", area);

        return ApiClient.getApi()
                .updatePersonalInfo(params)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<PersonalInfoBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Fixed filter and paging: settlementState 0, pageNum 1, pageSize 50. getBillsByMonth posts to
     * the same getCustomerBillList endpoint with values from the caller.
     */
    public Flowable<BillsBean> getBills() {
        JSONObject jsonObject = new JSONObject();
        try {

            JSONObject search = new JSONObject();
            search.put("settlementState", 0);

            JSONObject pagination = new JSONObject();
            pagination.put("pageNum", 1);
            pagination.put("pageSize", 50);

            jsonObject.put("search", search);
            jsonObject.put("pagination", pagination);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .getCustomerBillList(body)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<BillsBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The plate colour int is sent as given under vehiclePlateColor.
     */
    public Flowable<OnlyOneDataBean> verifyPlateNumber(String carNumber, int plateColor) {
        Map<String, Object> params = new HashMap<>();

        params.put("vehiclePlate", carNumber);
        params.put("vehiclePlateColor", plateColor);

        return ApiClient.getApi()
                .verifyPlateNumber(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * status 3 leaves settlementState out of search, and any other value is sent. For example,
     * status 3 gives search {"billMonth":month}, while status 1 gives
     * {"billMonth":month,"settlementState":1}.
     */
    public Flowable<BillsBean> getBillsByMonth(String month, int status, PaginationBean paginationBean) {
        JSONObject jsonObject = new JSONObject();
        try {

            JSONObject search = new JSONObject();
            search.put("billMonth", month);
            if (status != 3) {
                search.put("settlementState", status);
            }

            JSONObject pagination = new JSONObject();
            pagination.put("pageNum", paginationBean.getPageNum());
            pagination.put("pageSize", paginationBean.getPageSize());

            jsonObject.put("search", search);
            jsonObject.put("pagination", pagination);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        return ApiClient.getApi()
                .getCustomerBillList(body)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<BillsBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The map step comes before subscribeOn here. subscribeOn moves the subscription of the whole
     * upstream wherever it sits, and observeOn still comes last.
     */
    public Flowable<BillTitleBean> getBillTitle(String customerId) {
        Map<String, Object> params = new HashMap<>();

        params.put("customerId", customerId);
        return ApiClient.getApi()
                .listInvoiceSettings(params)
                .map(new BaseResponseMapper<BillTitleBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks for one page of up to 10000 track points, starting at pageIndex 1. The device number is
     * sent under number.
     */
    public Flowable<List<CarHistoryBean>> getCarHistory(String deviceNumber, List<String> plateCodes, String startTime, String endTime) {
        Map<String, Object> params = new HashMap<>();

        params.put("number", deviceNumber);
        params.put("start", startTime);
        params.put("end", endTime);

        params.put("pageIndex", 1);
        params.put("pageSize", 10000);

        return ApiClient.getApi()
                .loadCarTrack(params)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<List<CarHistoryBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * customerId is the single key, and the result is mapped with BaseResponseMapper.
     */
    public Flowable<QueryProductTypeBean> getCardProducts(String customerId) {
        Map<String, Object> params = new HashMap<>();

        params.put("customerId", customerId);
        return ApiClient.getApi()
                .getCardProducts(params)
                .subscribeOn(Schedulers.io())
                .map(new BaseResponseMapper<QueryProductTypeBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 补办/更换卡签申请；重新提交时 bean 带原申请的 id。Gson 不写 null 字段，补办时不带旧设备照片。
     */
    public Flowable<NoBackDataBean> submitReapply(SubmitReplaceBean bean) {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bean));
        return ApiClient.getApi()
                .submitReapply(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * truckId is passed directly to getReapplyDetail, and the result is unwrapped by
     * EtcResponseMapper.
     */
    public Flowable<ReplaceDetailBean> getReapplyDetail(long truckId) {
        return ApiClient.getApi()
                .getReapplyDetail(truckId)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<ReplaceDetailBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * cardId is the single key. revokeCancel acts on a record by its String id.
     */
    public Flowable<CancelDetailBean> getCancelDetail(String cardId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        return ApiClient.getApi()
                .getCancelDetail(params)
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<CancelDetailBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The id is a String here, while deleteEmergencyContact sends an int under the same key.
     */
    public Flowable<NoBackDataBean> revokeCancel(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return ApiClient.getApi()
                .revokeCancel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gson serializes the map as a JSON object and leaves out null values by default, so a null
     * truckHeadFid or truckId is absent from the body.
     */
    public Flowable<NoBackDataBean> supplementTruckHead(String truckHeadFid, String truckId) {
        Map<String, Object> params = new HashMap<>();
        params.put("truckId", truckId);
        params.put("truckHeadFid", truckHeadFid);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        return ApiClient.getApi()
                .supplementTruckHead(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * plateType is sent as vehicleColor (0 蓝 1 黄 4 白变绿 5 黄变绿).
     */
    public Flowable<Object> queryChannelIssueInfo(int plateType, String vehiclePlate) {
        Map<String, Object> params = new HashMap<>();
        params.put("vehicleColor", plateType);
        params.put("vehiclePlate", vehiclePlate);
        return ApiClient.getApi()
                .queryChannelIssueInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters, and EtcResponseMapper turns the result into a MyAccountBean.
     */
    public Flowable<MyAccountBean> getBankAccountInfo() {
        return ApiClient.getApi()
                .getBankAccountInfo()
                .subscribeOn(Schedulers.io())
                .map(new EtcResponseMapper<MyAccountBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters and applies no mapper. getReplaceOrUnbindUrl has the same shape.
     */
    public Flowable<OnlyOneDataBean> getOpenAccountUrl() {
        return ApiClient.getApi()
                .getOpenAccountUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters. The OnlyOneDataBean is delivered as returned.
     */
    public Flowable<OnlyOneDataBean> getReplaceOrUnbindUrl() {
        return ApiClient.getApi()
                .getReplaceOrUnbindUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The card number is sent under bankCardNumber. unbindBankCard sends the same single key to a
     * different endpoint.
     */
    public Flowable<NoBackDataBean> setDefaultBankCard(String bankCardNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("bankCardNumber", bankCardNumber);
        return ApiClient.getApi()
                .setDefaultBankCard(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same request shape as setDefaultBankCard, sent to the unbindBankCard endpoint.
     */
    public Flowable<NoBackDataBean> unbindBankCard(String bankCardNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("bankCardNumber", bankCardNumber);
        return ApiClient.getApi()
                .unbindBankCard(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * orderNo is the one of the previous send (null on the first), so a resend keeps the same order.
     */
    public Flowable<Object> sendBankCardCode(String bankCardNumber, String phone, String orderNo) {
        // Gson drops null map values by default, so a first send with a null orderNo posts only
        // bankCardNumber and bankCardPhone.
        Map<String, Object> params = new HashMap<>();
        params.put("bankCardNumber", bankCardNumber);
        params.put("bankCardPhone", phone);
        params.put("orderNo", orderNo);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        return ApiClient.getApi()
                .sendBankCardCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the order number and code as a Gson-serialized JSON map. A null value for either one
     * is left out of the body.
     */
    public Flowable<Object> verifyBankCardCode(String orderNo, String verifyCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("verifyCode", verifyCode);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        return ApiClient.getApi()
                .verifyBankCardCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
