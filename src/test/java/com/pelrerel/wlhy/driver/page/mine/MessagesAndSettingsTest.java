/*
 * Covers the message, push setting and About screens against a stub server for a signed-in user.
 * The message test walks from the latest-message summary to the list and then to a detail. It
 * checks that the read flag in AppPrefs, keyed by the message id as text, flips only when the list
 * row is tapped. The push test checks that each tap of the switch changes both the stored
 * preference and JPush's stopped state.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Intent;
import android.widget.TextView;

import com.pelrerel.wlhy.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppPrefs;
import cn.jpush.android.api.JPushInterface;
import stubserver.AccountRoutes;
import stubserver.StubServer;

import static com.pelrerel.wlhy.driver.AccountTestSupport.signedIn;
import static com.pelrerel.wlhy.driver.AccountTestSupport.started;
import static com.pelrerel.wlhy.driver.AppTestSupport.tap;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P3 messages with read flags, P7 the push switch, P10 About. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndSettingsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = started();
        signedIn(server, "13600000001");
    }

    @Test
    public void latestMessageThenListThenDetailMarksRead() {
        // publishMessage returns the stored message, and its id is the key later used for the read
        // flag.
        int id = AccountRoutes.publishMessage(server, "系统维护通知", "今晚系统维护", 1, "").get("id").getAsInt();
        MyNewsHomeActivity home = Robolectric.buildActivity(MyNewsHomeActivity.class).setup().get();
        waitUntil("latest title", () -> "系统维护通知".equals(home.tv_ecar_message.getText().toString()));
        tap(home.findViewById(R.id.rl_system_message));
        Intent list = shadowOf(home).getNextStartedActivity();

        MyNewsActivity news = Robolectric.buildActivity(MyNewsActivity.class, list).setup().get();
        waitUntil("list", () -> news.adapter.getItemCount() > 0);
        assertFalse(AppPrefs.getInstance().getmessageRead(id + ""));
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) needs these two calls.
        news.mRvList.measure(0, 0);
        news.mRvList.layout(0, 0, 1080, 1920);
        tap(news.mRvList.getChildAt(0));
        assertTrue(AppPrefs.getInstance().getmessageRead(id + ""));
        Intent detail = shadowOf(news).getNextStartedActivity();
        MyNewsDetailActivity d = Robolectric.buildActivity(MyNewsDetailActivity.class, detail).setup().get();
        assertEquals("今晚系统维护", d.mTvContent.getText().toString());
    }

    @Test
    public void pushSwitchStopsAndResumesPush() {
        // The preference is set on before the screen is built, so the first tap turns push off and
        // the second turns it back on.
        AppPrefs.getInstance().setSelfStart(true);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(s.iv_switch);
        assertFalse(AppPrefs.getInstance().isSelfStart());
        assertTrue(JPushInterface.isPushStopped(s));
        tap(s.iv_switch);
        assertTrue(AppPrefs.getInstance().isSelfStart());
        assertFalse(JPushInterface.isPushStopped(s));
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Only checks that a "V" appears in the version text, not which version it is.
        assertTrue(((TextView) a.findViewById(R.id.tv_version)).getText().toString().contains("V"));
    }
}
