/*
 * Tests SparseArrayMap through its public keys, values and size fields. It covers sorted
 * insertion, overwriting, lookups with a default, and reuse of a DELETED slot. It also covers
 * growth to 40 entries, clone independence, and toString, including a map that holds itself.
 */
package app.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.Arrays;

import org.junit.Test;

public class SparseArrayMapTest {

    @Test
    public void keysStaySortedAndDeletedSlotsAreReused() {
        SparseArrayMap map = new SparseArrayMap();
        map.append(5, "five");
        map.append(9, "nine");
        map.append(1, "one"); // smaller than the last key: goes through put
        map.put(9, "NINE");
        assertArrayEquals(new int[]{1, 5, 9}, Arrays.copyOf(map.keys, map.size));
        assertEquals("NINE", map.getOrDefault(9, 0));
        assertEquals(0, map.getOrDefault(7, 0));

        // Marks key 5's slot deleted by hand, so size stays 3 but getOrDefault misses 5.
        map.values[1] = SparseArrayMap.DELETED;
        assertEquals(-1, map.getOrDefault(5, -1));
        map.put(4, "four"); // lands on the deleted slot of 5
        assertEquals(3, map.size);
        assertArrayEquals(new int[]{1, 4, 9}, Arrays.copyOf(map.keys, map.size));
        // Reusing the slot keeps keys sorted: 4 fits between 1 and 9 without shifting.
        assertEquals("{1=one, 4=four, 9=NINE}", map.toString());
    }

    @Test
    public void growingKeepsEveryEntry() {
        SparseArrayMap map = new SparseArrayMap();
        // Evens 0 to 38 are appended in order, then odds 39 down to 1 are put between them. So
        // index i ends up holding key i.
        for (int key = 0; key < 40; key += 2) {
            map.append(key, key);
        }
        for (int key = 39; key > 0; key -= 2) {
            map.put(key, key);
        }
        assertEquals(40, map.size);
        for (int key = 0; key < 40; key++) {
            assertEquals(key, map.keys[key]);
            assertEquals(key, map.getOrDefault(key, -1));
        }
    }

    @Test
    public void cloneOwnsItsArraysAndToStringStopsAtItself() {
        SparseArrayMap map = new SparseArrayMap();
        assertEquals("{}", map.toString());
        map.append(1, "a");
        SparseArrayMap copy = map.clone();
        copy.put(1, "b");
        // A map containing itself must print (this Map) instead of recursing.
        copy.put(2, copy);
        assertNotSame(map.keys, copy.keys);
        assertEquals("{1=a}", map.toString());
        assertEquals("{1=b, 2=(this Map)}", copy.toString());
    }
}
