package badge;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.EventLogger;

/**
 * What the user has seen, kept in the "card_link_record" preferences: a card link, column or message
 * type is unread from its update ({@link #markUpdated}) until it is seen ({@link #record} and the
 * mark-read forms).
 * It also keeps the dating pages' like counts that the badges show. The owner may be a context or
 * anything else (a host, the model): the application's preferences are used then.
 */
public final class CardLinkRecorder {

    static final String PREFS = "card_link_record";
    static final String KEY_TOTAL = "like_total";
    static final String KEY_LIKE_ME = "like_me";
    static final String KEY_LIKE_EACH = "like_each";

    private CardLinkRecorder() {
    }

    static SharedPreferences prefs(Object owner) {
        Context context = owner instanceof Context ? (Context) owner : ZhiyueApplication.getInstance();
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void markUpdated(Object owner, String id) {
        if (id != null) {
            prefs(owner).edit().putBoolean("unread_" + id, true).apply();
        }
    }

    public static void record(Object owner, String id) {
        if (id != null) {
            prefs(owner).edit().putBoolean("unread_" + id, false).apply();
        }
    }

    public static boolean isUnread(Object owner, String id) {
        return id != null && prefs(owner).getBoolean("unread_" + id, false);
    }

    public static void recordClip(Object owner, String clip) {
        record(owner, clip);
    }

    /** Logs the opening of a column (a CLICK on the clip). */
    public static void recordClipLog(Object owner, String clip) {
        JSONObject context = new JSONObject();
        try {
            context.put("page", "CLIP");
            context.putOpt("from_id", clip);
        } catch (JSONException ignored) {
            // keys are never null
        }
        EventLogger.report("CLICK", context, null);
    }

    public static void markRead(Object owner, String messageType) {
        record(owner, messageType);
    }

    public static void markClipRead(Object owner, String clipId) {
        record(owner, clipId);
    }

    public static void markNewTabRead(Object owner, String clipId) {
        record(owner, "new_tab_" + clipId);
    }

    /** Forgets the key: nothing unread is left under it. */
    public static void clearRecord(Object owner, String key) {
        prefs(owner).edit().remove("unread_" + key).apply();
    }

    public static void setTotalCount(Object owner, Object count) {
        putCount(owner, KEY_TOTAL, count);
    }

    public static void setLikeMeCount(Object owner, Object count) {
        putCount(owner, KEY_LIKE_ME, count);
    }

    public static void setEachLikeCount(Object owner, Object count) {
        putCount(owner, KEY_LIKE_EACH, count);
    }

    static int getCount(Object owner, String key) {
        return prefs(owner).getInt(key, 0);
    }

    private static void putCount(Object owner, String key, Object count) {
        int value = 0;
        if (count instanceof Number) {
            value = ((Number) count).intValue();
        } else if (count != null) {
            try {
                value = Integer.parseInt(count.toString().trim());
            } catch (NumberFormatException ignored) {
                // not a count: none
            }
        }
        prefs(owner).edit().putInt(key, value).apply();
    }
}
