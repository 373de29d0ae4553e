/*
 * Shows recent driving for the cached cars as a line chart of daily mileage and a list of
 * MileageRankBean entries ranked by total mileage. initData starts two independent presenter
 * queries over the same kind of window. One query feeds updateLineChart, and the other feeds
 * handleRankData, which appends into rankList, the list given to the adapter in initRecyclerView.
 * Only the mileage query shows and hides the loading indicator. Each load method computes its own
 * window at the moment it runs.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.MileageSortAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.MileageRankBean;
import com.pelrerel.wlhy.driver.bean.SearchMileageBean;
import com.pelrerel.wlhy.driver.bean.SortRankCar;
import com.pelrerel.wlhy.driver.component.StatusView;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.model.car.CarModel;
import app.alarm.AlarmQueryPresenter;
import app.util.DateUtils;
import app.util.ObjectUtils;

import ui.statusbar.StatusBarUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CalculateMileageActivity extends BaseActivity<AlarmQueryPresenter> {
    @BindView(R.id.line_chart)
    public LineChart line_chart;
    @BindView(R.id.bar_chart)
    public BarChart mBarChart;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    /**
     * Owned by this activity and handed to MileageSortAdapter; handleRankData adds to it in place
     * and then notifies the adapter.
     */
    public List<MileageRankBean> rankList = new ArrayList<>();
    public MileageSortAdapter mileageAdapter;
    public CarModel carNumberStore = new CarModel(this);

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void initData() {
        loadMileageData();
        loadRankData();
    }

    public final void loadMileageData() {
        showLoading();
        // The window runs back 6 * 24 * 3600000 = 518,400,000 ms from now, to the same clock time
        // six days ago, so the day labels can cover seven calendar dates. Unlike the alarm screen,
        // these times keep their hour, minute and second.
        long currentTimeMillis = System.currentTimeMillis();
        String endTime = DateUtils.formatMillis("yyyy-MM-dd HH:mm:ss", currentTimeMillis);
        String startTime = DateUtils.formatMillis("yyyy-MM-dd HH:mm:ss", currentTimeMillis - 6 * 24 * 3600000);

        List<String> carNumberList = carNumberStore.loadCarIdCache(this, "ALL_CAR_NUMBER");
        mViewModel.queryMileage(startTime, endTime, carNumberList, new Consumer<SearchMileageBean>() {
            @Override
            public void accept(SearchMileageBean bean) throws Exception {
                hideLoading();
                updateLineChart(bean);
            }
        }, new ApiCallback() {
            // Failure only hides the indicator; the line chart keeps whatever it last drew.
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
            }
        });
    }

    public final void loadRankData() {
        long currentTimeMillis = System.currentTimeMillis();
        String endTime = DateUtils.formatMillis("yyyy-MM-dd HH:mm:ss", currentTimeMillis);
        String startTime = DateUtils.formatMillis("yyyy-MM-dd HH:mm:ss", currentTimeMillis - 6 * 24 * 3600000);
        List<String> carNumberList = carNumberStore.loadCarIdCache(this, "ALL_CAR_NUMBER");

        // This query shows no loading indicator; on failure the status view is set once the
        // adapter exists.
        mViewModel.queryCarRank(startTime, endTime, carNumberList, sortRankCar -> {
            handleRankData(sortRankCar);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                if (mileageAdapter != null) {
                    mileageAdapter.setEmptyView(new StatusView(CalculateMileageActivity.this));
                }
            }
        });
    }

    /**
     * A null response shows the status view. A response whose content list is null changes nothing
     * but still notifies. Sorted results are appended to rankList as it stands.
     */
    private void handleRankData(SortRankCar sortRankCar) throws Exception {
        if (sortRankCar != null) {
            List<MileageRankBean> list = sortRankCar.mileageDtoList.content;
            if (list != null) {
                // highest total mileage first
                Collections.sort(list, new Comparator<MileageRankBean>() {
                    @Override
                    public int compare(MileageRankBean o1, MileageRankBean o2) {
                        // Putting o2 before o1 reverses the natural order, so sums 80 and 120.5
                        // end up as 120.5, 80; equal sums compare as 0 and Collections.sort keeps
                        // their incoming order.
                        return Double.compare(o2.mileage.sumMileage, o1.mileage.sumMileage);
                    }
                });
                rankList.addAll(list);
            }
        } else {
            mileageAdapter.setEmptyView(new StatusView(CalculateMileageActivity.this));
        }
        mileageAdapter.notifyDataSetChanged();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CalculateMileageActivity.class));
    }

    @Override
    public AlarmQueryPresenter initViewModel() {
        return new AlarmQueryPresenter(this);
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        initRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calculate_mileage;
    }

    /**
     * Must run before any rank response arrives, since handleRankData calls the adapter without a
     * null check.
     */
    public final void initRecyclerView() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mileageAdapter = new MileageSortAdapter(R.layout.item_rank_mileage, rankList);
        mRvList.setAdapter(mileageAdapter);
    }

    /**
     * Each day becomes one point at x equal to its index, and the same index picks its axis label,
     * so times and values stay in step: 7 days give x 0 to 6 with MM-dd labels from each day's
     * time. An empty list gives an empty data set and no labels.
     */
    public final void updateLineChart(SearchMileageBean mileageData) {
        List<Entry> values = new ArrayList<Entry>();
        List<SearchMileageBean.DailyMileageListBean> dailyMileageList = mileageData.getDailyMileageList();
        String[] times = new String[dailyMileageList.size()];
        for (int i = 0; i < dailyMileageList.size(); i++) {
            times[i] = DateUtils.formatMillis("MM-dd", dailyMileageList.get(i).getTime());
            values.add(new Entry(i, (float) dailyMileageList.get(i).getMileage()));
        }
        LineDataSet set;
        //设置折线图显示的数据
        set = new LineDataSet(values, "Label");
        set.setColor(Color.parseColor("#5B76CF"));
        set.setCircleColor(Color.parseColor("#5B76CF"));
        set.setDrawHighlightIndicators(true);
        set.setCircleRadius(3f);
        set.setDrawCircleHole(false);
        set.setValueTextSize(12f);
//在点显示对应的值,自定义数据和样式
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Going through String.valueOf keeps the float's short decimal form: 12.3f widened
                // directly would be 12.300000190734863, while parsing "12.3" gives 12.3 before
                // doubleToString formats it.
                return ObjectUtils.doubleToString(Double.parseDouble(String.valueOf(value)));
            }

        });
        set.setLineWidth(2f);
        //图表最下面部分添加渐变色
        set.setDrawFilled(true);
        set.setFillDrawable(getResources().getDrawable(R.drawable.line_gradient_bg_shape));
        //去除左右两边的轴线条
        YAxis rightAxis = line_chart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = line_chart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setTextColor(Color.parseColor("#333333"));

        //设置部分的样式
        XAxis xAxis = line_chart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(12f);
        // The axis starts at 0 and granularity 1 keeps labels on whole indices, matching the x
        // positions of the points.
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The index is checked against times because the axis can ask for positions
                // outside the data, such as 7 for a 7-day list; those positions get an empty
                // label.
                int index = (int) value;
                if (index < 0 || index >= times.length) {
                    return "";
                }
                return times[index];
            }
        });
        Legend legend = line_chart.getLegend();
        // Legend form NONE draws no color key beside the data set's label.
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);
        // A fresh, disabled Description replaces the chart's default one, so no description text
        // is drawn.
        Description description = new Description();
        description.setEnabled(false);
        line_chart.setDescription(description);
//        关闭图表中的手势操作
        line_chart.setTouchEnabled(false);
        LineData data = new LineData(set);
        line_chart.setData(data);
        line_chart.invalidate(); // refresh
    }

}
