package app.config;

/**
 * The feed's video preloading as the build's runtime settings give it: "1" in preloadDisabled turns
 * it off, "1" in mobilePreload lets it run on mobile data too.
 */
public class VideoPreloadConfig {

    private final String preloadDisabled;
    private final String mobilePreload;

    public VideoPreloadConfig(String preloadDisabled, String mobilePreload) {
        this.preloadDisabled = preloadDisabled;
        this.mobilePreload = mobilePreload;
    }

    public String getPreloadDisabled() {
        return preloadDisabled;
    }

    public String getMobilePreload() {
        return mobilePreload;
    }
}
