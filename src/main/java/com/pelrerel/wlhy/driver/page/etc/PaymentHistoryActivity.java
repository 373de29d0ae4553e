/*
 * Shows the driver's repayment history in a list and acts on a button inside each row. Each
 * onResume calls loadHistory, which asks BillApi for the records; on success showHistory refills
 * the shared bills list that the adapter from initIntentAndView displays. Tapping the row button
 * on a state 2 record fetches that record by id and shows a centred dialog with its bill date,
 * amount, remark and approval time, and the dialog's confirm button opens RepaymentActivity. A
 * state 3 record opens UploadVoucherActivity instead. If either request fails, the loading
 * indicator is hidden and the error message is shown as a toast.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.RepaymentHistoryAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.RepaymentHistoryBean;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.BillApi;
import app.util.AppUtils;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryActivity extends BaseActivity<BillApi> {
	@BindView(R.id.rc_repayment_history)
	public RecyclerView rc_repayment_history;

	public RepaymentHistoryAdapter adapter;
	/**
	 * The adapter holds this list object, so it is refilled in place with clear and addAll rather
	 * than reassigned.
	 */
	public List<RepaymentHistoryBean> bills = new ArrayList<>();
	/**
	 * Keeps the latest return dialog so the confirm and cancel handlers can dismiss it.
	 */
	public BaseDialog dialog;

	public LayoutInflater inflater;


	public static void start(Context context) {
		Intent starter = new Intent(context, PaymentHistoryActivity.class);
		context.startActivity(starter);
	}

	@Override public BillApi initViewModel() {
		return new BillApi(this);
	}


	@Override public int getLayoutId() {
		return R.layout.activity_payment_history;
	}

	@Override public void initData() {

	}

	/**
	 * The loading indicator shown here is hidden again by showHistory on success or by the onFail
	 * callback on failure.
	 */
	public final void loadHistory() {
		showLoading();
		mViewModel.getRepaymentHistory(this::showHistory, new ApiCallback() {
			@Override public void onFail(ApiException e) {
				super.onFail(e);
				hideLoading();
				ToastUtils.getInstance().postToast(e.getMessage());
			}
		});
	}
	
	private void showHistory(List list) throws Exception{
		hideLoading();
		// An empty result only shows a toast and leaves any rows from an earlier load on screen.
		if (list.size() == 0) {
			ToastUtils.getInstance().postToast("暂无数据");
		}else {
			// Clearing first stops rows from doubling up, since this runs on every resume.
			bills.clear();
			bills.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

	@Override public void initIntentAndView() {
		StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
		StatusBarUtils.setStatusBarMode(this, false, true);
		rc_repayment_history.setLayoutManager(new LinearLayoutManager(this));
		adapter = new RepaymentHistoryAdapter(R.layout.item_repayment_history, bills);
		// Only taps on child views inside a row are routed; onItemChildClick acts on the tv_btn id
		// alone.
		adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
		rc_repayment_history.setAdapter(adapter);
	}

	@Override public void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the list after returning from RepaymentActivity or
		// UploadVoucherActivity.
		loadHistory();
	}

	public final void loadReturnInfo(Long repaymentInfoId) {
		showLoading();
		mViewModel.getRepaymentHistoryById(repaymentInfoId, w -> onReturnInfoLoaded(w), new ApiCallback() {
			@Override public void onFail(ApiException e) {
				super.onFail(e);
				hideLoading();
				ToastUtils.getInstance().postToast(e.getMessage());
			}
		});
	}

	private void onReturnInfoLoaded(RepaymentHistoryBean w) throws Exception {
		hideLoading();
		showReturnDialog(w);
	}


	/**
	 * The dialog is 70% of the screen width in dp, so a 360dp-wide screen gives a 252dp dialog.
	 */
	public void showReturnDialog(RepaymentHistoryBean bean) {
		dialog = null;
		inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.dialog_repayment_return, null);
		TextView tv_bill_date = dialogView.findViewById(R.id.tv_bill_date);
		TextView tv_amount = dialogView.findViewById(R.id.tv_amount);
		TextView tv_remake = dialogView.findViewById(R.id.tv_remake);
		TextView tv_return_date = dialogView.findViewById(R.id.tv_return_date);

		tv_bill_date.setText(bean.getBillDate());
		// The amount is formatted by formatCentsToYuan and then prefixed with the yuan sign.
		tv_amount.setText("￥" + ObjectUtils.formatCentsToYuan(bean.getRepaymentAmount()));
		tv_remake.setText(bean.getApprovalRemark());
		tv_return_date.setText(bean.getApprovalTime());

		dialog = new BaseDialog.Builder(this).setGravity(Gravity.CENTER)
				.widthDp(AppUtils.getScreenWidthDp(this) * 0.7).setContentView(dialogView).setOnClickListener(R.id.tv_cancel, v -> onDialogCancelClick(v)).setOnClickListener(R.id.tv_sure, v -> onDialogSureClick(v)).build();
		dialog.show();
	}

	private void onDialogSureClick(View v) {
		// The dialog is dismissed before the next screen starts, so it is gone when this activity
		// resumes and reloads.
		dialog.dismiss();
		RepaymentActivity.start(this);
	}

	private void onDialogCancelClick(View v) {
		dialog.dismiss();
	}

	private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		switch (view.getId()) {
		case R.id.tv_btn:
			// State 2 fetches the full record before showing the dialog, and state 3 goes straight
			// to voucher upload; any other state ignores the tap.
			if (bills.get(position).getState() == 2) {
				loadReturnInfo(bills.get(position).getRepaymentInfoId());
			}else if (bills.get(position).getState() == 3){
				UploadVoucherActivity.start(this,bills.get(position).getRepaymentInfoId());
			}
			break;
		default:
			break;
		}
	}
}
