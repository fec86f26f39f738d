package appcontext;

import android.app.Application;
import android.content.Context;

import app.context.AppContext;

/** The application context for code that is handed none (also as app.context.AppContext.mContext). */
public class AppContextHolder {
    private static Application application;

    public static void init(Application app) {
        application = app;
        AppContext.mContext = app;
    }

    public static Context getContext() {
        return application;
    }
}
