// Stand-in for GMS completion listener: no-op.
package W2;

public final class e_2 {
    public static final e_2 t = new e_2();
}
