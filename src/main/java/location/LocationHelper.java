package location;

/** MainActivity's fused location parts: its context, client, callback and error listener. */
public final class LocationHelper {

    public final int action;
    public Object context;
    public Object client;
    public Object callback;
    public Object errorListener;

    public LocationHelper(int action) {
        this.action = action;
    }
}
