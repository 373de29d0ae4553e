/*
 * Shows a revenue and expenditure screen with three tabs (all, expenditure, revenue) and a date
 * picker. Clicks bound by ButterKnife arrive at onClick, which either opens the picker or switches
 * tabs. To switch, resetTabs greys all three tabs, then the chosen one is highlighted and the two
 * amount labels and their divider are shown or hidden to match. currentTab records the active tab,
 * so a tap on the tab that is already active changes nothing.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.mvvm.viewmodel.RevenueAndExpenditureViewModel;
import com.pelrerel.wlhy.driver.widget.MediumBoldTextView;

import ui.statusbar.StatusBarUtils;

import java.util.Calendar;
import java.util.Date;

public class RevenueAndExpenditureActivity extends BaseActivity<RevenueAndExpenditureViewModel> {

    @BindView(R.id.tv_all)
    public MediumBoldTextView tv_all;

    @BindView(R.id.tv_expenditure)
    public MediumBoldTextView tv_expenditure;

    @BindView(R.id.tv_revenue)
    public MediumBoldTextView tv_revenue;

    @BindView(R.id.tv_revenue_num)
    public TextView tv_revenue_num;

    @BindView(R.id.tv_expenditure_num)
    public TextView tv_expenditure_num;

    @BindView(R.id.tv_partition)
    public TextView tv_partition;

    //当前的选中
    public int currentTab = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_revenue_expenditure;
    }

    @Override
    public void initData() {

    }

    @Override
    public RevenueAndExpenditureViewModel getViewModel() {
        return new RevenueAndExpenditureViewModel(this);
    }

    /**
     * Tab indexes used below: 0 all, 1 expenditure, 2 revenue. Because currentTab starts at 0, the
     * all tab counts as selected from the start and a first tap on it is ignored.
     */
    @OnClick({R.id.tv_date, R.id.tv_all, R.id.tv_expenditure, R.id.tv_revenue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                showDatePicker();
                break;
            case R.id.tv_all:
                // Returning here skips resetTabs, so tapping the active tab neither re-styles the
                // tabs nor touches the labels.
                if (currentTab == 0) {
                    return;
                }

                resetTabs();
                tv_all.setBackgroundResource(R.drawable.shape_tab_bg);
                tv_all.setTextColor(getResources().getColor(R.color.white));
                // The all tab shows both totals and the divider between them; each of the other
                // two tabs keeps only its own total and hides the divider.
                tv_revenue_num.setVisibility(View.VISIBLE);
                tv_expenditure_num.setVisibility(View.VISIBLE);
                tv_partition.setVisibility(View.VISIBLE);

                currentTab = 0;
                break;
            case R.id.tv_expenditure:
                if (currentTab == 1) {
                    return;
                }

                resetTabs();
                tv_expenditure.setBackgroundResource(R.drawable.shape_tab_bg);
                tv_expenditure.setTextColor(getResources().getColor(R.color.white));
                tv_revenue_num.setVisibility(View.GONE);
                tv_expenditure_num.setVisibility(View.VISIBLE);
                tv_partition.setVisibility(View.GONE);

                currentTab = 1;
                break;
            case R.id.tv_revenue:
                if (currentTab == 2) {
                    return;
                }

                resetTabs();
                tv_revenue.setBackgroundResource(R.drawable.shape_tab_bg);
                tv_revenue.setTextColor(getResources().getColor(R.color.white));
                tv_revenue_num.setVisibility(View.VISIBLE);
                tv_expenditure_num.setVisibility(View.GONE);
                tv_partition.setVisibility(View.GONE);

                currentTab = 2;
                break;
        }
    }

    /**
     * Only clears the background and text colour of the three tabs. The caller sets visibility for
     * every case, so each branch of onClick must set all three labels itself.
     */
    public final void resetTabs() {
        tv_all.setBackground(null);
        tv_expenditure.setBackground(null);
        tv_revenue.setBackground(null);

        tv_all.setTextColor(getResources().getColor(R.color.text_little_grey));
        tv_expenditure.setTextColor(getResources().getColor(R.color.text_little_grey));
        tv_revenue.setTextColor(getResources().getColor(R.color.text_little_grey));
    }

    public final void showDatePicker() {
        /*默认选中时间*/
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        /*起始时间*/
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument 1 selects the second month; fields
        // not set here keep the current-time values from getInstance.
        startDate.set(2020, 1, 1);
        /*结束时间*/
        Calendar endDate = Calendar.getInstance();
        // The range runs from startDate to the moment the picker opens, and the initial selection
        // is also the current time, so it sits at the upper end of the range. setType enables only
        // the first two of the six picker columns.
        TimePickerView dialog = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        }).setType(new boolean[]{true,true,false,false,false,false}).setTitleText("选择时间")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setRangDate(startDate, endDate).build();

        dialog.setDate(selectedDate);
        dialog.show();
    }

    @Override
    public void initIntentAndView() {
        // Sets a white status bar with a translucent black second colour; alpha 0x26 is 38/255,
        // about 15% opacity.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
    }
}
