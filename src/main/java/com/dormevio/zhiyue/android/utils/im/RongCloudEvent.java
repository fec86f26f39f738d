package com.dormevio.zhiyue.android.utils.im;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.UserInfo;

/**
 * The app's IM user cache: the user info the chat rows show for a sender id. A user not cached yet
 * is shown by its id.
 */
public class RongCloudEvent {
    private static final RongCloudEvent instance = new RongCloudEvent();
    private final Map<String, UserInfo> users = new HashMap<>();

    public static RongCloudEvent getInstance() {
        return instance;
    }

    /** The cached user info (an IMUserInfo when the app stored one), or null. */
    public synchronized Object getUser(String userId) {
        return users.get(userId);
    }

    public synchronized UserInfo getUserInfo(String userId) {
        UserInfo info = users.get(userId);
        if (info == null) {
            info = new UserInfo(userId, userId, null);
            users.put(userId, info);
        }
        return info;
    }
}
