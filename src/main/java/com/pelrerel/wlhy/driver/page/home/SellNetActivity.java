/*
 * Shows a per-province list of entries, each with a phone number, coordinates and an address, and
 * lets the user switch province. initData reads the saved province code and name from AppPrefs,
 * shows the name and calls loadSellNets. parseSellNetList then turns the response into SellNetBean
 * items in sellNetList, or shows the empty-data view. Tapping the city row runs selectCity, which
 * fetches provinces into provinceList and opens CitySelectDialog; onCitySelected saves the pick
 * and reloads. Row callbacks open the dialer or a NavigationDialog.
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
import com.pelrerel.wlhy.driver.adapter.SellNetAdapter;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.NetProvinceBean;
import com.pelrerel.wlhy.driver.bean.SellNetBean;

import app.api.ApiException;
import app.api.callback.ApiCallback;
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

public class SellNetActivity extends BaseActivity<HomeModel> implements CitySelectDialog.CitySelectListener{


    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SellNetActivity.class);
        mContext.startActivity(intent);
    }

    @BindView(R.id.rv_sell_net)
    public RecyclerView mRvSellNet;
    @BindView(R.id.ll_no_data)
    public LinearLayout ll_no_data;

    public SellNetAdapter adapter;
    public List<SellNetBean> sellNetList = new ArrayList<>();
    /**
     * Picker rows: two blank entries, then the fetched provinces, then two more blank entries;
     * onCitySelected reads it at the dialog position minus one.
     */
    public List<NetProvinceBean> provinceList = new ArrayList<>();
    /**
     * One more than the provinceList index of the saved province name; it keeps its old value when
     * nothing matches.
     */
    public int selectedPosition;

    @BindView(R.id.tv_city)
    public TextView tv_city;



    /**
     * Rebuilds provinceList and opens the picker at the saved province. The same blank bean object
     * fills all four padding slots. Example: data [A, B] gives [blank, blank, A, B, blank, blank];
     * a saved name of B sits at index 3, so selectedPosition is 4. With repeated names the last
     * match wins, because the loop never stops early.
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
     * position carries the same plus-one offset, so position - 1 is the provinceList index: in the
     * example, position 4 reads index 3, which is B. The code and name are saved before the
     * reload, so the next initData starts from B.
     */
    @Override
    public void onCitySelected(String province, int position) {
        tv_city.setText(province);
        AppPrefs.getInstance().setSellNetProvinceCode(provinceList.get(position - 1).provinceCode + "");
        AppPrefs.getInstance().setSellNetProvince(province);
        loadSellNets(provinceList.get(position - 1).provinceCode + "");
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
     * Loading is shown here and hidden again by parseSellNetList on success or by onFail.
     */
    public final void loadSellNets(String province) {
        showLoading();
        mViewModel.getSalesCenter(province, data -> {
            parseSellNetList(data);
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
     * Round-trips the untyped result through Gson into a JSONObject to read its "code" and "data"
     * keys. Loading is hidden first, so it closes whatever happens below. An exception, such as a
     * non-numeric code, ends the method with no adapter refresh.
     */
    private void parseSellNetList(Object data) throws Exception {
        hideLoading();
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(gson.toJson(data));
            if (jsonObject.has("code") && jsonObject.has("data")) {
                int code = jsonObject.getInt("code");
                // Code 0 with "data" other than "[]" replaces the list. Any other code, or "[]",
                // clears the list and shows the empty view. A response missing either key changes
                // nothing.
                if (code == 0 && !jsonObject.optString("data").equals("[]")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    sellNetList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SellNetBean sellNetBean = gson.fromJson(jsonArray.get(i).toString(), SellNetBean.class);
                        sellNetList.add(sellNetBean);
                        ll_no_data.setVisibility(View.GONE);
                        mRvSellNet.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    sellNetList.clear();
                    ll_no_data.setVisibility(View.VISIBLE);
                    mRvSellNet.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public HomeModel initViewModel() {
        return new HomeModel(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sell_net;
    }

    @Override
    public void initData() {
        String province = AppPrefs.getInstance().getSellNetProvinceCode();
        String provinceName = AppPrefs.getInstance().getSellNetProvince();
        tv_city.setText(provinceName);
        loadSellNets(province);
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);

        mRvSellNet.setLayoutManager(new LinearLayoutManager(this));
        // Each row callback gets the item's position and bean; the first dials, the second opens
        // the map.
        adapter = new SellNetAdapter(R.layout.item_call, sellNetList,
                (pos, sellNetBean) -> dialTel(pos, sellNetBean),
                ((position1, sellNetBean) -> showMap(position1, sellNetBean)));
        mRvSellNet.setAdapter(adapter);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; a
     * failure to start it is only logged.
     */
    private void dialTel(int pos, SellNetBean sellNetBean) {
        try {
            // 用intent启动拨打电话
            String tel = sellNetBean.tel;
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMap(int pos, SellNetBean sellNetBean) {
        // lat and lng must parse as numbers; a value that doesn't parse throws out of this method,
        // since nothing here catches it.
        NavigationDialog navigationDialog = new NavigationDialog(this, Double.parseDouble(sellNetBean.lat), Double.parseDouble(sellNetBean.lng), sellNetBean.address);
        navigationDialog.show();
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
