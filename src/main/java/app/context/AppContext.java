package app.context;

import android.content.Context;

/** The application context for the Kotlin request helpers; set at start-up by appcontext.AppContextHolder. */
public class AppContext {
    public static Context mContext;
}
