/*
 * Checks rules the mall screens rely on, each against StubServer after signedIn: the payment total
 * is the deposit times the count, configuration rows are listed, a car that is off sale shows the
 * server's message and opens nothing, a paid order refuses to be cancelled, and a driver with an
 * empty token meets a sign-in dialog instead of the next screen.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import android.content.Intent;

import com.pelrerel.wlhy.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static com.pelrerel.wlhy.driver.page.shoppingMall.MallTestSupport.order;
import static com.pelrerel.wlhy.driver.page.shoppingMall.MallTestSupport.shown;
import static com.pelrerel.wlhy.driver.page.shoppingMall.MallTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Rules the mall jobs rest on: the deposit total, a car no longer on sale, a paid order, the sign-in gate. */
@RunWith(RobolectricTestRunner.class)
public class MallRulesTest {

    @Test
    public void depositTotalIsDepositTimesCount() {
        signedIn();
        // With no amount extra, the total is computed: 2000.5 × 2 = 4001.0, shown as the double's
        // string. The order number appears after a fixed prefix.
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, new Intent()
                .putExtra("title", "解放J6P").putExtra("orderNo", "NC1").putExtra("deposit", 2000.5)
                .putExtra("count", 2).putExtra("vehicleId", "SC1002")).setup().get();
        assertEquals("4001.0", activity.tv_total.getText().toString());
        assertEquals("订单编号：NC1", activity.tv_order_number.getText().toString());
    }

    @Test
    public void codeZeroConfigurationsAreShown() {
        signedIn();
        StockCarDetailsActivity activity = Robolectric.buildActivity(StockCarDetailsActivity.class,
                new Intent().putExtra("vehicleId", "SC1001")).setup().get();
        waitUntil("configuration", () -> activity.configs.size() > 0);
        // Rows are keyed by name, so the checks don't depend on row order; if two rows shared a
        // name, only the last value would be kept.
        java.util.Map<String, String> shown = new java.util.HashMap<>();
        for (com.pelrerel.wlhy.driver.bean.CarConfigBean c : activity.configs) shown.put(c.getName(), c.getValue());
        assertEquals("否", shown.get("是否带挂"));
        assertEquals("柴油", shown.get("燃料类型"));
    }

    @Test
    public void aCarNoLongerOnSaleShowsTheServerMessage() {
        signedIn();
        // For SC9999 the server answers with a message, and that message replaces the content
        // area.
        StockCarDetailsActivity activity = Robolectric.buildActivity(StockCarDetailsActivity.class,
                new Intent().putExtra("vehicleId", "SC9999")).setup().get();
        waitUntil("no data", () -> shown(activity.ll_no_data));
        assertEquals("车辆不存在或已下架", activity.tv_message.getText().toString());
        assertFalse(shown(activity.rl_content));
        // Tapping tv_offer with no car loaded must start nothing; next returns null when no
        // activity was started.
        MallTestSupport.click(activity.findViewById(R.id.tv_offer));
        assertEquals(null, MallTestSupport.next(activity));
    }

    @Test
    public void aPaidOrderCannotBeCancelled() throws Exception {
        StubServer server = signedIn();
        String orderNo = MallTestSupport.book(server, "SC1001", "5000");
        MallTestSupport.paymentNotice(server, orderNo);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderNo", orderNo)).setup().get();
        waitUntil("in progress", () -> "进行中".equals(activity.tv_status.getText().toString()));
        // cancelOrder is called directly, which skips the confirm dialog, so the refusal toast
        // comes from the server and the status stays at 2.
        activity.cancelOrder();
        waitUntil("refused", () -> "订单当前状态不可取消".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(2, order(server, orderNo).get("status").getAsInt());
    }

    @Test
    public void aSignedOutDriverIsAskedToSignInBeforeBrowsing() {
        signedIn();
        // The token is cleared after signedIn, so the startup state and user name stay set and
        // only the sign-in is missing.
        app.prefs.AppPrefs.getInstance().setToken("");
        ShoppingHomeFragment fragment = ShoppingHomeFragment.newInstance();
        androidx.appcompat.app.AppCompatActivity host = MallTestSupport.host(fragment);
        MallTestSupport.click(host.findViewById(R.id.tv_zxc));
        assertEquals("登录后才可查看",
                ((android.widget.TextView) MallTestSupport.dialogView(R.id.tv_message)).getText().toString());
        // The dialog is the only outcome; no activity is started.
        assertEquals(null, MallTestSupport.next(host));
    }
}
