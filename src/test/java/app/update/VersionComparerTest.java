/*
 * Pins down isNewerVersion(a, b), which is true only when b is later than a. Parts are compared as
 * numbers, missing trailing parts act as zero, and a blank side gives false.
 */
package app.update;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VersionComparerTest {

    @Test
    public void comparesPartsAsNumbers() {
        // As text, "10" sorts before "2". As numbers, 10 > 2, so 1.10.0 is newer.
        assertTrue(VersionComparer.isNewerVersion("1.2.0", "1.10.0"));
        assertFalse(VersionComparer.isNewerVersion("1.10.0", "1.9.9"));
        assertFalse(VersionComparer.isNewerVersion("1.0.0", "1.0.0"));
    }

    @Test
    public void extraPartsCountOnlyWhenNotZero() {
        assertTrue(VersionComparer.isNewerVersion("1.2", "1.2.1"));
        // The missing third part of "1.2" counts as 0, so the two are equal and not newer.
        assertFalse(VersionComparer.isNewerVersion("1.2", "1.2.0"));
        assertFalse(VersionComparer.isNewerVersion("1.2.1", "1.2"));
    }

    @Test
    public void anEmptyVersionIsNeverNewer() {
        assertFalse(VersionComparer.isNewerVersion("", "2.0"));
        // A version of only a space counts as empty.
        assertFalse(VersionComparer.isNewerVersion("1.0", " "));
    }
}
