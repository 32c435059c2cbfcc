// Stand-in for the ads SDK's setting manager: keeps what it is given.
package app.mobileads;

public class SettingManager {
    public InitListener initListener;
    public SettingsProvider provider;

    public void setInitListener(InitListener initListener) { this.initListener = initListener; }

    public void setProvider(SettingsProvider provider) { this.provider = provider; }
}
