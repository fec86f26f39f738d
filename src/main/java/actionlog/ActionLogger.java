package actionlog;

import com.dormevio.zhiyue.android.view.ayncio.EventReporter;

import org.json.JSONObject;

import java.util.Map;

/**
 * The screens' action log: an action (VIEW_CARD, CLICK_CARD...) with the item it concerns, its
 * extras and the event's body (its "event_id"), sent to the log server through EventReporter as
 * {et: action, eid: event id, data: {"item": ..., "ext": ..., "body": ...}}.
 */
public class ActionLogger {

    public static final ActionLogger instance = new ActionLogger();

    public void log(String action, Map<String, Object> item, Map<String, Object> ext, Map<String, Object> body) {
        JSONObject data = new JSONObject();
        try {
            data.putOpt("item", item == null ? null : new JSONObject(item));
            data.putOpt("ext", ext == null ? null : new JSONObject(ext));
            data.putOpt("body", body == null ? null : new JSONObject(body));
        } catch (Exception ignored) {
            // the keys are never null
        }
        Object eventId = body == null ? null : body.get("event_id");
        new EventReporter().send(action, eventId == null ? "" : String.valueOf(eventId), data.toString());
    }
}
