package tracking;

import com.dormevio.zhiyue.android.view.ayncio.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screens' event log: an action (CLICK, CLICK_WIDGET, STAY...) with the page context it happened in
 * ({"page", "from_id"...}) and the entities it touched ({"widget_info"...}), optionally under a report
 * event id. Each event goes to the log server through {@link EventReporter} as
 * {et: action, eid: event id, data: {"context": ..., "entities": ...}}.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void reportEvent(String eventId, String action, JSONObject context, JSONObject entities) {
        JSONObject data = new JSONObject();
        try {
            data.putOpt("context", context);
            data.putOpt("entities", entities);
        } catch (JSONException ignored) {
            // keys are never null
        }
        new EventReporter().send(action, eventId, data.toString());
    }

    public static void report(String eventId, String action, JSONObject context, JSONObject entities) {
        reportEvent(eventId, action, context, entities);
    }

    public static void logEvent(String eventId, String action, JSONObject context, JSONObject entities) {
        reportEvent(eventId, action, context, entities);
    }

    public static void report(String action, JSONObject context, JSONObject entities) {
        reportEvent("", action, context, entities);
    }

    public static void reportAction(String action, JSONObject context, JSONObject entities) {
        reportEvent("", action, context, entities);
    }

    public static void logEvent(String action, JSONObject context, JSONObject entities) {
        reportEvent("", action, context, entities);
    }
}
