/*
 * Shows a list of configuration name and content pairs split into titled groups, all built locally
 * from random counts. initIntentAndView fills configurationGroups, then flattens it into the
 * configurations field while recording in groupTitles the flat index where each group starts. It
 * hands the list to ConfigurationAdapter2 and the title map to a FloatingItemDecoration, and the
 * adapter keeps the very same list object.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.ConfigurationBean;
import com.pelrerel.wlhy.driver.widget.FloatingItemDecoration;

import app.client.driver.core.util.ActivityCollector;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailedConfigurationActivity extends BaseActivity {
    @BindView(R.id.rv_configuration)
    public RecyclerView rv_configuration;
    /**
     * Group index to that group's entries. Keys run 0, 1, 2 and so on with no gaps, which the
     * flattening loop relies on when it calls get(i).
     */
    public Map<Integer, List<ConfigurationBean>> configurationGroups = new HashMap<>();
    public List<ConfigurationBean> configurations = new ArrayList<>();
    /**
     * Flat list position of each group's first entry, mapped to its title.
     */
    public Map<Integer, String> groupTitles = new HashMap<>();
    public ConfigurationAdapter2 adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detailed_configuration;
    }

    @Override
    public void initIntentAndView() {
        ActivityCollector.addActivity("DetailedConfigurationActivity", this);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        // The bound is redrawn on every test, so the number of groups is random, always at least 5
        // and at most 15. The inner loop sizes each group the same way.
        for (int i = 0; i < Math.random() * 10 + 5; i++) {
            //初始化数据
            List<ConfigurationBean> configurations = new ArrayList<>();
            for (int j = 0; j < Math.random() * 10 + 5; j++) {
                ConfigurationBean configurationBean = new ConfigurationBean();
                configurationBean.setName("配置" + (j + 1));
                configurationBean.setContent("参数" + (j + 1));
                configurations.add(configurationBean);
            }
            // The group is stored under its loop index. The local list here is separate from the
            // configurations field of the same name.
            configurationGroups.put(i, configurations);
        }

        //产生标题
        for (int i = 0; i < configurationGroups.size(); i++) {
            // Titles are keyed by the flat list size before the group is appended, that is the
            // position of its first row. With groups of 6 and 8 entries, the titles land at 0 and
            // 6.
            groupTitles.put(configurations.size(), "我是第" + i + "个标题");
            for (int j = 0; j < configurationGroups.get(i).size(); j++) {
                configurations.add(configurationGroups.get(i).get(j));
            }
        }
        adapter = new ConfigurationAdapter2(configurations, this);
        FloatingItemDecoration decoration = new FloatingItemDecoration(this, 1, 1);
        decoration.setKeys(groupTitles);
        // 43 dp converted to pixels for the current screen, for example 86 px at a density of 2.0.
        decoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, getResources().getDisplayMetrics()));
        rv_configuration.addItemDecoration(decoration);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_configuration.setLayoutManager(manager);
        rv_configuration.setHasFixedSize(true);
        rv_configuration.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    /**
     * Adapter over the list it is given. It reads that list on every bind, so changes to the list
     * need a notify call before they show.
     */
    public class ConfigurationAdapter2 extends RecyclerView.Adapter<ConfigurationAdapter2.ConfigurationViewHolder> {
        public List<ConfigurationBean> configurations;
        public Context context;

        public ConfigurationAdapter2(List<ConfigurationBean> configurations, Context context) {
            this.configurations = configurations;
            this.context = context;
        }

        @Override
        public ConfigurationAdapter2.ConfigurationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConfigurationAdapter2.ConfigurationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_configuration, parent, false));
        }

        @Override
        public void onBindViewHolder(ConfigurationAdapter2.ConfigurationViewHolder holder, int position) {
            //两个textview
            holder.titleView.setText(configurations.get(holder.getAdapterPosition()).getName());
            holder.contentView.setText(configurations.get(holder.getAdapterPosition()).getContent());


        }

        @Override
        public int getItemCount() {
            return configurations.size();
        }

        /**
         * Looks up both text views once per inflated row, so binding only sets text.
         */
        public class ConfigurationViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView contentView;

            public ConfigurationViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                contentView = itemView.findViewById(R.id.tv_content);
            }
        }
    }
}
