// Stand-in for the tracking SDK's custom events (tracker.CustomAgent), an analytics service that can't be had here:
// a plain stand-in that sends nothing and only logs the event.
package tracker;

import com.dormevio.zhiyue.android.utils.Logger;

import java.util.Map;

public class CustomAgent {
    /** An event with its page, its own properties and the optional ones (event_id ...). */
    public static void track(String event, Map<String, ?> page, Map<String, ?> properties, Map<String, ?> optional) {
        Logger.info("CustomAgent", "event " + event + " page " + page + " " + properties + " " + optional);
    }
}
