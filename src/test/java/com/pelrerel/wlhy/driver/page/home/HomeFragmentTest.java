/*
 * Runs the home tab inside the full MainActivity shell against a StubServer, one scenario per
 * test: banners, unread badge, to-do list, truck lists, entry grid, freight-role routing, scan
 * routing, H5 modules and sharing. Each test gets the stub in @Before, optionally stores a session
 * with signIn, seeds server tables or prefs before calling home(), then polls with waitUntil
 * because replies arrive asynchronously. home() keeps the controller in the shell field so @After
 * can tear it down, and opened() consumes one queued launch at a time, so launches are read in the
 * order the taps made them.
 */
package com.pelrerel.wlhy.driver.page.home;

import static com.pelrerel.wlhy.driver.AppTestSupport.row;
import static com.pelrerel.wlhy.driver.AppTestSupport.tap;
import static com.pelrerel.wlhy.driver.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrerel.wlhy.driver.AccountTestSupport;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.HomeDataBean;
import com.pelrerel.wlhy.driver.page.login.LoginActivity;
import com.pelrerel.wlhy.driver.page.main.MainActivity;
import com.pelrerel.wlhy.driver.page.motorcade.MotorcadeActivity;
import com.pelrerel.wlhy.driver.page.networkFreight.FreightRegisterActivity;
import com.pelrerel.wlhy.driver.page.networkFreight.MyFlutterActivity;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import app.api.H5Urls;
import app.dialog.CitySelectDialog;
import app.prefs.AppPrefs;
import app.prefs.PersistentPrefs;
import app.prefs.PrefKeys;
import stubserver.AccountRoutes;
import stubserver.StubServer;

