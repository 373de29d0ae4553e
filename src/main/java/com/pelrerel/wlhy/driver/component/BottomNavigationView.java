/*
 * Custom five-tab bottom bar: it inflates its layout into itself, binds the icon and label views,
 * and routes each tab click to a select method. The home, shopping, ETC and mine methods first
 * reset every label to the unselected color. They then whiten the chosen label, swap the icons to
 * highlight that tab, and report a position to the OnSelectListener. The motorcade method only
 * reports. The mine tab is selected only when a token is stored; otherwise the login flow is
 * launched with position 4 in a Bundle for MainActivity.
 */
package com.pelrerel.wlhy.driver.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.page.main.MainActivity;

import app.login.LoginHelper;
import app.prefs.AppPrefs;

public class BottomNavigationView extends ConstraintLayout {

    @BindView(R.id.iv_home)
    public ImageView mIvHome;
    @BindView(R.id.iv_motorcade)
    public ImageView mIvMotorcade;
    @BindView(R.id.iv_shopping)
    public ImageView mIvShopping;
    @BindView(R.id.iv_etc)
    public ImageView mIvEtc;
    @BindView(R.id.iv_mine)
    public ImageView mIvMine;

    @BindView(R.id.tv_mine)
    public TextView tv_mine;
    @BindView(R.id.tv_home)
    public TextView tv_home;
    @BindView(R.id.tv_shopping)
    public TextView tv_shopping;
    @BindView(R.id.tv_motorcade)
    public TextView tv_motorcade;
    @BindView(R.id.tv_etc)
    public TextView tv_etc;

    /**
     * Null until setOnSelectListener is called; each select method checks it before reporting.
     */
    private OnSelectListener mOnSelectListener;
    private NoScrollViewPager mNoScrollViewPager;

    /**
     * Passes null attributes on, ending in the three-argument constructor.
     */
    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
       this(context, attrs, 0);
    }

    /**
     * Inflation must come before binding, because bind looks up the views by id inside this
     * inflated layout and fails if one is missing.
     */
    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation, this, true);
        // This view is both target and source, which fills the @BindView fields and hooks up the
        // click handlers; the select methods need these fields to be non-null.
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.ll_home)
    public void home(){
        selectHome();
    }

    @OnClick(R.id.ll_motorcade)
    public void motorcade(){
        selectMetorCade();
    }

    @OnClick(R.id.ll_shopping)
    public void shopping(){
        selectShopping();
    }
    @OnClick(R.id.ll_etc)
    public void etc(){selectETC();}


    @OnClick(R.id.ll_mine)
    public void mine(){ selectMine(); }



    /**
     * Reports position 3 only; labels and icons stay as they were.
     */
    public void selectMetorCade() {
        if(mOnSelectListener != null){
            mOnSelectListener.onSelect(3);
        }
    }
    /**
     * The visuals change before the listener is notified, so the listener sees the bar already
     * updated; they change even when no listener is set.
     */
    public void selectHome() {
        setTextColor();
        // Runs after setTextColor, so this label is the only white one.
        tv_home.setTextColor(Color.parseColor("#ffffff"));
        mIvHome.setImageResource(R.mipmap.icon_home_press);
        mIvMotorcade.setImageResource(R.mipmap.icon_freight_normal);
        mIvShopping.setImageResource(R.mipmap.icon_shopping_normal);
        mIvEtc.setImageResource(R.mipmap.icon_etc_normal);
        mIvMine.setImageResource(R.mipmap.icon_mine_normal);
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelect(0);
        }
    }


    public void selectShopping() {
        setTextColor();
        tv_shopping.setTextColor(Color.parseColor("#ffffff"));
        mIvHome.setImageResource(R.mipmap.icon_home_normal);
        mIvMotorcade.setImageResource(R.mipmap.icon_freight_normal);
        mIvShopping.setImageResource(R.mipmap.icon_shopping_press);
        mIvEtc.setImageResource(R.mipmap.icon_etc_normal);
        mIvMine.setImageResource(R.mipmap.icon_mine_normal);
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelect(1);
        }
    }
    /**
     * Does nothing at all when no listener is set, not even the login check.
     */
    public void selectMine(){
            if (mOnSelectListener != null) {
                // TextUtils.isEmpty treats both a null and an empty token as logged out.
                if(TextUtils.isEmpty(AppPrefs.getInstance().getToken())){
                    // 未登录
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 4);
                    // Starts login instead of selecting, so the highlight stays on the previously
                    // selected tab.
                    LoginHelper.launch(getContext(), MainActivity.class, bundle);
                }else{
                    setTextColor();
                    tv_mine.setTextColor(Color.parseColor("#ffffff"));
                    mIvHome.setImageResource(R.mipmap.icon_home_normal);
                    mIvMotorcade.setImageResource(R.mipmap.icon_freight_normal);
                    mIvShopping.setImageResource(R.mipmap.icon_shopping_normal);
                    mIvEtc.setImageResource(R.mipmap.icon_etc_normal);
                    mIvMine.setImageResource(R.mipmap.icon_mine_press);
                    mOnSelectListener.onSelect(4);
                }

            }
    }
    public void selectETC(){
        setTextColor();
        tv_etc.setTextColor(Color.parseColor("#ffffff"));
        mIvHome.setImageResource(R.mipmap.icon_home_normal);
        mIvMotorcade.setImageResource(R.mipmap.icon_freight_normal);
        mIvShopping.setImageResource(R.mipmap.icon_shopping_normal);
        mIvEtc.setImageResource(R.mipmap.icon_etc_press);
        mIvMine.setImageResource(R.mipmap.icon_mine_normal);
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelect(2);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * Resets all five labels to the unselected color; each highlighting select method calls this
     * first and then whitens one label.
     */
    public void setTextColor(){
        tv_home.setTextColor(Color.parseColor("#98A4BF"));
        tv_shopping.setTextColor(Color.parseColor("#98A4BF"));
        tv_motorcade.setTextColor(Color.parseColor("#98A4BF"));
        tv_mine.setTextColor(Color.parseColor("#98A4BF"));
        tv_etc.setTextColor(Color.parseColor("#98A4BF"));
    }

    /**
     * Receives the tab position: 0 home, 1 shopping, 2 ETC, 3 motorcade, 4 mine.
     */
    public interface OnSelectListener{
        void onSelect(int position);
    }
}
