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

import m.c0;
import m.h0;

import q.b_2;
import q.z.a_2;
import q.z.c_2;
import q.z.p_2;
import q.z.q_2;
import q.z.r;
import q.z.s;
import q.z.u;

/**
 * Each method declares one server call; the path string plus the "urlName:" tag together pick the
 * endpoint. Methods with no tag are the ecar/api platform calls. Every other group carries exactly
 * one tag: car, etc, oldCar, freight or crm. A tagged path moved to another group must take that
 * group's tag with it, or it keeps pointing at the old group. The declared return type is what
 * each reply is read into. Platform calls use BaseResp, most etc calls use ETCBaseResp, and oldCar
 * calls use bare beans, so copying a signature across groups can change how a reply is parsed.
 */
public interface DriverApi2 {


    //-------------以下是平台接口-----------------------------------


    @q.z.o_2("ecar/api/login")
    Flowable<BaseResp<LoginBean>> login(@a_2 Map<String, Object> params);

    /**
     * 验证码登录
     */
    @q.z.o_2("ecar/api/v1/code/login")
    Flowable<BaseResp<LoginBean>> loginWithCode(@a_2 Map<String, Object> body);

    /**
     * 密钥登录
     */
    @q.z.o_2("ecar/api/v1/key/login")
    Flowable<BaseResp<LoginBean>> loginWithKey(@a_2 Map<String, Object> body);

    /**
     * 注册用户
     *
     * @param body 用户注册信息
     */
    @q.z.o_2("ecar/api/v1/user")
    Flowable<BaseResp<RegisterBean>> registerUser(@a_2 Map<String, Object> body);

    /**
     * 退出登录
     */
    @q.z.f_2("ecar/api/v1/logout")
    Flowable<BaseResp<LogOutBean>> logout(@u Map<String, Object> params);

    /**
     * 用户信息修改
     *
     * @param body 用户信息
     */
    @p_2("ecar/api/v1/user")
    Flowable<BaseResp<PersonalInfoBean>> updatePersonalInfo(@a_2 Map<String, Object> body);

    /**
     * 修改密码
     */
    @q.z.o_2("ecar/api/changepwd")
    Flowable<BaseResp<CommonBean>> changePassword(@a_2 Map<String, Object> body);

    /**
     * 校验验证码（重置密码）
     */
    @q.z.o_2("ecar/api/resetpwd/verify")
    Flowable<OnlyOneDataBean> verifyResetPassword(@a_2 Map<String, Object> body);

    /**
     * 获取短信验证码
     */
    @q.z.f_2("ecar/api/verifyCode")
    Flowable<BaseResp<VerifyCodeBean>> getVerifyCode(@u Map<String, Object> params);

    /**
     * 重置密码
     */
    @q.z.o_2("ecar/api/resetpwd")
    Flowable<BaseResp<CommonBean>> resetPassword(@a_2 Map<String, Object> body);

    /**
     * 获取用户的详细信息
     *
     * @param userName 用户名
     */
    @q.z.f_2("ecar/api/v1/user/{userName}")
    Flowable<BaseResp<PersonalInfoBean>> getPersonalInfo(@s("userName") String userName);

    /**
     * 获取首页数据
     */
    @q.z.f_2("ecar/api/v1/home")
    Flowable<BaseResp<HomeDataBean>> getHomeData(@u(encoded = true) Map<String, Object> params);

    /**
     * 获取省份列表数据
     */
    @q.z.f_2("ecar/api/v1/province")
    Flowable<BaseResp<List<NetProvinceBean>>> getProvinces();

    /**
     * 获取我的消息列表接口
     */
    @q.z.f_2("ecar/api/v1/message")
    Flowable<BaseResp<List<MyNewsBean>>> getMyMessages(@u Map<String, Object> params);

    /**
     * 获取版本更新
     */
    @q.z.f_2("ecar/api/v1/version")
    Flowable<BaseResp<CheckUpdateBean>> checkVersion(@u Map<String, Object> params);


    //-------------以下为车的接口-----------------------------------

    /**
     * 获取最畅销新车
     */
    @q.z.f_2("goodtruckbackend/app/bestSellerTrucks")
    @q.z.k_2("urlName:car")
    Flowable<NewCarModel> getBestSellerTrucks(@u Map<String, Object> params);

