/*
 * Lists the alarm records for one alarm type over a time range as a paged list, and opens a map
 * screen when a record is tapped. startActivity packs the range and the alarm id into the intent.
 * initData reads them back, shows loading and requests page 1 with a page size of 10; later pages
 * come through requestPage, which the base list class calls. Each response updates pageCount,
 * hands the page to setPageData and rewrites the total line. A failure hides loading and toasts
 * the error.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.AlarmDetailAdapter;
import com.pelrerel.wlhy.driver.base.BaseListActivity;
import com.pelrerel.wlhy.driver.bean.AlarmDetailBean;
import com.pelrerel.wlhy.driver.component.StatusView;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.model.car.CarModel;
import app.alarm.AlarmQueryPresenter;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AlarmDetailActivity extends BaseListActivity {

    @BindView(R.id.tv_total_count)
    public TextView mTvTotalCount;

    public AlarmQueryPresenter  viewModel = new AlarmQueryPresenter(this);
    public CarModel cacheHelper = new CarModel(this);
    public String startTime = "";
    public String endTime = "";
    /**
     * Single-element list built from alarmId in initData. It stays null if no intent was read, and
     * it holds a null entry if the id extra was absent.
     */
    public List<String> alarmIds;
    public String alarmId = "";

    /**
     * The three extra keys must match the ones initData reads back.
     */
    public static void startActivity(Context context, String startTime, String endTime,String alarmId) {
        Intent intent = new Intent(context, AlarmDetailActivity.class);
        intent.putExtra("ALARM_DETAIL_START_TIME", startTime);
        intent.putExtra("ALARM_DETAIL_END_TIME", endTime);
        intent.putExtra("ALARM_DETAIL_ID", alarmId);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Item taps pass the row position and the bean; only the bean is used, to open the map
        // screen.
        return new AlarmDetailAdapter(this, R.layout.item_alarm_detail,dataList, (position, bean)
                -> openAlarmMap(position, bean));
    }

    private void openAlarmMap(int position, AlarmDetailBean.ContentBean bean) {
        AlarmDetailMapActivity.start(this,bean);
    }

    @Override
    public StatusView createEmptyView() {
        return new StatusView(this)
                .setConfig(new StatusView.StatusConfig().setEmptyTip("没有搜索到"));
    }

    @Override
    public void requestPage(int page, int pageSize) {
        // Car ids come from the local cache on every page request, so each query uses whatever
        // that cache holds at the time.
        List<String> carId = cacheHelper.loadCarIdCache(this, "ALL_CAR_NUMBER");
        viewModel.queryAlarmDetail(startTime, endTime, page, pageSize,alarmIds, carId
                , new Consumer<AlarmDetailBean>() {
            @Override
            public void accept(AlarmDetailBean alarmDetailBean) throws Exception {
                hideLoading();
                List<AlarmDetailBean.ContentBean> content = alarmDetailBean.getContent();
                // Rounds the total up to whole pages. For example, 25 records with pageSize 10
                // give 25 % 10 = 5, so 25 / 10 + 1 = 3 pages, while 30 records give exactly 3.
                pageCount = alarmDetailBean.getTotalElements() % 10 == 0 ?
                        alarmDetailBean.getTotalElements() / pageSize : alarmDetailBean.getTotalElements() / pageSize + 1;
                setPageData(content, page, pageSize);
                // Shows the range and the total, for example start至end 共25条.
                mTvTotalCount.setText(startTime+"至"+endTime+" 共"+alarmDetailBean.getTotalElements()+"条");
            }
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getMessage());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_detail;
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        Intent intent = getIntent();
        if (intent != null) {
            startTime = intent.getStringExtra("ALARM_DETAIL_START_TIME");
            endTime = intent.getStringExtra("ALARM_DETAIL_END_TIME");
            alarmId = intent.getStringExtra("ALARM_DETAIL_ID");
            alarmIds = new ArrayList<>();
            alarmIds.add(alarmId);
        }
        showLoading();
        requestPage(1, 10);
    }
}
