/*
 * Tests the profile area for a signed-in user: the mine fragment's summary and cache clearing,
 * editing the name and province from the personal info screen, and logout. mine() hosts the
 * fragment in a bare activity so each test gets a live view. The personal info tests wait for the
 * profile to load before tapping. Results are checked in the stub server's user record and in
 * AppPrefs.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.page.main.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CitySelectDialog;
import app.prefs.AppPrefs;
import app.util.AppUtils;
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

/** P1 profile summary with the CRM entry, P2 personal info edits, A5 logout, P6 clear cache. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = started();
        signedIn(server, "13700000001");
    }

    /**
     * commitNow attaches the fragment synchronously, so its views exist as soon as mine() returns.
     */
    private MineFragment mine() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment f = MineFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void summaryShowsTheAccountAndTheCrmEntry() {
        MineFragment f = mine();
        // The account is shown masked: it keeps the leading digits but not the tail of the full
        // number.
        assertTrue(f.mTvAccount.getText().toString().startsWith("137"));
        assertFalse(f.mTvAccount.getText().toString().contains("00000001"));
        waitUntil("crm entry", () -> f.item_crm.getVisibility() == View.VISIBLE);
        // The CRM user id saved in AppPrefs must match the crmUsers row for this phone.
        assertEquals(server.store.table("crmUsers").get("13700000001").get("userId").getAsString(), AppPrefs.getInstance().getCrmUserId());
        // the page's requests end with its view
        assertTrue(f.mViewModel.disposables.disposables.size() > 0);
        // Detaching with commitNow destroys the view at once, so the count can be checked on the
        // next line.
        f.getParentFragmentManager().beginTransaction().detach(f).commitNow();
        assertEquals(0, f.mViewModel.disposables.disposables.size());
    }

    @Test
    public void clearCacheAsksThenClears() throws Exception {
        MineFragment f = mine();
        // A 2048-byte file in the cache directory gives the clear something to remove.
        File cached = new File(f.requireContext().getCacheDir(), "page.tmp");
        Files.write(cached.toPath(), new byte[2048]);
        // clearCache only asks at first; the file goes once the dialog's confirm button is tapped
        // and the success toast appears.
        f.clearCache();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitUntil("cleared", () -> f.getString(R.string.claer_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
    }

    @Test
    public void editNameThroughModifyScreen() {
        PersonalInfoActivity p = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitUntil("profile loaded", () -> p.personalInfo != null);
        tap(p.findViewById(R.id.view_real_name));
        Intent modify = shadowOf(p).getNextStartedActivity();
        // The real-name row opens ModifyActivity in modify_name mode, and saving there writes
        // realName to the server's user record.
        assertEquals("modify_name", modify.getStringExtra("TYPE"));
        ModifyActivity m = Robolectric.buildActivity(ModifyActivity.class, modify).setup().get();
        m.mEtInput.setText("张三");
        tap(m.mBtSure);
        waitUntil("saved", m::isFinishing);
        assertEquals("张三", AccountRoutes.user(server, "13700000001").get("realName").getAsString());
    }

    @Test
    public void provincePickedFromTheServersListIsSaved() {
        PersonalInfoActivity p = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitUntil("profile loaded", () -> p.personalInfo != null);
        tap(p.findViewById(R.id.view_province));
        waitUntil("picker", () -> ShadowDialog.getLatestDialog() instanceof CitySelectDialog);
        CitySelectDialog picker = (CitySelectDialog) ShadowDialog.getLatestDialog();
        // the list starts with two blank rows; the picker reports 1-based positions: 北京, the first province, is 3
        picker.selectedPosition = 3;
        // The picker's fields are set directly instead of scrolling its list. Confirming then
        // saves code 11 both locally and on the server, and the row shows AppUtils' name for 11.
        picker.selectedProvince = "北京";
        tap(picker.findViewById(R.id.tv_confirm));
        waitUntil("saved", () -> "11".equals(AppPrefs.getInstance().getChooseUserProvinceCode()));
        assertEquals(11, AccountRoutes.user(server, "13700000001").get("province").getAsInt());
        assertEquals(AppUtils.getProvinceName(11), p.mViewProvince.getRightText());
    }

    @Test
    public void logoutClearsTheSessionAndGoesHome() {
        PersonalInfoActivity p = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Logout asks for confirmation before anything is cleared.
        tap(p.findViewById(R.id.bt_logout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // the local session is cleared at once, without waiting for the server's logout reply
        assertEquals("", AppPrefs.getInstance().getToken());
        assertTrue(AppPrefs.getInstance().isStop());
        // Starts are read from the application. The loop skips any intents started before
        // MainActivity and stops at the first MainActivity intent or when none remain.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored user name is emptied along with the token.
        assertEquals("", AppPrefs.getInstance().getUserName());
    }
}
