/*
 * Lets the user search the cached car list by plate text and focus the map on a chosen car. Each
 * text change creates a new result list, records it in latestFilteredCars as the newest, and
 * filters on a pooled worker thread. The worker posts the filled list to the main-thread handler,
 * which shows it only if it is still the newest, so a slower earlier search cannot overwrite a
 * newer one. Clearing the text or picking a result sets latestFilteredCars to null, which drops
 * any search still running, and hides the result container.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.SearchResultAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.AllCarBean;
import com.pelrerel.wlhy.driver.component.EditTextClear;

import app.model.car.CarModel;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TrackingActivity extends BaseActivity<CarModel> {

    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.ll_no_data_container)
    public LinearLayout mLLNoData;
    @BindView(R.id.et_search)
    public EditTextClear mEtSearch;
    @BindView(R.id.rv_tracking)
    public RecyclerView mRvTracking;

    public SearchResultAdapter adapter;

    public AllTrackingCarMapFragment mapFragment;

    // The result list of the newest search; results of any other list are ignored.
    private List<AllCarBean.CarListBean> latestFilteredCars;

    // 用于异步搜索
    public Executor executor = Executors.newCachedThreadPool();
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, the
     * main thread, so handleMessage may change views and read latestFilteredCars without racing
     * the UI.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Identity check example: typing "A" then "AB" starts two searches; if the "A" list
            // arrives after the "AB" search began, it is not latestFilteredCars and is ignored.
            if (msg.what == 1 && msg.obj == latestFilteredCars) {
                List<AllCarBean.CarListBean> filteredCars = (List<AllCarBean.CarListBean>) msg.obj;
                // An empty result, including the case where the cache held no cars, shows the
                // no-data view instead of the list.
                if (filteredCars.size() == 0) {
                    showNoData();
                } else {
                    showResults();
                    adapter.setNewData(filteredCars);
                }
            }
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, TrackingActivity.class));
    }

    /**
     * 隐藏搜索提示容器
     */
    public final void hideContainer() {
        flContainer.setVisibility(View.GONE);
    }

    /**
     * 显示无搜索结果的空视图
     */
    public void showNoData() {
        flContainer.setVisibility(View.VISIBLE);     // 显示容器
        mLLNoData.setVisibility(View.VISIBLE);  // 显示无数据空视图
        mRvTracking.setVisibility(View.GONE);        // 隐藏Rv
    }

    public void showResults() {
        flContainer.setVisibility(View.VISIBLE);     // 显示容器
        mLLNoData.setVisibility(View.GONE);     // 隐藏无数据空视图
        mRvTracking.setVisibility(View.VISIBLE);     // 显示Rv
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tracking;
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, -1, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        initSearchListener();
    }

    @Override
    public void initData() {

    }

    /**
     * 初始化搜索监听器
     */
    public final void initSearchListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // 获取到用户输入的内容
                    String searchKey = editable.toString();
                    // Empty text closes the search UI; nulling latestFilteredCars first makes any
                    // search still on the worker be ignored when it arrives.
                    if (TextUtils.isEmpty(searchKey)) {
                        // 处理清空搜索
                        latestFilteredCars = null;
                        hideContainer();
                        return;
                    }
                    searchCars(searchKey);
                }
            }
        });
    }

    /**
     * Does nothing when the map fragment was not found, so the result list stays open.
     */
    private void onCarSelected(int position, AllCarBean.CarListBean carBean) {
        if (mapFragment != null) {
            // Cleared before hiding so a search finishing later cannot reopen the container over
            // the map.
            latestFilteredCars = null;
            hideContainer();
            mapFragment.setupMapForCar(carBean);
        }
    }

    /**
     * 根据搜索key去查询
     */
    public final void searchCars(String searchKey) {
        // 异步查询
        List<AllCarBean.CarListBean> filteredCars = new ArrayList<>();
        // Must be set before the task is queued, or the worker's message could reach the handler
        // while an older list is still recorded and be dropped.
        latestFilteredCars = filteredCars;
        executor.execute(() -> filterCars(searchKey, filteredCars));
    }

    @Override
    public CarModel initViewModel() {
        return new CarModel(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks the map fragment up by id in the layout; it is null if no fragment has that id,
        // which onCarSelected checks.
        mapFragment = (AllTrackingCarMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        // Item clicks call onCarSelected with the position and the car.
        adapter = new SearchResultAdapter(R.layout.item_search, this::onCarSelected);
        mRvTracking.setLayoutManager(new LinearLayoutManager(this));
        mRvTracking.setAdapter(adapter);
    }

    /**
     * Runs on a worker thread; filteredCars is filled only here and handed to the main thread
     * once, through the message. Matching is a case-sensitive substring test on the plate, so key
     * "12" matches any plate containing "12".
     */
    private void filterCars(String searchKey, List<AllCarBean.CarListBean> filteredCars) {
        // 获取全部车辆列表
        List<AllCarBean.CarListBean> carList = mViewModel.loadCarListCache(this, "ALL_CAR");
        // A missing cache is treated as an empty list, which still posts an empty result.
        if (carList == null) carList = new ArrayList<>();
        for (int i = 0; i < carList.size(); i ++) {
            AllCarBean.CarListBean carListBean = carList.get(i);
            if (carListBean.carPlate.contains(searchKey)) {
                filteredCars.add(carListBean);
            }
        }
        // 以 handler发送数据到主线程
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = filteredCars;
        // Delivers the list to handler on the main thread with what = 1, the only code
        // handleMessage acts on.
        message.sendToTarget();
    }

    @OnClick(R.id.ll_back)
    public void back() {
        this.finish();
    }
}
