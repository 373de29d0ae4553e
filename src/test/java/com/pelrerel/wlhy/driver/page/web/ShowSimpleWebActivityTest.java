/*
 * Tests the in-app web screens ShowSimpleWebActivity and ShowADWebActivity under Robolectric.
 * Pages reach the activity through the "androidObject" JavaScript interface, which is the activity
 * itself. The tests cover how links are routed, which pages keep that bridge, how location and
 * file inputs are answered, and how a face check ends the screen. startedApp resets the prefs
 * singletons, starts StubServer and marks the app as started. open then builds the screen on
 * crmH5Url, with any extra values merged in.
 */
package com.pelrerel.wlhy.driver.page.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.location.LocationClient;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.page.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import app.api.H5Urls;
import app.prefs.AppPrefs;
import app.prefs.PersistentPrefs;
import app.util.StartupHelper;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowSimpleWebActivityTest {
    /**
     * Kept for the face test, which calls the server directly.
     */
    private StubServer server;

    @Before
    public void startedApp() {
        AppPrefs.instance = null;
        PersistentPrefs.instance = null;
        server = AppTestSupport.server();
        StartupHelper.getInstance().setState(1);
    }

    private ShowSimpleWebActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowSimpleWebActivity.class)
                .putExtra("WEB_URL", H5Urls.crmH5Url).putExtra("WEB_TITLE", "客户中心");
        // putExtras runs after the defaults, so the caller's extras win over WEB_URL and
        // WEB_TITLE.
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(ShowSimpleWebActivity.class, intent).setup().get();
    }

    @Test
    public void thePageReachesTheAppThroughItsBridge() {
        AppPrefs.getInstance().setUserName("13800000000");
        AppPrefs.getInstance().setGroupId("g1");
        AppPrefs.getInstance().setToken("tk");
        AppPrefs.getInstance().setCrmUserId("crm-7");
        ShowSimpleWebActivity web = open(new Intent().putExtra("parameter", "p=1"));
        assertEquals(H5Urls.crmH5Url, shadowOf(web.mWeb).getLastLoadedUrl());
        // The interface is the activity itself, so its methods are called directly, as a page
        // would call them.
        ShowSimpleWebActivity bridge = (ShowSimpleWebActivity) shadowOf(web.mWeb).getJavascriptInterface("androidObject");

        // The result joins a fixed leading part, the group id, the user name and the token with
        // slashes.
        assertEquals("65/g1/13800000000/tk", bridge.androidMethod());
        assertEquals("tk", bridge.getToken());
        assertEquals("crm-7", bridge.getCRMUserId());
        assertEquals("p=1", bridge.getParameter());

        // showAdvert opens ShowADWebActivity with the given page.
        bridge.showAdvert(H5Urls.financeUrl, "金融");
        Intent ad = shadowOf(web).getNextStartedActivity();
        assertEquals(ShowADWebActivity.class.getName(), ad.getComponent().getClassName());

        bridge.closePage();
        assertTrue(web.isFinishing());
    }

    @Test
    public void withoutATokenThePageSendsTheUserToLogin() {
        // The prefs were reset, so there is no token: getToken gives an empty string and the
        // screen starts LoginActivity.
        ShowSimpleWebActivity web = open(null);
        assertEquals("", web.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneLinksLeaveTheAppAndPagesStayInside() {
        ShowSimpleWebActivity web = open(null);
        WebView view = web.mWeb;
        // A tel: link is taken over (true is returned) and handed out as an ACTION_VIEW intent
        // that carries the same URI.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10000000001"));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:10000000001"), dial.getData());

        // A page of the app's own site loads in the same WebView and keeps the bridge.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, H5Urls.insuranceUrl);
        assertEquals(H5Urls.insuranceUrl, shadowOf(view).getLastLoadedUrl());
        assertEquals(web, shadowOf(view).getJavascriptInterface("androidObject"));
        // a page of another site loads inside too, but without the bridge; back on the app's site it has it again
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://news.example.org/a.html");
        assertEquals("https://news.example.org/a.html", shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(view).getJavascriptInterface("androidObject"));
        // The bridge is restored in onPageStarted as well, not only in shouldOverrideUrlLoading.
        shadowOf(view).getWebViewClient().onPageStarted(view, H5Urls.insuranceUrl, null);
        assertEquals(web, shadowOf(view).getJavascriptInterface("androidObject"));
    }

    @Test
    public void adPagesKeepTheBridgeToTheirOwnSite() {
        // The ad screen starts on financeUrl; shareUrl still gets the bridge back, while the
        // outside page does not.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowADWebActivity.class)
                .putExtra("WEB_URL", H5Urls.financeUrl).putExtra("WEB_TITLE", "金融");
        ShowADWebActivity ad = Robolectric.buildActivity(ShowADWebActivity.class, intent).setup().get();
        WebView view = ad.mWeb;
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://news.example.org/a.html");
        assertEquals("https://news.example.org/a.html", shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(view).getJavascriptInterface("androidObject"));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, H5Urls.shareUrl);
        assertEquals(ad, shadowOf(view).getJavascriptInterface("androidObject"));
    }

    @Test
    public void thePageGetsTheDevicePosition() {
        // Permissions, an enabled GPS provider, the LocationClient privacy flag and a set device
        // position are all arranged before startLocation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationClient.setAgreePrivacy(true);
        LocationClient.setDevicePosition(43.8, 87.6, "乌鲁木齐");
        ShowSimpleWebActivity web = open(null);

        web.startLocation();

        // getLocation reports the two numbers in the reverse order of setDevicePosition,
        // "87.6,43.8", and the address is kept in mLocationAddrStr.
        AppTestSupport.waitUntil("a position", () -> "87.6,43.8".equals(web.getLocation()));
        assertEquals("乌鲁木齐", web.mLocationAddrStr);
    }

    /** What a page's file input asks for. */
    private static WebChromeClient.FileChooserParams chooser(String accept) {
        // Only the accept type varies; createIntent returns an ACTION_GET_CONTENT of that type.
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN_MULTIPLE; }
            @Override public String[] getAcceptTypes() { return new String[]{accept}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType(accept); }
        };
    }

    @Test
    public void imagesPickedForThePageAreHandedToItsChooser() {
        ShowSimpleWebActivity web = open(null);
        // A one-slot array lets the lambda store the answer, since the local variable itself must
        // stay final.
        Uri[][] chosen = new Uri[1][];
        WebChromeClient.FileChooserParams params = chooser("image/*");
        shadowOf(web.mWeb).getWebChromeClient().onShowFileChooser(web.mWeb, uris -> chosen[0] = uris, params);

        // An image input shows a dialog, and tv_gallery starts an ACTION_PICK for result; the
        // returned "select_result" paths become file Uris in the same order.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        shadowOf(web).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));

        assertEquals(2, chosen[0].length);
        assertEquals(Uri.fromFile(new java.io.File("/sdcard/b.jpg")), chosen[0][1]);
    }

    @Test
    public void aCancelledVideoPickAnswersThePageOnce() {
        // With CAMERA granted, the video input starts an activity for result without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShowSimpleWebActivity web = open(null);
        WebChromeClient.FileChooserParams params = chooser("video/*");
        ArrayList<Uri[]> first = new ArrayList<>();
        shadowOf(web.mWeb).getWebChromeClient().onShowFileChooser(web.mWeb, first::add, params);
        // A cancelled pick still calls the callback exactly once, so the page is not left waiting.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, first.size());

        // the next video pick answers only its own callback
        ArrayList<Uri[]> second = new ArrayList<>();
        shadowOf(web.mWeb).getWebChromeClient().onShowFileChooser(web.mWeb, second::add, params);
        Uri video = Uri.parse("content://media/video/7");
        // The second pick's answer is the data Uri of its result and goes only to the second
        // callback.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(video));
        assertEquals(1, first.size());
        assertEquals(video, second.get(0)[0]);
    }

    @Test
    public void aDocumentInputIsAnsweredSoThePageCanAskAgain() {
        ShowSimpleWebActivity web = open(null);
        ArrayList<Uri[]> answers = new ArrayList<>();
        // A PDF input starts no picker; the callback is called at once with null, which frees the
        // input for another try.
        shadowOf(web.mWeb).getWebChromeClient().onShowFileChooser(web.mWeb, answers::add, chooser("application/pdf"));
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void facePassedOnTheServiceReturnsSuccessToTheCaller() throws Exception {
        // Requesting the face page for session s-1 without following redirects must return 302,
        // and this happens before the screen opens with the same sId.
        HttpURLConnection page = (HttpURLConnection) new URL(server.baseUrl() + "etc/face/page?sid=s-1").openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        ShowSimpleWebActivity web = open(new Intent().putExtra("sId", "s-1"));

        // Any navigation in the screen leads to the face result being checked.
        shadowOf(web.mWeb).getWebViewClient().shouldOverrideUrlLoading(web.mWeb, "https://music.163.com/");

        // The result arrives later, so the test waits for finish before reading RESULT_OK and the
        // "SUCCESS" status.
        AppTestSupport.waitUntil("the face-auth result", web::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("SUCCESS", shadowOf(web).getResultIntent().getStringExtra("status"));
    }
}
