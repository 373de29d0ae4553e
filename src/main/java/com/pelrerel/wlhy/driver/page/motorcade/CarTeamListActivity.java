/*
 * Shows the cars of one fleet team as a tabbed list (all, online, driving, offline) or on a map,
 * and lets the user pick another team from a tree dialog. Car data comes from the network into a
 * per-team map cache saved under "MY_CAR_TEAM". Each screen update reads that cache on an executor
 * thread, filters it by the current team id and tab through filterCars, and posts the result to
 * the handler, which applies it to the views. Pull-to-refresh runs fetchAllCars; its result is
 * regrouped and cached on a worker, then message 7 starts reloadCarTeams to redraw both list and
 * map. The fields id, carCount, mapMode and filteredCars are shared between those workers and the
 * handler.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pelrerel.wlhy.driver.ECarApplication;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.CarTeamFragmentAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.AllCarBean;
import com.pelrerel.wlhy.driver.bean.CarTeamLevelBean;
import com.pelrerel.wlhy.driver.component.NoScrollViewPager;
import com.pelrerel.wlhy.driver.component.TitleSearchView;
import com.pelrerel.wlhy.driver.component.dialog.ShowCarTeamDialog;
import com.pelrerel.wlhy.driver.component.tree.IconTreeItemHolder;

import app.model.car.CarModel;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.prefs.AppPrefs;
import app.util.ToastUtils;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 车队列表
 */
public class CarTeamListActivity extends BaseActivity {
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;

    /**
     * Created on the first message 0 and reused afterwards; later messages only hand it a new car
     * list.
     */
    public CarTeamStatusMapFragment statusMapFragment;
    /**
     * Assigned in initIntentAndView after initTabs has run; message 0 uses it, and the first load
     * started by initTabs posts only message 1.
     */
    public FragmentManager fragmentManager;

    /**
     * 车队id
     */
    public String id = "";
    @BindView(R.id.ll_head)
    public LinearLayout ll_head;
    /**
     * 车队树形结构
     */
    public AndroidTreeView treeViewBuilder;
    /**
     * Root view of the team tree; together with treeViewBuilder it shows whether the tree has been
     * built, so showTeamDialog builds it only once.
     */
    public View view;

    /**
     * Reads and writes the car caches; every worker loads the "MY_CAR_TEAM" map through it.
     */
    public CarModel dataCache = new CarModel(this);

    @BindView(R.id.tv_car_team)
    public TextView mTvCarTeam;
    @BindView(R.id.tv_car_count)
    public TextView mTvCount;

    @BindView(R.id.ll_fragment_container)
    public LinearLayout llFragmentContainer;

    @BindView(R.id.tb_container)
    public TabLayout mTabLayout;

    @BindView(R.id.vp_car)
    public NoScrollViewPager mVpCar;

    /**
     * Indexed by tab position: index i holds CarTeamFragment.newInstance(i), and message 1 casts
     * fragments.get(currentItem), so this order must match the tabs and the cases in filterCars.
     */
    public List<Fragment> fragments;


    @BindView(R.id.view_title)
    public TitleSearchView mTvTitle;

    /**
     * 车辆总数
     */
    public int carCount;


    // 线程池
    public Executor executor = Executors.newCachedThreadPool();

