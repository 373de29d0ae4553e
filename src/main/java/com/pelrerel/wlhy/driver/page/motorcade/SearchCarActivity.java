/*
 * Searches a locally cached list of all vehicles by plate number as the user types on a plate
 * keyboard. It also keeps a per-user search history of up to eight plates, shown as tags. Cache
 * reads and filtering run on a thread pool, and each result comes back to the main thread as a
 * Handler message: 0 for all cars, 1 for search results, 2 for history. Only the newest search's
 * result list is shown. Choosing a result records it in history and opens CarDetailMapActivity.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.pelrerel.wlhy.driver.component.FlowLayout;

import app.model.car.CarModel;
import app.prefs.AppPrefs;
import app.util.PlateKeyboardHelper;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SearchCarActivity extends BaseActivity<CarModel> {
    @BindView(R.id.fl_layout)
    public FlowLayout flowLayout;
    @BindView(R.id.tv_no_data)
    public TextView mTvNoData;
    @BindView(R.id.rv_search_result)
    public RecyclerView mRvSearch;
    @BindView(R.id.fl_search_container)
    public RelativeLayout mFlSearchContainer;
    @BindView(R.id.ll_no_data_container)
    public LinearLayout mLLNodata;
    @BindView(R.id.et_search)
    public EditTextClear mEtSearch;
    @BindView(R.id.ll_history_container)
    public LinearLayout mllHistoryContainer;
    @BindView(R.id.keyboard_view)
    public KeyboardView keyboard_view;

    public SearchResultAdapter searchResultAdapter;

    /**
     * Written on the main thread by message 0 and read by background filters; every access
     * synchronizes on this list.
     */
    public List<AllCarBean.CarListBean> allCars = new ArrayList<>();
    /**
     * Touched only on the main thread, by Handler messages and clicks, so it needs no lock.
     */
    public List<AllCarBean.CarListBean> historyCars = new ArrayList<>();
    public Executor executor = Executors.newCachedThreadPool();
    /**
     * Identity token for the latest search. Only a message 1 whose list is this exact object gets
     * displayed.
     */
    private List<AllCarBean.CarListBean> pendingResults;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    List<AllCarBean.CarListBean> cars = (List<AllCarBean.CarListBean>) msg.obj;
                    if (cars == null)
                        cars = new ArrayList<>();
                    // Appends rather than replaces, so a search that ran before this message
                    // arrived saw a shorter or empty list.
                    synchronized (allCars) {
                        allCars.addAll(cars);
                    }
                    break;
                case 1:
                    // Drops stale searches. Typing "京A" then "京AB" creates lists L1 and L2 and
                    // sets pendingResults to L2, so L1's message is ignored. Clearing the text
                    // sets this to null and discards every search still running.
                    if (msg.obj != pendingResults)
                        break;
                    List<AllCarBean.CarListBean> lists = (List<AllCarBean.CarListBean>) msg.obj;
                    if (lists == null || lists.size() == 0) {
                        mTvNoData.setText("暂无数据");
                        showNoData();
                    } else {
                        showSearchResults();
                        searchResultAdapter.setNewData(lists);
                    }
                    break;
                case 2:
                    // Stops the loading indicator; only the history message does this here.
                    hideLoading();
                    List<AllCarBean.CarListBean> history = (List<AllCarBean.CarListBean>) msg.obj;
                    if (history != null && history.size() > 0) {
                        historyCars.addAll(history);
                        renderTags(historyCars);
                    } else {
                        // Only changes the text; container visibility is left as it is.
                        mTvNoData.setText("暂无搜索数据");
                    }
                    break;
            }
        }
    };

    public PlateKeyboardHelper keyboardHelper;
    @Override
    public CarModel initViewModel() {
        return new CarModel(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchCarActivity.class));
    }

    @OnClick({R.id.ll_back,R.id.ll_dismiss,R.id.tv_clean,R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_dismiss:
                // keyboardHelper is created in setupViews during initialisation, so it is set by
                // the time this runs.
                keyboardHelper.hideKeyboard();
                break;
            case R.id.tv_clean:
            case R.id.iv_delete:
                // Both clean controls empty the history and save the empty list under the same
                // per-user key, so the next load of the history returns nothing.
                historyCars.clear();
                flowLayout.removeAllViews();
                mViewModel.saveCarListCache(this, historyCars, AppPrefs.getInstance().getUserName() + "SEARCH_HISTORY");
                renderTags(historyCars);
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_car;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        // Reads the cache off the main thread; the result comes back as message 0.
        executor.execute(this::loadAllCars);
    }

    private void loadAllCars() {
        List<AllCarBean.CarListBean> cars = mViewModel.loadCarListCache(this, "ALL_CAR");
        handler.obtainMessage(0,cars).sendToTarget();
    }

    @Override
    public void initIntentAndView() {
        // setupSearchInput must run before setupViews so the watcher sees setupViews' setText("")
        // and takes the empty-text branch, which shows the history.
        loadSearchHistoryAsync();
        setupSearchInput();
        setupViews();
    }


    public final void loadSearchHistoryAsync() {
        executor.execute(this::loadSearchHistory);
    }

    private void loadSearchHistory() {
        // The key is the current user name plus "SEARCH_HISTORY", so each user keeps separate
        // history.
        List<AllCarBean.CarListBean> history = mViewModel.loadCarListCache(this, AppPrefs.getInstance().getUserName() + "SEARCH_HISTORY");
        handler.obtainMessage(2, history).sendToTarget();
    }

    public final void setupSearchInput() {
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardHelper == null) {
                    // Created lazily on touch as well, so the plate keyboard appears even if
                    // setupViews has not created it yet.
                    keyboardHelper = new PlateKeyboardHelper(SearchCarActivity.this, mEtSearch);
                    keyboardHelper.suppressSystemKeyboard();
                }
                keyboardHelper.showKeyboard();
                // Returning false lets the EditText still handle the touch, for example placing
                // the cursor.
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;

                String keyword = s.toString();
                // Empty text returns to the history view and cancels any pending result by
                // clearing the token.
                if (TextUtils.isEmpty(keyword)) {
                    pendingResults = null;
                    mllHistoryContainer.setVisibility(View.VISIBLE);
                    mFlSearchContainer.setVisibility(View.GONE);
                    return;
                }

                mllHistoryContainer.setVisibility(View.GONE);
                mFlSearchContainer.setVisibility(View.VISIBLE);
                searchCars(keyword);
            }
        });
    }

    public final void setupViews() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F5F5F5"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        searchResultAdapter = new SearchResultAdapter(R.layout.item_search, this::onCarItemClick);
        mRvSearch.setAdapter(searchResultAdapter);
        if (keyboardHelper == null) {
            keyboardHelper = new PlateKeyboardHelper(this, mEtSearch);
            keyboardHelper.suppressSystemKeyboard();
        }
        keyboardHelper.showKeyboard();
        mEtSearch.setText("");
    }

    public final void searchCars(String keyword) {
        // A new list for each keystroke, so the Handler can tell this search apart from earlier
        // ones by object identity.
        final List<AllCarBean.CarListBean> lists = new ArrayList<>();
        pendingResults = lists;
        //在后台执行查询
        executor.execute(() -> filterCars(keyword, lists));
    }

    private void filterCars(String keyword, List<AllCarBean.CarListBean> lists) {
        if (allCars != null) {
            synchronized (allCars) {
            // Matching is a case-sensitive substring test on the plate. The lock is held for the
            // whole loop, so message 0 cannot append mid-scan.
            for (int i = 0; i < allCars.size(); i++) {
                AllCarBean.CarListBean car = allCars.get(i);
                if (car.carPlate.contains(keyword)) {
                    lists.add(car);
                }
            }
            }
        }
        handler.obtainMessage(1, lists).sendToTarget();
    }

    /**
     * Records the plate in history before opening the detail map, so the tag is there when the
     * user returns.
     */
    private void onCarItemClick(int position, AllCarBean.CarListBean item) {
        addToHistory(item);
        CarDetailMapActivity.start(this, item);
    }

    //展示无数据View
    public final void showNoData() {
        mllHistoryContainer.setVisibility(View.GONE);
        mFlSearchContainer.setVisibility(View.VISIBLE);
        mRvSearch.setVisibility(View.GONE);
        mLLNodata.setVisibility(View.VISIBLE);
    }

    //展示搜索结果
    public void showSearchResults() {
        mllHistoryContainer.setVisibility(View.GONE);
        mFlSearchContainer.setVisibility(View.VISIBLE);
        mLLNodata.setVisibility(View.GONE);
        mRvSearch.setVisibility(View.VISIBLE);
    }

    //动态添加车牌标签
    public final void renderTags(List<AllCarBean.CarListBean> cars) {
        //设置流式布局的子View的Margin值
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //给标签添加Margin值
        layoutParams.setMargins(10, 10, 10, 10);

        if (flowLayout != null) {
            // Clears existing tags so re-rendering after each history change does not duplicate
            // them.
            flowLayout.removeAllViews();
        }

        for (int i = 0; i < cars.size(); i++) {
            TextView textView = new TextView(this);
            textView.setPadding(28, 10, 28, 10);
            AllCarBean.CarListBean car = cars.get(i);
            textView.setText(car.carPlate);
            // Caps each tag at about ten characters' width on one line.
            textView.setMaxEms(10);
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.shape_search_tag_bg);
            textView.setLayoutParams(layoutParams);

            //添加标签并设置点击监听事件
            flowLayout.addView(textView, layoutParams);
            textView.setOnClickListener((v) -> onTagClick(car, v));
        }
    }

    /**
     * Unlike a result click, a tag click does not reorder or change the history.
     */
    private void onTagClick(AllCarBean.CarListBean item, View v) {
        CarDetailMapActivity.start(this, item);
    }

    //添加到搜索历史，最多保留8条
    public final void addToHistory(AllCarBean.CarListBean car) {
        if (historyCars == null)
            return;

        if (historyCars.size() > 0) {
            boolean isExits = false;
            for (int i = 0; i < historyCars.size(); i++) {
                // Duplicates are matched by plate, so a repeat selection is not added again and
                // keeps its old position.
                if (historyCars.get(i).carPlate.equals(car.carPlate)) {
                    isExits = true;
                }
            }

            if (!isExits) {
                historyCars.add(car);
            }
        } else {
            historyCars.add(car);
        }

        // New plates are appended at the end, so index 0 is the oldest. Example: with eight
        // entries, a ninth new plate makes nine, then index 0 is removed, leaving eight.
        if (historyCars.size() > 8)
            historyCars.remove(0);

        // Saves and redraws even when nothing was added.
        mViewModel.saveCarListCache(this, historyCars, AppPrefs.getInstance().getUserName() + "SEARCH_HISTORY");
        renderTags(historyCars);
    }
}
