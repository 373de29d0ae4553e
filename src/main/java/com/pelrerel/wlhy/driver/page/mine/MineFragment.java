/*
 * Builds the account tab: a header with the masked phone number and chosen province, and rows that
 * open messages, personal info, orders, version check, bills, contacts, settings, about and a CRM
 * web page. Several row handlers record a Countly event with a count of 1 before starting their
 * screen. onResume reloads the province, version, cache size and account text each time the
 * fragment resumes. Clearing the cache goes through a bottom dialog and CacheUtils. The CRM row's
 * visibility follows the stored CRM user id and the result of getCrmUserInfo.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseFragment;
import com.pelrerel.wlhy.driver.bean.CRMUserInfoBean;
import com.pelrerel.wlhy.driver.component.ItemView;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.page.shoppingMall.MyOrderActivity;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

import app.api.ApiException;
import app.api.H5Urls;
import app.api.callback.ApiCallback;
import app.bill.BillPresenter;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.CacheUtils;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;
import ly.count.android.sdk.Countly;

public class MineFragment extends BaseFragment<BillPresenter> {
    @BindView(R.id.view_version)
    public ItemView mItemViewVersion;
    @BindView(R.id.item_crm)
    public ItemView item_crm;
    @BindView(R.id.view_clear)
    public ItemView mItemViewClear;
    @BindView(R.id.tv_account)
    public TextView mTvAccount;
    @BindView(R.id.tv_location)
    public TextView mTvLocation;
    @BindView(R.id.iv_portrait)
    public ImageView mIvPortrait;
    @BindView(R.id.content)
    public LinearLayout contentView;
    /**
     * Holds the current clear-cache dialog; both of its button handlers dismiss this same
     * instance.
     */
    public BaseDialog dialog;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    public BillPresenter initViewModel() {
        return new BillPresenter(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        // When no CRM user id is stored, the CRM entry is hidden and the CRM info is requested; a
        // successful response shows the entry again. When one is stored, the entry is shown
        // directly.
        if (ObjectUtils.isEmptyString(AppPrefs.getInstance().getCrmUserId())) {
            loadCrmInfo();
            item_crm.setVisibility(View.GONE);
        } else {
            item_crm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(View view) {
        addStatusViewWithColor(Color.parseColor("#00000000"));
    }

    /**
     * Adds a full-width view in the given colour to the top of contentView. Its height is taken
     * from StatusBarUtils.getStatusBarHeight.
     */
    public final void addStatusViewWithColor(int color) {
        View statusView = new View(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(getActivity()));

        statusView.setBackgroundColor(color);
        contentView.addView(statusView, layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored province code is a numeric string, so it is parsed to an int before its
        // display name is looked up.
        String byte_code = AppPrefs.getInstance().getChooseUserProvinceCode();
        mTvLocation.setText(AppUtils.getProvinceName(Integer.parseInt(byte_code)));
        mItemViewVersion.setRightText(String.format(getResources().getString(R.string.current_version), AppUtils.getVersionName(getContext())));
        mItemViewClear.setRightText(CacheUtils.getCacheSize(getContext()));
        // The stored user name is shown through maskPhoneNumber rather than in full.
        mTvAccount.setText(AppUtils.maskPhoneNumber(AppPrefs.getInstance().getUserName()));
    }

    @OnClick
    public void news() {
        Countly.sharedInstance().events().recordEvent("消息", 1);
        MyNewsHomeActivity.start(getContext());
    }

    @OnClick
    public void personalInfo() {
        Countly.sharedInstance().events().recordEvent("个人信息", 1);
        PersonalInfoActivity.start(getContext());
    }

    @OnClick
    public void orders() {
        MyOrderActivity.start(getContext());
    }

    @OnClick
    public void version() {
        Countly.sharedInstance().events().recordEvent("版本检查", 1);
        CheckVersionActivity.start(getContext());
    }

    @OnClick
    public void clearCache() {
        // When getCacheSize returns an empty string, the click does nothing and no dialog opens.
        if (TextUtils.equals(CacheUtils.getCacheSize(getContext()), "")) return;
        // The dialog is bottom-aligned, full screen width and cancelable. Cancel only dismisses
        // it, while confirm dismisses it and then starts the clear.
        dialog = new BaseDialog.Builder(getContext())
                .setGravity(Gravity.BOTTOM)
                .widthDp(AppUtils.getScreenWidthDp(getContext()))
                .setCanCancelable(true)
                .setContentView(R.layout.dialog_clear_cache)
                .background(R.drawable.bg_dialog_without_corner_base)
                .setOnClickListener(R.id.tv_cancel, this::onCancelClear)
                .setOnClickListener(R.id.tv_sure, this::onConfirmClear).build();
        dialog.show();
    }

    @OnClick
    public void setting() {
        SettingActivity.start(getContext());
    }

    @OnClick
    public void billManager() {
        BillTitleActivity.start(getContext());
    }

    @OnClick
    public void aboutUs() {
        Countly.sharedInstance().events().recordEvent("关于我们", 1);
        AboutUsActivity.start(getContext());
    }

    @OnClick
    public void contract() {
        Countly.sharedInstance().events().recordEvent("紧急联系人", 1);
        ContractListActivity.start(getContext());
    }

    @OnClick
    public void item_crm() {
        Countly.sharedInstance().events().recordEvent("CRM", 1);
        ShowSimpleWebActivity.startActivity(getContext(), "",  H5Urls.crmH5Url);
    }

    private void onCancelClear(View view) {
        dialog.dismiss();
    }

    private void onConfirmClear(View view) {
        dialog.dismiss();

        // CacheUtils reports back through onClearResult with a success flag.
        CacheUtils.clearCache(getContext(), this::onClearResult);
    }

    private void onClearResult(boolean success) {
        // On failure nothing is shown and the displayed size stays as it was. On success the size
        // is read again so the row shows what remains.
        if (success) {
            ToastUtils.getInstance().postToast(getResources().getString(R.string.claer_success));
            mItemViewClear.setRightText(CacheUtils.getCacheSize(getContext()));
        }
    }

    public void loadCrmInfo() {
        // This runs only when no CRM user id is stored. The success path writes the id back, so
        // later visits show the row without this request.
        mViewModel.getCrmUserInfo(this::onCrmInfoLoaded, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                // On failure the entry is hidden and the stored CRM user id is left as it was.
                item_crm.setVisibility(View.GONE);
            }

        });
    }

    private void onCrmInfoLoaded(CRMUserInfoBean bean) throws Exception {
        hideLoading();
        // Code "200" stores the returned user id and shows the row. Any other code stores an empty
        // id and hides the row.
        if (bean.getCode().equals("200")) {
            AppPrefs.getInstance().setCrmUserId(bean.getObj().getUserId());
            item_crm.setVisibility(View.VISIBLE);
        } else {
            AppPrefs.getInstance().setCrmUserId("");
            item_crm.setVisibility(View.GONE);
        }
    }

}
