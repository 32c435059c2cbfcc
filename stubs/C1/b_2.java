// Stand-in for GMS NoOptions: one instance.
package C1;

public final class b_2 implements a_2 {
    public static final a_2 a = new b_2();
}
