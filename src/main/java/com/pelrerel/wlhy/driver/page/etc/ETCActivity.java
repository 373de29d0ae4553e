/*
 * Presents a fixed three-column menu of ETC services that does not scroll, and sends each tap to
 * the matching screen or web page. initMenu creates the adapter over menuItems and loadMenuItems
 * fills that same list, so the menu must be set up before the items load. Each of the first five
 * entries first checks for a stored login token. Without one, it shows a dialog: cancel only
 * closes it, while confirm closes it and passes this activity's class and an empty bundle to
 * LoginHelper.launch.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.EtcMenuAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.EtcMenuBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

import app.api.H5Urls;
import app.login.LoginHelper;
import app.prefs.AppPrefs;
import app.util.AppUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ETCActivity extends BaseActivity {

    @BindView(R.id.rv_etc_menu)
    public RecyclerView mRvMenu;
    @BindView(R.id.ll_back)
    public LinearLayout ll_back;
    public EtcMenuAdapter adapter;
    /**
     * Shared with the adapter and rebuilt in place by loadMenuItems, so the adapter sees the
     * changes after notifyDataSetChanged.
     */
    public List<EtcMenuBean> menuItems = new ArrayList<>();
    /**
     * Holds the latest login dialog so the cancel and confirm handlers can dismiss it;
     * showLoginTips replaces it on each call.
     */
    public BaseDialog dialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_etc;
    }

    @Override
    public void initData() {
        loadMenuItems();
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, true, false);
        initMenu();
        ll_back.setOnClickListener(view -> onBackClicked(view));
    }

    /**
     * 返回按钮点击事件
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 加载菜单项
     */
    public final void loadMenuItems() {
        // Clearing first stops repeated calls from stacking duplicate entries.
        if (menuItems.size() > 0) {
            menuItems.clear();
        }
        // Builds six beans. Positions 0 to 4 get an icon and a title from resources, while
        // position 5 keeps the bean's default values.
        for (int i = 0; i < 6; i++) {
            EtcMenuBean bean = new EtcMenuBean();
            if (i == 0) {
                bean.resDrawable = R.mipmap.icon_apply_etc;
                bean.title = getResources().getString(R.string.apply_etc);
            } else if (i == 1) {
                bean.resDrawable = R.mipmap.icon_open_card;
                bean.title = getResources().getString(R.string.open_card);
            } else if (i == 2) {
                bean.resDrawable = R.mipmap.icon_my_account;
                bean.title = getResources().getString(R.string.my_account);
            } else if (i == 3) {
                bean.resDrawable = R.mipmap.icon_my_etc;
                bean.title = getResources().getString(R.string.my_etc);
            } else if (i == 4) {
                bean.resDrawable = R.mipmap.icon_open_ticket;
                bean.title = getResources().getString(R.string.open_ticket);
            }
            menuItems.add(bean);
        }
        // Needs the adapter created in initMenu; if this runs before initMenu, it throws a
        // NullPointerException.
        adapter.notifyDataSetChanged();
    }

    /**
     * item点击事件
     */
    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions follow the order built in loadMenuItems; a position with no case, such as 5,
        // is ignored.
        switch (position) {
            case 0:
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                }
                ApplyEtcActivity.start(this);
                break;
            case 1:
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                }
                OpenEtcCardProgressActivity.start(this);
                break;
            case 2:
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                }
                BillsActivity.start(this);
                break;
            case 3:
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                }
                // The web page receives the stored user name as the userId query parameter.
                ShowSimpleWebActivity.startActivity(this, "", H5Urls.etcShopUrl + "?userId=" + AppPrefs.getInstance().getUserName());
                break;
            case 4:
                if (!isLoggedIn()) {
                    showLoginTips();
                    return;
                }
                ShowSimpleWebActivity.startActivity(this, "", H5Urls.invoiceUrl + "?userId=" + AppPrefs.getInstance().getUserName());
                break;
        }
    }

    /**
     * 判断是否已登录
     */
    public boolean isLoggedIn() {
        // Logged in means a non-empty stored token; a null or empty token counts as logged out.
        return !TextUtils.isEmpty(AppPrefs.getInstance().getToken());
    }


    /**
     * 展示登录提示dialog
     */
    public void showLoginTips() {
        dialog = new BaseDialog.Builder(this)
                .setGravity(Gravity.CENTER)
                .widthDp(AppUtils.getScreenWidthDp(this) * 0.7)
                .setContentView(R.layout.dialog_etc_login_tips)
                .setOnClickListener(R.id.tv_cancel, view -> onDialogCancel(view))
                .setOnClickListener(R.id.tv_sure, view -> onDialogConfirm(view))
                .build();
        dialog.show();
    }

    /**
     * 点击取消
     */
    private void onDialogCancel(View view) {
        dialog.dismiss();
    }

    /**
     * 点击确定
     */
    private void onDialogConfirm(View view) {
        dialog.dismiss();
        LoginHelper.launch(this, ETCActivity.class, new Bundle());
    }

    /**
     * 初始化菜单
     */
    public final void initMenu() {
        // Vertical scrolling is turned off, so the grid only lays out its items, three to a row.
        mRvMenu.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new EtcMenuAdapter(R.layout.item_etc_menu, menuItems);
        mRvMenu.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onMenuItemClick(adapter, view, position));
    }
}
