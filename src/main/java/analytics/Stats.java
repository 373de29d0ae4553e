/*
 * Singleton front for Countly analytics. Callers reach the one Tracker through
 * getInstance().getTracker(). track records an event with its count, and silently drops it while
 * the Countly shared instance is not yet initialized.
 */
package analytics;

import ly.count.android.sdk.Countly;

/**
 * Event analytics: records a named event with a count through Countly.
 */
public class Stats {
    private static final Stats INSTANCE = new Stats();
    private final Tracker tracker = new Tracker();

    public static Stats getInstance() {
        return INSTANCE;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public static class Tracker {
        public void track(String event, int count) {
            if (Countly.sharedInstance().isInitialized()) {
                Countly.sharedInstance().events().recordEvent(event, count);
            }
        }
    }
}