    /**
     * 获取二手车
     */
    @q.z.f_2("ecar/app/v2/salesUsedCar/recommend")
    @q.z.k_2("urlName:car")
    Flowable<OldCarModel> recommendUsedCars(@u Map<String, Object> params);

    /**
     * 获取车辆树
     */
    @q.z.k_2("urlName:car")
    @q.z.o_2("interface30/local/cars/tree")
    Flowable<BaseResp<AllCarBean>> getCarTree();

    /**
     * 加载车辆历史轨迹
     */
    @q.z.f_2("interface30/track/load")
    @q.z.k_2("urlName:car")
    Flowable<BaseResp<List<CarHistoryBean>>> loadCarTrack(@u Map<String, Object> params);

    /**
     * 查询里程数据
     */
    @q.z.k_2("urlName:car")
    @q.z.o_2("interface30/monitor/app/mileageStatisticsView")
    Flowable<BaseResp<SearchMileageBean>> getMileageView(@u Map<String, Object> params, @a_2 List<String> carIds);

    /**
     * 获取服务中心
     */
    @q.z.f_2("ecar/api/v1/serviceCenter")
    Flowable<Object> getServiceCenter(@u Map<String, Object> params);

    /**
     * 搜索告警 Alarm
     */
    @q.z.k_2("urlName:car")
    @q.z.o_2("interface30/alarm/seachAlarmS")
    Flowable<BaseResp<AlarmDetailBean>> searchAlarms(@u Map<String, Object> params, @a_2 List<String> body);

    /**
     * 搜索告警 Alarm
     */
    @q.z.k_2("urlName:car")
    @q.z.o_2("interface30/alarm/app/seachAlarmT")
    Flowable<BaseResp<SearchAlarmTBean>> searchAlarmT(@u Map<String, Object> params, @a_2 List<String> body);

    /**
     * 获取里程排行榜
     */
    @q.z.k_2("urlName:car")
    @q.z.o_2("interface30/monitor/mileageStatisticsList")
    Flowable<BaseResp<SortRankCar>> getMileageStatistics(@u Map<String, Object> params, @a_2 List<String> body);


    //-------------以上为车的接口-----------------------------------


    //-------------以下为销售中心接口-----------------------------------

    /**
     * 销售中心
     */
    @q.z.f_2("ecar/api/v1/salesCenter")
    Flowable<Object> getSalesCenter(@u Map<String, Object> params);

    //-------------以上为销售中心接口-----------------------------------


    //-------------以下为ETC接口-----------------------------------
    /**
     * 获取卡产品
     */
    @q.z.f_2("etc/cardInfo/product")
    @q.z.k_2("urlName:etc")
    Flowable<BaseResp<QueryProductTypeBean>> getCardProducts(@u Map<String, Object> params);

    /**
     * 获取用户的车牌号
     */
    @q.z.f_2("etc/truck-info/user/vehiclePlates")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<List<String>>> getVehiclePlates();

    /**
     * 保存或更新安装信息
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/installation-info/saveOrUpdateInstallInfo")
    Flowable<NoBackDataBean> saveInstallInfo(@a_2 h0 params);

    /**
     * 获取用户的ETC卡列表
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/card-info/list")
    Flowable<ETCBaseResp<CardListBean>> getCardList();

    /**
     * 产品降级
     */
    @q.z.o_2("etc/audit-record/degradationProducts")
    @q.z.k_2("urlName:etc")
    Flowable<NoBackDataBean> getDegradationProducts(@u Map<String, Object> params);

    /**
     * 解约
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/card-info/cancel")
    Flowable<NoBackDataBean> cancelCard(@a_2 h0 params);

    /**
     * 用户账单支付
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/user-bill/userPay")
    Flowable<NoBackDataBean> payUserBill(@a_2 h0 params);

    /**
     * 获取用户ETC的客户账单
     */
    @q.z.f_2("etc/user-bill/customerBill")
    @q.z.k_2("urlName:etc")
    Flowable<NoBackDataBean> getCustomerBill();

