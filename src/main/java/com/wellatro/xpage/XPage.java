package com.wellatro.xpage;

import android.app.Application;

import com.dormevio.zhiyue.android.utils.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import route.RouteEntry;

/**
 * The page router: routes added at start-up ({@link #addRoute}) and opened by path ({@link #open}).
 * {@link #getInstance()} is the router, {@link #init} binds it to the application.
 */
public class XPage {
    private static final XPage INSTANCE = new XPage();

    private final Map<String, RouteEntry> routes = new ConcurrentHashMap<>();
    private Application application;

    public static XPage getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void addRoute(RouteEntry entry) {
        routes.put(entry.path, entry);
    }

    public RouteEntry getRoute(String path) {
        return routes.get(path);
    }

    /** Opens the route at path; false when no route has that path. */
    public boolean open(String path, Map<String, ?> params) {
        RouteEntry entry = routes.get(path);
        if (entry == null) {
            Logger.warn("XPage", "no route " + path);
            return false;
        }
        entry.handler.handle(params);
        return true;
    }
}
