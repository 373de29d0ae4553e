/*
 * Same lazy double-checked singleton as PersistentPrefs, but over the private "is_read" file,
 * which AppPrefs uses to keep one read flag per message.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrerel.wlhy.driver.ECarApplication;

//判断消息是否有阅读过
public class ReadPrefs {
    public SharedPreferences preferences;

    public static volatile ReadPrefs instance;

    public ReadPrefs() {
        preferences = ECarApplication.getAppContext().getSharedPreferences( "is_read",
                Context.MODE_PRIVATE);
    }

    /**
     * Builds the instance on first use, then returns a new editor each time; the caller must apply
     * or commit it.
     */
    public static SharedPreferences.Editor getEditor() {
        if (instance == null) {
            synchronized (ReadPrefs.class) {
                if (instance == null) {
                    instance = new ReadPrefs();
                }
            }
        }

        return instance.preferences.edit();
    }

    public static SharedPreferences getPreferences() {
        if (instance == null) {
            synchronized (ReadPrefs.class) {
                if (instance == null) {
                    instance = new ReadPrefs();
                }
            }
        }

        return instance.preferences;
    }
}
