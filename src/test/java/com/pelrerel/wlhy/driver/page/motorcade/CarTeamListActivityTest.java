/*
 * Checks the fleet list screen. It covers online and total counts per team, picking a team from
 * the tree dialog, switching to map mode, switching tabs, and reloads that finish after the screen
 * is stopped or destroyed. Before setup, the screen's executor is replaced with the test workers,
 * so finishWorkers can wait for background reloads and then run the results they posted to the
 * main looper. The count label reads online/total, for example 3/5 for the whole fleet.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.pelrerel.wlhy.driver.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarTeamListActivityTest {

    @Test
    public void onlineCarsByTeam_teamPicker_andMapMode() {
        FleetTesting.loadFleet();
        // Opens on the second tab, which counts online cars.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarTeamListActivity.class).putExtra("select_position", 1);
        ActivityController<CarTeamListActivity> list = Robolectric.buildActivity(CarTeamListActivity.class, intent);
        // The executor must be swapped before setup, or the first load would run on the screen's
        // own executor.
        list.get().executor = FleetTesting.workers();
        CarTeamListActivity a = list.setup().get();
        // online cars of the whole fleet / all its cars
        AppTestSupport.waitUntil("the fleet's online cars", () -> "3/5".equals(a.mTvCount.getText().toString()));
        assertEquals("安达物流", a.mTvCarTeam.getText().toString());

        FleetTesting.tap(a.ll_head);
        // Tapping the header opens the team tree dialog, which appears asynchronously.
        AppTestSupport.waitUntil("the team tree", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tree = ShadowDialog.getLatestDialog();
        View node = AppTestSupport.find(tree.getWindow().getDecorView(), "重庆车队");
        while (!node.hasOnClickListeners()) node = (View) node.getParent();
        node.performClick();

        // The picked team has 2 cars, 1 of them online.
        AppTestSupport.waitUntil("the team's online cars", () -> "1/2".equals(a.mTvCount.getText().toString()));
        assertEquals("重庆车队", a.mTvCarTeam.getText().toString());

        FleetTesting.tap(a.mTvTitle.mIvRight);
        // Map mode creates the status map fragment and its map later; only the team's one online
        // car is marked.
        AppTestSupport.waitUntil("the team's online car on the map", () -> a.statusMapFragment != null
                && a.statusMapFragment.aMap != null && a.statusMapFragment.aMap.getMapScreenMarkers().size() == 1);
        assertEquals(View.VISIBLE, a.llFragmentContainer.getVisibility());
    }

    @Test
    public void anotherTabLeavesTheFirstTabsList() {
        CarTeamListActivity a = allCarsShown().get();
        a.mVpCar.setCurrentItem(1);
        AppTestSupport.waitUntil("the online cars", () -> "3/5".equals(a.mTvCount.getText().toString()));
        // After switching tabs, the first tab's adapter still holds all 5 cars.
        assertEquals(5, ((CarTeamFragment) a.fragments.get(0)).adapter.getData().size());
    }

    @Test
    public void aReloadFinishingInTheBackgroundOrAfterCloseIsDropped() throws Exception {
        ActivityController<CarTeamListActivity> list = allCarsShown();
        CarTeamListActivity a = list.get();
        // Takes the screen to the background: paused, state saved, stopped.
        list.pause().saveInstanceState(new Bundle()).stop();
        // A reload that finishes while the screen is stopped must be handled without an error.
        a.reloadCarTeams();
        finishWorkers(a);
        assertTrue(a.statusMapFragment != null);
        // A reload that finishes after destroy must also complete without an error.
        list.destroy();
        a.reloadCarTeams();
        finishWorkers(a);
    }

    /** Opens the list on its first tab (全部) once the fleet is cached, and waits for all its cars. */
    private static ActivityController<CarTeamListActivity> allCarsShown() {
        FleetTesting.loadFleet();
        ActivityController<CarTeamListActivity> list = Robolectric.buildActivity(CarTeamListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarTeamListActivity.class));
        list.get().executor = FleetTesting.workers();
        CarTeamListActivity a = list.setup().get();
        AppTestSupport.waitUntil("all cars", () -> "5/5".equals(a.mTvCount.getText().toString()));
        return list;
    }

    /** Waits until the screen's workers have run what they were given, then runs what they posted. */
    private static void finishWorkers(CarTeamListActivity a) throws InterruptedException {
        // The count-down is queued after the reload's work, so its running marks that the executor
        // has reached that point; the wait is capped at 10 seconds.
        CountDownLatch done = new CountDownLatch(1);
        a.executor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Runs what the workers posted to the main thread, where the screen applies the results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