    /**
     * Built with the no-argument constructor while the activity is being created, so it runs on
     * the main thread's looper. Messages sent by one worker arrive in send order, so the message 5
     * sent inside filterCars is handled before the 0 and 1 that the same worker posts after it.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A worker may post after onDestroy has dropped the queue and unbound the views.
            if (isDestroyed()) return;
            switch (msg.what) {
                case 0: {   // 展示地图的车辆信息
                    if (mSwipeRefresh != null)
                        mSwipeRefresh.setRefreshing(false);
                    ll_head.setVisibility(View.GONE);
                    // The container becomes visible only in map mode, but the fragment is still
                    // created or updated and attached while the list is shown.
                    if (llFragmentContainer != null && mapMode) {
                        llFragmentContainer.setVisibility(View.VISIBLE);
                    }
                    List<AllCarBean.CarListBean> showCars = (List<AllCarBean.CarListBean>) msg.obj;
                    // A new fragment gets the list as passed; only an existing fragment has a null
                    // list replaced by an empty one.
                    if (statusMapFragment == null) {
                        statusMapFragment = CarTeamStatusMapFragment.newInstance(showCars);
                    } else {
                        if (showCars == null) {
                            showCars = new ArrayList<>();
                        }
                        statusMapFragment.showCars(showCars);
                    }
                    // commitAllowingStateLoss lets the replace go through even after the activity
                    // state has been saved, such as when a worker finishes while the screen is in
                    // the background.
                    fragmentManager.beginTransaction()
                            .replace(R.id.ll_fragment_container, statusMapFragment)
                            .commitAllowingStateLoss();
                    break;
                }
                case 1:     // 展示列表的车辆信息
                    hideLoading();
                    ll_head.setVisibility(View.VISIBLE);
                    if (mSwipeRefresh != null)
                        mSwipeRefresh.setRefreshing(false);
                    // Results go to the fragment of the tab shown when the message is handled, not
                    // the tab that was current when filtering started.
                    int tabPos = mVpCar.getCurrentItem();
                    List<AllCarBean.CarListBean> carLists = (List<AllCarBean.CarListBean>) msg.obj;
                    if(carLists == null){
                        carLists = new ArrayList<>();
                    }
                    ((CarTeamFragment) fragments.get(tabPos)).setCars(carLists);
                    // Shown over team total: a team of 30 cars with 12 online shows "12/30" on the
                    // online tab.
                    mTvCount.setText(carLists.size() + "/" + carCount);
                    break;
                case 5: {// 设置车辆总数
                    // Keeps its old value when the team id matched no cache key, because
                    // filterCars then sends no message 5.
                    carCount = (int) msg.obj;
                    break;
                }
                case 6:     // 车辆树形结构创建完毕之后的操作
                    hideLoading();
                    showTeamPicker();
                    break;
                case 7:     // 拿到返回值、缓存成功之后的刷新操作
                    reloadCarTeams();
                    break;
            }
        }
    };

    /**
     * The last list filterCars returned. Each call fills a new list, so a list handed to a fragment
     * is never cleared by a later call on another worker.
     */
    public List<AllCarBean.CarListBean> filteredCars = new ArrayList<>();
    /**
     * 筛选车辆：根据车队id和当前选中的tab筛选
     */
    public List<AllCarBean.CarListBean> filterCars(String id, Map<String, List<AllCarBean.CarListBean>> cars) {
        // Stays empty when no key equals id, so every tab then shows no cars.
        List<AllCarBean.CarListBean> showCars = new ArrayList<>();
        // With no cache, or once the screen is destroyed and its views unbound, the previous result
        // comes back unchanged and no count message is sent.
        if (cars == null || isDestroyed()) {
            return filteredCars;
        }
        List<AllCarBean.CarListBean> filteredCars = new ArrayList<>();
        //遍历每一个车队（Map<List>）
        for (Map.Entry<String, List<AllCarBean.CarListBean>> carSingleList : cars.entrySet()) {
            String groupKey = carSingleList.getKey();
            //相同team
            if (TextUtils.equals(groupKey, id)) {
                showCars = carSingleList.getValue();
                // The header total is the team's full size, taken before tab filtering.
                handler.obtainMessage(5, showCars.size()).sendToTarget();
                break;
            }
        }
        int tabPos = mVpCar.getCurrentItem();
        // Tab indices follow initTabs. For a team with A (o 1, sp 40), B (o 1, sp 0) and C (o 0,
        // sp 0): tab 0 gives A, B, C; tab 1 gives A, B; tab 2 gives A; tab 3 gives C.
        switch (tabPos) {
            case 0: {
                filteredCars.addAll(showCars);
                break;
            }
            case 1: {
                List<AllCarBean.CarListBean> onlineCars = new ArrayList<>();
                for (int i = 0; i < showCars.size(); i++) {
                    AllCarBean.CarListBean single_carBean = showCars.get(i);
                    AllCarBean.CarListBean.LatestBean latest = single_carBean.latest;
                    //在线车辆：o == 1
                    if (latest != null && latest.o == 1) {
                        onlineCars.add(single_carBean);
                    }
                }
                filteredCars.addAll(onlineCars);
                break;
            }
            case 2: {
                List<AllCarBean.CarListBean> drivingCars = new ArrayList<>();
                for (int i = 0; i < showCars.size(); i++) {
                    AllCarBean.CarListBean single_carBean = showCars.get(i);
                    AllCarBean.CarListBean.LatestBean latest = single_carBean.latest;
                    //行驶车辆：o == 1，sp > 0
                    if (latest != null && latest.o == 1 && latest.sp > 0) {
                        drivingCars.add(single_carBean);
                    }
                }
                filteredCars.addAll(drivingCars);
                break;
            }
            default: {
                List<AllCarBean.CarListBean> offlineCars = new ArrayList<>();
                for (int i = 0; i < showCars.size(); i++) {
                    AllCarBean.CarListBean single_carBean = showCars.get(i);
                    AllCarBean.CarListBean.LatestBean latest = single_carBean.latest;
                    //离线车辆：o == 0，sp <= 0
                    if (latest != null && latest.o == 0 && latest.sp <= 0) {
                        offlineCars.add(single_carBean);
                    }
                }
                filteredCars.addAll(offlineCars);
                break;
            }
        }

        // The field is replaced only once the new list is complete.
        this.filteredCars = filteredCars;
        return filteredCars;
    }

