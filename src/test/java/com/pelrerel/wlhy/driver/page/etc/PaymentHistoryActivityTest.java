/*
 * Drives the repayment history screen and its record adapter under Robolectric against a
 * StubServer. The first test seeds one repayment row in etc_repayments and waits for the history
 * list to load it. It then clicks the button in the first row and follows the started intent into
 * UploadVoucherActivity. Submitting a picked image there must reset the same server row and link a
 * stored file. The second test binds two beans straight into a RepaymentAdapter and compares the
 * state label each row shows.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.adapter.RepaymentAdapter;
import com.pelrerel.wlhy.driver.bean.RepaymentHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryActivityTest {

    @Test
    public void aRepaymentSentBackForItsVoucherGetsOneFromTheHistory() throws IOException {
        StubServer s = AppTestSupport.server();
        EtcTestData.signIn(s);
        JsonObject returned = new JsonObject();
        // The row carries id 71, which the history must pass on as the long extra repaymentId
        // checked below. It starts in state 3, and the voucher upload is expected to move it to 0.
        returned.addProperty("repaymentInfoId", 71);
        returned.addProperty("phone", EtcTestData.PHONE);
        returned.addProperty("repaymentAmount", 1500);
        returned.addProperty("applyTime", "2026-06-01 10:00:00");
        returned.addProperty("state", 3);
        s.store.table("etc_repayments").put("71", returned);

        PaymentHistoryActivity history = Robolectric.buildActivity(PaymentHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentHistoryActivity.class)).setup().get();
        AppTestSupport.waitUntil("the history", () -> history.bills.size() == 1);
        // RecyclerView creates its item views only during layout, so the list is measured and laid
        // out by hand at 1080x1920. Without this, getChildAt(0) would have no row to click.
        history.rc_repayment_history.measure(0, 0);
        history.rc_repayment_history.layout(0, 0, 1080, 1920);
        history.rc_repayment_history.getChildAt(0).findViewById(R.id.tv_btn).performClick();
        Intent upload = shadowOf(history).getNextStartedActivity();
        assertEquals(71L, upload.getLongExtra("repaymentId", 0));

        UploadVoucherActivity screen = Robolectric.buildActivity(UploadVoucherActivity.class, upload).setup().get();
        // A picked image is returned through onActivityResult with request code 18 before the
        // repay button is pressed.
        screen.onActivityResult(18, Activity.RESULT_OK, EtcTestData.picked("returned.png"));
        EtcTestData.click(screen, R.id.btn_to_repay);
        AppTestSupport.waitUntil("the voucher", () -> screen.isFinishing());
        // The assertions read the same JsonObject instance stored in the table, so they see the
        // server's in-place writes: state back to 0, and an applyAttachment key that must exist in
        // etc_files.
        assertEquals(0, returned.get("state").getAsInt());
        assertTrue(s.store.table("etc_files").containsKey(returned.get("applyAttachment").getAsString()));
    }

    @Test
    public void repaymentRecordsShowTheirStateAsTheHistoryDoes() {
        // An anonymous subclass that overrides nothing is instantiated here.
        RepaymentAdapter records = new RepaymentAdapter() {
        };
        records.setNewData(Arrays.asList(record(1), record(2)));
        // The adapter's own holder type is cast to plain RecyclerView.ViewHolder so that the
        // generic createViewHolder and bindViewHolder can be called directly.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = raw(records);
        String[] expected = {"已核准", "已退回"};
        for (int i = 0; i < expected.length; i++) {
            // A fresh holder is created for each position, with a bare FrameLayout as parent and
            // view type 0. Binding position i means record(1) must show the first label and
            // record(2) the second.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(expected[i], ((TextView) holder.itemView.findViewById(R.id.tv_state)).getText().toString());
        }
    }

    /**
     * Builds a bean with only its state set, so the adapter must bind rows that carry nothing but
     * a state.
     */
    private static RepaymentHistoryBean record(int state) {
        RepaymentHistoryBean bean = new RepaymentHistoryBean();
        bean.setState(state);
        return bean;
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> raw(RecyclerView.Adapter<?> adapter) {
        return (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
    }
}
