package location;

import app.handlers.DismissCallback;

/** A DismissCallback for a caller that has nothing left to do after the ad. */
public final class LocationClientApi implements DismissCallback {

    public final int action;

    public LocationClientApi(int action) {
        this.action = action;
    }

    @Override
    public void onDismissed() {
    }
}
