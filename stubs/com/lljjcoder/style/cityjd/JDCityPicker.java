/*
 * Stand-in for citypicker's JDCityPicker (not served by Maven Central): picks a province, then a city, then a
 * district in three list dialogs and reports them to the OnCityItemClickListener. The region table is a small
 * sample of real regions, enough to pick a mailing address.
 */
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Offers only the few regions in REGIONS through three plain list dialogs, where citypicker's
 * picker covers every province of China in one popup with a tab per level.
 */
public class JDCityPicker {
    /** province, then its cities, each "city:district,district,..." */
    private static final String[][] REGIONS = {
            {"新疆维吾尔自治区", "乌鲁木齐市:天山区,沙依巴克区,新市区,水磨沟区", "克拉玛依市:独山子区,克拉玛依区,白碱滩区"},
            {"北京市", "北京市:东城区,西城区,朝阳区,海淀区,丰台区"},
            {"陕西省", "西安市:新城区,碑林区,莲湖区,雁塔区", "宝鸡市:渭滨区,金台区,陈仓区"},
            {"广东省", "广州市:越秀区,海珠区,天河区,白云区", "深圳市:罗湖区,福田区,南山区,宝安区"},
    };

    private Context context;
    private JDCityConfig config = new JDCityConfig();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        String[] provinces = new String[REGIONS.length];
        for (int i = 0; i < REGIONS.length; i++) provinces[i] = REGIONS[i][0];
        choose("选择省份", provinces, p -> {
            String[] cities = new String[REGIONS[p].length - 1];
            for (int i = 1; i < REGIONS[p].length; i++) cities[i - 1] = REGIONS[p][i].split(":")[0];
            choose("选择城市", cities, c -> {
                if (config.getShowType() == JDCityConfig.ShowType.PRO_CITY) {
                    listener.onSelected(new ProvinceBean(provinces[p]), new CityBean(cities[c]), new DistrictBean(""));
                    return;
                }
                String[] districts = REGIONS[p][c + 1].split(":")[1].split(",");
                choose("选择区县", districts, d -> listener.onSelected(new ProvinceBean(provinces[p]),
                        new CityBean(cities[c]), new DistrictBean(districts[d])));
            });
        });
    }

    private interface Choice {
        void chosen(int index);
    }

    private void choose(String title, String[] items, Choice next) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (d, which) -> next.chosen(which))
                .setNegativeButton("取消", (d, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }
}
