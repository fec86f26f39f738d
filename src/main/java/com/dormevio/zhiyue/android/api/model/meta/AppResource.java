package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The app's resources as app/appboot answers them: the splash picture (an image id, blank when there is none),
 * its size, how many seconds it shows, and the link it leads to.
 */
public class AppResource {
    private String splash;
    private int splashWidth;
    private int splashHeight;
    private int splashTime;
    private LinkBvo splashLink;

    public String getSplash() {
        return splash;
    }

    public int getSplashWidth() {
        return splashWidth;
    }

    public int getSplashHeight() {
        return splashHeight;
    }

    public int getSplashTime() {
        return splashTime;
    }

    public LinkBvo getSplashLink() {
        return splashLink;
    }
}
