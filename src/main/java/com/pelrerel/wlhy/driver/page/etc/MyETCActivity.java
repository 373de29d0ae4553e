/*
 * Screen that lists the ETC cards handed over in the start Intent and loads the holder's details
 * from the server. The card list is copied once into cards, which feeds both the count label and
 * the adapter. A row click opens ChangeCarInfoActivity for that card's truck. initData asks the
 * CardApi for the user info and fills the name, ID, phone and bank card texts, or shows the error
 * text.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.MyCardsAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.CardListBean;
import com.pelrerel.wlhy.driver.bean.GetUserInfo;
import com.pelrerel.wlhy.driver.widget.GradationScrollView;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.CardApi;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的ETC: the holder's data and the ETC cards passed in by the ETC menu. A card opens its vehicle
 * data (with the card, so it can be cancelled there); tv_to_bill opens the bills.
 */
public class MyETCActivity extends BaseActivity<CardApi> {

    @BindView(R.id.content)
    public LinearLayout contentView;
    @BindView(R.id.rc_my_card)
    public RecyclerView rc_my_card;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.vw_line)
    public View vw_line;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_card_amount)
    public TextView tv_card_amount;
    @BindView(R.id.tv_id_card)
    public TextView tv_id_card;
    @BindView(R.id.tv_phone_number)
    public TextView tv_phone_number;
    @BindView(R.id.tv_bank_card_number)
    public TextView tv_bank_card_number;
    @BindView(R.id.iv_state)
    public ImageView iv_state;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.rl_bg)
    public RelativeLayout rl_bg;
    @BindView(R.id.ll_title)
    public LinearLayout ll_title;
    @BindView(R.id.scrollView)
    public GradationScrollView scrollView;

    /**
     * Backing list shared with the adapter. It is filled before the adapter is built and not
     * changed afterwards in this class.
     */
    public List<CardListBean.ListBean> cards = new ArrayList<>();

    /**
     * The CardListBean goes in as a Serializable extra under cardList, the key initIntentAndView
     * reads.
     */
    public static void start(Context context, CardListBean bean) {
        Intent intent = new Intent(context, MyETCActivity.class);
        intent.putExtra("cardList", bean);
        context.startActivity(intent);
    }

    /**
     * initData calls getUserInfo on mViewModel, typed as the CardApi given to BaseActivity.
     */
    @Override
    public CardApi initViewModel() {
        return new CardApi(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_etc;
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        CardListBean bean = (CardListBean) getIntent().getSerializableExtra("cardList");
        // A missing extra or a null list leaves cards empty, so the count shows 0 and the list
        // stays blank instead of crashing.
        if (bean != null && bean.getList() != null) {
            cards.addAll(bean.getList());
        }
        // The count comes from the passed list, not from the server; for example, three passed
        // cards show 3.
        tv_card_amount.setText(String.valueOf(cards.size()));
        rc_my_card.setLayoutManager(new LinearLayoutManager(this));
        // Each click opens the card's truck data, passing true and the card itself. String.valueOf
        // turns the truck id into text first.
        rc_my_card.setAdapter(new MyCardsAdapter(R.layout.item_my_card, cards, (position, card) ->
                ChangeCarInfoActivity.startWithCard(this, String.valueOf(card.getTruckId()), true, card)));
        iv_back.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // The result arrives through the method reference. On failure the base handling runs
        // first, and then the error message is shown as a toast.
        mViewModel.getUserInfo(this::onUserInfoLoaded, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ToastUtils.getInstance().showToastNow(e.getErrorMessage());
            }
        });
    }

    /**
     * Fields are copied as returned; a null value leaves its TextView empty.
     */
    private void onUserInfoLoaded(GetUserInfo info) {
        tv_name.setText(info.getUserName());
        tv_id_card.setText(info.getIdCardNumber());
        // The phone shown here is the bank card's phone from getBankCardPhone, not a separate
        // contact number.
        tv_phone_number.setText(info.getBankCardPhone());
        tv_bank_card_number.setText(info.getBankCardNumber());
    }

    /**
     * Only tv_to_bill is bound to this handler, so view is not checked.
     */
    @OnClick(R.id.tv_to_bill)
    public void onClick(View view) {
        BillsActivity.start(this);
    }
}
