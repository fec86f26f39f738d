package tracking;

import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Page event log: clicks and exposures of a page's elements (optionally inside an area of the
 * page), with the id of what the page shows, written to the app's log.
 */
public class PageEventLogger {

    private static final String TAG = "PageEvent";

    public static void logClick(String page, String id, String element) {
        log("click", page, id, null, element);
    }

    public static void logAreaClick(String page, String id, String area, String element) {
        log("click", page, id, area, element);
    }

    public static void logExposure(String page, String id, String elements) {
        log("exposure", page, id, null, elements);
    }

    public static void logAreaExposure(String page, String id, String area, String elements) {
        log("exposure", page, id, area, elements);
    }

    private static void log(String event, String page, String id, String area, String elements) {
        Logger.info(TAG, event + " page=" + page + " id=" + id + (area == null ? "" : " area=" + area)
                + " elements=" + elements);
    }
}
