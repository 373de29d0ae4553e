/*
 * Covers the mall screens against data held by the stub server after MallTestSupport.signedIn().
 * The tests exercise the home fragment in a host activity, the stock car tabs, search with its
 * saved history, and single and batch car details. They also cover a car missing its sale section,
 * picture downloads and the consult hotline. Screens are driven by clicks or by calling adapter
 * listeners directly, and each navigation is read with MallTestSupport.next. Asynchronous loads
 * are awaited with waitUntil against the fields the screens fill, and the expected sizes follow
 * the server's data.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrerel.wlhy.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppPrefs;
import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static com.pelrerel.wlhy.driver.page.shoppingMall.MallTestSupport.next;
import static com.pelrerel.wlhy.driver.page.shoppingMall.MallTestSupport.shown;
import static com.pelrerel.wlhy.driver.page.shoppingMall.MallTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Mall jobs M1-M5: mall home, stock car lists, search, stock car details, consult hotline. */
@RunWith(RobolectricTestRunner.class)
public class MallBrowseTest {

    @Test
    public void mallHomeShowsBannersAndStockCarsAndOpensDetails() {
        signedIn();
        ShoppingHomeFragment fragment = ShoppingHomeFragment.newInstance();
        // Hosting attaches the fragment to an activity, which is what starts its loads.
        AppCompatActivity host = MallTestSupport.host(fragment);
        // Banners and cars arrive separately, so both counts are awaited in one condition.
        waitUntil("stock cars", () -> fragment.cars.size() == 3 && fragment.banners.size() == 2);
        assertTrue(shown(fragment.tv_hot));
        assertTrue(shown(fragment.mBanner));
        // With banners present, the carousel shows and the single banner image stays hidden.
        assertFalse(shown(fragment.iv_banner));

        // Calling the adapter's listener directly, with a null view, skips laying out the list;
        // position 0 is the first car loaded, whose id is passed on as vehicleId.
        fragment.stockCarAdapter.getOnItemClickListener().onItemClick(fragment.stockCarAdapter, null, 0);
        Intent details = next(host);
        assertEquals(StockCarDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("SC1001", details.getStringExtra("vehicleId"));

        // The category shortcut opens the stock car list with the category name as its search
        // keyword.
        MallTestSupport.click(host.findViewById(R.id.tv_zxc));
        Intent list = next(host);
        assertEquals(StockCarActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("自卸车", list.getStringExtra("search"));
    }

    @Test
    public void stockCarTabsListByAuctionTypeAndKeyword() {
        signedIn();
        StockCarActivity activity = Robolectric.buildActivity(StockCarActivity.class,
                new Intent().putExtra("search", "柴油")).setup().get();
        ActualTimeFragment actual = MallTestSupport.fragment(activity, ActualTimeFragment.class, 0);
        waitUntil("real-time list", () -> actual.dataList.size() == 1);
        assertEquals("SC1001", actual.dataList.get(0).getVehicleId());

        MallTestSupport.click(activity.findViewById(R.id.tv_long_time));
        LongTimeFragment longTime = MallTestSupport.fragment(activity, LongTimeFragment.class, 0);
        waitUntil("long-term list", () -> longTime.stockCars.size() == 1);
        // The same keyword yields a different single car on each tab, which shows each tab also
        // filters by its own auction type.
        assertEquals("SC1003", longTime.stockCars.get(0).getVehicleId());
    }

    @Test
    public void searchKeepsHistoryAndAnEmptyResultShowsNoData() {
        signedIn();
        AppPrefs.getInstance().setSearchHistory("解放");
        ShoppingSearchActivity search = Robolectric.buildActivity(ShoppingSearchActivity.class).setup().get();
        waitUntil("hot cars", () -> search.carList.size() == 3);

        search.et_search.setText("   ");
        MallTestSupport.click(search.findViewById(R.id.tv_search));
        // A blank keyword starts no screen; the history checked next shows it was not saved
        // either.
        assertEquals(null, next(search));

        search.et_search.setText("无此车型");
        MallTestSupport.click(search.findViewById(R.id.tv_search));
        // The new keyword is put first, comma-joined ahead of the existing entry.
        assertEquals("无此车型,解放", AppPrefs.getInstance().getSearchHistory());
        Intent list = next(search);
        assertEquals("无此车型", list.getStringExtra("search"));

        StockCarActivity result = Robolectric.buildActivity(StockCarActivity.class, list).setup().get();
        ActualTimeFragment actual = MallTestSupport.fragment(result, ActualTimeFragment.class, 0);
        // An empty result must show the no-data view with the list left empty.
        waitUntil("empty result", () -> shown(actual.ll_no_data));
        assertEquals(0, actual.dataList.size());
    }

    @Test
    public void aSearchFromTheResultsReplacesTheEarlierScreens() {
        signedIn();
        ShoppingSearchActivity search = Robolectric.buildActivity(ShoppingSearchActivity.class).setup().get();
        search.et_search.setText("陕汽");
        MallTestSupport.click(search.findViewById(R.id.tv_search));
        StockCarActivity results = Robolectric.buildActivity(StockCarActivity.class, next(search)).setup().get();
        // Opening the results finishes the search screen, and going from the results back to
        // search finishes the results; the stack keeps only the newest of these screens.
        assertTrue(search.isFinishing());

        MallTestSupport.click(results.findViewById(R.id.tv_search));
        ShoppingSearchActivity again = Robolectric.buildActivity(ShoppingSearchActivity.class, next(results)).setup().get();
        assertTrue(results.isFinishing());
        again.et_search.setText("东风");
        MallTestSupport.click(again.findViewById(R.id.tv_search));
        // The result screen is built only so the hand-off completes; the check that matters is
        // that the second search screen finished.
        Robolectric.buildActivity(StockCarActivity.class, next(again)).setup();
        assertTrue(again.isFinishing());
    }

    @Test
    public void stockCarDetailsShowSingleAndBatchCars() {
        signedIn();
        StockCarDetailsActivity single = Robolectric.buildActivity(StockCarDetailsActivity.class,
                new Intent().putExtra("vehicleId", "SC1001")).setup().get();
        // stockType 1 marks a single car and 0 a batch, as the two cases here show; the image
        // count is awaited with it because images arrive in the same load.
        waitUntil("single car", () -> single.stockType == 1 && single.imageUrls.size() == 2);
        assertEquals("东风天龙KL 牵引车 柴油 6x4", single.tv_title.getText().toString());
        assertEquals("单个车辆", single.tv_car_type.getText().toString());
        assertTrue(shown(single.ll_count_down));
        assertTrue(single.configs.size() > 0);

        StockCarDetailsActivity batch = Robolectric.buildActivity(StockCarDetailsActivity.class,
                new Intent().putExtra("vehicleId", "SC1002")).setup().get();
        waitUntil("batch car", () -> batch.stockType == 0 && batch.batchCars.size() == 2);
        assertEquals("批量车", batch.tv_car_type.getText().toString());
        assertTrue(shown(batch.tv_negotiate_price));
        // Position 1 opens the second batch row; the row screen shows its number and both prices,
        // with one decimal and the 万元 unit.
        batch.wholesaleCarAdapter.getOnItemClickListener().onItemClick(batch.wholesaleCarAdapter, null, 1);
        Intent row = next(batch);
        assertEquals(BatchCarDetailsActivity.class.getName(), row.getComponent().getClassName());
        BatchCarDetailsActivity rowScreen = Robolectric.buildActivity(BatchCarDetailsActivity.class, row).setup().get();
        assertEquals("LFNA4LD02", ((TextView) rowScreen.findViewById(R.id.tv_car_number)).getText().toString());
        assertEquals("26.5万元", rowScreen.tv_top_price.getText().toString());
        assertEquals("24.0万元", rowScreen.tv_bottom_price.getText().toString());
    }

    @Test
    public void offerOnACarWithoutASaleSectionOpensTheBooking() {
        StubServer server = signedIn();
        // a batch car the mall sends without its sale section (title, price, end time)
        com.google.gson.JsonObject car = server.store.table("mallCars").get("SC1002").deepCopy();
        car.remove("stockCarsManagement");
        server.store.table("mallCars").put("SC1099", car);
        try {
            StockCarDetailsActivity details = Robolectric.buildActivity(StockCarDetailsActivity.class,
                    new Intent().putExtra("vehicleId", "SC1099")).setup().get();
            waitUntil("batch car", () -> details.stockType == 0);
            // Without the sale section, the offer button must still open the booking with the
            // car's id.
            MallTestSupport.click(details.findViewById(R.id.tv_offer));
            Intent booking = next(details);
            assertEquals(CarBookingsActivity.class.getName(), booking.getComponent().getClassName());
            assertEquals("SC1099", booking.getStringExtra("vehicleId"));
        } finally {
            // Removing the added row in finally leaves the shared store as it was, even when an
            // assertion above fails.
            server.store.table("mallCars").remove("SC1099");
        }
    }

    @Test
    public void mallPicturesAreServedOverHttp() throws Exception {
        signedIn();
        ShoppingHomeFragment home = ShoppingHomeFragment.newInstance();
        MallTestSupport.host(home);
        waitUntil("banners", () -> home.banners.size() == 2);
        // A banner's fileId is used directly as a full URL and must download as a PNG.
        assertPng(home.banners.get(0).getFileId());

        StockCarDetailsActivity batch = Robolectric.buildActivity(StockCarDetailsActivity.class,
                new Intent().putExtra("vehicleId", "SC1002")).setup().get();
        waitUntil("batch pictures", () -> batch.batchCars.size() == 2 && batch.imageUrls.size() == 2);
        batch.wholesaleCarAdapter.getOnItemClickListener().onItemClick(batch.wholesaleCarAdapter, null, 0);
        BatchCarDetailsActivity row = Robolectric.buildActivity(BatchCarDetailsActivity.class, next(batch)).setup().get();
        // The first batch row carries two pictures; the second one is fetched as well.
        assertEquals(2, row.imageList.size());
        assertPng(row.imageList.get(1));
    }

    /**
     * Opens the URL with HttpURLConnection, checks the image/png content type, and requires that
     * BitmapFactory decodes the body to a non-null bitmap, so a correct header over an undecodable
     * body still fails.
     */
    private static void assertPng(String url) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals("image/png", c.getContentType());
        assertTrue(android.graphics.BitmapFactory.decodeStream(c.getInputStream()) != null);
    }

    @Test
    public void consultDialsTheHotlineAndRecordsTheConsultation() {
        StubServer server = signedIn();
        // Counting before the details screen opens lets the later check look for exactly one new
        // row, whatever the table already held.
        int before = server.store.table("mallConsultations").size();
        StockCarDetailsActivity details = Robolectric.buildActivity(StockCarDetailsActivity.class,
                new Intent().putExtra("vehicleId", "SC1003")).setup().get();
        waitUntil("details", () -> details.stockType == 1);
        MallTestSupport.click(details.findViewById(R.id.tv_consult));
        // ll_call3 is the third hotline entry in the dialog; the dialled number and the recorded
        // sales name must both belong to that entry.
        MallTestSupport.click(MallTestSupport.dialogView(R.id.ll_call3));

        Intent dial = next(details);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000003", dial.getDataString());
        waitUntil("consultation saved", () -> server.store.table("mallConsultations").size() == before + 1);
        // reduce((a, b) -> b) keeps the last value the table iterates, taken here as the
        // consultation just saved.
        com.google.gson.JsonObject row = server.store.table("mallConsultations").values().stream()
                .reduce((a, b) -> b).get();
        assertEquals("SC1003", row.get("vehicleId").getAsString());
        assertEquals("销售热线3", row.get("salesName").getAsString());
        assertEquals(MallTestSupport.PHONE, row.get("vehicleOwnerPhone").getAsString());
    }
}
