// Stand-in for the ads SDK's init listener: does nothing.
package app.mobileads;

public class InitListener {
    public InitListener(AdsInitializer initializer) {}
}