    /**
     * selectPosition is the tab opened first; initTabs reads it, falling back to 0.
     */
    public static void start(Context context, int selectPosition) {
        Intent intent = new Intent(context, CarTeamListActivity.class);
        intent.putExtra("select_position", selectPosition);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_team_list;
    }

    @Override
    public void initData() {
        //对顶部搜索Title 添加事件
        initSearch();
    }

    public final void fetchAllCars() {
        // Success passes to onCarDataReceived and on to a worker; failure shows the error and
        // stops the refresh spinner, leaving the shown lists unchanged.
        dataCache.getAllCars(this::onCarDataReceived, new ApiCallback() {
            @Override
            public void onFail(ApiException error) {
                super.onFail(error);
                ToastUtils.getInstance().postToast(error.getMessage());
                if (mSwipeRefresh != null)
                    mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    private void onCarDataReceived(AllCarBean allCarBean) throws Exception {
        saveAndLoadCars(allCarBean);
    }


    public final void saveAndLoadCars(AllCarBean allCarBean) {
        // 在子线程处理并缓存车辆数据
        executor.execute(() -> storeCarTeamData(allCarBean));
    }

    /**
     * Runs on an executor thread: groups the cars by team, writes the map cache, then posts 7 so
     * the reload starts only after the cache is written.
     */
    private void storeCarTeamData(AllCarBean allCarBean) {
        // 按车队整理车辆数据
        Map<String, List<AllCarBean.CarListBean>> carMapCache = dataCache.buildCarTree(ECarApplication.getAppContext(), allCarBean);
        // 缓存按车队整理的车辆数据
        dataCache.saveCarMapCache(this, carMapCache, "MY_CAR_TEAM");
        // 车队数据缓存成功
        handler.obtainMessage(7).sendToTarget();
    }

    public final void reloadCarTeams() {
        executor.execute(CarTeamListActivity.this::refreshCarLists);
    }

    // 根据id筛选车辆、刷新列表展示和地图展示的车辆
    private void refreshCarLists() {
        Map<String, List<AllCarBean.CarListBean>> carMapCache = dataCache.loadCarMapCache(this, "MY_CAR_TEAM");
        List<AllCarBean.CarListBean> carLists = filterCars(this.id, carMapCache);
        // The same list goes to the map (0) and to the list (1).
        handler.obtainMessage(0, carLists).sendToTarget();
        handler.obtainMessage(1, carLists).sendToTarget();
    }


    /**
     * 对顶部搜索Title 添加事件
     */
    public final void initSearch() {

        mTvTitle.setOnSearchListener(new TitleSearchView.OnSearchListener() {
            // Does nothing; searching goes through the edit listener to SearchCarActivity.
            @Override
            public void onSearch(String key) {
            }

            @Override
            public void onListMode() {
                // 切换到列表展示的模式
                Log.i("test", "=================onListMode");
                // Switching to list mode only changes visibility; the list keeps its last result.
                mapMode = false;
                llFragmentContainer.setVisibility(View.GONE);
                ll_head.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMapMode() {
                // 切换到地图展示的模式
                mapMode = true;
                executor.execute(()->{
                    Map<String, List<AllCarBean.CarListBean>> carMapCache = dataCache.loadCarMapCache(CarTeamListActivity.this, "MY_CAR_TEAM");
                    List<AllCarBean.CarListBean> carLists = filterCars(id, carMapCache);
                    handler.obtainMessage(0,carLists).sendToTarget();
                });

            }
        });

        mTvTitle.setEditListener(this::openSearch);

    }

    // 打开车辆搜索的页面
    private void openSearch(View view) {
        SearchCarActivity.start(this);
    }

    // 是否处于地图展示的模式
    public boolean mapMode = false;

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        // Must be set before initTabs, whose first load filters by this id.
        id = AppPrefs.getInstance().getParentId();
        mTvCarTeam.setText(AppPrefs.getInstance().getParentName());
        initTabs();
        fragmentManager = getSupportFragmentManager();
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending messages. A worker still running posts later, and handleMessage skips it.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 对tab添加事件
     */
    public final void initTabs() {
        // Tab order must match the switch in filterCars and the fragment indices below.
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("在线"));
        mTabLayout.addTab(mTabLayout.newTab().setText("行驶"));
        mTabLayout.addTab(mTabLayout.newTab().setText("离线"));
        //fragment
        fragments = new ArrayList<>();
        //创建fragment对象
        fragments.add(CarTeamFragment.newInstance(0));
        fragments.add(CarTeamFragment.newInstance(1));
        fragments.add(CarTeamFragment.newInstance(2));
        fragments.add(CarTeamFragment.newInstance(3));
        //viewPagerAdapter
        CarTeamFragmentAdapter viewPagerAdapter = new CarTeamFragmentAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        mVpCar.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(mVpCar);
        mVpCar.setOffscreenPageLimit(2);
        //从其他activity中获取值
        Intent intent = getIntent();
        if (intent != null) {
            int selectPosition = intent.getIntExtra("select_position", 0);
            // Jumps without animation. The page listener is added only afterwards, so this jump
            // does not also start postCarLists; loadSelectedCars does the first load alone and
            // posts only the list.
            mVpCar.setCurrentItem(selectPosition, false);
            showLoading();
            executor.execute(()->{
                loadSelectedCars();
            });
        }
        //添加页面改变监听
        mVpCar.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each page change filters the cache again for the new tab and refreshes both map
                // and list.
                showLoading();
                executor.execute(this::postCarLists);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            private void postCarLists(){
                // 筛选完毕之后，通知更新车辆数据
                Map<String, List<AllCarBean.CarListBean>> carMapCache = dataCache.loadCarMapCache(CarTeamListActivity.this, "MY_CAR_TEAM");
                List<AllCarBean.CarListBean> carLists = filterCars(id, carMapCache);
                handler.obtainMessage(0,carLists).sendToTarget();

                handler.obtainMessage(1, carLists).sendToTarget();
            }
        });
    }

    // 初次进入页面时加载当前车队的车辆列表
    private void loadSelectedCars() {
        // 从缓存中拿取、筛选需要展示的车辆
        Map<String, List<AllCarBean.CarListBean>> carMapCache = dataCache.loadCarMapCache(CarTeamListActivity.this, "MY_CAR_TEAM");
        Log.i("test","===selectId==="+id);
        List<AllCarBean.CarListBean> carLists = filterCars(id, carMapCache);
        // 筛选完毕之后，通知更新车辆数据
        handler.obtainMessage(1, carLists).sendToTarget();
    }

    private void onRefresh() {
        fetchAllCars();
    }

    public final void showTeamPicker(){
        // Shows nothing until the tree has been built; the chosen team's id and name go to
        // selectTeam.
        if(treeViewBuilder != null && view != null) {
            new ShowCarTeamDialog(this).showCarTeamDialog(treeViewBuilder, view, (id, name) -> {
                selectTeam(id, name);
            });
        }
    }

    @OnClick(R.id.ll_head)
    public void showTeamDialog() {
        // The first click builds the tree on a worker; later clicks reuse it and post 6 directly.
        if (!(treeViewBuilder != null && view != null)) {
            // 加载车队树形结构
            executor.execute(this::createTeamTree);
        } else {
            Log.i("test","=====不用创建=====");
            handler.obtainMessage(6).sendToTarget();
        }
    }

    private void createTeamTree() {
        Log.i("test","=====创建=====");
        // Reads the full cached response stored as "ALL_DATA", not the per-team map.
        AllCarBean carsCache = dataCache.loadAllCarCache(this, "ALL_DATA");
        TreeNode root = TreeNode.root();
        CarTeamLevelBean carTeamLevel = carsCache.getCarTeamLevel();
        String name = carTeamLevel.name;
        String levelId = carTeamLevel.id;
        // Builds four levels under the library's root: the top team, its children, their children
        // and one more level, each node holding a team id and name.
        TreeNode level0 = new TreeNode(new IconTreeItemHolder.IconTreeItem(levelId, name));
        List<CarTeamLevelBean.Children> levelTops = carTeamLevel.children;
        for (int p = 0; p < levelTops.size(); p++) {
            CarTeamLevelBean.Children levelTop = levelTops.get(p);
            String topId = levelTop.id;
            String topName = levelTop.name;
            TreeNode topNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(topId, topName));
            level0.addChild(topNode);
            List<CarTeamLevelBean.Children.ChildrenX> children = levelTop.children;
            for (int c = 0; c < children.size(); c++) {
                CarTeamLevelBean.Children.ChildrenX rootOne = children.get(c);
                String rootId = rootOne.id;
                String rootName = rootOne.name;
                TreeNode rootOneNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(rootId, rootName));
                topNode.addChild(rootOneNode);
                List<CarTeamLevelBean.Children.ChildrenX.ChildrenXX> children2 = rootOne.children;
                for (int c2 = 0; c2 < children2.size(); c2++) {
                    CarTeamLevelBean.Children.ChildrenX.ChildrenXX rootTwo = children2.get(c2);
                    String rootTwoName = rootTwo.name;
                    String rootTwoId = rootTwo.id;
                    TreeNode rootTwoNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(rootTwoId, rootTwoName));
                    rootOneNode.addChild(rootTwoNode);
                }
            }
        }
        root.addChild(level0);
        treeViewBuilder = new AndroidTreeView(this, root);
        treeViewBuilder.setDefaultAnimation(true);
        treeViewBuilder.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        treeViewBuilder.setDefaultViewHolder(IconTreeItemHolder.class);
        view = treeViewBuilder.getView();

        // Every node is expanded up front, and with auto-toggle off a tap does not collapse or
        // expand a node.
        treeViewBuilder.expandAll();
        treeViewBuilder.setUseAutoToggle(false);
        treeViewBuilder.setDefaultAnimation(false);

        // Message 6 hides the loading view and opens the picker once the tree and its view exist.
        handler.obtainMessage(6).sendToTarget();
    }

    /**
     * Only the list is refreshed for the new team; the map picks up the new id on its next message
     * 0.
     */
    private void selectTeam(String id, String name) {
        mTvCarTeam.setText(name);
        this.id = id;
        showLoading();
        executor.execute(() -> {
            loadCarsForTeam(id);
        });
    }

    private void loadCarsForTeam(String id) {
        Map<String, List<AllCarBean.CarListBean>> carMapCache = dataCache.loadCarMapCache(this, "MY_CAR_TEAM");
        List<AllCarBean.CarListBean> carLists = filterCars(id, carMapCache);
        handler.obtainMessage(1, carLists).sendToTarget();
    }

}
