/*
 * Shows a details screen whose image pager is filled in initData from a fixed list of image
 * addresses, and whose ll_car_price row opens CarPriceActivity. initIntentAndView sets the status
 * bar to opaque white. No HomeApi request is made here, although initViewModel creates one.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.component.ImagePageView;

import app.api.service.HomeApi;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecificCarDetailsActivity extends BaseActivity<HomeApi> {
    @BindView(R.id.content)
    public LinearLayout contentView;
    /**
     * Filled only in initData, then passed whole to vp_image.
     */
    public List<String> imageUrls = new ArrayList<>();
    @BindView(R.id.vp_image)
    public ImagePageView vp_image;

    @Override
    public HomeApi initViewModel() {
        return new HomeApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_specific_car_details;
    }

    @Override
    public void initData() {
        // The same address is added five times before the list goes to vp_image in one call.
        this.imageUrls.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg9.kcimg.cn%2Fimga%2F0%2F970%2F970769.jpg%21602&refer=http%3A%2F%2Fimg9.kcimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1673596300&t=c984134cf1c3c129d8c58052184caf8a");
        this.imageUrls.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg9.kcimg.cn%2Fimga%2F0%2F970%2F970769.jpg%21602&refer=http%3A%2F%2Fimg9.kcimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1673596300&t=c984134cf1c3c129d8c58052184caf8a");
        this.imageUrls.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg9.kcimg.cn%2Fimga%2F0%2F970%2F970769.jpg%21602&refer=http%3A%2F%2Fimg9.kcimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1673596300&t=c984134cf1c3c129d8c58052184caf8a");
        this.imageUrls.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg9.kcimg.cn%2Fimga%2F0%2F970%2F970769.jpg%21602&refer=http%3A%2F%2Fimg9.kcimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1673596300&t=c984134cf1c3c129d8c58052184caf8a");
        this.imageUrls.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg9.kcimg.cn%2Fimga%2F0%2F970%2F970769.jpg%21602&refer=http%3A%2F%2Fimg9.kcimg.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1673596300&t=c984134cf1c3c129d8c58052184caf8a");
        this.vp_image.setImageData(this, this.imageUrls);
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarMode(this, false, true);
    }

    @OnClick(R.id.ll_car_price)
    public void onClick(View view) {
        // Only the ll_car_price view is bound here, and the id check makes any other view routed
        // to this handler do nothing.
        if (view.getId() == R.id.ll_car_price) {
            CarPriceActivity.start(this);
        }
    }
}