/** The home tab in the running shell: H1 banners, H2 unread badge, H3 to-do list, H4 trucks, H5 entries, H6 H5 modules, H7 scan routing, H10 share. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Stub back end for the current test; its store tables are seeded directly and its baseUrl
     * prefixes the expected URLs.
     */
    private StubServer server;
    private ActivityController<MainActivity> shell;

    @Before
    public void startedApp() {
        server = AccountTestSupport.started();
    }

    @After
    public void closed() {
        AppTestSupport.homeRequestsAnswered();
        // a shell left open would go on observing the bus (static) in the next tests
        if (shell != null) shell.pause().stop().destroy();
    }

    private void signIn(String phone) {
        // session(server, phone) gets a token from the stub for that phone; storing it together
        // with the user name makes the shell start signed in.
        AppPrefs.getInstance().setToken(AccountRoutes.session(server, phone));
        AppPrefs.getInstance().setUserName(phone);
    }

    private HomeFragment home() {
        // setup() drives create, start, resume and visible, so the fragment is attached and has
        // sent its first requests before this returns.
        shell = Robolectric.buildActivity(MainActivity.class).setup();
        // The home tab is found by type among the shell's fragments; get() throws if none is
        // attached.
        return (HomeFragment) shell.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
    }

    /** The next screen the shell was asked to open. */
    private Intent opened() {
        // Asserting non-null gives a clear failure here instead of a NullPointerException inside
        // screen().
        Intent next = shadowOf(shell.get()).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return next;
    }

    private static String screen(Intent intent) {
        // Only explicit intents carry a component; an implicit intent would make this throw.
        return intent.getComponent().getClassName();
    }

    @Test
    public void bannersOfTheProvinceOpenTheirPages() {
        HomeFragment home = home();
        // The default province has two banners; no session is stored in this test, and the to-do
        // block stays GONE.
        waitUntil("banners", () -> home.bannerList.size() == 2);
        assertEquals("ETC办理", home.bannerList.get(0).getTitle());
        assertEquals("新车上市", home.bannerList.get(1).getTitle());
        assertEquals(View.GONE, home.ll_daiban.getVisibility());

        // a tap on the banner showing opens its page
        RecyclerView pages = (RecyclerView) home.mBanner.getViewPager2().getChildAt(0);
        int showing = home.mBanner.getViewPager2().getCurrentItem();
        // The pager's current item is an adapter position, which getRealPosition maps back to an
        // index in bannerList, so the expected title and URL belong to the page actually showing.
        HomeDataBean.BannerBean shown = home.bannerList.get(home.bannerAdapter.getRealPosition(showing));
        View page = row(pages, showing);
        // Waiting for the picture ensures the page is bound before it is tapped.
        waitUntil("banner picture", () -> ((ImageView) page.findViewById(R.id.iv_banner)).getDrawable() != null);
        tap(page);
        Intent web = opened();
        assertEquals(ShowSimpleWebActivity.class.getName(), screen(web));
        assertEquals(shown.getTitle(), web.getStringExtra("WEB_TITLE"));
        assertEquals(shown.getSrcUrl(), web.getStringExtra("WEB_URL"));
        assertTrue(shown.getSrcUrl().startsWith(server.baseUrl() + "h5module/"));
    }

    @Test
    public void anotherProvinceChosenInTheTitleBarReloadsTheHomeTab() {
        // The province is stored before the shell is built, so the first load uses it and the
        // picker opens with it preselected.
        AppPrefs.getInstance().setChooseProvince("新疆");
        HomeFragment home = home();
        waitUntil("banners", () -> home.bannerList.size() == 2);
        tap(home.mHomeTitleView.mLLLocation);
        // The dialog can be shown before its adapter is set; waiting for both avoids tapping rows
        // of an empty list.
        waitUntil("province picker", () -> ShadowDialog.getLatestDialog() instanceof CitySelectDialog
                && ((CitySelectDialog) ShadowDialog.getLatestDialog()).adapter != null);
        CitySelectDialog picker = (CitySelectDialog) ShadowDialog.getLatestDialog();
        assertEquals("新疆", picker.selectedProvince);
        int at = 0;
        while (!home.provinceList.get(at).provinceName.equals("广东")) at++;
        tap(row(picker.cityList, at));
        tap(picker.findViewById(R.id.tv_confirm));

        waitUntil("banners of Guangdong", () -> home.bannerList.size() == 1);
        assertEquals("二手车专场", home.bannerList.get(0).getTitle());
        // Confirming stores the chosen province's code, 44 for this one, besides reloading the
        // banners.
        assertEquals("44", AppPrefs.getInstance().getChooseProvinceCode());
        // the shown 新车 tab lists the new province's trucks with no tab tapped
        waitUntil("new trucks of Guangdong", () -> home.newCarList.size() == 1);
        assertEquals("广州牵引车", ((TextView) row(home.rc_cars, 0).findViewById(R.id.tv_title)).getText().toString());

        // a province whose server holds no truck leaves the list empty, without an error
        tap(home.mHomeTitleView.mLLLocation);
        // The `!= picker` check keeps the wait from passing on the first round's dialog, which
        // stays the latest dialog until the new one is shown.
        waitUntil("province picker", () -> ShadowDialog.getLatestDialog() instanceof CitySelectDialog
                && ShadowDialog.getLatestDialog() != picker && ((CitySelectDialog) ShadowDialog.getLatestDialog()).adapter != null);
        CitySelectDialog again = (CitySelectDialog) ShadowDialog.getLatestDialog();
        at = 0;
        while (!home.provinceList.get(at).provinceName.equals("甘肃")) at++;
        tap(row(again.cityList, at));
        // The list already held newCarAdapter, so it is nulled here; the wait below can then pass
        // only after the reply has set it back.
        home.rc_cars.setAdapter(null); // the empty reply sets the (emptied) list's adapter back
        tap(again.findViewById(R.id.tv_confirm));
        waitUntil("the empty reply", () -> home.rc_cars.getAdapter() == home.newCarAdapter);
        assertEquals(0, home.rc_cars.getAdapter().getItemCount());
        // No toast means an empty truck list is not reported as an error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadEtcMessagesShowOnTheBadge() {
        signIn("13600000021");
        // Three messages for this phone with only the first (i == 0) marked read, so the expected
        // unread count is 2.
        for (int i = 0; i < 3; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", server.store.nextId());
            m.addProperty("phone", "13600000021");
            m.addProperty("topic", "bill");
            m.addProperty("content", "账单已出 " + i);
            m.addProperty("read", i == 0);
            // Rows are keyed by the id as a string, the same value stored in the row's id field.
            server.store.table("etcMessages").put(m.get("id").getAsString(), m);
        }
        HomeFragment home = home();
        waitUntil("badge", () -> "2".equals(home.mHomeTitleView.badgeView.getBadgeText()));
        // The count also goes out as a launcher broadcast; the first BADGE_COUNT_UPDATE intent
        // must carry badge_count 2, with -1 as the default that would expose a missing extra.
        Intent launcherBadge = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).findFirst().get();
        assertEquals(2, launcherBadge.getIntExtra("badge_count", -1));

        tap(home.mHomeTitleView.iv_message);
        assertEquals("com.pelrerel.wlhy.driver.page.mine.MyNewsHomeActivity", screen(opened()));
    }

    @Test
    public void toDoListOfTheFreightAccountOpensTheWaybill() {
        signIn("13600000022");
        JsonObject account = new JsonObject();
        account.addProperty("phone", "13600000022");
        account.addProperty("userId", server.store.nextId());
        // An uncertified account of type 2 plus one waybill in state going is expected to give two
        // rows: the driver certification row first, then the waybill.
        account.addProperty("userType", 2);
        account.addProperty("certified", false);
        server.store.table("freightAccounts").put("13600000022", account);
        JsonObject waybill = new JsonObject();
        waybill.addProperty("phone", "13600000022");
        waybill.addProperty("waybillNo", "YD20240001");
        waybill.addProperty("code", "WB-1");
        waybill.addProperty("foundationCode", "FD-1");
        waybill.addProperty("state", "going");
        server.store.table("waybills").put(server.store.nextId(), waybill);

        HomeFragment home = home();
        // the freight-role probe of the shell opens the platform session the to-do list is asked with
        waitUntil("freight session", () -> AppPrefs.getInstance().getCookie().startsWith("SESSION="));
        // Pausing and resuming makes the shell load again now that the session cookie is stored,
        // so the to-do list is requested with it.
        shell.pause().resume();
        waitUntil("to-do list", () -> home.ll_daiban.getVisibility() == View.VISIBLE && home.daibanList.size() == 2);

        View certify = row(home.rc_daiban, 0);
        assertEquals("司机认证", ((TextView) certify.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("去认证", ((TextView) certify.findViewById(R.id.tv_handle)).getText().toString());
        View load = row(home.rc_daiban, 1);
        assertEquals("运单号：YD20240001", ((TextView) load.findViewById(R.id.tv_title)).getText().toString());
        // State going is shown as 待卸货, the same mapping HomeRulesTest checks on the adapter alone.
        assertEquals("待卸货", ((TextView) load.findViewById(R.id.tv_state)).getText().toString());

        tap(load.findViewById(R.id.tv_handle));
        Intent flutter = opened();
        assertEquals(MyFlutterActivity.class.getName(), screen(flutter));
        // The waybill row passes its code and foundation code as separate extras and flags the
        // launch with daiban true; type 2 matches the stored account's userType.
        assertEquals("/WaybillDetail", flutter.getStringExtra("page"));
        assertEquals("WB-1", flutter.getStringExtra("WayBillCode"));
        assertEquals("FD-1", flutter.getStringExtra("foundationCode"));
        assertTrue(flutter.getBooleanExtra("daiban", false));
        assertEquals(2, flutter.getIntExtra("type", 0));

        tap(certify.findViewById(R.id.tv_handle));
        assertEquals("/DriverInfo", opened().getStringExtra("page"));
    }

    @Test
    public void scannedCodesOpenTheirFreightPages() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // Type 2 is what each routed freight page is expected to carry as its type extra.
        AppPrefs.getInstance().setFreightUserType(2);
        HomeFragment home = home();
        // Each row holds result code, scanned text, expected page, extra name and expected extra
        // value; for example RLTXWAYBILL20240001 routes to /WaybillDetail with code 20240001, and
        // the comma-separated JH text gives orgCode ORG-1 from its second field.
        String[][] scans = {
                // a code from the camera, and one picked from the album (result code 2019)
                {"-1", "RLTXWAYBILL20240001", "/WaybillDetail", "code", "20240001"},
                {"2019", "RLTX77X9", "/ResourceDetialPage", "code", "77"},
                {"-1", "JH,ORG-1,CF-2", "/EnterpriseResourcePage", "orgCode", "ORG-1"}};
        for (String[] scan : scans) {
            tap(home.mHomeTitleView.iv_scan);
            ShadowActivity.IntentForResult capture = shadowOf(shell.get()).getNextStartedActivityForResult();
            assertEquals(CaptureActivity.class.getName(), screen(capture.intent));
            // A camera result (-1, RESULT_OK) carries the text under Intents.Scan.RESULT, an album
            // result (2019) under scanningImageResult, matching what CaptureActivity returns.
            Intent result = "-1".equals(scan[0]) ? new Intent().putExtra(Intents.Scan.RESULT, scan[1])
                    : new Intent().putExtra("scanningImageResult", scan[1]);
            // receiveResult replies to the very request the shell made, so the routing runs and
            // queues its launch before opened() reads it.
            shadowOf(shell.get()).receiveResult(capture.intent, Integer.parseInt(scan[0]), result);
            Intent flutter = opened();
            assertEquals(MyFlutterActivity.class.getName(), screen(flutter));
            assertEquals(scan[2], flutter.getStringExtra("page"));
            assertEquals(scan[4], flutter.getStringExtra(scan[3]));
            assertEquals(2, flutter.getIntExtra("type", 0));
        }
        tap(home.mHomeTitleView.iv_scan);
        // An unrecognised URL must end in a toast rather than a page.
        shadowOf(shell.get()).receiveResult(shadowOf(shell.get()).getNextStartedActivityForResult().intent, -1,
                new Intent().putExtra(Intents.Scan.RESULT, "https://example.com/other"));
        assertEquals("请扫描正确二维码", ShadowToast.getTextOfLatestToast());
        // Drains the queue: any launch left must be a capture screen, which shows the unrecognised
        // code opened no freight page.
        for (Intent next; (next = shadowOf(shell.get()).getNextStartedActivity()) != null; ) {
            assertEquals(CaptureActivity.class.getName(), screen(next));
        }
    }

    @Test
    public void newAndUsedTrucksOfTheProvince() {
        HomeFragment home = home();
        // 新车 is the tab shown first: its trucks are listed on the first open, each with its picture
        waitUntil("new trucks", () -> home.newCarList.size() == 2);
        View first = row(home.rc_cars, 0);
        assertEquals("重卡牵引车 6x4", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("销量1280辆", ((TextView) first.findViewById(R.id.tv_sales_volume)).getText().toString());
        assertEquals("35.6", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        waitUntil("truck picture", () -> ((ImageView) first.findViewById(R.id.iv_picture)).getDrawable() != null);
        tap(first.findViewById(R.id.ll_to_detail));
        // The detail URL carries productId and the truck picture URL from the stub, wrapped in
        // literal double quotes.
        assertEquals(H5Urls.carDetailUrl + "?productId=P1001&truckImg=\"" + server.baseUrl() + "images/P1001.png\"",
                opened().getStringExtra("WEB_URL"));

        tap(home.tv_old_car);
        waitUntil("used trucks", () -> home.oldCarList.size() == 1);
        // Switching to used trucks also changes the heading text and loads oldCarList.
        assertEquals("二手车", home.tv_tuijian.getText().toString());
        View used = row(home.rc_cars, 0);
        assertEquals("解放/J6P/460马力", ((TextView) used.findViewById(R.id.tv_title)).getText().toString());
        tap(used.findViewById(R.id.ll_to_detail));
        assertEquals(H5Urls.vehicleDetailsUrl + "?id=U2001", opened().getStringExtra("WEB_URL"));
        tap(home.tv_new_car);
        // Switching back reattaches the existing newCarAdapter rather than a new one.
        assertEquals(home.newCarAdapter, home.rc_cars.getAdapter());
    }

    @Test
    public void entryGridAndShortcutsSignedOut() {
        HomeFragment home = home();
        // With no session, position 0 goes to login, 1 and 4 reopen MainActivity on tabs 2 and 1,
        // 3 and 7 open web pages, and 5 and 6 open their screens; position 2 is not tapped.
        RecyclerView grid = home.mHomeNavigationView.mRvNavigation;

        tap(row(grid, 0));
        assertEquals(LoginActivity.class.getName(), screen(opened()));
        tap(row(grid, 1));
        Intent etc = opened();
        assertEquals(MainActivity.class.getName(), screen(etc));
        assertEquals(2, etc.getIntExtra("position", -1));
        tap(row(grid, 3));
        assertEquals(H5Urls.shCarUrl, opened().getStringExtra("WEB_URL"));
        tap(row(grid, 4));
        assertEquals(1, opened().getIntExtra("position", -1));
        tap(row(grid, 5));
        assertEquals(SeverStationActivity.class.getName(), screen(opened()));
        tap(row(grid, 6));
        assertEquals(SellNetActivity.class.getName(), screen(opened()));
        tap(row(grid, 7));
        assertEquals(H5Urls.financeUrl, opened().getStringExtra("WEB_URL"));

        tap(home.getView().findViewById(R.id.iv_motorcade));
        assertEquals(MotorcadeActivity.class.getName(), screen(opened()));
        tap(home.getView().findViewById(R.id.rl_sc));
        assertEquals(1, opened().getIntExtra("position", -1));
        // the ETC shortcut asks to sign in first
        tap(home.getView().findViewById(R.id.iv_etc));
        // Confirming the dialog opens login, and the null check below proves nothing else was
        // queued.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals(LoginActivity.class.getName(), screen(opened()));
        assertNull(shadowOf(shell.get()).getNextStartedActivity());
    }

    @Test
    public void freightEntryFollowsTheRoleOfTheSignedInUser() {
        signIn("13600000023");
        HomeFragment home = home();
        // not a freight user yet (the probe answers 501): registration
        waitUntil("role probe", () -> PersistentPrefs.getPreferences().contains(PrefKeys.isFreightUserKey));
        tap(home.getView().findViewById(R.id.iv_freight));
        assertEquals(FreightRegisterActivity.class.getName(), screen(opened()));

        // Role flags are changed straight in prefs with the shell still up; the next taps already
        // route by the new values without a reload.
        AppPrefs.getInstance().setFreightUser(true);
        AppPrefs.getInstance().setFreightUserType(4);
        tap(home.iv_banner);
        Intent flutter = opened();
        assertEquals(MyFlutterActivity.class.getName(), screen(flutter));
        assertEquals(4, flutter.getIntExtra("type", 0));

        AppPrefs.getInstance().setFreightUserType(3);
        tap(row(home.mHomeNavigationView.mRvNavigation, 0));
        // Type 3 is refused with a toast and no launch at all.
        assertEquals("暂不支持吊车司机", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shell.get()).getNextStartedActivity());

        tap(home.getView().findViewById(R.id.iv_etc1));
        // The second ETC shortcut opens the shell on tab 2 for a signed-in user.
        assertEquals(2, opened().getIntExtra("position", -1));
    }

    @Test
    public void financeAndInsuranceModulesOpenOnTheH5Base() throws Exception {
        HomeFragment home = home();
        tap(home.getView().findViewById(R.id.rl_bx));
        Intent insurance = opened();
        assertEquals("保险", insurance.getStringExtra("WEB_TITLE"));
        assertEquals(server.baseUrl() + "h5module/insurance", insurance.getStringExtra("WEB_URL"));
        tap(home.getView().findViewById(R.id.rl_rz));
        Intent finance = opened();
        assertEquals(server.baseUrl() + "h5module/finance", finance.getStringExtra("WEB_URL"));

        // The finance intent is fed to a real ShowSimpleWebActivity to check its WebView loads
        // that URL, then the stub is requested directly to show it serves the page with 200.
        ShowSimpleWebActivity web = Robolectric.buildActivity(ShowSimpleWebActivity.class, finance).setup().get();
        assertEquals(server.baseUrl() + "h5module/finance", shadowOf(web.mWeb).getLastLoadedUrl());
        HttpURLConnection page = (HttpURLConnection) new URL(finance.getStringExtra("WEB_URL")).openConnection();
        assertEquals(200, page.getResponseCode());
    }

    @Test
    @Config(shadows = ShadowImagesMedia.class)
    public void shareTheAppByQrCode() throws Exception {
        // The version code is stored before the shell is built and must come back as the
        // VersionCode query parameter of the share link.
        AppPrefs.getInstance().setVersionCode("2.3.0");
        HomeFragment home = home();
        tap(home.mHomeTitleView.mIvShare);
        assertTrue(home.shareDialog.isShowing());

        // The QR bitmap is read back pixel by pixel and decoded with zxing; HybridBinarizer turns
        // the ARGB pixels into black and white for QRCodeReader.
        Bitmap qr = ((BitmapDrawable) ((ImageView) home.shareView.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(H5Urls.shareUrl + "?VersionCode=2.3.0", link);

        // WeChat is not installed on this device
        tap(home.shareView.findViewById(R.id.ll_share_wx));
        // Without the chat app's package installed, the share reports the app as not installed.
        waitUntil("share result", () -> "应用未安装".equals(ShadowToast.getTextOfLatestToast()));
        // ... and once it is, the card goes to Moments
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a PackageInfo with that package name makes the package manager report it
        // installed; the share dialog is opened again before each action.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        tap(home.mHomeTitleView.mIvShare);
        tap(home.shareView.findViewById(R.id.ll_share_wx_friends));
        waitUntil("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.shareDialog.isShowing());

        // saving the card to the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        tap(home.mHomeTitleView.mIvShare);
        tap(home.shareView.findViewById(R.id.iv_down_load));
        waitUntil("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // shareImage is static, so it still points at the file saved last.
        File saved = HomeFragment.shareImage;
        assertTrue(saved.getPath(), saved.length() > 0 && saved.getParentFile().getName().equals("DCIM"));
        assertFalse(home.shareDialog.isShowing());
    }
}
