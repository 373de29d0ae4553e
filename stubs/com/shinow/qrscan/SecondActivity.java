/*
 * Stand-in for the qrscan Flutter plugin's SecondActivity (pub.dev source, not served by Maven Central): only
 * the torch flag the app's light listener reads. The app scans with zxing-android-embedded, not with this screen.
 */
package com.shinow.qrscan;

import android.app.Activity;

public class SecondActivity extends Activity {
    /** Whether the scan screen's torch is on. */
    public static boolean isLightOn;
}
