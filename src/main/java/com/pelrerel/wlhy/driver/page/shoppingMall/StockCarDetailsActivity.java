/*
 * Shows one stock vehicle listing. It reads a vehicle id from the launching intent, fetches that
 * vehicle's details and fills the screen as either a batch listing or a single-vehicle listing
 * with a configuration grid. The details arrive untyped and are re-parsed into
 * StockCarDetailsBean. bindDetails then resets the shared lists, starts a countdown to the
 * listing's end time, starts a chain of image-url lookups run one at a time, and builds the batch
 * list and the config rows. When the countdown completes, the details are fetched and bound again.
 * The consult and offer buttons do nothing until a successful load has set stockType.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.CarConfigAdapter;
import com.pelrerel.wlhy.driver.adapter.StockCarImageAdapter;
import com.pelrerel.wlhy.driver.adapter.WholesaleCarAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.CarConfigBean;
import com.pelrerel.wlhy.driver.bean.ImageUrlBean;
import com.pelrerel.wlhy.driver.bean.StockCarDetailsBean;
import com.pelrerel.wlhy.driver.component.ImagePageView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import app.dialog.ConsultDialog;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.api.service.HomeApi;
import app.util.CarDictionary;
import app.client.driver.core.util.ActivityCollector;
import app.util.ObjectUtils;
import app.util.ToastUtils;
import ui.statusbar.StatusBarUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述：库存车详情
 **/
public class StockCarDetailsActivity extends BaseActivity<HomeApi> implements ConsultDialog.HotlineListener {

    /**
     * Read from the "vehicleId" intent extra that launch puts in. It keys the detail request, the
     * consultation save and the booking screen.
     */
    public String vehicleId;

    @BindView(R.id.rc_car)
    public RecyclerView rc_car;

    @BindView(R.id.ll_car_list)
    public LinearLayout ll_car_list;

    @BindView(R.id.rc_car_image)
    public RecyclerView rc_car_image;

    @BindView(R.id.rc_config)
    public RecyclerView rc_config;

