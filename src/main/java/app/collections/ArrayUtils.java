package app.collections;

public final class ArrayUtils {

    /**
     * Searches the first size keys, sorted ascending, for key. Returns its index, or the bitwise
     * complement of the index where it would be inserted.
     */
    public static int binarySearch(int size, int key, int[] keys) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (keys[mid] < key) {
                lo = mid + 1;
            } else if (keys[mid] > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
