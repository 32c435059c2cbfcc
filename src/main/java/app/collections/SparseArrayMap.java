package app.collections;

/**
 * Int-keyed map held as two parallel arrays sorted by key. Only slots 0 to size-1 are live, and a
 * removed entry keeps its key with DELETED as its value.
 */
public final class SparseArrayMap implements Cloneable {
    public static final Object DELETED = new Object();
    public int size;

    public int[] keys;
    public Object[] values;

    public SparseArrayMap() {
        // Round 10 four-byte slots up to an ideal allocation size
        int exponent = 4;
        int idealBytes;
        while (true) {
            idealBytes = 40;
            if (exponent >= 32) {
                break;
            }
            idealBytes = (1 << exponent) - 12;
            if (40 <= idealBytes) {
                break;
            }
            exponent++;
        }
        int initialCapacity = idealBytes / 4;
        this.keys = new int[initialCapacity];
        this.values = new Object[initialCapacity];
    }

    /**
     * Puts a key/value pair into the array, optimizing for the case where
     * the key is greater than all existing keys in the array.
     */
    public final void append(int key, Object value) {
        int size = this.size;
        // A key not above the current last key goes through put, which uses binary search and so
        // keeps the keys sorted.
        if (size != 0 && key <= keys[size - 1]) {
            put(key, value);
            return;
        }

        if (size >= keys.length) {
            // Grow the array
            int n = (size + 1) * 4;
            for (int exponent = 4; exponent < 32; exponent++) {
                int ideal = (1 << exponent) - 12;
                if (n <= ideal) {
                    n = ideal;
                    break;
                }
            }
            n /= 4;

            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];

            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);

            keys = nkeys;
            values = nvalues;
        }

        values[size] = value;
        keys[size] = key;
        this.size = size + 1;
    }

    @Override
    public final SparseArrayMap clone() {
        try {
            SparseArrayMap clone = (SparseArrayMap) super.clone();
            // The arrays are copied so writes to the clone leave this map alone. The stored value
            // objects stay shared.
            clone.keys = keys.clone();
            clone.values = values.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            // Cannot happen because this class implements Cloneable.
            throw new AssertionError(cnse);
        }
    }

    /**
     * Gets the Object mapped from the specified key, or the specified Object
     * if no such mapping has been made.
     */
    public final Object getOrDefault(int key, Integer valueIfKeyNotFound) {
        int i = ArrayUtils.binarySearch(size, key, keys);

        // A slot marked DELETED counts as absent.
        if (i < 0 || values[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return values[i];
        }
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    public final void put(int key, Object value) {
        int i = ArrayUtils.binarySearch(size, key, keys);

        if (i >= 0) {
            values[i] = value;
        } else {
            // A negative search result is complemented here to give the insertion index.
            i = ~i;

            // A DELETED slot at the insertion index is reused without shifting. The new key still
            // lies between its neighbours, so the order holds.
            if (i < size && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;
                return;
            }
            if (size >= keys.length) {
                // Grow the array
                int n = (size + 1) * 4;
                for (int exponent = 4; exponent < 32; exponent++) {
                    int ideal = (1 << exponent) - 12;
                    if (n <= ideal) {
                        n = ideal;
                        break;
                    }
                }
                n /= 4;

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }
            int n = size - i;
            if (n != 0) {
                // Shifts the tail right by one to open slot i.
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }
            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    /**
     * Returns a string representation of this object and its contents.
     */
    @Override
    public final String toString() {
        int size = this.size;
        if (size <= 0) {
            return "{}";
        }
        // Sized at about 28 characters per entry.
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keys[i];
            buffer.append(key);
            buffer.append('=');
            Object value = this.values[i];
            // A map that contains itself prints "(this Map)" instead of recursing forever.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
