/*
 * Runs HTTP calls through one shared OkHttpClient and fills the caller's HttpResponse with the
 * status, body, parsed data or an error code. enqueue, get and post hand the work to a shared
 * worker pool. The calling thread does the work for execute. fetch builds the request with
 * toRequest, reads the answer, and parses it only on success. deliver then calls the callback's
 * memery and onResponse, usually on the main looper. get and post can also serve or store raw
 * bodies in the process-wide CACHE, keyed by the options and stamped with the time they were
 * saved.
 */
package net;

import callback.JsonResponseCallback;
import http.HttpResponse;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ServerResponseJsApiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends an {@link HttpResponse} request (a GET, or a POST when it has a JSON body) on a worker
 * thread and hands the filled response to a {@link JsonResponseCallback}. An answer of the form
 * {code, message, data} is unwrapped: the callback's bean is parsed from data, unless the bean is the envelope
 * itself (it has a code field).
 */
public class ApiClient {
    /**
     * A single client is shared by every ApiClient instance, so all calls reuse one connection
     * pool.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * A cached pool starts a new thread whenever all existing ones are busy and reuses idle ones,
     * so concurrent requests are not queued behind each other.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();

    /**
     * Used only as the log tag in fetch and in the callback error logs.
     */
    private final String tag;

    private ApiClient(String tag) {
        this.tag = tag;
    }

    public static ApiClient withTag(String tag) {
        return new ApiClient(tag);
    }

    /**
     * Same as withTag; both build a new instance around the tag.
     */
    public static ApiClient create(String tag) {
        return new ApiClient(tag);
    }

