// Stand-in for GMS manager message: a holder.
package D1;

public class V_2 {
    public final b0_2 pair;
    public final int id;
    public final C1.i_2 client;

    public V_2(b0_2 pair, int id, C1.i_2 client) {
        this.pair = pair;
        this.id = id;
        this.client = client;
    }
}
