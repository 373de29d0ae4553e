/*
 * Binds ETC notification rows: time, content, an unread marker, and a coloured title plus an
 * underlined link label picked by the message topic code. Known codes set a title, link text and
 * colour, and most of them show the link. Unknown codes clear the title and hide the link. Tapping
 * the link, not the row, passes the holder position and bean to the callback given at
 * construction.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.MyEtcNewsBean;

import app.callback.ResultCallback;

import java.util.List;

public class MyEtcNewsAdapter extends BaseQuickAdapter<MyEtcNewsBean.MyEtcItemNewsBean, BaseViewHolder> {

    /**
     * Called from onItemClick with no null check, so it must be set before a link can be tapped.
     */
    public ResultCallback<MyEtcNewsBean.MyEtcItemNewsBean> listener;

    public MyEtcNewsAdapter(int layoutResId, @Nullable List<MyEtcNewsBean.MyEtcItemNewsBean> data, ResultCallback<MyEtcNewsBean.MyEtcItemNewsBean> listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, MyEtcNewsBean.MyEtcItemNewsBean bean) {

        helper.setText(R.id.tv_etc_news_time, bean.msgTime);
        helper.setText(R.id.tv_etc_news_content, bean.content);
        TextView textView = helper.itemView.findViewById(R.id.tv_navigation);
        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing; the
        // next line turns it back on.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);

        // readStatus 0 hides the marker; any other value shows it.
        if (bean.readStatus == 0) {
            helper.setGone(R.id.iv_is_read, true);
        } else {
            helper.setGone(R.id.iv_is_read, false);
        }

        String title;
        String goLook;
        int titleColor;
        // Stays false unless a case sets it, so topics 11 and 12 get a title but no link.
        boolean goLookIsVisible = false;
        boolean isKnownTopic = true;

        // Each known topic sets three values: the title label, the link label and the title
        // colour.
        switch (bean.topic) {
            case 5:
                title = "账单已出账";
                goLook = "查看账单";
                titleColor = Color.parseColor("#25AA78");
                goLookIsVisible = true;
                break;
            case 6:
                title = "账单还款成功";
                goLook = "查看账单";
                titleColor = Color.parseColor("#25AA78");
                goLookIsVisible = true;
                break;
            case 7:
                title = "余额不足提醒";
                goLook = "查看账单";
                titleColor = Color.parseColor("#FE5353");
                goLookIsVisible = true;
                break;
            case 8:
                title = "黑名单提醒";
                goLook = "去还款";
                titleColor = Color.parseColor("#FE5353");
                goLookIsVisible = true;
                break;
            case 9:
                title = "扣款异常";
                goLook = "去还款";
                titleColor = Color.parseColor("#FE5353");
                goLookIsVisible = true;
                break;
            case 10:
                title = "解黑黑名单";
                goLook = "我的ETC";
                titleColor = Color.parseColor("#FF992E");
                goLookIsVisible = true;
                break;
            case 11:
                title = "授权审核通过";
                goLook = "查看账单";
                titleColor = Color.parseColor("#25AA78");
                break;
            case 12:
                title = "授权审核不通过";
                goLook = "查看账单";
                titleColor = Color.parseColor("#FF992E");
                break;
            case 13:
                title = "重新确认产品";
                goLook = "开卡进度";
                titleColor = Color.parseColor("#FF992E");
                goLookIsVisible = true;
                break;
            case 14:
                title = "退回补件";
                goLook = "开卡进度";
                titleColor = Color.parseColor("#FF992E");
                goLookIsVisible = true;
                break;
            case 15:
                title = "线下还款失败";
                goLook = "线下还款记录";
                titleColor = Color.parseColor("#FE5353");
                goLookIsVisible = true;
                break;
            case 16:
                title = "线下还款补充材料";
                goLook = "线下还款记录";
                titleColor = Color.parseColor("#FE5353");
                goLookIsVisible = true;
                break;
            case 17:
                title = "线下还款成功";
                goLook = "线下还款记录";
                titleColor = Color.parseColor("#25AA78");
                goLookIsVisible = true;
                break;
            case 18:
                title = "产品保证金支付成功";
                goLook = "查看账单";
                titleColor = Color.parseColor("#25AA78");
                goLookIsVisible = true;
                break;
            case 19:
                title = "设备押金支付成功";
                goLook = "查看账单";
                titleColor = Color.parseColor("#25AA78");
                goLookIsVisible = true;
                break;
            case 20:
                title = "产品保证金扣费失败";
                goLook = "查看账单";
                titleColor = Color.parseColor("#FE5353");
                goLookIsVisible = true;
                break;
            case 21:
                title = "设备押金扣费失败";
                goLook = "查看账单";
                titleColor = Color.parseColor("#FE5353");
                goLookIsVisible = true;
                break;
            case 22:
                title = "退回修改";
                goLook = "开卡进度";
                titleColor = Color.parseColor("#FF992E");
                goLookIsVisible = true;
                break;
            case 25:
                title = "服务费账单出账";
                goLook = "查看账单";
                titleColor = Color.parseColor("#25AA78");
                goLookIsVisible = true;
                break;
            default:
                // unknown topics clear the title and hide the link below
                goLook = "";
                title = "";
                // The label and colour exist only to satisfy definite assignment. They are never
                // applied, because isKnownTopic is false.
                titleColor = 0;
                isKnownTopic = false;
        }

        // For unknown topics the title is cleared and the link hidden, so a recycled holder does
        // not keep what it showed last.
        if (isKnownTopic) {
            // The visibility is set in both branches, because a recycled holder may still show the
            // link from a topic that had one.
            if (goLookIsVisible) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(goLook);
            } else {
                textView.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_etc_news_title, title);
            // Colour is applied only for known topics.
            helper.setTextColor(R.id.tv_etc_news_title, titleColor);
        } else {
            textView.setVisibility(View.GONE);
            helper.setText(R.id.tv_etc_news_title, title);
        }

        // Bound to the link view only, so tapping elsewhere on the row does nothing. Rebinding
        // replaces the previous lambda.
        textView.setOnClickListener(v -> onItemClick(helper, bean, v));

    }


    /**
     * Reports the holder's position at tap time, not the position at bind time.
     */
    private void onItemClick(BaseViewHolder helper, MyEtcNewsBean.MyEtcItemNewsBean item, View view) {
        listener.onResult(helper.getPosition(), item);
    }

}
