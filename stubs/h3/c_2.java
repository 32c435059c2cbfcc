// Stand-in for GMS unregister call: a holder.
package h3;

public class c_2 {
    public final A1.s_2 reg;
    public final D1.j_2 key;

    public c_2(A1.s_2 reg, D1.j_2 key) {
        this.reg = reg;
        this.key = key;
    }
}
