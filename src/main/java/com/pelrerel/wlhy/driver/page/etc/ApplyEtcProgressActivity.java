/*
 * Runs a four-step ETC application inside one screen: personal and bank details, vehicle and
 * driving-licence details, installation or mail delivery, and a final submit. Each step layout is
 * inflated once, and the show…Step methods swap it into one container and record the step that
 * goBack reads. On open, saved user, car and install records are fetched one after another, fill
 * the forms and lock most of them; statusCode 3 or 4 fetches identity verification instead. Each
 * Next button validates and posts its form, and the returned userId and truckId feed later
 * requests. Capture and picker results arrive through onActivityResult.
 */
package com.pelrerel.wlhy.driver.page.etc;

import ui.statusbar.StatusBarUtils;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.bumptech.glide.Glide;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.google.gson.Gson;
import com.bigkoo.pickerview.TimePickerView;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.ApplyEtcBean;
import com.pelrerel.wlhy.driver.bean.CarInfoBean;
import com.pelrerel.wlhy.driver.bean.GetIdentityVerifyBean;
import com.pelrerel.wlhy.driver.bean.GetUserInfo;
import com.pelrerel.wlhy.driver.bean.InstallInfoBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.PutUserInfoBean;
import com.pelrerel.wlhy.driver.bean.SubmitCarInfoBean;
import com.pelrerel.wlhy.driver.component.ItemEditText;
import com.pelrerel.wlhy.driver.component.PersonalInfoItemView;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.dialog.TipsDialogActivity;
import com.pelrerel.wlhy.driver.ocr.CaptureActivity;
import com.pelrerel.wlhy.driver.ocr.bean.BankBean;
import com.pelrerel.wlhy.driver.ocr.bean.DrivingLicenseBean;
import com.pelrerel.wlhy.driver.ocr.bean.IdCardBean;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;
import com.pelrerel.wlhy.driver.widget.GradationScrollView;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.document.type.DocumentType;
import app.driver.api.DriverInfoApi;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.FastClickUtils;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ETC申请
 */
public class ApplyEtcProgressActivity extends BaseActivity<DriverInfoApi> implements GradationScrollView.ScrollViewListener {

    /**
     * Root column of the screen. addStatusBarView adds a spacer view as tall as the status bar to
     * this layout during initIntentAndView.
     */
    @BindView(R.id.contentView)
    public LinearLayout contentView;
    /**
     * Title bar whose background alpha onScrollChanged ramps from fully transparent to opaque
     * white as the page scrolls through the header height.
     */
    @BindView(R.id.ll_title)
    public LinearLayout ll_title;
    /**
     * Header block whose measured height becomes scrollThreshold, the scroll distance over which
     * the title bar fades in.
     */
    @BindView(R.id.rl_bg)
    public RelativeLayout rl_bg;
    /**
     * Outer scroller shared by all steps. Every step method except showPersonalStep calls
     * fullScroll(FOCUS_UP) on it, so those steps open at the top. Its scroll listener is attached
     * only after rl_bg has been measured.
     */
    @BindView(R.id.scrollView)
    public GradationScrollView scrollView;
    /**
     * Pixel height of rl_bg. It stays 0 until the first layout pass. The scroll listener is
     * registered in the same callback that sets it, so onScrollChanged never runs with the
     * unmeasured value.
     */
    public int scrollThreshold;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * Divider under the title bar. It is made visible only once the scroll position passes
     * scrollThreshold and is hidden again below it.
     */
    @BindView(R.id.vw_line)
    public View vw_line;
    /**
     * Holds one step layout at a time. Each show…Step method removes all children before adding
     * its own view, so two steps never overlap.
     */
    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;
    /**
     * Progress picture that each show…Step method switches to the matching step1 to step4 image.
     */
    @BindView(R.id.iv_step)
    public ImageView mIvStep;

    /**
     * 步骤 0：个人信息  1：车辆信息  2：安装信息  3：提交
     */
    public int step = 0;
    /**
     * Created in initIntentAndView before initStepViews, which needs it to inflate the four step
     * layouts. It is also used later for dialog layouts.
     */
    public LayoutInflater inflater;
    public BaseDialog pictureDialog;                    //添加照片类型

    /**
     * Tapping this launches capture with request code 10002 unless identityLocked is set; the
     * result is handled in onActivityResult.
     */
    public ImageView identityBackImage;

    /**
     * Tapping this launches capture with request code 10001 unless identityLocked is set. A usable
     * result also fills the name and ID number.
     */
    public ImageView identityFrontImage;

    /**
     * Tapping this launches bank-card capture with request code 10003 unless cashCardLocked is
     * set. A usable result fills bankInfo, the card number and the card type.
     */
    public ImageView cashCardImage;
    public EditText verifyCodeInput;           //验证码
    public ItemEditText identityNumber;        //身份证号
    public ItemEditText identityName;          //身份证姓名
    public ItemEditText bankCardNumber;        //银行账号
    public PersonalInfoItemView bankCardTypeItem;             //银行账号类型
    public ItemEditText reservePhone;          //银行账户预留手机号
    public ItemEditText identifyAddress;       //身份证地址
    /**
     * Also serves as the countdown display: updateCountdown writes the remaining seconds into it,
     * and resetCountdown restores the label once the minute has passed.
     */
    public TextView sendVerifyCode;                  //发送验证码
    /**
     * Must be checked before personal info can be submitted. setPersonalInfoEditable(false)
     * disables it.
     */
    public CheckBox chargingCheck;             //扣款复选框
    public TextView bankTip;

    /**
     * Shows the picked truck-head picture at once. The id of the uploaded file is held separately
     * in truckHeadImageId, and only that id is submitted.
     */
    public ImageView carFrontImage;
    public ImageView drivingFrontImage;
    public ImageView drivingBackImage;
    /**
     * Required on the car step and sent as the channel code of the car submission.
     */
    public EditText inviteCodeInput;           //邀请码
    public ItemEditText carNumber;             //车牌号
    public PersonalInfoItemView carColorItem;                 //车牌颜色
    public BaseDialog carColorDialog;                   //车牌颜色
    public PersonalInfoItemView carUserTypeItem;              //车辆用户类型
    public BaseDialog carUserTypeDialog;                //车辆用户类型

    public PersonalInfoItemView axleCountItem;                //车轴数
    public BaseDialog axleCountDialog;              //车轴数
    public ItemEditText vehicleModel;               //车辆品牌型号
    public ItemEditText vehicleVin;                 //车辆识别代码
    public ItemEditText vehicleTypeName;            //行驶证车辆类型
    public ItemEditText ownerName;                  //车辆所有人
    public ItemEditText address;                    //住址
    public ItemEditText engineNumber;               //发动机号
    public PersonalInfoItemView registerDateItem;             //注册时间
    public PersonalInfoItemView issueDateItem;                //发证时间
    public ItemEditText passengerCapacity;          //核定载人数
    public ItemEditText totalMass;                  //总质量
    public ItemEditText inspectionRecord;           //检验记录
    public ItemEditText energyType;                 //能耗标志

    public ItemEditText loadMass; //核定载质量
    public ItemEditText tractionMass; //核定牵引质量
    public ItemEditText vehicleRemark; //备注
    public ItemEditText curbWeight; //整备质量
    public ItemEditText useCharacter; //使用性质
    public ItemEditText fileNumber; //档案编号
    /**
     * Parsed with Integer.parseInt on submit, so the submission expects plain digits here.
     */
    public ItemEditText wheelCountInput;             //车轮数

    /**
     * The three outline inputs are joined as length×width×height plus "mm" on submit. For example
     * 12000, 2550 and 3900 become "12000×2550×3900mm". fillCarInfo and fillDrivingLicenseBack
     * split that form back into the three inputs.
     */
    public EditText lengthInput;               //外廓长度
    public EditText widthInput;                //外廓宽度
    public EditText heightInput;               //外廓高度

    public View installView;
    public ItemEditText contactName;           //收货人姓名
    public ItemEditText contactPhone;          //收货人手机号
    public PersonalInfoItemView mailingAddressItem;           //收货地址
    public EditText addressInput;              //收货详细地址
    /**
     * Visible only while mail delivery is chosen. The scene and mail tabs and fillInstallInfo
     * toggle it.
     */
    public LinearLayout addressLayout;
    public TextView sceneText;
    public TextView mailTab;
    public View sceneLine;
    public View mailLine;
    public LinearLayout mailLayout;
    public LinearLayout sceneLayout;

    public View commitView;
    /**
     * Opens the emergency-contact dialog. fillUserInfo hides it. onIdentityLoaded, and a 40101
     * failure when loading user or identity data, show it again.
     */
    public Button addContractButton;
    /**
     * Inflated once and reused, so values typed into the contact dialog are still there when it is
     * reopened.
     */
    public View contactView;
    public GetIdentityVerifyBean identityVerifyBean;
    /**
     * Built on first use only. Later calls to showAddContactDialog just show it again.
     */
    public BaseDialog contactDialog;
    public BaseDialog relationDialog;
    public BaseDialog cardTypeDialog;
    /**
     * Block holding the SMS verification input. It is shown for a fresh entry and hidden once
     * saved user info is loaded or the personal submission succeeds.
     */
    public RelativeLayout verifyContainer;
    public LinearLayout agreementLayout;

    /**
     * 信息提交bean
     */
    public ApplyEtcBean applyEtcBean;
    public ApplyEtcBean.CardInfo cardInfo;
    public ApplyEtcBean.Customer customer;
    public ApplyEtcBean.BankCardInfo bankCardInfo;
    public ApplyEtcBean.TruckInfo truckInfo;
    public ApplyEtcBean.InstallationInfo installationInfo;
    /**
     * Null until addContact validates the dialog. The personal Next button refuses to submit while
     * it is null.
     */
    public PutUserInfoBean.EmergencyContactBean emergencyContact;

    /**
     * Recognition result of the bank-card photo (request 10003). Its uri is sent as the card
     * image, and getData().getBankInfo() is sent as the bank details.
     */
    public BankBean bankInfo;
    /**
     * Results of requests 10004 and 10005. Their uris become the two licence file ids of the car
     * submission, and the car step rejects a null or empty uri.
     */
    public DrivingLicenseBean drivingFrontInfo;
    public DrivingLicenseBean drivingBackInfo;
    /**
     * 0 is credit card, 1 debit card and 2 e-wallet. It is set by the type dialog, by bank-card
     * recognition or by saved user info. -1 means nothing was chosen and blocks the personal
     * submission.
     */
    public int bankCardKind = -1;
    /**
     * First id returned by the truck-head upload. It stays empty until an upload succeeds, and the
     * car step rejects an empty value.
     */
    public String truckHeadImageId = "";

    //保存安装信息
    public SubmitCarInfoBean submitCarBean;
    public InstallInfoBean installInfoBean;

    //重新申请——>修改数据请求
    public CarInfoBean carInfo;
    /**
     * Set only from the server. When it is non-null, the install Next button skips validation and
     * goes straight to the commit step.
     */
    public InstallInfoBean savedInstallInfo;
    public GetUserInfo userInfo;
    /**
     * Comes from saved user info or from the data field of the personal submission. It is sent as
     * a string to the car and install queries and inside the car submission.
     */
    public Long userId;
    /**
     * Comes from saved car info or from the data field of the car submission. It is sent with the
     * install info, and commitApply submits it for review.
     */
    public Long truckId;
    public PutUserInfoBean userInfoBean;
    public IdCardBean backIdCard;
    public IdCardBean frontIdCard;

    //Flag
    public boolean carInfoSaved;
    /**
     * Each flag is set when its record is loaded from the server or accepted by it. The matching
     * Next button then only advances instead of validating and posting again.
     */
    public boolean installInfoSaved;
    public boolean userInfoSaved;

    //车辆限制编辑状态
    public boolean carEditable = true;
    /**
     * These flags gate the picker dialogs of the car step. setCarInfoEditable(false) clears them
     * all so a loaded record cannot be changed.
     */
    public boolean carUserTypeEditable = true;
    public boolean carAxleEditable = true;
    public boolean registerDateEditable = true;
    public boolean issueDateEditable = true;

