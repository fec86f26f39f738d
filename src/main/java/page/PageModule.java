package page;

import android.app.Application;

/** A module of the app, started by AppBootstrap.initSdks in a fixed order (base, common, business, page). */
public class PageModule {
    public static final PageModule INSTANCE = new PageModule();

    private Application application;

    public void init(Application application) {
        this.application = application;
    }

    public boolean isInitialized() {
        return application != null;
    }
}
