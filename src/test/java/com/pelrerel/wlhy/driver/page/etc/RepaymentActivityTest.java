/*
 * Checks the repayment screen against one unsettled passage bill. Setup signs in, seeds a passage
 * of 4200, opens RepaymentActivity, waits until that bill is loaded and selected, and fills the
 * remark field; each test continues from that state. The tests cover three cases: a full
 * submission with a picked voucher, a refusal when no voucher was picked, and, with two bills and
 * two vouchers, that the remark field and repay button have height and the button can be scrolled
 * fully into view.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RepaymentActivityTest {
    /**
     * Both fields are assigned fresh by setup before every test.
     */
    private StubServer s;
    private RepaymentActivity screen;

    @Before
    public void unsettledBill() {
        s = AppTestSupport.server();
        EtcTestData.signIn(s);
        // The amount 4200 must reappear as the repaymentAmount of the recorded repayment.
        EtcTestData.passage(s, "r1", "京A20002", "2026-02-03 09:00:00", 4200);
        screen = Robolectric.buildActivity(RepaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepaymentActivity.class)).setup().get();
        // the unsettled bills come preselected
        AppTestSupport.waitUntil("the unsettled bill", () -> screen.bills.size() == 1 && screen.bills.get(0).isSelect());
        ((EditText) screen.findViewById(R.id.et_remake)).setText("银行转账");
    }

    @Test
    public void theVoucherIsUploadedAndTheRepaymentRecordedForTheChosenBill() throws IOException {
        screen.onActivityResult(18, Activity.RESULT_OK, EtcTestData.picked("voucher.png"));

        EtcTestData.click(screen, R.id.btn_to_repay);
        AppTestSupport.waitUntil("the repayment", () -> screen.isFinishing());
        // Takes the first value of etc_repayments, which relies on the table holding just this one
        // repayment.
        JsonObject repayment = s.store.table("etc_repayments").values().iterator().next();
        assertEquals(4200, repayment.get("repaymentAmount").getAsInt());
        assertEquals("银行转账", repayment.get("applyRemark").getAsString());
        assertTrue(s.store.table("etc_files").containsKey(repayment.get("applyAttachment").getAsString()));
    }

    @Test
    public void withoutAVoucherNothingIsSent() {
        // No voucher was returned before this click, and the assertions run right after it without
        // waiting. The refusal toast must therefore be shown synchronously, with nothing written
        // to etc_repayments.
        EtcTestData.click(screen, R.id.btn_to_repay);
        assertEquals("请上传还款凭证", ShadowToast.getTextOfLatestToast());
        assertTrue(s.store.table("etc_repayments").isEmpty());
    }

    @Test
    public void withTwoVouchersAndTwoBillsTheRemarkAndRepayCanBeScrolledTo() throws IOException {
        // The second passage is added after setup, so a new activity is built to load both bills.
        // The setup screen keeps its single bill.
        EtcTestData.passage(s, "r2", "京A20003", "2026-03-04 09:00:00", 1800);
        RepaymentActivity two = Robolectric.buildActivity(RepaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepaymentActivity.class)).setup().get();
        AppTestSupport.waitUntil("two bills", () -> two.bills.size() == 2);
        two.onActivityResult(18, Activity.RESULT_OK, EtcTestData.picked("voucher1.png"));
        two.onActivityResult(18, Activity.RESULT_OK, EtcTestData.picked("voucher2.png"));
        View repay = two.findViewById(R.id.btn_to_repay);
        // Asks the scroll parent to bring the whole button on screen immediately.
        // AppTestSupport.advance then lets pending layout and scroll work run before anything is
        // measured.
        repay.requestRectangleOnScreen(new Rect(0, 0, repay.getWidth(), repay.getHeight()), true);
        AppTestSupport.advance(10);
        Rect shown = new Rect();
        assertTrue(repay.getHeight() > 0 && two.findViewById(R.id.et_remake).getHeight() > 0);
        // getGlobalVisibleRect returning true with a height equal to the view's own height means
        // no part of the button is clipped.
        assertTrue(repay.getGlobalVisibleRect(shown) && shown.height() == repay.getHeight());
    }
}
