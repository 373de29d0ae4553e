/*
 * Lets a driver choose a plate category, type a plate on a custom plate keyboard and ask the
 * server whether the plate is already taken for ETC. Tapping a category row sets the selected
 * icon, the required input length and queryType together, so the query button checks the length
 * and sends the type that match the last row tapped. The query shows a loading state and calls
 * verifyPlateNumber; both the success path and the failure path hide it again. On success, a
 * numeric result is shown in a dialog, and either button of that dialog closes the page.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.widget.CarNumberEditText;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.BillApi;
import app.util.AppUtils;
import app.util.PlateKeyboardHelper;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

/**
 * Desc:
 * 查询车辆是否办理了ETC卡
 */
public class OccupancyQueryActivity extends BaseActivity<BillApi> {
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

    //第一个弹框
    public BaseDialog dialog;

    /**
     * Created on the first touch of the plate field, so it stays null until then; code that uses
     * it outside the touch handler must check for null.
     */
    public PlateKeyboardHelper keyboardHelper;

    //输入框输入的字符个数 默认是7
    public int carNumberLength = 7;

    // 0蓝牌 1黄牌 4白转绿 5黄转绿
    public int queryType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_occupancy_query;
    }

    @Override
    public BillApi initViewModel() {
        return new BillApi(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        //设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        //设置状态栏字体颜色
        StatusBarUtils.setStatusBarMode(this, false, true);

        //车牌号键盘相关内容
        setupCarNumberInput();
    }

    //车牌键盘相关内容--start--
    private boolean onCarNumberTouch(View v, MotionEvent event) {
        // Builds the helper only once and stops the system keyboard from appearing, so later
        // touches just show the plate keyboard again.
        if (keyboardHelper == null) {
            keyboardHelper = new PlateKeyboardHelper(this, et_car_number);
            keyboardHelper.suppressSystemKeyboard();
        }
        keyboardHelper.showKeyboard();

        // 焦点移到最后
        et_car_number.setSelection(et_car_number.getText().toString().length());
        // Returning false lets the field go on with its own touch handling, such as taking focus,
        // after the custom keyboard is shown.
        return false;
    }

    public final void setupCarNumberInput() {
        // Only the touch listener affects behaviour; the text watcher below reads the text and
        // does nothing with it.
        et_car_number.setOnTouchListener(this::onCarNumberTouch);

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
    //车牌键盘相关内容--end--

    //隐藏所有icon
    public final void hideIcons() {
        // Clears every category marker so that exactly one is visible after a row is tapped.
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        iv5.setVisibility(View.GONE);
    }

    /**
     * 设置车牌
     */
    public void setCarNumberLength(int length) {
        // The field is hidden and shown again around setTextLength, which is the reload the
        // comment below refers to.
        et_car_number.setVisibility(View.GONE);
        et_car_number.setTextLength(length);
        //重新加载
        et_car_number.setVisibility(View.VISIBLE);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.rl_blue, R.id.rl_yellow, R.id.rl_white_to_green, R.id.rl_yellow_to_green,
            R.id.ll_dismiss, R.id.tv_query})
    public void onClick(View view) {
        // Each category case updates three things together: the marker icon, the field's length
        // through setCarNumberLength, and carNumberLength plus queryType for the query step.
        switch (view.getId()) {
            case R.id.ll_dismiss://关闭键盘
                // The helper exists only after the field has been touched, so dismissing before
                // any touch does nothing.
                if (keyboardHelper != null) {
                    keyboardHelper.hideKeyboard();
                }
                break;
            case R.id.rl_blue://蓝牌
                hideIcons();
                iv1.setVisibility(View.VISIBLE);
                setCarNumberLength(7);
                carNumberLength = 7;
                queryType = 0;
                break;
            case R.id.rl_yellow://黄牌
                hideIcons();
                iv2.setVisibility(View.VISIBLE);
                setCarNumberLength(7);
                carNumberLength = 7;
                queryType = 1;
                break;
            case R.id.rl_white_to_green://白转绿
                hideIcons();
                iv3.setVisibility(View.VISIBLE);
                setCarNumberLength(8);
                carNumberLength = 8;
                queryType = 4;
                break;
            case R.id.rl_yellow_to_green://黄转绿
                hideIcons();
                iv5.setVisibility(View.VISIBLE);
                setCarNumberLength(8);
                carNumberLength = 8;
                queryType = 5;
                break;
            // The check is a minimum, not an exact length: with a green category (8), a
            // 7-character plate shows the toast, while with blue (7) any plate of 7 or more
            // characters is sent.
            case R.id.tv_query://查询
                //判断车牌号长度是否足够
                if (et_car_number.getText() != null && et_car_number.getText().length() >= carNumberLength) {
                    this.queryOccupancy(et_car_number.getText().toString());
                } else {
                    ToastUtils.getInstance().showToastNow("请输入正确车牌号");
                }
                break;
        }

    }

    /**
     * 查询车辆是否办理了ETC卡
     */
    public final void queryOccupancy(String word) {
        // The loading state shown here is hidden in onOccupancyResult on success and in onFail on
        // failure.
        showLoading();
        mViewModel.verifyPlateNumber(word, queryType
                , this::onOccupancyResult,
                new ApiCallback() {
                    @Override
                    public void onFail(ApiException ex) {
                        // The failure message from the exception is posted as a toast after
                        // loading is hidden.
                        super.onFail(ex);
                        hideLoading();
                        ToastUtils.getInstance().postToast(ex.getErrorMessage());
                    }
                });
    }

    /**
     * 是否被占用
     */
    private void onOccupancyResult(OnlyOneDataBean bean) throws Exception {
        hideLoading();
        // Only code "0000" counts as a real answer; any other code shows the server's message, and
        // no dialog is opened.
        if (bean.getCode().equals("0000")) {// 0未占用 其他已占用
            if (bean.getData() != null) {
                // The value goes through double and then int, so 0.0 becomes 0 (free) and 1.0
                // becomes 1 (taken); a null value gives no dialog, and loading is already hidden.
                showResultDialog((int) ((double) bean.getData()));
            }
        } else {
            ToastUtils.getInstance().postToast(bean.getMsg());
        }
    }

    //----查询结果对话框相关内容------start-------
    public final void showResultDialog(int i) {
        View view = View.inflate(this, R.layout.dialog_is_exists, null);
        TextView tv_message = view.findViewById(R.id.tv_message);
        ImageView iv_is_success = view.findViewById(R.id.iv_is_success);

        // Any value other than 0 is treated as taken, and for that case the confirm button is
        // hidden so that only cancel is left.
        if (i == 0) {//未占用
            tv_message.setText(et_car_number.getText() + " 可办理ETC");

            iv_is_success.setImageResource(R.mipmap.image_yes);
        } else {//已占用，暂不能办理
            tv_message.setText(et_car_number.getText() + " 已占用，暂不可办理");

            iv_is_success.setImageResource(R.mipmap.image_no);

            view.findViewById(R.id.tv_sure).setVisibility(View.GONE);
        }

        double screenWidthDp = AppUtils.getScreenWidthDp(this);
        // The dialog width is 70% of the screen width in dp, so a 360dp screen gives a 252dp
        // dialog.
        dialog = new BaseDialog.Builder(this)
                .widthDp(screenWidthDp * 0.7)
                .setContentView(view)
                .setOnClickListener(R.id.tv_sure, this::onDialogSureClick)
                .setOnClickListener(R.id.tv_cancel, this::onDialogCancelClick)
                .build();
        dialog.show();


    }

    /**
     * 确定
     */
    private void onDialogSureClick(View v) {
        // Confirm and cancel both dismiss the dialog and then close this page, so a new query
        // needs the page to be opened again.
        dialog.dismiss();
        finish();
    }

    /**
     * 取消
     */
    private void onDialogCancelClick(View v) {
        dialog.dismiss();
        finish();
    }
    //----查询结果对话框相关内容----end--------
}
