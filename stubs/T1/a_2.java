// Stand-in for GMS registration builder: a holder.
package T1;

public class a_2 {
    public C1.i_2 u;
    public boolean s;
    public D1.l_2 t;
}
