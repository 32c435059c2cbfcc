package app.host;

/** Holds whether its lifecycle is started; StartStopObserver keeps it up to date. */
public class Host {
    public boolean started;
}
