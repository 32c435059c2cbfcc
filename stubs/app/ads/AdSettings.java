// Stand-in for the ads SDK's settings: holds nothing.
package app.ads;

public class AdSettings {
}
