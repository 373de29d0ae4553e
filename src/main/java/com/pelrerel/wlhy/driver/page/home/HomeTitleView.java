/*
 * Compound view for the home title bar. It inflates its layout, binds the weather, location, scan,
 * share, message and selector views, and offers setters for their text, icons, badge and click
 * listeners. A single QBadgeView, created in the constructor, is attached to the message icon when
 * a positive count arrives and hidden otherwise.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrerel.wlhy.driver.R;

import q.rorbin.badgeview.QBadgeView;

public class HomeTitleView extends ConstraintLayout {

    @BindView(R.id.tv_weather)
    public TextView tv_weather;
    @BindView(R.id.iv_scan)
    public ImageView iv_scan;
    @BindView(R.id.iv_share)
    public ImageView mIvShare;
    @BindView(R.id.iv_message)
    public ImageView iv_message;
    @BindView(R.id.iv_select)
    public ImageView iv_select;

    @BindView(R.id.tv_location)
    public TextView mTvLocation;

    @BindView(R.id.ll_location)
    public LinearLayout mLLLocation;

    public QBadgeView badgeView;

    public HomeTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_home_title, this, true);
        // Binding comes after inflation so the @BindView fields find their views, and every setter
        // below relies on these fields being set.
        ButterKnife.bind(this, this);

        //创建BadgeView
        badgeView = new QBadgeView(getContext());
    }

    public void setTextColor(int color) {
        tv_weather.setTextColor(color);
        mTvLocation.setTextColor(color);
    }

    /**
     * true picks the black message and share icons and the plain down arrow; false picks the plain
     * message and share icons and the white down arrow.
     */
    public void applyTheme(boolean isWhiteTheme) {
        if (isWhiteTheme) {
            iv_message.setImageResource(R.mipmap.icon_message_balck);
            mIvShare.setImageResource(R.mipmap.icon_share_black);
            iv_select.setImageResource(R.mipmap.icon_down);
        } else {
            iv_message.setImageResource(R.mipmap.icon_message);
            mIvShare.setImageResource(R.mipmap.icon_share);
            iv_select.setImageResource(R.mipmap.icon_down_white);
        }
    }


    public void setWeatherAndLocation(String temperature, String location) {
        // The degree sign is appended here, so callers pass the bare number; for example, 25 shows
        // as 25℃.
        tv_weather.setText(temperature + "℃");
        mTvLocation.setText(location);
    }

    public void setTitle(String title) {
        // Uses the same location text view, so it replaces whatever setWeatherAndLocation put
        // there.
        mTvLocation.setText(title);
    }

    public void setBadge(int count) {
        // A positive count binds the badge to the message icon and shows the number. Zero or a
        // negative count hides the badge without animation.
        if (count > 0) {
            badgeView.bindTarget(iv_message)
                    .setBadgeNumber(count)
                    .setBadgeTextSize(9.0F, true)
                    .setShowShadow(false)
                    .setBadgePadding(3.0F, true);
        } else {
            badgeView.hide(false);
        }
    }

    public void setMessageListener(OnClickListener onClickListener) {
        iv_message.setOnClickListener(onClickListener);
    }

    public void setShareListener(OnClickListener onClickListener) {
        mIvShare.setOnClickListener(onClickListener);
    }

    public void setChangeProvinceListener(OnClickListener onClickListener) {
        mLLLocation.setOnClickListener(v -> {
            // The wrapper accepts a null listener; the location row then stays clickable but does
            // nothing.
            if (onClickListener != null)
                onClickListener.onClick(v);
        });
    }

    public void setScanListener(OnClickListener onClickListener) {
        iv_scan.setOnClickListener(onClickListener);
    }
}
