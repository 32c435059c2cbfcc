// Stand-in for GMS calls and task: a holder.
package D1;

public class b0_2 {
    public final W_2 calls;
    public final d2.h task;

    public b0_2(W_2 calls, d2.h task) {
        this.calls = calls;
        this.task = task;
    }
}
