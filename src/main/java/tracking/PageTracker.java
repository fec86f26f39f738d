package tracking;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page views: the page shown now and where the user came from. {@link #trackFrom} keeps the id of the
 * element that led to the next page; {@link #trackPage} records a page as shown and logs a VIEW event
 * with the page and that from id, which is then used up.
 */
public final class PageTracker {

    public static final PageTracker INSTANCE = new PageTracker();

    private String currentPage;
    private String fromId = "";

    private PageTracker() {
    }

    public static void trackFrom(String fromId) {
        INSTANCE.fromId = fromId == null ? "" : fromId;
    }

    public void trackPage(String page) {
        if (page == null || page.isEmpty()) {
            return;
        }
        JSONObject context = new JSONObject();
        try {
            context.put("page", page);
            context.put("from_id", fromId);
            context.putOpt("sub_from_id", currentPage);
        } catch (JSONException ignored) {
            // keys are never null
        }
        currentPage = page;
        fromId = "";
        EventLogger.report("VIEW", context, null);
    }
}
