/*
 * Builds a truck comparison screen from placeholder data: three vehicle titles, thirty
 * configuration labels and thirty parameter values per vehicle. The title row and the parameter
 * columns are both horizontal lists whose scrolling is mirrored, while the configuration labels
 * scroll vertically on their own. initIntentAndView creates the layout managers, adapters and
 * scroll links. initData fills the lists and attaches whatever adapters the fields hold at that
 * moment.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.ConfigurationAdapter;
import com.pelrerel.wlhy.driver.adapter.PKTitleAdapter;
import com.pelrerel.wlhy.driver.adapter.ParameterAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TruckPKActivity extends BaseActivity {


    @BindView(R.id.rc_title)
    public RecyclerView rc_title;
    @BindView(R.id.rc_configuration)
    public RecyclerView rc_configuration;
    @BindView(R.id.rc_parameter)
    public RecyclerView rc_parameter;

    public PKTitleAdapter titleAdapter;
    /**
     * Passed to titleAdapter when it is created and filled in initData.
     */
    public List<String> titles = new ArrayList<>();

    public ConfigurationAdapter configurationAdapter;
    public List<String> configurations = new ArrayList<>();

    public ParameterAdapter parameterAdapter;
    /**
     * One inner list per vehicle, so there are 3 inner lists to match the titles, each with 30
     * entries to match configurations.
     */
    public List<List<String>> parameters = new ArrayList<>();

    public LinearLayoutManager titleLayoutManager;
    public LinearLayoutManager parameterLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_truck_pk;
    }

    @Override
    public void initData() {
        for (int i = 0; i < 3; i++) {
            titles.add("车辆" + i);
        }
        for (int i = 0; i < 30; i++) {
            configurations.add("配置" + i);
        }
        for (int i = 0; i < 3; i++) {
            List<String> list = new ArrayList<>();
            for (int j = 0; j < 30; j++) {
                list.add("参数" + j);
            }
            parameters.add(list);
        }

        // setAdapter receives whatever the three adapter fields hold here; those fields are
        // assigned in initIntentAndView.
        rc_title.setAdapter(titleAdapter);
        rc_configuration.setAdapter(configurationAdapter);
        rc_parameter.setAdapter(parameterAdapter);
    }


    @Override
    public void initIntentAndView() {
        titleLayoutManager = new LinearLayoutManager(this);
        parameterLayoutManager = new LinearLayoutManager(this);

        // Both lists are horizontal, so a horizontal drag on one can be copied to the other.
        titleLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        parameterLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        rc_title.setLayoutManager(titleLayoutManager);
        rc_configuration.setLayoutManager(new LinearLayoutManager(this));
        rc_parameter.setLayoutManager(parameterLayoutManager);

        titleAdapter = new PKTitleAdapter(R.layout.item_pk_title, titles, ((position, item) -> {

        }));

        configurationAdapter = new ConfigurationAdapter(R.layout.item_pk_title, configurations);

        parameterAdapter = new ParameterAdapter(R.layout.item_parameter, parameters);

        // Keep the title row and the parameter columns scrolling together
        rc_title.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int state = recyclerView.getScrollState();
                // Only non-idle scrolls are copied. A list moved just by scrollBy stays idle, so
                // its own listener does not echo the scroll back.
                if (state != RecyclerView.SCROLL_STATE_IDLE) {
                    rc_parameter.scrollBy(dx, dy);
                }
            }

        });
        rc_parameter.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Mirror of the listener above; dy is passed as well but is 0 on a horizontal
                // list.
                int state = recyclerView.getScrollState();
                if (state != RecyclerView.SCROLL_STATE_IDLE) {
                    rc_title.scrollBy(dx, dy);
                }
            }
        });

    }
}
