/*
 * Checks BillsActivity against monthly passages that are seeded on the stub server after a sign-in
 * before each test. The list is measured and laid out by hand so that its row views exist. One
 * test sums this month's passages into a single bill and opens BillDetailActivity with that sum.
 * The other shows that a month without passages lists nothing, and that ll_outstanding switches
 * between unsettled bills and all bills.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Intent;
import android.widget.TextView;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillsActivityTest {
    private StubServer s;

    @Before
    public void signedIn() {
        s = AppTestSupport.server();
        EtcTestData.signIn(s);
    }

    private static String day(int monthOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, monthOffset);
        // Setting day 1 after moving the month keeps the date inside the target month whatever
        // today's day is, for example when a 31st moves into a shorter month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd 10:00:00", Locale.CHINA).format(c.getTime());
    }

    private BillsActivity open() {
        return Robolectric.buildActivity(BillsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillsActivity.class)).setup().get();
    }

    @Test
    public void thisMonthsBillShowsItsSumAndOpensItsDetail() {
        EtcTestData.passage(s, "p1", "京A10001", day(0), 3000);
        EtcTestData.passage(s, "p2", "京A10001", day(0), 500);
        BillsActivity screen = open();
        AppTestSupport.waitUntil("this month's bill", () -> screen.bills.size() == 1);
        screen.rc_history_bill.measure(0, 0);
        screen.rc_history_bill.layout(0, 0, 1080, 1920);
        TextView amount = screen.rc_history_bill.getChildAt(0).findViewById(R.id.tv_amount);
        // 3000 + 500 = 3500 hundredths, which is shown as ￥35.00 and passed on unchanged as
        // sumMoney 3500.
        assertEquals("￥35.00", amount.getText().toString());

        screen.rc_history_bill.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3500, next.getIntExtra("sumMoney", 0));
    }

    /** The loading dialog shown for each request is hidden when its reply has been handled. */
    private static void waitForReply(String what) {
        // getLatestDialog must not return null here, so a request must already have shown its
        // loading dialog.
        AppTestSupport.waitUntil(what, () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMonthWithoutPassagesHasNoBillAndTheUnsettledFilterHidesSettledOnes() {
        // Only last month has a passage, so the opening list is empty.
        EtcTestData.passage(s, "p3", "京A10001", day(-1), 800);
        BillsActivity screen = open();
        waitForReply("the empty month");
        assertTrue(screen.bills.isEmpty());

        // Each ll_outstanding tap reloads the list. The first shows the new unsettled bill. After
        // every stub bill is marked settled, the second shows all bills, including that one. The
        // third shows unsettled bills again, and now there are none.
        EtcTestData.passage(s, "p4", "京A10001", day(0), 900);
        EtcTestData.click(screen, R.id.ll_outstanding);
        AppTestSupport.waitUntil("unsettled bills", () -> screen.bills.size() == 1);
        s.store.table("etc_bills").values().forEach(b -> b.addProperty("settlementState", 1));
        EtcTestData.click(screen, R.id.ll_outstanding);
        AppTestSupport.waitUntil("all bills", () -> screen.bills.size() == 1 && screen.bills.get(0).getSettlementState() == 1);
        EtcTestData.click(screen, R.id.ll_outstanding);
        waitForReply("unsettled bills again");
        assertTrue(screen.bills.isEmpty());
    }
}
