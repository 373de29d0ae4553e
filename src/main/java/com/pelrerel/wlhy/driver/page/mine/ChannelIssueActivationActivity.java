/*
 * Lets the user type a vehicle plate on a custom plate keyboard, pick a plate color, query the
 * card issue state for that plate, and open the activation screen in the mode the reply calls for.
 * Each color row sets plateType and the minimum plate length. The query button checks that length
 * before queryVehicle sends the type and plate to the view model. handleIssueInfo parses the reply
 * into cardNum, cardIssueStatus and reapplyStatus and shows the vehicle panel. tv_btn then reads
 * those fields, so a successful query must come before it is tapped.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.model.viewmodel.ChannelIssueViewModel;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import com.pelrerel.wlhy.driver.page.etc.IssueActivationActivity;
import app.util.PlateKeyboardHelper;
import app.util.ToastUtils;
import com.pelrerel.wlhy.driver.widget.CarNumberEditText;

import com.google.gson.Gson;
import ui.statusbar.StatusBarUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelIssueActivationActivity extends BaseActivity<ChannelIssueViewModel> {
    /**
     * The 7-character length that the blue and yellow rows set, paired with the default plateType
     * 0.
     */
    private static final int DEFAULT_LENGTH = 7;
    /**
     * Created on the first touch of the plate field and reused after that.
     */
    public PlateKeyboardHelper carNumberKeyboard;
    /**
     * The shortest plate text the query button accepts. The color rows set it to 7 or 8.
     */
    public int carNumberLength = DEFAULT_LENGTH;
    /**
     * Sent with the plate in the query. It holds 0, 1, 4 or 5, the same codes the reply's
     * vehicleColor uses for blue, yellow, white-to-green and yellow-to-green.
     */
    public int plateType = 0;//车牌类型
    @BindView(R.id.et_car_number)
    public CarNumberEditText et_car_number;
    @BindView(R.id.keyboard_view)
    public KeyboardView keyboard_view;
    @BindView(R.id.iv1)
    public ImageView iv1;
    @BindView(R.id.iv2)
    public ImageView iv2;
    @BindView(R.id.iv3)
    public ImageView iv3;
    @BindView(R.id.iv5)
    public ImageView iv5;
    @BindView(R.id.ll_car_info)
    public LinearLayout ll_car_info;
    @BindView(R.id.tv_car_number)
    public TextView tv_car_number;
    @BindView(R.id.tv_state)
    public TextView tv_state;
    @BindView(R.id.tv_btn)
    public TextView tv_btn;
    @BindView(R.id.tv_car_info)
    public TextView tv_car_info;
    @BindView(R.id.iv_vehicle_color)
    public ImageView iv_vehicle_color;

    /**
     * Boxed and null until a query reply with data arrives. 0 means pending activation, and any
     * other value is treated as activated.
     */
    public Integer cardIssueStatus;
    /**
     * Card number read from the reply data and passed on to the activation screen.
     */
    public long cardNum;
    /**
     * When this is 1 and cardIssueStatus is 0, the button text changes and activation opens in
     * mode 2 instead of 0.
     */
    public int reapplyStatus = 0;//补换卡签状态

    public static void start(Context context) {
        Intent intent = new Intent(context, ChannelIssueActivationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ChannelIssueViewModel initViewModel() {
        return new ChannelIssueViewModel(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_issue_activition;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        bindListeners();
    }

    /**
     * 初始化键盘事件
     */
    public final void bindListeners() {
        // Every touch is sent to onCarNumberTouch, which consumes it, so the plate keyboard
        // replaces the system one.
        et_car_number.setOnTouchListener((v, event) -> onCarNumberTouch(v, event));
        et_car_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    s.toString();
                }
            }
        });
    }

    /**
     * On first use this builds the keyboard helper and suppresses the system keyboard, once only.
     * On every touch it then shows the plate keyboard and moves the cursor to the end of the text.
     * Returning true consumes the event, so the field's default touch handling never runs.
     */
    private boolean onCarNumberTouch(View v, MotionEvent event) {
        if (carNumberKeyboard == null) {
            carNumberKeyboard = new PlateKeyboardHelper(this, et_car_number);
            carNumberKeyboard.suppressSystemKeyboard();
        }
        carNumberKeyboard.showKeyboard();
        et_car_number.setSelection(et_car_number.getText().toString().length());
        return true;
    }

    /**
     * Hides the field, changes its character count, then shows it again, so the field always ends
     * up visible whatever its state was before.
     */
    public void applyCarNumberLength(int length) {
        et_car_number.setVisibility(View.GONE);
        et_car_number.setTextLength(length);
        et_car_number.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_dismiss, R.id.rl_blue, R.id.rl_yellow, R.id.rl_white_to_green, R.id.rl_yellow_to_green, R.id.tv_query, R.id.tv_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dismiss:
                // The keyboard helper exists only after the plate field has been touched, so the
                // null check covers a dismiss tap that comes first.
                if (carNumberKeyboard != null)
                    carNumberKeyboard.hideKeyboard();
                break;
            case R.id.rl_blue:
                // 蓝
                hideAllColorIcons();
                iv1.setVisibility(View.VISIBLE);
                applyCarNumberLength(7);
                carNumberLength = 7;
                plateType = 0;
                break;
            case R.id.rl_yellow:
                // 黄
                hideAllColorIcons();
                iv2.setVisibility(View.VISIBLE);
                applyCarNumberLength(7);
                carNumberLength = 7;
                plateType = 1;
                break;
            case R.id.rl_white_to_green:
                // 白变绿
                hideAllColorIcons();
                iv3.setVisibility(View.VISIBLE);
                applyCarNumberLength(8);
                carNumberLength = 8;
                plateType = 4;
                break;
            case R.id.rl_yellow_to_green:
                // 黄变绿
                hideAllColorIcons();
                iv5.setVisibility(View.VISIBLE);
                applyCarNumberLength(8);
                carNumberLength = 8;
                plateType = 5;
                break;
            case R.id.tv_query:
                // Only a shorter text is refused. For example, with a green row chosen (length 8),
                // a 7-character plate brings up the prompt, while 8 characters are sent to
                // queryVehicle.
                if (et_car_number.getText() == null || et_car_number.getText().length() < carNumberLength) {
                    ToastUtils.getInstance().show("请输入正确车牌号");
                } else {
                    queryVehicle(et_car_number.getText().toString());
                }
                break;
            case R.id.tv_btn:
                // Status 0 opens activation in mode 2 when reapplyStatus is 1, and in mode 0
                // otherwise. Any other status opens mode 1 and also passes the plate shown from
                // the last reply.
                if (cardIssueStatus == 0) {
                    if (reapplyStatus == 1) {
                        IssueActivationActivity.start(this, cardNum, 2);
                    } else {
                        IssueActivationActivity.start(this, cardNum, 0);
                    }
                } else {
                    IssueActivationActivity.startWithPlate(this, cardNum, 1, tv_car_number.getText().toString());
                }
                break;
        }
    }


    /**
     * Shows loading before the request. On success handleIssueInfo hides it. On failure the
     * callback hides it, shows the error and hides the vehicle panel and its label, so no result
     * from an earlier query stays on screen.
     */
    public final void queryVehicle(String plate) {
        showLoading();
        mViewModel.queryIssueInfo(plateType, plate, o -> {
            handleIssueInfo(o);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                ChannelIssueActivationActivity.this.hideLoading();
                ToastUtils.getInstance().showError(e.getDisplayMessage());
                ll_car_info.setVisibility(View.GONE);
                tv_car_info.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Serialises the response back to JSON with Gson and reads it with org.json, so fields are
     * found by name whatever o's type is. When code is "0000" and data exists, it stores the card
     * fields and fills the panel. A missing data object, any other code or a JSON parse error
     * shows a toast and hides the panel. optInt and optLong return 0 for absent keys, so a reply
     * without cardIssueStatus counts as pending.
     */
    private void handleIssueInfo(Object o) throws Exception {
        hideLoading();
        Gson jsonUtils = new Gson();
        try {
            String json = jsonUtils.toJson(o);
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optString("code").equals("0000")) {
                if (jsonObject.optJSONObject("data") != null) {
                    cardNum = jsonObject.optJSONObject("data").optLong("cardNum");
                    cardIssueStatus = jsonObject.optJSONObject("data").optInt("cardIssueStatus");
                    reapplyStatus = jsonObject.optJSONObject("data").optInt("reapplyOrReplaceStatus");
                    ll_car_info.setVisibility(View.VISIBLE);
                    tv_car_info.setVisibility(View.VISIBLE);
                    tv_car_number.setText(jsonObject.optJSONObject("data").optString("vehiclePlate"));
                    int vehicleColor = jsonObject.optJSONObject("data").optInt("vehicleColor");
                    //0 蓝 1 黄 4 白变绿 5 黄变绿
                    switch (vehicleColor) {
                        case 0:
                            iv_vehicle_color.setImageResource(R.mipmap.icon_blue);
                            break;
                        case 1:
                            iv_vehicle_color.setImageResource(R.mipmap.icon_yellow);
                            break;
                        case 4:
                            iv_vehicle_color.setImageResource(R.mipmap.icon_white_green);
                            break;
                        case 5:
                            iv_vehicle_color.setImageResource(R.mipmap.icon_yellow_green);
                            break;
                    }
                    //卡签发行状态(0待激活 1 已激活)
                    if (cardIssueStatus == 0) {
                        tv_state.setText("待激活");
                        tv_state.setTextColor(Color.parseColor("#FF992E"));
                        tv_btn.setTextColor(Color.parseColor("#5B76CF"));
                        tv_btn.setBackgroundResource(R.drawable.shape_blue_5);
                        if (reapplyStatus == 1) {
                            tv_btn.setText("补换卡签重写");
                        } else {
                            tv_btn.setText("去激活");
                        }
                    } else {
                        tv_state.setText("已激活");
                        tv_state.setTextColor(Color.parseColor("#999999"));
                        tv_btn.setText("重新激活");
                        tv_btn.setTextColor(Color.parseColor("#FF992E"));
                        tv_btn.setBackgroundResource(R.drawable.shape_yellow_5);
                    }
                } else {
                    ToastUtils.getInstance().show("未查询到该车辆或该车无需发行！");
                    ll_car_info.setVisibility(View.GONE);
                    tv_car_info.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.getInstance().show(jsonObject.optString("msg"));
                ll_car_info.setVisibility(View.GONE);
                tv_car_info.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            ToastUtils.getInstance().show(e.getMessage());
            ll_car_info.setVisibility(View.GONE);
            tv_car_info.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the icons of all four color rows so that the caller can show just the chosen one.
     */
    public final void hideAllColorIcons() {
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        iv5.setVisibility(View.GONE);
    }
}