    public int selectedIndex = -1;
    /**
     * Null for the first verification-code request. The orderNo from a successful reply is stored
     * here and passed with every later request.
     */
    public String bankOrderNo;
    public String bankCardNo;
    /**
     * Tag string of the chosen colour option. It is parsed as an integer on submit, and an empty
     * value is rejected by the validator first.
     */
    public String carColorCode = "";
    public String carTypeCode = "";
    /**
     * Tag string of the chosen user type, parsed with Integer.parseInt on submit.
     */
    public String carUserTypeCode = "";
    /**
     * Tag of the chosen axle option. The submission reads the count from the displayed text
     * instead and strips the 轴 suffix.
     */
    public String axleCountCode = "";
    //保存当前身份证识别状态
    public boolean identityVerified = true;
    //个人信息不可编辑状态
    public boolean identityLocked = false;
    /**
     * Set together with identityLocked by fillIdentityInfo and by setPersonalInfoEditable.
     */
    public boolean identityNameLocked = false;
    public boolean cashCardLocked = false;
    public boolean bankTypeLocked = false;

    //0：现场安装  1：邮寄收货
    public int relationType = 0;
    /**
     * Tag of the chosen relation option. It stays empty until a choice is made; addContact refuses
     * to save without it and then parses it as an integer.
     */
    public String relationCode = "";
    public PersonalInfoItemView usedTypeItem;
    public View personalInfoView;
    public View carInfoView;
    /**
     * Built on first use; later calls reuse the same dialog.
     */
    public BaseDialog completeDialog;
    public BaseDialog productTypeDialog;
    /**
     * Passed in through start. The value 3 or 4 makes initData fetch identity verification instead
     * of saved user info.
     */
    public int statusCode;

    /**
     * Cleared by setInstallInfoEditable(false). While it is false, taps on the receiving-address
     * item do nothing.
     */
    public boolean mailEditable = true;
    /**
     * Holds the countdown subscription so it can be stopped when the screen is destroyed.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public PersonalInfoItemView carTypeItem;

    /**
     * 验证码倒计时
     */
    public boolean verifyCodeSending = false;

    /**
     * Latest countdown subscription, kept so onDestroy can remove it from disposables.
     * CompositeDisposable.remove also disposes it, which stops further ticks.
     */
    public Disposable countdownDisposable;

    /**
     * Launch helper. initIntentAndView reads statusCode back from the intent and defaults to 0
     * when it is absent.
     */
    public static void start(Context context, int statusCode) {
        Intent intent = new Intent(context, ApplyEtcProgressActivity.class);
        intent.putExtra("statusCode", statusCode);
        context.startActivity(intent);
    }

    /**
     * 倒计时任务
     */
    public void startCountdown(){
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 at once and then 1 to 59 one second apart,
        // so the label reads 60s, 59s … 1s. After the last tick, completion resets the label and
        // clears verifyCodeSending. observeOn comes before doOnNext so the view updates run on the
        // main thread.
        countdownDisposable = Flowable.intervalRange(0L,60L,0L,1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateCountdown)
                .doOnComplete(this::resetCountdown)
                .subscribe();
        // Added to the composite so onDestroy can stop it.
        disposables.add(countdownDisposable);
    }

    /**
     * 更新倒计时
     * @param aLong
     * @throws Exception
     */
    private void updateCountdown(Long aLong) throws Exception{
        // aLong runs from 0 to 59, so the label goes from 60s down to 1s. It never shows 0s
        // because completion replaces it with the default text.
        sendVerifyCode.setText(60L-aLong+"s");
    }

