/*
 * Checks that normalizeDate writes one day in the given output pattern, whether the input is
 * slash-separated, compact yyyyMMdd, or epoch seconds or milliseconds.
 */
package app.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DateUtilsTest {

    @Test
    public void billDatesOfEachFormGiveTheSameDay() {
        assertEquals("2023-12-08", DateUtils.normalizeDate("yyyy-MM-dd", "2023/12/08"));
        assertEquals("2023-12-08", DateUtils.normalizeDate("yyyy-MM-dd", "20231208"));
        // seconds and milliseconds since 1970 (2023-12-08, early morning UTC) that "yyyyMMdd" also reads, as 1702-01-12
        assertEquals("2023-12-08", DateUtils.normalizeDate("yyyy-MM-dd", "1702010012"));
        assertEquals("2023-12-08", DateUtils.normalizeDate("yyyy-MM-dd", "1702010000012"));
    }
}
