// Stand-in for GMS Preconditions: argument checks.
package E1;

public final class D_2 {
    public static <T> T j(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static String f(String s, String message) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return s;
    }
}
