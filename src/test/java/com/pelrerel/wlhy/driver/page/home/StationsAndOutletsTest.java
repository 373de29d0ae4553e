/*
 * Drives the service-station and sales-outlet screens under Robolectric against the test server
 * from AppTestSupport. Each test seeds the saved province in AppPrefs, builds the activity, and
 * polls until its list has loaded. It then taps rows and checks the intents and dialogs they
 * start. The shared pickProvince helper changes the province, and that choice is persisted, so a
 * screen built later opens on it. Every navigation test first registers the map app's package with
 * installed, then asserts that the route intent is addressed to that package.
 */
package com.pelrerel.wlhy.driver.page.home;

import static com.pelrerel.wlhy.driver.AppTestSupport.row;
import static com.pelrerel.wlhy.driver.AppTestSupport.tap;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.NetProvinceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.dialog.CitySelectDialog;
import app.dialog.NavigationDialog;
import app.prefs.AppPrefs;
import app.prefs.PersistentPrefs;
import app.util.StartupHelper;

/** H8 service stations and H9 sales outlets of a province: dial, navigate, and pick another province (one with none). */
@RunWith(RobolectricTestRunner.class)
public class StationsAndOutletsTest {

    @Before
    public void setUp() {
        // The prefs are static (PersistentPrefs keeps the first test's SharedPreferences): without this a province
        // saved by an earlier test carries over (one without stations left the station list empty for the next).
        AppPrefs.instance = null;
        PersistentPrefs.instance = null;
        AppTestSupport.server();
        StartupHelper.getInstance().setState(1);
    }

    /**
     * Registers a package with the shadow package manager with only its name filled in. The
     * navigation tests call this before tapping a map option so that the app counts as present.
     */
    private static void installed(String pkg) {
        PackageInfo app = new PackageInfo();
        app.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /**
     * Reads the text of a row's child. It throws ClassCastException if the id is not a TextView,
     * and NullPointerException if the row has no such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the province picker, taps the province and confirms. */
    private static void pickProvince(Activity screen, List<NetProvinceBean> provinces, String name) {
        tap(screen.findViewById(R.id.ll_select_city));
        // Waits until the latest dialog is a showing CitySelectDialog whose adapter is set, so the
        // province rows exist before row() looks them up.
        waitUntil("province picker", () -> ShadowDialog.getLatestDialog() instanceof CitySelectDialog
                && ShadowDialog.getLatestDialog().isShowing() && ((CitySelectDialog) ShadowDialog.getLatestDialog()).adapter != null);
        CitySelectDialog picker = (CitySelectDialog) ShadowDialog.getLatestDialog();
        // Finds the row position by matching provinceName in the given list, which assumes the
        // picker shows the provinces in that same order. A name not in the list runs off the end
        // with IndexOutOfBoundsException.
        int at = 0;
        while (!provinces.get(at).provinceName.equals(name)) at++;
        tap(row(picker.cityList, at));
        // The tap has to select the province in the picker before confirm is pressed, otherwise
        // confirm would keep the old choice.
        assertEquals(name, picker.selectedProvince);
        tap(picker.findViewById(R.id.tv_confirm));
    }

    @Test
    public void stationsOfTheSavedProvinceDialAndNavigate() {
        // The province is seeded before the activity is built, so the screen reads it on creation
        // and tv_city shows the saved name.
        AppPrefs.getInstance().setSellNetProvinceCode("65");
        AppPrefs.getInstance().setSellNetProvince("新疆");
        SeverStationActivity screen = Robolectric.buildActivity(SeverStationActivity.class).setup().get();
        assertEquals("新疆", screen.tv_city.getText().toString());
        // Loading is asynchronous, so the list size is polled rather than read once. The two
        // stations come from the server's data for code 65.
        waitUntil("station list", () -> screen.stationList.size() == 2);

        View first = row(screen.mRvServerStation, 0);
        assertEquals("乌鲁木齐重卡服务站", text(first, R.id.tv_name));
        assertEquals("乌鲁木齐市经开区卡车路1号", text(first, R.id.tv_address));
        tap(first.findViewById(R.id.ll_call));
        // Dialling goes out as an ACTION_DIAL intent whose tel: URI carries the station's phone
        // number as shown.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0991-5550101", dial.getDataString());

        installed("com.baidu.BaiduMap");
        tap(first.findViewById(R.id.ll_location));
        // Assumes the last dialog shown is the navigation chooser opened by the location tap.
        NavigationDialog navigation = (NavigationDialog) ShadowDialog.getLatestDialog();
        tap(navigation.findViewById(R.id.tv_baidu_map));
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", route.getPackage());
        // Only the prefix up to the destination is checked; the parameters after the ampersand are
        // left free.
        assertTrue(route.getDataString(), route.getDataString().startsWith("baidumap://map/direction?destination=43.8256,87.6168&"));
        // Choosing a map app dismisses the chooser.
        assertTrue(!navigation.isShowing());
    }

    @Test
    public void aProvinceWithoutStationsShowsNoneAndCarriesOverToTheOutlets() {
        // Only the code is seeded here, not the name, yet the screen still loads the two stations
        // for it.
        AppPrefs.getInstance().setSellNetProvinceCode("65");
        SeverStationActivity stations = Robolectric.buildActivity(SeverStationActivity.class).setup().get();
        waitUntil("station list", () -> stations.stationList.size() == 2);

        // The activity's own provinceList is passed, so the index found matches the picker's rows.
        pickProvince(stations, stations.provinceList, "北京");
        assertEquals("北京", stations.tv_city.getText().toString());
        // An empty result swaps the list for ll_no_data rather than showing an empty list.
        waitUntil("empty view", () -> stations.ll_no_data.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, stations.mRvServerStation.getVisibility());
        assertTrue(stations.stationList.isEmpty());
        // Picking a province saves its code as well: after choosing 北京 the stored code is 11.
        assertEquals("11", AppPrefs.getInstance().getSellNetProvinceCode());

        // the outlets screen opens on the province chosen there: Beijing has no outlets either
        SellNetActivity outlets = Robolectric.buildActivity(SellNetActivity.class).setup().get();
        // SellNetActivity reads the same saved province, so it opens on what the station screen
        // saved.
        assertEquals("北京", outlets.tv_city.getText().toString());
        waitUntil("empty view", () -> outlets.ll_no_data.getVisibility() == View.VISIBLE);
        assertTrue(outlets.sellNetList.isEmpty());
    }

    @Test
    public void outletsOfTheProvinceAndAnotherOne() {
        AppPrefs.getInstance().setSellNetProvinceCode("44");
        AppPrefs.getInstance().setSellNetProvince("广东");
        SellNetActivity screen = Robolectric.buildActivity(SellNetActivity.class).setup().get();
        waitUntil("outlet list", () -> screen.sellNetList.size() == 1);
        View outlet = row(screen.mRvSellNet, 0);
        assertEquals("广州销售网点", text(outlet, R.id.tv_name));
        assertEquals("020-5550202", text(outlet, R.id.tv_phone));

        // Gaode takes GCJ-02: the outlet's BD-09 point is converted
        installed("com.autonavi.minimap");
        tap(outlet.findViewById(R.id.ll_location));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gaode_map));
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The expected point is computed with the same converter. The test reads index 1 as
        // latitude and index 0 as longitude, and string equality holds because both sides format
        // the same doubles.
        double[] gcj = NavigationDialog.bd09ToGcj02(23.18, 113.26);
        assertTrue(route.getDataString(), route.getDataString().contains("&dlat=" + gcj[1] + "&dlon=" + gcj[0] + "&dname="));
        // getQueryParameter decodes the value, so the address is compared in its plain form.
        assertEquals("广州市白云区汽配城3号", route.getData().getQueryParameter("dname"));

