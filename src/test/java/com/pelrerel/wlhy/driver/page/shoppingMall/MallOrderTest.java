/*
 * Runs the mall's booking and payment screens under Robolectric against StubServer, and checks
 * both what the screens show and the order rows the server keeps. Each test starts with signedIn,
 * which sets a fresh token so that each test sees only its own orders. Most tests create orders by
 * posting to the server with book before any screen opens. Screens are chained by waiting for the
 * intent one screen started and building the next activity from it. Every tap goes through
 * MallTestSupport.click, which idles the main looper so that debounced clicks fire, and order
 * reads a row back from the server's mallOrders table by order number.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.pelrerel.wlhy.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPrefs;
import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static com.pelrerel.wlhy.driver.page.shoppingMall.MallTestSupport.book;
import static com.pelrerel.wlhy.driver.page.shoppingMall.MallTestSupport.order;
import static com.pelrerel.wlhy.driver.page.shoppingMall.MallTestSupport.shown;
import static com.pelrerel.wlhy.driver.page.shoppingMall.MallTestSupport.signedIn;
import static com.pelrerel.wlhy.driver.page.shoppingMall.MallTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Mall jobs M6-M10: book, pay the deposit, payment success (the car and the old order detail closed), my orders, order detail. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {

    /**
     * Booking from CarBookingsActivity must create an order at status 1 on the server and pass its
     * number and the deposit on to PaymentActivity.
     */
    @Test
    public void bookingCreatesAnUnpaidOrderAndOpensPayment() {
        StubServer server = signedIn();
        // The price extra is a string and the deposit a double; the guide-price label below shows
        // "32.5" inside its fixed text.
        Intent booking = new Intent().putExtra("title", "东风天龙KL 牵引车 柴油 6x4").putExtra("price", "32.5")
                .putExtra("deposit", 5000.0).putExtra("vehicleId", "SC1001").putExtra("goodsStorage", 1)
                .putExtra("headstockList", "img-SC1001-head");
        // setup runs create, start and resume, so the views are bound before the label is read.
        CarBookingsActivity activity = Robolectric.buildActivity(CarBookingsActivity.class, booking).setup().get();
        assertEquals("车辆指导价：32.5万", activity.tv_guide_price.getText().toString());
        MallTestSupport.click(activity.findViewById(R.id.tv_bookings));

        // started blocks until the booking screen has launched PaymentActivity; the order number
        // exists only in that intent, so every server lookup below depends on it.
        Intent pay = started(activity, PaymentActivity.class);
        String orderNo = pay.getStringExtra("orderNo");
        assertEquals(1, order(server, orderNo).get("status").getAsInt());
        assertEquals("SC1001", order(server, orderNo).get("vehicleId").getAsString());
        assertEquals(5000.0, pay.getDoubleExtra("deposit", 0), 0);
        // The booking screen finishes itself once payment opens, so going back does not return to
        // it.
        assertTrue(activity.isFinishing());
    }

    /**
     * Each pay option stores a pay number with its own prefix on the order, but neither one moves
     * the status off 1.
     */
    @Test
    public void payingLeavesTheOrderUnpaid() throws Exception {
        StubServer server = signedIn();
        // Booking through the endpoint means no booking screen is needed; the amount "3000"
        // reaches the payment screen as the amount extra and is shown unchanged as the total.
        String orderNo = book(server, "SC1003", "3000");
        Intent intent = new Intent().putExtra("title", "陕汽德龙X3000").putExtra("orderNo", orderNo)
                .putExtra("amount", "3000").putExtra("vehicleId", "SC1003");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        assertEquals("3000", activity.tv_total.getText().toString());

        // The ll_alipay row has to be chosen before tv_pay; the answer ends in the failure toast,
        // yet the order already carries a payNo that starts with "ali".
        MallTestSupport.click(activity.findViewById(R.id.ll_alipay));
        MallTestSupport.click(activity.findViewById(R.id.tv_pay));
        waitUntil("alipay answer", () -> "支付失败！请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(order(server, orderNo).get("payNo").getAsString().startsWith("ali"));

        // Choosing ll_wxpay and paying again replaces payNo with one that starts with "wx"; the
        // wait polls isPaying because that flag is set once the prepay step is done.
        MallTestSupport.click(activity.findViewById(R.id.ll_wxpay));
        MallTestSupport.click(activity.findViewById(R.id.tv_pay));
        waitUntil("wechat prepay", () -> AppPrefs.getInstance().isPaying());
        assertTrue(order(server, orderNo).get("payNo").getAsString().startsWith("wx"));
        assertEquals(1, order(server, orderNo).get("status").getAsInt());
        // The screen stays open while a payment is pending.
        assertFalse(activity.isFinishing());
    }

    /**
     * A payment notice that arrives while the payment screen is in the background must, on resume,
     * open the success screen, finish the car screen and keep the order number in AppPrefs; the
     * success screen then leads to a new order detail and finishes the old one.
     */
    @Test
    public void paymentNoticeLeadsToTheSuccessScreen() throws Exception {
        StubServer server = signedIn();
        String orderNo = book(server, "SC1001", "5000");
        // Opened first only so that the test can later check it is finished.
        StockCarDetailsActivity car = Robolectric.buildActivity(StockCarDetailsActivity.class,
                new Intent().putExtra("vehicleId", "SC1001")).setup().get();
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderNo", orderNo)).setup().get();
        // tv_pay on the detail is tapped only after orderDetails has loaded from the server.
        waitUntil("order detail", () -> detail.orderDetails != null);
        MallTestSupport.click(detail.findViewById(R.id.tv_pay));
        // The controller is kept so that the screen can be paused and resumed after the notice.
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class,
                started(detail, PaymentActivity.class)).setup();
        PaymentActivity activity = controller.get();
        // No option is tapped here, yet paying still reaches the point where isPaying is set.
        MallTestSupport.click(activity.findViewById(R.id.tv_pay));
        waitUntil("wechat prepay", () -> AppPrefs.getInstance().isPaying());

        // The notice posts to the notify endpoint with payType 1 and moves the order to status 2.
        MallTestSupport.paymentNotice(server, orderNo);
        // The success screen is started only after this pause and resume, not when the notice
        // lands.
        controller.pause().resume();
        started(activity, PaymentSucceededActivity.class);
        assertTrue(car.isFinishing());
        assertEquals(orderNo, AppPrefs.getInstance().getOrderNo());
        assertFalse(AppPrefs.getInstance().isPaying());

        // Built with no extras, yet the detail it opens carries the order number, which AppPrefs
        // holds at this point.
        PaymentSucceededActivity success = Robolectric.buildActivity(PaymentSucceededActivity.class).setup().get();
        waitUntil("recommended cars", () -> success.cars.size() == 3);
        assertEquals(2, order(server, orderNo).get("status").getAsInt());
        MallTestSupport.click(success.findViewById(R.id.tv_order_details));
        assertEquals(orderNo, started(success, OrderDetailsActivity.class).getStringExtra("orderNo"));
        // Starting the new detail finishes the earlier detail of the same order.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void myOrdersFilterByTabAndCancelAnOrder() throws Exception {
        StubServer server = signedIn();
        // One order is paid through the notice and one is left unpaid, so the unpaid tab must hold
        // exactly the second one.
        String paid = book(server, "SC1001", "5000");
        MallTestSupport.paymentNotice(server, paid);
        String unpaid = book(server, "SC1003", "3000");
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        MallTestSupport.click(activity.findViewById(R.id.tv_unpaid));
        // fragment counts OrderListFragment instances in the order the fragment manager lists
        // them, so index 1 is the unpaid tab and index 4 the cancelled tab only while the tabs are
        // added in that order.
        OrderListFragment unpaidTab = MallTestSupport.fragment(activity, OrderListFragment.class, 1);
        waitUntil("unpaid orders", () -> unpaidTab.orderList.size() == 1);
        assertEquals(unpaid, unpaidTab.orderList.get(0).getOrderNo());

        // The child-click listener is called directly at position 0 with a detached view that has
        // only the iv_copy id, which skips RecyclerView layout; the clipboard must then hold the
        // order number.
        unpaidTab.adapter.getOnItemChildClickListener().onItemChildClick(unpaidTab.adapter, child(activity, R.id.iv_copy), 0);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(unpaid, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // tv_cancel opens a confirm dialog, and dialogView finds its tv_sure among the shown
        // dialogs.
        unpaidTab.adapter.getOnItemChildClickListener().onItemChildClick(unpaidTab.adapter, child(activity, R.id.tv_cancel), 0);
        MallTestSupport.click(MallTestSupport.dialogView(R.id.tv_sure));
        waitUntil("order cancelled", () -> order(server, unpaid).get("status").getAsInt() == 4);
        // After the cancel, the tab reloads from the server, so its list empties and ll_no_data
        // shows.
        waitUntil("unpaid tab reloaded", () -> unpaidTab.orderList.isEmpty() && shown(unpaidTab.ll_no_data));

        // This tv_cancel is the activity's cancelled-tab header, not the row button that has the
        // same id.
        MallTestSupport.click(activity.findViewById(R.id.tv_cancel));
        OrderListFragment cancelledTab = MallTestSupport.fragment(activity, OrderListFragment.class, 4);
        waitUntil("cancelled orders", () -> cancelledTab.orderList.size() == 1);
        assertEquals(unpaid, cancelledTab.orderList.get(0).getOrderNo());
    }

    @Test
    public void orderDetailShowsTheUnpaidCountdownAndCancels() throws Exception {
        StubServer server = signedIn();
        String orderNo = book(server, "SC1002", "2000");
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderNo", orderNo)).setup().get();
        // Waiting on the status text waits for the detail to load, and the countdown is read only
        // after that.
        waitUntil("order detail", () -> "待付款".equals(activity.tv_status.getText().toString()));
        assertEquals(orderNo, activity.tv_order_number.getText().toString());
        // Only the prefix is compared, because the rest of the countdown text changes while the
        // test waits.
        waitUntil("countdown", () -> activity.tv_count_down.getText().toString().startsWith("剩余时间：23:"));

        MallTestSupport.click(activity.findViewById(R.id.tv_cancel));
        MallTestSupport.click(MallTestSupport.dialogView(R.id.tv_sure));
        waitUntil("cancelled", () -> "已取消".equals(activity.tv_status.getText().toString()));
        assertEquals(4, order(server, orderNo).get("status").getAsInt());
        // Once the order is cancelled, the status turns to the cancelled text, the server row
        // moves to 4 and tv_again appears.
        assertTrue(shown(activity.tv_again));
    }

    /** A row's child view as the adapter reports it to the screen: only its id is read. */
    private static android.view.View child(Context context, int id) {
        android.view.View v = new android.view.View(context);
        v.setId(id);
        return v;
    }
}
