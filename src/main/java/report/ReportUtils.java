package report;

import org.json.JSONObject;

import java.util.Map;

import tracking.EventLogger;

/**
 * Reports a screen's action to the event log: the page it happened on (poi info: "page" and the
 * channel or circle it shows), what it touched (extra) and the report's event id (event info
 * "event_id"), handed to {@link EventLogger}.
 */
public class ReportUtils {
    public static final ReportUtils instance = new ReportUtils();

    public void report(String action, Map<String, Object> poiInfo, Map<String, Object> extra, Map<String, Object> eventInfo) {
        Object eventId = eventInfo == null ? null : eventInfo.get("event_id");
        EventLogger.reportEvent(eventId == null ? "" : String.valueOf(eventId), action,
                poiInfo == null ? null : new JSONObject(poiInfo), extra == null ? null : new JSONObject(extra));
    }
}
