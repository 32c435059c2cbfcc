// Stand-in for the ads SDK's ad request: holds the builder.
package app.ads;

import androidx.fragment.app.k_2;

public class AdRequestData {
    public final k_2 builder;

    public AdRequestData(k_2 builder) { this.builder = builder; }
}
