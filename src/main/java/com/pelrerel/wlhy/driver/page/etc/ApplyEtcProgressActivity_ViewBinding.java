/*
 * Binds ApplyEtcProgressActivity's nine view fields to the layout by id, and wires the back row to
 * the activity's setCallback method through a debouncing listener. unbind nulls those fields,
 * detaches the listener and throws if it is called a second time.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.GradationScrollView;

public class ApplyEtcProgressActivity_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run; the check at the start of unbind relies on that.
   */
  public ApplyEtcProgressActivity target;

  /**
   * The only clickable view this class tracks, held so unbind can clear its listener.
   */
  public View viewBack;

  @UiThread
  public ApplyEtcProgressActivity_ViewBinding(final ApplyEtcProgressActivity target,
      View source) {
    this.target = target;

    View view;
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mIvStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'mIvStep'", ImageView.class);
    // GradationScrollView is a project widget, so the view with this id in the layout must be that
    // exact type or a subclass, or the lookup fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", GradationScrollView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // No type is requested here, so any view with the vw_line id is accepted.
    target.vw_line = Utils.findRequiredView(source, R.id.vw_line, "field 'vw_line'");
    // The back row routes to setCallback, the only handler method this class binds.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'setCallback'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCallback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before cleanup begins, so any later unbind throws instead of touching
    // views that are already released.
    ApplyEtcProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
    target.mIvStep = null;
    target.scrollView = null;
    target.ll_title = null;
    target.rl_bg = null;
    target.contentView = null;
    target.tv_title = null;
    target.iv_back = null;
    target.vw_line = null;

    // The listener is detached before the reference is dropped, so the back row no longer keeps
    // the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
