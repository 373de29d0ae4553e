/*
 * A placeholder panel that shows one message for an empty, network-error or server-error state,
 * with a retry button only in the two error states. Messages come from a StatusConfig unless
 * toggle is given a non-empty tip. The retry button forwards clicks to whatever listener is set at
 * click time. The constructor starts in the no-data state using the default config.
 */
package com.pelrerel.wlhy.driver.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrerel.wlhy.driver.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 三种状态视图
 */
public class StatusView extends LinearLayout {
  @BindView(R.id.tv_tip)
  public TextView mTvTip;
  @BindView(R.id.btn_retry)
  public TextView mBtnRetry;

  /**
   * May be null. The retry handler checks it on every click, so the listener can be set or
   * replaced at any time.
   */
  private OnClickListener mListener;
  private StatusConfig mConfig = new StatusConfig();

  public StatusView(@NonNull Context context) {
    super(context);
    LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.view_status, this, true);
    ButterKnife.bind(this, this);
    mBtnRetry.setOnClickListener(v -> {
      if (mListener != null) {
        mListener.onClick(v);
      }
    });
    // Runs with the default config, so a config set later affects only later toggle calls.
    toggle(Status.NO_DATA);
  }

  /**
   * Returns this for chaining; the text already shown stays until the next toggle.
   */
  public StatusView setConfig(StatusConfig config) {
    mConfig = config;
    return this;
  }

  public void setListener(OnClickListener listener) {
    mListener = listener;
  }

  /**
   * 切换状态
   */
  public void toggle(@Status int status) {
    toggle(status, null);
  }

  /**
   * An empty or null tip falls back to the config text. For example, toggle(NET_ERROR, null) shows
   * netErrorTip with retry visible, while a value outside the three constants leaves the view
   * unchanged.
   */
  public void toggle(@Status int status, String tip) {
    switch (status) {
      case Status.NO_DATA:
        mTvTip.setText(TextUtils.isEmpty(tip) ? mConfig.emptyTip : tip);
        mBtnRetry.setVisibility(GONE);
        break;
      case Status.NET_ERROR:
        mTvTip.setText(TextUtils.isEmpty(tip) ? mConfig.netErrorTip : tip);
        mBtnRetry.setVisibility(VISIBLE);
        break;
      case Status.SERVER_ERROR:
        mTvTip.setText(TextUtils.isEmpty(tip) ? mConfig.serverErrorTip : tip);
        mBtnRetry.setVisibility(VISIBLE);
        break;
    }
  }

  /**
   * 配置项
   */
  public static class StatusConfig {
    public int emptyImg = R.drawable.ic_no_data;
    public int netErrorImg = R.drawable.ic_no_data;
    public int serverErrorImg = R.drawable.ic_no_data;

    public String emptyTip = "没有相关数据...";
    public String netErrorTip = "网络开小差了...";
    public String serverErrorTip = "服务器开小差了...";

    /**
     * Each setter returns this, so a whole config can be built in one chained expression.
     */
    public StatusConfig setEmptyImg(int emptyImg) {
      this.emptyImg = emptyImg;
      return this;
    }

    public StatusConfig setEmptyTip(String emptyTip) {
      this.emptyTip = emptyTip;
      return this;
    }

    public StatusConfig setNetErrorImg(int netErrorImg) {
      this.netErrorImg = netErrorImg;
      return this;
    }

    public StatusConfig setNetErrorTip(String netErrorTip) {
      this.netErrorTip = netErrorTip;
      return this;
    }

    public StatusConfig setServerErrorImg(int serverErrorImg) {
      this.serverErrorImg = serverErrorImg;
      return this;
    }

    public StatusConfig setServerErrorTip(String serverErrorTip) {
      this.serverErrorTip = serverErrorTip;
      return this;
    }
  }

  // 定义状态类型
  @IntDef({Status.NO_DATA, Status.NET_ERROR, Status.SERVER_ERROR})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Status {
    int NO_DATA = 0;
    int NET_ERROR = 1;
    int SERVER_ERROR = 2;
  }
}
