package com.dormevio.zhiyue.android.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Who waits for the app's start-up: AppContext.afterBgInit calls {@link #runTasks()} once the
 * background start-up has finished, which tells each registered listener ({@link AppInitListener#doEnd()}).
 */
public class AppInitManager {
    private static final AppInitManager INSTANCE = new AppInitManager();

    private final List<AppInitListener> listeners = new CopyOnWriteArrayList<>();

    public static class AppInitListener {
        public void doEnd() {
        }
    }

    public static AppInitManager getInstance() {
        return INSTANCE;
    }

    public void register(AppInitListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(AppInitListener listener) {
        listeners.remove(listener);
    }

    public void addListener(AppInitListener listener) {
        register(listener);
    }

    public void removeListener(AppInitListener listener) {
        unregister(listener);
    }

    /** Tells every listener registered now that the start-up has finished. */
    public void runTasks() {
        for (AppInitListener listener : listeners) {
            listener.doEnd();
        }
    }
}
