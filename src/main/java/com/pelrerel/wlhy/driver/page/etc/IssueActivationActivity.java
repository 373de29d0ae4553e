/*
 * Screen that shows a card number and, when one is given, a plate, then sends the user on to one
 * of three follow-up screens by mode. The static launchers put cardNum, mode and vehiclePlate into
 * the Intent. initIntentAndView reads them back, registers the screen with ActivityCollector,
 * fills the texts, and picks the button label and target from mode.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;

import app.client.driver.core.util.ActivityCollector;

/**
 * 发行激活: shows the card (and plate); its button opens the step the mode calls for:
 * 0 去激活 (SecondIssueActivity), 1 重新激活 (UploadPicturesActivity, with the plate),
 * 2 补换卡签重写 (RepairActivity). SecondIssueActivity and RepairActivity close it by name when they succeed.
 */
public class IssueActivationActivity extends BaseActivity {

    public Long cardNum;
    public int mode;
    public String vehiclePlate;

    /**
     * Launches with a null plate, so the plate row is hidden.
     */
    public static void launch(Context context, Long cardNum, int mode) {
        launchWithPlate(context, cardNum, mode, null);
    }

    /**
     * Because cardNum is a boxed Long it is stored as a Serializable extra. A null cardNum is read
     * back as 0 by getLongExtra.
     */
    public static void launchWithPlate(Context context, Long cardNum, int mode, String vehiclePlate) {
        Intent intent = new Intent(context, IssueActivationActivity.class);
        intent.putExtra("cardNum", cardNum);
        intent.putExtra("mode", mode);
        intent.putExtra("vehiclePlate", vehiclePlate);
        context.startActivity(intent);
    }

    /**
     * start and startWithPlate only forward to launch and launchWithPlate.
     */
    public static void start(Context context, Long cardNum, int mode) {
        launch(context, cardNum, mode);
    }

    public static void startWithPlate(Context context, Long cardNum, int mode, String vehiclePlate) {
        launchWithPlate(context, cardNum, mode, vehiclePlate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_issue_activation;
    }

    @Override
    public void initIntentAndView() {
        // The screen is registered under this name so other screens can close it through
        // ActivityCollector.
        ActivityCollector.addActivity("IssueActivationActivity", this);
        // Missing extras fall back to 0, so an Intent without mode behaves as mode 0.
        cardNum = getIntent().getLongExtra("cardNum", 0);
        mode = getIntent().getIntExtra("mode", 0);
        vehiclePlate = getIntent().getStringExtra("vehiclePlate");
        ((TextView) findViewById(R.id.tv_card_num)).setText("卡号：" + cardNum);
        TextView plateView = findViewById(R.id.tv_car_number);
        if (vehiclePlate != null) {
            plateView.setText("车牌号：" + vehiclePlate);
        } else {
            plateView.setVisibility(View.GONE);
        }
        TextView button = findViewById(R.id.tv_btn);
        // Any mode other than 1 or 2, say 5, gets the 去激活 label and opens SecondIssueActivity, the
        // same as the else branch below.
        button.setText(mode == 1 ? "重新激活" : mode == 2 ? "补换卡签重写" : "去激活");
        // The lambda reads the fields at click time, after they were set above.
        button.setOnClickListener(v -> {
            if (mode == 1) {
                // Only this branch passes the plate on; the other two screens get the card number
                // alone.
                UploadPicturesActivity.start(this, cardNum, vehiclePlate);
            } else if (mode == 2) {
                RepairActivity.launch(this, cardNum);
            } else {
                SecondIssueActivity.launch(this, cardNum);
            }
        });
    }

    /**
     * Nothing to load, since everything comes from the Intent.
     */
    @Override
    public void initData() {
    }
}
