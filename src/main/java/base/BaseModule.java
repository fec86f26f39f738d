package base;

import android.app.Application;

/** A module of the app, started by AppBootstrap.initSdks in a fixed order (base, common, business, page). */
public class BaseModule {
    public static final BaseModule INSTANCE = new BaseModule();

    private Application application;

    public void init(Application application) {
        this.application = application;
    }

    public boolean isInitialized() {
        return application != null;
    }
}
