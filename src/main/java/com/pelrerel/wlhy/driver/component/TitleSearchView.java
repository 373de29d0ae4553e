/*
 * A search bar whose edit field reports a query when the keyboard's search action fires, with a
 * back area and a right icon that switches between map and list modes. Construction inflates and
 * binds first, then reads the hint and icon attributes, fills the views and attaches the editor
 * listener. All callbacks go to one OnSearchListener, which may be null and is checked at each
 * call site. setEditListener can instead turn the field into a tappable, non-editable control.
 */
package com.pelrerel.wlhy.driver.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;

import app.attrs.AttrIds;

/**
 * 搜索统一布局
 */

public class TitleSearchView extends ConstraintLayout {

  public TitleSearchView(Context context) {
    this(context, null);
  }

  public TitleSearchView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @BindView(R.id.et_search)
  public EditTextClear mEtSearch;
  @BindView(R.id.iv_right)
  public ImageView mIvRight;

  private String mHint = "";
  private Drawable mRightDrawable;
  /**
   * Tracks which mode the next right-icon click switches to: false means the next click selects
   * map mode.
   */
  private boolean showMap = false;

  public OnSearchListener mOnSearchListener;

  public TitleSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.layout_title_search, this, true);
    ButterKnife.bind(this, this);
    TypedArray attr = context.obtainStyledAttributes(attrs, AttrIds.titleSearchView);
    // An unset hint gives null, and setHint then shows no hint.
    mHint = attr.getString(0);
    mRightDrawable = attr.getDrawable(1);
    initView();
    initListener();
    attr.recycle();
  }

  private void initListener() {
    mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        if (mOnSearchListener != null)
          mOnSearchListener.onSearch(v.getText().toString().trim().replaceAll(" ", ""));
        hideKeyboard(v.getWindowToken());
        // Returning true consumes the search action; other actions return false, so default editor
        // handling still applies.
        return true;
      }
      return false;
    });
  }

  private void initView() {
    mEtSearch.setHint(mHint);
    // The icon is shown only when the attribute supplies a drawable; otherwise its visibility is
    // left as the layout sets it.
    if (mRightDrawable != null) {
      mIvRight.setVisibility(View.VISIBLE);
      mIvRight.setImageDrawable(mRightDrawable);
    }
  }

  @OnClick(R.id.ll_back)
  public void back() {
    if (getContext() instanceof Activity) {
      ((Activity) getContext()).finish();
    }
  }

  public void hideKeyboard(IBinder token) {
    // A null token, as for a view not attached to a window, skips the call.
    if (token != null) {
      InputMethodManager manager =
        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  public void setEditListener(OnClickListener onClick) {
    if (mEtSearch != null) {
      // Turning off focus and the key listener stops typing, so a tap only runs the given
      // callback.
      mEtSearch.setFocusableInTouchMode(false);
      mEtSearch.setFocusable(false);
      mEtSearch.setKeyListener(null);
      mEtSearch.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          onClick.onClick(v);
        }
      });
    }
  }

  public void setOnSearchListener(OnSearchListener searchListener) {
    this.mOnSearchListener = searchListener;
  }

  /**
   * Each click swaps the icon, notifies the listener, then flips showMap. For example, the first
   * click shows the map-mode icon and calls onMapMode, and the second shows the list-mode icon and
   * calls onListMode.
   */
  @OnClick(R.id.iv_right)
  public void setRightListener() {
    //list mode view
    if (showMap) {
      mIvRight.setImageResource(R.mipmap.icon_list_mode);
      if (mOnSearchListener != null) {
        mOnSearchListener.onListMode();
      }
    } else {//map mode view
      mIvRight.setImageResource(R.mipmap.icon_map_mode);
      if (mOnSearchListener != null) {
        mOnSearchListener.onMapMode();
      }
    }
    showMap = !showMap;
  }

  public interface OnSearchListener {
    void onSearch(String s);

    void onListMode();

    void onMapMode();
  }
}
