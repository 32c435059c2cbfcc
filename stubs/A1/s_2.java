// Stand-in for GMS registration: a holder.
package A1;

public class s_2 {
    public int a;
    public Object b;
    public Object c;
    public Object d;
}
