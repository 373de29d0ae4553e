package com.pelrerel.wlhy.driver;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * ButterKnife's click debounce is one static flag, set again by a task it posts to the main looper. Robolectric
 * drops that task when a test ends, so without this every bound click of the later tests in the same sandbox
 * would be swallowed. Runs before each test (registered in META-INF/services).
 */
public class ButterKnifeDebounceReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader sandbox = Thread.currentThread().getContextClassLoader();
            // The flag's class builds a Handler on the main looper when it is first set up; before the first
            // test there is no main looper yet, and nothing to reset either.
            Object mainLooper = Class.forName("android.os.Looper", false, sandbox).getMethod("getMainLooper").invoke(null);
            if (mainLooper == null) {
                return;
            }
            Class<?> listener = Class.forName("butterknife.internal.DebouncingOnClickListener", false, sandbox);
            Field enabled = listener.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
