package com.dormevio.zhiyue.android.utils;

/**
 * The splash picture the app keeps (SplashAdUtils saves it once it loaded): its image, size and seconds, and the
 * JSON of the link it leads to; the splash screen (SplashAdActivity) reads the seconds and the link.
 */
public class SplashSettings {
    private final UserSettings settings;

    public SplashSettings(UserSettings settings) {
        this.settings = settings;
    }

    public void saveSplash(String splash, int width, int height, int seconds) {
        settings.setString("splash.image", splash);
        settings.setInt("splash.width", width);
        settings.setInt("splash.height", height);
        settings.setInt("splash.time", seconds);
    }

    public void saveSplashLink(String linkJson) {
        settings.setString("splash.link", linkJson);
    }

    /** How many seconds the splash shows; 3 before one was saved. */
    public int getSplashTime() {
        return settings.getInt("splash.time", 3);
    }

    /** The JSON of the splash's link, "" when it leads nowhere. */
    public String getSplashLink() {
        return settings.getString("splash.link", "");
    }
}
