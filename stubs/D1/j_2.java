// Stand-in for GMS listener key: listener and type.
package D1;

public class j_2 {
    public final Object listener;
    public final String type;

    public j_2(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }
}
