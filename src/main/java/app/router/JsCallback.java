package app.router;

/**
 * The answer channel of a web page's call to a native JS service: code 0 with a result, or an
 * error code with a message and a tip for the user.
 */
public interface JsCallback {

    void sendResult(int code, Object result, String msg, String tips);

    default void onSuccess(Object result) {
        sendResult(0, result, "", "");
    }

    default void resolve(Object result) {
        onSuccess(result);
    }

    default void onError(int code, String msg, String tips) {
        sendResult(code, null, msg, tips);
    }

    default void onError(Throwable error) {
        String msg = error == null ? "" : String.valueOf(error.getMessage());
        onError(1, msg, msg);
    }
}
