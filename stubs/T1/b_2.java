// Stand-in for the fused location client: a GoogleApi.
package T1;

import android.content.Context;

public class b_2 extends C1.i_2 {
    public static final C1.e_2 A = new C1.e_2("LocationServices.API");

    public b_2(Context context, C1.e_2 api, C1.a_2 options, C1.h settings) {
        super(context, api, options, settings);
    }
}
