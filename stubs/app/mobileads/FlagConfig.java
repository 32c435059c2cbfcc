// Stand-in for the ads SDK's flag store: a plain map.
package app.mobileads;

import java.util.HashMap;
import java.util.Map;

public class FlagConfig {
    public static final FlagConfig INSTANCE = new FlagConfig();
    public final Map<Object, Boolean> flags = new HashMap<>();
}
