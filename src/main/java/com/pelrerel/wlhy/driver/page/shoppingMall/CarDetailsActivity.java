/*
 * Screen showing an image carousel for a car and a price entry that opens CarPriceActivity.
 * BaseActivity drives it through its hooks: initViewModel supplies a HomeApi, getLayoutId names
 * the layout, initIntentAndView sets up the status bar, and initData fills the carousel. initData
 * appends five identical fixed addresses to imageUrls and hands the list to the ImagePageView.
 * Clicks reach onClick through the generated binding, which wires only the price row.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.component.ImagePageView;

import app.api.service.HomeApi;
import app.client.driver.core.util.ActivityCollector;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class CarDetailsActivity extends BaseActivity<HomeApi> {
    @BindView(R.id.content)
    public LinearLayout contentView;
    @BindView(R.id.vp_image)
    public ImagePageView vp_image;


    /**
     * Backing list for the carousel. initData appends to it rather than replacing it, so running
     * initData twice would double the entries.
     */
    public List<String> imageUrls=new ArrayList<>();


    /**
     * Starts the screen with a plain intent and no extras, so nothing car-specific is passed in.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CarDetailsActivity.class);
        context.startActivity(intent);
    }


    @Override
    public HomeApi initViewModel() {
        return new HomeApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_details;
    }

    @Override
    public void initData() {
        imageUrls.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg9.kcimg.cn%2Fimga%2F0%2F970%2F970769.jpg%21602&refer=http%3A%2F%2Fimg9.kcimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1673596300&t=c984134cf1c3c129d8c58052184caf8a");
        imageUrls.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg9.kcimg.cn%2Fimga%2F0%2F970%2F970769.jpg%21602&refer=http%3A%2F%2Fimg9.kcimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1673596300&t=c984134cf1c3c129d8c58052184caf8a");
        imageUrls.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg9.kcimg.cn%2Fimga%2F0%2F970%2F970769.jpg%21602&refer=http%3A%2F%2Fimg9.kcimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1673596300&t=c984134cf1c3c129d8c58052184caf8a");
        imageUrls.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg9.kcimg.cn%2Fimga%2F0%2F970%2F970769.jpg%21602&refer=http%3A%2F%2Fimg9.kcimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1673596300&t=c984134cf1c3c129d8c58052184caf8a");
        imageUrls.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg9.kcimg.cn%2Fimga%2F0%2F970%2F970769.jpg%21602&refer=http%3A%2F%2Fimg9.kcimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1673596300&t=c984134cf1c3c129d8c58052184caf8a");
        // Passes this activity as the context, together with the filled list.
        vp_image.setImageData(this,imageUrls);

    }

    @Override
    public void initIntentAndView() {
        ActivityCollector.addActivity("CarDetailsActivity", this);
        // White status bar. The mode flags here are false, true, while CarListActivity uses true,
        // true over a transparent bar.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarMode(this, false, true);
    }


    @OnClick
    public void onClick(View view) {
        // The binding wires only ll_car_price to this handler, so any other id falls through with
        // no action.
        switch (view.getId()) {

            case R.id.ll_car_price:
                CarPriceActivity.start(this);
                break;

        }
    }
}
