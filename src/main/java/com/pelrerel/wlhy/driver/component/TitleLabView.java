/*
 * A title bar that shows a main title and a second label, both read from XML attributes at
 * construction and replaceable together through setUi. The attributes are read before inflating,
 * and initView runs only after ButterKnife has bound the two TextViews. Tapping the back area
 * finishes the hosting Activity.
 */
package com.pelrerel.wlhy.driver.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;

import app.attrs.AttrIds;

/**
 * 用于装载titleLab 页面
 */

public class TitleLabView extends ConstraintLayout {

  @BindView(R.id.tv_title)
  public TextView mTvTitle;
  @BindView(R.id.tv_title_lab)
  public TextView mTvTitleLab;

  private String mTitle = "";
  private String mTitleLab = "";

  public TitleLabView(Context context) {
    this(context, null);
  }

  public TitleLabView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TitleLabView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The indexes follow positions in AttrIds.titleLabView; an unset attribute yields null, which
    // initView shows as empty text.
    TypedArray attr = context.obtainStyledAttributes(attrs, AttrIds.titleLabView);
    mTitle = attr.getString(0);
    mTitleLab = attr.getString(1);
    LayoutInflater.from(context).inflate(R.layout.layout_title_navigation, this, true);
    ButterKnife.bind(this, this);
    initView();
    attr.recycle();
  }

  private void initView() {
    mTvTitle.setText(mTitle);
    mTvTitleLab.setText(mTitleLab);
  }

  @OnClick(R.id.ll_back)
  public void back() {
    Context context = getContext();
    // Does nothing when the context is not an Activity.
    if (context instanceof Activity) {
      ((Activity) context).finish();
    }
  }

  public void setUi(String title, String titleLab) {
    // null shows as empty text.
    mTvTitle.setText(title);
    mTvTitleLab.setText(titleLab);
  }

}
