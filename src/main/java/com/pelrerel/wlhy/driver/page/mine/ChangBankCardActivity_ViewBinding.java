/*
 * Binds the bank-card change screen to its activity: the constructor looks up each required view
 * in source, stores it in the matching activity field, and routes clicks on the picture selector,
 * send-code text and submit button to the activity's single onClick. unbind clears those fields
 * and removes the three listeners. unbind can run only once.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrerel.wlhy.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangBankCardActivity_ViewBinding implements Unbinder {
    public ChangBankCardActivity target;

    /**
     * The clickable views are also held here, so unbind can still remove their listeners after it
     * has nulled the activity's own fields.
     */
    public View viewSelectPic;

    public View viewSendCode;

    public View viewBtn;

    @UiThread
    public ChangBankCardActivity_ViewBinding(final ChangBankCardActivity target, View source) {
        this.target = target;

        View view;
        target.et_card_number = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'et_card_number'", EditText.class);
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // findRequiredView throws if the id is missing from the layout, so a layout without this
        // view fails when binding rather than on first use.
        view = Utils.findRequiredView(source, R.id.iv_select_pic, "field 'iv_select_pic' and method 'onClick'");
        target.iv_select_pic = Utils.castView(view, R.id.iv_select_pic, "field 'iv_select_pic'", ImageView.class);
        viewSelectPic = view;
        // The debouncing listener drops a click that arrives right after one it has just handled,
        // so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
        target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
        target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangBankCardActivity target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_card_number = null;
        target.et_phone_number = null;
        target.et_code = null;
        target.iv_select_pic = null;
        target.tv_send_code = null;
        target.tv_btn = null;

        // Removing the listener drops each anonymous listener's reference to the activity.
        viewSelectPic.setOnClickListener(null);
        viewSelectPic = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewBtn.setOnClickListener(null);
        viewBtn = null;
    }
}
