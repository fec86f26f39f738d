package com.dormevio.zhiyue.android.model.manager;

import app.data.ZhiyueDataFacade;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activities (posts, jobs...) of a user's page, one list per user and type: the first page
 * replaces the list, each further page from the server's cursor is added to it.
 */
public class UserActivitysManager {
    private final ZhiyueDataFacade api;
    private final Map<String, ItemTypeMetas> lists = new HashMap<>();

    public UserActivitysManager(ZhiyueDataFacade api) {
        this.api = api;
    }

    private static String key(String userId, String type) {
        return userId + "/" + type;
    }

    public ItemTypeMetas loadUserActivitiesNew(String userId, String type, int size) throws Exception {
        ItemTypeMetas page = api.x4(userId, type, 0L, size);
        if (page != null) {
            List<MixFeedItemBvo> items = page.getItems() == null ? new ArrayList<>() : new ArrayList<>(page.getItems());
            lists.put(key(userId, type), new ItemTypeMetas(items, page.getLongNext()));
        }
        return page;
    }

    /** Loads the next page; answers how many items came (0 when there is no further page). */
    public int loadUserActivitiesMore(String userId, String type, int size) throws Exception {
        ItemTypeMetas list = lists.get(key(userId, type));
        if (list == null) {
            ItemTypeMetas first = loadUserActivitiesNew(userId, type, size);
            return first == null ? 0 : first.size();
        }
        if (list.getLongNext() <= 0) {
            return 0;
        }
        ItemTypeMetas page = api.x4(userId, type, list.getLongNext(), size);
        if (page == null) {
            return 0;
        }
        List<MixFeedItemBvo> items = new ArrayList<>(list.getItems());
        if (page.getItems() != null) {
            items.addAll(page.getItems());
        }
        lists.put(key(userId, type), new ItemTypeMetas(items, page.getLongNext()));
        return page.size();
    }

    public ItemTypeMetas getActivities(String userId, String type) {
        return lists.get(key(userId, type));
    }

    public void clear() {
        lists.clear();
    }
}
