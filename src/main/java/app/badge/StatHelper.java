package app.badge;

import android.content.Context;

/** Keeps the app's usage counters while it runs; AppContext stops it when the app is released. */
public class StatHelper {
    private final Context context;
    private volatile boolean running = true;

    public StatHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }
}
