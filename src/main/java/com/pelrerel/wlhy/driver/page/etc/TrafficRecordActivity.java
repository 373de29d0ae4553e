/*
 * Shows a paged list of traffic transaction records that the user can filter by vehicle, by
 * transaction-time range and by bill-date range. All filters write into one shared searchBean
 * inside a single reused request. Each confirmed filter change resets the request to page 1, sets
 * reload and calls loadRecords. The success handler then either replaces or extends the records
 * list behind the adapter, and pull-to-refresh and load-more use the same path through pageNum and
 * reload. The three filter panels are opened one at a time, and the expanded flags and arrow icons
 * track which one is showing.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.CarNumberAdapter;
import com.pelrerel.wlhy.driver.adapter.TrafficRecordAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.PostTrafficRecord;
import com.pelrerel.wlhy.driver.bean.TrafficRecordBean;
import com.pelrerel.wlhy.driver.widget.CalendarView;
import com.pelrerel.wlhy.driver.widget.MyLinearLayout;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.OnLoadMoreListener;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.OnRefreshListener;
import com.pelrerel.wlhy.driver.widget.swipeToLoadLayout.SwipeToLoadLayout;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.BillApi;
import app.util.DateUtils;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrafficRecordActivity extends BaseActivity<BillApi> implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    public RecyclerView rc_traffic_record;
    @BindView(R.id.calendarview)
    public CalendarView calendarview;
    @BindView(R.id.calendarview1)
    public CalendarView calendarview1;
    @BindView(R.id.ll_calendarview)
    public MyLinearLayout ll_calendarview;
    @BindView(R.id.tv_start_time)
    public TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    public TextView tv_end_time;
    @BindView(R.id.tv_sure)
    public TextView tv_sure;
    @BindView(R.id.tv_start_time1)
    public TextView tv_start_time1;
    @BindView(R.id.tv_end_time1)
    public TextView tv_end_time1;
    @BindView(R.id.tv_sure1)
    public TextView tv_sure1;
    @BindView(R.id.tv_car_number)
    public TextView tv_car_number;
    @BindView(R.id.tv_transaction_time)
    public TextView tv_transaction_time;
    @BindView(R.id.tv_bill_time)
    public TextView tv_bill_time;
    @BindView(R.id.iv_time)
    public ImageView iv_time;
    @BindView(R.id.iv_date)
    public ImageView iv_date;
    @BindView(R.id.iv_car)
    public ImageView iv_car;
    @BindView(R.id.rc_cars)
    public RecyclerView rc_cars;
    @BindView(R.id.ll_select_car)
    public MyLinearLayout ll_select_car;
    @BindView(R.id.ll_calendarview1)
    public MyLinearLayout ll_calendarview1;
    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout mSwipeRefresh;

    /**
     * Handed to trafficAdapter when it is built and afterwards only changed in place with clear
     * and addAll, then notifyDataSetChanged; replacing the list object would leave the adapter
     * showing the old one.
     */
    public List<TrafficRecordBean.ListBean> records = new ArrayList<>();
    public TrafficRecordAdapter trafficAdapter;
    public CarNumberAdapter carAdapter;
    /**
     * Backs the plate grid. The all-vehicles sentinel string is kept as the first entry and the
     * fetched plates follow it.
     */
    public List<String> carNumbers = new ArrayList<>();
    /**
     * Last page requested in append mode. Only onLoadMore moves it forward, onRefresh sets it to
     * 1, and a failed append moves it back by one.
     */
    public int pageNum = 1;
    /**
     * One request object reused for every records load; its pagination and search are set before
     * each loadRecords call.
     */
    public PostTrafficRecord request;
    /**
     * The three expanded flags mirror whether each filter panel is visible. Each header click
     * reads its flag to decide whether to open or close that panel.
     */
    public boolean timeExpanded = false;
    public boolean carExpanded = false;
    public boolean dateExpanded = false;
    /**
     * The four date strings are "yyyy-MM-dd" values set by the calendar callbacks. They are null
     * before any pick and empty after a clean, and a confirm applies a range only when both of its
     * ends are non-empty.
     */
    public String startDate;
    public String endDate;
    public String billEndDate;
    public String billStartDate;
    /**
     * Holds the current filters. Every filter action sets or nulls only its own fields, so
     * vehicle, transaction-time and bill-date filters combine in one query.
     */
    public PostTrafficRecord.SearchBean searchBean;
    /**
     * The pagination instance that onLoadMore and onRefresh mutate. Filter actions put a fresh
     * page-1 instance on the request, and the next onLoadMore or onRefresh puts this one back.
     */
    public PostTrafficRecord.PaginationBean pagination;
    public boolean timeFocused = false;
    public String vehicleId;
    /**
     * True means the next successful result replaces the list, false means it is appended. Refresh
     * and every filter change set it; only onLoadMore clears it.
     */
    public boolean reload;

    @Override
    public BillApi initViewModel() {
        return new BillApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_traffic_record;
    }

    @Override
    public void initData() {
        request = new PostTrafficRecord();
        searchBean = new PostTrafficRecord.SearchBean();
        // vehicleId is read from the intent in initIntentAndView, so this filter applies only if
        // that ran first. A null or empty id leaves the search unfiltered by vehicle.
        if (!ObjectUtils.isEmptyString(vehicleId))
            searchBean.setVehicleId(vehicleId);
        // First page with a page size of 10; every filter reset below uses the same values.
        pagination = new PostTrafficRecord.PaginationBean(1, 10);
        request.setPagination(pagination);
        request.setSearch(searchBean);
        // Both requests start together and each calls showLoading; each hides the loading state in
        // its own success or failure path.
        loadRecords();
        loadCarNumbers();
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        // Set by launch; null when the activity is started without that extra.
        vehicleId = getIntent().getStringExtra("vehicleId");
        rc_traffic_record.setLayoutManager(new LinearLayoutManager(this));
        trafficAdapter = new TrafficRecordAdapter(R.layout.item_traffic_record, records);
        // Opens the detail screen with the id of the tapped record. The position indexes records
        // directly because that is the list the adapter renders.
        trafficAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //交易流水详情
                TrafficRecordDetailActivity.start(TrafficRecordActivity.this, records.get(position).getId());
            }
        });
        rc_traffic_record.setAdapter(trafficAdapter);
        // Puts the sentinel in place so the plate grid has an entry before the plate request
        // returns.
        carNumbers.add("全部车辆");
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Plates are laid out three per row.
        rc_cars.setLayoutManager(new GridLayoutManager(this, 3));
        carAdapter = new CarNumberAdapter(R.layout.item_car_number, carNumbers);
        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ll_select_car.setVisibility(View.GONE);
                iv_car.setImageResource(R.mipmap.icon_triangle);
                carExpanded = false;
                // Picking the sentinel clears the vehicle filter to null instead of sending the
                // sentinel text as a vehicle id.
                if (!carNumbers.get(position).equals("全部车辆")) {
                    searchBean.setVehicleId(carNumbers.get(position));
                    tv_car_number.setText(carNumbers.get(position));
                    tv_car_number.setTextColor(Color.parseColor("#5B76CF"));
                } else {
                    tv_car_number.setText("全部车辆");
                    searchBean.setVehicleId(null);
                    tv_car_number.setTextColor(Color.parseColor("#333333"));
                }
                // Restarts at page 1 and sets reload so the result replaces the list. pageNum
                // itself is not touched here; onLoadMore resets it because reload is true.
                request.setPagination(new PostTrafficRecord.PaginationBean(1, 10));
                request.setSearch(searchBean);
                reload = true;
                loadRecords();
            }
        });
        rc_cars.setAdapter(carAdapter);
        // Calendar picks only store and show the formatted date. No request is made until tv_sure
        // or tv_sure1 is clicked.
        calendarview.setETimeSelListener(time -> updateEndDate(time));
        calendarview.setSTimeSelListener(time -> updateStartDate(time));
        calendarview1.setETimeSelListener(time -> updateBillEndDate(time));
        calendarview1.setSTimeSelListener(time -> updateBillStartDate(time));
    }

    @OnClick({R.id.ll_time, R.id.ll_date, R.id.ll_car, R.id.vw_cars_gone, R.id.vw_time_gone, R.id.vw_time_gone1, R.id.tv_sure, R.id.tv_sure1, R.id.tv_clean, R.id.tv_clean1})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opening the time panel hides the car and bill-date panels and resets their arrows; a
            // second click closes it.
            case R.id.ll_time:
                carExpanded = false;
                dateExpanded = false;
                timeFocused = true;
                if (!timeExpanded) {
                    ll_select_car.setVisibility(View.GONE);
                    ll_calendarview1.setVisibility(View.GONE);
                    ll_calendarview.setVisibility(View.VISIBLE);
                    iv_time.setImageResource(R.mipmap.icon_triangle_up);
                    iv_car.setImageResource(R.mipmap.icon_triangle);
                    iv_date.setImageResource(R.mipmap.icon_triangle);
                    timeExpanded = true;
                } else {
                    ll_calendarview.setVisibility(View.GONE);
                    iv_time.setImageResource(R.mipmap.icon_triangle);
                    timeExpanded = false;
                }
                break;
            case R.id.ll_date:
                carExpanded = false;
                timeExpanded = false;
                timeFocused = false;
                if (!dateExpanded) {
                    ll_select_car.setVisibility(View.GONE);
                    ll_calendarview.setVisibility(View.GONE);
                    iv_time.setImageResource(R.mipmap.icon_triangle);
                    iv_car.setImageResource(R.mipmap.icon_triangle);
                    ll_calendarview1.setVisibility(View.VISIBLE);
                    iv_date.setImageResource(R.mipmap.icon_triangle_up);
                    dateExpanded = true;
                } else {
                    ll_calendarview1.setVisibility(View.GONE);
                    iv_date.setImageResource(R.mipmap.icon_triangle);
                    dateExpanded = false;
                }
                break;
            // Closes the panel without applying anything. startDate and endDate keep their values
            // and are used if the range is confirmed later.
            case R.id.vw_time_gone:
                ll_calendarview.setVisibility(View.GONE);
                iv_time.setImageResource(R.mipmap.icon_triangle);
                timeExpanded = false;
                break;
            case R.id.ll_car:
                dateExpanded = false;
                timeExpanded = false;
                if (!carExpanded) {
                    ll_calendarview.setVisibility(View.GONE);
                    iv_time.setImageResource(R.mipmap.icon_triangle);
                    ll_calendarview1.setVisibility(View.GONE);
                    iv_date.setImageResource(R.mipmap.icon_triangle);
                    ll_select_car.setVisibility(View.VISIBLE);
                    iv_car.setImageResource(R.mipmap.icon_triangle_up);
                    carExpanded = true;
                } else {
                    ll_select_car.setVisibility(View.GONE);
                    iv_car.setImageResource(R.mipmap.icon_triangle);
                    carExpanded = false;
                }
                break;
            case R.id.vw_cars_gone:
                ll_select_car.setVisibility(View.GONE);
                iv_car.setImageResource(R.mipmap.icon_triangle);
                carExpanded = false;
                break;
            case R.id.vw_time_gone1:
                ll_calendarview1.setVisibility(View.GONE);
                iv_date.setImageResource(R.mipmap.icon_triangle);
                dateExpanded = false;
                break;
            case R.id.tv_sure:
                // Both ends must be picked. Otherwise the click does nothing and the panel stays
                // open.
                if (!ObjectUtils.isEmptyString(startDate) && !ObjectUtils.isEmptyString(endDate)) {
                    ll_calendarview.setVisibility(View.GONE);
                    iv_time.setImageResource(R.mipmap.icon_triangle);
                    timeExpanded = false;
                    searchBean.setTransEndTime(endDate);
                    searchBean.setTransStartTime(startDate);
                    request.setPagination(new PostTrafficRecord.PaginationBean(1, 10));
                    request.setSearch(searchBean);
                    reload = true;
                    // Each end is shortened from yyyy-MM-dd to MM-dd and joined with the
                    // separator. The label no longer matching its default text is how tv_clean
                    // later detects an applied range.
                    tv_transaction_time.setText(DateUtils.convertDateFormat(startDate, "yyyy-MM-dd", "MM-dd") + "至"
                            + DateUtils.convertDateFormat(endDate, "yyyy-MM-dd", "MM-dd"));
                    tv_transaction_time.setTextColor(Color.parseColor("#5B76CF"));
                    loadRecords();
                }
                break;
            case R.id.tv_sure1:
                // Same flow as tv_sure, but for the bill-date range, which goes into the dailyNum
                // fields.
                if (!ObjectUtils.isEmptyString(billStartDate) && !ObjectUtils.isEmptyString(billEndDate)) {
                    ll_calendarview1.setVisibility(View.GONE);
                    iv_date.setImageResource(R.mipmap.icon_triangle);
                    dateExpanded = false;
                    searchBean.setDailyNumEnd(billEndDate);
                    searchBean.setDailyNumStart(billStartDate);
                    request.setPagination(new PostTrafficRecord.PaginationBean(1, 10));
                    request.setSearch(searchBean);
                    reload = true;
                    tv_bill_time.setText(DateUtils.convertDateFormat(billStartDate, "yyyy-MM-dd", "MM-dd") + "至"
                            + DateUtils.convertDateFormat(billEndDate, "yyyy-MM-dd", "MM-dd"));
                    tv_bill_time.setTextColor(Color.parseColor("#5B76CF"));
                    loadRecords();
                }
                break;
            case R.id.tv_clean:
                startDate = "";
                endDate = "";
                calendarview.clearSelect();
                tv_start_time.setText("--");
                tv_end_time.setText("--");
                // The local picks are always wiped, but a request is sent only if a range had been
                // applied, which is detected from the label. Picks that were never confirmed are
                // cleared without reloading.
                if (!tv_transaction_time.getText().equals("交易时间")) {
                    ll_calendarview.setVisibility(View.GONE);
                    iv_time.setImageResource(R.mipmap.icon_triangle);
                    timeExpanded = false;
                    searchBean.setTransEndTime(null);
                    searchBean.setTransStartTime(null);
                    request.setPagination(new PostTrafficRecord.PaginationBean(1, 10));
                    request.setSearch(searchBean);
                    reload = true;
                    loadRecords();
                    tv_transaction_time.setText("交易时间");
                    tv_transaction_time.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.tv_clean1:
                billEndDate = "";
                billStartDate = "";
                calendarview1.clearSelect();
                tv_start_time1.setText("--");
                tv_end_time1.setText("--");
                // Same test against the bill-date label's default text.
                if (!tv_bill_time.getText().equals("账单日期")) {
                    ll_calendarview1.setVisibility(View.GONE);
                    iv_date.setImageResource(R.mipmap.icon_triangle);
                    dateExpanded = false;
                    searchBean.setDailyNumStart(null);
                    searchBean.setDailyNumEnd(null);
                    request.setPagination(new PostTrafficRecord.PaginationBean(1, 10));
                    request.setSearch(searchBean);
                    reload = true;
                    loadRecords();
                    tv_bill_time.setText("账单日期");
                    tv_bill_time.setTextColor(Color.parseColor("#333333"));
                }
                break;
        }
    }

    private void updateStartDate(Date time) {
        startDate = DateUtils.formatDate("yyyy-MM-dd", time);
        tv_start_time.setText(startDate);
    }

    private void updateEndDate(Date time) {
        endDate = DateUtils.formatDate("yyyy-MM-dd", time);
        tv_end_time.setText(endDate);
    }

    private void updateBillStartDate(Date time) {
        billStartDate = DateUtils.formatDate("yyyy-MM-dd", time);
        tv_start_time1.setText(billStartDate);
    }

    private void updateBillEndDate(Date time) {
        billEndDate = DateUtils.formatDate("yyyy-MM-dd", time);
        tv_end_time1.setText(billEndDate);
    }

    /**
     * 加载车牌
     */
    public final void loadCarNumbers() {
        // Success goes to onCarNumbersLoaded, which hides the loading state. The failure path also
        // stops the refresh and load-more indicators.
        showLoading();
        mViewModel.getVehiclePlates(carNumbers -> onCarNumbersLoaded(carNumbers), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMessage());
                mSwipeRefresh.setRefreshing(false);
                mSwipeRefresh.setLoadingMore(false);
            }
        });
    }

    /**
     * 加载流水记录
     */
    public final void loadRecords() {
        showLoading();
        // Sends the shared request; success goes to onRecordsLoaded, failure to the handler below.
        mViewModel.findTrafficRecords(request, bean -> onRecordsLoaded(bean), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                // Only a failed append is rolled back. For example, if page 3 fails, pageNum
                // returns to 2 and the next load-more asks for page 3 again. A failed reload keeps
                // the list and pageNum as they are.
                if (!reload && pageNum > 1) {
                    pageNum--;
                }
                hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMessage());
                mSwipeRefresh.setRefreshing(false);
                mSwipeRefresh.setLoadingMore(false);
            }
        });
    }

    private void onCarNumbersLoaded(List<String> carNumbers) throws Exception {
        hideLoading();
        // Clearing first and re-adding the sentinel keeps repeated loads from stacking duplicate
        // plates.
        this.carNumbers.clear();
        this.carNumbers.add("全部车辆");
        this.carNumbers.addAll(carNumbers);
        carAdapter.notifyDataSetChanged();
    }

    private void onRecordsLoaded(TrafficRecordBean trafficRecordBean) throws Exception {
        hideLoading();
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
        // reload chooses between replacing the list and appending to it.
        if (reload) {
            records.clear();
        }
        records.addAll(trafficRecordBean.getList());
        trafficAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Append mode. The page counter moves forward before the request and is moved back if the
        // request fails. After a page-1 reload the counter starts again from 1.
        if (reload) {
            // Example: after scrolling to page 3 and then changing a filter, reload is true and
            // page 1 is loaded. The next load-more sets pageNum to 1 and then 2, so page 2 is
            // requested rather than page 4.
            pageNum = 1;
        }
        reload = false;
        pageNum++;
        // Reuses the pagination field and puts it back on the request, replacing the fresh
        // instance set by a filter action.
        pagination.setPageNum(pageNum);
        request.setPagination(pagination);
        loadRecords();
    }

    @Override
    public void onRefresh() {
        // Replace mode from page 1 with the current filters kept.
        reload = true;
        pageNum = 1;
        pagination.setPageNum(1);
        request.setPagination(pagination);
        loadRecords();
    }

    /**
     * Starts this screen for one vehicle; a null vehicleId leads initData to skip the vehicle
     * filter.
     */
    public static void launch(Context context, String vehicleId) {
        Intent intent = new Intent(context, TrafficRecordActivity.class);
        intent.putExtra("vehicleId", vehicleId);
        context.startActivity(intent);
    }
}
