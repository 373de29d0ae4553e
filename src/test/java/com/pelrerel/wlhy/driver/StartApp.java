package com.pelrerel.wlhy.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.pelrerel.wlhy.driver.page.motorcade.FleetTesting;
import com.pelrerel.wlhy.driver.page.motorcade.MotorcadeActivity;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: does the host's part and no more. It starts the stand-in server (which points the app at
 * it), boots the app through Robolectric from its manifest (the manifest's Application, then the launcher
 * activity), starts every activity the app asks for, and prints what the screen shows: the visible views of the
 * top activity and of a dialog over it, with their texts. Arguments, in order: tap=TEXT taps the visible view
 * showing that text (or, when none does, the view with that id name: a check box), as a user would; type=ID:TEXT
 * types TEXT into the field with that id name; a class name starts that activity, with the name=value string extras
 * that follow it; the run goes on from there. When the top activity finishes, the one below it comes back and gets
 * its result, as on a device. After the arguments, more steps are read from standard input, a line at a time (the
 * screen is printed after each), until the input ends. An argument png=FILE also draws the screen into FILE; that needs Robolectric's native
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
            System.out.println("application: " + app.getClass().getName());
            // the process starts at the launcher, as it does on a device
            start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
            follow();
            run(raw.isEmpty() ? new String[0] : raw.split("\u0001"));
            // then the steps a user types, a line at a time
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.trim().isEmpty()) run(line.trim().split("\\s+"));
            }
        }

        private static String png;

        /** Runs the steps in the order given, then prints the screen. */
        private static void run(String[] args) throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            // a tap (text), a text to type (id, text), or an activity to start (with the name=value extras after it)
            List<Object> steps = new ArrayList<>();
            for (String arg : args) {
                if (arg.startsWith("png=")) {
                    png = arg.substring(4);
                } else if (arg.startsWith("tap=")) {
                    steps.add(arg.substring(4));
                } else if (arg.startsWith("type=") && arg.indexOf(':') > 0) {
                    steps.add(new String[]{arg.substring(5, arg.indexOf(':')), arg.substring(arg.indexOf(':') + 1)});
                } else if (!arg.contains("=")) {
                    steps.add(new Intent().setComponent(new ComponentName(app, arg)));
                } else if (!steps.isEmpty() && steps.get(steps.size() - 1) instanceof Intent) {
                    ((Intent) steps.get(steps.size() - 1)).putExtra(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                }
            }
            for (Object step : steps) {
                if (step instanceof Intent) {
                    start((Intent) step, -1);
                } else if (step instanceof String[]) {
                    String[] field = (String[]) step;
                    View v = byId(rootOf(top()), field[0]);
                    if (!(v instanceof TextView) || !v.isShown()) throw new IllegalStateException("no visible field #" + field[0]);
                    System.out.println("type: " + field[0] + ": " + field[1]);
                    ((TextView) v).setText(field[1]);
                } else {
                    View v = find(rootOf(top()), (String) step);
                    if (v == null) v = byId(rootOf(top()), (String) step);
                    if (v == null || !v.isShown()) throw new IllegalStateException("nothing visible shows \"" + step + "\"");
                    System.out.println("tap: " + step);
                    // a tap lands on the nearest view that takes clicks
                    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    v.performClick();
                }
                follow();
            }
            Activity top = top();
            System.out.println("screen: " + top.getClass().getName());
            dump(top.getWindow().getDecorView(), "  ");
            Dialog dialog = dialogOver(top);
            if (dialog != null) {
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

        /** The task's activities, bottom first, and the request code each was started with (-1: no result wanted). */
        private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private static final Map<Activity, Integer> requestCodes = new HashMap<>();

        private static Activity top() {
            return stack.get(stack.size() - 1).get();
        }

        /** Starts the activity over the top one, or hands the intent to the running one when its launch mode says so. */
        private static void start(Intent intent, int requestCode) throws Exception {
            String name = intent.getComponent().getClassName();
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> live = stack.get(i);
                if (live.get().getClass().getName().equals(name) && !live.get().isFinishing()
                        && RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                    System.out.println("new intent: " + name);
                    boolean covered = i < stack.size() - 1;
                    // the activities over it close (singleTask)
                    while (stack.size() > i + 1) {
                        ActivityController<? extends Activity> over = stack.remove(stack.size() - 1);
                        if (stack.size() == i + 1) over.pause().stop();
                        over.destroy();
                    }
                    if (covered) live.restart();
                    live.newIntent(intent);
                    if (covered) live.resume();
                    return;
                }
            }
            System.out.println("start: " + name);
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            // the host's part: the fleet home's worker pool builds the team tree with a view animation, which needs a
            // looper under Robolectric (as in the tests)
            if (c.get() instanceof MotorcadeActivity) ((MotorcadeActivity) c.get()).executor = FleetTesting.workers();
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null) below.pause();
            c.setup();
            if (below != null) below.stop();
            stack.add(c);
            requestCodes.put(c.get(), requestCode);
        }

        /**
         * Lets time pass (delayed starts, replies of the server) and starts what the app asked for; when the top
         * activity finishes, the one below comes back with its result. Until nothing happens for about two seconds.
         */
        private static void follow() throws Exception {
            for (int quiet = 0, round = 0; quiet < 20 && round < 600; quiet++, round++) {
                AppTestSupport.advance(100);
                Thread.sleep(100);
                ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
                if (next != null && next.intent.getComponent() != null) {
                    start(next.intent, next.requestCode);
                    quiet = -1;
                }
                for (int i = stack.size() - 2; i >= 0; i--) {
                    // a finished activity under the top one (already stopped) goes
                    if (stack.get(i).get().isFinishing()) stack.remove(i).destroy();
                }
                if (stack.size() > 1 && top().isFinishing()) {
                    ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                    System.out.println("finish: " + done.get().getClass().getName());
                    done.pause();
                    below.restart();
                    int code = requestCodes.remove(done.get());
                    if (code >= 0) {
                        shadowOf(below.get()).callOnActivityResult(code, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    }
                    below.resume();
                    done.stop().destroy();
                    System.out.println("back to: " + below.get().getClass().getName());
                    quiet = -1;
                }
            }
        }

        /** The dialog showing over the activity, if any (not one a closed activity left). */
        private static Dialog dialogOver(Activity top) {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Context owner = shown.get(i).getContext();
                while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
                if (owner == top && shown.get(i).isShowing()) return shown.get(i);
            }
            return null;
        }

        private static View byId(View root, String name) {
            Context app = RuntimeEnvironment.getApplication();
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            return id == 0 ? null : root.findViewById(id);
        }

        private static View rootOf(Activity top) {
            Dialog dialog = dialogOver(top);
            return dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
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
