package stats;

import org.json.JSONObject;

import java.util.Map;

import tracking.EventLogger;

/**
 * The screens' widget statistics: an action with where it came from (page and channel), what it touched
 * (the widget) and the report event ("event_id"), logged through {@link EventLogger}.
 */
public final class StatsReporter {

    public static final StatsReporter instance = new StatsReporter();

    private StatsReporter() {
    }

    public void report(String action, Map<String, Object> fromInfo, Map<String, Object> data, Map<String, Object> eventInfo) {
        Object eventId = eventInfo == null ? null : eventInfo.get("event_id");
        EventLogger.reportEvent(eventId == null ? "" : String.valueOf(eventId), action,
                fromInfo == null ? null : new JSONObject(fromInfo), data == null ? null : new JSONObject(data));
    }
}
