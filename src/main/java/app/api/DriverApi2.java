/*
 * Declares the HTTP contract that Retrofit turns into a client for several back-end services. Each
 * abstract method pairs a verb and a relative path with the parameters that fill the query string,
 * the path segments or the body, and names the type the response is converted into. Methods are
 * grouped by a "urlName" request header (car, etc, oldCar, freight, crm), while the account
 * endpoints carry no such header. Results come back as RxJava Flowable or Observable streams,
 * except refreshToken, which returns a Call so it can be executed synchronously. Methods share no
 * state, and every invocation builds its own request.
 */
package app.api;

import com.pelrerel.wlhy.driver.bean.AlarmDetailBean;
import com.pelrerel.wlhy.driver.bean.AllCarBean;
import com.pelrerel.wlhy.driver.bean.BannerBean;
import com.pelrerel.wlhy.driver.bean.BillBean;
import com.pelrerel.wlhy.driver.bean.BillDetailBean;
import com.pelrerel.wlhy.driver.bean.BillIssuedBean;
import com.pelrerel.wlhy.driver.bean.BillTitleBean;
import com.pelrerel.wlhy.driver.bean.BillsBean;
import com.pelrerel.wlhy.driver.bean.CRMUserInfoBean;
import com.pelrerel.wlhy.driver.bean.CarHistoryBean;
import com.pelrerel.wlhy.driver.bean.CancelDetailBean;
import com.pelrerel.wlhy.driver.bean.CarInfoBean;
import com.pelrerel.wlhy.driver.bean.CarInfoDecryptBean;
import com.pelrerel.wlhy.driver.bean.CardBean;
import com.pelrerel.wlhy.driver.bean.CardListBean;
import com.pelrerel.wlhy.driver.bean.CheckUpdateBean;
import com.pelrerel.wlhy.driver.bean.CommonBean;
import com.pelrerel.wlhy.driver.bean.ContactBean;
import com.pelrerel.wlhy.driver.bean.CurrentTaskBean;
import com.pelrerel.wlhy.driver.bean.GetIdentityVerifyBean;
import com.pelrerel.wlhy.driver.bean.GetUserInfo;
import com.pelrerel.wlhy.driver.bean.HistoryBillBean;
import com.pelrerel.wlhy.driver.bean.HomeDataBean;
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
import com.pelrerel.wlhy.driver.bean.PersonalInfoBean;
import com.pelrerel.wlhy.driver.bean.QueryProductTypeBean;
import com.pelrerel.wlhy.driver.bean.RegisterBean;
import com.pelrerel.wlhy.driver.bean.RepairTaskBean;
import com.pelrerel.wlhy.driver.bean.ReplaceDetailBean;
import com.pelrerel.wlhy.driver.bean.RepaymentHistoryBean;
import com.pelrerel.wlhy.driver.bean.ReviewRemarkBean;
import com.pelrerel.wlhy.driver.bean.SearchAlarmTBean;
import com.pelrerel.wlhy.driver.bean.SearchMileageBean;
import com.pelrerel.wlhy.driver.bean.SortRankCar;
import com.pelrerel.wlhy.driver.bean.StockCarListBean;
import com.pelrerel.wlhy.driver.bean.TrafficRecordBean;
import com.pelrerel.wlhy.driver.bean.TrafficRecordDetailBean;
import com.pelrerel.wlhy.driver.bean.VerifyCodeBean;
import com.pelrerel.wlhy.driver.bean.WriteFileCommandBean;
import com.pelrerel.wlhy.driver.http.BaseResp;
import com.pelrerel.wlhy.driver.http.ETCBaseResp;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface DriverApi2 {


    //-------------以下是平台接口-----------------------------------


    @POST("ecar/api/login")
    Flowable<BaseResp<LoginBean>> login(@Body Map<String, Object> params);

    /**
     * 验证码登录
     */
    @POST("ecar/api/v1/code/login")
    Flowable<BaseResp<LoginBean>> loginWithCode(@Body Map<String, Object> body);

    /**
     * 密钥登录
     */
    @POST("ecar/api/v1/key/login")
    Flowable<BaseResp<LoginBean>> loginWithKey(@Body Map<String, Object> body);

    /**
     * 注册用户
     *
     * @param body 用户注册信息
     */
    @POST("ecar/api/v1/user")
    Flowable<BaseResp<RegisterBean>> registerUser(@Body Map<String, Object> body);

    /**
     * 退出登录
     */
    @GET("ecar/api/v1/logout")
    Flowable<BaseResp<LogOutBean>> logout(@QueryMap Map<String, Object> params);

    /**
     * 用户信息修改
     *
     * @param body 用户信息
     */
    @PUT("ecar/api/v1/user")
    Flowable<BaseResp<PersonalInfoBean>> updatePersonalInfo(@Body Map<String, Object> body);

    /**
     * 修改密码
     */
    @POST("ecar/api/changepwd")
    Flowable<BaseResp<CommonBean>> changePassword(@Body Map<String, Object> body);

    /**
     * 校验验证码（重置密码）
     */
    @POST("ecar/api/resetpwd/verify")
    Flowable<OnlyOneDataBean> verifyResetPassword(@Body Map<String, Object> body);

    /**
     * 获取短信验证码
     */
    @GET("ecar/api/verifyCode")
    Flowable<BaseResp<VerifyCodeBean>> getVerifyCode(@QueryMap Map<String, Object> params);

    /**
     * 重置密码
     */
    @POST("ecar/api/resetpwd")
    Flowable<BaseResp<CommonBean>> resetPassword(@Body Map<String, Object> body);

    /**
     * 获取用户的详细信息
     *
     * @param userName 用户名
     */
    @GET("ecar/api/v1/user/{userName}")
    Flowable<BaseResp<PersonalInfoBean>> getPersonalInfo(@Path("userName") String userName);

    /**
     * 获取首页数据
     */
    @GET("ecar/api/v1/home")
    Flowable<BaseResp<HomeDataBean>> getHomeData(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * 获取省份列表数据
     */
    @GET("ecar/api/v1/province")
    Flowable<BaseResp<List<NetProvinceBean>>> getProvinces();

    /**
     * 获取我的消息列表接口
     */
    @GET("ecar/api/v1/message")
    Flowable<BaseResp<List<MyNewsBean>>> getMyMessages(@QueryMap Map<String, Object> params);

    /**
     * 获取版本更新
     */
    @GET("ecar/api/v1/version")
    Flowable<BaseResp<CheckUpdateBean>> checkVersion(@QueryMap Map<String, Object> params);


    //-------------以下为车的接口-----------------------------------

    /**
     * 获取最畅销新车
     */
    @GET("goodtruckbackend/app/bestSellerTrucks")
    @Headers("urlName:car")
    Flowable<NewCarModel> getBestSellerTrucks(@QueryMap Map<String, Object> params);

    /**
     * 获取二手车
     */
    @GET("ecar/app/v2/salesUsedCar/recommend")
    @Headers("urlName:car")
    Flowable<OldCarModel> recommendUsedCars(@QueryMap Map<String, Object> params);

    /**
     * 获取车辆树
     */
    @Headers("urlName:car")
    @POST("interface30/local/cars/tree")
    Flowable<BaseResp<AllCarBean>> getCarTree();

    /**
     * 加载车辆历史轨迹
     */
    @GET("interface30/track/load")
    @Headers("urlName:car")
    Flowable<BaseResp<List<CarHistoryBean>>> loadCarTrack(@QueryMap Map<String, Object> params);

    /**
     * 查询里程数据
     */
    @Headers("urlName:car")
    @POST("interface30/monitor/app/mileageStatisticsView")
    Flowable<BaseResp<SearchMileageBean>> getMileageView(@QueryMap Map<String, Object> params, @Body List<String> carIds);

    /**
     * 获取服务中心
     */
    @GET("ecar/api/v1/serviceCenter")
    Flowable<Object> getServiceCenter(@QueryMap Map<String, Object> params);

    /**
     * 搜索告警 Alarm
     */
    @Headers("urlName:car")
    @POST("interface30/alarm/seachAlarmS")
    Flowable<BaseResp<AlarmDetailBean>> searchAlarms(@QueryMap Map<String, Object> params, @Body List<String> body);

    /**
     * 搜索告警 Alarm
     */
    @Headers("urlName:car")
    @POST("interface30/alarm/app/seachAlarmT")
    Flowable<BaseResp<SearchAlarmTBean>> searchAlarmT(@QueryMap Map<String, Object> params, @Body List<String> body);

    /**
     * 获取里程排行榜
     */
    @Headers("urlName:car")
    @POST("interface30/monitor/mileageStatisticsList")
    Flowable<BaseResp<SortRankCar>> getMileageStatistics(@QueryMap Map<String, Object> params, @Body List<String> body);


    //-------------以上为车的接口-----------------------------------


    //-------------以下为销售中心接口-----------------------------------

    /**
     * 销售中心
     */
    @GET("ecar/api/v1/salesCenter")
    Flowable<Object> getSalesCenter(@QueryMap Map<String, Object> params);

    //-------------以上为销售中心接口-----------------------------------


    //-------------以下为ETC接口-----------------------------------
    /**
     * 获取卡产品
     */
    @GET("etc/cardInfo/product")
    @Headers("urlName:etc")
    Flowable<BaseResp<QueryProductTypeBean>> getCardProducts(@QueryMap Map<String, Object> params);

    /**
     * 获取用户的车牌号
     */
    @GET("etc/truck-info/user/vehiclePlates")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<List<String>>> getVehiclePlates();

    /**
     * 保存或更新安装信息
     */
    @Headers("urlName:etc")
    @POST("etc/installation-info/saveOrUpdateInstallInfo")
    Flowable<NoBackDataBean> saveInstallInfo(@Body RequestBody params);

    /**
     * 获取用户的ETC卡列表
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/list")
    Flowable<ETCBaseResp<CardListBean>> getCardList();

    /**
     * 产品降级
     */
    @POST("etc/audit-record/degradationProducts")
    @Headers("urlName:etc")
    Flowable<NoBackDataBean> getDegradationProducts(@QueryMap Map<String, Object> params);

    /**
     * 解约
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/cancel")
    Flowable<NoBackDataBean> cancelCard(@Body RequestBody params);

    /**
     * 用户账单支付
     */
    @Headers("urlName:etc")
    @POST("etc/user-bill/userPay")
    Flowable<NoBackDataBean> payUserBill(@Body RequestBody params);

    /**
     * 获取用户ETC的客户账单
     */
    @GET("etc/user-bill/customerBill")
    @Headers("urlName:etc")
    Flowable<NoBackDataBean> getCustomerBill();

    /**
     * 获取用户ETC的客户账单列表
     */
    @Headers("urlName:etc")
    @POST("etc/user-bill/customerBillList")
    Flowable<ETCBaseResp<BillsBean>> getCustomerBillList(@Body RequestBody body);

    /**
     * 发票设置 - 添加发票
     */
    @Headers("urlName:etc")
    @POST("etc/invoiceSettings/add")
    Observable<BillBean> addInvoiceSettings(@Body RequestBody params);

    /**
     * 发票设置 - 修改发票
     */
    @Headers("urlName:etc")
    @POST("etc/invoiceSettings/update")
    Observable<BillBean> updateInvoiceSettings(@Body RequestBody params);

    /**
     * 发票设置 - 列表
     */
    @GET("etc/invoiceSettings/list")
    @Headers("urlName:etc")
    Flowable<BaseResp<BillTitleBean>> listInvoiceSettings(@QueryMap Map<String, Object> params);

    /**
     * 发票设置 - 删除
     */
    @GET("etc/invoiceSettings/remove")
    @Headers("urlName:etc")
    Flowable<CommonBean> removeInvoiceSettings(@QueryMap Map<String, Object> params);

    /**
     * 车辆信息上传时候的保存
     */
    @Headers("urlName:etc")
    @POST("etc/truck-info/saveOrUpdateInfo")
    Flowable<Object> saveOrUpdateTruckInfo(@Body RequestBody params);

    /**
     * 车辆信息上传时候的更新
     */
    @Headers("urlName:etc")
    @POST("etc/truck-info/updateInfo")
    Flowable<Object> updateTruckInfo(@Body RequestBody params);

    /**
     * Fetches truck information by arbitrary query parameters, whereas getTruckDetail below
     * addresses one truck by id in the path. Both decode into the same ETCBaseResp<CarInfoBean>,
     * so either result is read the same way. As a GET it sends no body, and every map entry
     * becomes a query pair, e.g. a map {a=1, b=2} yields "?a=1&b=2".
     */
    @GET("etc/truck-info/getTruckInfo")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<CarInfoBean>> getTruckInfo(@QueryMap Map<String, Object> params);

    @GET("etc/truck-info/truckDetail/{truckId}")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<CarInfoBean>> getTruckDetail(@Path("truckId") String truckId);

    /**
     * 审核车辆信息
     */
    @GET("etc/truck-info/review/{truckId}")
    @Headers("urlName:etc")
    Flowable<NoBackDataBean> reviewTruck(@Path("truckId") long truckId);

    /**
     * 获取通行流水记录
     */
    @Headers("urlName:etc")
    @POST("etc/transaction-detail/clientFindAll")
    Flowable<ETCBaseResp<TrafficRecordBean>> findTrafficRecords(@Body RequestBody body);

    /**
     * 通行明细查询
     */
    @GET("etc/transaction-detail/findDeTails")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<TrafficRecordDetailBean>> getTrafficRecordDetail(@QueryMap Map<String, Object> params);

    /**
     * 获取历史账单
     */
    @Headers("urlName:etc")
    @POST("etc/app/transaction-detail/getHistoryChargeInfo")
    Flowable<ETCBaseResp<HistoryBillBean>> getHistoryCharge(@Body RequestBody body);

    /**
     * 获取本期账单
     */
    @GET("etc/app/charge-info/getThisCharge")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<BillIssuedBean>> getThisCharge(@QueryMap Map<String, Object> params);

    /**
     * 获取上期账单
     */
    @GET("etc/app/charge-info/getLastCharge")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<BillIssuedBean>> getLastCharge(@QueryMap Map<String, Object> params);

    /**
     * 查询用户ETC消息列表
     */
    @GET("etc/message-info/userMessageInfoList")
    @Headers("urlName:etc")
    Flowable<OnlyOneDataBean> getMessageInfoList();

    /**
     * 分页查询用户ETC消息列表
     */
    @Headers("urlName:etc")
    @POST("etc/message-info/userMessageInfoList")
    Flowable<BaseResp<MyEtcNewsBean>> getEtcMessageList(@Body RequestBody body);

    /**
     * 按模板发送短信
     */
    @GET("etc/user-info/sendByTemplate")
    @Headers("urlName:etc")
    Flowable<OnlyOneDataBean> sendTemplateMessage();

    /**
     * Sends the caller-built RequestBody unchanged, so its content type and encoding are whatever
     * the caller chose when creating it. The Flowable<Object> result leaves the response shape to
     * whatever the configured converter produces for Object. Callers must inspect that payload
     * themselves rather than rely on an envelope class such as ETCBaseResp.
     */
    @Headers("urlName:etc")
    @POST("etc/user-info/getBankVerifyCode")
    Flowable<Object> getBankVerifyCode(@Body RequestBody params);

    /**
     * 身份验证接口
     */
    @Headers("urlName:etc")
    @POST("etc/user-info/identityVerify")
    Flowable<OnlyOneDataBean> verifyIdentity(@Body RequestBody params);

    /**
     * 获取签约状态
     */
    @GET("etc/user-info/getSignerStatus")
    @Headers("urlName:etc")
    Flowable<OnlyOneDataBean> getSignerStatus(@QueryMap Map<String, Object> params);

    /**
     * 人脸认证结果
     */
    @GET("etc/user-info/getFaceAuthResult")
    @Headers("urlName:etc")
    Flowable<OnlyOneDataBean> getFaceAuthResult(@QueryMap Map<String, Object> params);

    /**
     * 查询用户基础信息
     */
    @GET("etc/user-info/basicsInfo")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<GetIdentityVerifyBean>> getBasicsInfo();

    /**
     * 获取用户信息
     */
    @GET("etc/user-info/info")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<GetUserInfo>> getUserInfo();

    /**
     * Submits user entry data as a raw RequestBody and, like getBankVerifyCode, returns an untyped
     * Object. Success must therefore be judged from the converted payload rather than from a typed
     * wrapper. Because the parameter is already a RequestBody, Retrofit puts it on the request
     * without running a converter.
     */
    @Headers("urlName:etc")
    @POST("etc/user-info/entry")
    Flowable<Object> submitUserInfoEntry(@Body RequestBody body);

    @Headers("urlName:etc")
    @POST("etc/repayment-info/repaymentSupplementInfo")
    Flowable<NoBackDataBean> getRepaymentSupplementInfo(@QueryMap Map<String, Object> params);

    /**
     * 获取发行卡列表
     */
    @GET("etc/card-info/issueList")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<List<CardBean>>> getCardIssueList(@QueryMap Map<String, Object> params);

    /**
     * 车牌号校验
     */
    @GET("etc/truck-info/plateNumber/verify")
    @Headers("urlName:etc")
    Flowable<OnlyOneDataBean> verifyPlateNumber(@QueryMap Map<String, Object> params);

    /**
     * 查询开卡进度
     */
    @Headers("urlName:etc")
    @POST("etc/truck-info/query/cardSchedule")
    Flowable<BaseResp<OpenEtcProgressBean>> queryCardSchedule(@Body RequestBody body);

    /**
     * 获取还款详情
     */
    @GET("etc/repayment-info/repaymentDetails")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<RepaymentHistoryBean>> getRepaymentDetails(@QueryMap Map<String, Object> params);

    /**
     * 查询还款记录
     */
    @GET("etc/repayment-info/repaymentHistory")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<List<RepaymentHistoryBean>>> getRepaymentHistory();

    /**
     * 还款
     */
    @Headers("urlName:etc")
    @POST("etc/repayment-info/doRepayment")
    Flowable<NoBackDataBean> doRepayment(@Body RequestBody body);

    /**
     * 获取支付宝订单信息
     */
    @Headers("urlName:oldCar")
    @POST("newcarmall/alipay/getOrderInfo")
    Flowable<Object> getAlipayOrderInfo(@Body RequestBody body);

    /**
     * 保存车辆附加信息
     */
    @Headers("urlName:etc")
    @POST("etc/truck-additional-info/saveTruckAdditional")
    Flowable<NoBackDataBean> saveTruckAdditional(@Body RequestBody body);

    /**
     * 获取最新审核记录
     */
    @GET("etc/audit-record/getAuditTruckNewRecord/{appNo}")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<ReviewRemarkBean>> getAuditRecord(@Path("appNo") String appNo);

    /**
     * 车辆信息解密
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/carInfoDecrypt")
    Flowable<ETCBaseResp<CarInfoDecryptBean>> decryptCarInfo(@Body RequestBody body);

    /**
     * 获取写卡文件指令
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/writeFile")
    Flowable<ETCBaseResp<WriteFileCommandBean>> writeCardFile(@Body RequestBody body);

    /**
     * Like writeCardFile, answers with ETCBaseResp<WriteFileCommandBean>. These write-command
     * endpoints differ only in path, so a caller switching between them keeps the same response
     * handling. The interface itself fixes no order among writeCardFile, writeSystemInfo,
     * writeFile0015 and writeTruckInfo; any sequence comes from the callers.
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/writeSystemInfo")
    Flowable<ETCBaseResp<WriteFileCommandBean>> writeSystemInfo(@Body RequestBody body);

    /**
     * Shares its request and response types with writeSystemInfo; only the path segment differs.
     * That segment is literal and case-sensitive, so it must match the server route character for
     * character.
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/writeFile0015")
    Flowable<ETCBaseResp<WriteFileCommandBean>> writeFile0015(@Body RequestBody body);

    /**
     * Third sibling of the write-command group: it posts a prepared RequestBody and decodes
     * ETCBaseResp<WriteFileCommandBean>. A non-2xx HTTP status reaches callers as an HttpException
     * through onError rather than as an emitted value, so server rejections must be handled there.
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/writeTruckInfo")
    Flowable<ETCBaseResp<WriteFileCommandBean>> writeTruckInfo(@Body RequestBody body);

    /**
     * Reports completion of a card write. The reply is a bare NoBackDataBean rather than an
     * ETCBaseResp, so its envelope differs from the write-command calls just above and must be
     * parsed accordingly.
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/writeCardSuccess")
    Flowable<NoBackDataBean> confirmCardWriteSuccess(@Body RequestBody body);

    /**
     * Counterpart of confirmCardWriteSuccess for the OBU write. It is posted to its own path with
     * the same body and reply types, so card and OBU completion are reported by separate requests.
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/writeObuSuccess")
    Flowable<NoBackDataBean> confirmObuWriteSuccess(@Body RequestBody body);

    /**
     * Reports a finished OBU activation. Its path sits beside OBUActivation below, which returns
     * command data, while this one returns only NoBackDataBean.
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/activationObuSuccess")
    Flowable<NoBackDataBean> confirmObuActivation(@Body RequestBody body);

    /**
     * Requests OBU activation data and, like the write calls, decodes
     * ETCBaseResp<WriteFileCommandBean>. The "OBUActivation" segment is uppercase, unlike its
     * neighbours, and URL paths are case-sensitive, so it must be kept exactly as written.
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/OBUActivation")
    Flowable<ETCBaseResp<WriteFileCommandBean>> activateObu(@Body RequestBody body);


    /**
     * 获取当前开卡进度
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/getCurrentTask")
    Flowable<ETCBaseResp<CurrentTaskBean>> getCurrentCardTask(@QueryMap Map<String, Object> params);

    /**
     * 设备维修：当前维修任务
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/getRepairTask")
    Flowable<ETCBaseResp<RepairTaskBean>> getRepairTask(@QueryMap Map<String, Object> params);

    /**
     * 设备维修：登记读到的卡和OBU，data 为 {cardNum}
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/repairRegister")
    Flowable<Object> registerRepairDevice(@QueryMap Map<String, Object> params, @Body RequestBody body);

    /**
     * 拍照上传
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/uploadPicture")
    Flowable<Object> uploadCardPicture(@Body RequestBody body);

    /**
     * OCR识别
     */
    @Headers("urlName:etc")
    @Multipart
    @POST("etc/file/handle/ocrDiscern")
    Observable<Object> ocrDiscern(@PartMap Map<String, Object> params, @Part MultipartBody.Part file);

    /**
     * 补办/更换卡签申请（id 不为 0 时为驳回后重新提交）
     */
    @Headers("urlName:etc")
    @POST("etc/card-reapply/submit")
    Flowable<NoBackDataBean> submitReapply(@Body RequestBody body);

    /**
     * 补办/更换卡签申请详情
     */
    @Headers("urlName:etc")
    @GET("etc/card-reapply/detail/{truckId}")
    Flowable<ETCBaseResp<ReplaceDetailBean>> getReapplyDetail(@Path("truckId") long truckId);

    /**
     * 注销详情
     */
    @Headers("urlName:etc")
    @GET("etc/card-info/cancelDetail")
    Flowable<ETCBaseResp<CancelDetailBean>> getCancelDetail(@QueryMap Map<String, Object> params);

    /**
     * 撤销注销申请
     */
    @Headers("urlName:etc")
    @POST("etc/card-info/revokeCancel")
    Flowable<NoBackDataBean> revokeCancel(@QueryMap Map<String, Object> params);

    /**
     * 车头照补传
     */
    @Headers("urlName:etc")
    @POST("etc/truck-info/truckHeadSupplement")
    Flowable<NoBackDataBean> supplementTruckHead(@Body RequestBody body);

    /**
     * 渠道发行：按车牌和车牌颜色查询卡签发行状态；data 为 {cardNum, cardIssueStatus, reapplyOrReplaceStatus, vehiclePlate, vehicleColor}
     */
    @Headers("urlName:etc")
    @GET("etc/card-info/channelIssueInfo")
    Flowable<Object> queryChannelIssueInfo(@QueryMap Map<String, Object> params);

    /**
     * 我的账户：银行卡列表
     */
    @Headers("urlName:etc")
    @GET("etc/bank-card/accountInfo")
    Flowable<ETCBaseResp<MyAccountBean>> getBankAccountInfo();

    /**
     * 开通农行Ⅱ类电子账户，data 为开户页面地址
     */
    @Headers("urlName:etc")
    @GET("etc/bank-card/openAccountUrl")
    Flowable<OnlyOneDataBean> getOpenAccountUrl();

    /**
     * 换卡/解绑页面地址
     */
    @Headers("urlName:etc")
    @GET("etc/bank-card/replaceOrUnbindUrl")
    Flowable<OnlyOneDataBean> getReplaceOrUnbindUrl();

    /**
     * 设置默认扣款卡
     */
    @Headers("urlName:etc")
    @POST("etc/bank-card/setDefault")
    Flowable<NoBackDataBean> setDefaultBankCard(@QueryMap Map<String, Object> params);

    /**
     * 解绑银行卡
     */
    @Headers("urlName:etc")
    @POST("etc/bank-card/unbind")
    Flowable<NoBackDataBean> unbindBankCard(@QueryMap Map<String, Object> params);

    /**
     * 绑卡/换卡短信验证码，data 为 {orderNo}
     */
    @Headers("urlName:etc")
    @POST("etc/bank-card/sendVerifyCode")
    Flowable<Object> sendBankCardCode(@Body RequestBody body);

    /**
     * 校验绑卡/换卡短信验证码
     */
    @Headers("urlName:etc")
    @POST("etc/bank-card/verifyCode")
    Flowable<Object> verifyBankCardCode(@Body RequestBody body);

    /**
     * ETC登录上传文件
     */
    @Headers("urlName:etc")
    @Multipart
    @POST("etc/file/login/fileUpload")
    Observable<Object> uploadLoginFile(@Part MultipartBody.Part file);

    /**
     * 更新图片资源ID
     */
    @Headers("urlName:etc")
    @Multipart
    @POST("etc/file/login/updateImageResourceId")
    Observable<Object> updateImageResourceId(@Part MultipartBody.Part file);

    /**
     * 获取产品类型
     */
    @GET("etc/user-info/productType")
    @Headers("urlName:etc")
    Flowable<OnlyOneDataBean> getProductType();

    // 保存紧急联系人
    @Headers("urlName:etc")
    @POST("etc/emergency-contact/saveEmergencyContact")
    Observable<NoBackDataBean> saveEmergencyContact(@Body RequestBody body);

    // 查询紧急联系人
    @GET("etc/emergency-contact/query")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<List<ContactBean>>> queryEmergencyContacts();

    /**
     * 更新紧急联系人
     */
    @Headers("urlName:etc")
    @POST("etc/emergency-contact/updateEmergencyContact")
    Observable<NoBackDataBean> updateEmergencyContact(@Body RequestBody body);

    /**
     * 删除紧急联系人
     */
    @DELETE("etc/emergency-contact/deleteEmergencyContact")
    @Headers("urlName:etc")
    Flowable<NoBackDataBean> deleteEmergencyContact(@QueryMap Map<String, Object> params);

    // 获取安装信息
    @GET("etc/installation-info/query/{userId}")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<InstallInfoBean>> queryInstallInfo(@Path("userId") String userId);

    // 消息标记为已读
    @Headers("urlName:etc")
    @PATCH("etc/message-info/updateMessageRead")
    Flowable<NoBackDataBean> markMessageRead();

    // 查询账单明细
    @GET("etc/user-bill/billDetail/{userId}/{periodId}")
    @Headers("urlName:etc")
    Flowable<ETCBaseResp<List<BillDetailBean>>> getBillDetail(@Path("userId") String userId, @Path("periodId") String periodId);

    // 上传日志文件
    @Headers("urlName:etc")
    @Multipart
    @POST("etc/log/uploadingLogFile")
    Observable<NoBackDataBean> uploadLogFile(@Part MultipartBody.Part file);

    /**
     * Targets the group tagged "freight" rather than the platform or ETC groups. The query map
     * carries every login parameter, and as a GET no body is sent. The result is an untyped
     * Object, so the caller reads fields from whatever the converter produced.
     */
    @GET("account/singleSignLogin")
    @Headers("urlName:freight")
    Flowable<Object> singleSignLogin(@QueryMap Map<String, Object> params);

    /**
     * Takes no parameters and returns BannerBean directly instead of a BaseResp wrapper, so any
     * status fields must be read from BannerBean itself. It is tagged "oldCar" like the mall
     * endpoints that follow.
     */
    @GET("newcarmall/banner/onlineList")
    @Headers("urlName:oldCar")
    Flowable<BannerBean> getBanners();

    //------------用户----------------------
    //保存意向
    @Headers("urlName:oldCar")
    @POST("newcarmall/offer-consultation-info/save")
    Flowable<Object> saveOfferConsultation(@Body RequestBody body);

    /**
     * 单点登录注册
     */
    @FormUrlEncoded
    @Headers("urlName:freight")
    @POST("account/account/single/sign/registry")
    Flowable<Object> registerSingleSign(@Field("type") int type);

    //以下是二手车
    @Headers("urlName:oldCar")
    @POST("newcarmall/order/list")
    Flowable<OrderListBean> listOrders(@Body RequestBody body);

    /**
     * Creates an order from a caller-built RequestBody, and the Object result leaves the returned
     * order data untyped. Because the stream is cold, each subscription posts the order again.
     */
    @Headers("urlName:oldCar")
    @POST("newcarmall/order/add")
    Flowable<Object> addOrder(@Body RequestBody body);

    @Headers("urlName:oldCar")
    @POST("newcarmall/order/update")
    Flowable<Object> updateOrder(@QueryMap Map<String, Object> params);

    /**
     * Looks up one order with the same query-only POST shape as updateOrder. The order number goes
     * in the map rather than the path, so it is URL-encoded as a query value. A key left out of
     * the map simply adds no parameter.
     */
    @Headers("urlName:oldCar")
    @POST("newcarmall/order/queryByOrderNo")
    Flowable<Object> queryOrderByNo(@QueryMap Map<String, Object> params);

    /**
     * Unlike the sibling "newcarmall/..." paths, this one starts with "/". Retrofit therefore
     * resolves it against the host root and drops any path segment the base URL has. It reaches
     * the same route as the others only when the base URL has no path beyond the host.
     */
    @Headers("urlName:oldCar")
    @POST("/newcarmall/stock-cars-management/list")
    Flowable<StockCarListBean> listStockCars(@Body RequestBody body);

    /**
     * Has the same body and reply types as listStockCars, but its relative path is resolved under
     * the base URL's path. Both decode into StockCarListBean, so their results are read the same
     * way.
     */
    @Headers("urlName:oldCar")
    @POST("newcarmall/stock-cars-management/AppStockCarList")
    Flowable<StockCarListBean> listStockCarsApp(@Body RequestBody body);

    /**
     * Starts an app payment on the wxPay/appPay path from a caller-built body. The untyped Object
     * reply carries whatever payment parameters the server returns, and callers must extract them
     * themselves. Re-subscribing the Flowable repeats the request.
     */
    @Headers("urlName:oldCar")
    @POST("newcarmall/wxPay/appPay")
    Flowable<Object> payWxApp(@Body RequestBody body);

    /**
     * Fetches one stock car's detail, with every selector in the query map. The reply is an
     * untyped Object, unlike the list calls above, which decode into StockCarListBean.
     */
    @GET("newcarmall/stock-cars-management/queryAppStockCarsDetail")
    @Headers("urlName:oldCar")
    Flowable<Object> queryStockCarDetail(@QueryMap Map<String, Object> params);

    /**
     * The image code fills {imageCode} after URL encoding, so reserved characters such as "/" or
     * "?" stay inside the segment instead of changing the route. The reply is ImageUrlBean itself,
     * not a BaseResp, so no shared envelope handling applies.
     */
    @GET("newcarmall/resource/fw/image/{imageCode}/get")
    @Headers("urlName:oldCar")
    Flowable<ImageUrlBean> getImageUrl(@Path("imageCode") String imageCode);

    /**
     * Sent to the group tagged "crm" with no parameters, so any identity being checked must reach
     * the server through something other than this method's arguments. The method itself attaches
     * only the urlName header, and the reply decodes straight into CRMUserInfoBean.
     */
    @Headers("urlName:crm")
    @GET("crmsystem/login/user/check")
    Flowable<CRMUserInfoBean> checkCrmUser();


    // 刷新token
    @POST("ecar/api/refresh/token")
    Call<OnlyOneDataBean> refreshToken();
}
