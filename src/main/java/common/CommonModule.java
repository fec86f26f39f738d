package common;

import android.app.Application;

/** A module of the app, started by AppBootstrap.initSdks in a fixed order (base, common, business, page). */
public class CommonModule {
    public static final CommonModule INSTANCE = new CommonModule();

    private Application application;

    public void init(Application application) {
        this.application = application;
    }

    public boolean isInitialized() {
        return application != null;
    }
}
