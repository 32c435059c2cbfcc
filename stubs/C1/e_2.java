// Stand-in for GMS Api: a named descriptor.
package C1;

public class e_2 {
    public final String name;

    public e_2(String name) {
        this.name = name;
    }
}