    /**
     * 完成倒计时
     * @throws Exception
     */
    private void resetCountdown() throws Exception{
        // Clearing this flag lets the send button fire again. Only a successful code request sets
        // it to true.
        verifyCodeSending=false;
        sendVerifyCode.setText("获取验证码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_etc_progress;
    }

    @Override
    public void initIntentAndView() {
        // A transparent spacer as tall as the status bar is added to the root, and the bar itself
        // is made transparent so the header shows behind it.
        addStatusBarView(Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(this, true, false);
        // Read before initData runs, because initData branches on it.
        statusCode = getIntent().getIntExtra("statusCode", 0);
        inflater = LayoutInflater.from(this);
        // Views are bound first because showPersonalStep, the fill methods and the scroll listener
        // all use the fields assigned here.
        initStepViews();
        initScrollListener();
        initSubmitBeans();
        showPersonalStep();
    }

    @Override
    public void initData() {
        // statusCode 3 or 4 loads only identity verification and leaves the bank, car and install
        // forms empty. Any other value starts the chain user info → car info → install info.
        if (statusCode != 3 && statusCode != 4) {
            loadUserInfo();
        } else {
            loadIdentityVerify();
        }
    }

    @Override
    public DriverInfoApi initViewModel() {
        return new DriverInfoApi(this);
    }

    /**
     * 添加状态栏高度的占位视图
     */
    private void addStatusBarView(int color) {
        View view = new View(this);
        // The spacer's height is the status bar height from StatusBarUtils, and it spans the full
        // width.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        view.setBackgroundColor(color);
        contentView.addView(view, params);
    }

    private void initStepViews() {
        // Each step layout is inflated once with no parent and kept. Switching steps only swaps
        // these instances, so typed values survive moving back and forth.
        personalInfoView = inflater.inflate(R.layout.layout_open_etc_personal_info, null);
        carInfoView = inflater.inflate(R.layout.layout_open_etc_car_info, null);
        installView = inflater.inflate(R.layout.layout_open_etc_sure_to_install, null);
        commitView = inflater.inflate(R.layout.layout_open_etc_commit, null);
        bindPersonalInfoViews();
        bindCarInfoViews();
        bindInstallViews();
        bindCommitView();
    }

    /**
     * 设置滚动监听
     */
    private void initScrollListener(){
        // rl_bg has no height until it is laid out, so the threshold is read in the first global
        // layout callback.
        rl_bg.getViewTreeObserver ( ).addOnGlobalLayoutListener ( new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout ( ) {
                // Removed at once so the measurement and listener registration happen a single
                // time, not on every later layout pass.
                rl_bg.getViewTreeObserver ( ).removeGlobalOnLayoutListener( this );
                scrollThreshold = rl_bg.getHeight(); // 记录测量结果
                scrollView.setScrollViewListener(ApplyEtcProgressActivity.this);
            }
        });
    }

    private void onIdentityLoaded(GetIdentityVerifyBean bean) throws Exception {
        // Shows the verification block and contact button because this path still needs bank
        // details and an emergency contact. It then fills and locks the ID fields.
        hideLoading();
        identityVerifyBean = bean;
        verifyContainer.setVisibility(View.VISIBLE);
        addContractButton.setVisibility(View.VISIBLE);
        fillIdentityInfo(identityVerifyBean);
    }

    public void showPersonalStep(){
        // The back icon is reset to white on every step change. Unlike the later steps, this one
        // does not scroll to the top.
        step = 0;
        mFlContainer.removeAllViews();
        iv_back.setImageResource(R.mipmap.icon_white_back);
        mIvStep.setImageResource(R.mipmap.image_apply_etc_step1);
        mFlContainer.addView(personalInfoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 展示车辆信息步骤
     */
    public void showCarStep(){
        step = 1;
        mFlContainer.removeAllViews();
        iv_back.setImageResource(R.mipmap.icon_white_back);
        mIvStep.setImageResource(R.mipmap.image_apply_etc_step2);
        mFlContainer.addView(carInfoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Jumps the shared scroller to the top so the new step does not open at the previous
        // step's scroll position.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * 展示安装信息
     */
    public void showInstallStep(){
        step = 2;
        iv_back.setImageResource(R.mipmap.icon_white_back);
        mFlContainer.removeAllViews();
        mIvStep.setImageResource(R.mipmap.image_apply_etc_step3);
        mFlContainer.addView(installView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * 提交信息
     */
    public void showCommitStep(){
        step = 3;
        iv_back.setImageResource(R.mipmap.icon_white_back);
        mFlContainer.removeAllViews();
        mIvStep.setImageResource(R.mipmap.image_apply_etc_step4);
        mFlContainer.addView(commitView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    private void bindPersonalInfoViews(){
        // Binds the personal-step views and wires their listeners. It must run before any fill
        // method touches these fields.
        identityFrontImage = personalInfoView.findViewById(R.id.iv_identity_front);
        identityBackImage = personalInfoView.findViewById(R.id.iv_identity_back);
        cashCardImage = personalInfoView.findViewById(R.id.iv_cash_card);
        identifyAddress = personalInfoView.findViewById(R.id.identify_address);
        identityName = personalInfoView.findViewById(R.id.identify_name);
        identityNumber = personalInfoView.findViewById(R.id.identify_number);
        bankCardNumber = personalInfoView.findViewById(R.id.bank_card_number);
        reservePhone = personalInfoView.findViewById(R.id.reserve_phone);
        sendVerifyCode = personalInfoView.findViewById(R.id.send_verifyCode);
        verifyCodeInput = personalInfoView.findViewById(R.id.et_inputVerifyCode);
        bankCardTypeItem = personalInfoView.findViewById(R.id.bank_card_type);
        chargingCheck = personalInfoView.findViewById(R.id.cb_charging);
        bankTip = personalInfoView.findViewById(R.id.tv_bank_tip);
        // The grey span covers characters 0 to 45 and the orange bold span covers 46 to 67. Both
        // offsets count characters of this literal, so editing the text means recounting them.
        SpannableStringBuilder builder = new SpannableStringBuilder("中国银行、中国工商银行、交通银行、中国建设银行、中国 邮政储蓄银行，以上银行需上传银行卡后，开通中国农业银 行Ⅱ类电子账户快捷支付账号。");
        ForegroundColorSpan grayColor = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan orangeColor = new ForegroundColorSpan(Color.parseColor("#F19342"));
        builder.setSpan(grayColor, 0, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(orangeColor, 46, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 46,68,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bankTip.setText(builder);
        // Opens the debit authorisation agreement in the in-app web page, titled with the
        // agreement name.
        personalInfoView.findViewById(R.id.tv_agreement_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSimpleWebActivity.startActivity(ApplyEtcProgressActivity.this, "扣款授权确认书", "http://agreement-host.example/test/tracke/index.html#/agreement/pay");
            }
        });

        // Ignored once bankTypeLocked is set by saved data or by setPersonalInfoEditable(false).
        bankCardTypeItem.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankTypeLocked) return;
                showCardTypeDialog();
            }
        });
        // Request codes 10001 to 10005 tell onActivityResult which recognition result has arrived:
        // 10001 is the ID front, 10002 the ID back and 10003 the bank card.
        identityFrontImage.setOnClickListener(v -> {
            if (identityLocked) return;
            CaptureActivity.start(ApplyEtcProgressActivity.this, DocumentType.TYPE_ID_CARD_FRONT, null, 10001);
        });
        identityBackImage.setOnClickListener(v -> {
            if (identityLocked) return;
            CaptureActivity.start(ApplyEtcProgressActivity.this, DocumentType.TYPE_ID_CARD_BACK, null, 10002);
        });
        cashCardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cashCardLocked) return;
                CaptureActivity.start(ApplyEtcProgressActivity.this, DocumentType.TYPE_BANK,null, 10003);
            }
        });
        sendVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // verifyCodeSending stays true from a successful request until the countdown
                // completes, so taps during those 60 seconds do nothing. FastClickUtils also drops
                // rapid repeat taps.
                if (verifyCodeSending)return;
                if (!FastClickUtils.isFastClick()) {
                    if (TextUtils.isEmpty(reservePhone.getText())){
                        ToastUtils.getInstance().showToastNow("请输入预留手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(bankCardNumber.getText()))  {
                        ToastUtils.getInstance().showToastNow("请输入银行卡号");
                        return;
                    }
                    // Sends the ID name, card number, ID number and reserved phone, plus the
                    // previous orderNo, which is null on the first request.
                    mViewModel.getBankVerifyCode(identityName.getText(), bankCardNumber.getText(), identityNumber.getText(),reservePhone.getText(), bankOrderNo,
                        (response)->{
                            Log.i("test", "====="+response.toString());
                            try {
                                // The reply is turned back into JSON text with Gson so its code,
                                // msg and data fields can be read by name.
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(response));
                                // On code "0000", the orderNo and cardNo in data are stored and
                                // the 60-second countdown starts, which blocks further sends. Any
                                // other code shows its message. A reply without both "code" and
                                // "data" does neither. Parse errors are shown as a toast.
                                if (jsonObject.has("code") && jsonObject.has("data")) {
                                    if ("0000".equals(jsonObject.optString("code"))){
                                        bankOrderNo = jsonObject.optJSONObject("data").optString("orderNo");
                                        bankCardNo = jsonObject.optJSONObject("data").optString("cardNo");
                                        ToastUtils.getInstance().showToastNow("验证码获取成功");
                                        verifyCodeSending = true;
                                        startCountdown();
                                    }else {
                                        ToastUtils.getInstance().showToastNow(jsonObject.optString("msg"));
                                    }
                                }
                            } catch (Exception e) {
                                ToastUtils.getInstance().postToast(e.getMessage());
                            }
                        }, new ApiCallback(){
                        @Override
                        public void onFail(ApiException exception) {
                            super.onFail(exception);
                            // On a network or server failure the message is shown and the
                            // countdown does not start, so the user can retry at once.
                            ToastUtils.getInstance().postToast(exception.getMsg());
                        }
                    });
                }
            }
        });
        addContractButton = personalInfoView.findViewById(R.id.bt_add_contract);
        verifyContainer = personalInfoView.findViewById(R.id.fl_verify_container);
        agreementLayout = personalInfoView.findViewById(R.id.ll_xieyi);
        addContractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddContactDialog();
            }
        });
        personalInfoView.findViewById(R.id.bt_person_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果信息已经录入了，直接跳下一步
                if (userInfo!=null || userInfoSaved) {
                    showCarStep();
                    return;
                }
                //进行数据校验
                if (mViewModel.validateNotEmpty(verifyCodeInput.getText().toString(), "请输入验证码")) return;
                // bankInfo is set only by a bank-card recognition whose result was not rejected
                // with isReuse 1.
                if (bankInfo==null || ObjectUtils.isEmptyString(bankInfo.getUri())){
                    ToastUtils.getInstance().postToast("请上传银行卡照片");
                    return;
                }
                if (mViewModel.validateNotEmpty(bankCardNumber.getText(),"请输入银行卡号")) return;
                if (mViewModel.validateNotEmpty(reservePhone.getText(),"请输入银行预留手机号")) return;
                if (!AppUtils.isPhoneNumber(reservePhone.getText())) {
                    ToastUtils.getInstance().showToastNow(getResources().getString(R.string.please_input_right_mobile));
                    return;
                }
                if (bankCardKind==-1){
                    ToastUtils.getInstance().showToastNow("请选择银行卡类型");
                    return;
                }
                // Characters 6 to 13 of the ID number are parsed as a yyyyMMdd birth date, and
                // only ages 22 up to 54 pass. A number too short for the substring, or one that
                // does not parse as a date, throws here and is reported as an invalid ID.
                String idNumber = identityNumber.getText();
                try {
                    //身份证号中的出生日期
                    int age = ObjectUtils.getAge(ObjectUtils.parseDate(idNumber.substring(6, 14), "yyyyMMdd"));
                    if (age<22 || age>=55) {
                        ToastUtils.getInstance().showToastNow("您的年龄暂不符合申请条件");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.getInstance().showToastNow("请输入正确的身份证号码");
                    return;
                }
                if (!chargingCheck.isChecked()) {
                    ToastUtils.getInstance().showToastNow("请勾选扣款授权确认书");
                    return;
                }
                if (emergencyContact==null){
                    ToastUtils.getInstance().showToastNow("请添加紧急联系人");
                    return;
                }
                // The payload carries the emergency contact, the card number, reserved phone and
                // type, the verification code, the recognised bank details, the card-image uri and
                // the login user name from AppPrefs.
                userInfoBean = new PutUserInfoBean();
                userInfoBean.setEmergencyContact(emergencyContact);
                userInfoBean.setBankCardNumber(bankCardNumber.getText());
                userInfoBean.setBankCardPhone(reservePhone.getText());
                userInfoBean.setBankCardType(bankCardKind);
                userInfoBean.setAuthPhoneNumber(AppPrefs.getInstance().getUserName());
                userInfoBean.setBankVerificationCode(verifyCodeInput.getText().toString());
                userInfoBean.setBankInfo(bankInfo.getData().getBankInfo());
                userInfoBean.setBankCardImageUrl(bankInfo.getUri());
                // The user is not moved on here. onBankInfoSubmitted advances to the car step only
                // when the server answers 0000.
                savePersonalInfo();
            }
        });
    }

    private void showCardTypeDialog(){
        // The codes set here must match fillBankInfo and fillUserInfo: debit card 1, credit card
        // 0, e-wallet 2.
        cardTypeDialog = new BaseDialog.Builder(this)
                .setContentView (R.layout.dialog_choose_card_type)
                .background (R.drawable.bg_dialog_without_corner_base)
                .widthDp (AppUtils.getScreenWidthDp (this))
                .setCanCancelable (true)
                .setGravity (Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_jieji, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bankCardTypeItem.setRightText("借记卡");
                        bankCardKind = 1;
                        cardTypeDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_xinyong, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bankCardTypeItem.setRightText("信用卡");
                        bankCardKind = 0;
                        cardTypeDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_qianbao, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bankCardTypeItem.setRightText("e钱包");
                        bankCardKind = 2;
                        cardTypeDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_cancel, this::dismissCardDialog)
                .build();
        cardTypeDialog.show();
    }

    /**
     * 关闭弹窗
     * @param view
     */
    private void dismissCardDialog(View view){
        // Used as the cancel handler. The dialog is rebuilt on every showCardTypeDialog call, so
        // this always dismisses the latest instance.
        cardTypeDialog.dismiss();
    }

    private void fillBankInfo(BankBean bankInfo){
        // Recognised values overwrite fields only when they are non-empty. A card-type text
        // outside the three known names is still displayed but leaves bankCardKind unchanged.
        if(!TextUtils.isEmpty(bankInfo.getData().getCardNo())){
            bankCardNumber.setText(bankInfo.getData().getCardNo());
        }
        if(!TextUtils.isEmpty(bankInfo.getData().getCardType())){
            bankCardTypeItem.setRightText(bankInfo.getData().getCardType());
            switch (bankInfo.getData().getCardType()) {
                case "e钱包":
                    bankCardKind=2;
                    break;
                case "信用卡":
                    bankCardKind=0;
                    break;
                case "借记卡":
                    bankCardKind=1;
                    break;
                default:
                    break;
            }
        }
    }

    private void bindCarInfoViews(){
        // Binds the car-step views and wires their pickers and capture launchers. The Next handler
        // here validates and submits only when no car record exists.
        inviteCodeInput = carInfoView.findViewById(R.id.et_invite_code);
        drivingFrontImage = carInfoView.findViewById(R.id.iv_drive_license_front);
        drivingBackImage = carInfoView.findViewById(R.id.iv_drive_license_back);
        carFrontImage = carInfoView.findViewById(R.id.iv_car_front);
        carNumber = carInfoView.findViewById(R.id.item_carNumber);
        carColorItem = carInfoView.findViewById(R.id.item_carColor);
        carUserTypeItem = carInfoView.findViewById(R.id.item_user_carType);
        carTypeItem = carInfoView.findViewById(R.id.item_carType);
        usedTypeItem = carInfoView.findViewById(R.id.item_used_type);
        ownerName = carInfoView.findViewById(R.id.item_xs_name); //车辆所有人
        vehicleTypeName = carInfoView.findViewById(R.id.item_xs_carType); //行驶证车辆类型
        vehicleModel = carInfoView.findViewById(R.id.item_xs_carBordNumber); //品牌型号
        vehicleVin = carInfoView.findViewById(R.id.item_xs_carRecogniseCode);  //识别代码
        engineNumber = carInfoView.findViewById(R.id.item_xs_carFdNumber); //发动机号
        registerDateItem = carInfoView.findViewById(R.id.item_xs_registerTime); //注册时间
        issueDateItem = carInfoView.findViewById(R.id.item_xs_grantTime); //发证时间
        passengerCapacity = carInfoView.findViewById(R.id.item_xs_hdNumber); //核定载客
        totalMass = carInfoView.findViewById(R.id.item_xs_carTotalZzl); //总质量
        axleCountItem = carInfoView.findViewById(R.id.item_xs_carCzNumber); //车轴数
        curbWeight = carInfoView.findViewById(R.id.item_xs_zbTotalZl); //整备质量
        tractionMass = carInfoView.findViewById(R.id.item_xs_qyTotalZl); //核定牵引质量
        loadMass = carInfoView.findViewById(R.id.item_xs_hdTotalZl);
        inspectionRecord = carInfoView.findViewById(R.id.item_inspection_record);
        energyType = carInfoView.findViewById(R.id.item_energy_type);
        vehicleRemark = carInfoView.findViewById(R.id.item_remark);
        address = carInfoView.findViewById(R.id.item_address);
        useCharacter = carInfoView.findViewById(R.id.item_nature_of_use);
        fileNumber = carInfoView.findViewById(R.id.item_xs_daNumber);

        wheelCountInput = carInfoView.findViewById(R.id.item_xs_carTaiNumber); //车轮数
        lengthInput = carInfoView.findViewById(R.id.et_long);
        widthInput = carInfoView.findViewById(R.id.et_width);
        heightInput = carInfoView.findViewById(R.id.et_height);
        drivingFrontImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no lock flag here. setCarInfoEditable(false) disables the image view
                // instead, and a disabled view no longer delivers clicks.
                CaptureActivity.start(ApplyEtcProgressActivity.this, DocumentType.TYPE_DRIVING_LICENSE_FRONT,null, 10004);
            }
        });
        drivingBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CaptureActivity.start(ApplyEtcProgressActivity.this, DocumentType.TYPE_DRIVING_LICENSE_BACK,null, 10005);
            }
        });
        carFrontImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择车头照片
                showChoosePictureDialog();
            }
        });
        // Each picker opens only while its editable flag is true. setCarInfoEditable(false) clears
        // all of these flags together.
        carColorItem.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carEditable) showCarColorDialog();
            }
        });
        carUserTypeItem.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carUserTypeEditable) showCarUserTypeDialog();
            }
        });
        registerDateItem.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (registerDateEditable){
                    // 0 targets the registration date and 1 the issue date in showDatePicker.
                    showDatePicker(0);
                }
            }
        });
        issueDateItem.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issueDateEditable) {
                    showDatePicker(1);
                }
            }
        });
        axleCountItem.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carAxleEditable) {
                    showAxleCountDialog();
                }
            }
        });
        carInfoView.findViewById(R.id.bt_car_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and submission happen only when no car record was loaded and none was
                // saved in this session. Otherwise the button just moves to the install step.
                if ((carInfo==null) && !carInfoSaved) {
                    if (drivingFrontInfo == null || ObjectUtils.isEmptyString(drivingFrontInfo.getUri())) {
                        ToastUtils.getInstance().showToastNow("请上传行驶证正页照片");
                        return;
                    }
                    if (drivingBackInfo == null || ObjectUtils.isEmptyString(drivingBackInfo.getUri())) {
                        ToastUtils.getInstance().showToastNow("请上传行驶证副页照片");
                        return;
                    }
                    // truckHeadImageId is non-empty only after a successful upload; picking a
                    // picture alone does not satisfy this check.
                    if (mViewModel.validateNotEmpty(truckHeadImageId, "请上传车头证明带牌照片")) return;
                    if (mViewModel.validateNotEmpty(inviteCodeInput.getText().toString(), "请填写邀请码")) return;
                    if (mViewModel.validateNotEmpty(carNumber.getText(), "请填写车牌号码")) return;
                    if (mViewModel.validateNotEmpty(carColorCode, "请选择车牌颜色")) return;
                    if (mViewModel.validateNotEmpty(carUserTypeItem.getRightText(), "请选择车辆用户类型")) return;
                    if (mViewModel.validateNotEmpty(axleCountItem.getRightText(), "请选择车轴数")) return;
                    if (mViewModel.validateNotEmpty(wheelCountInput.getText(), "请输入车轮数")) return;
                    if (mViewModel.validateNotEmpty(ownerName.getText(), "请输入车辆所有人")) return;
                    if (mViewModel.validateNotEmpty(vehicleTypeName.getText(), "请输入行驶证车辆类型")) return;
                    if (mViewModel.validateNotEmpty(vehicleModel.getText(), "请输入车辆品牌型号")) return;
                    if (mViewModel.validateNotEmpty(vehicleVin.getText(), "请输入车辆识别代码")) return;
                    if (mViewModel.validateNotEmpty(engineNumber.getText(), "请输入车辆发动机号")) return;
                    if (mViewModel.validateNotEmpty(registerDateItem.getRightText(), "请选择行驶证注册时间")) return;
                    // The registration date must be under six whole years old: getAge returning 6
                    // or more for the yyyy-MM-dd date blocks the step. A date that fails to parse
                    // only prints the stack trace and the remaining checks continue.
                    String registDate = registerDateItem.getRightText();
                    try {
                        int age = ObjectUtils.getAge(ObjectUtils.parseDate(registDate, "yyyy-MM-dd"));
                        if (age>=6) { //车辆注册时间须少于6年
                            ToastUtils.getInstance().postToast("您的车辆注册时间超过6年，不符合申请条件");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mViewModel.validateNotEmpty(issueDateItem.getRightText(), "请选择行驶证发证时间")) return;
                    if (mViewModel.validateNotEmpty(lengthInput.getText().toString(), "请输入外廓长度")) return;
                    if (mViewModel.validateNotEmpty(widthInput.getText().toString(), "请输入外廓宽度")) return;
                    if (mViewModel.validateNotEmpty(heightInput.getText().toString(), "请输入外廓高度")) return;
                    if (mViewModel.validateNotEmpty(passengerCapacity.getText(), "请输入核定载人数")) return;
                    if (mViewModel.validateNotEmpty(totalMass.getText(), "请输入总质量")) return;
                    if (mViewModel.validateNotEmpty(curbWeight.getText(), "请输入整备质量")) return;
                    if (mViewModel.validateNotEmpty(loadMass.getText(), "请输入核定载质量")) return;
                    // vehicleCategory 2 and operation character 1 are fixed values sent for every
                    // car.
                    submitCarBean = new SubmitCarInfoBean();
                    submitCarBean.setUserId(userId);
                    submitCarBean.setDrivingPermitFrontalFid(drivingFrontInfo.getUri());
                    submitCarBean.setDrivingPermitBackFid(drivingBackInfo.getUri());
                    submitCarBean.setTruckHeadFid(truckHeadImageId);
                    // The plate is sent upper-cased whatever case was typed or recognised.
                    submitCarBean.setVehiclePlate(carNumber.getText().toUpperCase());
                    // The colour and user-type codes are the String tags of the dialog options,
                    // parsed here to integers.
                    submitCarBean.setVehicleColor(Integer.parseInt(carColorCode));
                    submitCarBean.setVehicleUserType(Integer.parseInt(carUserTypeCode));
                    submitCarBean.setVehicleCategory(2);
                    submitCarBean.setVehicleOperationCharacter(1);
                    // The axle text, e.g. "6轴", becomes 6 once the 轴 suffix is removed.
                    submitCarBean.setAxleCount(Integer.parseInt(axleCountItem.getRightText().replace("轴","")));
                    submitCarBean.setWheelCount(Integer.parseInt(wheelCountInput.getText()));
                    submitCarBean.setOwnerName(ownerName.getText());
                    submitCarBean.setVehicleType(vehicleTypeName.getText());
                    submitCarBean.setVehicleModel(vehicleModel.getText());
                    submitCarBean.setVehicleVin(vehicleVin.getText());
                    submitCarBean.setVehicleEngineNo(engineNumber.getText());
                    submitCarBean.setRegisterDate(registerDateItem.getRightText());
                    submitCarBean.setIssueDate(issueDateItem.getRightText());
                    submitCarBean.setExternalSize(lengthInput.getText().toString()+"×"+widthInput.getText().toString()+"×"+heightInput.getText().toString()+"mm");
                    submitCarBean.setApprovedPassengersCapacity(passengerCapacity.getText());
                    submitCarBean.setTotalQuality(totalMass.getText());
                    submitCarBean.setCurbWeight(curbWeight.getText());
                    submitCarBean.setApprovedLoadCapacity(loadMass.getText());
                    submitCarBean.setVehicleUseCharacter(useCharacter.getText());
                    submitCarBean.setChannelCode(inviteCodeInput.getText().toString());
                    //不是必填的
                    if (!ObjectUtils.isEmptyString(address.getText())) {
                        submitCarBean.setAddress(address.getText());
                    }
                    if (!ObjectUtils.isEmptyString(tractionMass.getText())) {
                        submitCarBean.setApprovedTractionCapacity(tractionMass.getText());
                    }
                    if (!ObjectUtils.isEmptyString(fileNumber.getText())) {
                        submitCarBean.setFileNumber(fileNumber.getText());
                    }
                    if (!ObjectUtils.isEmptyString(inspectionRecord.getText())) {
                        submitCarBean.setInspectionRecord(inspectionRecord.getText());
                    }
                    if (!ObjectUtils.isEmptyString(energyType.getText())) {
                        submitCarBean.setEnergyLabel(energyType.getText());
                    }
                    if (!ObjectUtils.isEmptyString(vehicleRemark.getText())) {
                        submitCarBean.setVehicleRemark(vehicleRemark.getText());
                    }
                    // The user is not moved on here. onCarInfoSubmitted advances only on a 0000
                    // reply and takes the new truckId from it.
                    submitCarInfo();
                }else {
                    showInstallStep();
                }
            }
        });
    }

    /**
     * 显示车牌颜色弹窗
     */
    private void showCarColorDialog(){
        // Every colour option shares one handler shape: showCarColor copies the tapped view's text
        // for display and its tag into carColorCode, then the dialog closes.
        carColorDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_car_color)
                .background(R.drawable.bg_dialog_without_corner_base)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_blue,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        carColorDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_yellow,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        carColorDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_black,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        carColorDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_white,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        carColorDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_gradient_green,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        carColorDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_yellow_green,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        carColorDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_blue_white,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        carColorDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_green,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        carColorDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_red,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        carColorDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_cancel, this::dismissCarColorDialog)
                .build();
        carColorDialog.show();
    }

    /**
     * 关闭弹窗
     * @param view
     */
    private void dismissCarColorDialog(View view){
        carColorDialog.dismiss();
    }

    /**
     * 显示选择的颜色
     */
    public void showCarColor(View view){
        // Expects the tapped view to be a TextView whose tag is a String. The tag is the numeric
        // code parsed on submit.
        TextView textView = (TextView)view;
        carColorItem.setRightText(textView.getText().toString());
        carColorCode = (String) view.getTag();
    }

    private void bindCommitView(){
        // The final submit sends only the truckId. All form data was already saved by the earlier
        // steps.
        commitView.findViewById(R.id.bt_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitApply();
            }
        });
    }

    /**
     * 显示车轴数弹窗
     */
    private void showAxleCountDialog(){
        // Reuses the option ids tv_userType1 to tv_userType5 for the axle choices. Unlike the
        // other pickers, it registers no cancel handler.
        axleCountDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_car_user_type)
                .background(R.drawable.bg_dialog_without_corner_base)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_userType1,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarCzNumber(v);
                        axleCountDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_userType2,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarCzNumber(v);
                        axleCountDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_userType3,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarCzNumber(v);
                        axleCountDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_userType4,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarCzNumber(v);
                        axleCountDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_userType5,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarCzNumber(v);
                        axleCountDialog.dismiss();
                    }
                })
                .build();
        axleCountDialog.show();
    }

    /**
     * 显示车辆用户类型弹窗
     */
    private void showCarUserTypeDialog(){
        // Four user-type options share one handler that stores the option's text and tag through
        // showCarUseType.
        carUserTypeDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_car_type)
                .background(R.drawable.bg_dialog_without_corner_base)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_ke_one,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarUseType(v);
                        carUserTypeDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_ke_two,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarUseType(v);
                        carUserTypeDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_ke_three,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarUseType(v);
                        carUserTypeDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_ke_four,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarUseType(v);
                        carUserTypeDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_cancel, this::dismissCarUserTypeDialog)
                .build();
        carUserTypeDialog.show();
    }

    /**
     * 关闭弹窗
     * @param view
     */
    private void dismissCarUserTypeDialog(View view){
        carUserTypeDialog.dismiss();
    }

    /**
     * Puts the tapped option's text on the axle item and stores its tag in axleCountCode.
     */
    public void showCarCzNumber(View v){
        TextView textView = (TextView)v;
        axleCountItem.setRightText(textView.getText().toString());
        axleCountCode = (String) v.getTag();
    }

    public void showCarType(View view) {}

    /**
     * Puts the tapped option's text on the user-type item and stores its tag in carUserTypeCode,
     * which is parsed on submit.
     */
    public void showCarUseType(View v){
        TextView textView = (TextView)v;
        carUserTypeItem.setRightText(textView.getText().toString());
        carUserTypeCode = (String) v.getTag();
    }

    private void bindInstallViews(){
        // Binds the install-step views and wires the address picker, the on-site and mail tabs,
        // and the install Next button.
        contactName = installView.findViewById(R.id.item_name);
        contactPhone = installView.findViewById(R.id.item_phone_number);
        mailingAddressItem = installView.findViewById(R.id.item_receiving_address);
        addressInput = installView.findViewById(R.id.et_address);
        addressLayout = installView.findViewById(R.id.ll_address);
        sceneText = installView.findViewById(R.id.tv_scene);
        mailLayout = installView.findViewById(R.id.ll_mail);
        sceneLayout = installView.findViewById(R.id.ll_scene);
        mailTab = installView.findViewById(R.id.tv_mail);
        sceneLine = installView.findViewById(R.id.vw_scene);
        mailLine = installView.findViewById(R.id.vw_mail);

        mailingAddressItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is created anew on each tap and offers province, city and district.
                // The three chosen names are joined without separators, so names A, B and C become
                // "ABC".
                if (mailEditable) {
                    //展示省市区选择
                    JDCityPicker picker = new JDCityPicker();
                    JDCityConfig config = new JDCityConfig.Builder().build();
                    config.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
                    picker.init(ApplyEtcProgressActivity.this);
                    picker.setConfig(config);
                    picker.setOnCityItemClickListener(new OnCityItemClickListener() {
                        @Override
                        public void onCancel() {}

                        // Cancelling the picker keeps the previous address text.
                        @Override
                        public void onSelected(ProvinceBean pBean, CityBean cBean, DistrictBean dBean) {
                            mailingAddressItem.setRightText(pBean.getName() + cBean.getName() + dBean.getName());
                        }
                    });
                    picker.showCityPicker();
                }
            }
        });

        //邮件收货，现场安装选择
        sceneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is on-site install and hides the address block. 1 is mail and shows it.
                relationType = 0;
                addressLayout.setVisibility(View.GONE);
                sceneText.setTextColor(Color.parseColor("#5B76CF"));
                mailTab.setTextColor(Color.parseColor("#666666"));
                sceneLine.setVisibility(View.VISIBLE);
                mailLine.setVisibility(View.GONE);
            }
        });
        mailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mail delivery shows the address block, and the install Next button then requires
                // the receiver and address fields.
                relationType = 1;
                addressLayout.setVisibility(View.VISIBLE);
                mailTab.setTextColor(Color.parseColor("#5B76CF"));
                sceneText.setTextColor(Color.parseColor("#666666"));
                sceneLine.setVisibility(View.GONE);
                mailLine.setVisibility(View.VISIBLE);
            }
        });

        installView.findViewById(R.id.bt_install_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If install info was loaded or already saved, the button goes on to the commit
                // step. Otherwise the install info is submitted; only mail delivery (relationType
                // 1) checks the receiver and address first.
                if (savedInstallInfo==null && !installInfoSaved) {
                    if (relationType==1){
                        //邮寄收货
                        if (mViewModel.validateNotEmpty(contactName.getText(), "请输入收货人姓名")) return;
                        if (mViewModel.validateNotEmpty(contactPhone.getText(), "请输入收货人手机号码")) return;
                        if (!AppUtils.isPhoneNumber(contactPhone.getText())) {
                            ToastUtils.getInstance().postToast(getResources().getString(R.string.please_input_right_mobile));
                            return;
                        }
                        if (mViewModel.validateNotEmpty(mailingAddressItem.getRightText(), "请选择收货地址")) return;
                        if (mViewModel.validateNotEmpty(addressInput.getText().toString(), "请输入详细信息")) return;
                    }
                    // For on-site install the receiver and address fields are sent as they are,
                    // which may be empty. type carries relationType.
                    installInfoBean = new InstallInfoBean();
                    installInfoBean.setCustomerName(contactName.getText());
                    installInfoBean.setCustomerPhone(contactPhone.getText());
                    installInfoBean.setMailingAddress(mailingAddressItem.getRightText());
                    installInfoBean.setDetailAddress(addressInput.getText().toString());
                    installInfoBean.setTruckId(truckId);
                    installInfoBean.setType(relationType);
                    // Returns so the commit step appears only after the server accepts the install
                    // info.
                    submitInstallInfo();
                    return;
                }
                showCommitStep();
            }
        });
    }

    private void showAddContactDialog(){
        // The content view and dialog are created on first use only, so the listeners wired below
        // are attached a single time.
        if (contactView==null) {
            contactView = inflater.inflate(R.layout.dialog_add_contact, null);
        }
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        if (contactDialog ==null){
            contactDialog  = builder.setContentView (contactView)
                    .background (R.drawable.bg_dialog_with_top_corner_base)
                    .widthDp (AppUtils.getScreenWidthDp (this))
                    .setCanCancelable (true)
                    .setGravity (Gravity.BOTTOM)
                    .setOnClickListener(R.id.tv_cancel, this::dismissContactDialog)
                    .build();
            // Views are found through the builder after build. The listeners below capture them,
            // and they stay valid because the dialog is reused.
            ItemEditText contactDialogName = (ItemEditText) builder.findViewsById(R.id.edit_contact_name);
            PersonalInfoItemView contactDialogRelation = (PersonalInfoItemView) builder.findViewsById(R.id.item_contact_relationship);
            ItemEditText contactDialogMobile = (ItemEditText) builder.findViewsById(R.id.edit_contact_mobile);
            ItemEditText contactDialogIdentity = (ItemEditText) builder.findViewsById(R.id.edit_contact_identify);
            TextView addContact  = (TextView) builder.findViewsById(R.id.tv_add);
            contactDialogRelation.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRelationDialog(contactDialogRelation);
                }
            });
            // The tapped view is passed through but not read; addContact works from the three
            // captured input fields.
            addContact.setOnClickListener(v -> addContact(contactDialogName, contactDialogMobile, contactDialogIdentity, v));
        }
        contactDialog.show();
    }

    /**
     * 校验并保存紧急联系人
     */
    private void addContact(ItemEditText nameEdit, ItemEditText mobileEdit, ItemEditText identityEdit, View view) {
        // Checks run in the order name, relation, phone presence and format, then ID presence and
        // format. The first failure shows a toast and keeps the dialog open.
        if (FastClickUtils.isFastClick()) return;
        String name = nameEdit.getText();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.getInstance().postToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(relationCode)) {
            ToastUtils.getInstance().postToast("请选择关系");
            return;
        }
        String mobile = mobileEdit.getText();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.getInstance().postToast("请输入手机号码");
            return;
        }
        if (!AppUtils.isPhoneNumber(mobile)) {
            ToastUtils.getInstance().postToast("请输入正确的手机号码");
            return;
        }
        String identity = identityEdit.getText();
        if (TextUtils.isEmpty(identity)) {
            ToastUtils.getInstance().postToast("请输入身份证号码");
            return;
        }
        if (!AppUtils.isIdCardNumber(identity)) {
            ToastUtils.getInstance().postToast("请输入正确的身份证号码");
            return;
        }
        // A new bean replaces any earlier contact, so only one emergency contact is kept.
        emergencyContact = new PutUserInfoBean.EmergencyContactBean();
        emergencyContact.setIdCardNumber(identity);
        emergencyContact.setName(name);
        emergencyContact.setPhoneNumber(mobile);
        emergencyContact.setRelation(Integer.parseInt(relationCode));
        contactDialog.dismiss();
    }

    private void showRelationDialog(PersonalInfoItemView personalInfoItemView){
        // The relation row of the contact dialog is passed in so the chosen label lands on it. The
        // dialog itself is rebuilt on every call.
        relationDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_relation_type)
                .background(R.drawable.bg_dialog_without_corner_base)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_relation1,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRelation(v, personalInfoItemView);
                        relationDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_relation2,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRelation(v, personalInfoItemView);
                        relationDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_relation3,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRelation(v, personalInfoItemView);
                        relationDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_relation4,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRelation(v, personalInfoItemView);
                        relationDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_relation5,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRelation(v, personalInfoItemView);
                        relationDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_relation6,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRelation(v, personalInfoItemView);
                        relationDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_relation7,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRelation(v, personalInfoItemView);
                        relationDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_cancel, this::dismissRelationDialog)
                .build();
        relationDialog.show();
    }

    private void dismissRelationDialog(View view) {
        relationDialog.dismiss();
    }

    private void showRelation(View view, PersonalInfoItemView personalInfoItemView) {
        TextView textView = (TextView) view;
        // The tag becomes relationCode, which addContact later parses as an integer.
        relationCode = (String) view.getTag();
        personalInfoItemView.setRightText(textView.getText().toString());
    }

    /**
     * 关闭弹窗
     * @param view
     */
    private void dismissContactDialog(View view){
        contactDialog.dismiss();
    }

    private void initSubmitBeans(){
        // Creates one empty ApplyEtcBean and a fresh instance of each of its nested parts when the
        // screen starts.
        applyEtcBean = new ApplyEtcBean();
        cardInfo = new ApplyEtcBean.CardInfo();
        customer = new ApplyEtcBean.Customer();
        bankCardInfo = new ApplyEtcBean.BankCardInfo();
        truckInfo = new ApplyEtcBean.TruckInfo();
        installationInfo = new ApplyEtcBean.InstallationInfo();
    }

    /**
     * 滚动事件
     * @param scrollView
     * @param x
     * @param y
     * @param oldX
     * @param oldY
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Three bands by scroll position: at the top the bar is transparent with a white title,
        // inside the header height it fades toward white, and past it the bar is opaque white with
        // the divider shown.
        if (y <= 0) {
            //默认全透
            ll_title.setBackgroundColor(Color.TRANSPARENT);
            tv_title.setTextColor(Color.parseColor("#ffffff"));
            vw_line.setVisibility(View.GONE);
        } else if (y <= scrollThreshold) {
            // scale runs from 0 to 1 and maps to alpha 0 to 255. With scrollThreshold 400 and y
            // 100, scale is 0.25 and alpha is 63.
            float scale = (float) y / scrollThreshold;
            ll_title.setBackgroundColor(Color.argb((int) (scale * 255.0F), 255, 255, 255));
            vw_line.setVisibility(View.GONE);
            // Below half the threshold the white title and white back icon stay on the light bar.
            // At y 300 of 400, the dark title, dark icon and tinted status bar take over.
            if (y < scrollThreshold / 2) {
                tv_title.setTextColor(Color.parseColor("#ffffff"));
                iv_back.setImageResource(R.mipmap.icon_white_back);
                StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
                StatusBarUtils.setStatusBarMode(this, true, false);
                // Returns early so the dark styling below is skipped.
                return;
            }
            tv_title.setTextColor(Color.parseColor("#333333"));
            iv_back.setImageResource(R.mipmap.icon_back);
            StatusBarUtils.setStatusBarColor(this, 0, Color.parseColor("#26000000"));
            StatusBarUtils.setStatusBarMode(this, true, true);
        } else {
            // Past the header the bar is fully opaque. The title stays dark, and the back icon and
            // status bar keep the styling set in the middle band.
            ll_title.setBackgroundColor(Color.parseColor("#ffffff"));
            tv_title.setTextColor(Color.parseColor("#333333"));
            vw_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取已存车辆信息
     */
    private void loadCarInfo(){
        showLoading();
        // Called only from onUserInfoLoaded after userId is set. A 40101 failure stays silent and
        // leaves the car form open for input.
        mViewModel.getCarInfo(""+userId, (bean)-> onCarInfoLoaded(bean), new ApiCallback(){
            @Override
            public void onFail(ApiException exception) {
                super.onFail(exception);
                hideLoading();
                if(!exception.getCode().equals("40101")){
                    ToastUtils.getInstance().postToast(exception.getMsg());
                }
            }
        });
    }

    /**
     * 已存在车辆信息
     * @param bean
     * @throws Exception
     */
    private void onCarInfoLoaded(CarInfoBean bean) throws Exception {
        hideLoading();
        // Setting both carInfo and carInfoSaved makes the car Next button skip validation and
        // submission.
        carInfo = bean;
        carInfoSaved = true;
        fillCarInfo(bean);
        truckId = carInfo.getTruckId();
        // Chained here so the install query runs only after a car record was found.
        loadInstallInfo();
    }

    private void fillCarInfo(CarInfoBean carInfo){
        if(!TextUtils.isEmpty(carInfo.getDrivingPermitFrontalFid())){
            Glide.with(this).load(carInfo.getDrivingPermitFrontalFid()).into(drivingFrontImage);
        }
        if(!TextUtils.isEmpty(carInfo.getDrivingPermitBackFid())){
            Glide.with(this).load(carInfo.getDrivingPermitBackFid()).into(drivingBackImage);
        }
        if(!TextUtils.isEmpty(carInfo.getTruckHeadFid())){
            Glide.with(this).load(carInfo.getTruckHeadFid()).into(carFrontImage);
        }
        if(!TextUtils.isEmpty(carInfo.getChannelCode())){
            inviteCodeInput.setText(carInfo.getChannelCode());
        }
        // Saved colour codes 0, 1, 4, 5 and 11 map to names. Any other code leaves the item text
        // unchanged.
        switch (carInfo.getVehicleColor()) {
            case 0:
                carColorItem.setRightText("蓝色");
                break;
            case 1:
                carColorItem.setRightText("黄色");
                break;
            case 4:
                carColorItem.setRightText("渐变绿色");
                break;
            case 5:
                carColorItem.setRightText("黄绿双拼色");
                break;
            case 11:
                carColorItem.setRightText("绿色");
                break;
        }
        // Saved user-type codes 0, 24, 27 and 28 map to names. Other codes leave the item text
        // unchanged.
        if (!ObjectUtils.isNullInteger (carInfo.getVehicleUserType ( ))) {
            switch (carInfo.getVehicleUserType()) {
                case 0:
                    carUserTypeItem.setRightText("普通车");
                    break;
                case 24:
                    carUserTypeItem.setRightText("单用途集装箱车");
                    break;
                case 27:
                    carUserTypeItem.setRightText("牵引车");
                    break;
                case 28:
                    carUserTypeItem.setRightText("多用途集装箱车");
                    break;
            }
        }
        if (!ObjectUtils.isNullInteger (carInfo.getAxleCount ( ))) {
            // The saved count is shown as a bare number, without the 轴 suffix that the picker
            // options carry.
            axleCountItem.setRightText(""+carInfo.getAxleCount());
        }
        if (!ObjectUtils.isNullInteger (carInfo.getWheelCount ( ))) {
            wheelCountInput.setText(""+carInfo.getWheelCount());
        }

        if(!TextUtils.isEmpty(carInfo.getVehiclePlate())){
            carNumber.setText(carInfo.getVehiclePlate());
        }
        if(!TextUtils.isEmpty(carInfo.getOwnerName())){
            ownerName.setText(carInfo.getOwnerName());
        }
        if(!TextUtils.isEmpty(carInfo.getVehicleType())){
            vehicleTypeName.setText(carInfo.getVehicleType());
        }
        if(!TextUtils.isEmpty(carInfo.getVehicleModel())){
            vehicleModel.setText(carInfo.getVehicleModel());
        }
        if(!TextUtils.isEmpty(carInfo.getVehicleVin())){
            vehicleVin.setText(carInfo.getVehicleVin());
        }
        if(!TextUtils.isEmpty(carInfo.getVehicleEngineNo())){
            engineNumber.setText(carInfo.getVehicleEngineNo());
        }
        if(!TextUtils.isEmpty(carInfo.getRegisterDate())){
            registerDateItem.setRightText(carInfo.getRegisterDate());
        }
        if(!TextUtils.isEmpty(carInfo.getIssueDate())){
            issueDateItem.setRightText(carInfo.getIssueDate());
        }
        if(!TextUtils.isEmpty(carInfo.getAddress())){
            address.setText(carInfo.getAddress());
        }
        if(!TextUtils.isEmpty(carInfo.getVehicleUseCharacter())){
            useCharacter.setText(carInfo.getVehicleUseCharacter());
        }
        if(!TextUtils.isEmpty(carInfo.getApprovedPassengersCapacity())){
            passengerCapacity.setText(carInfo.getApprovedPassengersCapacity());
        }
        // A "--" placeholder is skipped and leaves the field empty. The same rule applies to the
        // load and traction capacities below.
        if(!TextUtils.isEmpty(carInfo.getTotalQuality()) && !carInfo.getTotalQuality().equals("--")){
            totalMass.setText(carInfo.getTotalQuality());
        }
        if(!TextUtils.isEmpty(carInfo.getCurbWeight())){
            curbWeight.setText(carInfo.getCurbWeight());
        }
        if(!TextUtils.isEmpty(carInfo.getApprovedLoadCapacity()) && !carInfo.getApprovedLoadCapacity().equals("--")){
            loadMass.setText(carInfo.getApprovedLoadCapacity());
        }
        if(!TextUtils.isEmpty(carInfo.getApprovedTractionCapacity()) && !carInfo.getApprovedTractionCapacity().equals("--")){
            tractionMass.setText(carInfo.getApprovedTractionCapacity());
        }
        if(!TextUtils.isEmpty(carInfo.getExternalSize())){
            //去掉末尾的"mm"后按"×"拆分长宽高
            String externSize = carInfo.getExternalSize().substring(0, carInfo.getExternalSize().length()-2);
            String[] strings = externSize.split("×");

            lengthInput.setText(strings[0]);
            widthInput.setText(strings[1]);
            heightInput.setText(strings[2]);
        }
        if(!TextUtils.isEmpty(carInfo.getInspectionRecord())){
            inspectionRecord.setText(carInfo.getInspectionRecord());
        }
        if(!TextUtils.isEmpty(carInfo.getEnergyLabel())){
            energyType.setText(carInfo.getEnergyLabel());
        }
        if(!TextUtils.isEmpty(carInfo.getFileNumber())){
            fileNumber.setText(carInfo.getFileNumber());
        }else {
            // With no saved file number the hint is cleared as well, so the locked field shows
            // blank.
            fileNumber.setHint("");
        }
        if(!TextUtils.isEmpty(carInfo.getVehicleRemark())){
            vehicleRemark.setText(carInfo.getVehicleRemark());
        }
        // Loaded car data is locked, and the car Next button only advances.
        setCarInfoEditable(false);
    }

    private void fillIdentityInfo(GetIdentityVerifyBean bean) {
        // Locks the name, ID number and ID images against editing after filling them from the
        // verification record.
        identityVerified = true;
        if (!TextUtils.isEmpty(bean.getIdCardFrontImageUrl())) {
            Glide.with(this).load(bean.getIdCardFrontImageUrl()).into(identityFrontImage);
        }
        if (!TextUtils.isEmpty(bean.getIdCardBehindImageUrl())) {
            Glide.with(this).load(bean.getIdCardBehindImageUrl()).into(identityBackImage);
        }
        identityName.setText(bean.getUserName());
        identityNumber.setText(bean.getIdCardNumber());
        identifyAddress.setText(bean.getAddress());
        identityNameLocked = true;
        identityLocked = true;
        identityName.setCanEdit(false);
        identityNumber.setCanEdit(false);
        identifyAddress.setCanEdit(false);
    }

    private void fillUserInfo(GetUserInfo userInfo){
        // Hides the verification, contact and agreement blocks because a saved record does not
        // need them again.
        identityVerified = false;
        verifyContainer.setVisibility(View.GONE);
        addContractButton.setVisibility(View.GONE);
        agreementLayout.setVisibility(View.GONE);
        //证件照
        if(!TextUtils.isEmpty(userInfo.getNumFrontalUrl())){
            Glide.with(this).load(userInfo.getNumFrontalUrl()).into(identityFrontImage);
        }
        if(!TextUtils.isEmpty(userInfo.getNumBackUrl())){
            Glide.with(this).load(userInfo.getNumBackUrl()).into(identityBackImage);
        }
        //银行卡照
        if(!TextUtils.isEmpty(userInfo.getBankCardUrl())){
            Glide.with(this).load(userInfo.getBankCardUrl()).into(cashCardImage);
        }
        identityName.setText(userInfo.getUserName());
        identityNumber.setText(userInfo.getIdCardNumber());
        bankCardNumber.setText(userInfo.getBankCardNumber());
        identifyAddress.setText(userInfo.getAddress());
        if(!TextUtils.isEmpty(userInfo.getBankCardType())){
            // The saved type is a string "0", "1" or "2" and maps to the same codes as the picker.
            bankCardKind = Integer.parseInt(userInfo.getBankCardType());
        }
        bankTypeLocked = true;
        switch (TextUtils.isEmpty(userInfo.getBankCardType()) ? "" : userInfo.getBankCardType()) {
            case "0":
                bankCardTypeItem.setRightText("信用卡");
                break;
            case "1":
                bankCardTypeItem.setRightText("借记卡");
                break;
            case "2":
                bankCardTypeItem.setRightText("e钱包");
                break;
            default:
                break;
        }
        reservePhone.setText(userInfo.getBankCardPhone());
        // Locks every personal field, so a loaded record is shown read-only.
        setPersonalInfoEditable(false);
    }

    private void fillIdCardFront(IdCardBean bean) {
        // Only non-empty recognised name and ID number overwrite the fields.
        if (!TextUtils.isEmpty(bean.getData().getName())) {
            identityName.setText(bean.getData().getName());
        }
        if (!TextUtils.isEmpty(bean.getData().getIdNum())) {
            identityNumber.setText(bean.getData().getIdNum());
        }
    }

    /**
     * 获取已存在的用户信息
     */
    private void loadUserInfo(){
        // A 40101 failure is treated as having no saved record: it opens the verification block
        // and contact button for a fresh entry instead of showing an error.
        showLoading();
        mViewModel.getUserInfo((bean)->onUserInfoLoaded(bean), new ApiCallback(){
            @Override
            public void onFail(ApiException exception) {
                super.onFail(exception);
                hideLoading();
                if (exception.getCode().equals("40101")) {
                    verifyContainer.setVisibility(View.VISIBLE);
                    addContractButton.setVisibility(View.VISIBLE);
                }else {
                    ToastUtils.getInstance().postToast(exception.getMsg());
                }
            }
        });
    }

    /**
     * 获取实名认证信息
     */
    private void loadIdentityVerify(){
        showLoading();
        // Same 40101 handling as loadUserInfo.
        mViewModel.getIdentityVerify((bean) -> onIdentityLoaded(bean), new ApiCallback(){
            @Override
            public void onFail(ApiException exception) {
                super.onFail(exception);
                hideLoading();
                if (exception.getCode().equals("40101")) {
                    verifyContainer.setVisibility(View.VISIBLE);
                    addContractButton.setVisibility(View.VISIBLE);
                }else {
                    ToastUtils.getInstance().postToast(exception.getMsg());
                }
            }
        });
    }

    private void onUserInfoLoaded(GetUserInfo bean) throws Exception {
        hideLoading();
        userInfo = bean;
        userInfoSaved = true;
        fillUserInfo(bean);
        // userId must be set before loadCarInfo, which sends it as the query key.
        userId = userInfo.getUserId();
        loadCarInfo();
    }

    public void setPersonalInfoEditable (boolean editable) {
        // Called with false after saved user info loads and on returning to step 0. The card-type
        // arrow icon is hidden whatever the argument.
        identityLocked = !editable;
        identityNameLocked = !editable;
        cashCardLocked = !editable;
        bankTypeLocked = !editable;
        chargingCheck.setEnabled(editable);
        identifyAddress.setCanEdit(editable);
        reservePhone.setCanEdit(editable);
        identityName.setCanEdit(editable);
        identityNumber.setCanEdit(editable);
        bankCardNumber.setCanEdit(editable);
        bankCardTypeItem.setRightIconVisibility(View.GONE);
        verifyCodeInput.setFocusable(editable);
        verifyCodeInput.setFocusableInTouchMode(editable);
        sendVerifyCode.setEnabled(editable);
        addContractButton.setEnabled(editable);
    }

    /**
     * 设置 车辆信息是否可编辑
     */
    public void setCarInfoEditable(boolean editable){
        // Called with false after loading a car record and on returning to step 1. The picker
        // arrow icons are hidden whatever the argument.
        drivingFrontImage.setEnabled(editable);
        drivingBackImage.setEnabled(editable);
        carFrontImage.setEnabled(editable);
        inviteCodeInput.setFocusable(editable);
        inviteCodeInput.setFocusableInTouchMode(editable);
        carEditable = editable;               //车牌颜色
        carColorItem.setRightIconVisibility(View.GONE);
        carUserTypeEditable = editable;
        carUserTypeItem.setRightIconVisibility(View.GONE);
        carAxleEditable = editable;
        axleCountItem.setRightIconVisibility(View.GONE);
        wheelCountInput.setCanEdit(editable);
        carNumber.setCanEdit(editable);
        ownerName.setCanEdit(editable);
        vehicleTypeName.setCanEdit(editable);
        vehicleModel.setCanEdit(editable);
        vehicleVin.setCanEdit(editable);
        engineNumber.setCanEdit(editable);
        registerDateEditable = editable;
        registerDateItem.setRightIconVisibility(View.GONE);
        issueDateEditable = editable;
        issueDateItem.setRightIconVisibility(View.GONE);
        address.setCanEdit(editable);
        useCharacter.setCanEdit(editable);
        passengerCapacity.setCanEdit(editable);
        totalMass.setCanEdit(editable);
        curbWeight.setCanEdit(editable);
        loadMass.setCanEdit(editable);
        tractionMass.setCanEdit(editable);
        inspectionRecord.setCanEdit(editable);
        energyType.setCanEdit(editable);
        vehicleRemark.setCanEdit(editable);
        fileNumber.setCanEdit(editable);
        lengthInput.setFocusable(editable);
        lengthInput.setFocusableInTouchMode(editable);
        widthInput.setFocusable(editable);
        widthInput.setFocusableInTouchMode(editable);
        heightInput.setFocusable(editable);
        heightInput.setFocusableInTouchMode(editable);
    }

    /**
     * 设置 安装信息是否可编辑
     */
    private void setInstallInfoEditable(boolean editable) {
        // Called with false for a loaded mail-type record and on returning to step 2. It does not
        // disable the on-site and mail tabs.
        contactName.setCanEdit(editable);
        contactPhone.setCanEdit(editable);
        addressInput.setFocusable(editable);
        addressInput.setFocusableInTouchMode(editable);
        mailEditable = editable;
        mailingAddressItem.setRightIconVisibility(View.GONE);
    }

    private void showDatePicker(int type){
        // Only the year, month and day columns are shown. The picker starts at today and writes
        // the choice as yyyy-MM-dd, the format the registration-age check parses.
        TimePickerView picker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                (type == 0 ? registerDateItem : issueDateItem).setRightText(DateUtils.format("yyyy-MM-dd", date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setTitleText("选择时间").setCancelText("取消").setSubmitText("确定").build();
        picker.setDate(Calendar.getInstance());
        picker.show();
    }

    /**
     * 行驶证正页识别结果
     */
    private void fillDrivingLicenseFront(DrivingLicenseBean bean) {
        // Each recognised front-page value overwrites its field only when non-empty.
        if (!TextUtils.isEmpty(bean.getData().getFrontInfo().getPlateNo())) {
            carNumber.setText(bean.getData().getFrontInfo().getPlateNo());
        }
        if (!TextUtils.isEmpty(bean.getData().getFrontInfo().getOwner())) {
            ownerName.setText(bean.getData().getFrontInfo().getOwner());
        }
        if (!TextUtils.isEmpty(bean.getData().getFrontInfo().getVehicleType())) {
            vehicleTypeName.setText(bean.getData().getFrontInfo().getVehicleType());
        }
        if (!TextUtils.isEmpty(bean.getData().getFrontInfo().getModel())) {
            vehicleModel.setText(bean.getData().getFrontInfo().getModel());
        }
        if (!TextUtils.isEmpty(bean.getData().getFrontInfo().getVin())) {
            vehicleVin.setText(bean.getData().getFrontInfo().getVin());
        }
        if (!TextUtils.isEmpty(bean.getData().getFrontInfo().getEngineNo())) {
            engineNumber.setText(bean.getData().getFrontInfo().getEngineNo());
        }
        if (!TextUtils.isEmpty(bean.getData().getFrontInfo().getRegisterDate())) {
            registerDateItem.setRightText(bean.getData().getFrontInfo().getRegisterDate());
        }
        if (!TextUtils.isEmpty(bean.getData().getFrontInfo().getIssueDate())) {
            issueDateItem.setRightText(bean.getData().getFrontInfo().getIssueDate());
        }
        if (!TextUtils.isEmpty(bean.getData().getFrontInfo().getAddress())) {
            address.setText(bean.getData().getFrontInfo().getAddress());
        }
        if (!TextUtils.isEmpty(bean.getData().getFrontInfo().getUseCharacter())) {
            useCharacter.setText(bean.getData().getFrontInfo().getUseCharacter());
        }
    }

    /**
     * 行驶证副页识别结果
     */
    private void fillDrivingLicenseBack(DrivingLicenseBean bean) {
        // Any exception while reading the back page stops filling at that point without a message,
        // and fields already set keep their values.
        try {
            if (!TextUtils.isEmpty(bean.getData().getBackInfo().getAllowNum())) {
                // The 人 unit is removed, so "3人" becomes "3".
                passengerCapacity.setText(bean.getData().getBackInfo().getAllowNum().replace("人", ""));
            }
            if (!TextUtils.isEmpty(bean.getData().getBackInfo().getTotalMass())) {
                // A "--" weight becomes "0", and otherwise the kg unit is removed, so "18000kg"
                // becomes "18000".
                if (!bean.getData().getBackInfo().getTotalMass().equals("--")) {
                    totalMass.setText(bean.getData().getBackInfo().getTotalMass().replace("kg", ""));
                } else {
                    totalMass.setText("0");
                }
            }
            if (!TextUtils.isEmpty(bean.getData().getBackInfo().getCurbWeight())) {
                curbWeight.setText(bean.getData().getBackInfo().getCurbWeight().replace("kg", ""));
            }
            if (!TextUtils.isEmpty(bean.getData().getBackInfo().getLoadQuality())) {
                if (!bean.getData().getBackInfo().getLoadQuality().equals("--")) {
                    loadMass.setText(bean.getData().getBackInfo().getLoadQuality().replace("kg", ""));
                } else {
                    loadMass.setText("0");
                }
            }
            if (!TextUtils.isEmpty(bean.getData().getBackInfo().getTotalQuasiMass())) {
                if (!bean.getData().getBackInfo().getTotalQuasiMass().equals("--")) {
                    tractionMass.setText(bean.getData().getBackInfo().getTotalQuasiMass().replace("kg", ""));
                } else {
                    tractionMass.setText("0");
                }
            }
            if (!TextUtils.isEmpty(bean.getData().getBackInfo().getFileNo())) {
                fileNumber.setText(bean.getData().getBackInfo().getFileNo());
            }
            if (!TextUtils.isEmpty(bean.getData().getBackInfo().getRecord())) {
                // A two-character record containing 油 is taken as the energy type alone and clears
                // the inspection record. Otherwise the last three characters become the energy
                // type and characters 6 to 13 the inspection record.
                if (bean.getData().getBackInfo().getRecord().length() == 2
                        && bean.getData().getBackInfo().getRecord().contains("油")) {
                    energyType.setText(bean.getData().getBackInfo().getRecord());
                    inspectionRecord.setText("");
                } else {
                    energyType.setText(bean.getData().getBackInfo().getRecord()
                            .substring(bean.getData().getBackInfo().getRecord().length() - 3));
                    inspectionRecord.setText(bean.getData().getBackInfo().getRecord().substring(6, 14));
                }
            }
            if (!TextUtils.isEmpty(bean.getData().getBackInfo().getMarks())) {
                // The first seven characters of the remarks are dropped and the rest is shown.
                vehicleRemark.setText(bean.getData().getBackInfo().getMarks().substring(7));
            }
            if (!TextUtils.isEmpty(bean.getData().getBackInfo().getExternalSize())) {
                // Same size format as fillCarInfo: the trailing two characters are removed and the
                // rest is split on ×.
                String[] strings = bean.getData().getBackInfo().getExternalSize()
                        .substring(0, bean.getData().getBackInfo().getExternalSize().length() - 2).split("×");
                lengthInput.setText(strings[0]);
                widthInput.setText(strings[1]);
                heightInput.setText(strings[2]);
            }
        } catch (Exception e) {
        }
    }

    public void showProductTypeTipsDialog(){
        // Shown when a submission fails with that exact message. Matching is on the full text, so
        // any other message falls back to a plain toast.
        View view = inflater.inflate(R.layout.dialog_tips_ocr, null);
        TextView messageText = view.findViewById(R.id.tv_message);
        TextView sureText = view.findViewById(R.id.tv_sure);
        TextView cancelText = view.findViewById(R.id.tv_cancel);
        messageText.setText("提交失败，请先前往开卡进度界面确定产品类型");
        sureText.setText("去确认");
        cancelText.setVisibility(View.GONE);
        // The view is inflated on every call, but only the first one becomes the dialog content;
        // later calls show the existing dialog.
        if (productTypeDialog == null) {
            productTypeDialog = new BaseDialog.Builder(this)
                    .widthDp(AppUtils.getScreenWidthDp(this) * 0.7)
                    .setContentView(view)
                    .setOnClickListener(R.id.tv_sure, this::onTipsSure)
                    .build();
        }
        productTypeDialog.show();
    }

    private void onTipsSure(View view) {
        productTypeDialog.dismiss();
        // Dismisses the tip and opens the card progress screen. This screen stays open.
        OpenEtcCardProgressActivity.start(this);
    }

    public void showCompleteDialog(){
        // The underline on the progress link is applied to a freshly inflated view, but only the
        // first call's view is used as content.
        View view = inflater.inflate(R.layout.dialog_etc_complete, null);
        TextView toProgressText = view.findViewById(R.id.tv_to_progress);
        toProgressText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        toProgressText.getPaint().setAntiAlias(true);
        if (completeDialog==null){
            completeDialog = new BaseDialog.Builder(this)
                    .widthDp(AppUtils.getScreenWidthDp(this) * 0.7)
                    .setContentView(view)
                    .setOnClickListener(R.id.tv_sure, this::onCompleteSure)
                    .setOnClickListener(R.id.tv_to_progress, this::onCompleteToProgress)
                    .build();
        }
        completeDialog.show();
    }

    private void onCompleteSure(View view) {
        // Closes the dialog and the whole screen after a successful final submit.
        completeDialog.dismiss();
        finish();
    }

    private void onCompleteToProgress(View view) {
        // Opens the card progress screen and then closes this one.
        completeDialog.dismiss();
        OpenEtcCardProgressActivity.start(this);
        finish();
    }

    /**
     * 安装信息请求
     */
    private void submitInstallInfo(){
        // The install bean is serialised to JSON and posted. The next step is decided in
        // onInstallInfoSubmitted.
        showLoading();
        String json = new Gson().toJson(installInfoBean);
        mViewModel.saveInstallInfo(json, (bean) -> onInstallInfoSubmitted(bean), new ApiCallback() {
            @Override
            public void onFail(ApiException exception) {
                super.onFail(exception);
                hideLoading();
                ToastUtils.getInstance().postToast(exception.getMsg());
            }
        });
    }

    /**
     * 安装信息提交结果
     * @param bean
     * @throws Exception
     */
    private void onInstallInfoSubmitted(NoBackDataBean bean) throws Exception{
        hideLoading();
        // 0000 marks the install info saved and advances. The product-type message opens the tip
        // dialog, and any other message is shown as a toast.
        if (bean.getCode().equals("0000")){
            ToastUtils.getInstance().postToast("提交成功");
            installInfoSaved = true;
            showCommitStep();
        } else if (bean.getMsg().equals("提交失败，请先前往开卡进度界面确定产品类型")) {
            showProductTypeTipsDialog();
        } else {
            ToastUtils.getInstance().postToast(bean.getMsg());
        }
    }

    /**
     * 已经存在安装信息的情况
     */
    private void loadInstallInfo(){
        // A 40101 failure stays silent and leaves the install form open for input.
        showLoading();
        mViewModel.getInstallInfo("" + userId, (bean) -> onInstallInfoLoaded(bean), new ApiCallback() {
            @Override
            public void onFail(ApiException exception) {
                super.onFail(exception);
                hideLoading();
                if (!exception.getCode().equals("40101")){
                    ToastUtils.getInstance().postToast(exception.getMsg());
                }
            }
        });
    }

    /**
     * 已存在安装信息的情况
     * @param bean
     * @throws Exception
     */
    private void onInstallInfoLoaded(InstallInfoBean bean) throws Exception{
        hideLoading();
        // Setting savedInstallInfo and installInfoSaved makes the install Next button skip
        // straight to the commit step.
        savedInstallInfo = bean;
        installInfoSaved = true;
        fillInstallInfo(bean);
    }

    /**
     * 填入现有的安装信息
     * @param infoBean
     */
    private void fillInstallInfo(InstallInfoBean infoBean){
        // Type 0 only selects the on-site tab. Any other type also fills and locks the mail
        // fields. Both disable the tab switchers so the saved type cannot change.
        if (infoBean.getType() == 0) {
            sceneText.setTextColor(Color.parseColor("#5B76CF"));
            sceneLine.setVisibility(View.VISIBLE);
            mailTab.setTextColor(Color.parseColor("#666666"));
            mailLine.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            mailLayout.setEnabled(false);
            sceneLayout.setEnabled(false);
        } else {
            mailTab.setTextColor(Color.parseColor("#5B76CF"));
            mailLine.setVisibility(View.VISIBLE);
            sceneText.setTextColor(Color.parseColor("#666666"));
            sceneLine.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            mailLayout.setEnabled(false);
            sceneLayout.setEnabled(false);
            contactName.setText(infoBean.getCustomerName());
            contactPhone.setText(infoBean.getCustomerPhone());
            addressInput.setText(infoBean.getDetailAddress());
            mailingAddressItem.setRightText(infoBean.getMailingAddress());
            setInstallInfoEditable(false);
        }
    }

    /**
     * 车辆信息提交结果
     * @throws Exception
     */
    private void onCarInfoSubmitted(Gson gson, Object bean) throws Exception{
        hideLoading();
        JSONObject jsonObject = new JSONObject(gson.toJson(bean));
        // On 0000 the data field is the new truckId, which the install info and the final submit
        // need.
        if (jsonObject.optString("code").equals("0000")){
            carInfoSaved = true;
            ToastUtils.getInstance().showToastNow("提交成功");
            truckId = jsonObject.optLong("data");
            showInstallStep();
        } else if (jsonObject.optString("msg").equals("提交失败，请先前往开卡进度界面确定产品类型")) {
            showProductTypeTipsDialog();
        }else {
            ToastUtils.getInstance().showToastNow(jsonObject.optString("msg"));
        }
    }

    private void onBankInfoSubmitted(Gson gson, Object bean) throws Exception{
        hideLoading();
        JSONObject jsonObject = new JSONObject(gson.toJson(bean));
        // On 0000 the data field is the new userId, used by the car submission and the later
        // queries.
        if (jsonObject.optString("code").equals("0000")){
            ToastUtils.getInstance().postToast("提交成功");
            userInfoSaved = true;
            userId = jsonObject.optLong("data");
            showCarStep();
            verifyContainer.setVisibility(View.GONE);
            agreementLayout.setVisibility(View.GONE);
        } else {
            ToastUtils.getInstance().showToastNow(jsonObject.optString("msg"));
        }
    }

    /**
     * 车辆信息提交
     */
    private void submitCarInfo(){
        showLoading();
        // One Gson instance both serialises the request and re-serialises the reply in
        // onCarInfoSubmitted.
        Gson gson = new Gson();
        String json = gson.toJson(submitCarBean);
        mViewModel.saveOrUpdateTruckInfo(json, (bean) -> onCarInfoSubmitted(gson, bean), new ApiCallback() {
            @Override
            public void onFail(ApiException exception) {
                super.onFail(exception);
                hideLoading();
                ToastUtils.getInstance().postToast(exception.getMsg());
            }
        });
    }

    /**
     * 保存个人信息
     */
    private void savePersonalInfo(){
        showLoading();
        // Posts the personal and bank payload. The result handler decides whether to advance.
        Gson gson = new Gson();
        String json = gson.toJson(userInfoBean);
        mViewModel.submitUserInfoEntry(json, (bean) -> onBankInfoSubmitted(gson, bean), new ApiCallback(){
            @Override
            public void onFail(ApiException exception) {
                super.onFail(exception);
                hideLoading();
                ToastUtils.getInstance().showToastNow(exception.getMsg());
            }
        });
    }

    /**
     * 提交申请
     */
    private void commitApply(){
        showLoading();
        // Only the truckId is sent. Reaching the commit step requires the earlier steps to have
        // loaded or created it.
        mViewModel.reviewTruck(truckId, (bean) -> onApplyCommitted(bean), new ApiCallback() {
            @Override
            public void onFail(ApiException exception) {
                super.onFail(exception);
                hideLoading();
                ToastUtils.getInstance().postToast(exception.getMsg());
            }
        });
    }

    private void onApplyCommitted(NoBackDataBean bean) throws Exception {
        hideLoading();
        // 0000 opens the completion dialog. The product-type message opens the tip dialog, and any
        // other message is shown as a toast.
        if (bean.getCode().equals("0000")) {
            showCompleteDialog();
        } else if (bean.getMsg().equals("提交失败，请先前往开卡进度界面确定产品类型")) {
            showProductTypeTipsDialog();
        } else {
            ToastUtils.getInstance().postToast(bean.getMsg());
        }
    }

    /**
     * 上传车头照片
     */
    public void uploadTruckHeadImage(String path) {
        showLoading();
        // The upload callback clears the loading state on both error and reply. onStart and
        // onComplete do nothing.
        mViewModel.uploadImage(path, new DriverInfoApi.DriverCallback<Object>() {
            @Override
            public void onStart() {}

            @Override
            public void onComplete() {}

            @Override
            public void onError(String message) {
                // truckHeadImageId keeps its previous value, so its picture is shown again.
                hideLoading();
                ToastUtils.getInstance().showToastNow(message);
                Glide.with(ApplyEtcProgressActivity.this).load(truckHeadImageId).into(carFrontImage);
            }

            @Override
            public void onNext(Object response) {
                hideLoading();
                Gson gson = new Gson();
                try {
                    String json = gson.toJson(response);
                    JSONObject jsonObject = new JSONObject(json);
                    // data is an array of ids, and the first becomes truckHeadImageId. A JSON
                    // parsing error is only printed and leaves the previous id in place.
                    if (jsonObject.optString("code").equals("0000")) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        truckHeadImageId = array.get(0).toString();
                    } else {
                        ToastUtils.getInstance().postToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showChoosePictureDialog() {
        // Rebuilt on every call. Gallery and camera both close it after launching the selector.
        pictureDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_picture)
                .background(R.drawable.bg_dialog_without_corner_base)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_gallery, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGallery();
                        pictureDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_capture, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera();
                        pictureDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_cancel, this::dismissPictureDialog)
                .build();
        pictureDialog.show();
    }

    private void dismissPictureDialog(View view) {
        pictureDialog.dismiss();
    }

    public void openCamera() {
        // Request 333 takes a single photo without cropping, and its result arrives in
        // onActivityResult like a gallery pick.
        ImageSelector.builder().setCrop(false).setCropRatio(1.0F).onlyTakePhoto(true).start(this, 333);
    }

    public void openGallery() {
        // Request 222 picks a single image from the gallery with preview enabled and no camera
        // entry.
        ImageSelector.builder().useCamera(false).setSingle(true).canPreview(true).start(this, 222);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored, so earlier values stay.
        if (resultCode != RESULT_OK) {
            return;
        }
        Gson gson = new Gson();
        String data = intent.getStringExtra("data");
        // Codes 222 and 333 carry picked image paths. The other codes carry recognition JSON under
        // "data" and the captured file under "path".
        if (requestCode != 222 && requestCode != 333) {
            Intent tipsIntent;
            String hint;
            switch (requestCode) {
                case 10001: {
                    IdCardBean idCardBean = gson.fromJson(data, IdCardBean.class);
                    // With isReuse 1 the result is neither stored nor filled: the case breaks out
                    // of the switch to the tip screen below. With isReuse 2 it is stored and
                    // filled, and a tip with the hint is shown as well.
                    if (idCardBean.getIsReuse() == 1) {
                        tipsIntent = new Intent(this, TipsDialogActivity.class);
                        tipsIntent.putExtra("type", idCardBean.getIsReuse());
                        hint = idCardBean.getHint();
                        break;
                    }
                    int isReuse = idCardBean.getIsReuse();
                    frontIdCard = idCardBean;
                    if (isReuse == 2) {
                        Intent reuseIntent = new Intent(this, TipsDialogActivity.class);
                        reuseIntent.putExtra("type", frontIdCard.getIsReuse());
                        reuseIntent.putExtra("message", frontIdCard.getHint());
                        startActivity(reuseIntent);
                    }
                    // The preview comes from the local capture file, not from a server URL.
                    identityFrontImage.setImageURI(Uri.fromFile(new File(intent.getStringExtra("path"))));
                    fillIdCardFront(frontIdCard);
                    return;
                }
                case 10002: {
                    IdCardBean idCardBean = gson.fromJson(data, IdCardBean.class);
                    // Same reuse handling as the ID front.
                    if (idCardBean.getIsReuse() == 1) {
                        tipsIntent = new Intent(this, TipsDialogActivity.class);
                        tipsIntent.putExtra("type", idCardBean.getIsReuse());
                        hint = idCardBean.getHint();
                        break;
                    }
                    int isReuse = idCardBean.getIsReuse();
                    backIdCard = idCardBean;
                    if (isReuse == 2) {
                        Intent reuseIntent = new Intent(this, TipsDialogActivity.class);
                        reuseIntent.putExtra("type", backIdCard.getIsReuse());
                        reuseIntent.putExtra("message", backIdCard.getHint());
                        startActivity(reuseIntent);
                    }
                    // The back of the ID card only updates the image; no fields are filled from
                    // it.
                    identityBackImage.setImageURI(Uri.fromFile(new File(intent.getStringExtra("path"))));
                    return;
                }
                case 10003: {
                    BankBean bankBean = gson.fromJson(intent.getStringExtra("data"), BankBean.class);
                    // Same reuse handling. A usable result becomes bankInfo, which the personal
                    // step requires.
                    if (bankBean.getIsReuse() == 1) {
                        tipsIntent = new Intent(this, TipsDialogActivity.class);
                        tipsIntent.putExtra("type", bankBean.getIsReuse());
                        hint = bankBean.getHint();
                        break;
                    }
                    int isReuse = bankBean.getIsReuse();
                    bankInfo = bankBean;
                    if (isReuse == 2) {
                        Intent reuseIntent = new Intent(this, TipsDialogActivity.class);
                        reuseIntent.putExtra("type", bankInfo.getIsReuse());
                        reuseIntent.putExtra("message", bankInfo.getHint());
                        startActivity(reuseIntent);
                    }
                    cashCardImage.setImageURI(Uri.fromFile(new File(intent.getStringExtra("path"))));
                    fillBankInfo(bankInfo);
                    return;
                }
                case 10004: {
                    DrivingLicenseBean licenseBean = gson.fromJson(data, DrivingLicenseBean.class);
                    // Same reuse handling. A usable result becomes drivingFrontInfo and prefills
                    // the front-page fields.
                    if (licenseBean.getIsReuse() == 1) {
                        tipsIntent = new Intent(this, TipsDialogActivity.class);
                        tipsIntent.putExtra("type", licenseBean.getIsReuse());
                        hint = licenseBean.getHint();
                        break;
                    }
                    int isReuse = licenseBean.getIsReuse();
                    drivingFrontInfo = licenseBean;
                    if (isReuse == 2) {
                        Intent reuseIntent = new Intent(this, TipsDialogActivity.class);
                        reuseIntent.putExtra("type", drivingFrontInfo.getIsReuse());
                        reuseIntent.putExtra("message", drivingFrontInfo.getHint());
                        startActivity(reuseIntent);
                    }
                    drivingFrontImage.setImageURI(Uri.fromFile(new File(intent.getStringExtra("path"))));
                    fillDrivingLicenseFront(drivingFrontInfo);
                    return;
                }
                case 10005: {
                    DrivingLicenseBean licenseBean = gson.fromJson(data, DrivingLicenseBean.class);
                    // Same reuse handling. A usable result becomes drivingBackInfo and prefills
                    // the back-page fields.
                    if (licenseBean.getIsReuse() == 1) {
                        tipsIntent = new Intent(this, TipsDialogActivity.class);
                        tipsIntent.putExtra("type", licenseBean.getIsReuse());
                        hint = licenseBean.getHint();
                        break;
                    }
                    int isReuse = licenseBean.getIsReuse();
                    drivingBackInfo = licenseBean;
                    if (isReuse == 2) {
                        Intent reuseIntent = new Intent(this, TipsDialogActivity.class);
                        reuseIntent.putExtra("type", drivingBackInfo.getIsReuse());
                        reuseIntent.putExtra("message", drivingBackInfo.getHint());
                        startActivity(reuseIntent);
                    }
                    drivingBackImage.setImageURI(Uri.fromFile(new File(intent.getStringExtra("path"))));
                    fillDrivingLicenseBack(drivingBackInfo);
                    return;
                }
                default:
                    // Unknown request codes are ignored.
                    return;
            }
            //识别结果已被使用，提示后不再填充
            tipsIntent.putExtra("message", hint);
            startActivity(tipsIntent);
        } else if (intent.getStringArrayListExtra("select_result") != null
                && intent.getStringArrayListExtra("select_result").size() > 0) {
            // Only the first selected path is used. It is shown at once and then uploaded to
            // obtain truckHeadImageId.
            ArrayList<String> selectResult = intent.getStringArrayListExtra("select_result");
            Glide.with(this).load(selectResult.get(0)).into(carFrontImage);
            uploadTruckHeadImage(selectResult.get(0));
        }
    }

    @Override
    public void onDestroy() {
        // Removing the countdown from the composite disposes it, so no tick touches views after
        // destruction.
        super.onDestroy();
        if (countdownDisposable != null) {
            disposables.remove(countdownDisposable);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and goes to goBack, so it steps back through the
        // wizard instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_back)
    public void setCallback() {
        goBack();
    }

    /**
     * 返回上一步骤
     */
    private void goBack() {
        // Step 0 closes the screen. A later step can only be reached once the step before it was
        // saved or loaded, so going back locks that earlier step and its Next button just moves
        // forward again.
        if (step == 0) {
            finish();
        } else if (step == 1) {
            showPersonalStep();
            setPersonalInfoEditable(false);
        } else if (step == 2) {
            setCarInfoEditable(false);
            showCarStep();
        } else if (step == 3) {
            setInstallInfoEditable(false);
            showInstallStep();
        }
    }
}