    @BindView(R.id.contentView)
    public LinearLayout contentView;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_by_stages)
    public TextView tv_by_stages;

    @BindView(R.id.tv_negotiate_price)
    public TextView tv_negotiate_price;

    @BindView(R.id.ll_price)
    public LinearLayout ll_price;

    @BindView(R.id.tv_price)
    public TextView tv_price;

    @BindView(R.id.tv_remarks)
    public TextView tv_remarks;

    @BindView(R.id.vp_image)
    public ImagePageView vp_image;

    @BindView(R.id.ll_count_down)
    public LinearLayout ll_count_down;

    @BindView(R.id.tv_day)
    public TextView tv_day;

    @BindView(R.id.tv_hours)
    public TextView tv_hours;

    @BindView(R.id.tv_minutes)
    public TextView tv_minutes;

    @BindView(R.id.tv_second)
    public TextView tv_second;

    @BindView(R.id.tv_num)
    public TextView tv_num;

    @BindView(R.id.tv_sale_way)
    public TextView tv_sale_way;

    @BindView(R.id.tv_car_number)
    public TextView tv_car_number;

    @BindView(R.id.tv_car_type)
    public TextView tv_car_type;

    @BindView(R.id.ll_only_one)
    public LinearLayout ll_only_one;

    @BindView(R.id.ll_wholesale)
    public LinearLayout ll_wholesale;

    @BindView(R.id.ll_config)
    public LinearLayout ll_config;

    @BindView(R.id.rl_content)
    public RelativeLayout rl_content;

    @BindView(R.id.ll_no_data)
    public LinearLayout ll_no_data;

    @BindView(R.id.tv_message)
    public TextView tv_message;

    @BindView(R.id.tv_release_date)
    public TextView tv_release_date;

    @BindView(R.id.ll_is_account)
    public LinearLayout ll_is_account;

    @BindView(R.id.tv_license_plate_date)
    public TextView tv_license_plate_date;

    @BindView(R.id.tv_insurance_due_date)
    public TextView tv_insurance_due_date;

    @BindView(R.id.tv_unit_day)
    public TextView tv_unit_day;

    @BindView(R.id.tv_cd)
    public TextView tv_cd;

    @BindView(R.id.tv_kd)
    public TextView tv_kd;

    @BindView(R.id.tv_gd)
    public TextView tv_gd;

    @BindView(R.id.tv_sccj)
    public TextView tv_sccj;

    @BindView(R.id.tv_zs)
    public TextView tv_zs;

    @BindView(R.id.ll_trailer_config)
    public LinearLayout ll_trailer_config;

    @BindView(R.id.tv_ccrq)
    public TextView tv_ccrq;

    @BindView(R.id.tv_sprq)
    public TextView tv_sprq;

    @BindView(R.id.tv_njrq)
    public TextView tv_njrq;

    @BindView(R.id.tv_gclx)
    public TextView tv_gclx;

    /**
     * Resolved thumbnail URLs, kept in the same order as vehiclePictures because the lookups run
     * one after another. The image pager, the image list and the joined string handed to the batch
     * detail screen all use this list.
     */
    public List<String> imageUrls = new ArrayList<>();

    /**
     * Picture codes split from the comma-separated vehiclePicture field, or null when that field
     * is empty. onImageLoaded uses its size to tell when the lookup chain has reached the last
     * code.
     */
    public List<String> vehiclePictures;

    /**
     * Kept so onDestroy can take the timer out of disposables. startCountDown overwrites it on
     * every run.
     */
    public Disposable countDownDisposable;

    /**
     * The last parsed detail response. The offer button and the batch item click read it later, so
     * it must be set before either can act.
     */
    public StockCarDetailsBean details;

    /**
     * Rows for the batch car list. It is cleared and refilled on every successful bind so that a
     * reload does not duplicate rows.
     */
    public List<StockCarDetailsBean.DataBean.StockBatchcarsDetailsBean> batchCars = new ArrayList<>();

    public WholesaleCarAdapter wholesaleCarAdapter;

    public StockCarImageAdapter stockImageAdapter;

    public CarConfigAdapter carConfigAdapter;

    /**
     * Label and value rows for the single-vehicle config grid. bindDetails clears it and
     * showCarConfigs appends to it, so showCarConfigs relies on being called only after that
     * clear.
     */
    public List<CarConfigBean> configs = new ArrayList<>();

    // -1 未加载，0 批量车，1 单个车辆
    public int stockType = -1;

    /**
     * Car count passed to the booking screen: the batch size when batch rows exist, reset to 1
     * when single-vehicle detail is present.
     */
    public int carCount = 1;

    /**
     * Holds the countdown subscription. CompositeDisposable.remove also disposes what it removes.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_car_details;
    }

    @Override
    public HomeApi initViewModel() {
        return new HomeApi(this);
    }

    @Override
    public void initIntentAndView() {
        // Registers this screen with ActivityCollector under a fixed name, so other code can look
        // it up by that name.
        ActivityCollector.addActivity("StockCarDetailsActivity", this);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        // Null when the screen was started without going through launch. The later requests would
        // then send a null id.
        vehicleId = getIntent().getStringExtra("vehicleId");
        rc_car.setLayoutManager(new LinearLayoutManager(this));
        rc_car_image.setLayoutManager(new LinearLayoutManager(this));
        // The batch list and the image list scroll vertically. Config rows lay out in a two-column
        // grid.
        rc_config.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public void initData() {
        loadDetails();
    }

    @OnClick({R.id.iv_back, R.id.tv_consult, R.id.tv_offer})
    public void onClick(View v) {
        // Back closes the screen. Consult and offer are ignored while stockType is still -1,
        // because details and its sub-objects are not populated until a successful bind.
        switch (v.getId()) {
            case R.id.iv_back:  // 返回
                finish();
                break;
            case R.id.tv_consult:   // 咨询
                if (stockType == -1) return;
                ConsultDialog consultDialog = new ConsultDialog(this, this);
                consultDialog.show();
                break;
            case R.id.tv_offer: // 报价
                if (stockType == -1) return;
                double deposit;
                // Default offer text, kept when the listing is marked price-on-negotiation
                // (isAccordingOffer is 0).
                String offerStr = "价格面谈";
                // Deposit and offer come from the batch basis for batch listings and from the
                // single-car detail otherwise. The title falls back to "" when the management
                // block is absent.
                if (stockType == 0) {
                    deposit = details.getData().getStockBatchcarsBasis().getEarnestMoney();
                    if (details.getData().getStockBatchcarsBasis().getIsAccordingOffer() != 0) {
                        offerStr = details.getData().getStockBatchcarsBasis().getOffer() + "";
                    }
                } else {
                    deposit = details.getData().getStockOnecarsDetail().getEarnestMoney();
                    if (details.getData().getStockOnecarsDetail().getIsAccordingOffer() != 0) {
                        offerStr = details.getData().getStockOnecarsDetail().getOffer() + "";
                    }
                }
                // The head picture list is taken straight from the photo block, not from the
                // resolved imageUrls.
                CarBookingsActivity.launch(this, details.getData().getStockCarsManagement() == null ? "" : details.getData().getStockCarsManagement().getTheTitle(),
                        offerStr, deposit, vehicleId, carCount, details.getData().getStockCarsPhoto().getHeadstockList());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the timer also disposes it. Without this, ticks would keep updating views after
        // destroy, and completion would start a new detail request for a finished screen.
        if (countDownDisposable != null) {
            disposables.remove(countDownDisposable);
        }
    }

    /**
     * Sends the phone number chosen in the consult dialog, together with vehicleId. Nothing
     * happens on success; a failure is handled only by the default ApiCallback.onFail.
     */
    public final void sendConsult(String phone) {
        mViewModel.saveOfferConsultation(vehicleId, phone, (data) -> {

        }, new ApiCallback() {
            @Override
            public void onFail(ApiException apiException) {
                super.onFail(apiException);
            }
        });
    }

    /**
     * HotlineListener callback from ConsultDialog, called with the phone number picked there.
     */
    @Override
    public void select(String phone) {
        sendConsult(phone);
    }

    /**
     * Entry point for other screens. The only argument carried across is the vehicle id.
     */
    public static void launch(Context context, String vehicleId) {
        Intent mIntent = new Intent(context, StockCarDetailsActivity.class);
        mIntent.putExtra("vehicleId", vehicleId);
        context.startActivity(mIntent);
    }

    /**
     * Parses endTime as yyyy-MM-dd HH:mm:ss in the device's default time zone and counts down once
     * per second until that moment.
     */
    public void startCountDown(String endTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = formatter.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date s = new Date(System.currentTimeMillis());
        long diff = d.getTime() - s.getTime();
        // An end time already passed hides the countdown and starts no timer, so no reload
        // follows.
        if (diff < 0) {
            ll_count_down.setVisibility(View.GONE);
            return;
        }
        // The division is already on longs, so any fraction of a second is cut off before
        // Math.round runs. For example, 90,500 ms left gives 90 seconds.
        long countSeconds = Math.round((d.getTime() - s.getTime()) / 1000);
        // intervalRange emits 0 to countSeconds - 1 and then completes. With countSeconds 90, the
        // ticks show 90 down to 1 left, and completion follows about a second after the last tick.
        countDownDisposable = Flowable.intervalRange(0, countSeconds, 0, 1, TimeUnit.SECONDS) //设置0延迟，每隔一秒发送一条数据
                .subscribeOn(Schedulers.io())                       //在子线程中运行计时
                .observeOn(AndroidSchedulers.mainThread())          //回到主线程处理计时结果
                .doOnNext(nextLong -> onCountDownTick(countSeconds, nextLong))
                .doOnComplete(() -> onCountDownFinish())
                .subscribe();
        // Adding the timer to disposables is what lets onDestroy stop it.
        disposables.add(countDownDisposable);
    }

    private void onCountDownTick(long countSeconds, Long nextLong) throws Exception {
        // Converts the tick index to seconds remaining. Index 0 shows the full countSeconds.
        Long leftSeconds = countSeconds - nextLong;
        updateCountDownViews(leftSeconds);
    }

    /**
     * At the end time the countdown is hidden and the details are fetched again. The rebind then
     * reflects whatever state the listing has after it ended.
     */
    private void onCountDownFinish() throws Exception {
        ll_count_down.setVisibility(View.GONE);
        loadDetails();
    }

    /**
     * Splits the seconds into days, hours, minutes and seconds using long integer division, so
     * Math.floor changes nothing. For example, 90061 gives 1 day, 1 hour, 1 minute and 1 second,
     * shown as 01, 01, 01 and 01.
     */
    public final void updateCountDownViews(Long leftSeconds) {
        long day = (long) Math.floor(leftSeconds / (60 * 60 * 24));
        long hour = (long) Math.floor((leftSeconds - day * 24 * 60 * 60) / 3600);
        long minute = (long) Math.floor((leftSeconds - day * 24 * 60 * 60 - hour * 60 * 60) / 60);
        long second = (long) Math.floor((leftSeconds - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60));
        // Two or more day digits are shown as they are, values from 1 to 9 get a leading zero, and
        // zero days hides the day number and its unit. Nothing here makes them visible again.
        if (day >= 10) {
            tv_day.setText(day + "");
        } else if (day <= 0) {
            tv_day.setVisibility(View.GONE);
            tv_unit_day.setVisibility(View.GONE);
        } else {
            tv_day.setText("0" + day);
        }
        // Hours, minutes and seconds always show, padded to two digits.
        if (hour >= 10) {
            tv_hours.setText(hour + "");
        } else {
            tv_hours.setText("0" + hour);
        }
        if (minute >= 10) {
            tv_minutes.setText(minute + "");
        } else {
            tv_minutes.setText("0" + minute);
        }
        if (second >= 10) {
            tv_second.setText(second + "");
        } else {
            tv_second.setText("0" + second);
        }
    }

    /**
     * Resolves one picture code to a URL. onImageLoaded starts the next lookup, so the lookups run
     * one at a time in list order.
     */
    public void loadImage(String code, int position) {
        mViewModel.getImageUrl(code, (imageUrlBean) -> onImageLoaded(position, imageUrlBean), new ApiCallback() {
            @Override
            public void onFail(ApiException apiException) {
                super.onFail(apiException);
            }
        });
    }

    /**
     * Only a response code of 10000 counts as success. Any other code, or a failed request, ends
     * the chain: no further codes are looked up and the pager and list are never filled.
     */
    private void onImageLoaded(int position, ImageUrlBean imageUrlBean) throws Exception {
        if (imageUrlBean.getCode() == 10000) {
            // Takes the URL of the second thumbnail entry, at index 1, from each response.
            imageUrls.add(imageUrlBean.getData().getThumbnailList().get(1).getUrl());
            // After the last code resolves, both the pager and the image list are built from the
            // complete imageUrls.
            if (position == vehiclePictures.size() - 1) {
                vp_image.setImageData(this, imageUrls);

                // 车辆图片列表
                stockImageAdapter = new StockCarImageAdapter(this, imageUrls);
                rc_car_image.setAdapter(stockImageAdapter);
            } else {
                // Otherwise the next code is requested, carrying its index so the end of the list
                // can still be detected.
                loadImage(vehiclePictures.get(position + 1), position + 1);
            }
        }
    }

    /**
     * Shows the loading indicator and requests the detail. It is called from initData and again
     * when the countdown finishes.
     */
    public final void loadDetails() {
        showLoading();
        mViewModel.getVehicleDetail(vehicleId, (data) -> onDetailsLoaded(data), new ApiCallback() {
            @Override
            public void onFail(ApiException apiException) {
                super.onFail(apiException);
                // A failed request swaps the content for the empty view with a fixed system-error
                // message and also toasts the server's error text.
                hideLoading();
                rl_content.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                tv_message.setText("系统异常");
                ToastUtils.getInstance().showToastNow(apiException.getErrorMsg());
            }
        });
    }

    /**
     * Success path of the detail request: hides the loader before binding.
     */
    private void onDetailsLoaded(Object data) throws Exception {
        hideLoading();
        bindDetails(data);
    }

    /**
     * Binds one detail response to the whole screen. An error code shows the server message in the
     * empty view instead.
     */
    public final void bindDetails(Object data) {
        Gson gson = new Gson();
        // The untyped callback data is turned into JSON with Gson and then read back into the bean
        // with fastjson.
        details = JSON.parseObject(gson.toJson(data), StockCarDetailsBean.class);
        if (details.getCode() == 10000) {
            // State from any earlier bind is reset so a reload after the countdown starts from
            // scratch. Note that carCount and stockType are not reset here.
            imageUrls.clear();
            configs.clear();
            vehiclePictures = null;
            batchCars.clear();
            // The management block drives the countdown, the title, the installment label and the
            // price display. When it is absent, those views are left as they were.
            if (details.getData().getStockCarsManagement() != null) {
                if (ObjectUtils.isEmptyString(details.getData().getStockCarsManagement().getEndTime())) {
                    ll_count_down.setVisibility(View.GONE);
                } else {
                    startCountDown(details.getData().getStockCarsManagement().getEndTime());
                }
                tv_title.setText(details.getData().getStockCarsManagement().getTheTitle());
                tv_by_stages.setText(details.getData().getStockCarsManagement().getIsInstallment() == 1 ? "可分期" : "不可分期");
                // Zero means the price is negotiated, so the negotiate label shows. Any other
                // value shows the numeric offer.
                if (details.getData().getStockCarsManagement().getIsAccordingOffer() == 0) {
                    tv_negotiate_price.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.GONE);
                } else {
                    tv_negotiate_price.setVisibility(View.GONE);
                    ll_price.setVisibility(View.VISIBLE);
                    tv_price.setText(details.getData().getStockCarsManagement().getOffer() + "");
                }
            }
            // Starts the image lookup chain at index 0, but only when the vehicle has picture
            // codes.
            if (!ObjectUtils.isEmptyString(details.getData().getStockCarsPhoto().getVehiclePicture())) {
                vehiclePictures = Arrays.asList(details.getData().getStockCarsPhoto().getVehiclePicture().split(","));
                loadImage(vehiclePictures.get(0), 0);
            }
            // Batch rows fill the vehicle list and set carCount to the number of rows.
            if (details.getData().getStockBatchcarsDetails().size() > 0) {
                ll_car_list.setVisibility(View.VISIBLE);
                batchCars.addAll(details.getData().getStockBatchcarsDetails());
                carCount = batchCars.size();
                wholesaleCarAdapter = new WholesaleCarAdapter(this, batchCars);
                wholesaleCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Joins the resolved image URLs with ";". For example, ["a", "b"] becomes
                        // "a;b". An empty list gives "".
                        String headstockListStr = "";
                        for (int i = 0; i < imageUrls.size(); i++) {
                            if (headstockListStr.equals("")) {
                                headstockListStr = imageUrls.get(i);
                            } else {
                                headstockListStr = headstockListStr + ";" + imageUrls.get(i);
                            }
                        }
                        // Opens the batch car detail for the tapped row. A null settlement price
                        // is sent as -1, a missing management block sends a null end time and an
                        // empty title, and position + 1 is the one-based car index.
                        BatchCarDetailsActivity.launch(StockCarDetailsActivity.this, batchCars.get(position).getSerialNumber(), details.getData().getStockCarsManagement() == null ? null : details.getData().getStockCarsManagement().getEndTime(),
                                batchCars.get(position).getVehicleConfiguration(), details.getData().getStockCarsManagement() == null ? "" : details.getData().getStockCarsManagement().getTheTitle(), batchCars.get(position).getEngineBrand(),
                                batchCars.get(position).getVehicleModels(), batchCars.get(position).getChassisSettlementPrice() == null ?
                                        -1 : batchCars.get(position).getChassisSettlementPrice(), batchCars.get(position).getFixedSettlementPrice() == null ?
                                        -1 : batchCars.get(position).getFixedSettlementPrice(), position + 1, headstockListStr);
                    }
                });
                rc_car.setAdapter(wholesaleCarAdapter);
            }
            // A batch basis marks a batch listing (stockType 0) and shows the batch section
            // instead of the single-car section.
            if (details.getData().getStockBatchcarsBasis() != null) {
                stockType = 0;
                ll_wholesale.setVisibility(View.VISIBLE);
                ll_only_one.setVisibility(View.GONE);
                tv_remarks.setText(details.getData().getStockBatchcarsBasis().getRemarks());
                tv_car_number.setText(details.getData().getStockBatchcarsBasis().getVehicleId());
                tv_car_type.setText("批量车");
                tv_num.setText(details.getData().getStockBatchcarsBasis().getVehicleCount() + "辆");
                tv_sale_way.setText(details.getData().getStockBatchcarsBasis().getSellType() == 0 ? "打包销售" : "可零售");
            }
            // Single-car detail is checked second. If a response held both blocks, this branch
            // would win and leave stockType at 1 and carCount at 1.
            if (details.getData().getStockOnecarsDetail() != null) {
                stockType = 1;
                carCount = 1;
                ll_only_one.setVisibility(View.VISIBLE);
                ll_wholesale.setVisibility(View.GONE);
                ll_config.setVisibility(View.VISIBLE);
                tv_remarks.setText(details.getData().getStockOnecarsDetail().getRemarks());
                tv_car_number.setText(details.getData().getStockOnecarsDetail().getVehicleId());
                tv_car_type.setText("单个车辆");
                // The first ten characters of each date string are shown, and those strings must
                // be at least that long.
                tv_release_date.setText(details.getData().getStockOnecarsDetail().getReleaseDate().substring(0, 10));
                // A value of 1 shows the plate and insurance dates. Any other value hides that
                // section.
                if (details.getData().getStockOnecarsDetail().getIsAccount() == 1) {
                    ll_is_account.setVisibility(View.VISIBLE);
                    tv_license_plate_date.setText(details.getData().getStockOnecarsDetail().getLicensePlateDate().substring(0, 10));
                    tv_insurance_due_date.setText(details.getData().getStockOnecarsDetail().getInsuranceDueDate().substring(0, 10));
                } else {
                    ll_is_account.setVisibility(View.GONE);
                }
                showCarConfigs(details.getData().getStockOnecarsDetail());
            }
        } else {
            // Non-success codes show the server message both as a toast and in the empty view.
            ToastUtils.getInstance().showToastNow(details.getMessage());
            rl_content.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
            tv_message.setText(details.getMessage());
        }
    }

    /**
     * Appends one label and value row for each configuration field that is set. Coded fields are
     * turned into text by indexing the CarDictionary arrays with the stored integer. Which extra
     * rows appear depends on vehicleTypeId.
     */
    public final void showCarConfigs(StockCarDetailsBean.DataBean.StockOnecarsDetailBean config) {
        if (!ObjectUtils.isNullInteger(config.getWeightType())) {
            // Zero reads as light body. Any other value reads as heavy body.
            CarConfigBean carConfig = new CarConfigBean("轻/重体", config.getWeightType().intValue() == 0 ? "轻体" : "重体");
            configs.add(carConfig);
        }
        if (!ObjectUtils.isNullInteger(config.getDriveType())) {
            CarConfigBean carConfig = new CarConfigBean("驱动形式", CarDictionary.DRIVE_TYPES[config.getDriveType().intValue()]);
            configs.add(carConfig);
        }
        if (!ObjectUtils.isNullInteger(config.getEngineBrand())) {
            CarConfigBean carConfig = new CarConfigBean("发动机品牌", CarDictionary.ENGINE_BRANDS[config.getEngineBrand().intValue()]);
            configs.add(carConfig);
        }
        // Vehicle type 1 adds cylinder count, container type and container length.
        if (!ObjectUtils.isNullInteger(config.getVehicleTypeId()) && config.getVehicleTypeId() == 1) {
            if (!ObjectUtils.isNullInteger(config.getCylindersNumber())) {
                CarConfigBean carConfig = new CarConfigBean("气缸数", CarDictionary.CYLINDER_COUNTS[config.getCylindersNumber().intValue()] + "缸");
                configs.add(carConfig);
            }
            if (!ObjectUtils.isNullInteger(config.getContainerType())) {
                CarConfigBean carConfig = new CarConfigBean("货箱类型", CarDictionary.CONTAINER_TYPES[config.getContainerType().intValue()]);
                configs.add(carConfig);
            }
            if (!ObjectUtils.isEmpty(config.getContainerLength())) {
                CarConfigBean carConfig = new CarConfigBean("货箱长度", config.getContainerLength() + "米");
                configs.add(carConfig);
            }
        }
        if (!ObjectUtils.isNullInteger(config.getFuelType())) {
            CarConfigBean carConfig = new CarConfigBean("燃料类型", CarDictionary.FUEL_TYPES[config.getFuelType().intValue()]);
            configs.add(carConfig);
        }
        if (!ObjectUtils.isNullInteger(config.getMaxHp())) {
            CarConfigBean carConfig = new CarConfigBean("最大马力", config.getMaxHp() + "匹马力");
            configs.add(carConfig);
        }
        if (!ObjectUtils.isNullInteger(config.getEmissionStandard())) {
            CarConfigBean carConfig = new CarConfigBean("排放标准", CarDictionary.EMISSION_STANDARDS[config.getEmissionStandard().intValue()]);
            configs.add(carConfig);
        }
        if (!ObjectUtils.isNullInteger(config.getTransmissionBrand())) {
            CarConfigBean carConfig = new CarConfigBean("变速箱品牌", CarDictionary.TRANSMISSION_BRANDS[config.getTransmissionBrand().intValue()]);
            configs.add(carConfig);
        }
        if (!ObjectUtils.isEmptyString(config.getForwardGear())) {
            CarConfigBean carConfig = new CarConfigBean("前进档位数", config.getForwardGear() + "档");
            configs.add(carConfig);
        }
        if (!ObjectUtils.isNullInteger(config.getHydraulicRetarder())) {
            CarConfigBean carConfig = new CarConfigBean("液力缓速器", config.getHydraulicRetarder() == 0 ? "无" : "有");
            configs.add(carConfig);
        }
        // Vehicle type 3 adds edge and bottom thickness and lifting position. Width and height are
        // added only when greater than zero, and length only when it is not empty.
        if (!ObjectUtils.isNullInteger(config.getVehicleTypeId()) && config.getVehicleTypeId() == 3) {
            if (!ObjectUtils.isEmptyString(config.getEdgeThickness())) {
                CarConfigBean carConfig = new CarConfigBean("边厚", config.getEdgeThickness() + "毫米");
                configs.add(carConfig);
            }
            if (!ObjectUtils.isEmptyString(config.getBottomThickness())) {
                CarConfigBean carConfig = new CarConfigBean("底厚", config.getBottomThickness() + "毫米");
                configs.add(carConfig);
            }
            if (!ObjectUtils.isNullInteger(config.getLiftingPosition())) {
                CarConfigBean carConfig = new CarConfigBean("举升位置", config.getLiftingPosition().intValue() == 0 ? "前顶" : "中顶");
                configs.add(carConfig);
            }
            if (!ObjectUtils.isEmpty(config.getContainerWidth()) && config.getContainerWidth() > 0) {
                CarConfigBean carConfig = new CarConfigBean("货箱宽度", config.getContainerWidth() + "米");
                configs.add(carConfig);
            }
            if (!ObjectUtils.isEmpty(config.getContainerHeight()) && config.getContainerHeight() > 0) {
                CarConfigBean carConfig = new CarConfigBean("货箱高度", config.getContainerHeight() + "米");
                configs.add(carConfig);
            }
            if (!ObjectUtils.isEmpty(config.getContainerLength())) {
                CarConfigBean carConfig = new CarConfigBean("货箱长度", config.getContainerLength() + "米");
                configs.add(carConfig);
            }
        }
        // Vehicle type 2 adds a trailer row and may show the separate trailer panel. All other
        // types, including a null type, get the mass rows instead.
        if (!ObjectUtils.isNullInteger(config.getVehicleTypeId()) && config.getVehicleTypeId() == 2) {
            // "No" only when isTrailer is set and equals 0. A null value shows "Yes".
            CarConfigBean carConfig = new CarConfigBean("是否带挂", !ObjectUtils.isNullInteger(config.getIsTrailer()) && config.getIsTrailer() == 0 ? "否" : "是");
            configs.add(carConfig);
            // The trailer panel is shown only when isTrailer is exactly 1. Its dates are filled
            // only when present, each cut to its first ten characters.
            if (!ObjectUtils.isNullInteger(config.getIsTrailer()) && config.getIsTrailer() == 1) {
                ll_trailer_config.setVisibility(View.VISIBLE);
                tv_cd.setText(config.getContainerLength() + "米");
                tv_kd.setText(config.getContainerWidth() + "米");
                tv_gd.setText(config.getContainerHeight() + "米");
                tv_sccj.setText(config.getManufacturer());
                tv_zs.setText(config.getAxlesNumber() + "轴");
                if (!ObjectUtils.isEmptyString(config.getHeadWithTailReleaseDate())) {
                    tv_ccrq.setText(config.getHeadWithTailReleaseDate().substring(0, 10));
                }
                if (!ObjectUtils.isEmptyString(config.getHeadWithTailLicensePlateTime())) {
                    tv_sprq.setText(config.getHeadWithTailLicensePlateTime().substring(0, 10));
                }
                if (!ObjectUtils.isEmptyString(config.getAnnualDate())) {
                    tv_njrq.setText(config.getAnnualDate().substring(0, 10));
                }
                // trailerType is unboxed to index the array, so it must be set whenever isTrailer
                // is 1.
                tv_gclx.setText(CarDictionary.TRAILER_TYPES[config.getTrailerType()]);
            } else {
                ll_trailer_config.setVisibility(View.GONE);
            }
        } else {
            // Total mass goes first in the grid.
            if (!ObjectUtils.isEmpty(config.getTotalMass())) {
                CarConfigBean carConfig = new CarConfigBean("总质量", config.getTotalMass() + "KG");
                configs.add(0, carConfig);
            }
            // Equipped mass goes second when total mass was added. For example, with total mass
            // plus three other rows it lands at index 1, right after total mass.
            if (!ObjectUtils.isEmpty(config.getEquipMass())) {
                CarConfigBean carConfig = new CarConfigBean("整备质量", config.getEquipMass() + "KG");
                // 列表为空时插到末尾
                configs.add(Math.min(1, configs.size()), carConfig);
            }
        }
        // A fresh adapter is built over the shared configs list on every bind.
        ll_config.setVisibility(View.VISIBLE);
        carConfigAdapter = new CarConfigAdapter(this, configs);
        rc_config.setAdapter(carConfigAdapter);
    }

}
