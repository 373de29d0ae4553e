/*
 * Bottom dialog that hands the stored coordinates and address to one of two external map apps for
 * directions. The com.baidu.BaiduMap app gets the coordinates unchanged as BD-09
 * (coord_type=bd09ll). The com.autonavi.minimap app gets them only after bd09ToGcj02 converts them
 * to GCJ-02. When the chosen package is missing from the installed list, the dialog opens that
 * package's market listing instead, but only if some activity can handle the market link. Each of
 * the three buttons dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.pelrerel.wlhy.driver.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationDialog extends BaseDialog2 implements View.OnClickListener {
    public double longitude;
    public double latitude;
    public String address;
    /**
     * π·3000/180, the angular scale used by both conversions; gcj02ToBd09 writes the same value
     * inline.
     */
    public static double BD_PI = Math.PI * 3000 / 180;

    public NavigationDialog(Context context, double latitude, double longitude, String address) {
        super(context, R.style.dialog_from_bottom_dim);
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    /**
     * 百度经纬度坐标系 (BD-09)转国测局经纬度坐标系 (GCJ-02)
     *
     * @return {经度, 纬度}
     */
    public static double[] bd09ToGcj02(double bd_lat, double bd_lon) {
        // Removes the BD-09 offsets of 0.0065 in longitude and 0.0060 in latitude, then undoes the
        // small radius and angle perturbations in polar form. Arguments come latitude first, but
        // the result is longitude first.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.0060;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * BD_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * BD_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /**
     * Inverse of bd09ToGcj02: it takes longitude first, adds the perturbations, then adds the
     * 0.0065/0.006 offsets, and returns {longitude, latitude}.
     */
    public static double[] gcj02ToBd09(double lng, double lat) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * (Math.PI * 3000.0 / 180.0));
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * (Math.PI * 3000.0 / 180.0));
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;

        return new double[]{bd_lng, bd_lat};
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_navigation_dialog;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initViews() {
        findViewById(R.id.tv_baidu_map).setOnClickListener(this);
        findViewById(R.id.tv_gaode_map).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void openUriIfResolvable(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an intent that no activity can handle throws ActivityNotFoundException, so the
        // link is launched only when one resolves.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        }
    }

    /***
     *  调用高德地图
     * @param poiname 非必填 POI 名称 如，北京市-朝阳大悦城
     * @param lat 必填 纬度 如，39.98871
     * @param lon 必填 经度 如，116.43234
     */
    public void openGaodeRoute(String sourceApplication, String poiname, double lat, double lon) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // lat and lon are expected in GCJ-02, as onClick converts them first. poiname is
        // URI-encoded so spaces and non-ASCII text survive in the query.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?")
                .append("sourceApplication=2131755056")
                .append("&sname=" + "我的位置")
                .append("&dlat=" + lat)
                .append("&dlon=" + lon)
                .append("&dname=" + Uri.encode(poiname))
                .append("&dev=" + 0)
                .append("&m=0" )
                .append("&t=1");
        Uri uri = Uri.parse(stringBuffer.toString());
        intent.setData(uri);
        getContext().startActivity(intent);
    }

    public final boolean isPackageInstalled(String packagename) {
        PackageManager packageManager = getContext().getPackageManager();
        // Flag 0 asks for no extra package details; only the package names are collected and
        // compared.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packagename);
    }

    /**
     * 调用百度地图, 模式为"transit"(公交)
     * 终点经纬度以逗号","分开
     */
    public void openBaiduRoute(String lat, String lon, String poiname) {
        String url = "baidumap://map/direction?destination=" + lat + "," + lon + "&coord_type=bd09ll&mode=transit" +
                "&src=com.dapp.yilian&destination=" + Uri.encode(poiname);
        Uri uri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Pinned to com.baidu.BaiduMap, so onClick calls this only after finding that package
        // installed.
        intent.setPackage("com.baidu.BaiduMap");
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        String uriString;
        switch (view.getId()) {
            case R.id.tv_baidu_map:
                if (isPackageInstalled("com.baidu.BaiduMap")) {
                    // Passes the stored BD-09 values unchanged, as decimal strings built by string
                    // concatenation.
                    openBaiduRoute(latitude + "", longitude + "", address);
                } else {
                    uriString = "market://details?id=com.baidu.BaiduMap";
                    openUriIfResolvable(Uri.parse(uriString));
                }
                break;
            case R.id.tv_gaode_map:
                if (isPackageInstalled("com.autonavi.minimap")) {
                    // The stored coordinates are BD-09, and the conversion yields GCJ-02 for the
                    // com.autonavi.minimap route URI.
                    double[] doubles = bd09ToGcj02(this.latitude, this.longitude);
                    // doubles 为 {经度, 纬度}
                    openGaodeRoute("com.dapp.yilian", this.address, doubles[1], doubles[0]);
                } else {
                    uriString = "market://details?id=com.autonavi.minimap";
                    openUriIfResolvable(Uri.parse(uriString));
                }
                break;
            case R.id.tv_cancel:
                break;
            default:
                // Views other than the three buttons return without dismissing.
                return;
        }
        dismiss();
    }
}
