// Stand-in for the StartApp splash ad settings: it keeps what it is given; no splash is shown.
package com.startapp.android.publish.splash;

public class SplashConfig {

    public enum Theme { BLAZE }

    public enum Orientation { PORTRAIT }

    Theme theme;
    String appName;
    int logo;
    Orientation orientation;

    public SplashConfig setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }

    public SplashConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public SplashConfig setLogo(int logo) {
        this.logo = logo;
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        this.orientation = orientation;
        return this;
    }
}
