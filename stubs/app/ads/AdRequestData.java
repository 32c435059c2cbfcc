// Stand-in for the ads SDK's ad request: holds the builder.
package app.ads;

public class AdRequestData {
    public final AdRequestBuilder builder;

    public AdRequestData(AdRequestBuilder builder) { this.builder = builder; }
}
