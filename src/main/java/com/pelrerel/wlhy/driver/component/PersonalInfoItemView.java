/*
 * A single info row that shows a title, a value with hint, a required marker, an arrow and a
 * divider. It inflates its layout and binds the child views through ButterKnife, then applies the
 * XML attributes once in initView. All three constructors end in the three-argument form, which
 * must inflate and bind before initView touches the bound fields. After construction, the public
 * setters work directly on the bound TextViews and ImageView, and the cached attribute fields are
 * not read again.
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
import app.util.AppUtils;

/**
 * 个人信息条目布局
 */
public class PersonalInfoItemView extends ConstraintLayout {

  @BindView(R.id.tv_title)
  public TextView mTvTitle;
  @BindView(R.id.tv_value)
  public TextView mTvValue;
  @BindView(R.id.iv_into)
  public ImageView ivInto;
  @BindView(R.id.view_line)
  public View mLine;
  @BindView(R.id.tv_must)
  public TextView tv_must;

  /**
   * These start as empty strings but are overwritten by TypedArray.getString, which returns null
   * when an attribute is unset; the isEmpty checks in initView cover both null and empty.
   */
  private String mLeftText = "";
  private String mRightText = "";
  private String mRightHintText = "";
  private Drawable mLeftDrawable;
  private boolean mHasRightArrow;
  //是否必填
  private boolean isMust;
  private boolean mHasBottomLine;
  private int mRightTextColor;

  public PersonalInfoItemView(Context context) {
    this(context, null);
  }

  public PersonalInfoItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PersonalInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.layout_item_personal_view, this, true);
    ButterKnife.bind(this, this);
    // The indexes passed to the getters below are positions in the AttrIds.personalInfoItemView
    // array, so reordering that array changes which attribute each field receives.
    TypedArray attr = context.obtainStyledAttributes(attrs, AttrIds.personalInfoItemView);
    mLeftText = attr.getString(3);
    mLeftDrawable = attr.getDrawable(2);
    mRightText = attr.getString(5);
    mRightHintText = attr.getString(4);
    isMust = attr.getBoolean(7, false);
    // When the XML omits them, the arrow and bottom line default to shown and the required marker
    // defaults to hidden.
    mHasRightArrow = attr.getBoolean(1, true);
    mHasBottomLine = attr.getBoolean(0, true);
    mRightTextColor = attr.getColor(6, getResources().getColor(R.color.text_little_grey));

    initView();

    attr.recycle();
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
    if (mRightTextColor != -1) {
      mTvValue.setTextColor(mRightTextColor);
    }
    if (isMust) {
      tv_must.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the marker's space in the layout even when the row is not
      // required.
      tv_must.setVisibility(View.INVISIBLE);
    }
    ivInto.setVisibility(mHasRightArrow ? View.VISIBLE : View.GONE);
    mLine.setVisibility(mHasBottomLine ? View.VISIBLE : View.GONE);
    if (mLeftDrawable != null) {
      mTvTitle.setCompoundDrawablesWithIntrinsicBounds(mLeftDrawable, null, null, null);
      // The 11 dp gap between the icon and the title text is converted to pixels for the current
      // density.
      mTvTitle.setCompoundDrawablePadding(AppUtils.dp2px(getContext(), 11.0));
    }
  }

  /**
   * Reads the live TextView rather than mRightText, so it reflects values set later through
   * setRightText; a null value shows as, and is returned as, an empty string.
   */
  public String getRightText() {
    return mTvValue.getText().toString();
  }

  public void setLeftDrawable(@DrawableRes int drawable) {
    mTvTitle.setCompoundDrawablesWithIntrinsicBounds(
      getResources().getDrawable(drawable),
      null,
      null,
      null);
  }

  public void setLeftText(String leftText) {
    // The null check skips the update once unbinding has cleared mTvTitle.
    if (mTvTitle != null) {
      mTvTitle.setText(leftText);
    }
  }

  public void setRightClickListener(View.OnClickListener listener) {
    // The listener is attached to the value text only, not to the whole row.
    mTvValue.setOnClickListener(listener);
  }

  public void setRightHintText(@Nullable String hint) {
    if (mTvValue != null) {
      mTvValue.setHint(hint);
    }
  }

  public void setRightIconVisibility(int visibility) {
    ivInto.setVisibility(visibility);
  }

  public void setRightText(@Nullable String text) {
    if (mTvValue != null) {
      mTvValue.setText(text);
    }
  }

}
