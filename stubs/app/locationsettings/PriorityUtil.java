// Stand-in for GMS priority check: known values only.
package app.locationsettings;

public final class PriorityUtil {
    public static void checkPriority(int p) {
        if (p != 100 && p != 102 && p != 104 && p != 105) {
            throw new IllegalArgumentException("bad priority " + p);
        }
    }
}
