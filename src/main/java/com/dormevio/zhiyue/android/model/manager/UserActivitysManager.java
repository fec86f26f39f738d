package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import org.apache.http.HttpException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the pages of a user's activities of one type (the jobs a company posted...) loaded so far, as the
 * profile screens page through them.
 */
public class UserActivitysManager {
    private final ZhiyueModel model;
    private final Map<String, ItemTypeMetas> activities = new HashMap<>();

    public UserActivitysManager(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * Loads the first page again; it replaces what was kept.
     */
    public ItemTypeMetas loadUserActivitiesNew(String userId, String type, int size)
            throws HttpException, IOException, DataParserException, NetworkUnusableException {
        ItemTypeMetas metas = model.zhiyueApi.loadUserActivitiesNew(userId, type, 0, size);
        activities.put(userId + "_" + type, metas);
        return metas;
    }

    /**
     * Loads the page after the kept ones and adds it to them; answers how many came, 0 once there are no more.
     */
    public int loadUserActivitiesMore(String userId, String type, int size)
            throws HttpException, IOException, DataParserException, NetworkUnusableException {
        ItemTypeMetas kept = activities.get(userId + "_" + type);
        if (kept == null) {
            ItemTypeMetas first = loadUserActivitiesNew(userId, type, size);
            return first == null ? 0 : first.size();
        }
        if (kept.getLongNext() <= 0) {
            return 0;
        }
        ItemTypeMetas more = model.zhiyueApi.loadUserActivitiesNew(userId, type, kept.getLongNext(), size);
        if (more == null) {
            return 0;
        }
        if (kept.getItems() == null) {
            activities.put(userId + "_" + type, more);
            return more.size();
        }
        if (more.getItems() != null) {
            kept.getItems().addAll(more.getItems());
        }
        kept.setLongNext(more.getLongNext());
        return more.size();
    }

    public ItemTypeMetas getActivities(String userId, String type) {
        return activities.get(userId + "_" + type);
    }

    public void clear() {
        activities.clear();
    }
}
