/*
 * Checks AppPrefs storage: values set through the singleton holders are still there after the
 * holders are dropped, so they come from the stored files and not from memory.
 */
package app.prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    /** The holders are per process; each test runs in a new application. */
    @Before
    public void newProcess() {
        AppPrefs.instance = null;
        PersistentPrefs.instance = null;
        ReadPrefs.instance = null;
    }

    @Test
    public void valuesOutliveTheInstancesAndClearTokenRemovesOnlyTheToken() {
        // These four values cover the token, the user name, the per-user group id and the per-id
        // read flags.
        AppPrefs.getInstance().setToken("t-1");
        AppPrefs.getInstance().setUserName("13800000000");
        AppPrefs.getInstance().setGroupId("g7");
        AppPrefs.getInstance().setMessageRead("42", true);

        // fresh instances read the same files
        AppPrefs.instance = null;
        PersistentPrefs.instance = null;
        ReadPrefs.instance = null;
        assertEquals("t-1", AppPrefs.getInstance().getToken());
        assertEquals("g7", AppPrefs.getInstance().getGroupId());
        // Read flags are kept per message id, so an id never marked reads false.
        assertTrue(AppPrefs.getInstance().getmessageRead("42"));
        assertFalse(AppPrefs.getInstance().getmessageRead("43"));

        // clearToken returns true and empties only the token, which then reads as an empty string;
        // the user name set earlier survives.
        assertTrue(AppPrefs.getInstance().clearToken());
        assertEquals("", AppPrefs.getInstance().getToken());
        assertEquals("13800000000", AppPrefs.getInstance().getUserName());
    }

    @Test
    public void groupIdIsKeptPerUserAndProvincesDefaultTo65() {
        // The group id is stored under the current user name: after switching to "b" it reads
        // empty, and switching back to "a" brings back "ga".
        AppPrefs.getInstance().setUserName("a");
        AppPrefs.getInstance().setGroupId("ga");
        AppPrefs.getInstance().setUserName("b");
        assertEquals("", AppPrefs.getInstance().getGroupId());
        AppPrefs.getInstance().setUserName("a");
        assertEquals("ga", AppPrefs.getInstance().getGroupId());

        // Both province codes read "65" while nothing has been set.
        assertEquals("65", AppPrefs.getInstance().getChooseProvinceCode());
        assertEquals("65", AppPrefs.getInstance().getChooseUserProvinceCode());
        AppPrefs.getInstance().setChooseUserProvinceCode("11");
        assertEquals("11", AppPrefs.getInstance().getChooseUserProvinceCode());
        // The agreement flag is false on fresh prefs.
        assertFalse(AppPrefs.getInstance().isAgreeOrNot());
    }
}
