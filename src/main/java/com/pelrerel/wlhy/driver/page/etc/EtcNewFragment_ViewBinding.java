/*
 * Connects EtcNewFragment to its inflated layout. The constructor looks up each view by id, casts
 * it and writes it into the fragment's public fields, then attaches click listeners to four views
 * that all forward to the fragment's onClick. Every lookup goes through Utils.findRequiredView,
 * which throws if an id is missing from the source view. unbind reverses this by nulling the bound
 * fields and detaching the listeners, and it may run only once per binding.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.GradationScrollView;

public class EtcNewFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target means the binding was already released.
     */
    public EtcNewFragment target;

    /**
     * These four views are kept so unbind can remove the click listeners attached to them.
     */
    public View depositView;
    public View dailySettlementView;
    public View mtView;
    public View stView;

    @UiThread
    public EtcNewFragment_ViewBinding(final EtcNewFragment target, View source) {
        this.target = target;

        // Each lookup carries a field description, so a missing view or a view of the wrong type
        // fails with a message naming that field.
        target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.rv_etc_menu, "field 'mRvMenu'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", GradationScrollView.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // vw_line is a plain View field, so it is looked up without a type cast.
        target.vw_line = Utils.findRequiredView(source, R.id.vw_line, "field 'vw_line'");
        target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
        target.tv_daily_settlement = Utils.findRequiredViewAsType(source, R.id.tv_daily_settlement, "field 'tv_daily_settlement'", TextView.class);
        target.tv_deposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tv_deposit'", TextView.class);
        target.ll_no_pay = Utils.findRequiredViewAsType(source, R.id.ll_no_pay, "field 'll_no_pay'", LinearLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        target.ll_wsm = Utils.findRequiredViewAsType(source, R.id.ll_wsm, "field 'll_wsm'", LinearLayout.class);
        target.ll_bill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'll_bill'", LinearLayout.class);
        // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession
        // before forwarding to onClick.
        depositView = Utils.findRequiredView(source, R.id.ll_deposit, "method 'onClick'");
        depositView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        dailySettlementView = Utils.findRequiredView(source, R.id.ll_daily_settlement, "method 'onClick'");
        dailySettlementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        mtView = Utils.findRequiredView(source, R.id.iv_to_mt, "method 'onClick'");
        mtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        stView = Utils.findRequiredView(source, R.id.iv_to_st, "method 'onClick'");
        stView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EtcNewFragment target = this.target;
        // target is cleared first, so any repeated call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMenu = null;
        target.scrollView = null;
        target.ll_title = null;
        target.contentView = null;
        target.tv_title = null;
        target.vw_line = null;
        target.iv_banner = null;
        target.tv_daily_settlement = null;
        target.tv_deposit = null;
        target.ll_no_pay = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.ll_wsm = null;
        target.ll_bill = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the fragment through target.
        depositView.setOnClickListener(null);
        depositView = null;
        dailySettlementView.setOnClickListener(null);
        dailySettlementView = null;
        mtView.setOnClickListener(null);
        mtView = null;
        stView.setOnClickListener(null);
        stView = null;
    }
}
