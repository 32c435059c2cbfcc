// Stand-in for the ads SDK's flags: always off.
package app.mobileads;

public class Flag {
    public static final Flag BACKGROUND_INIT = new Flag(), FALLBACK_INIT = new Flag();

    public boolean get() { return false; }
}
