package com.pelrerel.wlhy.driver.page.motorcade;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pelrerel.wlhy.driver.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CarTeamListActivityTest {

    @Test
    public void onlineCarsByTeam_teamPicker_andMapMode() {
        FleetTesting.loadFleet();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarTeamListActivity.class).putExtra("select_position", 1);
        ActivityController<CarTeamListActivity> list = Robolectric.buildActivity(CarTeamListActivity.class, intent);
        list.get().executor = FleetTesting.workers();
        CarTeamListActivity a = list.setup().get();
        // online cars of the whole fleet / all its cars
        AppTestSupport.waitUntil("the fleet's online cars", () -> "3/5".equals(a.mTvCount.getText().toString()));
        assertEquals("安达物流", a.mTvCarTeam.getText().toString());

        FleetTesting.tap(a.ll_head);
        AppTestSupport.waitUntil("the team tree", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tree = ShadowDialog.getLatestDialog();
        View node = AppTestSupport.find(tree.getWindow().getDecorView(), "重庆车队");
        while (!node.hasOnClickListeners()) node = (View) node.getParent();
        node.performClick();

        AppTestSupport.waitUntil("the team's online cars", () -> "1/2".equals(a.mTvCount.getText().toString()));
        assertEquals("重庆车队", a.mTvCarTeam.getText().toString());

        FleetTesting.tap(a.mTvTitle.mIvRight);
        AppTestSupport.waitUntil("the team's online car on the map", () -> a.statusMapFragment != null
                && a.statusMapFragment.aMap != null && a.statusMapFragment.aMap.getMapScreenMarkers().size() == 1);
        assertEquals(View.VISIBLE, a.llFragmentContainer.getVisibility());
    }
}