    /**
     * 获取用户ETC的客户账单列表
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/user-bill/customerBillList")
    Flowable<ETCBaseResp<BillsBean>> getCustomerBillList(@a_2 h0 body);

    /**
     * 发票设置 - 添加发票
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/invoiceSettings/add")
    Observable<BillBean> addInvoiceSettings(@a_2 h0 params);

    /**
     * 发票设置 - 修改发票
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/invoiceSettings/update")
    Observable<BillBean> updateInvoiceSettings(@a_2 h0 params);

    /**
     * 发票设置 - 列表
     */
    @q.z.f_2("etc/invoiceSettings/list")
    @q.z.k_2("urlName:etc")
    Flowable<BaseResp<BillTitleBean>> listInvoiceSettings(@u Map<String, Object> params);

    /**
     * 发票设置 - 删除
     */
    @q.z.f_2("etc/invoiceSettings/remove")
    @q.z.k_2("urlName:etc")
    Flowable<CommonBean> removeInvoiceSettings(@u Map<String, Object> params);

    /**
     * 车辆信息上传时候的保存
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/truck-info/saveOrUpdateInfo")
    Flowable<Object> saveOrUpdateTruckInfo(@a_2 h0 params);

    /**
     * 车辆信息上传时候的更新
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/truck-info/updateInfo")
    Flowable<Object> updateTruckInfo(@a_2 h0 params);

    /**
     * Returns the same ETCBaseResp<CarInfoBean> as getTruckDetail, so both lookups fill one bean
     * type. This one takes its keys from params; getTruckDetail takes the id in the path.
     */
    @q.z.f_2("etc/truck-info/getTruckInfo")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<CarInfoBean>> getTruckInfo(@u Map<String, Object> params);

    /**
     * truckId is a String here, while reviewTruck takes the same path variable as a long. Callers
     * holding one type must convert before calling the other.
     */
    @q.z.f_2("etc/truck-info/truckDetail/{truckId}")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<CarInfoBean>> getTruckDetail(@s("truckId") String truckId);

    /**
     * 审核车辆信息
     */
    @q.z.f_2("etc/truck-info/review/{truckId}")
    @q.z.k_2("urlName:etc")
    Flowable<NoBackDataBean> reviewTruck(@s("truckId") long truckId);

    /**
     * 获取通行流水记录
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/transaction-detail/clientFindAll")
    Flowable<ETCBaseResp<TrafficRecordBean>> findTrafficRecords(@a_2 h0 body);

    /**
     * 通行明细查询
     */
    @q.z.f_2("etc/transaction-detail/findDeTails")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<TrafficRecordDetailBean>> getTrafficRecordDetail(@u Map<String, Object> params);

    /**
     * 获取历史账单
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/app/transaction-detail/getHistoryChargeInfo")
    Flowable<ETCBaseResp<HistoryBillBean>> getHistoryCharge(@a_2 h0 body);

    /**
     * 获取本期账单
     */
    @q.z.f_2("etc/app/charge-info/getThisCharge")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<BillIssuedBean>> getThisCharge(@u Map<String, Object> params);

    /**
     * 获取上期账单
     */
    @q.z.f_2("etc/app/charge-info/getLastCharge")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<BillIssuedBean>> getLastCharge(@u Map<String, Object> params);

    /**
     * 查询用户ETC消息列表
     */
    @q.z.f_2("etc/message-info/userMessageInfoList")
    @q.z.k_2("urlName:etc")
    Flowable<OnlyOneDataBean> getMessageInfoList();

    /**
     * 分页查询用户ETC消息列表
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/message-info/userMessageInfoList")
    Flowable<BaseResp<MyEtcNewsBean>> getEtcMessageList(@a_2 h0 body);

    /**
     * 按模板发送短信
     */
    @q.z.f_2("etc/user-info/sendByTemplate")
    @q.z.k_2("urlName:etc")
    Flowable<OnlyOneDataBean> sendTemplateMessage();

    /**
     * Declared as Object, so no reply shape is fixed here. The caller must check the returned
     * value's type before reading fields from it.
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/user-info/getBankVerifyCode")
    Flowable<Object> getBankVerifyCode(@a_2 h0 params);

    /**
     * 身份验证接口
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/user-info/identityVerify")
    Flowable<OnlyOneDataBean> verifyIdentity(@a_2 h0 params);

    /**
     * 获取签约状态
     */
    @q.z.f_2("etc/user-info/getSignerStatus")
    @q.z.k_2("urlName:etc")
    Flowable<OnlyOneDataBean> getSignerStatus(@u Map<String, Object> params);

