/*
 * Builds a JSON body {"type", "data"} from a statistics record and posts it to the data-statistics
 * log endpoint through ApiClient. send is the single path: it drops null records, serializes them
 * with toJson, logs the JSON and enqueues the request. The callback it enqueues with overrides
 * nothing. The named entry points differ only in the type string: commit, submit, record,
 * commitViewArticle and report all send "view". The feed, event and chat methods first assemble an
 * ordered map.
 */
package com.dormevio.zhiyue.android.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.api.ApiEndpoints;
import callback.JsonResponseCallback;
import http.HttpResponse;
import net.ApiClient;

/**
 * Sends the app's statistics records (views, clicks, chats, sign-in traces) to the data-statistics
 * log (ApiEndpoints.dsLogUrl) as JSON: {"type": ..., "data": record}. A record is a map, a JSON
 * object, or a bean (sent with its fields); nothing is sent for null.
 */
public class StatisticalUtil {
    /**
     * One shared Gson instance does both the parsing and the serializing.
     */
    private static final Gson GSON = new Gson();

    static String toJson(String type, Object record) {
        Object data = record;
        // A String or JSONObject is parsed back into plain maps and lists, so Gson nests it as
        // JSON instead of quoting it or writing JSONObject's fields; for example, the String
        // {"a":1} ends up as "data":{"a":1.0}, since numbers parse as Double.
        if (record instanceof JSONObject || record instanceof String) {
            data = GSON.fromJson(record.toString(), Object.class);
        } else {
            // getMethod finds only a public no-argument toParams. If the lookup or the invocation
            // fails, the record itself stays as data and Gson writes its fields; maps have no such
            // method and pass through unchanged.
            try {
                // Records that build their own parameters (the commiters' stamps).
                data = record.getClass().getMethod("toParams").invoke(record);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        // LinkedHashMap keeps "type" ahead of "data" in the output.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", type);
        body.put("data", data);
        return GSON.toJson(body);
    }

    public static void send(String type, Object record) {
        if (record == null) {
            return;
        }
        String json = toJson(type, record);
        Logger.debug("StatisticalUtil", json);
        ApiClient.withTag("StatisticalUtil").enqueue(HttpResponse.newBuilder().url(ApiEndpoints.dsLogUrl())
                .jsonBody(json).build(), new JsonResponseCallback<Object>() {
        });
    }

    public static void commit(Object record) {
        send("view", record);
    }

    public static void submit(Object record) {
        send("view", record);
    }

    public static void record(Object record) {
        send("view", record);
    }

    public static void commitViewArticle(Object record) {
        send("view", record);
    }

    public static void report(Object record) {
        send("view", record);
    }

    /** A sign-in trace (TraceActionCommiterBuilder). */
    public static void commitTrace(Object trace) {
        // Sent under type "trace"; if the trace's class has a public toParams, its result becomes
        // the data.
        send("trace", trace);
    }

    public static void commitFeedClick(String feedId, int position, Object type, String linkId, String source) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("feedId", feedId);
        record.put("position", position);
        // type is stored as given, so an enum is written as its name and a bean as its fields.
        record.put("feedType", type);
        record.put("linkId", linkId);
        record.put("source", source);
        send("feedClick", record);
    }

    public static void trackEvent(String targetId, String event) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("targetId", targetId);
        record.put("event", event);
        send("event", record);
    }

    public static void recordChatClick(String targetId, String from) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("targetId", targetId);
        record.put("from", from);
        send("chatClick", record);
    }

    public static void recordChat(String userId, String from, String sourceId) {
        // Sends the same record and type as commitChat.
        commitChat(userId, from, sourceId);
    }

    public static void commitChat(String userId, String from, String sourceId) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("userId", userId);
        record.put("from", from);
        record.put("sourceId", sourceId);
        send("chat", record);
    }
}
