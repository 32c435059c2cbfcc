// Stand-in for GMS update call: a holder.
package I0;

import com.google.android.gms.location.LocationRequest;

public class e_2 {
    public final T1.a_2 builder;
    public final int kind;
    public final LocationRequest request;

    public e_2(T1.a_2 builder, int kind, LocationRequest request) {
        this.builder = builder;
        this.kind = kind;
        this.request = request;
    }
}
