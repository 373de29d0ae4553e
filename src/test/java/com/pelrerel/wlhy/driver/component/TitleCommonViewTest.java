/*
 * Puts TitleCommonView in a bare Robolectric activity and checks two paths for a back tap. In the
 * first, backDoLogic is set and a listener is registered: taps reach the listener, and a second
 * tap made before the main looper runs is dropped. In the second, neither is set and the tap
 * finishes the host activity. Each test idles the main looper at its end, so the shared debounce
 * state is cleared before the next test starts.
 */
package com.pelrerel.wlhy.driver.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.pelrerel.wlhy.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The generated _ViewBinding binds the title bar and routes a back tap to TitleCommonView.back(). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TitleCommonViewTest {

    @Test
    public void backTapReachesListenerOnceWithinDebounce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleCommonView title = new TitleCommonView(activity);
        activity.setContentView(title);
        // A one-element array lets the lambda count calls, because a local captured by a lambda
        // must be effectively final.
        int[] backs = {0};
        title.backDoLogic = true;
        title.setOnBackListener(() -> backs[0]++);

        title.findViewById(R.id.ll_back).performClick();
        // This second tap comes before the main looper has run, so the debounce drops it and the
        // count stays at 1.
        title.findViewById(R.id.ll_back).performClick();
        assertEquals(1, backs[0]);

        // Running the posted work lifts the debounce, so the third tap counts and gives 2. The
        // listener path leaves the activity open.
        shadowOf(Looper.getMainLooper()).idle();
        title.findViewById(R.id.ll_back).performClick();
        assertEquals(2, backs[0]);
        assertFalse(activity.isFinishing());
        // ButterKnife's debounce flag is static: let it reset before the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backTapWithoutListenerFinishesActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleCommonView title = new TitleCommonView(activity);
        activity.setContentView(title);

        // No listener is registered and backDoLogic is untouched, so the tap falls back to
        // finishing the host activity.
        title.mLLBack.performClick();

        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
