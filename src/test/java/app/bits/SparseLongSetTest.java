package app.bits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SparseLongSetTest {
    @Test
    public void removingASiblingSetDropsTheValuesBelowTheBaseTheyShare() {
        // Adding 300 slides the windows up to base 256 and moves 3 and 5 into the array below it.
        SparseLongSet common = new SparseLongSet(0L, 0L, 0L, null).add(3L).add(5L).add(300L);
        assertEquals(256L, common.base);
        SparseLongSet first = common.add(260L);
        SparseLongSet second = common.add(261L);
        // Same base and the very same array: the windows' fast path.
        SparseLongSet difference = first.removeAll(second);
        assertFalse(difference.contains(3L));
        assertFalse(difference.contains(5L));
        assertFalse(difference.contains(300L));
        assertTrue(difference.contains(260L));
    }
}
