// Stand-in for GMS call pair: a holder.
package D1;

public class W_2 {
    public final a0_2 reg;
    public final h3.c_2 unreg;

    public W_2(a0_2 reg, h3.c_2 unreg) {
        this.reg = reg;
        this.unreg = unreg;
    }
}
