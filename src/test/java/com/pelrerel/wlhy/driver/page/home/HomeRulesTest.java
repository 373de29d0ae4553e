/*
 * Checks the home adapters and the coordinate helpers on their own, with no shell or server. Each
 * adapter is fed beans parsed from JSON with Gson, bound() builds and binds one row, and text()
 * reads a TextView of that row by id. The last test round-trips a point through the GCJ-02 and
 * BD-09 conversions of NavigationDialog.
 */
package com.pelrerel.wlhy.driver.page.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.DaibanAdapter;
import com.pelrerel.wlhy.driver.adapter.NewCarAdapter;
import com.pelrerel.wlhy.driver.adapter.OldCarAdapter;
import com.pelrerel.wlhy.driver.bean.DaibanBean;
import com.pelrerel.wlhy.driver.bean.HomeDataBean;
import com.pelrerel.wlhy.driver.bean.NewCarModel;
import com.pelrerel.wlhy.driver.bean.OldCarModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.dialog.NavigationDialog;

/** The rules the home jobs rest on: to-do rows by module and state, banner rows, truck titles and prices, the map coordinate conversions. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    /**
     * fromJson fills only the fields present in the string, leaving the rest at their defaults,
     * which the used-truck titles depend on.
     */
    private static final Gson GSON = new Gson();

    private static View bound(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position) {
        // The view type is asked for at the position first, so an adapter with several row layouts
        // creates the matching holder; the FrameLayout only serves as the inflation parent.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> raw(RecyclerView.Adapter<?> adapter) {
        // Generics are erased, so this cast succeeds at runtime for any adapter and lets one
        // helper drive adapters with specific holder types.
        return (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
    }

    @Test
    public void toDoRowsByModuleAndState() {
        // The three certification modules map to fixed titles; a module with three comma fields is
        // a waybill whose first field is the number, with state going reading 待卸货/去卸货 and
        // unloading reading 待装货/去装货.
        List<DaibanBean> items = Arrays.asList(
                GSON.fromJson("{\"module\":\"driver\"}", DaibanBean.class),
                GSON.fromJson("{\"module\":\"assignor\"}", DaibanBean.class),
                GSON.fromJson("{\"module\":\"mainTruck\"}", DaibanBean.class),
                GSON.fromJson("{\"module\":\"YD1,WB-1,FD-1\",\"state\":\"going\"}", DaibanBean.class),
                GSON.fromJson("{\"module\":\"YD2,WB-2,FD-2\",\"state\":\"unloading\"}", DaibanBean.class));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = raw(new DaibanAdapter(RuntimeEnvironment.getApplication(), items, null));
        String[][] expected = {
                {"司机认证", "数字货运", "去认证"}, {"委托人认证", "数字货运", "去认证"}, {"主车认证", "数字货运", "去认证"},
                {"运单号：YD1", "待卸货", "去卸货"}, {"运单号：YD2", "待装货", "去装货"}};
        for (int i = 0; i < expected.length; i++) {
            View row = bound(adapter, i);
            assertEquals(expected[i][0], text(row, R.id.tv_title));
            assertEquals(expected[i][1], text(row, R.id.tv_state));
            assertEquals(expected[i][2], text(row, R.id.tv_handle));
        }
    }

    @Test
    public void bannerRowsShowTheirTitle() {
        HomeADAdapter adapter = new HomeADAdapter();
        // The context is set by hand because the adapter is never attached to a RecyclerView here.
        adapter.context = RuntimeEnvironment.getApplication();
        adapter.setNewData(Arrays.asList(GSON.fromJson("{\"title\":\"ETC办理\",\"imgUrl\":\"\"}", HomeDataBean.BannerBean.class)));
        assertEquals("ETC办理", text(bound(raw(adapter), 0), R.id.tv_home_ad_content));
    }

    @Test
    public void usedTruckTitlesAreBuiltFromTheFieldsPresent() {
        List<OldCarModel.DataBean> cars = Arrays.asList(
                GSON.fromJson("{\"brand\":\"解放\",\"carSeries\":\"J6P\",\"engine\":\"锡柴\",\"horsePower\":460,\"emissionStandard\":\"5\","
                        + "\"gearboxBrand\":\"法士特\",\"driveMode\":\"6x4\",\"carType\":1,\"price\":\"21.5\"}", OldCarModel.DataBean.class),
                GSON.fromJson("{\"carSeries\":\"天龙\",\"carType\":9,\"price\":\"18\"}", OldCarModel.DataBean.class));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = raw(new OldCarAdapter(RuntimeEnvironment.getApplication(), cars));
        View full = bound(adapter, 0);
        // The title joins brand, series with engine, horsepower with emission standard and
        // gearbox, drive mode and type with slashes; emissionStandard 5 shows as 国五 and carType 1
        // as 牵引车.
        assertEquals("解放/J6P(锡柴)/460马力(国五)(法士特)/6x4/牵引车", text(full, R.id.tv_title));
        assertEquals("21.5", text(full, R.id.tv_price));
        // Used-truck rows hide the sales field as INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, full.findViewById(R.id.tv_sales_volume).getVisibility());
        // With only series and carType 9, the missing brand leaves a leading slash and carType 9
        // shows as 其他.
        assertEquals("/天龙/其他", text(bound(adapter, 1), R.id.tv_title));
    }

    @Test
    public void newTruckPricesAreShownInTenThousands() {
        List<NewCarModel.RspBodyBean.DataBean> cars = Arrays.asList(
                GSON.fromJson("{\"modelname\":\"牵引车\",\"sold\":7,\"price\":120000,\"productId\":\"P7\"}", NewCarModel.RspBodyBean.DataBean.class));
        View row = bound(raw(new NewCarAdapter(RuntimeEnvironment.getApplication(), cars)), 0);
        // The price is shown in ten-thousands with one decimal: 120000 / 10000 gives 12.0.
        assertEquals("12.0", text(row, R.id.tv_price));
        assertEquals("销量7辆", text(row, R.id.tv_sales_volume));
    }

    @Test
    public void baiduCoordinatesConvertToGaodeAndBack() {
        double[] bd = NavigationDialog.gcj02ToBd09(87.6168, 43.8256);
        // bd09ToGcj02 takes latitude first, so bd[1] and bd[0] are swapped, while both results are
        // longitude first.
        double[] gcj = NavigationDialog.bd09ToGcj02(bd[1], bd[0]);
        assertEquals(87.6168, gcj[0], 1e-5);
        assertEquals(43.8256, gcj[1], 1e-5);
        // BD-09 lies about 0.0065 east and 0.006 north of GCJ-02
        assertEquals(0.0065, bd[0] - 87.6168, 1e-3);
        assertEquals(0.006, bd[1] - 43.8256, 1e-3);
    }
}
