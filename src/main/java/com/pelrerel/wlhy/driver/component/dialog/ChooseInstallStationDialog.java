/*
 * Lets the user pick a province from a bottom sheet. show() fetches the province list through
 * DriverApi, and once RequestHelper delivers it, showProvinceDialog builds a BaseDialog with the
 * list in a RecyclerView. Tapping an item passes it to the listener and closes the dialog, and the
 * close icon also closes it. A new dialog is built for every delivered list and replaces the one
 * in mChooseProvince.
 */
package com.pelrerel.wlhy.driver.component.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.ProvinceAdapter;
import com.pelrerel.wlhy.driver.bean.NetProvinceBean;

import app.api.DriverApi;
import app.api.RequestHelper;
import app.util.FastClickUtils;
import app.util.AppUtils;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 选择省,送装站点
 */
public class ChooseInstallStationDialog {

	private Context mContext;
	private RequestHelper mNetBuilder;
	private BaseDialog mChooseProvince;

	public ChooseInstallStationDialog(Context context, RequestHelper netBuilder) {
		this.mContext = context;
		this.mNetBuilder = netBuilder;
	}

	private void showProvinceDialog(List<NetProvinceBean> provinces, OnChooseProvinceListener listener) {

		BaseDialog.Builder builder = new BaseDialog.Builder(mContext);
		// Full screen width and 60% of screen height, anchored at the bottom; on a screen 800 dp
		// tall that gives 480 dp.
		mChooseProvince = builder.setContentView(R.layout.dialog_province)
				.background(R.drawable.bg_dialog_without_corner_base)
				.widthDp(AppUtils.getScreenWidthDp(mContext))
				.heightDp(AppUtils.getScreenHeightDp(mContext) * 0.6)
				.setCanCancelable(true)
				.setGravity(Gravity.BOTTOM)
				.setOnClickListener(R.id.iv_close, v -> mChooseProvince.dismiss())
				.build();
		// Looked up through the builder because the dialog's content is the builder's inflated
		// view.
		RecyclerView rvList = builder.findViewsById(R.id.rv_list);
		rvList.setLayoutManager(new LinearLayoutManager(mContext));
		ProvinceAdapter adapter = new ProvinceAdapter(R.layout.item_province, provinces, (position, item) -> {
			if (listener != null) {
				listener.chooseProvince(item);
			}
			mChooseProvince.dismiss();
		});
		rvList.setAdapter(adapter);

		// Shows because build() has set the builder's dialog reference.
		mChooseProvince.show();

	}

	public void show(OnChooseProvinceListener listener) {
		// A call that FastClickUtils treats as too quick after the last one is dropped without any
		// request.
		if (FastClickUtils.isFastClick()) {
			return;
		}
		Flowable<List<NetProvinceBean>> provincesFlowable = DriverApi.getInstance().getNetProvinces();
		mNetBuilder.subscribe(provincesFlowable, list ->
				showProvinceDialog(list, listener));
	}

	public interface OnChooseProvinceListener {
		void chooseProvince(NetProvinceBean item);
	}

}
