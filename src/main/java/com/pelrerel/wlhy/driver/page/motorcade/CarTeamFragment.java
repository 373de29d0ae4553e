/*
 * Shows one category of cached cars in a list, chosen by the position stored in the fragment's
 * arguments. initView reads that position and builds the adapter over carList. initData shows a
 * loader and runs queryCars on a pooled background thread, whose result comes back through handler
 * as a what-2 message. On the handler's thread that message clears carList, refills it and
 * refreshes the adapter; the worker only builds a new list and never touches carList. The adapter
 * must already exist when that message is handled.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelrerel.wlhy.driver.ECarApplication;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.CarTeamAdapter;
import com.pelrerel.wlhy.driver.base.BaseFragment;
import com.pelrerel.wlhy.driver.bean.AllCarBean;

import app.presenter.BasePresenter;
import app.model.car.CarModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CarTeamFragment extends BaseFragment {
    @BindView(R.id.rv_parent)
    public RecyclerView mRvParent;
    @BindView(R.id.ll_no_data)
    public LinearLayout ll_no_data;

    public CarTeamAdapter adapter;
    public CarModel carStore = new CarModel(getContext());
    public int selectPosition;
    public List<AllCarBean.CarListBean> carList = new ArrayList<>();
    public Executor executor = Executors.newCachedThreadPool();

    public static CarTeamFragment newInstance(int selectPosition) {

        Bundle args = new Bundle();
        args.putInt("select_position", selectPosition);
        CarTeamFragment fragment = new CarTeamFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public BasePresenter initViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_care_team;
    }

    @Override
    public void initData() {
        showLoading();
        loadCarsAsync();
    }

    @Override
    public void initView(View view) {

        Bundle bundle = getArguments();
        if (null != bundle) {
            selectPosition = bundle.getInt("select_position");
        }

        // Emptied so that a re-created view does not show cars left over from an earlier load.
        if (carList.size() > 0) {
            carList.clear();
        }

        mRvParent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CarTeamAdapter(getContext(), R.layout.item_car_tem, carList, this::openCarDetail);
        mRvParent.setAdapter(adapter);
    }


    /**
     * 异步查询车辆
     */
    public final void loadCarsAsync() {
        executor.execute(this::loadCars);
    }


    /**
     * Runs on the executor thread; sendToTarget queues the message on the handler's looper, so the
     * UI work in handleMessage happens there.
     */
    private void loadCars() {
        List<AllCarBean.CarListBean> list = queryCars();
        //线程间通信，通过handler，注意调用sendMessage会把消息压入主线程队列中
        handler.obtainMessage(2, list).sendToTarget();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 执行UI更新操作
            if (msg.what == 2) {
                hideLoading();
                if (carList.size() > 0) {
                    carList.clear();
                }
                // Unchecked cast; queryCars returns a new, non-null list on every path, so at
                // worst addAll receives an empty list.
                List<AllCarBean.CarListBean> cars = (List<AllCarBean.CarListBean>) msg.obj;
                carList.addAll(cars);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Maps selectPosition to a cache key: 0 is ALL_CAR, 1 is ONLINE_CAR, 2 is DRIVING_CAR, and any
     * other value, such as 3 or -1, is OUTLINE_CAR. A null cache gives an empty list.
     */
    public List<AllCarBean.CarListBean> queryCars() {
        List<AllCarBean.CarListBean> cars = new ArrayList<>();
        List<AllCarBean.CarListBean> carList;
        if (selectPosition == 0) {
            carList = carStore.loadCarListCache(ECarApplication.getAppContext(), "ALL_CAR");
            if (null == carList) {
                return cars;
            }
        } else if (selectPosition == 1) {
            carList = carStore.loadCarListCache(ECarApplication.getAppContext(), "ONLINE_CAR");
            if (null == carList) {
                return cars;
            }
        } else if (selectPosition == 2) {
            carList = carStore.loadCarListCache(ECarApplication.getAppContext(), "DRIVING_CAR");
            if (null == carList) {
                return cars;
            }
        } else {
            carList = carStore.loadCarListCache(ECarApplication.getAppContext(), "OUTLINE_CAR");
            if (null == carList) {
                return cars;
            }
        }
        // Copies the cached entries into a fresh list, so the returned list is a different object
        // from the one loadCarListCache gave.
        cars.addAll(carList);

        return cars;
    }

    /**
     * Passes the list to the adapter and hides the no-data layout only when the list holds cars;
     * an empty list leaves that layout as it was.
     */
    public void setCars(List<AllCarBean.CarListBean> carLists) {
        adapter.setNewData(carLists);
        if (carLists.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        }
    }



    /**
     * Opens the map detail screen with the tapped car's bean.
     */
    private void openCarDetail(int carId, AllCarBean.CarListBean bean){
        CarDetailMapActivity.start(getContext(),bean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
