/*
 * Builds a randomly sized sample list of numbered option entries and shows it in a vertical
 * RecyclerView under floating group titles. initIntentAndView first fills groupedItems with random
 * groups. It then flattens them into items, recording in hehe the flat index where each group
 * starts, mapped to that group's title. FloatingItemDecoration uses hehe to place the titles.
 * ConfigAdapter reads the same flat list through getItems.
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
import com.pelrerel.wlhy.driver.widget.FloatingItemDecoration;

import app.client.driver.core.util.ActivityCollector;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionalConfigurationActivity extends BaseActivity {
    /**
     * Assigned by the ButterKnife binding before initIntentAndView configures it.
     */
    @BindView(R.id.rv_configuration)
    public RecyclerView rv_configuration;
    //key代表第几个组，list代表组里面的item
    public Map<Integer, List<String>> groupedItems = new HashMap<>();
    /**
     * Flat list of all entries in group order. Its indices line up with the keys in hehe.
     */
    public List<String> items = new ArrayList<>();
    public ConfigAdapter adapter;
    /**
     * Maps the flat position of a group's first entry to that group's title. For example, groups
     * of 6 and 8 entries give keys 0 and 6.
     */
    public Map<Integer, String> hehe = new HashMap<>();

    /**
     * Static accessor that the adapter uses to reach the activity's flat list.
     */
    public static List getItems(OptionalConfigurationActivity activity) {
        return activity.items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_optional_configuration;
    }

    @Override
    public void initIntentAndView() {
        ActivityCollector.addActivity("OptionalConfigurationActivity", this);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        int count;
        // The bound is redrawn on every check and always lies in [5, 15). Because of that, i from
        // 0 to 4 always passes, giving 5 to 15 groups; the inner loop likewise gives each group 5
        // to 15 entries.
        for (int i = 0; i < Math.random() * 10 + 5; i++) {
            List<String> item = new ArrayList<>();
            for (count = 0; count < Math.random() * 10 + 5; ) {
                // The prefix increment numbers entries from 1, not 0.
                item.add("选装配置" + ++count);
            }
            groupedItems.put(i, item);
        }
        // Groups were stored under the keys 0 to n-1 with no gaps, so get(group) always finds a
        // list.
        for (int group = 0; group < groupedItems.size(); group++) {
            // Recorded before the group's entries are appended, so the key is the index of that
            // group's first entry.
            hehe.put(items.size(), "我是第" + group + "个标题");
            for (int i = 0; i < groupedItems.get(group).size(); i++) {
                items.add(groupedItems.get(group).get(i));
            }
        }

        adapter = new ConfigAdapter(items, this);
        FloatingItemDecoration decoration = new FloatingItemDecoration(this, 1.0F, 1.0F);
        decoration.setKeys(hehe);
        // The title height of 43dp is converted to pixels for the current screen density.
        decoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, getResources().getDisplayMetrics()));
        rv_configuration.addItemDecoration(decoration);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_configuration.setLayoutManager(manager);
        // The list is built once here and never changes afterwards.
        rv_configuration.setHasFixedSize(true);
        rv_configuration.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }

    public class ConfigAdapter extends RecyclerView.Adapter<ConfigAdapter.ConfigViewHolder> {
        public List<String> items;
        public Context context;

        public class ConfigViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public ConfigViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.tv_configuration);
            }
        }

        public ConfigAdapter(List<String> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public ConfigViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConfigViewHolder(LayoutInflater.from(context).inflate(R.layout.item_configuration, parent, false));
        }

        @Override
        public void onBindViewHolder(ConfigViewHolder holder, int position) {
            // Reads the activity's list rather than the adapter's field. It is the same list
            // object passed in the constructor, so both give the same text.
            holder.textView.setText((CharSequence) getItems(OptionalConfigurationActivity.this).get(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // Count comes from the same flat list, so it equals the number of entries across all
            // groups.
            return getItems(OptionalConfigurationActivity.this).size();
        }
    }

}
