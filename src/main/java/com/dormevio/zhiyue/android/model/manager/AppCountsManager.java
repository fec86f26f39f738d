package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.AppCounts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The counts the app shows as badges: the counts per user, the times each column was last seen
 * changed, the like counts of the dating pages, and the screens that want to hear when a column's
 * message flag changes.
 */
public class AppCountsManager {
    /**
     * Told the kind of count that changed for a column.
     */
    public interface CountsCallback {
        void onChanged(String type);
    }

    public static final String TYPE_NEW_MESSAGE = "newMessage";
    public static final String TYPE_POP = "pop";

    private final Map<String, AppCounts> counts = new HashMap<>();
    private final Map<String, List<CountsCallback>> callbacks = new HashMap<>();
    private final Map<String, Long> clipCTimes = new HashMap<>();
    private final Map<String, Long> clipUpdateTimes = new HashMap<>();
    private final Map<String, Long> seenClipCTimes = new HashMap<>();
    private Object userExtLikeEach;
    private Object userExtLikeMe;

    public synchronized AppCounts getAppCounts(String userId) {
        return counts.get(userId);
    }

    public synchronized void addCallback(String clipId, CountsCallback callback) {
        List<CountsCallback> list = callbacks.get(clipId);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(clipId, list);
        }
        list.add(callback);
    }

    public synchronized void destory(String clipId) {
        callbacks.remove(clipId);
    }

    private void notify(String clipId, String type) {
        List<CountsCallback> list;
        synchronized (this) {
            list = callbacks.get(clipId) == null ? null : new ArrayList<>(callbacks.get(clipId));
        }
        if (list != null) {
            for (CountsCallback callback : list) {
                callback.onChanged(type);
            }
        }
    }

    /**
     * The column's new messages have been seen: its time is taken as seen and its screens are told.
     */
    public void clearNewMsgFlag(String userId, String clipId) {
        synchronized (this) {
            Long time = clipCTimes.get(clipId);
            if (time != null) {
                seenClipCTimes.put(clipId, time);
            }
        }
        notify(clipId, TYPE_NEW_MESSAGE);
    }

    public void initPop(String clipId) {
        notify(clipId, TYPE_POP);
    }

    public synchronized long getOldClipCTime(String clipId) {
        Long time = clipCTimes.get(clipId);
        return time == null ? 0 : time;
    }

    public synchronized long getOldClipUpdateTime(String clipId) {
        Long time = clipUpdateTimes.get(clipId);
        return time == null ? 0 : time;
    }

    public synchronized void updateClipCTime(String userId, String clipId, String time) {
        clipCTimes.put(clipId, parse(time));
    }

    public synchronized void updateClipTime(String userId, String clipId, String time) {
        clipUpdateTimes.put(clipId, parse(time));
    }

    /**
     * True when the column changed since it was last seen.
     */
    public synchronized boolean isCtimeClipModified(String clipId) {
        Long time = clipCTimes.get(clipId);
        Long seen = seenClipCTimes.get(clipId);
        return time != null && (seen == null || time > seen);
    }

    public synchronized Object getUserExtLikeEach() {
        return userExtLikeEach;
    }

    public synchronized Object getUserExtLikeMe() {
        return userExtLikeMe;
    }

    public synchronized void clearUserExtEachLike(String userId) {
        userExtLikeEach = null;
    }

    public synchronized void clearUserExtLikeMe(String userId) {
        userExtLikeMe = null;
    }

    private static long parse(String time) {
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public synchronized void setAppCounts(String userId, AppCounts appCounts) {
        counts.put(userId, appCounts);
    }
}