    /**
     * 人脸认证结果
     */
    @q.z.f_2("etc/user-info/getFaceAuthResult")
    @q.z.k_2("urlName:etc")
    Flowable<OnlyOneDataBean> getFaceAuthResult(@u Map<String, Object> params);

    /**
     * 查询用户基础信息
     */
    @q.z.f_2("etc/user-info/basicsInfo")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<GetIdentityVerifyBean>> getBasicsInfo();

    /**
     * 获取用户信息
     */
    @q.z.f_2("etc/user-info/info")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<GetUserInfo>> getUserInfo();

    /**
     * Also declared as Object, like getBankVerifyCode. Giving it a bean type later changes what
     * every subscriber receives.
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/user-info/entry")
    Flowable<Object> submitUserInfoEntry(@a_2 h0 body);

    /**
     * Sent with the etc tag and carries its inputs only in params. The NoBackDataBean reply means
     * no typed data comes back from it.
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/repayment-info/repaymentSupplementInfo")
    Flowable<NoBackDataBean> getRepaymentSupplementInfo(@u Map<String, Object> params);

    /**
     * 获取发行卡列表
     */
    @q.z.f_2("etc/card-info/issueList")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<List<CardBean>>> getCardIssueList(@u Map<String, Object> params);

    /**
     * 车牌号校验
     */
    @q.z.f_2("etc/truck-info/plateNumber/verify")
    @q.z.k_2("urlName:etc")
    Flowable<OnlyOneDataBean> verifyPlateNumber(@u Map<String, Object> params);

    /**
     * 查询开卡进度
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/truck-info/query/cardSchedule")
    Flowable<BaseResp<OpenEtcProgressBean>> queryCardSchedule(@a_2 h0 body);

    /**
     * 获取还款详情
     */
    @q.z.f_2("etc/repayment-info/repaymentDetails")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<RepaymentHistoryBean>> getRepaymentDetails(@u Map<String, Object> params);

    /**
     * 查询还款记录
     */
    @q.z.f_2("etc/repayment-info/repaymentHistory")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<List<RepaymentHistoryBean>>> getRepaymentHistory();

    /**
     * 还款
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/repayment-info/doRepayment")
    Flowable<NoBackDataBean> doRepayment(@a_2 h0 body);

    /**
     * 获取支付宝订单信息
     */
    @q.z.k_2("urlName:oldCar")
    @q.z.o_2("newcarmall/alipay/getOrderInfo")
    Flowable<Object> getAlipayOrderInfo(@a_2 h0 body);

    /**
     * 保存车辆附加信息
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/truck-additional-info/saveTruckAdditional")
    Flowable<NoBackDataBean> saveTruckAdditional(@a_2 h0 body);

    /**
     * 获取最新审核记录
     */
    @q.z.f_2("etc/audit-record/getAuditTruckNewRecord/{appNo}")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<ReviewRemarkBean>> getAuditRecord(@s("appNo") String appNo);

