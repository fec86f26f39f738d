package service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.BaseJsService;
import app.router.JsCallback;

/** The native JS services, registered at start-up under the names that web pages call. */
public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    private final Map<String, BaseJsService> services = new ConcurrentHashMap<>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void register(String name, BaseJsService service) {
        services.put(name, service);
    }

    public BaseJsService getService(String name) {
        return services.get(name);
    }

    /** Hands a page's call to the service registered under name; an unknown name answers an error. */
    public void call(String name, String action, Object params, Object options, JsCallback callback) {
        BaseJsService service = services.get(name);
        if (service == null) {
            callback.onError(404, name + " not registered", "");
            return;
        }
        service.dispatch(name, action, params, options, callback);
    }
}
