package ad;

import app.router.JsCallback;

/**
 * A native service that web pages call by name (see service.ServiceManager): the bridge calls
 * {@link #dispatch}, which hands the call to {@link #handleAction}.
 */
public abstract class BaseJsService {

    public void dispatch(String serviceName, String action, Object params, Object options, JsCallback callback) {
        handleAction(serviceName, action, params, options, callback);
    }

    public void handleAction(String serviceName, String action, Object params, Object options, JsCallback callback) {
    }

    public void release() {
    }

    public void onDestroy() {
        release();
    }
}
