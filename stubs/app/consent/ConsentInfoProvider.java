// Stand-in for the consent SDK's info provider: returns the module's consent info.
package app.consent;

public class ConsentInfoProvider {
    private final ConsentInfo info;

    ConsentInfoProvider(ConsentInfo info) { this.info = info; }

    public ConsentInfo get() { return info; }
}
