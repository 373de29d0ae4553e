/*
 * Document capture screen built on BaseCaptureActivity. The caller starts it for a result with a
 * document type and url, and the overlay shows a heading and a guide image chosen by that type.
 * The user either photographs the document through the base class's capture and upload, or picks
 * one image from the album, whose path is uploaded through recognizeFile. In both cases the base
 * class hands the recognition result back to the caller.
 */
package com.pelrerel.wlhy.driver.ocr;

import ui.statusbar.StatusBarUtils;
import com.donkingliang.imageselector.utils.ImageSelector;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelrerel.wlhy.driver.R;

import app.document.type.DocumentType;

import java.util.ArrayList;

/**
 * 证件识别页面
 */
public class CaptureActivity extends BaseCaptureActivity {
    /**
     * Puts no title extra, so title stays 0 and initView chooses the heading from cardType.
     */
    public static void start(Activity activity, DocumentType cardType, String url, int requestCode) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardType", cardType);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        // Overlay inflated by the base class above the camera preview.
        return R.layout.layout_coustom_take_picture;
    }


    @Override
    public void initData() {
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
        StatusBarUtils.setStatusBarMode(this, true,false);
    }


    @Override
    public void initView() {
        ImageView imageView = findViewById(R.id.image_back);
        View takePictureButton = findViewById(R.id.btn_take_picture);
        View openAlbumButton = findViewById(R.id.btn_open_album);
        TextView txtTitle = findViewById(R.id.txt_title);
        ImageView ivBarCode = findViewById(R.id.iv_bar_code);
        ImageView ivIdCard = findViewById(R.id.iv_id_card);
        ImageView ivNationalEmblem = findViewById(R.id.iv_national_emblem);
        ImageView ivSeal = findViewById(R.id.iv_seal);
        // A non-zero title resource takes priority over the type-based heading. Each card type
        // sets its heading and shows at most one guide image. Both driving-license sides share a
        // heading and differ only in their image. Bank cards and any other type show no guide
        // image.
        if (title == 0) {
            switch (cardType) {
                case TYPE_ID_CARD_FRONT:
                    txtTitle.setText(R.string.txt_id_card_title);
                    ivIdCard.setVisibility(View.VISIBLE);
                    break;
                case TYPE_ID_CARD_BACK:
                    txtTitle.setText(R.string.txt_id_card_title2);
                    ivNationalEmblem.setVisibility(View.VISIBLE);
                    break;
                case TYPE_DRIVING_LICENSE_FRONT:
                    txtTitle.setText(R.string.txt_driving_license_xingshi_title);
                    ivSeal.setVisibility(View.VISIBLE);
                    break;
                case TYPE_DRIVING_LICENSE_BACK:
                    txtTitle.setText(R.string.txt_driving_license_xingshi_title);
                    ivBarCode.setVisibility(View.VISIBLE);
                    break;
                case TYPE_BANK:
                    txtTitle.setText(R.string.txt_bank_card_title);
                    break;
                default:
                    txtTitle.setText(R.string.txt_id_card_title);
                    break;
            }
        } else {
            txtTitle.setText(title);
        }
        openAlbumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the image picker without its own camera and limited to one image, using
                // request code 10002, which onActivityResult checks.
                ImageSelector.builder()
                        .useCamera(false)
                        .setSingle(false)
                        .canPreview(true)
                        .setMaxSelectCount(1)
                        .start(CaptureActivity.this, 10002);
            }
        });
        // One listener serves both buttons by comparing the clicked view: the back image finishes
        // the activity and the shutter button starts a capture.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == imageView) {
                    finish();
                } else if (view == takePictureButton) {
                    takePicture();
                }
            }
        };
        imageView.setOnClickListener(clickListener);
        takePictureButton.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10002) {
                // Handles only a successful result for request 10002 whose select_result list is
                // non-empty.
                if (data.getStringArrayListExtra("select_result") != null && data.getStringArrayListExtra("select_result").size() > 0) {
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    if (images.size() > 0) {
                        // Only the first selected path is used, even though the picker is not in
                        // single mode.
                        String string = images.get(0);
                        // 识别
                        recognizeFile(string);


                    }
                }
            }
        }
    }
}
