package com.pelrerel.wlhy.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: does the host's part and no more. It starts the stand-in server (which points the app at
 * it), boots the app through Robolectric from its manifest (the manifest's Application, then the launcher
 * activity), starts every activity the app asks for, and prints what the screen shows: the visible views of the
 * top activity and of a dialog over it, with their texts. Arguments, in order: tap=TEXT taps the visible view
 * showing that text, as a user would; a class name starts that activity, with the name=value string extras
 * that follow it; the run goes on from there. An argument png=FILE also draws the screen into FILE; that needs Robolectric's native
 * graphics (x86_64 Linux, macOS, Windows).
 *
 * <pre>mvn -o -q -B test-compile exec:java -Dexec.classpathScope=test -Drobolectric.usePreinstrumentedJars=false \
 *     -Dexec.mainClass=com.pelrerel.wlhy.driver.StartApp [-Dexec.args="tap=同意 png=target/screen.png"]</pre>
 */
public class StartApp {
    private static final String ARGS = "start.args";

    public static void main(String[] args) {
        StubServer.start();
        System.setProperty(ARGS, String.join("\u0001", args));
        boolean png = false;
        for (String a : args) png |= a.startsWith("png=");
        Result result = new JUnitCore().run(png ? BootNative.class : Boot.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The same run with native graphics, so that the screen can be drawn into a PNG. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class BootNative extends Boot {
    }

    /** Runs inside Robolectric's sandbox; not a test of its own (surefire does not pick up nested classes). */
    @RunWith(RobolectricTestRunner.class)
    public static class Boot {
        @Test
        public void boot() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            String raw = System.getProperty(ARGS, "");
            // the steps in the order given: a tap, or an activity to start (with the name=value extras after it)
            List<Object> steps = new ArrayList<>();
            String png = null;
            for (String arg : raw.isEmpty() ? new String[0] : raw.split("\u0001")) {
                if (arg.startsWith("png=")) {
                    png = arg.substring(4);
                } else if (arg.startsWith("tap=")) {
                    steps.add(arg.substring(4));
                } else if (!arg.contains("=")) {
                    steps.add(new Intent().setComponent(new ComponentName(app, arg)));
                } else if (!steps.isEmpty() && steps.get(steps.size() - 1) instanceof Intent) {
                    ((Intent) steps.get(steps.size() - 1)).putExtra(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                }
            }
            System.out.println("application: " + app.getClass().getName());
            // the process starts at the launcher, as it does on a device
            Activity top = follow(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
            for (Object step : steps) {
                if (step instanceof Intent) {
                    top = follow(start((Intent) step));
                    continue;
                }
                View v = find(rootOf(top), (String) step);
                if (v == null) throw new IllegalStateException("nothing visible shows \"" + step + "\"");
                System.out.println("tap: " + step);
                // a tap lands on the nearest view that takes clicks
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                top = follow(top);
            }
            System.out.println("screen: " + top.getClass().getName());
            dump(top.getWindow().getDecorView(), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + dialog.getClass().getName());
                dump(dialog.getWindow().getDecorView(), "  ");
            }
            if (png != null) {
                View screen = top.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                screen.draw(canvas);
                View over = rootOf(top);
                if (over != screen) {
                    // a dialog window, centred over the screen
                    canvas.translate((screen.getWidth() - over.getWidth()) / 2f, (screen.getHeight() - over.getHeight()) / 2f);
                    over.draw(canvas);
                }
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("png: " + png);
            }
        }

        private static final Map<String, ActivityController<? extends Activity>> running = new HashMap<>();

        /** Starts the activity, or hands the intent to the running one when its launch mode says so. */
        private static Activity start(Intent intent) throws Exception {
            String name = intent.getComponent().getClassName();
            ActivityController<? extends Activity> live = running.get(name);
            if (live != null && !live.get().isFinishing()
                    && RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                System.out.println("new intent: " + name);
                live.newIntent(intent);
                return live.get();
            }
            System.out.println("start: " + name);
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            running.put(name, c);
            return c.get();
        }

        /** Lets time pass (delayed starts) and starts what the app asked for, until it asks for nothing more. */
        private static Activity follow(Activity top) throws Exception {
            for (int i = 0; i < 10; i++) {
                AppTestSupport.advance(2000);
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) next = shadowOf(top).getNextStartedActivity();
                if (next == null || next.getComponent() == null) return top;
                top = start(next);
            }
            return top;
        }

        private static View rootOf(Activity top) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        }

        private static View find(View v, String text) {
            if (v.getVisibility() != View.VISIBLE) return null;
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View found = find(((ViewGroup) v).getChildAt(i), text);
                    if (found != null) return found;
                }
            }
            return null;
        }

        private static void dump(View v, String indent) {
            // not shown, or laid out off the screen (the pager's other pages)
            if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
            StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
                try {
                    line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (Resources.NotFoundException ignored) {
                    // a view id made in code
                }
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                line.append(" \"").append(((TextView) v).getText()).append('"');
            }
            if (v.getContentDescription() != null) line.append(" [").append(v.getContentDescription()).append(']');
            System.out.println(line);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    dump(((ViewGroup) v).getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
