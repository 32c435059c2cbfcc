// Stand-in for the ads SDK's settings provider: holds nothing.
package app.mobileads;

public class SettingsProvider {
}