    /**
     * 车辆信息解密
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/card-info/carInfoDecrypt")
    Flowable<ETCBaseResp<CarInfoDecryptBean>> decryptCarInfo(@a_2 h0 body);

    /**
     * 获取写卡文件指令
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/card-info/writeFile")
    Flowable<ETCBaseResp<WriteFileCommandBean>> writeCardFile(@a_2 h0 body);

    /**
     * Same reply type as writeCardFile, so one handler can read the command from writeCardFile,
     * writeSystemInfo, writeFile0015, writeTruckInfo and activateObu. Changing any one of them
     * splits that handling.
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/card-info/writeSystemInfo")
    Flowable<ETCBaseResp<WriteFileCommandBean>> writeSystemInfo(@a_2 h0 body);

    /**
     * The file name is part of the path, so a different card file needs its own method. It cannot
     * be passed as an argument here.
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/card-info/writeFile0015")
    Flowable<ETCBaseResp<WriteFileCommandBean>> writeFile0015(@a_2 h0 body);

    /**
     * Uses the same body and reply types as the other card write calls. The request content alone
     * decides which record is written.
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/card-info/writeTruckInfo")
    Flowable<ETCBaseResp<WriteFileCommandBean>> writeTruckInfo(@a_2 h0 body);

    /**
     * The confirm calls return NoBackDataBean, not WriteFileCommandBean, so their replies carry no
     * command to run. Keep them apart from the write calls that do.
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/card-info/writeCardSuccess")
    Flowable<NoBackDataBean> confirmCardWriteSuccess(@a_2 h0 body);

    /**
     * Returns NoBackDataBean, like confirmCardWriteSuccess and confirmObuActivation, so success
     * has to be read from that bean.
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/card-info/writeObuSuccess")
    Flowable<NoBackDataBean> confirmObuWriteSuccess(@a_2 h0 body);

    /**
     * Shares the NoBackDataBean reply with the other confirm calls. No write command comes back
     * from this call.
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/card-info/activationObuSuccess")
    Flowable<NoBackDataBean> confirmObuActivation(@a_2 h0 body);

    /**
     * Unlike the confirm calls next to it, this returns a WriteFileCommandBean, so its reply is
     * handled like the write calls.
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/card-info/OBUActivation")
    Flowable<ETCBaseResp<WriteFileCommandBean>> activateObu(@a_2 h0 body);


    /**
     * 获取当前开卡进度
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/card-info/getCurrentTask")
    Flowable<ETCBaseResp<CurrentTaskBean>> getCurrentCardTask(@u Map<String, Object> params);

    /**
     * 拍照上传
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/card-info/uploadPicture")
    Flowable<Object> uploadCardPicture(@a_2 h0 body);

    /**
     * OCR识别
     */
    @q.z.k_2("urlName:etc")
    @q.z.l_2
    @q.z.o_2("etc/file/handle/ocrDiscern")
    Observable<Object> ocrDiscern(@r Map<String, Object> params, @q_2 c0.b_2 file);

    /**
     * ETC登录上传文件
     */
    @q.z.k_2("urlName:etc")
    @q.z.l_2
    @q.z.o_2("etc/file/login/fileUpload")
    Observable<Object> uploadLoginFile(@q_2 c0.b_2 file);

    /**
     * 更新图片资源ID
     */
    @q.z.k_2("urlName:etc")
    @q.z.l_2
    @q.z.o_2("etc/file/login/updateImageResourceId")
    Observable<Object> updateImageResourceId(@q_2 c0.b_2 file);

    /**
     * 获取产品类型
     */
    @q.z.f_2("etc/user-info/productType")
    @q.z.k_2("urlName:etc")
    Flowable<OnlyOneDataBean> getProductType();

    // 保存紧急联系人
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/emergency-contact/saveEmergencyContact")
    Observable<NoBackDataBean> saveEmergencyContact(@a_2 h0 body);

    // 查询紧急联系人
    @q.z.f_2("etc/emergency-contact/query")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<List<ContactBean>>> queryEmergencyContacts();

    /**
     * 更新紧急联系人
     */
    @q.z.k_2("urlName:etc")
    @q.z.o_2("etc/emergency-contact/updateEmergencyContact")
    Observable<NoBackDataBean> updateEmergencyContact(@a_2 h0 body);

    /**
     * 删除紧急联系人
     */
    @q.z.b_2("etc/emergency-contact/deleteEmergencyContact")
    @q.z.k_2("urlName:etc")
    Flowable<NoBackDataBean> deleteEmergencyContact(@u Map<String, Object> params);

    // 获取安装信息
    @q.z.f_2("etc/installation-info/query/{userId}")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<InstallInfoBean>> queryInstallInfo(@s("userId") String userId);

    // 消息标记为已读
    @q.z.k_2("urlName:etc")
    @q.z.n_2("etc/message-info/updateMessageRead")
    Flowable<NoBackDataBean> markMessageRead();

    // 查询账单明细
    @q.z.f_2("etc/user-bill/billDetail/{userId}/{periodId}")
    @q.z.k_2("urlName:etc")
    Flowable<ETCBaseResp<List<BillDetailBean>>> getBillDetail(@s("userId") String userId, @s("periodId") String periodId);

    // 上传日志文件
    @q.z.k_2("urlName:etc")
    @q.z.l_2
    @q.z.o_2("etc/log/uploadingLogFile")
    Observable<NoBackDataBean> uploadLogFile(@q_2 c0.b_2 file);

