// Stand-in for GMS Api options: a marker.
package C1;

public interface a_2 {
}
