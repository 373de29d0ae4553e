/*
 * Shows the ETC home screen: a grid of five menu entries, a two-tab panel that switches between a
 * daily-settlement look and a deposit look, and a banner whose scroll position fades the title bar
 * from clear to white. initView builds the views and the menu adapter, initData then fills the
 * menu, and onResume fetches the user's ETC status whenever a login token is present. Every menu
 * entry and both image links check for a token first and, without one, show a dialog that leads to
 * login. Menu taps either open another screen directly or make a request through BillApi and pick
 * the screen from the reply.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.EtcMenuAdapter;
import com.pelrerel.wlhy.driver.base.BaseFragment;
import com.pelrerel.wlhy.driver.bean.CardListBean;
import com.pelrerel.wlhy.driver.bean.EtcMenuBean;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.page.main.MainActivity;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;
import com.pelrerel.wlhy.driver.widget.GradationScrollView;

import analytics.Stats;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.BillApi;
import app.driver.api.CardApi;
import app.login.LoginHelper;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class EtcNewFragment extends BaseFragment<BillApi> {

    /**
     * 菜单列表
     */
    public List<EtcMenuBean> menuList = new ArrayList<>();

    /**
     * 菜单Adapter
     */
    public EtcMenuAdapter menuAdapter;

    /**
     * 通用对话框
     */
    public BaseDialog dialog;

    /**
     * banner高度
     */
    public int bannerHeight;

    /**
     * 默认非黑色状态栏
     **/
    public boolean titleDark = false;

    /**
     * 0 为日结，1为押金
     **/
    public int selectedTab = 0;
    /**
     * false 为日结，true为押金
     **/
    public boolean depositSelected = false;

    /**
     * 申请ETC进度状态
     */
    public int etcStatus = 0;


    @BindView(R.id.rv_etc_menu)
    public RecyclerView mRvMenu;

    @BindView(R.id.scrollView)
    public GradationScrollView scrollView;

    @BindView(R.id.ll_title)
    public LinearLayout ll_title;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.vw_line)
    public View vw_line;

    @BindView(R.id.iv_banner)
    public ImageView iv_banner;

    @BindView(R.id.tv_daily_settlement)
    public TextView tv_daily_settlement;
    @BindView(R.id.tv_deposit)
    public TextView tv_deposit;
    @BindView(R.id.ll_no_pay)
    public LinearLayout ll_no_pay;
    @BindView(R.id.tv1)

    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.tv3)
    public TextView tv3;
    @BindView(R.id.tv4)
    public TextView tv4;
    @BindView(R.id.tv5)
    public TextView tv5;
    @BindView(R.id.tv6)
    public TextView tv6;
    @BindView(R.id.tv7)
    public TextView tv7;
    @BindView(R.id.ll_wsm)
    public LinearLayout ll_wsm;

    @BindView(R.id.ll_bill)
    public LinearLayout ll_bill;
    @BindView(R.id.content)
    public LinearLayout contentView;

    /**
     * Layout params of tv_deposit and tv_daily_settlement, captured once in initView. onClick
     * changes the tab heights by rewriting height on these objects and setting them back on the
     * views.
     */
    public LinearLayout.LayoutParams depositParams;
    public LinearLayout.LayoutParams dailySettlementParams;

    public static EtcNewFragment newInstance() {
        EtcNewFragment fragment = new EtcNewFragment();
        return fragment;
    }

    @Override
    public BillApi initViewModel() {
        return new BillApi(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_etc;
    }

    /**
     * Only fills the menu; the ETC status is not fetched here but in onResume, so it is read again
     * each time the screen comes back.
     */
    @Override
    public void initData() {
        loadMenuItems();
    }

    /**
     * 加载菜单项
     */
    public final void loadMenuItems() {
        // Clearing first keeps the list at exactly five entries if this runs more than once.
        menuList.clear();
        // The order of positions 0 to 4 must match the cases in onMenuItemClick.
        int[] icons = {R.mipmap.icon_apply_etc, R.mipmap.icon_open_card, R.mipmap.icon_my_etc, R.mipmap.icon_my_bill, R.mipmap.icon_independent_issue};
        // titles[i] pairs with icons[i]. The loop is bounded only by icons, so both arrays must
        // keep the same length.
        int[] titles = {R.string.apply_etc, R.string.open_card, R.string.my_etc, R.string.my_bill, R.string.independent_issue};
        for (int i = 0; i < icons.length; i++) {
            EtcMenuBean bean = new EtcMenuBean();
            bean.resDrawable = icons[i];
            bean.title = getResources().getString(titles[i]);
            menuList.add(bean);
        }
        // Needs menuAdapter from initMenu; if this ran before initMenu it would throw a
        // NullPointerException.
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 申请ETC进度状态：the user's status from the ETC user info, read again on each resume.
     */
    public final void requestEtcStatus() {
        // The reply arrives asynchronously and its only effect is to overwrite etcStatus. A tap on
        // the first menu entry before the reply lands uses the previous value, which is 0 on a
        // fresh fragment. A failed request never reaches the lambda, so etcStatus keeps its old
        // value.
        new CardApi(getContext()).getUserInfo(info -> etcStatus = info.getUserStatus(), new ApiCallback());
    }

    @Override
    public void initView(View view) {
        addStatusViewWithColor(Color.parseColor("#00000000"));

        // The tabs start with daily settlement selected: its label is 43dp tall and deposit is
        // 34dp. This matches the state onClick sets for selectedTab 0 and depositSelected false.
        depositParams = (LinearLayout.LayoutParams) tv_deposit.getLayoutParams();
        dailySettlementParams = (LinearLayout.LayoutParams) tv_daily_settlement.getLayoutParams();
        dailySettlementParams.height = ObjectUtils.dpToPixels(getContext(), 43.0F);
        tv_daily_settlement.setLayoutParams(dailySettlementParams);

        depositParams.height = ObjectUtils.dpToPixels(getContext(), 34.0F);
        tv_deposit.setLayoutParams(depositParams);


        // 初始化菜单
        initMenu();

        setupScrollListener();
    }

    /**
     * Each tab branch acts only when the other tab is the current one, so tapping the tab that is
     * already selected does nothing. Selecting a tab restyles both tabs together. The chosen one
     * grows to 43dp, gets the blue top background and white text, and its cells take the
     * light-blue pair of shades. The other tab shrinks to 34dp and its cells turn grey. Daily
     * settlement owns ll_no_pay and tv1 to tv3, and deposit owns tv4 to tv7. selectedTab and
     * depositSelected are always set together and must stay in step.
     */
    @OnClick({R.id.ll_daily_settlement, R.id.ll_deposit, R.id.iv_to_mt, R.id.iv_to_st})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_daily_settlement: {
                if (depositSelected) {
                    dailySettlementParams.height = ObjectUtils.dpToPixels(getContext(), 43.0F);
                    tv_daily_settlement.setLayoutParams(dailySettlementParams);
                    tv_daily_settlement.setBackgroundResource(R.drawable.blue_top_10);
                    tv_daily_settlement.setTextColor(Color.parseColor("#ffffff"));
                    ll_no_pay.setBackgroundColor(Color.parseColor("#E6ECFF"));
                    tv1.setBackgroundColor(Color.parseColor("#D5DDF8"));
                    tv2.setBackgroundColor(Color.parseColor("#E6ECFF"));
                    tv3.setBackgroundColor(Color.parseColor("#D5DDF8"));

                    depositParams.height = ObjectUtils.dpToPixels(getContext(), 34.0F);
                    tv_deposit.setLayoutParams(depositParams);
                    tv_deposit.setBackgroundResource(R.drawable.grey_top_right_10);
                    tv_deposit.setTextColor(Color.parseColor("#333333"));
                    tv4.setBackgroundColor(Color.parseColor("#F9F9F9"));
                    tv5.setBackgroundColor(Color.parseColor("#F1F1F1"));
                    tv6.setBackgroundColor(Color.parseColor("#F9F9F9"));
                    tv7.setBackgroundColor(Color.parseColor("#F1F1F1"));
                    selectedTab = 0;
                    depositSelected = false;
                }
            }
            break;
            case R.id.ll_deposit: {
                if (!depositSelected) {
                    dailySettlementParams.height = ObjectUtils.dpToPixels(getContext(), 34.0F);
                    tv_daily_settlement.setLayoutParams(dailySettlementParams);
                    tv_daily_settlement.setBackgroundResource(R.drawable.grey_top_left_10);
                    tv_daily_settlement.setTextColor(Color.parseColor("#333333"));
                    ll_no_pay.setBackgroundColor(Color.parseColor("#F9F9F9"));
                    tv1.setBackgroundColor(Color.parseColor("#F1F1F1"));
                    tv2.setBackgroundColor(Color.parseColor("#F9F9F9"));
                    tv3.setBackgroundColor(Color.parseColor("#F1F1F1"));

                    depositParams.height = ObjectUtils.dpToPixels(getContext(), 43.0F);
                    tv_deposit.setLayoutParams(depositParams);
                    tv_deposit.setBackgroundResource(R.drawable.blue_top_10);
                    tv_deposit.setTextColor(Color.parseColor("#ffffff"));
                    tv4.setBackgroundColor(Color.parseColor("#E6ECFF"));
                    tv5.setBackgroundColor(Color.parseColor("#D5DDF8"));
                    tv6.setBackgroundColor(Color.parseColor("#E6ECFF"));
                    tv7.setBackgroundColor(Color.parseColor("#D5DDF8"));
                    selectedTab = 1;
                    depositSelected = true;
                }
            }
            break;
            case R.id.iv_to_mt: {
                // Both image links require a token; without one only the login dialog appears.
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                } else {
                    ToastUtils.getInstance().showToastNow("即将上线，敬请期待！");
                }
            }
            break;
            case R.id.iv_to_st: {
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                } else {
                    // Opens the fixed web address in ShowSimpleWebActivity with an empty title.
                    ShowSimpleWebActivity.startActivity(getContext(), "", "https://tg.clsetc.com/wx/cardApplication?from=A");
                }
            }
            break;
        }
    }

    /**
     * 初始化菜单
     */

    public final void initMenu() {

        // Four columns, so the five menu entries lay out as four on the first row and one on the
        // second. The override turns off the RecyclerView's own vertical scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvMenu.setLayoutManager(layoutManager);


        // The adapter is handed menuList, which loadMenuItems fills afterwards before notifying.
        menuAdapter = new EtcMenuAdapter(R.layout.item_etc_menu, menuList);
        mRvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this::onMenuItemClick);
    }


    /**
     * Positions follow the order built in loadMenuItems. Every case checks the login token first
     * and returns right after showing the dialog when it is missing. Only after that check is the
     * tap tracked with Stats. Position 2 is the exception: it is tracked only in onCardListLoaded,
     * once the card list comes back non-empty.
     */
    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            case 0:
                // 申请ETC：状态为1或2时查询签约状态，其余进入申请进度页
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                }
                Stats.getInstance().getTracker().track("申请ETC", 1);
                // etcStatus holds whatever the last requestEtcStatus reply set, or 0 if no reply
                // has arrived yet. The else branch passes that value on to the progress screen
                // unchanged.
                if (etcStatus == 1 || etcStatus == 2) {
                    requestSignStatus();
                } else {
                    ApplyEtcProgressActivity.start(getContext(), etcStatus);
                }
                break;
            case 1:
                // 开卡进度
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                }
                Stats.getInstance().getTracker().track("ETC开卡进度", 1);
                OpenEtcCardProgressActivity.start(getContext());
                break;
            case 2:
                // 查询到的卡数量 > 0，进入我的etc页面
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                }
                requestEtcCard();
                break;
            case 3:
                // 我的账单
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                }
                Stats.getInstance().getTracker().track("ETC-我的账单", 1);
                BillsActivity.start(getContext());
                break;
            case 4:
                // ETC自主发行
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                }
                Stats.getInstance().getTracker().track("ETC-自主发行", 1);
                IndependentIssueActivity.launch(getContext());
                break;
        }
    }

    /**
     * Shows the loader first, and hides it on both the success path in onCardListLoaded and the
     * failure path. A failed request gives the same toast as an empty card list.
     */
    public final void requestEtcCard() {
        showLoading();
        mViewModel.getCardList(
                bean -> onCardListLoaded(bean),
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        hideLoading();
                        ToastUtils.getInstance().showToastNow("暂无ETC卡");
                    }
                });
    }

    /**
     * A total of 0 or less counts as having no card.
     */
    private void onCardListLoaded(CardListBean bean) throws Exception {
        hideLoading();
        // 大于0能进入详情


        if (bean.getTotal() > 0) {
            Stats.getInstance().getTracker().track("我得ETC", 1);
            MyETCActivity.start(getContext(), bean);
        } else {
            ToastUtils.getInstance().showToastNow("暂无ETC卡");
        }
    }

    /**
     * A failure toasts the ApiException's own message; a success is handled in onSignStatusLoaded.
     */
    public final void requestSignStatus() {
        mViewModel.getSignerStatus(
                bean -> onSignStatusLoaded(bean),
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        hideLoading();
                        ToastUtils.getInstance().showToastNow(e.getErrorMessage());
                    }
                });
    }

    private void onSignStatusLoaded(OnlyOneDataBean bean) throws Exception {
        hideLoading();
        // Any code other than "0000", or a null data field, counts as failure, and the reply's msg
        // is shown.
        if (!bean.getCode().equals("0000") || bean.getData() == null) {
            ToastUtils.getInstance().showToastNow(bean.getMsg());
            return;
        }
        // The data is compared as a string. The exact signed text opens the progress screen at
        // status 3. Any other text is split into agreement text followed by a link.
        if (bean.getData().toString().equals("用户已签署")) {
            ApplyEtcProgressActivity.start(getContext(), 3);
        } else {
            String webStr = bean.getData().toString();
            // 用户未签署
            String url = webStr.substring(webStr.indexOf("http"));
            String agreetext = webStr.substring(11, webStr.indexOf("http"));
            ShowSimpleWebActivity.startActivity(getContext(), "签约授权书", url, agreetext);
        }

    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so a missing or blank token means logged
     * out.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppPrefs.getInstance().getToken());
    }

    //显示登录提示
    public void showLoginTips() {
        // Builds a fresh dialog on every call and stores it in dialog, which both button handlers
        // dismiss. Its width is 70 percent of the screen width in dp.
        dialog = new BaseDialog.Builder(getContext())
                .setGravity(Gravity.CENTER)
                .widthDp(AppUtils.getScreenWidthDp(getContext()) * 0.7)
                .setContentView(R.layout.dialog_etc_login_tips)
                .setOnClickListener(R.id.tv_cancel, this::onTipsCancel)
                .setOnClickListener(R.id.tv_sure, this::onTipsConfirm)
                .build();

        dialog.show();
    }

    private void onTipsCancel(View v) {
        dialog.dismiss();
    }

    private void onTipsConfirm(View v) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("position", 2);
        // Confirm goes to login, which then opens MainActivity with "position" set to 2 in the extras.
        LoginHelper.launch(getContext(), MainActivity.class, bundle);
    }

    /**
     * Appends a plain view as tall as the status bar and filled with color as the last child of
     * contentView. initView passes a fully transparent color.
     */
    public final void addStatusViewWithColor(int color) {
        View view = new View(getContext());
        int statusHeight = StatusBarUtils.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        view.setBackgroundColor(color);
        contentView.addView(view, params);
    }

    /**
     * Refreshes etcStatus only when a token exists. It then re-applies the status bar look that
     * matches titleDark, the flag the scroll listener last set: a transparent bar in one mode, or
     * a bar with a 26000000 shade in the other.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLoggedIn()) {
            requestEtcStatus();
        }
        if (!titleDark) {
            StatusBarUtils.setStatusBarColor(getHostActivity(), Color.parseColor("#00000000"));
            StatusBarUtils.setStatusBarMode(getHostActivity(), true, false);
        } else {
            StatusBarUtils.setStatusBarColor(getHostActivity(), 0, Color.parseColor("#26000000"));
            StatusBarUtils.setStatusBarMode(getHostActivity(), true, true);
        }
    }

    /**
     * Waits for a layout pass, because the banner has no measured height before one. The listener
     * removes itself so it runs once, stores bannerHeight, and only then installs the scroll
     * listener. If the banner measures 0, the middle branch below can never be taken, so the
     * division never sees zero.
     */
    public final void setupScrollListener() {
        iv_banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器
                iv_banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 获取高度
                bannerHeight = iv_banner.getHeight();
                scrollView.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                        if (y <= 0) {   //设置标题的背景颜色
                            // At or above the top, the title bar is fully transparent with white
                            // text and no divider. titleDark is cleared so onResume restores this
                            // look.
                            ll_title.setBackgroundColor(0);
                            tv_title.setTextColor(Color.parseColor("#ffffff"));
                            vw_line.setVisibility(View.GONE);
                            StatusBarUtils.setStatusBarColor(getHostActivity(), Color.parseColor("#00000000"));
                            StatusBarUtils.setStatusBarMode(getHostActivity(), true, false);
                            titleDark = false;
                        } else if (y > 0 && y <= bannerHeight) { //在banner范围内按比例渐变标题背景
                            // Worked example with bannerHeight 400: y 100 gives scale 0.25 and
                            // alpha 63, with text still white since 100 is below 200. y 300 gives
                            // alpha 191 and switches to dark text and the shaded status bar.
                            float scale = (float) y / bannerHeight;
                            float alpha = (255 * scale);
                            ll_title.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                            vw_line.setVisibility(View.GONE);
                            // The switch happens at half the banner height using integer division,
                            // so for a height of 401 it happens at y 200.
                            if (y < bannerHeight / 2) {
                                tv_title.setTextColor(Color.parseColor("#ffffff"));
                                StatusBarUtils.setStatusBarColor(getHostActivity(), Color.parseColor("#00000000"));
                                StatusBarUtils.setStatusBarMode(getHostActivity(), true, false);
                                titleDark = false;
                            } else {
                                tv_title.setTextColor(Color.parseColor("#333333"));
                                StatusBarUtils.setStatusBarColor(getHostActivity(), 0, Color.parseColor("#26000000"));
                                StatusBarUtils.setStatusBarMode(getHostActivity(), true, true);
                                titleDark = true;
                            }
                        } else {
                            // Past the banner, the bar is opaque white and the divider line is
                            // shown.
                            ll_title.setBackgroundColor(Color.parseColor("#ffffff"));
                            tv_title.setTextColor(Color.parseColor("#333333"));
                            vw_line.setVisibility(View.VISIBLE);
                            StatusBarUtils.setStatusBarColor(getHostActivity(), 0, Color.parseColor("#26000000"));
                            StatusBarUtils.setStatusBarMode(getHostActivity(), true, true);
                            titleDark = true;
                        }
                    }
                });
            }
        });
    }
}
