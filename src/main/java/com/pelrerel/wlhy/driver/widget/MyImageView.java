/*
 * Shows the image for an image code by asking DriverApi for the code's image URLs and loading the
 * first thumbnail with Glide. Only the latest request is kept, and detaching disposes it.
 * pendingCode stays set until a request finishes, so attaching again restarts a request that
 * detaching cut off.
 */
package com.pelrerel.wlhy.driver.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.pelrerel.wlhy.driver.bean.ImageUrlBean;

import app.api.DriverApi;
import io.reactivex.disposables.Disposable;

/**
 * 按图片编码显示车辆图片: 先向服务端换取图片地址, 再加载第一张
 */
public class MyImageView extends AppCompatImageView {

    /**
     * The latest request, disposed when a new code is set or when the view detaches.
     */
    private Disposable request;

    private String pendingCode;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("CheckResult")
    public void setImageCode(Context context, String imageCode) {
        if (request != null) {
            request.dispose();
        }
        pendingCode = imageCode;
        // Cleared at once so the previous picture is not shown while the new one loads.
        setImageDrawable(null);
        if (imageCode == null || imageCode.isEmpty()) {
            return;
        }
        request = DriverApi.getInstance().getImageUrl(imageCode).subscribe(bean -> {
            pendingCode = null;
            ImageUrlBean.DataBean data = bean.getData();
            if (data != null && data.getThumbnailList() != null && !data.getThumbnailList().isEmpty()) {
                Glide.with(this).load(data.getThumbnailList().get(0).getUrl()).into(this);
            }
        }, throwable -> {
            pendingCode = null;
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A disposed request with a code still pending means detaching cut it off before it
        // finished, so it is sent again.
        if (pendingCode != null && request != null && request.isDisposed()) {
            setImageCode(getContext(), pendingCode);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (request != null) {
            request.dispose();
        }
        super.onDetachedFromWindow();
    }
}
