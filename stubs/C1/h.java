// Stand-in for GMS client settings: the default.
package C1;

public final class h {
    public static final h b = new h();
}
