/*
 * A selectable row from layout_item_view with an optional left icon, a title, a value text with
 * hint and colour, an optional arrow and a bottom line. The constructor reads XML attributes by
 * index from AttrIds.itemViewAttrs, and initView applies each one that is set. After that, the
 * setters change the bound views directly.
 */
package com.pelrerel.wlhy.driver.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrerel.wlhy.driver.R;

import app.attrs.AttrIds;

/**
 * 选择器控件
 */
public class ItemView extends ConstraintLayout {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_value)
    public TextView mTvValue;
    @BindView(R.id.iv_into)
    public ImageView ivInto;
    @BindView(R.id.tv_icon)
    public ImageView tv_icon;
    @BindView(R.id.view_line)
    public View mLine;

    /**
     * These "" defaults are replaced by the constructor, which stores null for an absent
     * attribute; initView's isEmpty checks cover both cases.
     */
    private String mLeftText = "";
    private String mRightText = "";
    private String mRightHintText = "";
    private Drawable mLeftDrawable;// 左边图标
    private boolean mHasRightArrow, mHasBottomLine;
    private int mRightTextColor;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_item_view, this, true);
        ButterKnife.bind(this, this);
        // Indices are positions in AttrIds.itemViewAttrs. The arrow and bottom line default to
        // shown, and the value colour defaults to R.color.text_little_grey.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.itemViewAttrs);
        mLeftText = typedArray.getString(3);
        mLeftDrawable = typedArray.getDrawable(2);
        mRightText = typedArray.getString(5);
        mRightHintText = typedArray.getString(4);
        mHasRightArrow = typedArray.getBoolean(1, true);
        mHasBottomLine = typedArray.getBoolean(0, true);
        mRightTextColor = typedArray.getColor(6, getResources().getColor(R.color.text_little_grey));
        initView();
        typedArray.recycle();
    }

    private void initView() {
        if (!TextUtils.isEmpty(mLeftText)) {
            mTvTitle.setText(mLeftText);
        }
        if (!TextUtils.isEmpty(mRightText)) {
            mTvValue.setText(mRightText);
        }
        if (!TextUtils.isEmpty(mRightHintText)) {
            mTvValue.setHint(mRightHintText);
        }
        // A colour of -1 is not applied, which leaves the value colour from the layout.
        if (mRightTextColor != -1) {
            mTvValue.setTextColor(mRightTextColor);
        }
        ivInto.setVisibility(mHasRightArrow ? VISIBLE : GONE);
        mLine.setVisibility(mHasBottomLine ? VISIBLE : GONE);
        // Without a drawable the icon keeps whatever visibility the layout gives it.
        if (mLeftDrawable!=null){
            tv_icon.setVisibility(VISIBLE);
            tv_icon.setImageDrawable(mLeftDrawable);
        }
    }

    public String getRightText() {
        return mTvValue.getText().toString();
    }

    /**
     * Forces the icon visible, even where the XML gave no drawable.
     */
    public void setLeftDrawable(@DrawableRes int resId) {
        tv_icon.setVisibility(VISIBLE);
        tv_icon.setImageResource(resId);
    }

    public void setLeftText(String left) {
        if (mTvTitle!=null){
            mTvTitle.setText(left);
        }
    }

    /**
     * 右边文字获取点击事件
     */
    public void setRightClickListener(OnClickListener onClickListener) {
        mTvValue.setOnClickListener(onClickListener);
    }

    /**
     * 右边 提示语
     */
    public void setRightHintText(@Nullable String val) {
        // The null checks make these setters do nothing once the bindings have been cleared.
        if (mTvValue!=null){
            mTvValue.setHint(val);
        }
    }

    /**
     * 右边 文字
     */
    public void setRightText(@Nullable String val) {
        if (mTvValue!=null){
            mTvValue.setText(val);
        }
    }
}
