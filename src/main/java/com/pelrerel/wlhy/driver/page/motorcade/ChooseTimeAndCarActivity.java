/*
 * Lets the user pick one car and a time window, then opens CarHistoryActivity with that car and
 * the window in epoch milliseconds. Typing in the search field filters the cached car list on a
 * background executor. The matches reach the UI thread through the handler, and pendingResults
 * ties each reply to the latest search so older replies are dropped. Picking a result, or clearing
 * the text, hides the result panel. The two time labels start at midnight two days ago and 23:59
 * today, and the picker keeps the start before the end and the gap within 259200000 ms.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.SearchResultAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.AllCarBean;
import com.pelrerel.wlhy.driver.component.EditTextClear;

import com.bigkoo.pickerview.TimePickerView;
import app.model.car.CarModel;
import app.util.ToastUtils;
import app.util.DateUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ChooseTimeAndCarActivity extends BaseActivity<CarModel> {

    @BindView(R.id.et_search)
    public EditTextClear etSearch;

    @BindView(R.id.fl_search_container)
    public FrameLayout flSearchContainer;

    @BindView(R.id.ll_no_data_container)
    public LinearLayout llNoData;

    @BindView(R.id.rv_search_result)
    public RecyclerView mRvResult;

    @BindView(R.id.tv_car_number)
    public TextView mTvCarNumber;

    @BindView(R.id.tv_end_time)
    public TextView mTvEndTime;

    @BindView(R.id.tv_start_time)
    public TextView mTvStartTime;

    @BindView(R.id.ll_search_container)
    public LinearLayout mllSearchContainer;
    /**
     * Car handed to CarHistoryActivity on completion; it comes from the select_car extra or from a
     * tapped search result.
     */
    public AllCarBean.CarListBean selectedCar;
    public Executor executor = Executors.newCachedThreadPool();
    public SearchResultAdapter resultAdapter;
    /**
     * List object of the newest search, or null once the panel is hidden; the handler shows a
     * reply only when its list is this exact object.
     */
    private List<AllCarBean.CarListBean> pendingResults;

    @SuppressLint({"HandlerLeak"})
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Reference comparison, not content: typing A and then AB starts two searches, and if
            // the A list arrives after AB replaced pendingResults, it fails this test and is
            // ignored.
            if (msg.what == 1 && msg.obj == ChooseTimeAndCarActivity.this.pendingResults) {
                List<AllCarBean.CarListBean> carList = (List) msg.obj;
                if (carList.size() == 0) {
                    ChooseTimeAndCarActivity.this.showNoData();
                    return;
                }
                ChooseTimeAndCarActivity.this.showSearchResults();
                ChooseTimeAndCarActivity.this.resultAdapter.setNewData(carList);
            }
        }
    };

    @Override
    public CarModel initViewModel() {
        return new CarModel(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_time_and_car;
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, -1, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        Intent data = getIntent();
        if (data != null) {
            // A car passed in is preselected and its plate fills the label, so complete can go
            // ahead without any search.
            AllCarBean.CarListBean car = (AllCarBean.CarListBean) data.getSerializableExtra("select_car");
            if (car != null) {
                this.selectedCar = car;
                this.etSearch.setHint(car.carPlate);
                this.mTvCarNumber.setText(car.carPlate);
                hideSearchResults();
            }
            // Defaults to true when the extra is missing; the search row and the plain plate label
            // are shown one at a time, never together.
            boolean isShowSearch = data.getBooleanExtra("show_search", true);
            if (isShowSearch) {
                this.mllSearchContainer.setVisibility(View.VISIBLE);
                this.mTvCarNumber.setVisibility(View.GONE);
            } else {
                this.mllSearchContainer.setVisibility(View.GONE);
                this.mTvCarNumber.setVisibility(View.VISIBLE);
            }
        }
        // 172800000 ms is 48 hours, so the start defaults to 00:00 two days before today and the
        // end to 23:59 today, which is 71 h 59 min and under the 259200000 ms limit the picker
        // enforces.
        this.mTvEndTime.setText(DateUtils.formatMillis("yyyy-MM-dd 23:59", System.currentTimeMillis()));
        this.mTvStartTime.setText(DateUtils.formatMillis("yyyy-MM-dd 00:00", System.currentTimeMillis() - 172800000L));
        this.resultAdapter = new SearchResultAdapter(R.layout.item_search, (index, car) -> selectCar(index, car));
        this.mRvResult.setLayoutManager(new LinearLayoutManager(this));
        this.mRvResult.setAdapter(this.resultAdapter);
        addSearchWatcher();
    }

    private void selectCar(int index, AllCarBean.CarListBean car) {
        this.selectedCar = car;
        // Clearing the text fires afterTextChanged with an empty string, which also calls
        // hideSearchResults and drops any search still running.
        this.etSearch.setText("");
        this.etSearch.setHint(car.carPlate);
        this.mTvCarNumber.setText(car.carPlate);
        hideSearchResults();
    }

    public final void addSearchWatcher() {
        this.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every non-empty edit starts a new search; an empty field hides the panel
                // instead, so no search runs for it.
                if (editable != null) {
                    String keyword = editable.toString();
                    if (TextUtils.isEmpty(keyword)) {
                        ChooseTimeAndCarActivity.this.hideSearchResults();
                        return;
                    }
                    ChooseTimeAndCarActivity.this.searchCars(keyword);
                }
            }
        });
    }

    public final void searchCars(final String keyword) {
        // Every edit starts its own background search with a fresh list. Only the results of the
        // most recent search are shown.
        final List<AllCarBean.CarListBean> carList = new ArrayList<>();
        this.pendingResults = carList;
        this.executor.execute(() -> filterCars(keyword, carList));
    }

    // Runs on the executor; posts the matching cars back to the UI thread
    private void filterCars(String keyword, List carList) {
        // Reads the list cached under ALL_CAR; if nothing is cached, the search matches no cars
        // and the no-data view is shown.
        List<AllCarBean.CarListBean> allCars = this.mViewModel.loadCarListCache(this, "ALL_CAR");
        if (allCars == null) {
            allCars = new ArrayList<>();
        }
        for (int i = 0; i < allCars.size(); i++) {
            AllCarBean.CarListBean car = allCars.get(i);
            // Case-sensitive substring match, so the keyword can match anywhere in the plate.
            if (car.carPlate.contains(keyword)) {
                carList.add(car);
            }
        }
        // Sends what 1 with the list itself as obj; the handler checks both before it touches the
        // views.
        Message message = this.handler.obtainMessage(1, carList);
        message.sendToTarget();
    }

    public final void showSearchResults() {
        this.flSearchContainer.setVisibility(View.VISIBLE);
        this.llNoData.setVisibility(View.GONE);
        this.mRvResult.setVisibility(View.VISIBLE);
    }

    public final void showNoData() {
        this.flSearchContainer.setVisibility(View.VISIBLE);
        this.mRvResult.setVisibility(View.GONE);
        this.llNoData.setVisibility(View.VISIBLE);
    }

    public final void hideSearchResults() {
        // Clearing pendingResults makes any reply still in flight fail the handler's identity
        // check.
        this.pendingResults = null;
        this.flSearchContainer.setVisibility(View.GONE);
        this.mRvResult.setVisibility(View.GONE);
        this.llNoData.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.ll_back})
    public void back() {
        finish();
    }

    @OnClick({R.id.tv_title_right})
    public void complete() {
        // The plate label is filled whenever a car is chosen, even while it is hidden, so its text
        // shows whether a car was selected.
        if (TextUtils.isEmpty(this.mTvCarNumber.getText().toString())) {
            ToastUtils.getInstance().showToastNow("请选择车辆");
        } else if (TextUtils.isEmpty(this.mTvStartTime.getText().toString())) {
            ToastUtils.getInstance().showToastNow("请选择开始时间");
        } else {
            // Both times are parsed back from the labels, so their text must keep the yyyy-MM-dd
            // HH:mm form written by the defaults and the picker.
            long startTime = DateUtils.parseToMillis("yyyy-MM-dd HH:mm", this.mTvStartTime.getText().toString());
            long endTime = DateUtils.parseToMillis("yyyy-MM-dd HH:mm", this.mTvEndTime.getText().toString());
            CarHistoryActivity.start(this, this.selectedCar, startTime, endTime);
        }
    }

    @OnClick({R.id.ll_start_time})
    public void startTime() {
        showTimePicker(true);
    }

    @OnClick({R.id.ll_end_time})
    public void endTime() {
        showTimePicker(false);
    }

    public void showTimePicker(final boolean isStart) {
        // setType turns on the year, month, day, hour and minute columns but not seconds, which
        // matches the HH:mm form of the labels.
        TimePickerView pickerBackDay = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Start side: the choice is rejected if it is after the current end or more than
                // 259200000 ms before it; a start equal to the end is accepted.
                if (isStart) {
                    long endTime = DateUtils.parseToMillis("yyyy-MM-dd HH:mm", ChooseTimeAndCarActivity.this.mTvEndTime.getText().toString());
                    long curTime = date.getTime();
                    if (curTime - endTime > 0) {
                        ToastUtils.getInstance().showToastNow("开始时间不能大于结束时间");
                        return;
                    } else if (endTime - curTime > 259200000L) {
                        ToastUtils.getInstance().showToastNow("时间间隔不得大于3天");
                        return;
                    } else {
                        ChooseTimeAndCarActivity.this.mTvStartTime.setText(DateUtils.formatMillis("yyyy-MM-dd HH:mm", date.getTime()));
                        return;
                    }
                }
                // End side: the choice is rejected if it is before the current start or more than
                // 259200000 ms after it; an end equal to the start is accepted.
                long start = DateUtils.parseToMillis("yyyy-MM-dd HH:mm", ChooseTimeAndCarActivity.this.mTvStartTime.getText().toString());
                long end = date.getTime();
                if (end - start < 0) {
                    ToastUtils.getInstance().showToastNow("结束时间要大于开始时间");
                } else if (end - start > 259200000L) {
                    ToastUtils.getInstance().showToastNow("时间间隔不得大于3天");
                } else {
                    ChooseTimeAndCarActivity.this.mTvEndTime.setText(DateUtils.formatMillis("yyyy-MM-dd HH:mm", date.getTime()));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setTitleText("选择时间").build();
        // The picker opens at the current moment, not at the time already shown in the label.
        pickerBackDay.setDate(Calendar.getInstance());
        pickerBackDay.show();
    }
}
