package com.pelrerel.wlhy.driver.page.etc;

import androidx.fragment.app.FragmentActivity;

import com.pelrerel.wlhy.driver.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EtcNewFragmentTest {
    private StubServer s;
    private FragmentActivity host;
    private EtcNewFragment tab;

    @Before
    public void etcTab() {
        s = AppTestSupport.server();
        EtcTestData.signIn(s);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new EtcNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppTestSupport.advance(10);
    }

    private void tapMenu(int position) {
        tab.mRvMenu.measure(0, 0);
        tab.mRvMenu.layout(0, 0, 1080, 1920);
        tab.mRvMenu.getChildAt(position).performClick();
    }

    @Test
    public void myEtcOpensTheCardsTheUserHolds() {
        EtcTestData.card(s, "9006", "京A77777", 0);
        assertEquals("我的ETC", tab.menuList.get(2).title);
        tapMenu(2);
        AppTestSupport.waitUntil("my cards", () -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(MyETCActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutACardMyEtcSaysSo() {
        tapMenu(2);
        AppTestSupport.waitUntil("the answer", () -> "暂无ETC卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
