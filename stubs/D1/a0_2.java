// Stand-in for GMS register call: a holder.
package D1;

public class a0_2 {
    public final A1.s_2 reg;
    public final l_2 holder;
    public final int methodKey;

    public a0_2(A1.s_2 reg, l_2 holder, int methodKey) {
        this.reg = reg;
        this.holder = holder;
        this.methodKey = methodKey;
    }
}
