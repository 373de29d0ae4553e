/*
 * A title bar with a back area, a title, a right icon and two right-hand texts, configured first
 * from XML attributes and then through setters. The constructor reads the attributes, then
 * inflates and binds, and only then calls initView, which needs the bound fields. A click on the
 * back area reaches back() through the binding's listener. back() either hands control to mOnBack
 * or finishes the hosting Activity.
 */
package com.pelrerel.wlhy.driver.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;

import app.attrs.AttrIds;

/**
 * 统一标题View
 * 视图包括返回按钮 标题文字 右侧图标 可选底部条
 */
public class TitleCommonView extends ConstraintLayout {

  @BindView(R.id.ll_back)
  public LinearLayout mLLBack;
  @BindView(R.id.tv_title)
  public TextView mTvTitle;
  @BindView(R.id.iv_title_right)
  public ImageView mIvRight;
  @BindView(R.id.tv_right_title)
  public TextView mTvRightText;
  @BindView(R.id.tv_right_title_black)
  public TextView tv_right_title_black;
  @BindView(R.id.view_line)
  public View mViewLine;

  private String mTitle = "";
  private String mRightText = "";
  private String mRightTextBlack = "";
  /**
   * Checked in back(): the default finish is skipped only when this is true and mOnBack is
   * non-null.
   */
  public boolean backDoLogic = false;
  private Drawable mRightDrawable;
  private boolean mHasCutLine;
  private boolean mHasBack;

  public OnBack mOnBack;

  public TitleCommonView(Context context) {
    this(context, null);
  }

  public TitleCommonView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TitleCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The indexes are positions in the AttrIds.titleCommonView array; the back area and the
    // divider default to shown.
    TypedArray attr = context.obtainStyledAttributes(attrs, AttrIds.titleCommonView);
    mTitle = attr.getString(3);
    mRightDrawable = attr.getDrawable(2);
    mHasCutLine = attr.getBoolean(1, true);
    mHasBack = attr.getBoolean(0, true);
    mRightText = attr.getString(4);
    mRightTextBlack = attr.getString(5);
    LayoutInflater.from(context).inflate(R.layout.layout_title_common, this, true);
    ButterKnife.bind(this, this);
    initView();
    attr.recycle();
  }

  private void initView() {
    // Set unconditionally; an unset title attribute gives null, which the TextView shows as empty
    // text.
    mTvTitle.setText(mTitle);
    if (mRightDrawable != null) {
      mIvRight.setImageDrawable(mRightDrawable);
    }
    mLLBack.setVisibility(mHasBack ? VISIBLE : GONE);
    mViewLine.setVisibility(mHasCutLine ? VISIBLE : GONE);
    if (!TextUtils.isEmpty(mRightText)) {
      mTvRightText.setText(mRightText);
    }

    if (!TextUtils.isEmpty(mRightTextBlack)) {
      tv_right_title_black.setText(mRightTextBlack);
    }
  }

  @OnClick(R.id.ll_back)
  public void back() {
    // For example, with backDoLogic true but no listener set, the click falls through to finishing
    // the Activity, the same as when backDoLogic is false.
    if (backDoLogic) {
      if (mOnBack != null) {
        mOnBack.back();
        return;
      }
    }
    Context context = getContext();
    // The check avoids a ClassCastException when the view's context is not an Activity, such as a
    // wrapped context; in that case the click does nothing.
    if (context instanceof Activity) {
      ((Activity) context).finish();
    }
  }

  public void setOnBackListener(OnBack listener) {
    mOnBack = listener;
  }

  /**
   * The listener goes on tv_right_title_black, which is separate from mTvRightText;
   * setRightTitleListener covers mTvRightText.
   */
  public void setRightBlickListener(View.OnClickListener listener) {
    tv_right_title_black.setOnClickListener(listener);
  }

  public void setRightBlickVisibility(boolean status){
    tv_right_title_black.setVisibility(status?VISIBLE:GONE);
  }

  public void setRightDrawableVisibility(boolean status) {
    mIvRight.setVisibility(status ? View.VISIBLE : View.GONE);
  }

  public void setRightIconListener(View.OnClickListener listener) {
    mIvRight.setOnClickListener(listener);
  }

  public void setRightText(String right) {
    mTvRightText.setText(right);
  }

  public void setRightTitleListener(View.OnClickListener listener) {
    mTvRightText.setOnClickListener(listener);
  }

  public void setTitle(String title) {
    // The guard skips the update once unbinding has nulled mTvTitle.
    if (mTvTitle != null)
      mTvTitle.setText(title);
  }

  public interface OnBack {
    void back();
  }

}
