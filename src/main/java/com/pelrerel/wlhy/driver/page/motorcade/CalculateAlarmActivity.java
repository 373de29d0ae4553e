/*
 * Shows alarm counts for the cached cars over a chosen date range as a pie chart and a list.
 * loadAlarmData reads the two date TextViews and queries the presenter with a fixed set of alarm
 * type codes and the cached car numbers. handleAlarmData then refills alarmList, which the adapter
 * was built with, and updatePieChart rebuilds the chart from it. The date TextViews are the shared
 * state: the picker checks a new date against the other one, writes it back only if it passes,
 * then reloads. Tapping a row opens the detail screen with the same dates, and tapping a slice
 * fills the detail row.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.AlarmAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.SearchAlarmTBean;
import com.pelrerel.wlhy.driver.component.StatusView;

import com.bigkoo.pickerview.TimePickerView;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.model.car.CarModel;
import app.alarm.AlarmQueryPresenter;
import app.util.DateUtils;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalculateAlarmActivity extends BaseActivity<AlarmQueryPresenter> {
    @BindView(R.id.pie_chart)
    public PieChart mPieChart;
    @BindView(R.id.tv_startTime)
    public TextView mTvStartTime;
    @BindView(R.id.tv_endTime)
    public TextView mTvEndTime;
    @BindView(R.id.rv_alarm)
    public RecyclerView mRvAlarm;
    @BindView(R.id.tv_count)
    public TextView tv_count;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_percentage)
    public TextView tv_percentage;
    @BindView(R.id.ll_item_data)
    public LinearLayout ll_item_data;

    public com.pelrerel.wlhy.driver.adapter.AlarmAdapter alarmAdapter;
    public CarModel carNumberStore = new CarModel(this);
    /**
     * Largest single count of the last response, e.g. 5 for counts 3, 5, 2; the adapter receives
     * it through setTotalCount.
     */
    public int maxCount = 0;
    /**
     * Sum of the last response's counts, 10 for counts 3, 5, 2; the adapter gets it through
     * setExtraCount and slice percentages divide by it.
     */
    public int totalCount = 0;
    public List<SearchAlarmTBean.ListBean> alarmList = new ArrayList<>();

    @Override
    public AlarmQueryPresenter initViewModel() {
        return new AlarmQueryPresenter(this);
    }

    @Override
    public void initIntentAndView() {

        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        long currentTimeMillis = System.currentTimeMillis();
        mTvEndTime.setText(DateUtils.formatMillis("yyyy-MM-dd", currentTimeMillis));
        // Start defaults to seven days before now: 7 * 24 * 3600000 = 604,800,000 ms, which fits
        // in an int and equals the largest gap showDatePicker accepts.
        mTvStartTime.setText(DateUtils.formatMillis("yyyy-MM-dd", (currentTimeMillis - (7 * 24 * 3600000))));
        mRvAlarm.setLayoutManager(new LinearLayoutManager(this));
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Item width is the screen width in pixels minus 145 dp (290 / 2 in integer arithmetic);
        // the adapter gets that figure less 50.
        int itemWidth = size.x - ObjectUtils.dp2px(this, 290 / 2);
        alarmAdapter = new AlarmAdapter(this, itemWidth - 50, R.layout.item_alarm, alarmList, (position, item) -> {
            onAlarmClick(position, item);
        });
        mRvAlarm.setAdapter(alarmAdapter);
    }

    private void onAlarmClick(int position, SearchAlarmTBean.ListBean item) {
        // Sends the dates as shown, without the time suffixes loadAlarmData adds, plus the tapped
        // item's id.
        AlarmDetailActivity.startActivity(CalculateAlarmActivity.this, mTvStartTime.getText().toString(), mTvEndTime.getText().toString(), item.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calculate_alarm;
    }

    @Override
    public void initData() {
        loadAlarmData();
    }

    public void loadAlarmData() {
        showLoading();
        // The TextViews hold only yyyy-MM-dd, so the query spans from the start day's first second
        // to the end day's last second, both days inclusive.
        String startTime = mTvStartTime.getText().toString() + " 00:00:00";
        String endTime = mTvEndTime.getText().toString() + " 23:59:59";
        // The same codes appear as strings in updatePieChart's color switch; an item whose id
        // matches no case there gets no color.
        List<Integer> alarmTypeList = new ArrayList<>();
        alarmTypeList.add(1048576);
        alarmTypeList.add(134217728);
        alarmTypeList.add(2);
        alarmTypeList.add(4);
        alarmTypeList.add(524288);
        alarmTypeList.add(268435456);
        alarmTypeList.add(8388608);
        List<String> carNumberList = carNumberStore.loadCarIdCache(this, "ALL_CAR_NUMBER");
        mViewModel.queryAlarmList(startTime, endTime, alarmTypeList, carNumberList, bean -> {
            handleAlarmData(bean);
        }, new ApiCallback() {
            // On failure only the spinner and the empty view change; rows, counts and chart from
            // the previous load stay as they were.
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                if (alarmAdapter != null) {
                    alarmAdapter.setEmptyView(new StatusView(CalculateAlarmActivity.this));
                }
            }
        });
    }

    /**
     * maxCount and totalCount are reset before summing so a reload never adds onto old totals.
     * alarmList is cleared and refilled in place because it is the list object the adapter was
     * built with. A null or empty list leaves it empty, sets the status view and still redraws the
     * chart, which then shows the placeholder slice.
     */
    private void handleAlarmData(SearchAlarmTBean bean) throws Exception {
        hideLoading();
        List<SearchAlarmTBean.ListBean> list = bean.getList();
        if (alarmList.size() > 0) {
            alarmList.clear();
        }
        maxCount = 0;
        totalCount = 0;
        if (list != null && list.size() > 0) {
            alarmList.addAll(list);
            for (int i = 0; i < alarmList.size(); i++) {
                if (alarmList.get(i).getCount() > maxCount) {
                    maxCount = alarmList.get(i).getCount();
                }
                totalCount += alarmList.get(i).getCount();
            }
        } else {
            alarmAdapter.setEmptyView(new StatusView(CalculateAlarmActivity.this));
        }
        alarmAdapter.setTotalCount(maxCount);
        alarmAdapter.setExtraCount(totalCount);
        alarmAdapter.notifyDataSetChanged();
        updatePieChart(alarmList);
    }

    /**
     * Colors are added one per positive-count item of the field alarmList, in list order, which is
     * the same filter and order buildPieEntries applies, so color i goes with slice i. With no
     * positive counts the single placeholder entry gets one color and tap highlighting is turned
     * off.
     */
    public void updatePieChart(List<SearchAlarmTBean.ListBean> alarmList) {
        List<PieEntry> entries = buildPieEntries(alarmList);
        PieDataSet dataSet = new PieDataSet(entries, "Label");
        List<Integer> colors = new ArrayList<>();
        // buildPieEntries never returns an empty list, so entry 0 exists; its label is the
        // placeholder only when no item had a positive count.
        if (entries.get(0).getLabel().equals("暂无报警")) {
            colors.add(Color.parseColor("#5B76CF"));
            mPieChart.setHighlightPerTapEnabled(false);
        } else {
            mPieChart.setHighlightPerTapEnabled(true);
            for (int j = 0; j < this.alarmList.size(); j++) {
                // alarm types without a slice get no color
                if (this.alarmList.get(j).getCount() <= 0) {
                    continue;
                }
                switch (this.alarmList.get(j).getId()) {
                    case "1048576":
                        colors.add(Color.parseColor("#5B76CF"));
                        break;
                    case "2":
                        colors.add(Color.parseColor("#7768C9"));
                        break;
                    case "4":
                        colors.add(Color.parseColor("#41B6D5"));
                        break;
                    case "524288":
                        colors.add(Color.parseColor("#25AA78"));
                        break;
                    case "268435456":
                        colors.add(Color.parseColor("#DB5AB8"));
                        break;
                    case "8388608":
                        colors.add(Color.parseColor("#FC5D5D"));
                        break;
                    case "134217728":
                        colors.add(Color.parseColor("#E68C2E"));
                        break;
                }
            }
        }
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        mPieChart.setVisibility(View.VISIBLE);
        mPieChart.setTransparentCircleRadius(48f);
        mPieChart.setCenterText(buildCenterText(alarmList));
        //设置文字大小
        mPieChart.setCenterTextSize(16f);
        mPieChart.setCenterTextColor(getResources().getColor(R.color.text_black));
        mPieChart.setUsePercentValues(true);
        Description description = mPieChart.getDescription();
        description.setEnabled(false);
        //设置旋转角度
        mPieChart.setRotationAngle(-15);
        dataSet.setValueLinePart1OffsetPercentage(80);
        //设置数据显示百分比
        dataSet.setValueFormatter(new PercentFormatter(mPieChart));
        dataSet.setDrawValues(true);
        Legend legend = mPieChart.getLegend();

        legend.setEnabled(false);
        mPieChart.setExtraOffsets(26, 5, 26, 5);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setRotationEnabled(false);
        mPieChart.setDrawCenterText(true);
        data.setDrawValues(false);

        // Set again on every update; it captures this call's entries, so taps resolve against the
        // slices just drawn.
        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                ll_item_data.setVisibility(View.VISIBLE);
                // The tapped entry is found by matching it against each built entry. The
                // match rewrites the detail row.
                for (int i = 0; i < entries.size(); i++) {
                    if (entries.get(i) == e) {
                        tv_name.setText(entries.get(i).getLabel());
                        if (entries.get(i).getLabel().equals("暂无报警")) {
                            tv_count.setText("");
                            tv_percentage.setVisibility(View.GONE);
                        } else {
                            // The count is the slice value cast to int, and the share divides by
                            // totalCount: 5 out of 10 gives 5 / 10 * 100.0 = 50 before
                            // doubleToString formats it. The placeholder branch above never
                            // reaches this division.
                            tv_count.setText("" + (int) entries.get(i).getValue());
                            tv_percentage.setText(ObjectUtils.doubleToString((double) entries.get(i).getValue() / totalCount * 100.0) + "" + "%");
                            tv_percentage.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                ll_item_data.setVisibility(View.GONE);
            }
        });
        mPieChart.setData(data);
        mPieChart.postInvalidate();
    }

    /**
     * Sums the counts of the list passed in, so for the list handleAlarmData just filled it equals
     * totalCount, and an empty list shows 0. Both lines are scaled to 0.9 of the center text size
     * set in updatePieChart.
     */
    public final SpannableString buildCenterText(List<SearchAlarmTBean.ListBean> alarmList) {

        int total = 0;
        for (int j = 0; j < alarmList.size(); j++) {
            total += alarmList.get(j).getCount();
        }
        SpannableString spannableString = new SpannableString("总次数" + "\n" + total);
        spannableString.setSpan(new RelativeSizeSpan(.9f), 0, spannableString.length(), 0);
        return spannableString;
    }


    /**
     * Only positive counts become slices, valued at the count and labelled with the alarm name:
     * counts 3, 0, 2 give two slices, 3 and 2. With none, one placeholder entry worth 100 is
     * returned, so callers can always read entry 0.
     */
    public List<PieEntry> buildPieEntries(List<SearchAlarmTBean.ListBean> alarmList) {

        List<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < alarmList.size(); i++) {
            SearchAlarmTBean.ListBean item = alarmList.get(i);
            if (item.getCount() > 0) {
                entries.add(new PieEntry(item.getCount(), item.getAlarmName()));
            }
        }

        if (entries.size() == 0) {
            entries.add(new PieEntry(100, "暂无报警"));
        }
        return entries;
    }

    /**
     * Builds a fresh year-month-day picker on each call, opened on the current date. A start must
     * not be after the current end nor more than 604,800,000 ms (seven days) before it. An end
     * must not be before the current start nor more than that after it. A rejected date shows a
     * toast and returns before any TextView changes or reload; an accepted one is written as
     * yyyy-MM-dd and triggers loadAlarmData.
     */
    public void showDatePicker(boolean isStartTime) {
        TimePickerView startTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isStartTime) {
                    long endTime = DateUtils.parseToMillis("yyyy-MM-dd", mTvEndTime.getText().toString());
                    if (date.getTime() - endTime > 0) {
                        ToastUtils.getInstance().showToastNow("开始时间不能大于结束时间");
                        return;
                    } else if (endTime - date.getTime() > 7 * 24 * 3600000) {
                        ToastUtils.getInstance().showToastNow("时间间隔不得大于7天");
                        return;
                    }
                    mTvStartTime.setText(DateUtils.formatMillis("yyyy-MM-dd", date.getTime()));
                } else {
                    long startTime = DateUtils.parseToMillis("yyyy-MM-dd", mTvStartTime.getText().toString());
                    Log.i("test", "====开始时间===" + startTime);
                    Log.i("test", "====结束时间===" + date.getTime());
                    if (date.getTime() - startTime < 0) {
                        ToastUtils.getInstance().showToastNow("结束时间要大于开始时间");
                        return;
                    } else if (date.getTime() - startTime > 7 * 24 * 3600000) {
                        ToastUtils.getInstance().showToastNow("时间间隔不得大于7天");
                        return;
                    }
                    mTvEndTime.setText(DateUtils.formatMillis("yyyy-MM-dd", date.getTime()));
                }
                loadAlarmData();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择时间")
                .setCancelColor(Color.parseColor("#5B76CF"))
                .setSubmitColor(Color.parseColor("#5B76CF"))
                .build();
        Calendar instance = Calendar.getInstance();
        startTimePickerView.setDate(instance);
        startTimePickerView.show();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CalculateAlarmActivity.class));
    }

    @OnClick(R.id.tv_startTime)
    public void startTime() {
        showDatePicker(true);
    }

    @OnClick(R.id.tv_endTime)
    public void endTime() {
        showDatePicker(false);
    }
}
