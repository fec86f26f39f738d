package callback;

import http.HttpResponse;

import java.io.IOException;

/**
 * The answer to a request sent with {@code net.ApiClient}: the client parses the body into
 * {@link #parserResultBean()} (or a list of {@link #parserResultListOrMap()}), calls
 * {@link #memery} first (a place to update caches) and then {@link #onResponse}.
 */
public class JsonResponseCallback<T> {

    public void onResponse(HttpResponse response) throws IOException {
    }

    public void memery(HttpResponse response) {
    }

    public Class<T> parserResultBean() {
        return null;
    }

    /** The element type when the data is a list. */
    public Class parserResultListOrMap() {
        return null;
    }
}
