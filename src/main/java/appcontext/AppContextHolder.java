package appcontext;

import android.app.Application;
import android.content.Context;

/** The application context for code that is handed none. */
public class AppContextHolder {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
