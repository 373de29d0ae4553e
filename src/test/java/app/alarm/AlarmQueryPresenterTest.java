/*
 * Runs AlarmQueryPresenter.queryAlarmList against the stub server and checks the per-type alarm
 * counts it returns. query signs in a session for a fixed phone, builds a range from midnight
 * seven days back to the end of today, and blocks until the success callback fills the reference.
 * One test checks the counts for two plates that have alarms; the other checks that a plate with
 * none sums to zero.
 */
package app.alarm;

import com.pelrerel.wlhy.driver.AppTestSupport;
import com.pelrerel.wlhy.driver.bean.SearchAlarmTBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import app.api.callback.ApiCallback;
import app.prefs.AppPrefs;
import stubserver.AccountRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The alarm statistics query: counts per requested type, for the plates sent. */
@RunWith(RobolectricTestRunner.class)
public class AlarmQueryPresenterTest {
    /**
     * The reply is expected to hold one entry per id in this list, in the same order, which is why
     * the assertions read entries by index.
     */
    private static final List<Integer> TYPES = Arrays.asList(1048576, 134217728, 2, 4, 524288, 268435456, 8388608);

    private SearchAlarmTBean query(List<String> plates) {
        StubServer s = AppTestSupport.server();
        AppPrefs.getInstance().setToken(AccountRoutes.session(s, "13912345678"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // 7 * 24 * 3600_000L is 604,800,000 ms, or seven days. Only the day part is formatted, and
        // the time of day is appended as text.
        String start = day.format(System.currentTimeMillis() - 7 * 24 * 3600_000L) + " 00:00:00";
        String end = day.format(System.currentTimeMillis()) + " 23:59:59";
        AtomicReference<SearchAlarmTBean> reply = new AtomicReference<>();
        new AlarmQueryPresenter(RuntimeEnvironment.getApplication())
                .queryAlarmList(start, end, TYPES, plates, reply::set, new ApiCallback());
        // The presenter answers asynchronously, so the test polls until the success callback has
        // stored the reply.
        AppTestSupport.waitUntil("the counts", () -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void countsEachRequestedTypeForThePlatesSent() {
        SearchAlarmTBean counts = query(Arrays.asList("沪A12345", "渝A22222"));
        // One entry comes back per requested type, including types with a zero count.
        assertEquals(7, counts.getList().size());
        // 1048576 (渝A22222), none, 2 ×2 and 4 (沪A12345)
        assertEquals("围栏超速", counts.getList().get(0).getAlarmName());
        assertEquals(1, counts.getList().get(0).getCount());
        assertEquals(0, counts.getList().get(1).getCount());
        // Each entry's id is the type number as text.
        assertEquals("2", counts.getList().get(2).getId());
        assertEquals(2, counts.getList().get(2).getCount());
        assertEquals(1, counts.getList().get(3).getCount());
    }

    @Test
    public void aPlateWithNoMatch_countsNothing() {
        SearchAlarmTBean counts = query(Collections.singletonList("京Z99999"));
        int total = 0;
        // Every entry is summed, so a nonzero count for any type fails the test.
        for (SearchAlarmTBean.ListBean item : counts.getList()) total += item.getCount();
        assertEquals(0, total);
    }
}
