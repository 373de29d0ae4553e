/*
 * Connects OccupancyQueryActivity's plate field, keyboard view and four category markers to the
 * views under a root view. It also routes taps on six views (dismiss, query and the four category
 * rows) to the activity's single onClick method, which decides what to do from the tapped view's
 * id. The constructor must run before the activity uses these fields, and unbind, which may run
 * only once, clears both the fields and the listeners.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.CarNumberEditText;

public class OccupancyQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared so that a second unbind throws
   * an exception.
   */
  public OccupancyQueryActivity target;

  /**
   * Each of these six view fields is kept only so unbind can detach its listener, because the
   * activity has no field for these views.
   */
  public View dismissView;

  public View queryView;

  public View blueView;

  public View yellowView;

  public View whiteToGreenView;

  public View yellowToGreenView;

  @UiThread
  public OccupancyQueryActivity_ViewBinding(final OccupancyQueryActivity target, View source) {
    this.target = target;

    target.et_car_number = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'et_car_number'", CarNumberEditText.class);
    target.keyboard_view = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboard_view'", KeyboardView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_dismiss, "method 'onClick'");
    dismissView = view;
    // Each listener is debounced, so quick repeated taps on the same view reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same view variable is reused for each click target; the value saved in the matching
    // field is what unbind later detaches.
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'onClick'");
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blue, "method 'onClick'");
    blueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yellow, "method 'onClick'");
    yellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_white_to_green, "method 'onClick'");
    whiteToGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yellow_to_green, "method 'onClick'");
    yellowToGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OccupancyQueryActivity target = this.target;
    // Reached when unbind runs a second time, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_car_number = null;
    target.keyboard_view = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv5 = null;

    // Detaching each listener removes its reference to the activity before the saved view
    // reference is cleared.
    dismissView.setOnClickListener(null);
    dismissView = null;
    queryView.setOnClickListener(null);
    queryView = null;
    blueView.setOnClickListener(null);
    blueView = null;
    yellowView.setOnClickListener(null);
    yellowView = null;
    whiteToGreenView.setOnClickListener(null);
    whiteToGreenView = null;
    yellowToGreenView.setOnClickListener(null);
    yellowToGreenView = null;
  }
}
