/*
 * Lazily opens the private "persistent" SharedPreferences file once, through the application
 * context, and shares it through two static accessors guarded by double-checked locking on the
 * class.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrerel.wlhy.driver.ECarApplication;

public class PersistentPrefs {
    public SharedPreferences preferences;

    public static volatile PersistentPrefs instance;

    public PersistentPrefs() {
        preferences = ECarApplication.getAppContext().getSharedPreferences("persistent",
                Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor() {
        if (instance == null) {
            synchronized (PersistentPrefs.class) {
                if (instance == null) {
                    instance = new PersistentPrefs();
                }
            }
        }

        // Each call returns a new editor from edit(), so a change must be applied or committed on
        // the same editor it was made on.
        return instance.preferences.edit();
    }

    public static SharedPreferences getPreferences() {
        if (instance == null) {
            synchronized (PersistentPrefs.class) {
                if (instance == null) {
                    instance = new PersistentPrefs();
                }
            }
        }

        return instance.preferences;
    }
}
