/*
 * Shows the user's bank cards and acts on them: it can open an account, open the replace-or-unbind
 * web page, set a default payment card or start card binding. loadBankCards runs on every
 * onResume. It also runs after a default card is set, and when a web page started with request
 * code 10006 returns RESULT_OK. The adapter shares bankCards, so handleAccountInfo refills that
 * list in place and notifies the adapter. Each network call hides the loading indicator on both
 * its success and failure paths.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.MyAccountAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.MyAccountBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.model.viewmodel.BankInfoViewModel;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends BaseActivity<BankInfoViewModel> {

    @BindView(R.id.rc_banks)
    public RecyclerView rc_banks;
    @BindView(R.id.sl_bank_info)
    public ScrollView sl_bank_info;
    @BindView(R.id.ll_no_data)
    public LinearLayout ll_no_data;
    @BindView(R.id.ll_bank_info)
    public LinearLayout ll_bank_info;

    public MyAccountAdapter adapter;
    /**
     * This same instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    public List<MyAccountBean.BankCardListBean> bankCards = new ArrayList<>();
    public MyAccountBean accountBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BankInfoViewModel initViewModel() {
        return new BankInfoViewModel(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        rc_banks.setLayoutManager(new LinearLayoutManager(this));

        rc_banks.setNestedScrollingEnabled(false);
        // The adapter gets two callbacks: one for the replace-or-unbind action and one for a tap
        // on a card.
        adapter = new MyAccountAdapter(R.layout.item_my_account, bankCards,
                (integer, bankCard) -> onReplaceOrUnbindClick(integer, bankCard),
                (integer, bankCard) -> onBankCardClick(integer, bankCard));
        rc_banks.setNestedScrollingEnabled(false);
        rc_banks.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on other screens show on return.
        loadBankCards();
    }

    public final void loadBankCards() {
        mViewModel.getAccountInfo(o -> handleAccountInfo(o),
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException exp) {
                        super.onFail(exp);
                        MyAccountActivity.this.hideLoading();
                        ToastUtils.getInstance().show(exp.getDisplayMessage());
                        ll_no_data.setVisibility(View.GONE);
                        sl_bank_info.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * A non-empty list shows the scroll view, replaces the contents of bankCards, and passes the
     * replace-or-unbind switch and the truck-status flag to the adapter before notifying it. An
     * empty list shows the no-data view and leaves bankCards unchanged.
     */
    private void handleAccountInfo(MyAccountBean o) throws Exception {
        hideLoading();
        accountBean = o;
        if (o.getBankCardList().size() > 0) {
            sl_bank_info.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            bankCards.clear();
            bankCards.addAll(o.getBankCardList());
            adapter.setCardMode(o.getReplaceOrUnbindBankCardSwitch());
            adapter.setEditable(o.isHaveAvailableTruckStatus());
            adapter.notifyDataSetChanged();
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            sl_bank_info.setVisibility(View.GONE);
        }
    }

    /**
     * The open-account text and the second-card row both start the same request.
     */
    @OnClick({R.id.tv_open_account, R.id.ll_open_tow_card})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open_account:
            case R.id.ll_open_tow_card:
                requestOpenAccount();
                break;
        }
    }

    public final void requestOpenAccount() {
        mViewModel.openAccount(o -> onOpenAccountResponse(o),
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException exp) {
                        super.onFail(exp);
                        MyAccountActivity.this.hideLoading();
                        ToastUtils.getInstance().showError(exp.getDisplayMessage());
                    }
                });
    }

    /**
     * On "0000" this opens the returned data as a web page titled for the account opening. Request
     * code 10006 makes an OK result reload the cards.
     */
    private void onOpenAccountResponse(OnlyOneDataBean o) throws Exception {
        hideLoading();
        if("0000".equals(o.getCode())){
            ShowSimpleWebActivity.startActivityForResult(this,"开通农行Ⅱ类电子账户",o.getData().toString(),10006);
        }else{
            ToastUtils.getInstance().showError(o.getMsg());
        }
    }

    /**
     * The position and card are ignored, so any card makes the same URL request.
     */
    private void onReplaceOrUnbindClick(int integer, MyAccountBean.BankCardListBean bankCard) {
        requestReplaceOrUnbind();
    }

    /**
     * A tap on the card whose defaultPayStatus is 1 does nothing. Otherwise, status 1 makes that
     * card the default payment card, and any other status opens binding for its number.
     */
    private void onBankCardClick(int integer, MyAccountBean.BankCardListBean bankCard) {
        if (bankCard.getDefaultPayStatus() != 1) {
            if (bankCard.getStatus() == 1) {
                setDefaultBankCard(bankCard.getBankCardNumber());
            } else {
                BindBankCardActivity.start(this, bankCard.getBankCardNumber());
            }
        }
    }

    public final void requestReplaceOrUnbind() {
        mViewModel.getReplaceOrUnbindUrl(o -> onOpenWebResponse(o),
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException exp) {
                        super.onFail(exp);
                        MyAccountActivity.this.hideLoading();
                        ToastUtils.getInstance().showError(exp.getDisplayMessage());
                    }
                });
    }

    /**
     * Uses the same request code 10006 as account opening, so either page returning OK reloads the
     * list.
     */
    private void onOpenWebResponse(OnlyOneDataBean o) throws Exception {
        hideLoading();
        if("0000".equals(o.getCode())){
            ShowSimpleWebActivity.startActivityForResult(this,"",o.getData().toString(),10006);
        }else{
            ToastUtils.getInstance().showError(o.getMsg());
        }
    }

    public final void setDefaultBankCard(String bankCardNumber) {
        showLoading();
        mViewModel.setDefaultPayCard(bankCardNumber, o -> handleSetDefaultResult(o), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                MyAccountActivity.this.hideLoading();
                ToastUtils.getInstance().showError(e.getDisplayMessage());
            }
        });
    }

    /**
     * On "0000" this shows a success toast and reloads the list so the new default appears. Any
     * other code shows the reply's message.
     */
    private void handleSetDefaultResult(NoBackDataBean o) throws Exception {
        hideLoading();
        if (o.getCode().equals("0000")) {
            ToastUtils.getInstance().show("设置成功！");
            loadBankCards();
        } else {
            ToastUtils.getInstance().show(o.getMsg());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10006 with RESULT_OK reloads, so cancelling the web page leaves the
        // list as it was.
        if (resultCode == RESULT_OK && requestCode == 10006) {
            loadBankCards();
        }
    }
}
