/*
 * Builds a loading dialog from the dialog_loading layout with the DialogLoadingStyle theme. The
 * Builder gathers a message, whether to show it, and two cancel flags. create() inflates a fresh
 * layout and applies them, so one builder can produce several independent dialogs. By default the
 * message line is shown, and the dialog can be cancelled neither by the back key nor by an outside
 * touch.
 */
package com.pelrerel.wlhy.driver.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrerel.wlhy.driver.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(@NonNull Context context) {
		super(context);
	}

	public LoadingDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	public static class Builder {

		private Context mContext;
		private String mMessage;
		/**
		 * Starts true, so without setMessage the text view is given a null message rather than
		 * being hidden.
		 */
		private boolean mIsShowMessage = true;
		private boolean mIsCancelable = false;
		private boolean mIsCancelOutside = false;

		public Builder(Context context) {
			this.mContext = context;
		}

		/**
		 * 创建loading对话框
		 */
		public LoadingDialog create() {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// 得到加载view
			View mLayout = inflater.inflate(R.layout.dialog_loading, null);
			// Each call builds its own layout and dialog; nothing is cached on the builder.
			LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.DialogLoadingStyle);
			TextView contentTv = mLayout.findViewById(R.id.tv_message);
			if (mIsShowMessage) {
				contentTv.setText(mMessage);
			} else {
				// GONE rather than INVISIBLE, so the hidden message takes no space.
				contentTv.setVisibility(View.GONE);
			}
			// 设置内容
			loadingDialog.setContentView(mLayout);

			// 设置是否可以按下退回键取消对话框
			loadingDialog.setCancelable(mIsCancelable);

			// 设置点击外部是否可以取消
			loadingDialog.setCanceledOnTouchOutside(mIsCancelOutside);

			return loadingDialog;
		}

		/**
		 * 设置点击外部是否可以取消
		 */
		public LoadingDialog.Builder setCancelOutside(boolean cancelOutside) {
			this.mIsCancelOutside = cancelOutside;
			return this;
		}

		/**
		 * 设置是否可以按下退回键取消对话框
		 */
		public LoadingDialog.Builder setCancelable(boolean cancelable) {
			this.mIsCancelable = cancelable;
			return this;
		}

		/**
		 * 设置提示内容
		 */
		public LoadingDialog.Builder setMessage(@NonNull String message) {
			this.mMessage = message;
			// Setting a message turns display back on even after showMessage(false); call
			// showMessage(false) afterwards to hide it.
			showMessage(true);
			return this;
		}

		/**
		 * 设置是否显示提示内容
		 */
		public LoadingDialog.Builder showMessage(boolean isShowMessage) {
			this.mIsShowMessage = isShowMessage;
			return this;
		}

	}

}