    /**
     * Uses the freight tag, shared only with registerSingleSign. Both calls resolve against that
     * one group.
     */
    @q.z.f_2("account/singleSignLogin")
    @q.z.k_2("urlName:freight")
    Flowable<Object> singleSignLogin(@u Map<String, Object> params);

    /**
     * BannerBean is read straight from the reply with no BaseResp or ETCBaseResp around it. Any
     * status fields must live in BannerBean itself.
     */
    @q.z.f_2("newcarmall/banner/onlineList")
    @q.z.k_2("urlName:oldCar")
    Flowable<BannerBean> getBanners();

    //------------用户----------------------
    //保存意向
    @q.z.k_2("urlName:oldCar")
    @q.z.o_2("newcarmall/offer-consultation-info/save")
    Flowable<Object> saveOfferConsultation(@a_2 h0 body);

    /**
     * 单点登录注册
     */
    @q.z.e_2
    @q.z.k_2("urlName:freight")
    @q.z.o_2("account/account/single/sign/registry")
    Flowable<Object> registerSingleSign(@c_2("type") int type);

    //以下是二手车
    @q.z.k_2("urlName:oldCar")
    @q.z.o_2("newcarmall/order/list")
    Flowable<OrderListBean> listOrders(@a_2 h0 body);

    /**
     * The reply is declared as Object. Any order number or status it returns must be read without
     * a typed bean.
     */
    @q.z.k_2("urlName:oldCar")
    @q.z.o_2("newcarmall/order/add")
    Flowable<Object> addOrder(@a_2 h0 body);

    /**
     * Takes only params and no body argument. Whatever the update changes must be put into that
     * map.
     */
    @q.z.k_2("urlName:oldCar")
    @q.z.o_2("newcarmall/order/update")
    Flowable<Object> updateOrder(@u Map<String, Object> params);

    /**
     * The path has no placeholder, so the order number has to travel in params. An empty map sends
     * no lookup key at all.
     */
    @q.z.k_2("urlName:oldCar")
    @q.z.o_2("newcarmall/order/queryByOrderNo")
    Flowable<Object> queryOrderByNo(@u Map<String, Object> params);

    /**
     * Paths with the same prefix and the same StockCarListBean reply as listStockCarsApp. A change
     * to that bean affects both lists.
     */
    @q.z.k_2("urlName:oldCar")
    @q.z.o_2("/newcarmall/stock-cars-management/list")
    Flowable<StockCarListBean> listStockCars(@a_2 h0 body);

    /**
     * Same reply bean as listStockCars. Both lists depend on any field change in StockCarListBean.
     */
    @q.z.k_2("urlName:oldCar")
    @q.z.o_2("newcarmall/stock-cars-management/AppStockCarList")
    Flowable<StockCarListBean> listStockCarsApp(@a_2 h0 body);

    /**
     * Declared as Object, so the payment reply fields are not checked against any bean. The caller
     * must read them itself.
     */
    @q.z.k_2("urlName:oldCar")
    @q.z.o_2("newcarmall/wxPay/appPay")
    Flowable<Object> payWxApp(@a_2 h0 body);

    /**
     * The reply is an untyped Object, unlike listStockCarsApp which returns StockCarListBean for
     * the same stock cars.
     */
    @q.z.f_2("newcarmall/stock-cars-management/queryAppStockCarsDetail")
    @q.z.k_2("urlName:oldCar")
    Flowable<Object> queryStockCarDetail(@u Map<String, Object> params);

    /**
     * imageCode fills a path segment. A value containing a slash changes which path is requested.
     */
    @q.z.f_2("newcarmall/resource/fw/image/{imageCode}/get")
    @q.z.k_2("urlName:oldCar")
    Flowable<ImageUrlBean> getImageUrl(@s("imageCode") String imageCode);

    /**
     * The only crmsystem path. It takes no arguments, so nothing from the caller goes into the
     * request, and the reply is read directly into CRMUserInfoBean.
     */
    @q.z.k_2("urlName:crm")
    @q.z.f_2("crmsystem/login/user/check")
    Flowable<CRMUserInfoBean> checkCrmUser();


    // 刷新token
    @q.z.o_2("ecar/api/refresh/token")
    b_2<OnlyOneDataBean> refreshToken();
}
