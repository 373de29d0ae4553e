/*
 * Checks the alarm detail list and its map screen. The first test opens the list for the past
 * seven days and one alarm id, waits for two records and taps the newest. It then replays the
 * started intent into the map screen and checks the alarm type, duration and marker icon. The
 * second test builds a record from JSON that lacks an alarm code and opens the map with it
 * directly.
 */
package com.pelrerel.wlhy.driver.page.motorcade;

import android.content.Intent;

import com.google.gson.Gson;
import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.AlarmDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmDetailActivityTest {

    @Test
    public void speedingRecordsOfTheWeek_andOneOnTheMap() {
        // Prepares the fleet data and sign-in that the list screen requests.
        FleetTesting.loadFleet();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String end = day.format(System.currentTimeMillis());
        // Start is exactly seven days before now: 7 × 24 × 3,600,000 = 604,800,000 ms, formatted
        // as a day in the same pattern as the end.
        String start = day.format(System.currentTimeMillis() - 7 * 24 * 3600_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmDetailActivity.class)
                .putExtra("ALARM_DETAIL_START_TIME", start).putExtra("ALARM_DETAIL_END_TIME", end).putExtra("ALARM_DETAIL_ID", "2");
        AlarmDetailActivity a = Robolectric.buildActivity(AlarmDetailActivity.class, intent).setup().get();
        // Records load asynchronously; the header is checked only once both are in the list.
        AppTestSupport.waitUntil("the records", () -> a.dataList.size() == 2);
        // Header joins the two days with 至 and appends the count, e.g. "start至end 共2条".
        assertEquals(start + "至" + end + " 共2条", a.mTvTotalCount.getText().toString());

        // newest first: this morning's speeding on 中山东一路
        FleetTesting.tapRow(a.mRvList, "上海市黄浦区中山东一路");
        // Tapping a row starts the map screen; its recorded intent carries the chosen record and
        // is replayed below.
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(AlarmDetailMapActivity.class.getName(), map.getComponent().getClassName());
        AlarmDetailMapActivity m = Robolectric.buildActivity(AlarmDetailMapActivity.class, map).setup().get();
        assertEquals("超速", m.mTvAlarmType.getText().toString());
        assertEquals("3分钟", m.mTvDurationTime.getText().toString());
        // The marker for a speeding alarm uses the ic_chaoshu drawable.
        assertEquals(R.drawable.ic_chaoshu, m.map.getMapScreenMarkers().get(0).getIcon().getResourceId());
    }

    @Test
    public void recordWithoutAlarmCode_isShownOnTheMap() {
        FleetTesting.signIn();
        // The JSON has no alarm code field, so that field keeps its default after parsing; the map
        // must still show the record.
        AlarmDetailBean.ContentBean record = new Gson().fromJson("{\"carNumber\":\"沪A12345\",\"alarmsName\":\"超速\","
                + "\"gpsTime\":\"2024-05-01 08:00:00\",\"timel\":\"3分钟\",\"address\":\"上海市黄浦区中山东一路\","
                + "\"lat\":31.2,\"lng\":121.4}", AlarmDetailBean.ContentBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmDetailMapActivity.class)
                .putExtra("SHOW_ALARM_MAP_DETAIL", record);
        AlarmDetailMapActivity m = Robolectric.buildActivity(AlarmDetailMapActivity.class, intent).setup().get();
        assertEquals("沪A12345", m.mTvCarNumber.getText().toString());
        // Exactly one marker is drawn even without the code.
        assertEquals(1, m.map.getMapScreenMarkers().size());
    }
}
