/*
 * Runs BillApi against the stub server with a seeded session and two ETC passages in the same
 * month for one phone. signIn records the token in the server's tokens table and in AppPrefs,
 * stores the passages and creates the api. bills fetches page 1 with 15 rows and waits for the
 * asynchronous reply. One test checks a month's summed bill and a month without passages; the
 * other submits a repayment without an attachment, then supplies one, and reads the state in the
 * stored repayment row.
 */
package app.driver.api;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.bean.BillsBean;
import com.pelrerel.wlhy.driver.bean.DoRepaymentBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.bean.PaginationBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.api.callback.ApiCallback;
import app.prefs.AppPrefs;
import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AppTestSupport.server;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/** Bills and repayments of the ETC money side, through BillApi against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BillApiTest {
    private StubServer s;
    private BillApi api;

    @Before
    public void signIn() {
        s = server();
        JsonObject token = new JsonObject();
        token.addProperty("phone", "13900000009");
        token.addProperty("userId", "9");
        // The row links the token to the phone and userId that the passages below are filed under.
        s.store.table("tokens").put("bill-token", token);
        AppPrefs.getInstance().setToken("bill-token");
        passage("t1", "2026-03-02 08:00:00", 1250);
        passage("t2", "2026-03-20 18:00:00", 750);
        api = new BillApi(RuntimeEnvironment.getApplication());
    }

    private void passage(String id, String time, int fee) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("phone", "13900000009");
        t.addProperty("cardId", "C9");
        t.addProperty("vehicleId", "京A12345");
        t.addProperty("transTime", time);
        // The two fees are 1250 + 750 = 2000, the sumMoney the first test expects for that month.
        t.addProperty("fee", fee);
        s.store.table("etc_transactions").put(id, t);
    }

    private BillsBean bills(String month, int mode) {
        AtomicReference<BillsBean> got = new AtomicReference<>();
        PaginationBean page = new PaginationBean();
        page.setPageNum(1);
        page.setPageSize(15);
        // The month is passed as yyyyMM text; the waiting polls until the success callback has
        // stored the page.
        api.getBillsPage(month, mode, page, got::set, new ApiCallback());
        waitUntil("bills of " + month, () -> got.get() != null);
        return got.get();
    }

    @Test
    public void aMonthsBillSumsItsPassagesAndAMonthWithoutPassagesHasNoBill() {
        BillsBean march = bills("202603", 0);
        assertEquals(1, march.getList().size());
        assertEquals(2000, march.getList().get(0).getSumMoney());
        assertEquals(0, march.getList().get(0).getSettlementState());

        // A month without passages yields an empty list, not a bill of zero.
        assertEquals(0, bills("202604", 3).getList().size());
    }

    @Test
    public void aRepaymentWithoutVoucherWaitsUntilOneIsUploaded() {
        String billId = bills("202603", 0).getList().get(0).getUserBillId();
        DoRepaymentBean bean = new DoRepaymentBean();
        bean.setUserBillIds(Collections.singletonList(billId));
        // The amount equals the bill's sum of 2000.
        bean.setRepaymentAmount(2000);
        bean.setRemark("已转账");
        AtomicReference<NoBackDataBean> done = new AtomicReference<>();
        api.submitRepayment(bean, done::set, new ApiCallback());
        waitUntil("repayment", () -> done.get() != null);

        // Each test starts from a fresh sign-in and this test submits once, so the first stored
        // repayment row is the one just created; without an attachment its state is 3.
        JsonObject repayment = s.store.table("etc_repayments").values().iterator().next();
        assertEquals(3, repayment.get("state").getAsInt());

        AtomicReference<NoBackDataBean> supplemented = new AtomicReference<>();
        // The assertions read the JsonObject fetched before this update, so they depend on the
        // stub changing that stored row in place; afterwards the state is 0 and the attachment is
        // "F77".
        api.updateRepayment(repayment.get("repaymentInfoId").getAsLong(), "F77", supplemented::set, new ApiCallback());
        waitUntil("voucher", () -> supplemented.get() != null);
        assertEquals(0, repayment.get("state").getAsInt());
        assertEquals("F77", repayment.get("applyAttachment").getAsString());
    }
}
