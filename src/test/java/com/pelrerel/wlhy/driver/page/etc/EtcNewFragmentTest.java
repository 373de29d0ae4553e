/*
 * Hosts the ETC tab in a bare activity and drives its menu and deposit tab against the test
 * server. Setup signs in and attaches the tab, and tapMenu lays the menu list out so a row exists
 * to click. Tests cover opening the cards screen when a card is stored, the toast when none is,
 * and the login tip for a signed-out user. Others cover the deposit tab's resizing and an unsigned
 * applicant's path through the agreement page, its redirect, and the hook back into the progress
 * screen with status 3.
 */
package com.pelrerel.wlhy.driver.page.etc;

import androidx.fragment.app.FragmentActivity;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.page.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPrefs;
import app.util.ObjectUtils;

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
        // commitNow attaches the tab and creates its view at once, so fields such as the menu list
        // are set before any test body runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppTestSupport.advance(10);
    }

    private void tapMenu(int position) {
        // A RecyclerView creates child views only on layout. Measuring and then laying out at a
        // fixed 1080 by 1920 makes row views exist, so getChildAt does not return null.
        tab.mRvMenu.measure(0, 0);
        tab.mRvMenu.layout(0, 0, 1080, 1920);
        tab.mRvMenu.getChildAt(position).performClick();
    }

    @Test
    public void myEtcOpensTheCardsTheUserHolds() {
        // The card is stored after setup attached the tab, and the test expects the tap itself to
        // find it.
        EtcTestData.card(s, "9006", "京A77777", 0);
        assertEquals("我的ETC", tab.menuList.get(2).title);
        tapMenu(2);
        AppTestSupport.waitUntil("my cards", () -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(MyETCActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnsignedApplicantIsSentToSignTheAgreement() throws Exception {
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("phoneNumber", EtcTestData.PHONE);
        user.addProperty("userId", 21);
        user.addProperty("userStatus", 1);
        user.addProperty("signStatus", 0);
        user.addProperty("productType", 0);
        s.store.table("etc_users").put(EtcTestData.PHONE, user);
        // Detaching and reattaching rebuilds the tab's view so it reads the user row just stored.
        // The wait below then sees status 1, the userStatus put in.
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        AppTestSupport.waitUntil("the user's status", () -> tab.etcStatus == 1);
        tapMenu(0);
        AppTestSupport.waitUntil("the agreement", () -> shadowOf(host).peekNextStartedActivity() != null);
        android.content.Intent sign = shadowOf(host).getNextStartedActivity();
        assertEquals(com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity.class.getName(), sign.getComponent().getClassName());
        // The test never set contractId. It is read from the same JsonObject the server holds, so
        // the server filled it in, and both the page URL and the extra must carry that value.
        org.junit.Assert.assertTrue(sign.getStringExtra("WEB_URL").contains("etc/sign/page?contractId=" + user.get("contractId").getAsString()));
        assertEquals(user.get("contractId").getAsString(), sign.getStringExtra("contractId"));

        // signing on the page returns to the hook, which checks the contract it was given
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(sign.getStringExtra("WEB_URL")).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity web = Robolectric.buildActivity(
                com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity.class, sign).setup().get();
        // Calls the client's URL hook directly, as the redirect after signing would. The screen
        // then checks the signing state and finishes.
        shadowOf(web.mWeb).getWebViewClient().shouldOverrideUrlLoading(web.mWeb, "https://www.baidu.com/");
        AppTestSupport.waitUntil("the signing state", web::isFinishing);
        android.content.Intent progress = shadowOf(web).getNextStartedActivity();
        assertEquals(ApplyEtcProgressActivity.class.getName(), progress.getComponent().getClassName());
        // 0 is only the default for a missing extra, so a pass means the progress screen got
        // status code 3.
        assertEquals(3, progress.getIntExtra("statusCode", 0));
    }

    @Test
    public void signedOutTheTipLeadsToLogin() {
        // An empty token makes the tab treat the user as signed out, so tapping the second menu
        // row shows a tip dialog instead of opening a screen.
        AppPrefs.getInstance().setToken("");
        tapMenu(1);
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutACardMyEtcSaysSo() {
        tapMenu(2);
        AppTestSupport.waitUntil("the answer", () -> "暂无ETC卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theDepositTabIsTappedByItsWordAndGrows() {
        assertEquals("押金", tab.tv_deposit.getText().toString());
        AppTestSupport.tap(tab.getView().findViewById(R.id.ll_deposit));
        // After the tap the deposit tab is 43 dp high and the daily settlement tab 34 dp, both
        // compared in pixels through ObjectUtils.dpToPixels on the host.
        assertEquals(ObjectUtils.dpToPixels(host, 43.0F), tab.tv_deposit.getLayoutParams().height);
        assertEquals(ObjectUtils.dpToPixels(host, 34.0F), tab.tv_daily_settlement.getLayoutParams().height);
    }
}
