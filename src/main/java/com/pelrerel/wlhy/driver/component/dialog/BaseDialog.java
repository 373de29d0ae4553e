/*
 * Supplies a dialog configured entirely through its nested Builder. The builder collects the
 * content view, size, gravity, style and cancel flags, and build() creates the dialog and keeps a
 * reference to it. onCreate later applies the collected settings to the window. show() and
 * dismissDialog() both go through that builder reference, so a dialog appears only after build()
 * and no longer appears once dismissDialog() has cleared it. The soft keyboard is hidden before
 * each dismiss and on touches outside the window.
 */
package com.pelrerel.wlhy.driver.component.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.pelrerel.wlhy.driver.R;

import app.util.AppUtils;

import java.util.Objects;

/**
 * 通用对话框
 */
public class BaseDialog extends AppCompatDialog {

	/**
	 * Shared with the builder that created this dialog; onCreate, show and dismissDialog all read
	 * from it.
	 */
	private Builder mBuilder;

	public BaseDialog(Builder builder) {
		this(builder, R.style.NoTitleDialog);
	}

	public BaseDialog(Builder builder, int style) {
		super(builder.mContext, style);
		this.mBuilder = builder;
	}

	private void hideSoftKeyboard() {
		try {
			View focus = this.getCurrentFocus();
			// Only a focused TextView, EditText included, triggers hiding; any other focus, or
			// none, leaves the keyboard alone.
			if (focus instanceof TextView) {
				InputMethodManager mInputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				mInputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Coordinates are relative to the window, so negative values or values beyond the decor size
	 * mean outside, and the slop margin widens the window. With slop 8 and width 300, an x of 305
	 * counts as inside and 309 as outside. Any exception, such as a null window, yields false.
	 */
	private boolean isOutOfBounds(Context context, MotionEvent event) {
		try {
			int x = (int) event.getX();
			int y = (int) event.getY();
			int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
			View decorView = Objects.requireNonNull(getWindow()).getDecorView();
			return (x < -slop) || (y < -slop)
					|| (x > (decorView.getWidth() + slop))
					|| (y > (decorView.getHeight() + slop));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Hides the soft keyboard before dismissing.
	 */
	@Override
	public void dismiss() {
		hideSoftKeyboard();
		super.dismiss();
	}

	/**
	 * Dismisses through the builder's reference and clears it, so a later show() on this dialog
	 * does nothing.
	 */
	public void dismissDialog() {
		if (mBuilder.mBaseDialog != null && mBuilder.mBaseDialog.isShowing()) {
			mBuilder.mBaseDialog.dismiss();
			mBuilder.mBaseDialog = null;
		}
	}

	/**
	 * Called when the dialog is starting.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContentView must have been set on the builder, since build() already calls into it.
		setContentView(mBuilder.mContentView);
		setCancelable(mBuilder.mCanCancelable);
		if (mBuilder.mCanceledOnTouchOutside != null) {
			setCanceledOnTouchOutside(mBuilder.mCanceledOnTouchOutside);
		}
		Window window = getWindow();
		if (window != null) {
			WindowManager.LayoutParams params = window.getAttributes();
			// A width of zero or less keeps the width from the dialog style, while height falls
			// back to WRAP_CONTENT. mGravity is 0 when setGravity was never called.
			if (mBuilder.mWidth > 0) {
				params.width = (int) mBuilder.mWidth;
			}
			params.height = mBuilder.mHeight > 0 ? (int) mBuilder.mHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
			params.gravity = mBuilder.mGravity;
			window.setAttributes(params);
		}
	}

	/**
	 * Hides the soft keyboard when a touch lands outside the window bounds.
	 *
	 * @param event The touch screen event being processed.
	 */
	@Override
	public boolean onTouchEvent(@NonNull MotionEvent event) {
		if (isOutOfBounds(getContext(), event)) {
			hideSoftKeyboard();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Shows the dialog only if it has been built and is not already showing.
	 */
	@Override
	public void show() {
		if (mBuilder.mBaseDialog != null && !mBuilder.mBaseDialog.isShowing()) {
			super.show();
		}
	}

	public static final class Builder {

		/**
		 * Set by build() and cleared by dismissDialog().
		 */
		private BaseDialog mBaseDialog;
		public Context mContext;
		/**
		 * -1 means no style was chosen, so build() uses the NoTitleDialog style through the
		 * one-argument constructor.
		 */
		private int mStyle = -1;
		private View mContentView;
		private boolean mCanCancelable;
		/**
		 * null leaves the window's default (a cancelable dialog closes on an outside touch).
		 */
		private Boolean mCanceledOnTouchOutside;
		private TextView mContent;
		private double mWidth;
		private double mHeight;
		private int mGravity;
		/**
		 * -1 marks that background() was never called, which lets build() apply the default
		 * background.
		 */
		private int mDrawableBg = -1;

		public Builder(Context context) {
			this.mContext = context;
		}

		public Builder background(@DrawableRes int drawableId) {
			if (this.mContentView == null) {
				throw new IllegalArgumentException("please setContentView first!!!");
			}
			this.mDrawableBg = drawableId;
			this.mContentView.setBackgroundResource(drawableId);
			return this;
		}

		/**
		 * setContentView must come first, because the default background is applied to the content
		 * view. Each call creates a new dialog and replaces mBaseDialog.
		 */
		public BaseDialog build() {
			if (this.mDrawableBg == -1) {
				this.mContentView.setBackgroundResource(R.drawable.bg_dialog_base);
			}
			mBaseDialog = this.mStyle != -1 ? new BaseDialog(this, this.mStyle) : new BaseDialog(this);
			return this.mBaseDialog;
		}

		/**
		 * Searches only the content view, so it works before or after build().
		 */
		public <T extends View> T findViewsById(int resId) {
			if (this.mContentView == null) {
				throw new IllegalArgumentException("please setContentView first!!!");
			}
			return this.mContentView.findViewById(resId);
		}

		public Builder heightDp(double dpStyle) {
			// Stored as returned by AppUtils.dp2px and cast to int in onCreate.
			this.mHeight = AppUtils.dp2px(mContext, dpStyle);
			return this;
		}

		public Builder setCanCancelable(boolean b) {
			this.mCanCancelable = b;
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean b) {
			this.mCanceledOnTouchOutside = b;
			return this;
		}

		public Builder setContentView(int layoutId) {
			// Inflated with no parent, so the layout root's own layout parameters are not applied
			// from the XML.
			this.mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
			return this;
		}

		public Builder setContentView(View view) {
			this.mContentView = view;
			return this;
		}

		public Builder setGravity(int gravity) {
			this.mGravity = gravity;
			return this;
		}

		public Builder setOnClickListener(@IdRes int targetId, @Nullable View.OnClickListener listener) {
			if (this.mContentView == null) {
				throw new IllegalArgumentException("please setContentView first!!!");
			}
			// Throws if targetId is not found in the content view, because the lookup result is
			// used directly.
			this.mContentView.findViewById(targetId).setOnClickListener(listener);
			return this;
		}

		public Builder setStyle(int style) {
			this.mStyle = style;
			return this;
		}

		public Builder setText(@IdRes int targetId, @Nullable CharSequence text) {
			if (this.mContentView == null) {
				throw new IllegalArgumentException("please setContentView first!!!");
			}
			mContent = this.mContentView.findViewById(targetId);
			mContent.setText(text);
			return this;
		}

		public Builder widthDp(double dpStyle) {
			this.mWidth = AppUtils.dp2px(mContext, dpStyle);
			return this;
		}

	}

}
