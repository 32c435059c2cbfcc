// Stand-in for the ads SDK's ad error: holds a code and message.
package app.ads;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) { this.code = code; this.message = message; }
}
