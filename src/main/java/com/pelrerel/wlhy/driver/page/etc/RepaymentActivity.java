/*
 * Lets the driver choose uncleared bills, attach voucher images (up to nine per picker run), enter
 * a remark and submit a repayment. initData loads the bills and selects them all; tapping a row or
 * the all-choice icon toggles selection and refreshes the total amount and order count. Submitting
 * first checks for images, a selected bill and a remark. It then uploads the images one at a time
 * through uploadAttachment, collecting the returned ids, and only after the last upload builds a
 * DoRepaymentBean and calls submitRepayment. A "0000" code from the submit closes the screen, and
 * any failure along the chain resets uploadIndex and hides the loading indicator.
 */
package com.pelrerel.wlhy.driver.page.etc;

import com.donkingliang.imageselector.utils.ImageSelector;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.GridImageAdapter;
import com.pelrerel.wlhy.driver.adapter.UnclearedBillsAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.BillsBean;
import com.pelrerel.wlhy.driver.bean.DoRepaymentBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.widget.FullyGridLayoutManager;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.BillApi;
import app.driver.api.DriverInfoApi;
import app.util.ObjectUtils;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepaymentActivity extends BaseActivity<BillApi> implements GridImageAdapter.OnImageDeleteListener {
	@BindView(R.id.rc_images)
	public RecyclerView rc_images;
	@BindView(R.id.rc_bills)
	public RecyclerView rc_bills;
	@BindView(R.id.iv_all_choice)
	public ImageView iv_all_choice;
	@BindView(R.id.tv_bill_num)
	public TextView tv_bill_num;
	@BindView(R.id.tv_amount)
	public TextView tv_amount;
	@BindView(R.id.et_remake)
	public EditText et_remake;


	/**
	 * Local paths of the chosen voucher images; each picker result is appended, so the list can
	 * grow past nine across several picks.
	 */
	public List<String> attachmentPaths = new ArrayList<>();
	public GridImageAdapter imageAdapter;

	public List<BillsBean.ListBean> bills = new ArrayList<>();
	public UnclearedBillsAdapter billsAdapter;

	/**
	 * attachmentIds, userBillIds and repaymentAmount are rebuilt on each repay tap and read once
	 * the last upload finishes, when the DoRepaymentBean is built.
	 */
	public List<String> attachmentIds = new ArrayList<>();
	public List<String> userBillIds = new ArrayList<>();
	public int repaymentAmount = 0;
	/**
	 * Tracks the all-choice icon; it starts true to match the select-all done in onBillsLoaded.
	 */
	public boolean allSelected = true;

	public static void start(Context context) {
		Intent starter = new Intent(context, RepaymentActivity.class);
		context.startActivity(starter);
	}

	@Override public BillApi initViewModel() {
		return new BillApi(this);
	}


	@Override public int getLayoutId() {
		return R.layout.activity_repayment;
	}

	public final void loadBills() {
		showLoading();
		mViewModel.getBills(w -> onBillsLoaded(w), new ApiCallback() {
			@Override public void onFail(ApiException e) {
				super.onFail(e);
				hideLoading();
				ToastUtils.getInstance().postToast(e.getMessage());
			}
		});
	}

	private void onBillsLoaded(BillsBean w) throws Exception {
		hideLoading();
		// A null or empty list leaves the screen empty with no message; loaded bills all start
		// selected, so the totals show the full amount at once.
		if (w.getList() != null && w.getList().size() > 0) {
			bills.addAll(w.getList());
			setAllSelected(true);
			iv_all_choice.setImageResource(R.drawable.icon_radio_select);
		}
	}

	private void openImagePicker() {
		// The picker's request code 18 is matched in onActivityResult to read the chosen paths.
		ImageSelector.builder().useCamera(true).setSingle(false).canPreview(true).setMaxSelectCount(9).start(RepaymentActivity.this, 18);
	}

	public GridImageAdapter.OnAddClickListener addImageListener = () -> openImagePicker();

	@Override public void initData() {
		loadBills();
	}

	@Override public void initIntentAndView() {
		StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
		StatusBarUtils.setStatusBarMode(this, false, true);
		rc_bills.setLayoutManager(new LinearLayoutManager(this));
		billsAdapter = new UnclearedBillsAdapter(R.layout.item_repayment, bills);
		billsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// While choiceLocked is true, row taps change nothing; the all-choice icon checks
				// the same flag.
				if (choiceLocked) {
					return;
				}
				if (bills.get(position).isSelect()) {
					bills.get(position).setSelect(false);
				}else{
					bills.get(position).setSelect(true);
				}
				// Recomputed from every row after a manual toggle, so deselecting one of three
				// rows turns the icon off and sets allSelected to false.
				if (checkAllBillsSelected()){
					iv_all_choice.setImageResource(R.drawable.icon_radio_select);
					allSelected = true;
				}else {
					iv_all_choice.setImageResource(R.drawable.icon_radio_unselect);
					allSelected = false;
				}
				int[] selected = calculateSelection();
				tv_amount.setText(ObjectUtils.formatCentsToYuan(selected[0]));
				tv_bill_num.setText("订单：" + selected[1] + "笔");
				billsAdapter.notifyDataSetChanged();
			}
		});
		rc_bills.setAdapter(billsAdapter);

		FullyGridLayoutManager manager = new FullyGridLayoutManager(RepaymentActivity.this, 3, GridLayoutManager.VERTICAL, false);
		rc_images.setLayoutManager(manager);
		rc_images.setNestedScrollingEnabled(false);

		imageAdapter = new GridImageAdapter(RepaymentActivity.this, addImageListener, this);
		imageAdapter.setImages(attachmentPaths);
		rc_images.setAdapter(imageAdapter);
	}

	@Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 18:
					// 图片选择结果回调
					if (data.getStringArrayListExtra("select_result") != null && data.getStringArrayListExtra("select_result").size() > 0) {
						final ArrayList<String> paths = data.getStringArrayListExtra("select_result");
						if (paths.size() > 0) {
							attachmentPaths.addAll(paths);
							imageAdapter.setImages(attachmentPaths);
							imageAdapter.notifyDataSetChanged();
						}
					}
					break;
			}
		}
	}

	@Override public void onDelete(int position) {

	}

	@OnClick({R.id.btn_to_repay, R.id.iv_all_choice})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_to_repay:
				// Checks run in order: images first, then a selected bill, then a remark; each
				// failure shows a toast and stops before any upload starts.
				if (attachmentPaths.size() == 0){
					ToastUtils.getInstance().showToastNow("请上传还款凭证");
				}else{
					repaymentAmount = 0;
					userBillIds.clear();
					attachmentIds.clear();
					for (int i = 0;i < bills.size(); i++){
						if (bills.get(i).isSelect()) {
							// One row's userBillId may hold several comma-separated ids, while its
							// sumMoney is added only once; a selected row with "11,12" and 500
							// adds two ids and 500.
							String[] split = bills.get(i).getUserBillId().split(",");
							userBillIds.addAll(Arrays.asList(split));
							repaymentAmount += bills.get(i).getSumMoney();
						}
					}
					if (userBillIds.size() == 0) {
						ToastUtils.getInstance().showToastNow("请选择要还款的账单");
						return;
					}
					if (!ObjectUtils.isEmpty(et_remake.getText())) {
						// Only the first path is uploaded here; onNext chains the rest using
						// uploadIndex.
						uploadAttachment(attachmentPaths.get(0));
					}else{
						ToastUtils.getInstance().showToastNow("请输入备注信息");
						return;
					}
				}
				break;
			case R.id.iv_all_choice:
				if (choiceLocked){
					return;
				}
				// Flips between select-all and clear-all; setAllSelected also refreshes the totals
				// and the list.
				if (allSelected) {
					allSelected = false;
					setAllSelected(false);
					iv_all_choice.setImageResource(R.drawable.icon_radio_unselect);
				}else {
					allSelected = true;
					setAllSelected(true);
					iv_all_choice.setImageResource(R.drawable.icon_radio_select);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Index of the image being uploaded; it is reset to 0 at the end or on any failure, so the
	 * next submit starts from the first image.
	 */
	public int uploadIndex = 0;

	/**
	 * Each successful upload stores the first id from the response's data array and uploads the
	 * next path, so three paths make three calls and collect three ids before submitRepayment
	 * runs. The loading indicator stays up across the whole chain and is hidden by a failure path
	 * or by onSubmitResult.
	 */
	public void uploadAttachment( String path) {
		showLoading("正在上传");
		mViewModel.uploadImage(path, new DriverInfoApi.DriverCallback<Object>() {
			@Override public void onStart() {

			}

			@Override public void onComplete() {

			}

			@Override public void onError(String e) {
				uploadIndex = 0;
				hideLoading();
				ToastUtils.getInstance().postToast(e);
			}

			@Override public void onNext(Object w) {
				// The response object is turned back into JSON with Gson so its code, msg and data
				// fields can be read with org.json.
				Gson gson = new Gson();
				String s = null;
				try {
					s = gson.toJson(w);
					JSONObject pic_json = new JSONObject(s);
					// Only code "0000" counts as success; any other code shows msg as a toast and
					// ends the chain.
					if (pic_json.optString("code").equals("0000")) {
						JSONArray str = pic_json.optJSONArray("data");
						attachmentIds.add(str.get(0).toString());
						uploadIndex += 1;
						if (uploadIndex < attachmentPaths.size()){
							uploadAttachment(attachmentPaths.get(uploadIndex));
						}else{
							uploadIndex = 0;
							repaymentBean = new DoRepaymentBean();
							repaymentBean.setRepaymentAmount(repaymentAmount);
							repaymentBean.setApplyAttachmentId(attachmentIds);
							repaymentBean.setUserBillIds(userBillIds);
							repaymentBean.setRemark(et_remake.getText().toString());
							submitRepayment();
						}

					} else {
						uploadIndex = 0;
						hideLoading();
						ToastUtils.getInstance().postToast(pic_json.optString("msg"));
					}
				} catch (JSONException e) {
					uploadIndex = 0;
					hideLoading();
					e.printStackTrace();
					ToastUtils.getInstance().postToast(e.toString());
				}
			}
		});
	}

	public DoRepaymentBean repaymentBean;

	public final void submitRepayment() {
		// Runs with the loading indicator still showing from the uploads; both the success and
		// failure paths hide it.
		mViewModel.submitRepayment(repaymentBean, w -> onSubmitResult(w), new ApiCallback() {
			@Override public void onFail(ApiException e) {
				super.onFail(e);
				hideLoading();
				ToastUtils.getInstance().postToast(e.getMessage());
			}
		});
	}

	private void onSubmitResult(NoBackDataBean w) throws Exception {
		hideLoading();
		// Only "0000" is success and closes the screen; any other code shows the server's msg and
		// keeps the form as filled in.
		if (w.getCode().equals("0000")){
			ToastUtils.getInstance().postToast("还款凭证已上传成功");
			finish();
		}else{
			ToastUtils.getInstance().postToast(w.getMsg());
		}
	}

	/**
	 * Returns the summed sumMoney and the count of selected rows, so selected rows of 500 and 300
	 * give {800, 2}.
	 */
	public final int[] calculateSelection() {
		int amount = 0;
		int count = 0;
		for (int i = 0; i < bills.size(); i++) {
			if (bills.get(i).isSelect()) {
				amount += bills.get(i).getSumMoney();
				count++;
			}
		}
		return new int[]{amount, count};
	}

	/**
	 * An empty list counts as all selected, because the flag starts true and no row clears it.
	 */
	public final boolean checkAllBillsSelected() {
		boolean allSelected = true;
		for (int i = 0; i < bills.size(); i++) {
			if (!bills.get(i).isSelect()) {
				allSelected = false;
			}
		}
		return allSelected;
	}

	/**
	 * Also refreshes the amount and order-count labels and the list, so the totals never lag
	 * behind the selection.
	 */
	public final void setAllSelected(boolean allSelected) {
		for (int i = 0; i < bills.size(); i++) {
			bills.get(i).setSelect(allSelected);
		}
		int[] selected = calculateSelection();
		tv_amount.setText(ObjectUtils.formatCentsToYuan(selected[0]));
		tv_bill_num.setText("订单：" + selected[1] + "笔");
		billsAdapter.notifyDataSetChanged();
	}

	public boolean choiceLocked = false;
}
