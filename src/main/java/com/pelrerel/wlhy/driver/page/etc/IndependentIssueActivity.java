/*
 * Shows the driver's cards in two tabs: selectedTab 0 lists cards that are not yet active and 1
 * lists activated ones. loadCards fetches the list for the current tab through ObuApi and refills
 * the shared cards list behind CardsAdapter. It runs on every resume, on each tab change and when
 * an "issueSuccess" event arrives. Tapping a card opens IssueActivationActivity, passing the card
 * number, the tab as mode and, for activated cards, the plate.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.CardsAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.CardBean;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.ObuApi;
import app.util.ToastUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class IndependentIssueActivity extends BaseActivity<ObuApi> {

    @BindView(R.id.rc_cards)
    public RecyclerView rc_cards;
    @BindView(R.id.tv_not_active)
    public TextView tv_not_active;
    @BindView(R.id.tv_activated)
    public TextView tv_activated;
    @BindView(R.id.vw_not_active)
    public View vw_not_active;
    @BindView(R.id.vw_activated)
    public View vw_activated;

    /**
     * The adapter is built on this same list object, so loads clear and refill it rather than
     * replace it.
     */
    public List<CardBean> cards = new ArrayList<>();
    public CardsAdapter cardsAdapter;
    /**
     * Sent to getCards as the list filter and to the adapter as its display mode.
     */
    public int selectedTab = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_independent_issue;
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        rc_cards.setLayoutManager(new LinearLayoutManager(this));
        cardsAdapter = new CardsAdapter(R.layout.item_card, cards);
        cardsAdapter.setMode(selectedTab);
        cardsAdapter.setOnItemClickListener((adapter, view, position) -> onCardItemClick(adapter, view, position));
        rc_cards.setAdapter(cardsAdapter);
        // The observer is tied to this activity's lifecycle, so it stops delivering once the
        // activity is destroyed.
        observeIssueSuccess();
    }

    @Override
    public void initData() {

    }

    @Override
    public ObuApi initViewModel() {
        return new ObuApi(this);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, IndependentIssueActivity.class);
        context.startActivity(intent);
    }

    private void onCardItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectedTab == 0) {
            // Not-active cards open activation with mode 0 and no plate. Activated cards pass mode
            // 1 and the stored plate.
            IssueActivationActivity.launch(IndependentIssueActivity.this, cards.get(position).getCardNum(), 0);
        } else {
            IssueActivationActivity.launchWithPlate(IndependentIssueActivity.this, cards.get(position).getCardNum(),1, cards.get(position).getVehiclePlate());
        }
    }

    @OnClick({R.id.ll_activated, R.id.ll_not_active})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_activated://已激活
                // Tapping the tab already shown returns early, so no reload is triggered.
                if (selectedTab == 1) return;
                selectedTab = 1;
                tv_activated.setTextColor(Color.parseColor("#5B76CF"));
                tv_not_active.setTextColor(Color.parseColor("#999999"));
                vw_activated.setVisibility(View.VISIBLE);
                vw_not_active.setVisibility(View.GONE);
                loadCards();
                break;
            case R.id.ll_not_active://未激活
                if (selectedTab == 0) return;
                selectedTab = 0;
                tv_not_active.setTextColor(Color.parseColor("#5B76CF"));
                tv_activated.setTextColor(Color.parseColor("#999999"));
                vw_not_active.setVisibility(View.VISIBLE);
                vw_activated.setVisibility(View.GONE);
                loadCards();
                break;
        }
    }

    public final void loadCards() {
        showLoading();
        mViewModel.getCards(selectedTab, list -> onCardsLoaded(list), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                // Clearing on failure stops the other tab's cards from staying visible under the
                // newly selected tab.
                cards.clear();
                cardsAdapter.notifyDataSetChanged();
                ToastUtils.getInstance().postToast(e.getMsg());
            }
        });
    }


    private void onCardsLoaded(List list) throws Exception {
        hideLoading();
        if (list == null || list.size() == 0) {
            ToastUtils.getInstance().showToastNow("暂无数据");
            cards.clear();
        } else {
            cards.clear();
            cards.addAll(list);
            // The adapter's mode is updated only when rows arrive; an empty result leaves the old
            // mode but shows no rows.
            cardsAdapter.setMode(selectedTab);
        }

        cardsAdapter.notifyDataSetChanged();
    }

    //发行成功后切换到已激活列表
    public final void observeIssueSuccess() {
        LiveEventBus.get("issueSuccess", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // The event's string payload is ignored. It only switches to the activated tab and
                // reloads, and does nothing if that tab is already shown.
                if (selectedTab == 1) {
                    return;
                }
                selectedTab = 1;
                tv_activated.setTextColor(Color.parseColor("#5B76CF"));
                tv_not_active.setTextColor(Color.parseColor("#999999"));
                vw_activated.setVisibility(View.VISIBLE);
                vw_not_active.setVisibility(View.GONE);
                loadCards();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display too, which is why initData is empty. It also refreshes the list
        // after returning from the activation screen.
        loadCards();
    }
}