    /**
     * fetch finishes completely on the worker before deliver is posted, so the callback always
     * sees a filled response.
     */
    public <T> void enqueue(HttpResponse request, JsonResponseCallback<T> callback) {
        // The screens touch their views in the callback, so it runs on the main thread.
        WORKERS.execute(() -> {
            fetch(request, callback);
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> deliver(request, callback));
        });
    }

    /** Sends the request on the calling thread. */
    public <T> HttpResponse execute(HttpResponse request, JsonResponseCallback<T> callback) {
        fetch(request, callback);
        deliver(request, callback);
        return request;
    }

    private <T> void fetch(HttpResponse request, JsonResponseCallback<T> callback) {
        try {
            Response answer = HTTP.newCall(toRequest(request)).execute();
            try {
                // The body is read fully into a string before the response is closed. A missing
                // body is stored as an empty string.
                request.setAnswer(answer.code(), answer.body() == null ? "" : answer.body().string());
                ServerResponseJsApiUtils.ResponseJsApiManager(request.getBody());
            } finally {
                // Closing in finally frees the connection even when reading the body or the JS-API
                // hook throws.
                answer.close();
            }
            // Parsing happens only for a successful answer with a callback. A parse failure is
            // recorded on the response as ERROR_PARSE, not thrown.
            if (request.isSuccessful() && callback != null) {
                parse(request, callback);
            }
        } catch (InterruptedIOException e) {
            request.setError(HttpResponse.ERROR_TIMEOUT, e);
        } catch (IOException | IllegalArgumentException e) {
            request.setError(HttpResponse.ERROR_NETWORK, e);
        }
        Logger.debug(tag, "http " + request.getUrl() + " -> " + request.getHttpCode() + " error " + request.getErrorCode());
    }

    /**
     * memery runs before onResponse. If memery throws IOException, onResponse is skipped and the
     * error is only logged.
     */
    private <T> void deliver(HttpResponse request, JsonResponseCallback<T> callback) {
        if (callback != null) {
            try {
                callback.memery(request);
                callback.onResponse(request);
            } catch (IOException e) {
                Logger.error(tag, "callback error ", e);
            }
        }
    }

    /** Hands an answer that has no memery step to the callback's onResponse on the main thread. */
    private <T> void respond(HttpResponse request, JsonResponseCallback<T> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            try {
                callback.onResponse(request);
            } catch (IOException e) {
                Logger.error(tag, "callback error ", e);
            }
        });
    }

    /**
     * A JSON body always makes a POST, and params are then ignored. Otherwise the request is a
     * GET: with no params the URL is used as is, and with params such as {page=2} each pair is
     * added as a query parameter, giving ?page=2.
     */
    private static Request toRequest(HttpResponse request) {
        Request.Builder builder = new Request.Builder();
        if (request.getJsonBody() != null) {
            builder.url(request.getUrl()).post(RequestBody.create(request.getJsonBody(),
                    MediaType.get("application/json; charset=utf-8")));
        } else if (request.getParams().isEmpty()) {
            builder.url(request.getUrl());
        } else {
            okhttp3.HttpUrl.Builder url = okhttp3.HttpUrl.get(request.getUrl()).newBuilder();
            for (Map.Entry<String, String> e : request.getParams().entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(url.build());
        }
        return builder.build();
    }

    /**
     * A String bean takes the raw body. Otherwise, for an object with code 0, message "ok" and a
     * data field, the code and message are stored and the bean is read from data. If the bean has
     * its own code field, it is read from the whole object instead. A list element class wins over
     * the bean. If both are null, only the code and message are set.
     */
    private static void parse(HttpResponse response, JsonResponseCallback<?> callback) {
        Class<?> bean = callback.parserResultBean();
        Class<?> element = callback.parserResultListOrMap();
        try {
            if (bean == String.class) {
                response.setData(response.getBody());
                return;
            }
            JsonElement json = GSON.fromJson(response.getBody(), JsonElement.class);
            JsonElement data = json;
            if (json != null && json.isJsonObject() && json.getAsJsonObject().has("code")) {
                JsonObject envelope = json.getAsJsonObject();
                response.setResult(envelope.get("code").getAsInt(),
                        envelope.has("message") && !envelope.get("message").isJsonNull()
                                ? envelope.get("message").getAsString() : null);
                data = envelope.has("data") && (bean == null || !readsEnvelope(bean)) ? envelope.get("data") : json;
            }
            if (element != null) {
                response.setData(GSON.fromJson(data, TypeToken.getParameterized(List.class, element).getType()));
            } else if (bean != null) {
                response.setData(GSON.fromJson(data, bean));
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            response.setError(HttpResponse.ERROR_PARSE, e);
        }
    }
    /**
     * Maps a cache key to {save time in millis as Long, raw body}. It is a concurrent map because
     * worker threads read and write it at the same time.
     */
    private static final Map<String, Object[]> CACHE = new java.util.concurrent.ConcurrentHashMap<>();

    /** A GET on a worker thread; the options say whether a fresh saved answer serves it and whether it is saved. */
    public <T> void get(HttpResponse request, cacheoption.CacheOptions options, JsonResponseCallback<T> callback,
                        httpcallback.RequestCallback requestCallback) {
        WORKERS.execute(() -> send(request, options, callback, false));
    }

    /** A POST on a worker thread: the JSON body when the request has one, else its parameters as a form. */
    public <T> void post(HttpResponse request, cacheoption.CacheOptions options, JsonResponseCallback<T> callback,
                         httpcallback.RequestCallback requestCallback) {
        WORKERS.execute(() -> send(request, options, callback, true));
    }

    /**
     * Serves from the cache, or else sends the request and then possibly saves the body. In the
     * cache-hit case the method returns early, so a served entry keeps its original timestamp.
     */
    private <T> void send(HttpResponse request, cacheoption.CacheOptions options, JsonResponseCallback<T> callback, boolean post) {
        String key = options.cacheKey(request.getUrl(), request.getParams(), request.getJsonBody());
        Object[] saved = CACHE.get(key);
        // The cache is used only under the onlyCache policy and while the entry is young enough.
        // With cacheTime 60000, an entry saved 30000 ms ago is served; one saved 90000 ms ago goes
        // to the network.
        if (options.getCachePolicy() == com.dormevio.zhiyue.android.applet.httpcache.NetworkCachePolicy.onlyCache
                && saved != null && System.currentTimeMillis() - (Long) saved[0] <= options.getCacheTime()) {
            // A cache hit is recorded as status 200 with the saved body, then parsed like a live
            // answer.
            request.setAnswer(200, (String) saved[1]);
            parse(request, callback);
            respond(request, callback);
            return;
        }
        // GETs and JSON POSTs take the same path as enqueue. Only a POST without a JSON body is
        // sent as a form here.
        if (!post || request.getJsonBody() != null) {
            fetch(request, callback);
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> deliver(request, callback));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : request.getParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            // try-with-resources closes the response after the body has been read into the
            // request.
            try (Response answer = HTTP.newCall(new Request.Builder().url(request.getUrl()).post(form.build()).build()).execute()) {
                request.setAnswer(answer.code(), answer.body() == null ? "" : answer.body().string());
                ServerResponseJsApiUtils.ResponseJsApiManager(request.getBody());
            } catch (InterruptedIOException e) {
                request.setError(HttpResponse.ERROR_TIMEOUT, e);
            } catch (IOException | IllegalArgumentException e) {
                request.setError(HttpResponse.ERROR_NETWORK, e);
            }
            if (request.isSuccessful()) {
                parse(request, callback);
            }
            // respond, not deliver, is used here, so the form path calls onResponse without
            // memery.
            respond(request, callback);
        }
        // On the fetch path, deliver is only posted to the main thread, so the callback may run
        // before or after this save.
        if (options.isSaveCache() && request.isSuccessful()) {
            CACHE.put(key, new Object[]{System.currentTimeMillis(), request.getBody()});
        }
    }

    /** A bean with a code field of its own (the live server's answers) is the whole envelope, data inside it. */
    private static boolean readsEnvelope(Class<?> bean) {
        // Walks the superclass chain up to, but not including, Object. A field named code of any
        // visibility in any ancestor makes the bean read the whole envelope.
        for (Class<?> c = bean; c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                if (field.getName().equals("code")) {
                    return true;
                }
            }
        }
        return false;
    }
}
