/*
 * Checks the consent step of SplashActivity on a fresh start. Declining finishes the screen and
 * stores no agreement. Agreeing stores it, and after the clock is advanced 800 ms, MainActivity
 * opens at position 0, while a later start shows no dialog. The consent text holds two links, and
 * the second opens ShowSimpleWebActivity. Before each test, the prefs singletons are dropped and
 * the server started again.
 */
package com.pelrerel.wlhy.driver.page.splash;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.page.main.MainActivity;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.PrivacyDialog;
import app.prefs.AppPrefs;
import app.prefs.PersistentPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void newProcess() {
        // Nulling both singletons makes the prefs be built again, so agreement stored by an
        // earlier test is not carried over in memory.
        AppPrefs.instance = null;
        PersistentPrefs.instance = null;
        AppTestSupport.server();
    }

    @Test
    public void firstStartAsksForConsentAndDeclineCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        dialog.findViewById(R.id.tv_cancel).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(AppPrefs.getInstance().isAgreeOrNot());
    }

    @Test
    public void agreeOpensTheMainScreenOnHomeAndTheNextStartSkipsTheDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The main screen is read only after the clock moves 800 ms.
        AppTestSupport.advance(800);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("position", -1));
        assertTrue(splash.isFinishing());
        assertTrue(AppPrefs.getInstance().isAgreeOrNot());

        // reset clears the recorded dialogs, so the null check below shows that the second start
        // opened none, rather than finding the first dialog.
        ShadowDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        AppTestSupport.advance(800);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theConsentTextLinksOpenTheirPagesInTheWebScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        // Exactly two ClickableSpans are expected, and the second one's page title is checked
        // below.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[1].onClick(message);

        // The span starts the web screen through the application, so the intent is read from the
        // application's shadow rather than the splash's.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowSimpleWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("WEB_TITLE"));
    }
}
