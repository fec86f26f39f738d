/*
 * Carries one HTTP call from request to result. Its Builder fixes the URL, form parameters and
 * JSON body. The client then records the status and body with setAnswer, a failure with setError,
 * the parsed bean with setData, and the server's result code and message with setResult.
 * isSuccessful and isSuccess read these fields at different strictness, and several getters are
 * aliases of the same data or body.
 */
package http;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP exchange: built as a request ({@link #newBuilder()}), then filled by
 * {@code net.ApiClient} with the answer and the bean that the callback asked for.
 * Error codes: {@link #ERROR_NETWORK}, {@link #ERROR_TIMEOUT}, {@link #ERROR_PARSE}, {@link #ERROR_HTTP}.
 */
public class HttpResponse {
    /**
     * ERROR_NONE stays the code until setAnswer sees a non-2xx status or setError sets another.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NETWORK = 2;
    public static final int ERROR_TIMEOUT = 7;
    public static final int ERROR_HTTP = 9;
    public static final int ERROR_PARSE = 12;

    private final String url;
    private final Map<String, String> params;
    private final String jsonBody;

    private int httpCode;
    private String body;
    private int errorCode = ERROR_NONE;
    private Throwable error;
    private Object data;
    private int code;
    private String message;

    protected HttpResponse(Builder builder) {
        this.url = builder.url;
        // The response holds the builder's own map, so later param calls on the same builder also
        // show up here.
        this.params = builder.params;
        this.jsonBody = builder.jsonBody;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newRequest() {
        return new Builder();
    }

    public static class Builder {
        private String url;
        /**
         * params copies the entries it is given into this map, and param adds one key, replacing
         * an earlier value of the same key.
         */
        private final Map<String, String> params = new HashMap<>();
        private String jsonBody;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder jsonBody(Object json) {
            // Any object is stored as its toString form; for example, a JSONObject becomes its
            // JSON text.
            this.jsonBody = json == null ? null : json.toString();
            return this;
        }

        public HttpResponse build() {
            return new HttpResponse(this);
        }
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getJsonBody() {
        return jsonBody;
    }

    /** Filled by the client once the server has answered. */
    public void setAnswer(int httpCode, String body) {
        this.httpCode = httpCode;
        this.body = body;
        // For example, a 404 or a 500 marks ERROR_HTTP, while a 204 leaves the error code as it
        // was.
        if (httpCode < 200 || httpCode > 299) {
            errorCode = ERROR_HTTP;
        }
    }

    public void setError(int errorCode, Throwable error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /** The server's own result code and message, when its answer carries them. */
    public void setResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getHttpCode() {
        return httpCode;
    }

    /** The server answered with 2xx. */
    public boolean isSuccessful() {
        // This checks neither errorCode nor code, so a 200 whose parse failed still passes here.
        return httpCode >= 200 && httpCode <= 299 && error == null;
    }

    /** The server answered with 2xx, the answer was parsed and its result code is 0. */
    public boolean isSuccess() {
        // For example, with status 200, no error and ERROR_NONE, a result code of 0 passes and a
        // server code of 1 fails.
        return isSuccessful() && errorCode == ERROR_NONE && code == 0;
    }

    public Object getData() {
        return data;
    }

    public Object getResult() {
        return data;
    }

    public Object getBean() {
        return data;
    }

    public Object getParsedResult() {
        return data;
    }

    public String getBody() {
        return body;
    }

    public String getRawBody() {
        return body;
    }

    public String getContent() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Throwable getError() {
        return error;
    }

    public String getErrorMessage() {
        // The exception's message is preferred; without one, the server's message is returned,
        // which may be null.
        if (error != null && error.getMessage() != null) {
            return error.getMessage();
        }
        return message;
    }
}
