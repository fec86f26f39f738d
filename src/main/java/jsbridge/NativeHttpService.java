/*
 * Serves HTTP requests made from JavaScript. handleAction reads the path and parameters from
 * params, and the method, host, cache and header settings from options. It builds the URL and a
 * CacheOptions, then issues a GET or POST through ApiClient. The response body is parsed as one
 * JSON value and returned through the JsCallback. Transport failures map to bridge error codes
 * 20101 to 20104, and any exception thrown while setting up the request reports 20103. All results
 * arrive asynchronously through callbacks.
 */
package jsbridge;

import app.api.ApiEndpoints;

import cacheoption.CacheOptions;

import com.dormevio.zhiyue.android.applet.httpcache.NetworkCachePolicy;
import com.dormevio.zhiyue.android.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import callback.JsonResponseCallback;
import httpcallback.RequestCallback;

import net.ApiClient;
import http.HttpResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import ad.BaseJsService;
import app.router.JsCallback;

public class NativeHttpService extends BaseJsService {

    public final String serviceName = "NAHttpReqService";
    public static String TAG = "NAHttpReq";

    @Override
    public void release() {

    }

    @Override
    public void handleAction(String serviceName, String action, Object params, Object options, JsCallback callback) {
        try {
            // A params or options value that is not a JSONObject throws ClassCastException here,
            // and a null options throws when it is read; both cases fall to the outer catch and
            // report 20103.
            JSONObject params1 = (JSONObject) params;
            String path = params1.optString("path");
            JSONObject params2 = params1.optJSONObject("params");
            JSONObject options1 = (JSONObject) options;
            // Missing values take defaults: POST, the app's API root as host, no cache read or
            // save, and a cache time of 86400 seconds.
            String method = options1.optString("method", "POST");
            String host = options1.optString("host", ApiEndpoints.apiRootUrl());
            boolean isCache = options1.optInt("isCache", 0) == 1;
            boolean saveCache = options1.optInt("saveCache", 0) == 1;
            int cacheTime = options1.optInt("cacheTime", 86400);
            JSONArray cacheBlackKeys = options1.optJSONArray("cacheBlackKeys");
            JSONObject headers = options1.optJSONObject("httpHeader");
            // Only the POST branch uses this flag; GET always sends form-style params.
            boolean isJson = false;
            if (headers != null) {
                String contentType = headers.optString("Content-Type", "");
                // This is a substring match, so a value such as "application/json; charset=utf-8"
                // also counts as JSON.
                isJson = contentType.contains("application/json");
            }
            // Plain concatenation adds no separator, so either host or path must supply the slash.
            String requestUrl = host + path;
            HashMap<String, String> stringParams = parseParams(params2);

            CacheOptions urlCacheOptions = new CacheOptions();

            // isCache chooses between the two policies: 1 reads only from cache, and any other
            // value reads only from the network. saveCache decides separately whether the response
            // is stored.
            if (isCache) {
                urlCacheOptions.setCachePolicy(NetworkCachePolicy.onlyCache);
            } else {
                urlCacheOptions.setCachePolicy(NetworkCachePolicy.onlyRemote);
            }
            // Converts seconds to milliseconds; the default 86400 gives 86,400,000. The long
            // literal widens the product, so large cacheTime values cannot overflow int.
            urlCacheOptions.setCacheTime(cacheTime * 1000L);
            urlCacheOptions.setSaveCache(saveCache);
            applyCacheBlackKeys(cacheBlackKeys, urlCacheOptions);

            Logger.info("NAHttpReqService", "NAHttpReqService onAction " + " url: " + requestUrl);

            // Only the exact strings "GET" and "get" select GET; "Get" or any other method goes to
            // the POST branch.
            if (method.equals("GET") || method.equals("get")) {
                ApiClient.create(TAG).get(HttpResponse.newBuilder().url(requestUrl).params(stringParams).build(), urlCacheOptions, new JsonResponseCallback<String>() {

                    @Override
                    public void onResponse(HttpResponse httpResponse) throws IOException {
                        if (httpResponse.isSuccessful()) {
                            try {
                                // nextValue reads one JSON value, which may be an object, array,
                                // string, number, boolean or JSONObject.NULL, and passes it on
                                // unchanged. An empty or malformed body throws and is reported as
                                // 20104.
                                JSONTokener tokener = new JSONTokener(httpResponse.getBody());
                                Object json = tokener.nextValue();
                                callback.onSuccess(json);

                            } catch (Exception e) {
                                Logger.logException("NAHttpReqService", " onAction  json parse error ", e);
                                callback.onError(20104, "json parse error", "JSON解析错误");
                            }
                        } else {
                            // Client error codes map to bridge codes: 2 gives 20101 (no network),
                            // 7 gives 20102 (timeout), 12 gives 20104 (parse error), and every
                            // other code gives 20103.
                            switch (httpResponse.getErrorCode()) {
                                case 2:
                                    Logger.error("NAHttpReqService", " onAction  failed connected to internet 无网络");
                                    callback.onError(20101, "failed connected to internet", "无网络");
                                    break;
                                case 7:
                                    Logger.error("NAHttpReqService", " onAction  timeout 请求超时");
                                    callback.onError(20102, "timeout", "请求超时");
                                    break;
                                case 12:
                                    Logger.error("NAHttpReqService", " onAction  json parse error JSON解析错误");
                                    callback.onError(20104, "json parse error", "JSON解析错误");
                                    break;
                                default:
                                    Logger.error("NAHttpReqService", " onAction  other error 其他错误");
                                    callback.onError(20103, "other error", "其他错误");
                                    break;
                            }
                        }
                    }
                }, new RequestCallback() {
                });
            } else {
                HttpResponse.Builder postInfo = HttpResponse.newBuilder().url(requestUrl);
                // With a JSON content type, the raw params object is sent as the body; otherwise
                // the flattened string map is sent as form params.
                if (isJson) {
                    postInfo.jsonBody(params2);
                } else {
                    postInfo.params(stringParams);
                }
                ApiClient.create(TAG).post(postInfo.build(), urlCacheOptions, new JsonResponseCallback<String>() {

                    @Override
                    public void onResponse(HttpResponse httpResponse) throws IOException {
                        if (httpResponse.isSuccessful()) {
                            try {
                                JSONTokener tokener = new JSONTokener(httpResponse.getBody());
                                Object json = tokener.nextValue();
                                callback.onSuccess(json);
                            } catch (Exception e) {
                                callback.onError(20104, "json parse error", "JSON解析错误");
                            }
                        } else {
                            // The mapping here matches the GET branch, so callers see the same
                            // codes for either method.
                            switch (httpResponse.getErrorCode()) {
                                case 2:
                                    Logger.error("NAHttpReqService", " onAction  failed connected to internet 无网络");
                                    callback.onError(20101, "failed connected to internet", "无网络");
                                    break;
                                case 7:
                                    Logger.error("NAHttpReqService", " onAction  timeout 请求超时");
                                    callback.onError(20102, "timeout", "请求超时");
                                    break;
                                case 12:
                                    Logger.error("NAHttpReqService", " onAction  json parse error JSON解析错误");
                                    callback.onError(20104, "json parse error", "JSON解析错误");
                                    break;
                                default:
                                    Logger.error("NAHttpReqService", " onAction  other error 其他错误");
                                    callback.onError(20103, "other error", "其他错误");
                                    break;
                            }
                        }
                    }
                }, new RequestCallback() {
                });
            }
        } catch (Exception e) {
            // This catch sees only exceptions thrown while the request is being built and sent;
            // failures in the response are handled in the callbacks above.
            e.printStackTrace();
            callback.onError(20103, "other error", "其他错误");
        }
    }

    /**
     * A null array leaves the options untouched; otherwise each entry is added to the black-key
     * list in its string form.
     */
    public final void applyCacheBlackKeys(JSONArray cacheBlackKeys, CacheOptions urlCacheOptions) {
        if (cacheBlackKeys != null) {
            for (int i = 0; i < cacheBlackKeys.length(); i++) {
                urlCacheOptions.getBlackKeys().add(cacheBlackKeys.optString(i));
            }
        }
    }

    /**
     * A missing params object yields an empty map, so a request without params still goes ahead.
     */
    public final HashMap<String, String> parseParams(JSONObject params2) {
        if (params2 == null) {
            return new HashMap<>();
        }
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        // Gson maps each top-level value to a String. A nested object or array cannot be converted
        // and throws, which the caller's catch reports as 20103.
        return new Gson().fromJson(params2.toString(), type);
    }
}
