/*
 * Seeds two cards with issue statuses 0 and 1 and opens the self-issue list. The default tab must
 * show the status-0 card as waiting for issue. Switching to the activated tab must reload the list
 * to just the status-1 card, and tapping that row must start the activation screen in mode 1.
 */
package com.pelrerel.wlhy.driver.page.etc;

import android.view.View;
import android.widget.TextView;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** E9: the self-issue list, cards waiting for issue and activated ones, each leading on to its device screen. */
@RunWith(RobolectricTestRunner.class)
public class IndependentIssueActivityTest {

    @Test
    public void theActivatedTabListsActivatedCardsForReactivation() {
        StubServer s = AppTestSupport.server();
        EtcTestData.signIn(s);
        EtcTestData.card(s, "9101", "京A10001", 0);
        EtcTestData.card(s, "9102", "京A10002", 0);
        s.store.table("etc_cards").get("9101").addProperty("issueStatus", 0);
        s.store.table("etc_cards").get("9102").addProperty("issueStatus", 1);
        IndependentIssueActivity screen = Robolectric.buildActivity(IndependentIssueActivity.class).setup().get();
        View first = AppTestSupport.row(screen.rc_cards, 0);
        assertEquals("京A10001", ((TextView) first.findViewById(R.id.tv_car_number)).getText().toString());
        assertEquals("待发行", ((TextView) first.findViewById(R.id.tv_state)).getText().toString());

        EtcTestData.click(screen, R.id.ll_activated);
        // The adapter is refilled after a server call, so the wait requires both one row and the
        // right plate. Checking the count alone could pass on the first tab, which also held one
        // card.
        AppTestSupport.waitUntil("the activated card", () -> screen.rc_cards.getAdapter().getItemCount() == 1
                && "京A10002".equals(((TextView) AppTestSupport.row(screen.rc_cards, 0).findViewById(R.id.tv_car_number)).getText().toString()));
        View row = AppTestSupport.row(screen.rc_cards, 0);
        assertEquals("已激活", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        row.performClick();
        android.content.Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(IssueActivationActivity.class.getName(), next.getComponent().getClassName());
        // -1 is only the default for an absent extra, so a pass means mode 1 was put in.
        assertEquals(1, next.getIntExtra("mode", -1));
    }
}
