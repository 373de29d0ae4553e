/*
 * Lists the entries for one province, each with a phone number, coordinates and an address, and
 * lets the user change province. initData reads the province code and name stored under the same
 * SellNet preference keys that SellNetActivity uses, so the two screens share one saved province.
 * loadStations fetches through HomeModel.getServiceCenter, and parseStationList fills stationList
 * for the adapter. The city row fetches provinces and opens CitySelectDialog, and onCitySelected
 * stores the pick and reloads. Row callbacks dial or open a NavigationDialog.
 */
package com.pelrerel.wlhy.driver.page.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.SeverStationAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.NetProvinceBean;
import com.pelrerel.wlhy.driver.bean.SeverStationBean;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.callback.ResultCallback;
import app.dialog.CitySelectDialog;
import app.dialog.NavigationDialog;
import app.model.home.HomeModel;
import app.prefs.AppPrefs;
import app.util.ToastUtils;

import ui.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务网点
 */
public class SeverStationActivity extends BaseActivity<HomeModel> implements CitySelectDialog.CitySelectListener{


    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SeverStationActivity.class);
        mContext.startActivity(intent);
    }

    @BindView(R.id.rv_server_station)
    public RecyclerView mRvServerStation;
    @BindView(R.id.ll_no_data)
    public LinearLayout ll_no_data;

    public SeverStationAdapter adapter;
    /**
     * Passed to the adapter in initIntentAndView; parseStationList edits it in place and then
     * notifies the adapter.
     */
    public List<SeverStationBean> stationList = new ArrayList<>();
    /**
     * Two blank entries, then the fetched provinces, then two more blank entries; the picker
     * position minus one indexes into it.
     */
    public List<NetProvinceBean> provinceList = new ArrayList<>();
    /**
     * The provinceList index of the saved name, plus one; it stays unchanged when no name matches.
     */
    public int selectedPosition;

    @BindView(R.id.tv_city)
    public TextView tv_city;



    /**
     * Pads the provinces, finds the saved one and opens the picker there, with the last match
     * winning. All four blank slots hold one bean object. Example: data [X, Y, Z] gives [blank,
     * blank, X, Y, Z, blank, blank]; a saved name of Z is at index 4, so the dialog opens at
     * position 5.
     */
    private void onProvincesLoaded(List<NetProvinceBean> data) throws Exception {
        provinceList.clear();
        // two blank entries on each side pad the picker list
        NetProvinceBean netProvinceBean = new NetProvinceBean();
        netProvinceBean.provinceName = "";
        provinceList.add(netProvinceBean);
        provinceList.add(netProvinceBean);
        provinceList.addAll(data);
        provinceList.add(netProvinceBean);
        provinceList.add(netProvinceBean);
        for (int i = 0; i < provinceList.size(); i++) {
            if (provinceList.get(i).provinceName.equals(AppPrefs.getInstance().getSellNetProvince())) {
                selectedPosition = i + 1;
            }
        }

        new CitySelectDialog(this, provinceList, selectedPosition, this).show();
        hideLoading();
    }


    /**
     * Subtracting one undoes the offset: in the example, position 5 reads index 4, which is Z.
     * Saving the code and name writes the keys SellNetActivity also reads, so that screen starts
     * from Z too.
     */
    @Override
    public void onCitySelected(String province, int position) {
        tv_city.setText(province);
        AppPrefs.getInstance().setSellNetProvinceCode(provinceList.get(position - 1).provinceCode + "");
        AppPrefs.getInstance().setSellNetProvince(province);
        loadStations(provinceList.get(position - 1).provinceCode + "");
    }

    public void selectCity() {
        mViewModel.getProvinces(data -> onProvincesLoaded(data), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getMessage());
            }
        });
    }

    /**
     * Shows loading; parseStationList or onFail hides it once the request ends.
     */
    public final void loadStations(String province) {
        showLoading();
        mViewModel.getServiceCenter(province, data -> {
            parseStationList(data);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getMessage());
            }
        });
    }

    /**
     * Needs "code" and "data". Code 0 with a non-empty array replaces the list. Another code, or
     * "[]", shows the empty view. A missing key changes nothing. A parse exception keeps and
     * shows the entries read before it.
     */
    private void parseStationList(Object data) throws Exception {
        // Loading is hidden before parsing, so no outcome below leaves it showing.
        hideLoading();
        try {
            Gson gson = new Gson();
            // Serializing the untyped result with Gson and reading it back as a JSONObject lets
            // the "code" and "data" keys be checked by name.
            JSONObject jsonObject = new JSONObject(gson.toJson(data));
            if (jsonObject.has("code") && jsonObject.has("data")) {
                int code = jsonObject.getInt("code");
                // optString returns an array's JSON text, so an empty array comes back as exactly
                // "[]".
                if (code == 0 && !jsonObject.optString("data").equals("[]")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    stationList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SeverStationBean severStationBean = gson.fromJson(jsonArray.get(i).toString(), SeverStationBean.class);
                        stationList.add(severStationBean);
                        ll_no_data.setVisibility(View.GONE);
                        mRvServerStation.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    stationList.clear();
                    ll_no_data.setVisibility(View.VISIBLE);
                    mRvServerStation.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public HomeModel initViewModel() {
        return new HomeModel(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_station;
    }

    @Override
    public void initData() {
        // The code drives the request and the name only sets the label; onCitySelected is the only
        // method in this class that writes both.
        String province = AppPrefs.getInstance().getSellNetProvinceCode();
        String provinceName = AppPrefs.getInstance().getSellNetProvince();
        tv_city.setText(provinceName);
        loadStations(province);
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        mRvServerStation.setLayoutManager(new LinearLayoutManager(this));
        // The dial callback is a lambda, and the map callback is a ResultCallback whose code
        // argument is ignored; both receive the row's bean.
        adapter = new SeverStationAdapter(R.layout.item_call, stationList,
                (position, bean) -> {
                    dialTel(position, bean);
                }, new ResultCallback<SeverStationBean>() {
            @Override
            public void onResult(int code, SeverStationBean data) {
                // lat and lng go through Double.parseDouble, so a value that doesn't parse throws
                // from this callback.
                NavigationDialog navigationDialog = new NavigationDialog(SeverStationActivity.this, Double.parseDouble(data.lat), Double.parseDouble(data.lng), data.address);
                navigationDialog.show();
            }
        });
        mRvServerStation.setAdapter(adapter);
    }

    /**
     * ACTION_DIAL only pre-fills the dialer; an error starting it is printed and otherwise
     * ignored.
     */
    private void dialTel(int pos, SeverStationBean sellNetBean) {
        try {
            // 用intent启动拨打电话
            String tel = sellNetBean.tel;
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.ll_select_city})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_city:
                selectCity();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
