/*
 * Compound view that shows a fixed grid of eight home navigation entries and reports the tapped
 * position to an optional listener. The constructor inflates the layout, binds the RecyclerView,
 * builds the adapter over navigationItems, and then fills that list. The adapter reads the same
 * list object, so items added to it appear after notifyDataSetChanged.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.HomeNavigationAdapter;
import com.pelrerel.wlhy.driver.bean.HomeNavigationBean;

import java.util.ArrayList;
import java.util.List;

public class HomeNavigationView extends ConstraintLayout {

    @BindView(R.id.rv_navigation)
    public RecyclerView mRvNavigation;
    public HomeNavigationAdapter adapter;
    /**
     * Shared with the adapter, so it must be changed in place, not replaced.
     */
    public List<HomeNavigationBean> navigationItems = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public HomeNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_home_navigation, this, true);
        ButterKnife.bind(this, this);
        // initView must run after bind, which sets mRvNavigation. It must also run before
        // loadNavigationItems, which calls notifyDataSetChanged on the adapter created here.
        initView();
        loadNavigationItems();
    }

    /**
     * Appends rather than replaces, so a second call would show each entry twice. Only the first
     * entry has its third argument set to true.
     */
    public final void loadNavigationItems() {
        navigationItems.add(new HomeNavigationBean(R.mipmap.gif_network_freight, "数字货运", true));
        navigationItems.add(new HomeNavigationBean(R.mipmap.icon_etc, "ETC", false));
        navigationItems.add(new HomeNavigationBean(R.mipmap.icon_new_car, "新车", false));
        navigationItems.add(new HomeNavigationBean(R.mipmap.icon_ershouche, "二手车", false));
        navigationItems.add(new HomeNavigationBean(R.mipmap.icon_shopping_mall, "商城", false));
        navigationItems.add(new HomeNavigationBean(R.mipmap.icon_server_station, "服务站", false));
        navigationItems.add(new HomeNavigationBean(R.mipmap.icon_seal_station, "销售网点", false));
        navigationItems.add(new HomeNavigationBean(R.mipmap.icon_finance, "金融", false));
        adapter.notifyDataSetChanged();
    }

    public final void initView() {

        // With four columns, the eight entries form two rows.
        mRvNavigation.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new HomeNavigationAdapter(R.layout.item_home_navigation, navigationItems);
        mRvNavigation.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onNavigationItemClicked);
    }

    private void onNavigationItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            // Only the position reaches the listener. Positions follow the order in
            // loadNavigationItems, with 0 the first entry and 7 the last.
            itemClickListener.onItemClick(position);
        }
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
