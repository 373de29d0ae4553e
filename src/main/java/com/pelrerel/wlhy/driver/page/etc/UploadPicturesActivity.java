/*
 * Lets the user choose one photo and forwards its path, together with the card number and vehicle
 * plate from the launching intent, to SecondActivationActivity. Tapping the picture opens
 * ImageSelector for one uncropped image with request code 18. onActivityResult keeps the first
 * returned path in photoPath and shows it in iv_picture with Glide. Tapping confirm moves on only
 * when photoPath is non-empty; otherwise a toast asks for a picture first. The activity also
 * registers itself with ActivityCollector under the key "UploadPicturesActivity".
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;

import app.driver.api.ObuApi;
import app.client.driver.core.util.ActivityCollector;
import app.util.ObjectUtils;
import app.util.ToastUtils;
import com.donkingliang.imageselector.utils.ImageSelector;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;

public class UploadPicturesActivity extends BaseActivity<ObuApi> {

    /**
     * Stays null until a selection succeeds, which is the condition toBle() checks before
     * continuing.
     */
    public String photoPath;
    public String vehiclePlate;
    public Long cardNumber;

    @BindView(R.id.iv_picture)
    public ImageView iv_picture;

    /**
     * The extra keys "cardNum" and "vehiclePlate" must match the keys read back in
     * initIntentAndView().
     */
    public static void start( Context context, Long cardNumber, String vehiclePlate) {
        Intent starter = new Intent(context, UploadPicturesActivity.class);
        starter.putExtra("cardNum", cardNumber);
        starter.putExtra("vehiclePlate", vehiclePlate);
        context.startActivity(starter);
    }

    @Override
    public ObuApi initViewModel() {
        return new ObuApi( this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_pictures;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        ActivityCollector.addActivity("UploadPicturesActivity", this);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        vehiclePlate = getIntent().getStringExtra("vehiclePlate");
        // getLongExtra falls back to 0 when the extra is absent, so cardNumber holds a value here
        // even though its type is Long.
        cardNumber = getIntent().getLongExtra("cardNum", 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled selection leaves photoPath and the
        // shown image as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // request code used when opening the photo selector
                case 18:
                    if (data.getStringArrayListExtra("select_result") != null) {
                        if (data.getStringArrayListExtra("select_result").size() > 0) {
                            ArrayList<String> pics = data.getStringArrayListExtra("select_result");
                            if (pics.size() > 0) {
                                // Only the first returned path is kept, which matches the
                                // single-selection limit set in toSelectPhoto().
                                photoPath = pics.get(0);
                                Glide.with(this).load(photoPath).into(iv_picture);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_picture)
    public void toSelectPhoto() {
        // Single mode with a maximum of one image. Request code 18 must match the case handled in
        // onActivityResult.
        ImageSelector.builder()
                .setSingle(true)
                .setCrop(false)
                .canPreview(true)
                .setMaxSelectCount(1)
                .start(this, 18);
    }


    @OnClick(R.id.tv_sure)
    public void toBle() {
        // An empty or null photoPath stops the flow here. A chosen photo is passed on as its local
        // path, with the card number and plate read at start-up.
        if (!ObjectUtils.isEmptyString(photoPath)) {
            SecondActivationActivity.start( this, cardNumber, photoPath, vehiclePlate);
        } else {
            ToastUtils.getInstance().showToastNow("请先上传图片!");
        }
    }
}