        pickProvince(screen, screen.provinceList, "新疆");
        // The wait also checks the operating name. The list holds one outlet both before and after
        // the switch, so the size alone would pass at once.
        waitUntil("outlets of Xinjiang", () -> screen.sellNetList.size() == 1 && "乌鲁木齐销售网点".equals(screen.sellNetList.get(0).operatingName));
        assertEquals(View.VISIBLE, screen.mRvSellNet.getVisibility());
        // The chosen province's name is saved along with its code.
        assertEquals("新疆", AppPrefs.getInstance().getSellNetProvince());
    }

    @Test
    public void anAddressWithABuildingNumberKeepsTheWholeRoute() {
        // Builds an outlet whose address contains '#', which would end a URI's query if left
        // unescaped. The asserts then check that dname holds the whole address and that t is still
        // readable.
        JsonObject outlet = new JsonObject();
        outlet.addProperty("province", "46");
        outlet.addProperty("operatingName", "海口销售网点");
        outlet.addProperty("tel", "0898-5550203");
        outlet.addProperty("address", "海口市秀英区汽配城3#库");
        outlet.addProperty("lat", "20.0200");
        outlet.addProperty("lng", "110.2500");
        // The outlet goes straight into the server's table and is taken out again in finally, so
        // later tests see the table without it.
        Map<String, JsonObject> outlets = AppTestSupport.server().store.table("salesOutlets");
        outlets.put("haikou", outlet);
        try {
            AppPrefs.getInstance().setSellNetProvinceCode("46");
            AppPrefs.getInstance().setSellNetProvince("海南");
            SellNetActivity screen = Robolectric.buildActivity(SellNetActivity.class).setup().get();
            waitUntil("outlet list", () -> screen.sellNetList.size() == 1);

            installed("com.autonavi.minimap");
            tap(row(screen.mRvSellNet, 0).findViewById(R.id.ll_location));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gaode_map));
            Uri route = shadowOf(screen).getNextStartedActivity().getData();
            assertEquals("海口市秀英区汽配城3#库", route.getQueryParameter("dname"));
            // t must still read as 1 next to the full address, which shows the route URI was not
            // cut at the '#'.
            assertEquals("1", route.getQueryParameter("t"));
        } finally {
            outlets.remove("haikou");
        }
    }
}
