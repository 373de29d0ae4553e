/*
 * Shows the details of one vehicle batch, all passed in as intent extras by launch, together with
 * a live countdown to an end time. initIntentAndView reads the extras, fills the views through
 * showCarInfo, and starts the countdown only when an end time is present. The countdown is a
 * self-reposting Handler message: each tick schedules the next one and calls updateCountDown,
 * which stops the loop once the remaining time goes negative. onDestroy clears any pending ticks.
 * initData loads nothing, so every value shown comes from the launching intent.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.CarConfigBean;
import com.pelrerel.wlhy.driver.bean.StockCarDetailsBean;
import com.pelrerel.wlhy.driver.component.ImagePageView;

import app.api.service.HomeApi;
import app.client.driver.core.util.ActivityCollector;
import app.util.ObjectUtils;
import ui.statusbar.StatusBarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class BatchCarDetailsActivity extends BaseActivity<HomeApi> {
    @BindView(R.id.vp_image)
    public ImagePageView vp_image;
    @BindView(R.id.ll_top_price)
    public LinearLayout ll_top_price;
    @BindView(R.id.ll_bottom_price)
    public LinearLayout ll_bottom_price;
    @BindView(R.id.ll_count_down)
    public LinearLayout ll_count_down;
    @BindView(R.id.tv_remarks)
    public TextView tv_remarks;
    @BindView(R.id.tv_day)
    public TextView tv_day;
    @BindView(R.id.tv_unit_day)
    public TextView tv_unit_day;
    @BindView(R.id.tv_car_number)
    public TextView tv_car_number;
    @BindView(R.id.tv_number)
    public TextView tv_number;
    @BindView(R.id.tv_top_price)
    public TextView tv_top_price;
    @BindView(R.id.tv_bottom_price)
    public TextView tv_bottom_price;
    @BindView(R.id.tv_engine_type)
    public TextView tv_engine_type;
    @BindView(R.id.tv_car_type)
    public TextView tv_car_type;
    @BindView(R.id.tv_hours)
    public TextView tv_hours;
    @BindView(R.id.tv_minutes)
    public TextView tv_minutes;
    @BindView(R.id.tv_second)
    public TextView tv_second;
    public List<String> imageList = new ArrayList<>();
    public List<StockCarDetailsBean.DataBean.StockBatchcarsDetailsBean> batchCarDetailsList = new ArrayList<>();
    public List<CarConfigBean> carConfigList = new ArrayList<>();
    public List<String> configTextList = new ArrayList<>();
    public String engineBrand, vehicleConfiguration, title, vehicleModels, imageUrl, endTime, vehicleId;
    /**
     * These default to 0 when the extra is absent, which still passes the non-negative checks in
     * showCarInfo.
     */
    public double chassisSettlementPrice, fixedSettlementPrice;
    /**
     * Carried in the intent under the key "index".
     */
    public int quantity;
    /**
     * Each message posts the next tick one second ahead before handling the current one. As a
     * result, the removeMessages(0) call in updateCountDown cancels that freshly posted tick and
     * ends the loop.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            handler.sendEmptyMessageDelayed(0, 1000);
            if (msg.what == 0) {
                updateCountDown();
            }
            return true;
        }
    });


    public final void updateCountDown() {
        try {
            // The value is in milliseconds, and it is 0 when the end time cannot be parsed.
            long timeRemaining = getTimeRemaining(endTime);
            // A negative value stops the ticking. A value of exactly zero still renders as
            // 00:00:00 with the day views hidden.
            if (timeRemaining < 0) {
                handler.removeMessages(0);
            } else {
                // j is the number of milliseconds in a day (86,400,000). For 90,061,000 ms
                // remaining, this gives days=1, minus=3,661,000, hours=1, minutes=1 and seconds=1.
                // The integer division already truncates, so the floor call has no further effect.
                long j = 24 * 60 * 60 * 1000;
                long days = (long) Math.floor(timeRemaining / j);
                long minus = (timeRemaining - j * days);
                long hours = minus / (60 * 60 * 1000);
                long minutes;
                long minunsaddHours = minus - (60 * 60 * 1000 * hours);
                minutes = minunsaddHours / (60 * 1000);
                // Taking the total modulo one minute gives the same remainder as the minute
                // breakdown, because days and hours are whole multiples of a minute.
                minunsaddHours = timeRemaining % (60 * 1000);

                // minunsaddHours/1000 is integer division, so seconds are truncated before the
                // rounding call.
                long seconds = Math.round(minunsaddHours / 1000);
                // Days are padded to two digits. Once days reaches 0, both day views are hidden,
                // and nothing here shows them again.
                if (days >= 10) {
                    tv_day.setText(days + "");
                } else {
                    if (days <= 0) {
                        tv_day.setVisibility(View.GONE);
                        tv_unit_day.setVisibility(View.GONE);
                    } else {
                        tv_day.setText("0" + days);
                    }
                }
                // Two-digit padding, for example 7 becomes "07" and 12 stays "12".
                tv_hours.setText(hours >= 10 ? hours + "" : "0" + hours);
                tv_minutes.setText(minutes >= 10 ? minutes + "" : "0" + minutes);
                tv_second.setText(seconds >= 10 ? seconds + "" : "0" + seconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showCarInfo() {
        tv_car_number.setText(vehicleId);
        tv_number.setText(quantity + "");
        tv_engine_type.setText(engineBrand);
        tv_car_type.setText(vehicleModels);
        tv_remarks.setText(title);
        // Each price row is shown only for a non-negative value, with the unit suffix appended to
        // the number.
        if (fixedSettlementPrice >= 0) {
            tv_top_price.setText(fixedSettlementPrice + "万元");
            ll_top_price.setVisibility(View.VISIBLE);
        }
        if (chassisSettlementPrice >= 0) {
            tv_bottom_price.setText(chassisSettlementPrice + "万元");
            ll_bottom_price.setVisibility(View.VISIBLE);
        }
        // imageUrl holds image addresses separated by semicolons. For example, "a.jpg;b.jpg"
        // yields two pages in the image pager.
        imageList = Arrays.asList(imageUrl.split(";"));
        vp_image.setImageData(this, imageList);
    }

    /**
     * Every displayed value travels as an intent extra. Note that quantity is stored under the key
     * "index", which initIntentAndView reads back.
     */
    public static void launch(Context context, String vehicleId, String endTime, String vehicleConfiguration, String title, String engineBrand, String vehicleModels, double chassisSettlementPrice, double fixedSettlementPrice, int quantity, String imageUrl) {
        Intent intent = new Intent(context, BatchCarDetailsActivity.class);
        intent.putExtra("vehicleId", vehicleId);
        intent.putExtra("endTime", endTime);
        intent.putExtra("vehicleConfiguration", vehicleConfiguration);
        intent.putExtra("title", title);
        intent.putExtra("engineBrand", engineBrand);
        intent.putExtra("chassisSettlementPrice", chassisSettlementPrice);
        intent.putExtra("fixedSettlementPrice", fixedSettlementPrice);
        intent.putExtra("vehicleModels", vehicleModels);
        intent.putExtra("index", quantity);
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }

    @Override
    public HomeApi initViewModel() {
        return new HomeApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_car_details;
    }

    @Override
    public void initIntentAndView() {
        ActivityCollector.addActivity("BatchCarDetailsActivity",this);
        //状态栏颜色设置
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        vehicleId = getIntent().getStringExtra("vehicleId");
        endTime = getIntent().getStringExtra("endTime");
        title = getIntent().getStringExtra("title");
        vehicleConfiguration = getIntent().getStringExtra("vehicleConfiguration");
        engineBrand = getIntent().getStringExtra("engineBrand");
        vehicleModels = getIntent().getStringExtra("vehicleModels");
        imageUrl = getIntent().getStringExtra("imageUrl");
        chassisSettlementPrice = getIntent().getDoubleExtra("chassisSettlementPrice", 0);
        fixedSettlementPrice = getIntent().getDoubleExtra("fixedSettlementPrice", 0);
        quantity = getIntent().getIntExtra("index", 0);
        showCarInfo();
        // An empty end time hides the whole countdown panel and never starts the handler.
        // Otherwise the first tick is sent immediately.
        if (ObjectUtils.isEmptyString(endTime)) {
            ll_count_down.setVisibility(View.GONE);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        // Pending ticks are removed before destruction so that updateCountDown no longer runs
        // against this activity's views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Now is formatted with the same pattern and parsed back, so both instants lose their
     * sub-second part before subtraction. The result is end minus now in milliseconds; an end time
     * 90 seconds ahead yields 90000. A parse failure prints the error and returns 0.
     */
    public static long getTimeRemaining(String endTime) {
        String etStr = endTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//使用sdf进行格式化日期时间
        String nowTimeStr = sdf.format(new Date(System.currentTimeMillis()));
        long mss = 0;
        try {
            Date endTimeDate = sdf.parse(etStr);//将字符串格式的日期转换成Date格式的日期
            Date nowTimeDate = sdf.parse(nowTimeStr);
            mss = (endTimeDate.getTime() - nowTimeDate.getTime());
        } catch (
                ParseException e) {
            e.printStackTrace();
        }
        return mss;
    }
}
