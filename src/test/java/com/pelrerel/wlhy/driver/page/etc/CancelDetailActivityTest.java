/*
 * Opens CancelDetailActivity for card C-7301, whose cancellation 7310 is stored on the stub server
 * with a reason, a remark and a picture. It then checks the two audit states passed in the intent.
 * In review (1), the submit button revokes the cancellation after confirmation: the stored request
 * is marked revoked, the card's cancelStatus is cleared, a toast is shown and the screen closes.
 * Approved (2) with payStatus 1 shows the pending-payment state, and the submit button leads to
 * BillsActivity without revoking.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U-E15: the detail of a card cancellation; revoked while in review, paid for once approved. */
@RunWith(RobolectricTestRunner.class)
public class CancelDetailActivityTest {
    private StubServer s;
    private JsonObject cancel;

    @Before
    public void cancellationOfACard() {
        s = AppTestSupport.server();
        EtcTestData.signIn(s);
        EtcTestData.card(s, "C-7301", "京A73001", 0);
        // The card gets cancelStatus 1 so the revoke has a field to clear, as the first test then
        // checks.
        s.store.table("etc_cards").get("C-7301").addProperty("cancelStatus", 1);
        cancel = new JsonObject();
        cancel.addProperty("id", "7310");
        cancel.addProperty("cardNum", "C-7301");
        cancel.addProperty("cancelReason", "其他");
        cancel.addProperty("cancelRemark", "车辆已出售");
        cancel.addProperty("picUrl", s.baseUrl() + "etc/file/3");
        s.store.table("etc_cancels").put("7310", cancel);
    }

    private CancelDetailActivity open(int cancelAuditStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelDetailActivity.class)
                .putExtra("cancelStatus", 1).putExtra("cancelAuditStatus", cancelAuditStatus).putExtra("cardId", "C-7301");
        CancelDetailActivity screen = Robolectric.buildActivity(CancelDetailActivity.class, intent).setup().get();
        // detailBean is set once the detail reply has been handled, so each test reads the screen
        // only after that.
        AppTestSupport.waitUntil("the detail", () -> screen.detailBean != null);
        return screen;
    }

    @Test
    public void aCancellationInReviewIsRevoked() {
        CancelDetailActivity screen = open(1);
        assertEquals("注销审核中", screen.tv_cancel_status.getText().toString());
        assertEquals("其他", screen.tv_cancel_reason.getText().toString());
        // With a remark stored, the remark row is visible and shows that remark.
        assertEquals(View.VISIBLE, screen.rl_remake.getVisibility());
        assertEquals("车辆已出售", screen.tv_remake.getText().toString());

        EtcTestData.click(screen, R.id.tv_submit);
        // tv_submit opens a confirmation dialog, and the revoke is sent from that dialog's tv_sure
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The stub marks the stored cancellation with revoked when it handles the request. The
        // screen then finishes and shows the success toast.
        AppTestSupport.waitUntil("the revoke", () -> cancel.has("revoked"));
        AppTestSupport.waitUntil("the screen closed", screen::isFinishing);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(s.store.table("etc_cards").get("C-7301").has("cancelStatus"));
    }

    @Test
    public void anApprovedCancellationIsPaidFromTheBills() {
        cancel.addProperty("auditStatus", 2);
        cancel.addProperty("payStatus", 1);
        CancelDetailActivity screen = open(2);
        assertEquals("注销中，待支付", screen.tv_cancel_status.getText().toString());
        assertEquals("立即支付", screen.tv_submit.getText().toString());

        EtcTestData.click(screen, R.id.tv_submit);
        assertEquals(BillsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Paying does not revoke: the stored cancellation has no revoked mark.
        assertTrue(!cancel.has("revoked"));
    }
}
