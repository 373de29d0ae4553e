/*
 * Shows one message. The header always reads a fixed label, while the title and body come from the
 * DETAIL_TITLE and DETAIL_NEWS extras set by startActivity.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.component.TitleCommonView;

import ui.statusbar.StatusBarUtils;

/**
 * Extends BaseActivity with no presenter type and makes no requests; everything it shows comes
 * from the intent.
 */
public class MyNewsDetailActivity extends BaseActivity {

    @BindView(R.id.view_title)
    public TitleCommonView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;

    @BindView(R.id.tv_content_title)
    public TextView tv_content_title;

    /**
     * Content goes under DETAIL_NEWS and the title under DETAIL_TITLE; initIntentAndView reads the
     * same two keys.
     */
    public static void startActivity(Context context, String title, String content) {
        Intent intent = new Intent(context, MyNewsDetailActivity.class);
        intent.putExtra("DETAIL_NEWS", content);
        intent.putExtra("DETAIL_TITLE", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_detail_news;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        Intent intent = getIntent();
        if (intent     != null) {

            String title = intent.getStringExtra("DETAIL_TITLE");
            // The header text is the same for every message; the message's own title goes in the
            // content title view below it.
            mTvTitle.setTitle("我的消息");
            tv_content_title.setText(title);

            String content = intent.getStringExtra("DETAIL_NEWS");
            mTvContent.setText(content);
        }
    }
}
