/*
 * Shows a bottom-sheet province picker. show() requests provinces from DriverApi, RequestHelper
 * calls back with the list, and showProvinceDialog builds a BaseDialog whose RecyclerView lists
 * them through ProvinceAdapter. Choosing a province hands it to the listener, which may be null,
 * and dismisses the dialog; the close icon only dismisses. mChooseProvince holds the dialog from
 * the most recent fetch, and both click handlers act on it.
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
 * 选择省
 */
public class ChooseProvinceDialog {

	private Context mContext;
	private RequestHelper mNetBuilder;
	private BaseDialog mChooseProvince;
	private static ChooseProvinceDialog instance;

	public ChooseProvinceDialog(Context context, RequestHelper netBuilder) {
		this.mContext = context;
		this.mNetBuilder = netBuilder;
	}

	private void showProvinceDialog(List<NetProvinceBean> provinces, OnChooseProvinceListener listener) {

		BaseDialog.Builder builder = new BaseDialog.Builder(mContext);
		// Size is screen width by 0.6 of screen height, in dp before conversion; a screen 700 dp
		// tall gives 420 dp.
		mChooseProvince = builder.setContentView(R.layout.dialog_province)
				.background(R.drawable.bg_dialog_without_corner_base)
				.widthDp(AppUtils.getScreenWidthDp(mContext))
				.heightDp(AppUtils.getScreenHeightDp(mContext) * 0.6)
				.setCanCancelable(true)
				.setGravity(Gravity.BOTTOM)
				.setOnClickListener(R.id.iv_close, v -> mChooseProvince.dismiss())
				.build();
		RecyclerView rvList = builder.findViewsById(R.id.rv_list);
		rvList.setLayoutManager(new LinearLayoutManager(mContext));
		// The callback reads mChooseProvince at click time, after build() has assigned it.
		ProvinceAdapter adapter = new ProvinceAdapter(R.layout.item_province, provinces, (position, item) -> {
			if (listener != null) {
				listener.chooseProvince(item);
			}
			mChooseProvince.dismiss();
		});
		rvList.setAdapter(adapter);

		mChooseProvince.show();

	}

	public void show(OnChooseProvinceListener listener) {
		// Rapid repeat calls return here before any network request is made.
		if (FastClickUtils.isFastClick()) {
			return;
		}
		Flowable<List<NetProvinceBean>> provincesFlowable = DriverApi.getInstance().getNetProvinces();
		// Nothing is shown until RequestHelper invokes this callback with the list.
		mNetBuilder.subscribe(provincesFlowable, list ->
				showProvinceDialog(list, listener));
	}

	public interface OnChooseProvinceListener {
		void chooseProvince(NetProvinceBean item);
	}

}
