package app.bits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import androidx.compose.runtime.snapshots.SnapshotIdSet;

public class SnapshotIdSetTest {
    @Test
    public void removingASiblingSetDropsTheValuesBelowTheBaseTheyShare() {
        // Adding 300 slides the windows up to base 256 and moves 3 and 5 into the array below it.
        SnapshotIdSet common = new SnapshotIdSet(0L, 0L, 0L, null).set(3L).set(5L).set(300L);
        assertEquals(256L, common.lowerBound);
        SnapshotIdSet first = common.set(260L);
        SnapshotIdSet second = common.set(261L);
        // Same base and the very same array: the windows' fast path.
        SnapshotIdSet difference = first.andNot(second);
        assertFalse(difference.get(3L));
        assertFalse(difference.get(5L));
        assertFalse(difference.get(300L));
        assertTrue(difference.get(260L));
    }
}
