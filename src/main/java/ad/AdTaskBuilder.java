package ad;

import org.json.JSONObject;

import app.router.RequestBuilder;
import service.ServiceManager;

/**
 * A call of a native service (one registered with service.ServiceManager under its name) made from the
 * app's own code, as a web page makes it through the bridge: the service, its action (method) and
 * its parameters (params, or data), then execute() or send(). The answer comes back to onResult, and
 * to onSuccess or onFailure, as a RequestBuilder whose data is the service's result (or, after a
 * failure, the error's message); this task's data and code are then the same.
 */
public class AdTaskBuilder {

    /** Hears the task's answer. */
    public interface Callback {
        void invoke(RequestBuilder answer);
    }

    private final String serviceName;
    private String action;
    private Object data;
    private int code = -1;
    private Callback resultCallback;
    private Callback successCallback;
    private Callback failureCallback;

    public AdTaskBuilder(String serviceName) {
        this.serviceName = serviceName;
    }

    public AdTaskBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public AdTaskBuilder setMethod(String method) {
        return setAction(method);
    }

    public AdTaskBuilder method(String method) {
        return setAction(method);
    }

    public AdTaskBuilder setData(JSONObject data) {
        this.data = data;
        return this;
    }

    public AdTaskBuilder setParams(JSONObject params) {
        return setData(params);
    }

    public AdTaskBuilder params(JSONObject params) {
        return setData(params);
    }

    public AdTaskBuilder onResult(Callback callback) {
        this.resultCallback = callback;
        return this;
    }

    public AdTaskBuilder onSuccess(Callback callback) {
        this.successCallback = callback;
        return this;
    }

    public AdTaskBuilder onFailure(Callback callback) {
        this.failureCallback = callback;
        return this;
    }

    /** The service's answer once the task ran (its result, or the error's message); before, the parameters. */
    public Object getData() {
        return data;
    }

    /** 0 once the service answered with a result, its error code after a failure, -1 before. */
    public int getCode() {
        return code;
    }

    /** Calls the service; a service that answers at once has answered when this returns. */
    public void execute() {
        ServiceManager.getInstance().call(serviceName, action, data, null, (code, result, msg, tips) -> {
            this.code = code;
            this.data = code == 0 ? result : msg;
            RequestBuilder answer = new RequestBuilder(null).answer(code, this.data, msg);
            if (resultCallback != null) {
                resultCallback.invoke(answer);
            }
            Callback outcome = code == 0 ? successCallback : failureCallback;
            if (outcome != null) {
                outcome.invoke(answer);
            }
        });
    }

    public void send() {
        execute();
    }
}
