/*
 * Connects a ShoppingHomeFragment to the views of its inflated layout. The constructor looks up
 * each required view under source and stores eleven of them in the fragment's fields. It also
 * gives eighteen clickable views a listener that forwards to the fragment's single onClick(View),
 * so the fragment must tell them apart by the view it is handed. The clickable views are also kept
 * in this object's own fields, so unbind can later detach the listeners and drop every reference.
 * Construction is marked for the UI thread, and unbind may run only once per instance.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.AnimationNestedScrollView;
import com.youth.banner.Banner;

public class ShoppingHomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null first, and that null is what makes a second
     * unbind call fail.
     */
    public ShoppingHomeFragment target;
    /**
     * Each viewXxx field holds a clickable view only so unbind can remove its listener. For views
     * bound by method alone, such as ll_sq, this is the only reference this object keeps.
     */
    public View viewIvBanner;
    public View viewLlSearch;
    public View viewTvAll;
    public View viewLlSq;
    public View viewLlJf;
    public View viewLlZq;
    public View viewLlDf;
    public View viewLlAll;
    public View viewTvZhc;
    public View viewTvQyc;
    public View viewTvZxc;
    public View viewTvZyc;
    public View viewTvGc;
    public View viewTvCy;
    public View viewTvTrq;
    public View viewTvCdd;
    public View viewTvQy;
    public View viewTvQrl;

    /**
     * Every lookup below is required. If source lacks one of the ids, or the view found is not of
     * the expected class, binding stops with an exception whose message includes the quoted
     * description. Fields set before that point stay set.
     */
    @UiThread
    public ShoppingHomeFragment_ViewBinding(final ShoppingHomeFragment target, View source) {
        this.target = target;
        // Views bound only as fields, like contentView and iv_back here, get no listener from this
        // binding.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // iv_banner is both a field and a click source. It is found once as a plain View and cast
        // to ImageView for the field, while the uncast reference goes to the listener and to
        // viewIvBanner.
        View view = Utils.findRequiredView(source, R.id.iv_banner, "field 'iv_banner' and method 'onClick'");
        target.iv_banner = Utils.castView(view, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
        this.viewIvBanner = view;
        // DebouncingOnClickListener ignores a click that comes before the previous click's
        // re-enable post has run on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener here calls the same target.onClick with the clicked view, so the
                // fragment decides what each tap does from that view.
                target.onClick(v);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        // sv_view and search_rl_top are typed fields only. A layout that used another class at
        // these ids would fail the type check at bind time.
        target.sv_view = Utils.findRequiredViewAsType(source, R.id.search_sv_view, "field 'sv_view'", AnimationNestedScrollView.class);
        target.search_rl_top = Utils.findRequiredViewAsType(source, R.id.search_rl_top, "field 'search_rl_top'", RelativeLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
        target.ll_search = Utils.castView(view2, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        this.viewLlSearch = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
        target.tv_all = Utils.castView(view3, R.id.tv_all, "field 'tv_all'", TextView.class);
        this.viewTvAll = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rc_cars = Utils.findRequiredViewAsType(source, R.id.rc_cars, "field 'rc_cars'", RecyclerView.class);
        // This view is bound for the click only. The description names no field, so a missing
        // ll_sq is reported as a missing view for 'onClick'.
        View view4 = Utils.findRequiredView(source, R.id.ll_sq, "method 'onClick'");
        this.viewLlSq = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ll_jf, "method 'onClick'");
        this.viewLlJf = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.ll_zq, "method 'onClick'");
        this.viewLlZq = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ll_df, "method 'onClick'");
        this.viewLlDf = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.ll_all, "method 'onClick'");
        this.viewLlAll = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_zhc through tv_qrl follow the same pattern as the ll_ views above. Adding a view here
        // also needs a viewXxx field and a matching pair of lines in unbind; otherwise its
        // listener, which captures target, would keep referring to the fragment after unbind.
        View view9 = Utils.findRequiredView(source, R.id.tv_zhc, "method 'onClick'");
        this.viewTvZhc = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.tv_qyc, "method 'onClick'");
        this.viewTvQyc = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.tv_zxc, "method 'onClick'");
        this.viewTvZxc = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.tv_zyc, "method 'onClick'");
        this.viewTvZyc = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.tv_gc, "method 'onClick'");
        this.viewTvGc = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.tv_cy, "method 'onClick'");
        this.viewTvCy = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view15 = Utils.findRequiredView(source, R.id.tv_trq, "method 'onClick'");
        this.viewTvTrq = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view16 = Utils.findRequiredView(source, R.id.tv_cdd, "method 'onClick'");
        this.viewTvCdd = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view17 = Utils.findRequiredView(source, R.id.tv_qy, "method 'onClick'");
        this.viewTvQy = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_qrl is the last of the eighteen click bindings, and unbind releases them in this same
        // order.
        View view18 = Utils.findRequiredView(source, R.id.tv_qrl, "method 'onClick'");
        this.viewTvQrl = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingHomeFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of dereferencing
        // the cleared viewXxx fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first, through the local copy, lets the remaining steps finish while any
        // later unbind call hits the check above.
        this.target = null;
        // Nulls exactly the eleven fields the constructor assigned, so the fragment holds no views
        // from this binding and must not use them until a new binding is made.
        target.contentView = null;
        target.iv_back = null;
        target.iv_banner = null;
        target.mBanner = null;
        target.sv_view = null;
        target.search_rl_top = null;
        target.ll_search = null;
        target.tv_title = null;
        target.tv_hot = null;
        target.tv_all = null;
        target.rc_cars = null;
        // Each listener is removed before its view is dropped, since the listener's anonymous
        // class holds target and the view could outlive this binding.
        this.viewIvBanner.setOnClickListener(null);
        this.viewIvBanner = null;
        this.viewLlSearch.setOnClickListener(null);
        this.viewLlSearch = null;
        this.viewTvAll.setOnClickListener(null);
        this.viewTvAll = null;
        this.viewLlSq.setOnClickListener(null);
        this.viewLlSq = null;
        this.viewLlJf.setOnClickListener(null);
        this.viewLlJf = null;
        this.viewLlZq.setOnClickListener(null);
        this.viewLlZq = null;
        this.viewLlDf.setOnClickListener(null);
        this.viewLlDf = null;
        this.viewLlAll.setOnClickListener(null);
        this.viewLlAll = null;
        this.viewTvZhc.setOnClickListener(null);
        this.viewTvZhc = null;
        this.viewTvQyc.setOnClickListener(null);
        this.viewTvQyc = null;
        this.viewTvZxc.setOnClickListener(null);
        this.viewTvZxc = null;
        this.viewTvZyc.setOnClickListener(null);
        this.viewTvZyc = null;
        this.viewTvGc.setOnClickListener(null);
        this.viewTvGc = null;
        this.viewTvCy.setOnClickListener(null);
        this.viewTvCy = null;
        this.viewTvTrq.setOnClickListener(null);
        this.viewTvTrq = null;
        this.viewTvCdd.setOnClickListener(null);
        this.viewTvCdd = null;
        this.viewTvQy.setOnClickListener(null);
        this.viewTvQy = null;
        this.viewTvQrl.setOnClickListener(null);
        this.viewTvQrl = null;
    }
}
