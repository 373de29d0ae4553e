/*
 * Checks the ETC message list in one test. Opening the list loads the user's messages and marks
 * them read on the stub server. The topic-15 message row links to the payment history, and after a
 * refresh only a newly added message shows its unread mark. The session is built by hand: the
 * prefs singletons are reset, the startup state is set, and a token row is mapped to the user.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.page.etc.PaymentHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.AppPrefs;
import app.prefs.PersistentPrefs;
import app.util.StartupHelper;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyEtcNewsActivityTest {

    /**
     * Stores an unread message for the test user under its id, with the given topic and content.
     */
    private static void message(StubServer s, String id, int topic, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("phone", "13900000031");
        m.addProperty("topic", topic);
        m.addProperty("content", content);
        m.addProperty("msgTime", "2026-07-01 09:00:00");
        m.addProperty("read", false);
        s.store.table("etcMessages").put(id, m);
    }

    @Test
    public void openingTheMessagesMarksThemReadARepaymentMessageLeadsToTheHistoryAndANewOneShowsItsUnreadMark() {
        StubServer s = AppTestSupport.server();
        AppPrefs.instance = null;
        PersistentPrefs.instance = null;
        StartupHelper.getInstance().setState(1);
        // The token row ties news-token to the user, and the same token is put in AppPrefs so that
        // the screen's requests belong to that user.
        JsonObject token = new JsonObject();
        token.addProperty("phone", "13900000031");
        token.addProperty("userId", "31");
        s.store.table("tokens").put("news-token", token);
        AppPrefs.getInstance().setToken("news-token");
        message(s, "m1", 15, "您的还款申请已退回，请补充凭证");
        message(s, "m2", 5, "您的账单已生成");

        MyEtcNewsActivity screen = Robolectric.buildActivity(MyEtcNewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyEtcNewsActivity.class)).setup().get();
        // Waiting on m1's server flag as well as on the list size makes sure the mark-read request
        // is done before m2 is checked.
        AppTestSupport.waitUntil("the messages, marked read",
                () -> screen.list.size() == 2 && s.store.table("etcMessages").get("m1").get("read").getAsBoolean());
        assertTrue(s.store.table("etcMessages").get("m2").get("read").getAsBoolean());

        screen.mRvNews.measure(0, 0);
        screen.mRvNews.layout(0, 0, 1080, 1920);
        // The list order is not assumed, so m1's row index is taken from the loaded list.
        int row = "m1".equals(screen.list.get(0).id) ? 0 : 1;
        View link = screen.mRvNews.getChildAt(row).findViewById(R.id.tv_navigation);
        link.performClick();
        assertEquals(PaymentHistoryActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        message(s, "m3", 5, "您的账单已生成");
        screen.onRefresh();
        AppTestSupport.waitUntil("the new message", () -> screen.list.size() == 3);
        screen.mRvNews.measure(0, 0);
        screen.mRvNews.layout(0, 0, 1080, 1920);
        // m3 is the only unread message, so only its row may show a visible, drawn and laid-out
        // mark; the others must be GONE.
        for (int i = 0; i < 3; i++) {
            ImageView mark = screen.mRvNews.getChildAt(i).findViewById(R.id.iv_is_read);
            if ("m3".equals(screen.list.get(i).id)) {
                assertTrue(mark.getVisibility() == View.VISIBLE && mark.getDrawable() != null && mark.getHeight() > 0);
            } else {
                assertEquals(View.GONE, mark.getVisibility());
            }
        }
    }
}
