/*
 * Opens mall screens directly, as a host would, and checks what they show. Fragments are hosted in
 * a bare AppCompatActivity through MallTestSupport.host. The tests cover the H5 shop page with its
 * token header, bridge and location toast, the optional configuration list and the car price tabs.
 */
package com.pelrerel.wlhy.driver.page.shoppingMall;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.page.shopping.ShoppingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.H5Urls;
import app.prefs.AppPrefs;

import static com.pelrerel.wlhy.driver.page.shoppingMall.MallTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The screens nothing opens, started as the host would: the H5 mall (U-M1) and the car catalogue (U-M2). */
@RunWith(RobolectricTestRunner.class)
public class MallUnreachedScreensTest {

    @Test
    public void h5MallLoadsTheShopPageWithTheTokenAndAnswersTheBridge() {
        signedIn();
        ShoppingFragment fragment = ShoppingFragment.newInstance();
        MallTestSupport.host(fragment);
        // The shop page is loaded with the signed-in token as a Bearer Authorization header, and
        // the bridge's getToken returns the same token.
        assertEquals(H5Urls.shopUrl, shadowOf(fragment.mWeb).getLastLoadedUrl());
        assertEquals("Bearer " + AppPrefs.getInstance().getToken(),
                shadowOf(fragment.mWeb).getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals(AppPrefs.getInstance().getToken(), fragment.getToken());
    }

    @Test
    public void h5MallAskingForTheLocationWithoutThePermissionToastsOnTheUiThread() throws Exception {
        signedIn();
        ShoppingFragment fragment = ShoppingFragment.newInstance();
        MallTestSupport.host(fragment);
        Thread bridge = new Thread(fragment::startLocation); // the page calls the bridge from its own thread
        bridge.start();
        bridge.join();
        // Idling after join runs the toast that the bridge posted to the main looper; no location
        // permission was granted, so the permission text is expected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请在手机设置中打开位置权限，否则无法使用此功能", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionalConfigurationListsItsRows() {
        // No sign-in is needed here; setup lays out the rows, so getChildAt(0) is the first row.
        OptionalConfigurationActivity activity = Robolectric.buildActivity(OptionalConfigurationActivity.class).setup().get();
        android.view.View first = activity.rv_configuration.getChildAt(0);
        assertEquals("选装配置1", ((android.widget.TextView) first.findViewById(R.id.tv_configuration)).getText().toString());
    }

    @Test
    public void carPriceTabsSwitchThePlans() {
        signedIn();
        CarPriceActivity activity = Robolectric.buildActivity(CarPriceActivity.class).setup().get();
        MallTestSupport.click(activity.findViewById(R.id.tv_no_interest));
        // Tapping tv_no_interest must select page 3 of vp_car_price.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_car_price)).getCurrentItem());
    }
}
